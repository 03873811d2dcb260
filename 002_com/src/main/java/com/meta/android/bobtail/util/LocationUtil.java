/*
 * Caches the device's latest coordinates in static fields for LocationInfo to read. With
 * fine-location permission, fetchLocation fills them from GPS's last known fix. With GPS off, it
 * uses the network provider's last fix instead and registers a one-shot network listener that
 * overwrites the cache when a new fix arrives. The getters only return the cache, which is null
 * until a fix has been stored.
 */
package com.meta.android.bobtail.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.meta.android.bobtail.manager.AdManager2;

public final class LocationUtil {

    private static Double longitude;
    private static Double latitude;
    /**
     * At most one network listener is kept; a repeat fetch unregisters the previous one before
     * registering its replacement.
     */
    private static LocationListener networkListener;

    /**
     * 获取纬度
     *
     * @return 纬度
     */
    public static Double getLatitude() {
        return latitude;
    }

    /**
     * 获取经度
     *
     * @return 经度
     */
    public static Double getLongitude() {
        return longitude;
    }

    public static void fetchLocation() {
        try {
            if (ActivityCompat.checkSelfPermission(AdManager2.getInstance().getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            final LocationManager locationManager = (LocationManager) AdManager2.getInstance().getContext().getSystemService(Context.LOCATION_SERVICE);
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                // With GPS enabled but no stored fix, the method returns without requesting
                // updates, so the cache keeps its older values or stays null.
                if (gpsLocation == null) {
                    return;
                }
                longitude = gpsLocation.getLongitude();
                latitude = gpsLocation.getLatitude();
            } else {
                //GPS不可用时，请求网络定位
                if (networkListener != null) {
                    locationManager.removeUpdates(networkListener);
                }
                networkListener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        if (location != null) {
                            longitude = location.getLongitude();
                            latitude = location.getLatitude();
                            // Unregistering after the first non-null fix makes the subscription a
                            // one-shot update.
                            locationManager.removeUpdates(this);
                        }
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {

                    }

                    @Override
                    public void onProviderEnabled(String provider) {

                    }

                    @Override
                    public void onProviderDisabled(String provider) {

                    }
                };
                // This overload delivers callbacks on the calling thread's Looper, so
                // fetchLocation must run on a thread that has one, such as the main thread;
                // otherwise it throws and the catch below logs it. Updates are asked for at least
                // 1000 ms apart with no minimum distance.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, networkListener);
                // A last known network fix is stored at once if present, and the listener may
                // replace it later with a newer one.
                Location locationNetWork = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (locationNetWork == null) {
                    return;
                }
                longitude = locationNetWork.getLongitude();
                latitude = locationNetWork.getLatitude();
            }
        } catch (Exception e) {
            LogUtil2.logTag("LocationUtil", new Object[]{"getLocationInfo", e});
        }
    }
}
