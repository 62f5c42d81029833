// Stand-in for the Baidu location SDK: no positioning service here, so start() delivers a fixed,
// settable location to the listeners on the main looper (again every scan span until stop()).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static double sLatitude = 29.5;
    private static double sLongitude = 120.9;
    private static String sCity = "新昌县";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption;
    private boolean mStarted;

    private final Runnable mFix = new Runnable() {
        @Override
        public void run() {
            BDLocation location = new BDLocation(sLatitude, sLongitude, sCity);
            for (BDLocationListener l : new ArrayList<>(mListeners)) {
                l.onReceiveLocation(location);
            }
            if (mStarted && mOption.mScanSpan >= 1000) {
                mHandler.postDelayed(this, mOption.mScanSpan);
            } else {
                mStarted = false;
            }
        }
    };

    public LocationClient(Context context, LocationClientOption option) {
        mOption = option != null ? option : new LocationClientOption();
    }

    // The fix every client reports; a null or empty city is a failed fix (for tests).
    public static void setLocation(double latitude, double longitude, String city) {
        sLatitude = latitude;
        sLongitude = longitude;
        sCity = city;
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public void start() {
        if (!mStarted) {
            mStarted = true;
            mHandler.post(mFix);
        }
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mFix);
    }
}
