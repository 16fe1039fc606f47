/*
 * Returns whatever CheckoutHolder.viewModel holds at the moment it is invoked, as the initializer
 * handed to BackRedirectionActivity's view model factory.
 */
package com.dalrotia.amadeuscheckout.views;

import com.dalrotia.amadeuscheckout.CheckoutHolder;
import com.dalrotia.amadeuscheckout.viewmodel.CheckoutViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ViewModelInitializer extends Lambda<CheckoutViewModel> implements Function0<CheckoutViewModel> {
    public static final ViewModelInitializer INSTANCE = new ViewModelInitializer();

    ViewModelInitializer() {
        // An arity of 0 matches Function0, whose invoke takes no arguments.
        super(0);
    }

    @Override
    public final CheckoutViewModel invoke() {
        return CheckoutHolder.viewModel;
    }
}
