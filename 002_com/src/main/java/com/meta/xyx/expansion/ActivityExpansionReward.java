/*
 * A two-page screen showing last-week and this-week rewards, with a tab row and a sliding
 * indicator. onCreate binds the views with ButterKnife, runs initView, then initData, and sends a
 * show analytics event. initView places the indicator and registers a page listener that moves it
 * and restyles the two tab labels as the pager scrolls. initData builds one
 * FragmentExpansionReward per week and opens the page named by an intent extra. Tab clicks switch
 * pages, and onDestroy releases the ButterKnife binding.
 */
package com.meta.xyx.expansion;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.analytics.core.Analytics;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.expansion.adapter.ExpansionViewPagerAdapter;
import com.meta.xyx.expansion.fragment.FragmentExpansionReward;

import java.util.ArrayList;
import java.util.List;

public class ActivityExpansionReward extends BaseActivity {

    /**
     * Intent extra key that picks the starting page. TYPE_INTEM_LAST (0) and TYPE_INTEM_THIS (1)
     * are used directly as ViewPager indices.
     */
    public static final String TYPE_INTEM = "expansion_reward_type_item";
    public static final int TYPE_INTEM_LAST = 0;
    public static final int TYPE_INTEM_THIS = 1;
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.tv_tab_last_week)
    TextView tv_tab_last_week;

    @BindView(R.id.tv_tab_this_week)
    TextView tv_tab_this_week;

    @BindView(R.id.view_tag_indicator)
    View view_tag_indicator;

    @BindView(R.id.vp_expansion_reward)
    ViewPager vp_expansion_reward;
    private Unbinder unbinder;
    /**
     * Cached in initView so the page listener can compute the indicator position without querying
     * display metrics on every scroll.
     */
    private int screenWidth;

    @Override
    public String setActName() {
        return "activity:扩品类领奖页面";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3077, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3077, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expansion_reward);
        // Binding must happen before initView and initData, since both use the @BindView fields.
        unbinder = ButterKnife.bind(this);
        // initView runs first, so the page listener is already attached when initData sets the
        // adapter and current page.
        initView();
        initData();
        Analytics.kind("event_expansion_reward_show")
                .send();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3078, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 3078, null, Void.TYPE);
            return;
        }
        int indicatorWidth;
        final int leftMargin;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Converts 30dp to pixels, for example 90px at a density of 3.
        indicatorWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                getResources().getDisplayMetrics());
        // Example: a 1080px screen with a 90px indicator gives 1080/8 - 90/4 = 135 - 22 = 113px,
        // using integer division.
        leftMargin = screenWidth / 8 - indicatorWidth / 4;
        // The cast assumes the indicator's parent is a LinearLayout. Otherwise the cast throws.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view_tag_indicator
                .getLayoutParams();
        params.leftMargin = leftMargin;

        vp_expansion_reward.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (PatchProxy.isSupport(new Object[]{position, positionOffset, positionOffsetPixels}, this, changeQuickRedirect, false, 3082, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{position, positionOffset, positionOffsetPixels}, this, changeQuickRedirect, false, 3082, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // Once the pager settles on page 1, the offset is 0. Forcing it to 1 keeps the
                // indicator on the second tab instead of snapping back to the first.
                if (position == 1 && positionOffset == 0) {
                    positionOffset = 1;
                }

                // Position is not in this formula, so only pages 0 and 1 are handled. On a 1080px
                // screen, page 0 gives 0 + 113 = 113 and page 1 gives 540 + 113 = 653.
                view_tag_indicator.setTranslationX(screenWidth * positionOffset / 2 + leftMargin);
                // The halfway point decides which tab is bold. Up to 0.5, the last-week tab takes
                // the other tab's non-black color and bold type, and the this-week tab turns black
                // and regular. Past 0.5, the roles swap.
                if (positionOffset <= 0.5) {
                    if (tv_tab_this_week.getCurrentTextColor() != Color.BLACK) {
                        tv_tab_last_week.setTextColor(tv_tab_this_week.getTextColors());
                    }
                    tv_tab_this_week.setTextColor(Color.BLACK);
                    tv_tab_this_week.setTypeface(Typeface.DEFAULT);
                    tv_tab_last_week.setTypeface(Typeface.DEFAULT_BOLD);

                } else {
                    if (tv_tab_last_week.getCurrentTextColor() != Color.BLACK) {
                        tv_tab_this_week.setTextColor(tv_tab_last_week.getTextColors());
                    }
                    tv_tab_last_week.setTextColor(Color.BLACK);
                    tv_tab_last_week.setTypeface(Typeface.DEFAULT);
                    tv_tab_this_week.setTypeface(Typeface.DEFAULT_BOLD);

                }
            }
        });
    }

    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3079, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 3079, null, Void.TYPE);
            return;
        }
        // With no extra in the intent, the screen opens on page 0, last week.
        int intem = getIntent().getIntExtra(TYPE_INTEM, TYPE_INTEM_LAST);
        List<Fragment> fragments = new ArrayList<>();
        // The list order defines the page indices that the TYPE_INTEM constants and the tab clicks
        // rely on: last week is index 0 and this week is index 1.
        fragments.add(FragmentExpansionReward.create("expansion_type_last_week"));
        fragments.add(FragmentExpansionReward.create("expansion_type_this_week"));
        vp_expansion_reward.setAdapter(new ExpansionViewPagerAdapter(getSupportFragmentManager(), fragments));
        vp_expansion_reward.setCurrentItem(intem);
    }

    @OnClick({R.id.tv_tab_last_week, R.id.tv_tab_this_week, R.id.iv_expansion_toolbar_back})
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 3080, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 3080, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // A single handler serves all three bound views, told apart by id. The back icon closes
        // the activity.
        switch (view.getId()) {

            case R.id.tv_tab_last_week:
                vp_expansion_reward.setCurrentItem(0);
                break;
            case R.id.tv_tab_this_week:
                vp_expansion_reward.setCurrentItem(1);
                break;
            case R.id.iv_expansion_toolbar_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3081, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 3081, null, Void.TYPE);
            return;
        }
        super.onDestroy();
        // unbinder stays null if onCreate never reached ButterKnife.bind, and the check skips
        // unbinding in that case.
        if (unbinder != null) {
            unbinder.unbind();

        }
    }
}
