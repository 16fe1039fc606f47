/*
 * Shows a yes/no question screen that starts the feedback survey. On creation it runs first-time
 * setup when a stored flag is unset, records the app version, asks for location permission and
 * resets the session. A tap on either button stores the choice in the shared SurveyConfig
 * singleton. Online, the screen shows the progress overlay and posts the choice through SurveyApi
 * under the "getSurvey" action; offline, it opens FeedbackMainActivity with a survey JSON saved
 * earlier for that choice. On each resume while online, stored survey records are marked sent and
 * their saved request bodies are posted under "saveSurvey".
 */
package com.mh.mobileapp.feedback.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalrotia.mdp.androidCommon.activity.BaseActivity;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.mh.mobileapp.mhUtils.model.SaveSurveyPojo;

import shared.app.core.data.config.LocalizedStrings;
import shared.app.modules.common.style.TextStyler;
import shared.app.core.navigation.Navigator;
import modules.feedback.core.survey.AppColors;
import modules.feedback.core.survey.AppDrawables;
import modules.feedback.core.survey.network.SurveyApi;
import modules.feedback.core.survey.databinding.ActivityOptionalScreenBinding;
import modules.feedback.core.survey.util.SessionHelper;
import modules.feedback.core.survey.util.SurveyConfig;
import modules.feedback.core.survey.util.ThemeColors;
import modules.feedback.core.storage.SurveyStorage;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import logging.core.Logger;

public final class OptionalScreenActivity extends BaseActivity implements View.OnClickListener {

    /**
     * View binding created in onCreate; every view access below goes through it, so nothing that
     * reads it may run before onCreate assigns it.
     */
    private ActivityOptionalScreenBinding binding;

