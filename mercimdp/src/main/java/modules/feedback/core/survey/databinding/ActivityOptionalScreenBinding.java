package modules.feedback.core.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import aero.sita.lab.resmobileweb.android.mh.R;

/** View binding of layout activity_optional_screen. */
public final class ActivityOptionalScreenBinding {
    private final View rootView;
    public final View mainBackgroundView;
    public final PageHeader pageHeader;
    public final TextView txtQue;
    public final TextView btnYes;
    public final TextView btnNo;
    public final View lntProgressBack;

    private ActivityOptionalScreenBinding(View rootView, View mainBackgroundView, PageHeader pageHeader, TextView txtQue, TextView btnYes, TextView btnNo, View lntProgressBack) {
        this.rootView = rootView;
        this.mainBackgroundView = mainBackgroundView;
        this.pageHeader = pageHeader;
        this.txtQue = txtQue;
        this.btnYes = btnYes;
        this.btnNo = btnNo;
        this.lntProgressBack = lntProgressBack;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityOptionalScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityOptionalScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_optional_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityOptionalScreenBinding bind(View rootView) {
        return new ActivityOptionalScreenBinding(rootView, required(rootView, R.id.mainBackgroundView), (PageHeader) required(rootView, R.id.pageHeader),
                (TextView) required(rootView, R.id.txtQue), (TextView) required(rootView, R.id.btnYes), (TextView) required(rootView, R.id.btnNo),
                required(rootView, R.id.lntProgressBack));
    }

    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
