/*
 * Supplies the lazy initializer for the install-state LiveData. Each invoke returns a new
 * MutableLiveData<Integer> with no value, and the Lazy wrapper keeps the first one it gets.
 */
package com.dalrotia.mercimdp.appupdates;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class IntLiveDataFactory extends Lambda<MutableLiveData<Integer>> implements Function0<MutableLiveData<Integer>> {
    public static final IntLiveDataFactory INSTANCE;

    public final MutableLiveData<Integer> invoke() {
        return new MutableLiveData<>();
    }

    IntLiveDataFactory() {
        super(0);
    }

    static {
        IntLiveDataFactory instance = new IntLiveDataFactory();
        INSTANCE = instance;
    }
}
