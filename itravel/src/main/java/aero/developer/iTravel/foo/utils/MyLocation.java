package aero.developer.iTravel.foo.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Finds the device location once. The newest last known fix of the GPS and network providers is
 * given at once; without one, an update is requested from the enabled providers and the first
 * fix is given. The result is delivered once, on the main thread when an update was needed.
 */
public class MyLocation {

	private LocationManager lm;
	private LocationResult locationResult;
	private boolean delivered = false;

	private final LocationListener listener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			lm.removeUpdates(this);
			deliver(location);
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};

	/**
	 * Returns false when neither provider is enabled; the callback is then not called.
	 */
	public boolean getLocation(Activity activity, LocationResult result) {
		locationResult = result;
		lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		boolean gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		if (!gpsEnabled && !networkEnabled)
			return false;

		Location gps = gpsEnabled ? lm.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
		Location net = networkEnabled ? lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) : null;
		Location best = gps;
		if (best == null || (net != null && net.getTime() > best.getTime()))
			best = net;
		if (best != null) {
			deliver(best);
			return true;
		}

		final Activity owner = activity;
		final Application app = activity.getApplication();
		app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityDestroyed(Activity a) {
				if (a != owner)
					return;
				lm.removeUpdates(listener);
				app.unregisterActivityLifecycleCallbacks(this);
			}

			@Override
			public void onActivityCreated(Activity a, Bundle state) {
			}

			@Override
			public void onActivityStarted(Activity a) {
			}

			@Override
			public void onActivityResumed(Activity a) {
			}

			@Override
			public void onActivityPaused(Activity a) {
			}

			@Override
			public void onActivityStopped(Activity a) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity a, Bundle state) {
			}
		});
		if (gpsEnabled)
			lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, listener, Looper.getMainLooper());
		if (networkEnabled)
			lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, listener, Looper.getMainLooper());
		return true;
	}

	private synchronized void deliver(Location location) {
		if (delivered)
			return;
		delivered = true;
		locationResult.gotLocation(location);
	}

	public static abstract class LocationResult {
		public abstract void gotLocation(Location location);
	}
}
