// Stand-in for Firebase Remote Config (FirebaseRemoteConfigValue): one parameter's value.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {

    long asLong();

    double asDouble();

    String asString();

    boolean asBoolean();

    /** FirebaseRemoteConfig.VALUE_SOURCE_STATIC, _DEFAULT or _REMOTE. */
    int getSource();
}
