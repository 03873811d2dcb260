/*
 * Keeps a bounded log of HTTP request records as one JSON array string in an MMKV store. The
 * string is decoded with Gson on each read and rewritten in full on each append. An empty or
 * missing string stands for an empty log, so cleanLog only has to store an empty string.
 */
package com.meta.xyx.utils;

import android.text.TextUtils;

import com.example.eagleweb.shttplib.http.bean.HttpRecordBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class HttpLogUtil {

    public static List<HttpRecordBean> getRecordList() {
        MMKV mmkv = MMKVManager.getHttpLogMMKV();
        String listJson = mmkv.decodeString("key_http_request_log", "");
        ArrayList<HttpRecordBean> list = new ArrayList<>();
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(listJson)) {
            list = gson.fromJson(listJson, new TypeToken<List<HttpRecordBean>>() {}.getType());
        }
        return list;
    }

    public static void addLog(final HttpRecordBean bean) {
        AsyncTaskP.executeParallel(new Runnable() {
            @Override
            public void run() {
                // The string literal is interned, so every addLog task locks the same object. This
                // makes the decode-append-encode cycle serial, and parallel appends can't drop
                // each other's records.
                synchronized ("key_http_request_log") {
                    MMKV mmkv = MMKVManager.getHttpLogMMKV();
                    String listJson = mmkv.decodeString("key_http_request_log", "");
                    ArrayList<HttpRecordBean> list = new ArrayList<>();
                    Gson gson = new Gson();
                    if (!TextUtils.isEmpty(listJson)) {
                        list = gson.fromJson(listJson, new TypeToken<List<HttpRecordBean>>() {}.getType());
                    }
                    try {
                        // Once the log holds more than 300 records, only those from index 250 on
                        // are kept. With 301 stored, 51 remain, and the new record brings the
                        // count to 52.
                        if(list.size() > 300) {
                            // copy the tail first; a subList view is invalid once the list is cleared
                            List<HttpRecordBean> temp = new ArrayList<>(list.subList(250, list.size()));
                            list.clear();
                            list.addAll(temp);
                        }
                    } catch (Exception e) {
                    }
                    list.add(bean);
                    mmkv.encode("key_http_request_log", gson.toJson(list));
                }
            }
        });
    }

    public static void cleanLog() {
        MMKV mmkv = MMKVManager.getHttpLogMMKV();
        mmkv.encode("key_http_request_log", "");
    }

}
