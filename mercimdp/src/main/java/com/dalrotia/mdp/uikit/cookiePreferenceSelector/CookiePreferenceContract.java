package com.dalrotia.mdp.uikit.cookiePreferenceSelector;

import android.view.View;
import android.widget.TextView;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.toggleinfoview.ToggleInfoView;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

/** The cookie consent screen as its presenter sees it: the header, texts, five category toggles, dividers and the accept button. */
public interface CookiePreferenceContract {
    PageHeader getCookieHeader();

    TextView getPageFooter();

    ToggleInfoView getCookieOne();

    ToggleInfoView getCookieTwo();

    ToggleInfoView getCookieThree();

    ToggleInfoView getCookieFour();

    ToggleInfoView getCookieFive();

    View getDividerThree();

    View getDividerFour();

    View getDividerFive();

    TextView getCookieTitle();

    TextView getCookieContent();

    ActionButton getAcceptCookies();
}
