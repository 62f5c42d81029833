/*
 * Lazily created singleton around Baidu's LocationClient. It stores each fix that has a city in
 * the static lat, lngt and city fields of XinchangApplication and passes the coordinates to an
 * optional BdLocationCallback. init must run before the first getInstance, because the constructor
 * creates the client only when the static context is set; otherwise start() hits a null client.
 * Once a fix with a city arrives, stop unregisters the listener and clears the singleton, so the
 * next getInstance builds a fresh client that has no callback.
 */
package dorvatra.xinchang.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import dorvatra.xinchang.base.XinchangApplication;

/**
 * 百度定位帮助类
 */
public class LocationHelper {

    private final String TAG = "LocationHelper";

    private static LocationHelper helper = null;
    /**
     * Stored statically by init and reused by each new instance created after stop().
     */
    private static Context context = null;
    private BDLocationListener locationListener;
    private LocationClient locationClient;
    private BdLocationCallback bdLocationCallback;

    private LocationHelper() {
        if (context != null) {
            locationClient = new LocationClient(context, getLocOption());
            locationListener = new AppBdLocationListener();
            locationClient.registerLocationListener(locationListener);
        }
    }

    public static void init(Context context) {
        LocationHelper.context = context;
    }

    private LocationClientOption getLocOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");// 设置坐标类型
        // Requests a fix every 2000 ms until stopped; address lookup is on so that fixes can carry
        // a city name, which the listener relies on.
        option.setScanSpan(2000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        return option;
    }

    public static LocationHelper getInstance() {
        if (helper == null) {
            helper = new LocationHelper();
        }
        return helper;
    }

    // 开始定位
    public void start() {
        locationClient.start();
    }

    // 结束定位
    public void stop() {
        if (locationClient != null) {
            locationClient.stop();
            if (locationListener != null) {
                locationClient.unRegisterLocationListener(locationListener);
            }
            // Dropping the singleton makes getInstance create a new client next time instead of
            // reusing this stopped one.
            helper = null;
        }
    }

    /**
     * 设置百度定位回调接口
     *
     * @param bdLocationCallback BdLocationCallback
     */
    public void setBdLocationCallback(BdLocationCallback bdLocationCallback) {
        this.bdLocationCallback = bdLocationCallback;
    }

    /**
     * 百度定位回调接口
     */
    public interface BdLocationCallback {
        /**
         * 百度定位回调方法
         *
         * @param lat  纬度
         * @param lngt 经度
         */
        void locationCallback(double lat, double lngt);
    }


    private class AppBdLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A fix without a city counts as failed: the shared coordinates are reset to 0,0, the
            // callback still receives 0,0, and periodic requests continue.
            if (!NotNull.isNotNull(bdLocation.getCity())) {
                XinchangApplication.lat=0;
                XinchangApplication.lngt=0;
                if (bdLocationCallback != null) {
                    bdLocationCallback.locationCallback(XinchangApplication.lat, XinchangApplication.lngt);
                }
            } else {
                // A fix with a city overwrites the shared values before the callback runs, so the
                // callback can also read XinchangApplication.city.
                XinchangApplication.lat=bdLocation.getLatitude();
                XinchangApplication.lngt=bdLocation.getLongitude();
                XinchangApplication.city=bdLocation.getCity();
                if (bdLocationCallback != null) {
                    bdLocationCallback.locationCallback(XinchangApplication.lat, XinchangApplication.lngt);
                }
                if (bdLocation.getCity() != null) {
                    // stop unregisters this listener and clears helper, so updates end after this
                    // fix.
                    stop();
                }
            }
        }
    }
}
