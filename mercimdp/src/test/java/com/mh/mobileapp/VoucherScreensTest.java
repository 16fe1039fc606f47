/*
 * Drives the voucher screens the way a user would. Each test opens the voucher list through the
 * launcher, then works with views by their id or text through host steps and reads the screen back
 * as text. The first test redeems a stored member's voucher twice and expects the second attempt
 * to be refused with a toast. The second test adds a voucher by code, first with an unknown code
 * and then with a known one.
 */
package com.mh.mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalrotia.mdp.androidCommon.mdpstorage.DbStorage;
import com.mh.mobileapp.voucher.main.MHVoucherActivity;
import com.mh.mobileapp.voucher.redeem.VoucherRedeemActivityNew;
import com.mh.mobileapp.voucher.voucherdetails.RedeemedVoucherDetailsActivity;
import com.dalrotia.mercimdp.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import host.Host;

/** The voucher jobs from the launcher's VOUCHER destination. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class VoucherScreensTest {
    @Rule
    public final StandIn server = new StandIn();
    private Host host;

    @Before
    public void startServer() throws Exception {
        host = server.host();
    }

    /**
     * The destination extra sends the launcher to the vouchers. The three clicks pass the guidance
     * first, and the check makes sure later steps act on the voucher screen.
     */
    private void openVouchers() throws Exception {
        host.start(host.intent("", "intent_key_destination=VOUCHER", ""));
        host.step("click=next");
        host.step("click=next");
        host.step("click=done");
        assertEquals(MHVoucherActivity.class, host.top().getClass());
    }

    @Test
    public void memberVouchersListedRedeemedOnceWithDetails() throws Exception {
        // a signed-in member's stored profile
        DbStorage.INSTANCE.write("DB_USERPROFILES", "[{\"freqNumber\":\"MH1234567\"}]");
        // The profile is written before opening, so it is in storage when the voucher screens
        // start.
        openVouchers();
        host.step("click=Active");
        String active = host.screenText();
        assertTrue(active, active.contains("Lounge visit") && active.contains("20% off dining"));

        host.step("click=redeemBtn");
        assertEquals(VoucherRedeemActivityNew.class, host.top().getClass());
        host.step("click=slideBtn");
        // button1 is the standard id of an alert dialog's positive button, so this confirms the
        // slide's redemption prompt.
        host.step("click=button1");
        assertEquals(RedeemedVoucherDetailsActivity.class, host.top().getClass());
        String details = host.screenText();
        // The details screen shows the voucher's values as "id: text" lines, as screenText renders
        // them.
        assertTrue(details.contains("valueTxt: LOUNGE-101") && details.contains("valueTxt: 1101"));

        // Going back and redeeming the same voucher again keeps the redeem screen on top and shows
        // only the toast.
        host.step("back");
        host.step("click=slideBtn");
        host.step("click=button1");
        assertEquals(VoucherRedeemActivityNew.class, host.top().getClass());
        assertEquals("This voucher has already been redeemed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void voucherAddedByCode() throws Exception {
        openVouchers();
        // An unknown code puts the failure into addVoucherMessage. The same input field is then
        // reused for a known code.
        host.step("type=voucherCodeInput=NOSUCHCODE");
        host.step("click=addVoucherButton");
        assertTrue(host.screenText().contains("addVoucherMessage: No voucher for NOSUCHCODE"));

        host.step("type=voucherCodeInput=WELCOME50");
        host.step("click=addVoucherButton");
        String screen = host.screenText();
        assertTrue(screen.contains("voucherTitle: Welcome drink"));
    }
}
