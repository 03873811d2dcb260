/*
 * Copies the coordinates LocationUtil last cached when constructed and turns them into JSON. It
 * does not request a fix itself: LocationUtil.fetchLocation must have stored values earlier, or
 * both fields stay null.
 */
package com.meta.android.bobtail.info.collect;

import com.meta.android.bobtail.net.http.Listener;
import com.meta.android.bobtail.info.InfoCollector;
import com.meta.android.bobtail.util.LocationUtil;
import com.meta.android.bobtail.util.LogUtil2;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocationInfo extends InfoCollector implements Listener {

    /**
     * Boxed Double so an unknown position stays null instead of reading as 0.0, 0.0.
     */
    private Double longitude;
    private Double latitude;

    @Override
    protected void collect() {
        setLongitude(LocationUtil.getLongitude());
        setLatitude(LocationUtil.getLatitude());
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            // put with a null value removes the key, so with no cached fix the output is {}.
            json.put("longitude", longitude);
            json.put("latitude", latitude);
        } catch (JSONException e) {
            LogUtil2.log(new Object[]{"LocationInfo transact err", e});
        }
        return json.toString();
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }
}
