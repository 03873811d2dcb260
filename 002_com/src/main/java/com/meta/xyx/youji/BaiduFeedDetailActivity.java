/*
 * A screen that only shows the activity_baidu_feed_detail layout and does no further setup of its
 * own.
 */
package com.meta.xyx.youji;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.meta.xyx.R;

public class BaiduFeedDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_feed_detail);
    }
}
