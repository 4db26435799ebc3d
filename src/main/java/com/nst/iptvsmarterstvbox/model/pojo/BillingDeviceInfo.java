/*
 * Holds a device's name and detail text for the purchase screen; both are final, so a changed
 * device means building a new instance.
 */
package com.nst.iptvsmarterstvbox.model.pojo;

/**
 * A device the user can pick on the purchase screen: its name and a line of details.
 */
public class BillingDeviceInfo {
    public final String deviceName;
    public final String deviceDetails;

    public BillingDeviceInfo(String deviceName, String deviceDetails) {
        this.deviceName = deviceName;
        this.deviceDetails = deviceDetails;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceDetails() {
        return deviceDetails;
    }
}
