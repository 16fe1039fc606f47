/*
 * Application subclass that stores itself as a static instance in onCreate and starts Flurry
 * analytics with logging off, using a key from string resources. It also holds a process-wide
 * WireCardCache and returns the API base URL from resources.
 */
package aero.developer.iTravel.foo;

import aero.developer.iTravel.foo.objects.WireCardCache;

import android.support.multidex.MultiDexApplication;

import com.flurry.android.FlurryAgent;

public class AppController extends MultiDexApplication {
     
    public static final String TAG = AppController.class.getSimpleName();
 
    static private AppController mInstance;
    
    /**
     * Static, so one cache is shared by all callers for the life of the process.
     */
    public static WireCardCache wireCardCache;
    
    
	
	public static WireCardCache getWireCardCache() {
		return wireCardCache;
	}


	public static void setWireCardCache(WireCardCache wireCardCache) {
		AppController.wireCardCache = wireCardCache;
	}


	@Override
    public void onCreate() {
            super.onCreate();
            mInstance = this;
            FlurryAgent.setLogEnabled(false);
            FlurryAgent.init(this, getString(R.string.Flurry_APIKey));
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }
    
    
    public synchronized String getApiUrl() {
		return getString(R.string.api_URL);
	}
    
    
   
}
