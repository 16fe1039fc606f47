/*
 * Ends a checkout redirect. When launched by a VIEW intent, it compares the incoming URI with the
 * scheme and host held by the shared checkout view model, posts a success or an unexpected-error
 * result into that model's result LiveData, and then closes. When CheckoutHolder holds no view
 * model, it instead returns an UNKNOWN status with an UNEXPECTED error as the activity result and
 * finishes at once.
 */
package com.dalrotia.amadeuscheckout.views;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.dalrotia.amadeuscheckout.CheckoutHolder;
import com.dalrotia.amadeuscheckout.CheckoutResult;
import com.dalrotia.amadeuscheckout.ErrorType;
import com.dalrotia.amadeuscheckout.ResultStatus;
import com.dalrotia.amadeuscheckout.util.Event;
import com.dalrotia.amadeuscheckout.viewmodel.CheckoutViewModel;
import com.dalrotia.amadeuscheckout.viewmodel.ViewModelFactory;

import kotlin.jvm.internal.Intrinsics;

public final class BackRedirectionActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without an active checkout there is nothing to report back to, so return an unexpected error.
        if (CheckoutHolder.viewModel == null) {
            Intent intent = new Intent();
            ResultStatus resultStatus = ResultStatus.UNKNOWN;
            // The status and error travel as enum names, so whoever reads this result must parse
            // them with valueOf on the same enums.
            intent.putExtra("status", resultStatus.name());
            intent.putExtra("error", ErrorType.UNEXPECTED.name());
            setResult(resultStatus.getResultCode(), intent);
            finish();
            return;
        }
        // The factory is given ViewModelInitializer, whose invoke returns
        // CheckoutHolder.viewModel, the value checked non-null just above.
        ViewModel viewModel = ViewModelProviders.of(this, new ViewModelFactory<>(ViewModelInitializer.INSTANCE)).get(CheckoutViewModel.class);
        CheckoutViewModel checkoutViewModel = (CheckoutViewModel) viewModel;
        Intent launchIntent = getIntent();
        if (Intrinsics.areEqual("android.intent.action.VIEW", launchIntent.getAction())) {
            Intent dataIntent = getIntent();
            // The redirect counts as a success only when it points back to the configured return URL.
            if (Intrinsics.areEqual(String.valueOf(dataIntent.getData()), checkoutViewModel.getScheme() + "://" + checkoutViewModel.getHost())) {
                // setValue is allowed here because onCreate runs on the main thread.
                checkoutViewModel.getResultLiveData().setValue(new Event<>(new CheckoutResult(ResultStatus.SUCCESS)));
                finish();
            } else {
                checkoutViewModel.getResultLiveData().setValue(new Event<>(new CheckoutResult(ResultStatus.UNKNOWN, ErrorType.UNEXPECTED)));
                finish();
            }
        }
    }
}
