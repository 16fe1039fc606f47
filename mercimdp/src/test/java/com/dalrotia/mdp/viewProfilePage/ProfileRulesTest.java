package com.dalrotia.mdp.viewProfilePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.core.common.network.auth.AuthService;
import com.mh.mobileapp.mhUtils.utils.TokenUtils;
import com.dalrotia.mercimdp.StandIn;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import host.Host;
import stubs.mdp.ProfileHandler;
import stubs.mdp.SiteHandler;

/** The rules the profile jobs rest on: token expiry (with its early margin) and refresh. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ProfileRulesTest {
    @Rule
    public final StandIn server = new StandIn();
    private Host host;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server.get().handler(SiteHandler.class).setSiteParam("MH", "appGuidanceVersion", "0");
        host = server.host();
    }

    private void signIn() throws Exception {
        Intent intent = host.intent("", "", "");
        intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse("https://applinks.example.com/app/LoginActivity"));
        host.start(intent);
        host.step("type=login_member_number=MH1234567");
        host.step("type=login_password=sesame123");
        host.step("click=login_button");
    }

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
        signIn();
        String shortLived = ProfileJobsTest.storedToken();
        server.get().handler(ProfileHandler.class).setTokenLifetime(3600);

        String bearer = await(cb -> TokenUtils.INSTANCE.withBearerToken(context, shortLived, cb));
        assertTrue(bearer, bearer.startsWith("Bearer "));
        String renewed = bearer.substring(7);
        assertNotEquals(shortLived, renewed);
        long exp = TokenUtils.INSTANCE.decodeJwtPayload(renewed).getLong("exp");
        assertTrue(exp * 1000 > System.currentTimeMillis() + TokenUtils.MILLISEC_3M);
        // the renewed token is the session's now, and a valid one is handed on as it is
        assertEquals(renewed, ProfileJobsTest.storedToken());
        assertEquals(bearer, await(cb -> TokenUtils.INSTANCE.withBearerToken(context, renewed, cb)));
    }

    @Test
    public void aTokenTheServerDidNotSignIsNotRefreshed() throws Exception {
        signIn();
        String token = ProfileJobsTest.storedToken();
        String forged = token.substring(0, token.lastIndexOf('.') + 1) + "AAAA";
        assertNull(await(cb -> TokenUtils.INSTANCE.refreshToken(context, forged, cb)));
        assertFalse(await(cb -> TokenUtils.INSTANCE.refreshToken(context, token, cb)) == null);
    }
}
