package aero.developer.iTravel.foo.fragments.airlineInfo;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.customViews.CTextView;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.objects.CompanyDetailsApiConfig;
import aero.developer.iTravel.foo.objects.FareRules;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.util.Calendar;

public class AboutApp extends DialogFragment {
    Context context;
    View v;
    private String leftTitle = "";
    private String centerTitle = "";
    Activity act;
    FareRules fareRules;
    TextView header_title;
    Button leftAction, rightAction;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A frameless style with the app theme lets the inflated layout fill the window; it has to
        // be set here, before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme);

    }

    // Calling getDialog().getWindow() in onCreate throws a null exception

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
       // The window takes the width and height of the activity's decor view, so the dialog covers
       // the host screen; this relies on that decor view already existing.
       getDialog().getWindow().setGravity(Gravity.BOTTOM);
       getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
       getDialog().getWindow().setLayout(getActivity().getWindow().peekDecorView().getWidth(), getActivity().getWindow().peekDecorView().getHeight());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {


        act = this.getActivity();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Cloning the inflater in the themed context makes the layout's widgets pick up AppTheme.
        context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        LayoutInflater localInflater = inflater.cloneInContext(context);
        View Layout = localInflater.inflate(R.layout.aboutapp, container, false);

        CompanyDetailsApiConfig companyDetailsApiConfig = AppConfig.getInstance(getActivity()).getCompanyDetailsApiConfig();

        Button back = (Button) Layout.findViewById(R.id.header_leftAction);
        // INVISIBLE rather than GONE keeps the button's space in the header.
        back.setVisibility(View.INVISIBLE);


        Button action = (Button) Layout.findViewById(R.id.header_rightAction);
        action.setVisibility(View.VISIBLE);
        action.setText(getString(R.string.Profile_done));
        action.setOnClickListener(rightActionOnClickListener);

        TextView leftActionTitle = (TextView) Layout.findViewById(R.id.header_title);
        leftActionTitle.setText(R.string.aboutThisApp);

        CTextView content = (CTextView) Layout.findViewById(R.id.text);


        String PACKAGE_CODE = "";
        String PACKAGE_NAME = "";

        try {
            // Builds "versionName (versionCode)", for example "2.3 (45)"; the package info is
            // looked up twice for the two parts.
            PACKAGE_CODE = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName + " (" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode + ")";
            PACKAGE_NAME = getString(R.string.app_name);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        int Currentyear = Calendar.getInstance().get(Calendar.YEAR);

        String text = PACKAGE_NAME + "\n";
        text += PACKAGE_CODE + "\n";
        // The {year} placeholder becomes the current calendar year, read from the device clock
        // each time the view is built.
        String companyName = getString(R.string.aboutCopyRight).replace("{year}", "" + Currentyear);

        if(companyDetailsApiConfig != null && companyDetailsApiConfig.getNameTranslationMap() != null && companyDetailsApiConfig.getNameTranslationMap().getEn() != null) {
            companyName = companyName.replace("COMPANY_NAME", companyDetailsApiConfig.getNameTranslationMap().getEn());
            // Each remaining placeholder is replaced by a leading space followed by the configured
            // value.
            companyName = companyName.replace("{brn_number}", " " + companyDetailsApiConfig.getBrnNumber());
            companyName = companyName.replace("{gst_number}", " " + companyDetailsApiConfig.getGstNumber());
            companyName = companyName.replace("{site_address}", " " + companyDetailsApiConfig.getSiteAddress());
            companyName = companyName.replace("{address}", " " + companyDetailsApiConfig.getAddressTranslationMap().getEn());
            text += companyName + "\n";
        }

        content.setText(text);
        return Layout;
    }

    /**
     * Done dismisses through getDialog(), which closes this fragment's dialog.
     */
    View.OnClickListener rightActionOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getDialog().dismiss();

        }
    };

    View.OnClickListener leftActionOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
}
