/*
 * Builds a one-row device list describing the phone or box the app runs on, and shows it in a
 * RecyclerView through DeviceAdapter. onDeviceSelected copies a row's name and details into the
 * two header views.
 */
package com.nst.iptvsmarterstvbox.view.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nst.iptvsmarterstvbox.model.pojo.BillingDeviceInfo;
import com.thewizard.jgrangersv4.R;

import java.util.Collections;

import app.adapter.DeviceAdapter;
import app.tv.core.config.AppConstants;

/**
 * The device picker: lists this device (its model, maker, Android version and id) and shows the
 * one picked.
 */
public class APPInPurchaseActivity extends Activity {
    public TextView deviceNameView;
    public TextView deviceDetailsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_in_purchase);
        deviceNameView = findViewById(R.id.tv_device_name);
        deviceDetailsView = findViewById(R.id.tv_device_details);
        // The details string joins maker, release and id. For example, maker "Acme", release "13"
        // and id "abc" give "Acme, Android 13, abc".
        BillingDeviceInfo device = new BillingDeviceInfo(Build.MODEL,
                Build.MANUFACTURER + ", Android " + Build.VERSION.RELEASE + ", " + AppConstants.androidId);
        RecyclerView deviceList = findViewById(R.id.rv_devices);
        deviceList.setLayoutManager(new LinearLayoutManager(this));
        // Collections.singletonList is fixed at one element, so the list handed to the adapter can
        // never grow or shrink.
        deviceList.setAdapter(new DeviceAdapter(this, Collections.singletonList(device)));
    }

    /**
     * Only sets text. The two views are found in onCreate, so this must not run before onCreate
     * has finished.
     */
    public void onDeviceSelected(String deviceName, String deviceDetails) {
        deviceNameView.setText(deviceName);
        deviceDetailsView.setText(deviceDetails);
    }
}
