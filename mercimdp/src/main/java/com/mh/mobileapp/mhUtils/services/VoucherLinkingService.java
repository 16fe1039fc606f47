/*
 * Retries linking vouchers to each stored trip and records the outcome per booking reference in a
 * JSON map kept in shared preferences. onHandleWork loads that map into pnrMap, reads the trip
 * list from the database and sends one voucher request for each trip with no entry or a FAILED
 * entry. Each request gets its own VouchersCallback, which writes SUCCESS or FAILED into the same
 * pnrMap and saves the whole map again. The map read at the start of the job is therefore the one
 * the callbacks add to, so earlier outcomes are kept.
 */
package com.mh.mobileapp.mhUtils.services;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.app.JobIntentService;

import shared.app.core.data.config.LocalizedStrings;
import platform.mdp.core.trips.TripListParser;
import app.feature.vouchers.network.VoucherCallbacks;
import platform.app.common.service.network.NetworkCallback;
import com.mh.mobileapp.voucher.VoucherApi;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.StringFormatExtensionsKt;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GsonHolder;
import com.dalrotia.mdp.androidCommon.mdpstorage.DbStorage;
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder;
import com.dalrotia.mdp.reduxAppStore.models.triplist.TripObject;
import com.google.gson.reflect.TypeToken;
import com.mh.mobileapp.mhUtils.network.model.ApiError;
import com.mh.mobileapp.mhUtils.network.response.ActiveVouchersResponse;
import com.mh.mobileapp.mhUtils.utils.ClipboardUtils;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.Call;
import retrofit2.Response;

public final class VoucherLinkingService extends JobIntentService {

    /**
     * Gson needs this TypeToken to know the generic key and value types when parsing the stored
     * JSON back into a map.
     */
    private final Type type = new TypeToken<HashMap<String, String>>() {}.getType();

    private Map<String, String> pnrMap = new LinkedHashMap<>();
    private String pnr = "";
    private String lastName = "";

    @Override
    protected void onHandleWork(Intent intent) {
        // All work is skipped unless the "notifyCheckin" localized string reads as a true flag, so
        // nothing is requested or stored otherwise.
        if (StringFormatExtensionsKt.toBooleanFlag(LocalizedStrings.INSTANCE.get("notifyCheckin"))) {

            SharedPreferences preferences = PreferencesHolder.INSTANCE.getPreferences();
            String voucherPendingMapString = preferences.getString("VOUCHER_PENDING_MAP", "");
            if (voucherPendingMapString == null) {
                voucherPendingMapString = "";
            }
            // An empty or absent preference leaves pnrMap as the empty map, so every trip counts
            // as unknown and is requested.
            if (voucherPendingMapString.length() > 0) {
                pnrMap = GsonHolder.defaultGson().fromJson(voucherPendingMapString, type);
            }

            // The holder lets the lambda below replace the list, since a lambda can only capture
            // effectively final locals.
            AtomicReference<List<TripObject>> list = new AtomicReference<>(Collections.emptyList());

            DbStorage.INSTANCE.read("DB_TRIPLIST", tripObject -> {
                if (tripObject != null) {
                    list.set(TripListParser.INSTANCE.parse(tripObject));
                }

                if (!list.get().isEmpty()) {
                    for (TripObject trip : list.get()) {
                        String bookingRef = trip.getBookingRef();
                        // A missing booking reference becomes "", so trips without one all share
                        // the key "" in pnrMap.
                        pnr = bookingRef != null ? bookingRef : "";
                        String tripLastName = trip.getLastName();
                        lastName = tripLastName != null ? tripLastName : "";

                        // Stored values have the form "STATUS#lastName"; only unknown or failed trips are requested again.
                        if (pnrMap.containsKey(pnr)) {
                            String value = pnrMap.get(pnr);
                            String status = null;
                            if (value != null) {
                                // The -1 limit keeps empty parts, and the first part is the
                                // status: "FAILED#x" gives "FAILED" and the trip is requested
                                // again, while "SUCCESS#x" gives "SUCCESS" and it is skipped.
                                status = kotlin.collections.CollectionsKt.firstOrNull(Arrays.asList(value.split("#", -1)));
                            }
                            // A null value leaves status null, which also counts as not failed, so
                            // that trip is skipped as well.
                            if (!"FAILED".equals(status)) {
                                continue;
                            }
                        }
                        VoucherApi.vouchersForTrip(
                                        com.dalrotia.mdp.network.config.PushTokenManager.getDeviceId(),
                                        lastName,
                                        pnr,
                                        new VouchersCallback(this, pnr, lastName)
                                );
                    }
                } else {
                    timber.log.Timber.e("Trip list is empty");
                }
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * The class is static, so it holds the service explicitly and writes into that service's map.
     */
    public static final class VouchersCallback implements NetworkCallback<ActiveVouchersResponse> {
        private final VoucherLinkingService voucherLinkingService;
        // The trip this answer is for: the service's own fields move on to the next trip before
        // the answers come.
        private final String pnr;
        private final String lastName;

        VouchersCallback(VoucherLinkingService voucherLinkingService, String pnr, String lastName) {
            this.voucherLinkingService = voucherLinkingService;
            this.pnr = pnr;
            this.lastName = lastName;
        }

        @Override
        public void onResponse(Call<ActiveVouchersResponse> call, Response<ActiveVouchersResponse> response) {
            // Any call of onResponse records SUCCESS; neither the response code nor the body is
            // looked at here.
            voucherLinkingService.pnrMap.put(pnr,
                    "SUCCESS#" + lastName);

            SharedPreferences.Editor editor = PreferencesHolder.INSTANCE.getPreferences().edit();
            editor.putString(
                    "VOUCHER_PENDING_MAP",
                    GsonHolder.defaultGson()
                            .toJson(voucherLinkingService.pnrMap)
            );
            // commit writes synchronously, and the whole map is serialized, so entries loaded at
            // the start and those from other callbacks are saved too.
            editor.commit();

            Function1<String, Unit> onVouchersLinked = VoucherCallbacks.getOnVouchersLinked();
            // The linked hook is optional; when set, it receives the booking reference of the trip
            // that succeeded.
            if (onVouchersLinked != null) {
                onVouchersLinked.invoke(pnr);
            }
        }

        @Override
        public void onFailure(Call<ActiveVouchersResponse> call, ApiError error) {
            // A failure is stored as FAILED with the last name, so the next run of onHandleWork
            // requests this trip again.
            voucherLinkingService.pnrMap.put(pnr,
                    "FAILED#" + lastName);

            SharedPreferences.Editor editor = PreferencesHolder.INSTANCE.getPreferences().edit();
            editor.putString(
                    "VOUCHER_PENDING_MAP",
                    GsonHolder.defaultGson()
                            .toJson(voucherLinkingService.pnrMap)
            );
            editor.commit();
        }
    }
}
