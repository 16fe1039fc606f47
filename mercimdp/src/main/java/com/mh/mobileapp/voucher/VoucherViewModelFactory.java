/*
 * Builds any requested ViewModel by reflection through its no-argument constructor, and is shared
 * as one instance under two field names.
 */
package com.mh.mobileapp.voucher;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes the voucher screens' view models (all have a no-argument constructor). */
public final class VoucherViewModelFactory implements ViewModelProvider.Factory {

    public static final VoucherViewModelFactory INSTANCE = new VoucherViewModelFactory();
    public static final VoucherViewModelFactory factory = INSTANCE;

    private VoucherViewModelFactory() {
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            // Needs an accessible no-argument constructor. A class without one, or an abstract
            // class, ends in an IllegalArgumentException naming that class.
            return modelClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("No voucher view model " + modelClass.getName(), e);
        }
    }
}
