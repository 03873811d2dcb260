package com.meta.xyx.viewimpl.other;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.example.eagleweb.shttplib.http.bean.HttpRecordBean;
import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.adapter.HttpLogAdapter;
import com.meta.xyx.utils.HttpLogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 6, the HTTP log debug screen: it lists the logged requests, the newest first, and empties the log. */
@RunWith(RobolectricTestRunner.class)
public class HttpLogActivityTest {

    @Test
    public void listsTheLoggedRequestsNewestFirst() throws Exception {
        MyApp.mContext = RuntimeEnvironment.getApplication();
        HttpLogUtil.cleanLog();
        HttpLogUtil.addLog(new HttpRecordBean(200, "http://127.0.0.1/a", 5, "GET", "", 1));
        for (int i = 0; i < 100 && HttpLogUtil.getRecordList().isEmpty(); i++) {
            Thread.sleep(10);
        }
        HttpLogUtil.addLog(new HttpRecordBean(500, "http://127.0.0.1/b", 7, "POST", "", 2));
        for (int i = 0; i < 100 && HttpLogUtil.getRecordList().size() < 2; i++) {
            Thread.sleep(10);
        }
        HttpLogActivity screen = Robolectric.setupActivity(HttpLogActivity.class);
        HttpLogAdapter adapter = (HttpLogAdapter) ((RecyclerView) screen.findViewById(R.id.rv_list)).getAdapter();
        assertEquals(2, adapter.getItemCount());
        assertEquals("http://127.0.0.1/b", adapter.getData().get(0).getUrl());

        screen.cleanLog(null);
        assertEquals(0, HttpLogUtil.getRecordList().size());
    }
}
