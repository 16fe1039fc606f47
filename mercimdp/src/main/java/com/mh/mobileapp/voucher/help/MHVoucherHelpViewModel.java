package com.mh.mobileapp.voucher.help;

import androidx.lifecycle.ViewModel;

import core.presentation.base.mvp.view.ViewAttachable;

import java.lang.ref.WeakReference;

/** The help screen's model: its pages are texts of the site data, so it only holds the screen. */
public final class MHVoucherHelpViewModel extends ViewModel implements ViewAttachable<MHVoucherHelpActivity> {

    private WeakReference<MHVoucherHelpActivity> view = new WeakReference<>(null);

    public void onAttach(WeakReference<MHVoucherHelpActivity> view) {
        this.view = view;
    }

    @Override
    public void attachView(WeakReference<MHVoucherHelpActivity> view) {
        onAttach(view);
    }
}
