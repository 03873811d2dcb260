/*
 * Reads the last known device position with its province and city, and runs a two-second timer
 * that reports when a lock-area server reply has not arrived in time. getLocations returns an
 * empty map when there is no enabled provider, no location permission or no cached fix. Callers
 * set isRequestSuccessLockDat when the reply comes, and the timer checks it when it finishes. The
 * timer and the flag are static, so only one wait runs at a time.
 */
package com.meta.xyx.viewimpl.lock;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;

import bridge.call.MetaCore;

import com.meta.analytics.core.Analytics;
import com.meta.xyx.utils.LogUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LocationUtil {

    /**
     * Holds only the latest timer; starting a new one cancels the previous one.
     */
    private static CountDownTimer countDownTimer;
    /**
     * Cleared when a timer starts. It must be set true before the two seconds end, or the failure
     * callback fires.
     */
    public static boolean isRequestSuccessLockDat;

    public static Map<String, String> getLocations(Context context){
        Map<String, String> map = new HashMap<>();
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_MEDIUM);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setCostAllowed(true);
            criteria.setPowerRequirement(Criteria.POWER_LOW);
            // The second argument true limits the choice to enabled providers; null means none
            // matched.
            String provider = lm.getBestProvider(criteria, true);
            if (provider == null) {
                Analytics.kind("event_lock_area_permission_provider_is_null").send();
                return map;
            }
            // Either fine or coarse permission is enough. With neither, an empty map is returned
            // and no analytics event is sent.
            if (ActivityCompat.checkSelfPermission(MetaCore.getContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED && ActivityCompat
                    .checkSelfPermission(MetaCore.getContext(),
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager
                    .PERMISSION_GRANTED) {
                return map;
            }
            // Uses only the cached fix and never requests an update, so a device with no recent
            // fix gets an empty map.
            Location location = lm.getLastKnownLocation(provider);
            if (location == null) {
                Analytics.kind("event_lock_area_permission_location_is_null").send();
                return map;
            }
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();

            // Keys are longiTude and latitude, holding the doubles as strings.
            map.put("longiTude",String.valueOf(longitude));

            map.put("latitude",String.valueOf(latitude));
            // 获取对应位置的城市
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            try {
                // Asks for one address. On IOException only the coordinates stay in the map, and
                // province or city can be stored as null values.
                List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    String province = address.getAdminArea();
                    String city = address.getLocality();
                    map.put("province",province);
                    map.put("city",city);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return map;
        }
        return map;
    }


    /**
     * 设置倒计时 用于倒计时检测什么时候返回的网络数据
     */
    public static void setTimerWhenRequestLockServer(final LockAnimImp mlisnter) {
        // The flag is reset before the new timer so that a reply to an earlier request does not
        // count for this one.
        isRequestSuccessLockDat = false;
        cancleTime();
        Analytics.kind("event_lock_area_permission_server_count").send();
        // Runs for 2000 ms with 100 ms ticks. The ticks do nothing; only onFinish acts.
        countDownTimer = new CountDownTimer(2000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Checked once at finish, so a reply arriving after two seconds does not change
                // the outcome.
                if (isRequestSuccessLockDat) {
                    if (LogUtil.isLog()) {
                        LogUtil.d("LOCK_LOCATION", "在规定的时间内请求到数据");
                    }
                } else {
                    Analytics.kind("event_lock_area_permission_server_intime").send();
                    if (mlisnter != null) {
                        mlisnter.requestFailInTime();
                    }
                }
            }
        }.start();
    }

    /**
     * Does nothing when no timer exists, and nulls the field so a later start begins fresh.
     */
    public static void cancleTime() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    //请求的状态接口
    public interface LockAnimImp {
        /**
         * Called at finish when no reply was flagged in time.
         */
        void requestFailInTime();
    }
}
