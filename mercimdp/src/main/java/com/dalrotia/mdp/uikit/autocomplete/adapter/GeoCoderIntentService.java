/*
 * Resolves a Location to a country code on JobIntentService's background worker and publishes the
 * result through one process-wide PublishSubject. Callers enqueue a job with
 * Companion.enqueueDecode, which puts the location in an intent tagged with the decode action.
 * onHandleWork checks that action, asks Geocoder for one address and pushes its country code to
 * countrySubject. Missing data and failures are published as an empty string, so each decode job
 * that is handled emits one non-null value.
 */
package com.dalrotia.mdp.uikit.autocomplete.adapter;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import androidx.core.app.JobIntentService;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.subjects.PublishSubject;
import timber.log.Timber;

public final class GeoCoderIntentService extends JobIntentService {

	private static final String locationExtra;
	private static final String actionDecodeCountryCode;
	private static final int jobId;
	public static final Companion Companion;
	/**
	 * Shared by every caller. A PublishSubject only delivers to observers that are subscribed when
	 * onNext runs, so subscribe before enqueueing or the result is lost.
	 */
	private static PublishSubject<String> countrySubject;

	static {
		locationExtra = "LOCATION_TO_DECODE";
		actionDecodeCountryCode = "ACTION_DECODE_COUNTRY_CODE";
		jobId = 1000;
		Companion = new Companion(null);
		PublishSubject<String> subject = PublishSubject.create();
		Intrinsics.checkNotNullExpressionValue(subject, "create()");
		countrySubject = subject;
	}

	public static final String getActionDecodeCountryCode() {
		return actionDecodeCountryCode;
	}

	public static final PublishSubject getCountrySubject() {
		return countrySubject;
	}

	public static final int getJobId() {
		return jobId;
	}

	public static final String getLocationExtra() {
		return locationExtra;
	}

	@Override
	protected void onHandleWork(Intent intent) {
		String countryCode;
		Intrinsics.checkNotNullParameter(intent, "intent");
		String action = intent.getAction();
		// Intents with any other action are ignored and publish nothing.
		if (Intrinsics.areEqual(actionDecodeCountryCode, action)) {
			Timber.d("Trying to get country code from location");
			Location parcelableExtra = (Location) intent.getParcelableExtra(locationExtra);
			Geocoder geocoder = new Geocoder(getApplicationContext());
			if (parcelableExtra != null) {
				try {
					// Asks for at most one address. The call blocks, which is acceptable because
					// onHandleWork runs off the main thread.
					List<Address> fromLocation = geocoder.getFromLocation(parcelableExtra.getLatitude(), parcelableExtra.getLongitude(), 1);
					if (fromLocation == null || fromLocation.size() <= 0) {
						countryCode = "";
					} else {
						countryCode = fromLocation.get(0).getCountryCode();
					}
				} catch (Exception e) {
					Timber.e(e.toString());
					// Any geocoder exception is only logged, then becomes null, which is turned
					// into an empty string below.
					countryCode = null;
				}
			} else {
				countryCode = "";
			}
			PublishSubject<String> bVar2 = countrySubject;
			// Covers both the exception case and an address whose country code is null, so
			// subscribers never receive null.
			if (countryCode == null) {
				countryCode = "";
			}
			bVar2.onNext(countryCode);
		}
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}

		public final PublishSubject<String> getCountrySubject() {
			return GeoCoderIntentService.getCountrySubject();
		}

		/**
		 * Both arguments must be non-null or checkNotNullParameter throws. Every request uses the
		 * same fixed job id and action, so only the location differs between jobs.
		 */
		public final void enqueueDecode(Context context, Location location) {
			Intrinsics.checkNotNullParameter(context, "context");
			Intrinsics.checkNotNullParameter(location, "location");
			Intent intent = new Intent(context, GeoCoderIntentService.class);
			intent.setAction(GeoCoderIntentService.getActionDecodeCountryCode());
			intent.putExtra(GeoCoderIntentService.getLocationExtra(), location);
			JobIntentService.enqueueWork(context, GeoCoderIntentService.class, GeoCoderIntentService.getJobId(), intent);
		}
	}
}
