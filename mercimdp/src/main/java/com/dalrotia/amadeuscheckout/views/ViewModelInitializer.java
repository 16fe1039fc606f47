package com.dalrotia.amadeuscheckout.views;

import com.dalrotia.amadeuscheckout.CheckoutHolder;
import com.dalrotia.amadeuscheckout.viewmodel.CheckoutViewModel;

import k.c0.c.a_2;
import k.c0.d.l_2;

final class ViewModelInitializer extends l_2<CheckoutViewModel> implements a_2<CheckoutViewModel> {
    public static final ViewModelInitializer INSTANCE = new ViewModelInitializer();

    ViewModelInitializer() {
        super(0);
    }

    @Override
    public final CheckoutViewModel c() {
        return CheckoutHolder.viewModel;
    }
}
