/*
 * Acts as an Android Service and LocationListener whose callbacks only null-check their arguments
 * and otherwise ignore location, status and provider events; binding yields no interface.
 */
package com.mh.mobileapp.feedback.services;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class AppLocationService extends Service implements LocationListener {

    @Override
    public void onLocationChanged(@NonNull Location location) {
        Intrinsics.checkNotNullParameter(location, "location");
    }

    @Override
    public void onStatusChanged(@NonNull String provider, int status, @NonNull Bundle extras) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(extras, "extras");
    }

    @Override
    public void onProviderEnabled(@NonNull String provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
    }

    @Override
    public void onProviderDisabled(@NonNull String provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
    }

    @Nullable
    @Override
    public IBinder onBind(@NonNull Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Returning null from onBind gives binding clients no connection, so this service can only
        // be started.
        return null;
    }

}
