package com.dalrotia.amadeuscheckout;

import com.dalrotia.amadeuscheckout.viewmodel.CheckoutViewModel;

/**
 * What the app that starts CheckoutActivity hands over: the view model of the payment session, and a
 * callback told when the checkout finishes.
 */
public final class CheckoutHolder {
    /** Told once the checkout activity finishes, whatever its result. */
    public interface FinishCallback {
        void onFinish();
    }

    public static CheckoutViewModel viewModel;

    public static FinishCallback finishCallback = new FinishCallback() {
        @Override
        public void onFinish() {
        }
    };

    private CheckoutHolder() {
    }
}
