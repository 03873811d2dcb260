/*
 * Snapshots network type, operator code and name, IP and MAC address from NetworkUtil2 when
 * constructed, and turns them into JSON. The InfoCollector constructor calls collect(), and
 * toJson() later writes the stored values without reading the network again.
 */
package com.meta.android.bobtail.info.collect;

import com.meta.android.bobtail.net.http.Listener;
import com.meta.android.bobtail.info.InfoCollector;
import com.meta.android.bobtail.util.LogUtil2;
import com.meta.android.bobtail.util.NetworkUtil2;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetInfo extends InfoCollector implements Listener {

    /**
     * Stores whatever integer code NetworkUtil2.getNetworkType returns; its values are defined
     * there.
     */
    private int networkState;
    private String telOperator;
    private String telOperatorName;
    private String ipAddress;
    private String macAddress;

    @Override
    protected void collect() {
        setNetworkState(NetworkUtil2.getNetworkType());
        setTelOperator(NetworkUtil2.getOperatorCode());
        setTelOperatorName(NetworkUtil2.getOperatorName());
        setIpAddress(NetworkUtil2.getIpAddress(true));
        setMacAddress(NetworkUtil2.getMacAddress());
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            // networkState is an int and is written as a number in every case; the string fields
            // that NetworkUtil2 leaves null are dropped, because JSONObject.put removes a key
            // whose value is null.
            json.put("networkState", networkState);
            json.put("telOperator", telOperator);
            json.put("telOperatorName", telOperatorName);
            json.put("ipAddress", ipAddress);
            json.put("macAddress", macAddress);
        } catch (JSONException e) {
            // On a JSONException the keys written so far are kept and the partial object is still
            // returned.
            LogUtil2.log(new Object[]{"NetInfo transact err", e});
        }
        return json.toString();
    }

    public void setNetworkState(int networkState) {
        this.networkState = networkState;
    }

    public void setTelOperator(String telOperator) {
        this.telOperator = telOperator;
    }

    public void setTelOperatorName(String telOperatorName) {
        this.telOperatorName = telOperatorName;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }
}