    /**
     * Asks for coarse and fine location together, but only on API 23 or later, where runtime
     * permissions exist, and only while coarse is not granted; the answer arrives in
     * onRequestPermissionsResult under request code 122.
     */
    private void requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            int coarseLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            if (coarseLocationPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 122);
            }
        }
    }

    /**
     * Both permissions must be granted for true; one missing is enough for onCreate to ask again.
     */
    private boolean hasLocationPermission() {
        int accessCoarseLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        int accessFineLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        Logger.log("access coarse locatio->> " + (accessCoarseLocation == PackageManager.PERMISSION_GRANTED));
        Logger.log("access fine locatio->> " + (accessFineLocation == PackageManager.PERMISSION_GRANTED));
        return (accessCoarseLocation == PackageManager.PERMISSION_GRANTED) && (accessFineLocation == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Target of the header info icon's listener set in setupViews; the clicked view is not used.
     */
    private static final void openInfo(OptionalScreenActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        SessionHelper sessionHelper = new SessionHelper(this$0);
        sessionHelper.openInfoPage(this$0);
    }

    /**
     * Target of the header back icon; going through onBackPressed means the icon also ends on the
     * home screen.
     */
    private static final void goBack(OptionalScreenActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onBackPressed();
    }

    /**
     * Builds the question text, labels both buttons, and sets up the page header's title, info
     * icon and back icon.
     */
    private void setupViews() {
        String qr1 = LocalizedStrings.getString("qr_que_1");
        String qr2 = LocalizedStrings.getString("qr_que_2");
        String qr3 = LocalizedStrings.getString("qr_que_3");

        TextStyler.applyTextStyle(binding.txtQue, "feedbackHeadline1", this);

        // With parts A, B and C the markup is A <font color='hex'>B</font> C, so only B gets the
        // theme highlight. The hex comes from the theme key, with the highlightColor resource as
        // the fallback.
        String htmlString = qr1 + " <font color='" + ThemeColors.getHex("feedbackHeadlineHighlight1", ContextCompat.getColor(this, AppColors.highlightColor)) + "'>" + qr2 + "</font> " + qr3;
        // Html.fromHtml turns the font tag into a color span, and SPANNABLE keeps those spans on
        // the TextView.
        binding.txtQue.setText(Html.fromHtml(htmlString), TextView.BufferType.SPANNABLE);

        binding.btnYes.setText(LocalizedStrings.getString("txt_yes"));
        binding.btnNo.setText(LocalizedStrings.getString("txt_no"));

        PageHeader pageHeader = binding.pageHeader;

        TextStyler.applyTextStyle(pageHeader.getPageHeaderText(), "headerText", pageHeader.getContext());
        pageHeader.getPageHeaderText().setText(LocalizedStrings.getString("txt_feedback"));
        ImageView ic3 = pageHeader.getPageHeaderIcon3();
        ic3.setVisibility(View.VISIBLE);
        ic3.setImageDrawable(ContextCompat.getDrawable(ic3.getContext(), android.R.drawable.ic_menu_info_details));
        ic3.setOnClickListener(view -> {
            OptionalScreenActivity.openInfo(OptionalScreenActivity.this, view);
        });

        ImageView ic = pageHeader.getPageHeaderIcon();
        ic.setVisibility(View.VISIBLE);
        ic.setImageDrawable(ContextCompat.getDrawable(ic.getContext(), AppDrawables.backIcon));
        ic.setOnClickListener(view -> {
            OptionalScreenActivity.goBack(OptionalScreenActivity.this, view);
        });
    }

    /**
     * The OK button leads to onPermissionDialogRetry and the Cancel button to
     * onPermissionDialogCancel, both bound to this activity rather than to the activity parameter.
     */
    private final void showPermissionDialog(Activity activity, String displayMsg) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setMessage(displayMsg);
        dialogBuilder.setPositiveButton(LocalizedStrings.getString("tx_merci_awd_ok"), (dialog, id) -> {
            onPermissionDialogRetry(OptionalScreenActivity.this, dialog, id);
        });
        dialogBuilder.setNegativeButton(LocalizedStrings.getString("tx_merciapps_cancel"), (dialog, id) -> {
            onPermissionDialogCancel(OptionalScreenActivity.this, dialog, id);
        });
        dialogBuilder.show();
    }

    /**
     * Asks again and closes the dialog. A new denial of coarse location brings this dialog back
     * through onRequestPermissionsResult, so the cycle ends only on a grant or on Cancel.
     */
    private static final void onPermissionDialogRetry(OptionalScreenActivity this$0, DialogInterface dialog, int id) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.requestLocationPermission();
        dialog.cancel();
    }

    /**
     * Cancel leaves the survey flow for the home screen without asking again.
     */
    private static final void onPermissionDialogCancel(OptionalScreenActivity this$0, DialogInterface dialog, int id) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Navigator.navigateHome(this$0);
    }

    /**
     * Both buttons share this activity as listener; onClick tells them apart by comparing view
     * identity.
     */
    private void init() {
        binding.btnNo.setOnClickListener(this);
        binding.btnYes.setOnClickListener(this);
    }

    /**
     * Hides the overlay that onClick makes visible before a survey request.
     */
    public void hideProgress() {
        binding.lntProgressBack.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // After the inherited back handling, the home screen is opened explicitly.
        super.onBackPressed();
        Navigator.navigateHome(this);
    }

    /**
     * Connectivity decides where the survey comes from: online it is requested from the server,
     * offline it is read from SurveyStorage. In both cases the chosen value is first stored as
     * selected in SurveyConfig.
     */
    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        if (new SessionHelper(this).isOnline()) {
            if (v == binding.btnNo) {
                SurveyConfig.INSTANCE.setSelected(SurveyConfig.INSTANCE.getNoValue());
                if (new SessionHelper(this).isOnline()) {
                    // The overlay stays visible until hideProgress is called.
                    binding.lntProgressBack.setVisibility(View.VISIBLE);
                    SurveyApi surveyApi = new SurveyApi(this);
                    surveyApi.send(this, "POST", SurveyConfig.INSTANCE.getNoValue(), "getSurvey", true);
                } else {
                    Toast.makeText(this, LocalizedStrings.getString("check_internet_feedback"), Toast.LENGTH_SHORT).show();
                }
            }

            if (v == binding.btnYes) {
                SurveyConfig.INSTANCE.setSelected(SurveyConfig.INSTANCE.getYesValue());
                if (new SessionHelper(this).isOnline()) {
                    binding.lntProgressBack.setVisibility(View.VISIBLE);
                    SurveyConfig.INSTANCE.setSelected(SurveyConfig.INSTANCE.getYesValue());
                    SurveyApi surveyApi = new SurveyApi(this);
                    surveyApi.send(this, "POST", SurveyConfig.INSTANCE.getYesValue(), "getSurvey", true);
                } else {
                    Toast.makeText(this, LocalizedStrings.getString("check_internet_feedback"), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // Offline: open the survey from the locally stored copy
            if (v == binding.btnNo) {
                SurveyConfig.INSTANCE.setSelected(SurveyConfig.INSTANCE.getNoValue());
                String json = new SurveyStorage().load(this, "getSurvey", SurveyConfig.INSTANCE.getNoValue());
                // A case-insensitive match against the empty string means nothing was stored for
                // this choice. In that case the connectivity toast is shown and no screen opens.
                if (!StringsKt.equals(json, "", true)) {
                    Intent i = new Intent(this, FeedbackMainActivity.class);
                    // If a FeedbackMainActivity is already in the task, CLEAR_TOP closes every
                    // activity above it before this intent is delivered.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The answer and the survey JSON travel as extras under keys taken from
                    // SurveyConfig.
                    i.putExtra(SurveyConfig.INSTANCE.getAnswerKey(), SurveyConfig.INSTANCE.getNoValue());
                    i.putExtra(SurveyConfig.INSTANCE.getSurveyKey(), json);
                    startActivity(i);
                } else {
                    Toast.makeText(this, LocalizedStrings.getString("check_internet_feedback"), Toast.LENGTH_SHORT).show();
                }
            }
            // Mirrors the no branch, with the yes value as both the storage lookup and the answer
            // extra.
            if (v == binding.btnYes) {
                SurveyConfig.INSTANCE.setSelected(SurveyConfig.INSTANCE.getYesValue());
                String json = new SurveyStorage().load(this, "getSurvey", SurveyConfig.INSTANCE.getYesValue());

                if (!StringsKt.equals(json, "", true)) {
                    Intent i = new Intent(this, FeedbackMainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra(SurveyConfig.INSTANCE.getAnswerKey(), SurveyConfig.INSTANCE.getYesValue());
                    i.putExtra(SurveyConfig.INSTANCE.getSurveyKey(), json);
                    startActivity(i);
                } else {
                    Toast.makeText(this, LocalizedStrings.getString("check_internet_feedback"), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as content before setupViews and init touch its
        // views.
        binding = ActivityOptionalScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        SessionHelper session = new SessionHelper(this);
        // Setup runs only while the flag under SurveyConfig's flag key reads false; false is the
        // default when the flag was never saved.
        if (!session.getFlag(this, SurveyConfig.INSTANCE.getFlagKey(), false)) {
            session.startSetup(this);
        }
        setupViews();
        init();
        try {
            // Reads this package's versionName into SurveyConfig. If the lookup fails, the error
            // is logged and the stored version is left as it was.
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            String version = packageInfo.versionName;
            SurveyConfig.INSTANCE.setAppVersion(version);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(e);
        }
        if (!this.hasLocationPermission()) {
            this.requestLocationPermission();
        }

        session.reset();

        TextStyler.applyBackground(binding.mainBackgroundView, "color3");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // Only code 122 from requestLocationPermission is handled. An empty result array, which
        // Android delivers for an interrupted request, or a denied first entry (coarse location)
        // opens the retry dialog.
        if (requestCode == 122 && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            this.showPermissionDialog(this, LocalizedStrings.getString("dialog_permission_msg"));
        }
    }

    /**
     * Each resume while online walks every stored survey record: each one is marked sent, and its
     * saved request body, when not null, is posted under "saveSurvey". The pending list in
     * SurveyConfig is cleared whether or not the device is online.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (new SessionHelper(this).isOnline()) {
            ArrayList<SaveSurveyPojo> l = new ArrayList<>();
            // addAll copies the loaded records into a local list, so the loop walks its own list
            // while the records are marked.
            l.addAll(new SurveyStorage().loadAll(this));
            for (int i = 0; i < l.size(); i++) {
                new SurveyStorage().markSent(this, l.get(i));
                String json = l.get(i).getRequestSave();
                if (json != null) {
                    SurveyApi surveyApi = new SurveyApi(this);
                    surveyApi.send(this, "POST", json, "saveSurvey", false);
                }
                new SurveyStorage().markSent(this, l.get(i));
            }
        }
        SurveyConfig.INSTANCE.getPendingSurveys().clear();
    }
}
