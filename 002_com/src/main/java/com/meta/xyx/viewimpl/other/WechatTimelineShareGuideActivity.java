/*
 * Shows a guide screen whose only control, the bound close image, finishes the activity when
 * tapped.
 */
package com.meta.xyx.viewimpl.other;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;

public class WechatTimelineShareGuideActivity extends BaseActivity {

    @BindView(R.id.wx_share_guide_close)
    ImageView close;

    @Override
    public String setActName() {
        return "activity:微信朋友圈分享提示";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_timeline_share_guide);
        // Must follow setContentView: binding searches the inflated layout, and close stays null
        // until it runs.
        ButterKnife.bind(this);

        close.setOnClickListener(v -> finish());
    }
}
