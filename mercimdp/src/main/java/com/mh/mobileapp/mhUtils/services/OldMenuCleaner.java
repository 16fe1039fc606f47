package com.mh.mobileapp.mhUtils.services;

import android.content.Context;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.BooleanExtensionsKt;
import com.mh.mobileapp.mhUtils.network.response.InflightMenuData;
import com.mh.mobileapp.mhUtils.utils.DayCell;

import g.m.a.h_2;
import g.m.a.u;
import g.m.a.x;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import k.c0.d.k_2;
import k.c0.d.l_2;
import k.v;

import r.a.a_2;

/**
 * Receives the stored menu-list JSON and deletes the PDFs of menus whose flight date is older than
 * now minus expireDuration.
 */
final class OldMenuCleaner extends l_2 implements k.c0.c.l_2 {
    final long expireDuration;

    final InflightJobService service;

    OldMenuCleaner(long expireDuration, InflightJobService service) {
        super(1);
        this.expireDuration = expireDuration;
        this.service = service;
    }

    public final void deleteExpiredMenus(String json) {
        Date parsedDate;
        // When nothing is stored (null json), cleanup is skipped but execution still reaches the
        // final step.
        if (json != null) {
            long duration = this.expireDuration;
            InflightJobService inflightJobService = this.service;
            ParameterizedType type = x.j(List.class, InflightMenuData.class);
            try {
                h_2 adapter = new u.a_2().c().d(type);
                k_2.e(adapter, "Builder().build().adapter(type)");
                List<InflightMenuData> list = (List) adapter.c(json);
                if (list != null) {
                    // Expired entries are collected in a first pass and deleted in a second.
                    List<InflightMenuData> iterable = new ArrayList<>();
                    for (InflightMenuData next : list) {
                        String flightDate = next.getFlightDate();
                        // An entry counts as expired only if flightDate parses as yyyy-MM-dd and
                        // is before now minus duration. With a 30-day window, a date 31 days back
                        // is removed. Undated or unparseable entries are kept.
                        if (flightDate != null && (parsedDate = BooleanExtensionsKt.toDate(flightDate, "yyyy-MM-dd", null, 2, null)) != null && parsedDate.before(new Date(System.currentTimeMillis() - duration))) {
                            iterable.add(next);
                        }
                    }
                    for (InflightMenuData inflightMenuData : iterable) {
                        // A null link is replaced by an empty string before the file name is
                        // derived from it.
                        String fileName = "";
                        String replaced = k.j0.h_2.y(k.j0.h_2.k0(k.j0.h_2.k0(inflightMenuData.getLink() == null ? fileName : inflightMenuData.getLink(), "https://"), "http://"), "/", "_", false, 4, null);
                        if (replaced != null) {
                            fileName = replaced;
                        }
                        DayCell dayCell = DayCell.INSTANCE;
                        Context applicationContext = inflightJobService.getApplicationContext();
                        k_2.e(applicationContext, "applicationContext");
                        String status = "deleted file status: " + fileName + ".pdf " + dayCell.deleteFile(applicationContext, k_2.l(fileName, ".pdf"));
                        if (a_2.i() != 0) {
                            a_2.a(status);
                        }
                    }
                }
            } catch (Exception e) {
                // Any parse or delete failure ends the whole batch. Expired files not yet handled
                // wait for the next run.
                if (a_2.i() != 0) {
                    a_2.e(e, k_2.l("Removing old menu error: ", e.getMessage()));
                }
            }
        }
        if (a_2.i() != 0) {
            a_2.a("InflightJobService ended");
        }
    }

    @Override // k.c0.c.l_2
    public Object m(Object o) {
        // Entry point from the storage read. The argument is the stored JSON string and may be
        // null.
        deleteExpiredMenus((String) o);
        return v.a;
    }
}
