/*
 * A full-screen screen with a red status-bar color that shows its layout and returns through
 * backThActivity when the left image button is tapped.
 */
package com.meta.xyx.redpacket;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;

public class RedPacketAssistActivity extends BaseActivity {

    @BindView(R.id.ib_left)
    ImageButton mIbLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent().putExtra("isFullScrren", true);
        applyKitKatTranslucencyWithColor(R.color.red_packet_ui_status_color);
        setContentView(R.layout.activity_red_packet_assist);
        // Binding must follow setContentView, since the views it looks up exist only after the
        // layout is inflated.
        ButterKnife.bind(this);
    }

    @Override
    public String setActName() {
        return "activity:抢红包界面";
    }


    @OnClick({R.id.ib_left})
    public void onViewClicked(View view) {
        // Only ib_left has a click binding, so this switch has a single case.
        switch (view.getId()) {
            case R.id.ib_left:
                backThActivity();
                break;
        }
    }
}
