/*
 * Shows a two-page message screen. onCreate inflates the layout, binds the views and styles the
 * toolbar with a back action. initView then builds a ViewPager over a notification fragment and an
 * activity fragment, and iniDate picks the starting page from the INDEX intent extra. Tapping a
 * tab label changes the page through onClick, while a page-change listener slides an indicator
 * view and recolours the labels as the pager scrolls. screenWidth and the local leftMargin, both
 * computed in initView, are shared with that listener, and every method first asks
 * PatchProxy.isSupport whether to hand the call to PatchProxy instead of running its own body.
 */
package com.meta.xyx.viewimpl.other.msgbox;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.getui.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.utils.IntentUtil;

import java.util.ArrayList;
import java.util.List;

public class InboxActivity extends BaseActivity {

    public static final String TAG = InboxActivity.class.getName();
    /**
     * Passed to PatchProxy.isSupport at the top of each method; when that check returns true the
     * method forwards its arguments through PatchProxy and returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(com.meta.xyx.R.id.tv_tab_notify)
    TextView tv_tab_notify;
    @BindView(com.meta.xyx.R.id.tv_tab_activity)
    TextView tv_tab_activity;
    @BindView(com.meta.xyx.R.id.view_tag_indicator)
    View view_tag_indicator;
    @BindView(com.meta.xyx.R.id.vp_msg_box)
    ViewPager vp_msg_box;
    /**
     * Pixel width of the display, stored by initView and read by the page listener to turn a
     * scroll offset into indicator movement.
     */
    private int screenWidth;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12834, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12834, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(com.meta.xyx.R.layout.activity_inbox);
        applyKitKatTranslucencyWithColor(com.meta.xyx.R.color.color_FBFBFB);
        // Binding must follow setContentView because the bound views are looked up in the inflated
        // layout, and it must precede every use of mToolbar, mTvTitle or the tab views below.
        ButterKnife.bind(this);

        mToolbar.setBackgroundColor(getResources().getColor(com.meta.xyx.R.color.white));
        mToolbar.setNavigationIcon(com.meta.xyx.R.drawable.target_back_arrow);
        mToolbar.setNavigationOnClickListener((v) -> {
            if (PatchProxy.isSupport(new Object[]{v}, InboxActivity.this, changeQuickRedirect, false, 12838, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{v}, InboxActivity.this, changeQuickRedirect, false, 12838, new Class[]{View.class}, Void.TYPE);
                return;
            }
            IntentUtil.backThActivity(InboxActivity.this);
        });
        // Replaces the white background set a few lines up, so only this later colour remains on
        // the toolbar.
        mToolbar.setBackgroundColor(Color.parseColor("#F8F8F8"));
        mTvTitle.setText("消息中心");
        mTvTitle.setTextColor(getResources().getColor(com.meta.xyx.R.color.defaultBlackFont));

        // initView must run before iniDate: it installs the adapter that setCurrentItem in iniDate
        // relies on, and it computes screenWidth for the page listener.
        initView();

        iniDate();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 12835, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{}, this, changeQuickRedirect, false, 12835, null, Void.TYPE);
            return;
        }

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        int indicatorWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 30, getResources()
                        .getDisplayMetrics());
        // Example: a 1080px-wide screen at density 3 gives an indicatorWidth of 90, so leftMargin
        // = 135 - 22 = 113. onPageScrolled adds the same value again as translation, so the
        // indicator starts 226px from the left. That is about the middle of the left half (270)
        // minus half the indicator (45).
        int leftMargin = (screenWidth / 8 - indicatorWidth / 4);
        ((LinearLayout.LayoutParams) view_tag_indicator.getLayoutParams()).leftMargin = leftMargin;
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new FragmentNotifyBox());
        fragments.add(new FragmentActivityBox());
        vp_msg_box.setAdapter(new MsgBoxViewPagerAdapter(getSupportFragmentManager(), fragments));
        vp_msg_box.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (PatchProxy.isSupport(new Object[]{new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)}, this, changeQuickRedirect, false, 12839, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)}, this, changeQuickRedirect, false, 12839, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // Once the pager settles on the second page, it reports position 1 with offset 0.
                // The translation below uses only the offset, so forcing it to 1 keeps the
                // indicator under the second tab instead of jumping back to the first.
                if (position == 1 && positionOffset == 0) {
                    positionOffset = 1;
                }
                // The indicator travels half the screen width between the two tabs
                view_tag_indicator.setTranslationX(screenWidth * positionOffset / 2.0F + leftMargin);
                // Up to the halfway point of a swipe the notification label carries the accent
                // colour; past it the accent moves to the activity label. A settled second page
                // counts as offset 1, so it highlights the activity label.
                if (positionOffset <= 0.5) {
                    tv_tab_activity.setTextColor(Color.BLACK);
                    tv_tab_notify.setTextColor(getResources().getColor(com.meta.xyx.R.color.colorAccent));
                } else {
                    tv_tab_notify.setTextColor(Color.BLACK);
                    tv_tab_activity.setTextColor(getResources().getColor(com.meta.xyx.R.color.colorAccent));
                }

            }
        });
    }


    @Override
    public boolean needShowFloatView() {
        return false;
    }

    private void iniDate() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 12836, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{}, this, changeQuickRedirect, false, 12836, null, Void.TYPE);
            return;
        }
        // Every opening of the inbox resets the campaign_show_new_flag preference to false,
        // whichever page is shown.
        SharedPrefUtil.saveBoolean(this, "campaign_show_new_flag", false);
        if (getIntent() != null) {
            // The default of 0 is never used because the extra is checked first. Index 0 is the
            // notification page and 1 the activity page, following the fragment order in initView.
            if (getIntent().hasExtra("INDEX")) {
                int index = getIntent().getIntExtra("INDEX", 0);
                vp_msg_box.setCurrentItem(index);
            }
        }
    }

    @OnClick({com.meta.xyx.R.id.tv_tab_notify, com.meta.xyx.R.id.tv_tab_activity})
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 12837, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 12837, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Page numbers match the order in which initView adds the fragments: notifications at 0,
        // activities at 1.
        switch (view.getId()) {
            case com.meta.xyx.R.id.tv_tab_notify:
                vp_msg_box.setCurrentItem(0);
                break;
            case com.meta.xyx.R.id.tv_tab_activity:
                vp_msg_box.setCurrentItem(1);
                break;
        }
    }

    /**
     * Returns the same text that onCreate puts in the toolbar title.
     */
    @Override
    public String setActName() {
        return "消息中心";
    }

}
