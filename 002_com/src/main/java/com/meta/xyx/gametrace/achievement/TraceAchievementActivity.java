/*
 * Shows the achievements screen. It inflates the layout, binds the title, toolbar and pager
 * through ButterKnife, draws the title bold, and sends the toolbar's back arrow to backThActivity.
 */
package com.meta.xyx.gametrace.achievement;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;

public class TraceAchievementActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.achieve_viewpager)
    ViewPager mAchieveViewPager;

    @Override
    public String setActName() {
        return "游迹成就Activity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trace_acievement_layout);
        // Binding has to come after setContentView, because the generated binding searches the
        // window's decor view and throws if a required view is not there.
        ButterKnife.bind(this);
        mTvTitle.setText("成就");
        // Fake bold makes the paint draw thicker strokes, so no bold typeface is needed.
        mTvTitle.getPaint().setFakeBoldText(true);
        toolbar.setNavigationIcon(R.drawable.toolbar_back);
        toolbar.setBackgroundResource(R.drawable.public_selector);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow hands navigation to the base class rather than calling finish
                // directly.
                backThActivity();
            }
        });
    }

}
