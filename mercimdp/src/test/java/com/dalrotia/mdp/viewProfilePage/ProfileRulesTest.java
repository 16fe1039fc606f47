/*
 * Tests the profile rules against the server that the StandIn rule runs. A bearer token near its
 * expiry is refreshed and stored, a token whose signature was altered gets no refresh, and each
 * stored token is encrypted with a fresh IV. It also checks that the tier bar is sized from its
 * range and that expiring points fall into twelve monthly buckets. Tests that need a server-issued
 * token sign in through the login screen first, then call TokenUtils through await, which blocks
 * on the Kotlin callback. The ProfileHandler token lifetime decides what the server issues, so it
 * is set before the sign-in or refresh it should govern.
 */
package com.dalrotia.mdp.viewProfilePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.core.common.network.auth.AuthService;
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder;
import com.dalrotia.mdp.reduxAppStore.models.profile.EnrichExpiryPoint;
import com.mh.mobileapp.uiKit.profile.ProfileProgressBox;
import mdp.app.core.profile.service.ProfileService;
import com.mh.mobileapp.mhUtils.utils.TokenUtils;
import com.dalrotia.mercimdp.StandIn;

import java.util.Base64;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import host.Host;
import stubs.mdp.ProfileHandler;
import stubs.mdp.SiteHandler;

