// Stand-in for the Baidu location SDK: the request settings. Only the scan span changes what the
// stand-in client does.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    LocationMode mMode = LocationMode.Hight_Accuracy;
    String mCoorType = "gcj02";
    int mScanSpan;
    boolean mNeedAddress;
    boolean mOpenGps;

    public void setLocationMode(LocationMode mode) {
        mMode = mode;
    }

    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }

    // Milliseconds between fixes; under 1000 means a single fix.
    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        mNeedAddress = needAddress;
    }

    public void setOpenGps(boolean openGps) {
        mOpenGps = openGps;
    }
}
