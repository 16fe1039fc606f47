/*
 * Supplies the lazy initializer for the update-decision LiveData of (manager, info, update type)
 * triples. Each invoke builds a new MutableLiveData with no value, and the stateless shared
 * INSTANCE serves every handler.
 */
package com.dalrotia.mercimdp.appupdates;

import androidx.lifecycle.MutableLiveData;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;

import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UpdateResultLiveDataFactory
        extends Lambda<MutableLiveData<Triple<AppUpdateManager, AppUpdateInfo, Integer>>>
        implements Function0<MutableLiveData<Triple<AppUpdateManager, AppUpdateInfo, Integer>>> {
    public static final UpdateResultLiveDataFactory INSTANCE = new UpdateResultLiveDataFactory();

    public final MutableLiveData<Triple<AppUpdateManager, AppUpdateInfo, Integer>> invoke() {
        return new MutableLiveData<>();
    }

    UpdateResultLiveDataFactory() {
        // Passing 0 declares the lambda's arity as zero arguments, matching Function0.
        super(0);
    }

}
