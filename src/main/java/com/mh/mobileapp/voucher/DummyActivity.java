/*
 * Activity whose only work is to set its content to VoucherLayouts.dummyActivityLayout when
 * created.
 */
package com.mh.mobileapp.voucher;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class DummyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(VoucherLayouts.dummyActivityLayout);
    }
}