/** The rules the profile jobs rest on: token expiry (with its early margin) and refresh, the tier progress bar, points expiring by month. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ProfileRulesTest {
    @Rule
    public final StandIn server = new StandIn();
    private Host host;
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Guidance version "0" lets the launch go past the guidance screen, so the login link in
     * signIn lands on a screen that can be typed into.
     */
    @Before
    public void startServer() throws Exception {
        server.get().handler(SiteHandler.class).setSiteParam("MH", "appGuidanceVersion", "0");
        host = server.host();
    }

    /**
     * Opens the login screen by an app link rather than through the launcher, then types the
     * member number and password and taps login. Tests then read the token this stores through
     * ProfileJobsTest.storedToken.
     */
    private void signIn() throws Exception {
        Intent intent = host.intent("", "", "");
        intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse("https://applinks.example.com/app/LoginActivity"));
        host.start(intent);
        host.step("type=login_member_number=MH1234567");
        host.step("type=login_password=sesame123");
        host.step("click=login_button");
    }

    /**
     * Turns a callback-style TokenUtils call into a blocking one: the latch waits up to 10 seconds
     * and fails the test if the callback never runs. The AtomicReference carries the value across
     * threads, and the result may be null, which aTokenTheServerDidNotSignIsNotRefreshed relies
     * on.
     */
    private static String await(java.util.function.Consumer<kotlin.jvm.functions.Function1<String, kotlin.Unit>> call) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> value = new AtomicReference<>();
        call.accept(v -> {
            value.set(v);
            done.countDown();
            return kotlin.Unit.INSTANCE;
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return value.get();
    }

    @Test
    public void aTokenNearItsExpiryIsRefreshedAndKept() throws Exception {
        // issued for 2 minutes: inside the 3-minute margin, so it counts as expired
        server.get().handler(ProfileHandler.class).setTokenLifetime(120);
        // The sign-in receives a token with the 120-second lifetime set just above.
        signIn();
        String shortLived = ProfileJobsTest.storedToken();
        // The lifetime is raised before the refresh, so the renewed token lives an hour and lies
        // well outside the 3-minute margin.
        server.get().handler(ProfileHandler.class).setTokenLifetime(3600);

        String bearer = await(cb -> TokenUtils.INSTANCE.withBearerToken(context, shortLived, cb));
        assertTrue(bearer, bearer.startsWith("Bearer "));
        // Drops the 7 characters of "Bearer " to leave the raw token.
        String renewed = bearer.substring(7);
        assertNotEquals(shortLived, renewed);
        // exp is in seconds, so it is multiplied by 1000 before it is compared with milliseconds.
        // With a 3600-second lifetime it sits about 57 minutes past now plus the margin.
        long exp = TokenUtils.INSTANCE.decodeJwtPayload(renewed).getLong("exp");
        assertTrue(exp * 1000 > System.currentTimeMillis() + TokenUtils.MILLISEC_3M);
        // the renewed token is the session's now, and a valid one is handed on as it is
        assertEquals(renewed, ProfileJobsTest.storedToken());
        // Handing on the renewed token a second time must return the same header unchanged, which
        // shows a valid token is not refreshed again.
        assertEquals(bearer, await(cb -> TokenUtils.INSTANCE.withBearerToken(context, renewed, cb)));
    }

    @Test
    public void eachStoredTokenHasAFreshIvAndOneKeptUnderTheFixedIvStillReads() throws Exception {
        // The same token is stored twice so that the only thing that can change the ciphertext is
        // the IV.
        String[] kept = new String[2];
        for (int i = 0; i < 2; i++) {
            CountDownLatch done = new CountDownLatch(1);
            new AuthService(context).storeToken("a.b.c", () -> {
                done.countDown();
                return kotlin.Unit.INSTANCE;
            });
            assertTrue(done.await(10, TimeUnit.SECONDS));
            // Reads the raw encrypted value under OAUTH_DATA, not the decrypted token.
            kept[i] = PreferencesHolder.getPreferences().getString("OAUTH_DATA", "");
        }
        // Equal input giving different ciphertexts shows that each store draws a new IV, while the
        // next line shows it still decrypts to the same token.
        assertNotEquals(kept[0], kept[1]);
        assertEquals("a.b.c", ProfileJobsTest.storedToken());

        // Writes a key and IV of the test's own into the preferences under AES_Key and
        // encryptionIV, then encrypts a JSON body under them. This is the layout in which the IV
        // is read from the preferences rather than kept with the data.
        byte[] key = new byte[32], iv = new byte[16];
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        PreferencesHolder.getPreferences().edit().putString("AES_Key", Base64.getEncoder().encodeToString(key))
                .putString("encryptionIV", Base64.getEncoder().encodeToString(iv))
                .putString("OAUTH_DATA", Base64.getEncoder().encodeToString(cipher.doFinal("{\"access_token\":\"d.e.f\"}".getBytes("UTF-8")))).commit();
        // The token is taken out of the access_token field of the decrypted JSON, so the stored
        // layout still yields it.
        assertEquals("d.e.f", ProfileJobsTest.storedToken());
    }

    @Test
    public void aTokenTheServerDidNotSignIsNotRefreshed() throws Exception {
        signIn();
        String token = ProfileJobsTest.storedToken();
        // Keeps the header and payload up to and including the last dot and replaces only the
        // signature part.
        String forged = token.substring(0, token.lastIndexOf('.') + 1) + "AAAA";
        assertNull(await(cb -> TokenUtils.INSTANCE.refreshToken(context, forged, cb)));
        // The genuine token, refreshed right afterwards, does get an answer, so the null above
        // comes from the signature alone.
        assertFalse(await(cb -> TokenUtils.INSTANCE.refreshToken(context, token, cb)) == null);
    }

    @Test
    public void aValidTokenWhosePayloadHasUrlSafeCharactersIsHandedOn() throws Exception {
        // the member's name encodes with a '_' (base64url, as JWT payloads are)
        long exp = System.currentTimeMillis() / 1000 + 3600;
        // The accented letters in the name are UTF-8 multi-byte characters; their encoding is what
        // puts a '_' into the base64url body.
        String payload = "{\"sub\":\"MH1234567\",\"name\":\"Zoë Müller\",\"exp\":" + exp + "}";
        String body = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(payload.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // Guards the input itself: without a '_' in the body, this test would not exercise
        // URL-safe decoding.
        assertTrue(body, body.contains("_"));
        // The header and signature are fixed text that the server did not issue. The token is
        // handed on from its unexpired exp alone, with no refresh.
        String token = "eyJhbGciOiJIUzI1NiIsInR5cCI6IkpXVCJ9." + body + ".c2lnbmF0dXJl";
        assertEquals("Bearer " + token, await(cb -> TokenUtils.INSTANCE.withBearerToken(context, token, cb)));
    }

    @Test
    public void eliteMilesFillTheTierBarInProportionAndNoFurther() throws Exception {
        // A real Activity hosts the box at a width of 1000 px so that its frame gets measured.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProfileProgressBox box = new ProfileProgressBox(activity, null);
        activity.setContentView(box, new ViewGroup.LayoutParams(1000, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Running the main looper for 200 ms lets layout finish; before that, frame.getWidth()
        // would be 0 and every width check would pass trivially.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        View frame = box.findViewById(aero.sita.lab.resmobileweb.android.mh.R.id.clProfileProgressBarFrame);
        View bar = box.findViewById(aero.sita.lab.resmobileweb.android.mh.R.id.vProfileProgressBarLine);
        // Min and max are set before each total, and every setTotal recomputes the bar width from
        // the current range.
        box.setMin(0);
        box.setMax(100000);
        box.setTotal(48200);
        // 48200 of a 0 to 100000 range is 0.482 of the frame, rounded down; a 1000 px frame, for
        // example, would give a 482 px bar.
        assertEquals((int) Math.floor(frame.getWidth() * 0.482), bar.getLayoutParams().width);
        // A total beyond max clamps the bar to the full frame width instead of letting it
        // overflow.
        box.setTotal(150000);
        assertEquals(frame.getWidth(), bar.getLayoutParams().width);
        // A null total empties the bar to width 0.
        box.setTotal(null);
        assertEquals(0, bar.getLayoutParams().width);
    }

    @Test
    public void expiringPointsAreSummedByTheMonthTheyExpireIn() throws Exception {
        JSONArray lots = new JSONArray("[{\"points\":800,\"expiryDate\":\"2027-02-05\"},{\"points\":300,\"expiryDate\":\"2027-02-20\"},"
                + "{\"points\":1200,\"expiryDate\":\"2026-12-28\"},{\"points\":5000,\"expiryDate\":\"2027-12-01\"},{\"points\":70,\"expiryDate\":\"2026-11-30\"}]");
        // With today as 2026-12-16, the twelve buckets run from December 2026 through November
        // 2027. Each bucket is dated the last day of its month, and its points are given as a
        // string.
        List<EnrichExpiryPoint> months = ProfileService.expiringByMonth(lots, "2026-12-16");
        assertEquals(12, months.size());
        // The 1200 points of 2026-12-28 fall in the current month, index 0.
        assertEquals("1200", months.get(0).getExpiringEnrichMiles());
        assertEquals("2026-12-31", months.get(0).getMilesExpiryDate());
        // January has no lot, and an empty month still appears, with "0".
        assertEquals("0", months.get(1).getExpiringEnrichMiles());
        // The lots of 2027-02-05 and 2027-02-20 share February, index 2: 800 + 300 = 1100.
        assertEquals("1100", months.get(2).getExpiringEnrichMiles());
        assertEquals("2027-02-28", months.get(2).getMilesExpiryDate());
        // The last bucket is November 2027. The lot of 2027-12-01 would be index 12, so it is
        // dropped, and the lot of 2026-11-30 comes before the first bucket.
        assertEquals("2027-11-30", months.get(11).getMilesExpiryDate());
        long total = 0;
        for (EnrichExpiryPoint month : months)
            total += Long.parseLong(month.getExpiringEnrichMiles());
        // a lot of last month and one a year ahead fall outside the twelve months
        assertEquals(2300, total);
    }

    @Test
    public void aLotWithoutExpiryDateIsLeftOut() throws Exception {
        // The second lot has no expiryDate field at all, not an empty one.
        JSONArray lots = new JSONArray("[{\"points\":800,\"expiryDate\":\"2027-02-05\"},{\"points\":300}]");
        List<EnrichExpiryPoint> months = ProfileService.expiringByMonth(lots, "2026-12-16");
        // Only the dated 800 reaches February, and the undated lot neither throws nor adds points
        // to any month.
        assertEquals("800", months.get(2).getExpiringEnrichMiles());
    }

    @Test
    public void aTokenPastItsExpiryIsInvalidUnderTheDefaultComparison() throws Exception {
        // The exp is one hour in the past, well behind now even before the 3-minute margin.
        String body = Base64.getUrlEncoder().withoutPadding().encodeToString(("{\"exp\":" + (System.currentTimeMillis() / 1000 - 3600) + "}").getBytes("UTF-8"));
        String token = "eyJhbGciOiJIUzI1NiIsInR5cCI6IkpXVCJ9." + body + ".c2lnbmF0dXJl";
        // checkTokenValid is a suspend function called from Java, so it takes a Continuation.
        // Returning Boolean.FALSE directly means it finished without suspending, and resumeWith is
        // never reached.
        kotlin.coroutines.Continuation<Boolean> unused = new kotlin.coroutines.Continuation<Boolean>() {
            public kotlin.coroutines.CoroutineContext getContext() { return kotlin.coroutines.EmptyCoroutineContext.INSTANCE; }
            public void resumeWith(Object result) { }
        };
        // mask 0x0C: the default comparison time and early margin
        assertEquals(Boolean.FALSE, TokenUtils.checkTokenValid$default(TokenUtils.INSTANCE, context, token, 0L, 0L, unused, 0x0C, null));
        // Starts at true, so the check below also fails if the callback never runs.
        boolean[] valid = {true};
        // Mask 0x0C sets bits 2 and 3, the third and fourth parameters, so those two long
        // arguments take their Kotlin defaults. The callback's second argument is not used here.
        TokenUtils.checkTokenValidAsync$default(TokenUtils.INSTANCE, context, token, 0L, 0L, false, (v, t) -> {
            valid[0] = v;
            return kotlin.Unit.INSTANCE;
        }, 0x0C, null);
        assertFalse(valid[0]);
    }
}
