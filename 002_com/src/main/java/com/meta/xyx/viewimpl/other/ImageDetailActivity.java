package com.meta.xyx.viewimpl.other;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.meta.xyx.R;
import com.meta.xyx.adapter.ImageDetailAdapter;
import com.meta.xyx.base.BaseActivity;

import java.util.ArrayList;

/**
 * Screenshots full screen ("imgs"), starting at "position"; a tap closes it.
 */
public class ImageDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail);
        ArrayList<String> images = getIntent().getStringArrayListExtra("imgs");
        ViewPager pager = findViewById(R.id.vp_image_detail);
        pager.setAdapter(new ImageDetailAdapter(this, images));
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    @Override
    protected String setActName() {
        return "图片详情";
    }
}
