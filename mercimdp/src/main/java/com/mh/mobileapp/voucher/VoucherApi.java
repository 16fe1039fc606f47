/*
 * Wraps the voucher endpoints as static calls. Each call builds a request and posts it through the
 * shared ApiClient to a path under the URL_VOUCHERS string, then delivers the parsed response to
 * the caller's NetworkCallback. Calls that depend on the member take a member number, which
 * withMemberId can resolve first, either from the caller or from the stored profile. Reading the
 * stored profile also refreshes the static cache that getCachedMemberId reads. The class holds no
 * other state and cannot be instantiated.
 */
package com.mh.mobileapp.voucher;

import com.dalrotia.mdp.androidCommon.mdpstorage.DbStorage;
import com.mh.mobileapp.mhUtils.network.request.ActiveVouchersCategoryBasedRequest;
import com.mh.mobileapp.mhUtils.network.request.AddVoucherRequest;
import com.mh.mobileapp.mhUtils.network.request.PastVouchersRequest;
import com.mh.mobileapp.mhUtils.network.response.ActiveVouchersResponse;
import com.mh.mobileapp.mhUtils.network.response.RedeemVoucherResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import platform.app.common.service.network.ApiClient;
import platform.app.common.service.network.NetworkCallback;
import shared.app.core.data.config.LocalizedStrings;

/**
 * The voucher service (site parameter URL_VOUCHERS): a member's and a device's active and past
 * vouchers, adding one by code, the vouchers a trip earns, redeeming.
 */
public final class VoucherApi {

    /** Gets the signed-in member's number ("" when signed out). */
    public interface MemberCallback {
        void onMember(String memberId);
    }

    /**
     * Written only on the profile-reading path of withMemberId, so it stays "" until that path has
     * run once.
     */
    private static String cachedMemberId = "";

    private VoucherApi() {
    }

    /** The member's number as last read from the stored profile. */
    public static String getCachedMemberId() {
        return cachedMemberId;
    }

    /** The given member number, or when empty the one of the stored profile (DB_USERPROFILES). */
    public static void withMemberId(String memberId, final MemberCallback callback) {
        // A non-empty number is handed back at once, on the caller's thread, without touching
        // storage or the cache.
        if (memberId != null && memberId.length() > 0) {
            callback.onMember(memberId);
            return;
        }
        // An empty or null number falls through to the stored profiles, and the callback then runs
        // from inside the storage read's callback.
        DbStorage.INSTANCE.read("DB_USERPROFILES", profiles -> {
            String member = "";
            try {
                // A null read is parsed as an empty array, so a missing value, an empty array or a
                // first entry that is not an object all yield no profile. For example,
                // [{"freqNumber":"123"}] gives 123, and a profile without that key gives "" from
                // optString.
                JSONObject profile = new JSONArray(profiles == null ? "[]" : profiles).optJSONObject(0);
                member = profile == null ? "" : profile.optString("freqNumber");
            } catch (JSONException e) {
                member = "";
            }
            // The cache is set before the callback runs, so the callback can already read the new
            // value through getCachedMemberId.
            cachedMemberId = member;
            callback.onMember(member);
            // The storage callback is a Kotlin function type, which expects a Unit result.
            return Unit.INSTANCE;
        });
    }

    private static String url(String service) {
        // For example, service "redeem/7" gives the configured base, then a slash, then redeem/7.
        return LocalizedStrings.get("URL_VOUCHERS") + "/" + service;
    }

    public static void loadActive(String deviceId, String memberId, String category, NetworkCallback<ActiveVouchersResponse> callback) {
        ApiClient.getInstance().post(url("active"), new ActiveVouchersCategoryBasedRequest(category, deviceId, memberId), ActiveVouchersResponse.class, callback);
    }

    public static void loadPast(String deviceId, String memberId, NetworkCallback<ActiveVouchersResponse> callback) {
        ApiClient.getInstance().post(url("past"), new PastVouchersRequest(deviceId, memberId), ActiveVouchersResponse.class, callback);
    }

    public static void addVoucher(String deviceId, String voucherCode, NetworkCallback<ActiveVouchersResponse> callback) {
        Map<String, String> body = new HashMap<>();
        body.put("deviceId", deviceId);
        body.put("voucherCode", voucherCode);
        ApiClient.getInstance().post(url("add"), body, ActiveVouchersResponse.class, callback);
    }

    public static void vouchersForTrip(String deviceId, String lastName, String pnr, NetworkCallback<ActiveVouchersResponse> callback) {
        ApiClient.getInstance().post(url("trip"), new AddVoucherRequest(deviceId, lastName, pnr), ActiveVouchersResponse.class, callback);
    }

    public static void redeem(String deviceId, String memberId, String voucherCode, String id, NetworkCallback<RedeemVoucherResponse> callback) {
        Map<String, String> body = new HashMap<>();
        body.put("deviceId", deviceId);
        // The member number travels under the key enrichId, not under a member key.
        body.put("enrichId", memberId);
        body.put("voucherCode", voucherCode);
        // The voucher id goes into the path while the code goes into the body. A null id would
        // yield the path segment "redeem/null".
        ApiClient.getInstance().post(url("redeem/" + id), body, RedeemVoucherResponse.class, callback);
    }
}
