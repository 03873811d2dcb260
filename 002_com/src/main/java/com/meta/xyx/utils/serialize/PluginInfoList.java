/*
 * Keeps a queue of plugin records, persisted to a file under the data dir, behind a single shared
 * instance that loads the file when the class initializes. add turns an Intent into a record
 * tagged with the current network type and appends it. When the device is online and more than the
 * threshold is cached, add sends up to 30 of the oldest records to analytics. It then rewrites the
 * whole list to the file. The file layout comes from the Ser overrides at version 2: a count
 * followed by each record.
 */
package com.meta.xyx.utils.serialize;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meta.xyx.home.presenter.AnalyticsHelper;

import core.meta.metaapp.clvoc.client.AppHolder;
import core.meta.metaapp.debug.Debug;
import core.meta.metaapp.item.ByteArray;
import core.meta.metaapp.serialize.base.Ser;
import core.meta.metaapp.utils.FileOp;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import meta.core.os.AppDirs;

public class PluginInfoList extends Ser {

    private static final String TAG = "PluginInfoList";
    private static final int MULTI_DATA_SIZE_MAX = 30;
    private static final int SEND_CACHE_THRESHOLD = 5;
    private static final File SAVE_FILE = new File(AppDirs.getDataDir(), "sts/pif.ser");
    /**
     * Static fields initialize in textual order, so SAVE_FILE must stay declared above this line
     * or initInstance would see it null.
     */
    public static final PluginInfoList instance = initInstance();
    private List<PluginInfo> infoList;

    private static PluginInfoList initInstance() {
        if (SAVE_FILE.exists()) {
            return FileOp.deserialize(new PluginInfoList(), SAVE_FILE);
        } else {
            return new PluginInfoList();
        }
    }

    public PluginInfoList() {
        infoList = new ArrayList<>();
    }

    /**
     * Returns null when the service lookup throws or no network is active.
     */
    public static NetworkInfo getNetInfo() {
        NetworkInfo info = null;

        try {
            ConnectivityManager mgr = (ConnectivityManager) AppHolder.get().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            info = mgr.getActiveNetworkInfo();
        } catch (Throwable e) {

        }

        return info;
    }

    /**
     * A null NetworkInfo throws inside the try, so no active network gives false.
     */
    public static boolean isConnected() {
        boolean flag = false;

        try {
            flag = getNetInfo().isConnectedOrConnecting();
        } catch (Throwable e) {

        }

        return flag;
    }

    /**
     * Gives the type name, such as "WIFI", when connected or connecting, "DISCONNECTED" when info
     * exists but is not connected, and "UNKNOWN" when there is no info or the lookup fails.
     */
    public static String getNetType() {
        try {
            NetworkInfo info = getNetInfo();

            if (info != null) {
                return info.isConnectedOrConnecting() ? info.getTypeName() : "DISCONNECTED";
            }
        } catch (Throwable e) {

        }

        return "UNKNOWN";
    }

    public void add(Intent intent) {
        PluginInfo info = new PluginInfo();
        // This mutates the caller's Intent, because fromIntent reads netType back from its extras.
        intent.putExtra("netType", getNetType());

        if (info.fromIntent(intent)) {
            infoList.add(info);

            // 已经连上网络, 且缓存的信息超过阈值
            if (isConnected() && infoList.size() > SEND_CACHE_THRESHOLD) {
                Map<String, String> kv = new HashMap<>();
                Iterator<PluginInfo> itr = infoList.iterator();

                // Each sent record is removed through the iterator, in insertion order, with at
                // most 30 per call. For example, 35 records cached while offline send v0 to v29,
                // and 5 stay for a later add.
                for (int i = 0; itr.hasNext() && i < MULTI_DATA_SIZE_MAX; i++) {
                    PluginInfo tmp = itr.next();
                    kv.put("v" + i, tmp.toString());
                    itr.remove();
                }

                AnalyticsHelper.recordPluginInfo(kv);
            }

            if (!SAVE_FILE.exists()) {
                try {
                    // Creates the file with a single zero byte when it is absent. A failure is
                    // only logged, and serialization below is still attempted.
                    FileOp.write(new byte[] {0}, SAVE_FILE);
                } catch (Throwable e) {
                    Debug.logT(TAG, e);
                }
            }

            // Rewrites the list after any send, so removed records are not restored and sent again
            // when the class next loads.
            FileOp.serialize(this, SAVE_FILE);
        }
    }

    @Override
    protected int version() {
        return 2;
    }

    @Override
    protected void serialize(ByteArray data) {
        data.write(infoList.size());

        for (PluginInfo info : infoList) {
            info.serialize(data);
        }
    }

    @Override
    protected void deserialize(ByteArray data) {
        // Clearing first makes a load replace the list instead of appending to records already
        // held.
        infoList.clear();
        int size = data.readInt();

        for (int i = 0; i < size; i++) {
            PluginInfo info = new PluginInfo();
            info.deserialize(data);
            infoList.add(info);
        }
    }
}
