/*
 * Binds the views of a YoujiActivity layout to that activity's fields and routes clicks on
 * thirteen of those views to the activity's single onViewClicked method. The constructor looks up
 * each view by id in a root view. It checks the view's type, stores it on the activity and, for
 * clickable views, keeps its own reference and attaches a debouncing click listener. unbind
 * reverses this: it clears the activity's fields, then detaches every listener it attached, and
 * refuses to run twice. Every public method first asks PatchProxy whether it should dispatch the
 * call elsewhere, and returns early if so.
 */
package com.meta.xyx.youji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.newhome.marquee.MarqueeView;
import com.meta.xyx.scratchers.view.LoginNextViewInLuckyFragment;
import com.meta.xyx.utils.view.CountDownTextView;
import com.meta.xyx.utils.view.NonSwipeableViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Between a successful constructor call and the first unbind, target is non-null and each of the
 * thirteen view fields holds the exact view whose listener this object set.
 */
public class YoujiActivity_ViewBinding implements Unbinder {
    /**
     * Read by the PatchProxy check in unbind only; each anonymous listener below declares its own
     * static field with the same name, which shadows this one inside its doClick.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cleared by unbind, and that null is how a second unbind call is detected and rejected.
     */
    private YoujiActivity target;
    /**
     * These thirteen fields keep the clickable views privately because unbind nulls the activity's
     * copies before it detaches listeners, so the activity fields cannot be used for that step.
     */
    private View viewIncludePersonalIcon;
    private View viewIncludeRedPacketIcon;
    private View viewLinHomeTabYouji;
    private View viewIncludeLinWallet;
    private View viewIncludeIvMainBarSearch;
    private View viewIncludeIvMainBarMsg;
    private View viewIncludeRedPacketRl;
    private View viewLinHomeTabLucky;
    private View viewLinHomeTabLibrary;
    private View viewLinHomeTabMe;
    private View viewLinHomeTabBattle2;
    private View viewLinHomeTabTask;
    private View viewRlHomeParentTabTask;

    @UiThread
    public YoujiActivity_ViewBinding(YoujiActivity youjiActivity) {
        // Uses the window's decor view as the lookup root, so the activity's content layout must
        // already be set; otherwise the first required lookup below throws.
        this(youjiActivity, youjiActivity.getWindow().getDecorView());
    }

    @UiThread
    public YoujiActivity_ViewBinding(final YoujiActivity youjiActivity, View view) {
        this.target = youjiActivity;
        // Bound as a plain View with no type check, so any view class under this id is accepted;
        // the same holds for view_shadow and view_space below.
        youjiActivity.include_toolbar = Utils.findRequiredView(view, R.id.include_toolbar, "field 'include_toolbar'");
        youjiActivity.mRLRoot = Utils.findRequiredViewAsType(view, R.id.rl_root, "field 'mRLRoot'", RelativeLayout.class);
        // Clickable views follow one pattern: find once, cast into the activity field, keep the
        // raw view here, then attach a listener; the description string names both the field and
        // the method so a failed lookup reports both.
        View findRequiredView = Utils.findRequiredView(view, R.id.include_personal_icon, "field 'personalIcon' and method 'onViewClicked'");
        // castView is given the view already found rather than a second lookup, so the stored
        // field and the view that gets the listener are the same object.
        youjiActivity.personalIcon = Utils.castView(findRequiredView, R.id.include_personal_icon, "field 'personalIcon'", CircleImageView.class);
        this.viewIncludePersonalIcon = findRequiredView;
        // DebouncingOnClickListener calls doClick on a click and ignores further clicks until its
        // posted re-enable runs on the main thread, so rapid double taps reach onViewClicked once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            // Shadows the outer class's field of the same name, so this listener's PatchProxy
            // check reads its own static field, not the binding's.
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View view) {
                // When PatchProxy reports support, the same arguments and constant go to
                // accessDispatchVoid and the direct call below is skipped; each listener here
                // passes its own distinct constant to both calls.
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 14439, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 14439, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // The clicked view is forwarded unchanged, so the activity's one handler receives
                // whichever of the thirteen bound views fired.
                youjiActivity.onViewClicked(view);
            }
        });
        // The icon and the red-packet container bound further down both get listeners, so a tap on
        // either reaches onViewClicked with a different view.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.include_red_packet_icon, "field 'redPacketIcon' and method 'onViewClicked'");
        youjiActivity.redPacketIcon = Utils.castView(findRequiredView2, R.id.include_red_packet_icon, "field 'redPacketIcon'", ImageView.class);
        this.viewIncludeRedPacketIcon = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 14444, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 14444, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                youjiActivity.onViewClicked(view);
            }
        });
        // Neither the animated icon nor the countdown text gets a listener of its own; they are
        // only stored for the activity to update.
        youjiActivity.redPacketIconGif = Utils.findRequiredViewAsType(view, R.id.include_red_packet_icon_gif, "field 'redPacketIconGif'", ImageView.class);
        youjiActivity.tvRedPacket = Utils.findRequiredViewAsType(view, R.id.include_red_packet_text, "field 'tvRedPacket'", CountDownTextView.class);
        // The pager must be a NonSwipeableViewPager or a subclass; a plain ViewPager under this id
        // fails the type check.
        youjiActivity.viewpager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'viewpager'", NonSwipeableViewPager.class);
        youjiActivity.tv_gold = Utils.findRequiredViewAsType(view, R.id.include_tv_main_bar_gold_num, "field 'tv_gold'", TextView.class);
        youjiActivity.tv_money = Utils.findRequiredViewAsType(view, R.id.include_tv_main_bar_money, "field 'tv_money'", TextView.class);
        youjiActivity.withdraw_tv = Utils.findRequiredViewAsType(view, R.id.withdraw_tv, "field 'withdraw_tv'", TextView.class);
        // First of the bottom-tab containers to get a listener; the tab icons and labels bound
        // after it are stored without listeners.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.lin_home_tab_youji, "field 'lin_home_tab_youji' and method 'onViewClicked'");
        youjiActivity.lin_home_tab_youji = Utils.castView(findRequiredView3, R.id.lin_home_tab_youji, "field 'lin_home_tab_youji'", LinearLayout.class);
        this.viewLinHomeTabYouji = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 14445, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 14445, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                youjiActivity.onViewClicked(view);
            }
        });
        // Icon and label views for several tabs are stored here together, before some of their
        // containers are bound; the order does not matter, because each lookup only needs the id
        // to exist in the root view.
        youjiActivity.iv_home_tab_youji = Utils.findRequiredViewAsType(view, R.id.iv_home_tab_youji, "field 'iv_home_tab_youji'", ImageView.class);
        youjiActivity.iv_home_tab_battle2 = Utils.findRequiredViewAsType(view, R.id.iv_home_tab_battle2, "field 'iv_home_tab_battle2'", ImageView.class);
        youjiActivity.iv_youji_red_dot = Utils.findRequiredViewAsType(view, R.id.iv_youji_red_dot, "field 'iv_youji_red_dot'", ImageView.class);
        youjiActivity.tv_home_tab_youji = Utils.findRequiredViewAsType(view, R.id.tv_home_tab_youji, "field 'tv_home_tab_youji'", TextView.class);
        youjiActivity.tv_home_tab_battle2 = Utils.findRequiredViewAsType(view, R.id.tv_home_tab_battle2, "field 'tv_home_tab_battle2'", TextView.class);
        youjiActivity.iv_home_tab_task = Utils.findRequiredViewAsType(view, R.id.iv_home_tab_task, "field 'iv_home_tab_task'", ImageView.class);
        youjiActivity.tv_home_tab_task = Utils.findRequiredViewAsType(view, R.id.tv_home_tab_task, "field 'tv_home_tab_task'", TextView.class);
        youjiActivity.iv_home_tab_lucky = Utils.findRequiredViewAsType(view, R.id.iv_home_tab_lucky, "field 'iv_home_tab_lucky'", ImageView.class);
        youjiActivity.tv_home_tab_lucky = Utils.findRequiredViewAsType(view, R.id.tv_home_tab_lucky, "field 'tv_home_tab_lucky'", TextView.class);
        youjiActivity.iv_home_tab_library = Utils.findRequiredViewAsType(view, R.id.iv_home_tab_library, "field 'iv_home_tab_library'", ImageView.class);
        youjiActivity.tv_home_tab_library = Utils.findRequiredViewAsType(view, R.id.tv_home_tab_library, "field 'tv_home_tab_library'", TextView.class);
        // The MarqueeView field is bound from the marginView id, and the field name and the id
        // differ, so a search by one will not find the other.
        youjiActivity.mMarqueeView = Utils.findRequiredViewAsType(view, R.id.marginView, "field 'mMarqueeView'", MarqueeView.class);
        youjiActivity.marqueeArea = Utils.findRequiredViewAsType(view, R.id.ll_bg, "field 'marqueeArea'", LinearLayout.class);
        youjiActivity.fl_toolbar = Utils.findRequiredViewAsType(view, R.id.fl_toolbar, "field 'fl_toolbar'", FrameLayout.class);
        // Wallet, search and message entries in the top bar all feed the same handler as the tabs.
        View findRequiredView4 = Utils.findRequiredView(view, R.id.include_lin_wallet, "field 'include_lin_wallet' and method 'onViewClicked'");
        youjiActivity.include_lin_wallet = Utils.castView(findRequiredView4, R.id.include_lin_wallet, "field 'include_lin_wallet'", LinearLayout.class);
        this.viewIncludeLinWallet = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 14446, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 14446, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                youjiActivity.onViewClicked(view);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.include_iv_main_bar_search, "field 'searchIcon' and method 'onViewClicked'");
        youjiActivity.searchIcon = Utils.castView(findRequiredView5, R.id.include_iv_main_bar_search, "field 'searchIcon'", ImageView.class);
        this.viewIncludeIvMainBarSearch = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 14447, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 14447, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                youjiActivity.onViewClicked(view);
            }
        });
        View findRequiredView6 = Utils.findRequiredView(view, R.id.include_iv_main_bar_msg, "field 'msgIcon' and method 'onViewClicked'");
        youjiActivity.msgIcon = Utils.castView(findRequiredView6, R.id.include_iv_main_bar_msg, "field 'msgIcon'", ImageView.class);
        this.viewIncludeIvMainBarMsg = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 14448, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 14448, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                youjiActivity.onViewClicked(view);
            }
        });
        // The field ll_home_tab reads the home_tab id; the name differs from the id here as well.
        youjiActivity.ll_home_tab = Utils.findRequiredViewAsType(view, R.id.home_tab, "field 'll_home_tab'", LinearLayout.class);
        youjiActivity.view_shadow = Utils.findRequiredView(view, R.id.view_shadow, "field 'view_shadow'");
        youjiActivity.includeIvMainBarGold = Utils.findRequiredViewAsType(view, R.id.include_iv_main_bar_gold, "field 'includeIvMainBarGold'", ImageView.class);
        youjiActivity.includeIvMainBarMoneyIcon = Utils.findRequiredViewAsType(view, R.id.include_iv_main_bar_money_icon, "field 'includeIvMainBarMoneyIcon'", ImageView.class);
        // Second clickable red-packet view; see the icon binding above for how the two taps
        // differ.
        View findRequiredView7 = Utils.findRequiredView(view, R.id.include_red_packet_rl, "field 'includeRedPacketRl' and method 'onViewClicked'");
        youjiActivity.includeRedPacketRl = Utils.castView(findRequiredView7, R.id.include_red_packet_rl, "field 'includeRedPacketRl'", RelativeLayout.class);
        this.viewIncludeRedPacketRl = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 14449, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 14449, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                youjiActivity.onViewClicked(view);
            }
        });
        youjiActivity.ivIcon = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        youjiActivity.llTop = Utils.findRequiredViewAsType(view, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        // Lucky and library tab containers; their icons and labels were stored earlier without
        // listeners.
        View findRequiredView8 = Utils.findRequiredView(view, R.id.lin_home_tab_lucky, "field 'linHomeTabLucky' and method 'onViewClicked'");
        youjiActivity.linHomeTabLucky = Utils.castView(findRequiredView8, R.id.lin_home_tab_lucky, "field 'linHomeTabLucky'", LinearLayout.class);
        this.viewLinHomeTabLucky = findRequiredView8;
        findRequiredView8.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 14450, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 14450, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                youjiActivity.onViewClicked(view);
            }
        });
        View findRequiredView9 = Utils.findRequiredView(view, R.id.lin_home_tab_library, "field 'linHomeTabLibrary' and method 'onViewClicked'");
        youjiActivity.linHomeTabLibrary = Utils.castView(findRequiredView9, R.id.lin_home_tab_library, "field 'linHomeTabLibrary'", LinearLayout.class);
        this.viewLinHomeTabLibrary = findRequiredView9;
        findRequiredView9.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 14451, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 14451, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                youjiActivity.onViewClicked(view);
            }
        });
        // The me tab's icon and label are stored before its container below; as with the others,
        // only the container receives clicks.
        youjiActivity.ivHomeTabMe = Utils.findRequiredViewAsType(view, R.id.iv_home_tab_me, "field 'ivHomeTabMe'", ImageView.class);
        youjiActivity.tvHomeTabMe = Utils.findRequiredViewAsType(view, R.id.tv_home_tab_me, "field 'tvHomeTabMe'", TextView.class);
        View findRequiredView10 = Utils.findRequiredView(view, R.id.lin_home_tab_me, "field 'linHomeTabMe' and method 'onViewClicked'");
        youjiActivity.linHomeTabMe = Utils.castView(findRequiredView10, R.id.lin_home_tab_me, "field 'linHomeTabMe'", LinearLayout.class);
        this.viewLinHomeTabMe = findRequiredView10;
        findRequiredView10.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 14440, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 14440, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                youjiActivity.onViewClicked(view);
            }
        });
        // The battle2 container gets a listener; its icon and label were stored near the top of
        // this method.
        View findRequiredView11 = Utils.findRequiredView(view, R.id.lin_home_tab_battle2, "field 'linHomeTabBattle2' and method 'onViewClicked'");
        youjiActivity.linHomeTabBattle2 = Utils.castView(findRequiredView11, R.id.lin_home_tab_battle2, "field 'linHomeTabBattle2'", LinearLayout.class);
        this.viewLinHomeTabBattle2 = findRequiredView11;
        findRequiredView11.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 14441, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 14441, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                youjiActivity.onViewClicked(view);
            }
        });
        // Stored as a plain View, so any view class is accepted under this id.
        youjiActivity.view_space = Utils.findRequiredView(view, R.id.view_space, "field 'view_space'");
        youjiActivity.relative_index_bottom_view = Utils.findRequiredViewAsType(view, R.id.relative_index_bottom_view, "field 'relative_index_bottom_view'", RelativeLayout.class);
        // Requires the custom LoginNextViewInLuckyFragment class under this id; any other view
        // class fails the cast.
        youjiActivity.view_login_next_view = Utils.findRequiredViewAsType(view, R.id.view_login_next_view, "field 'view_login_next_view'", LoginNextViewInLuckyFragment.class);
        // Cast to RelativeLayout despite the fl prefix, so the layout must declare a
        // RelativeLayout or a subclass under this id.
        youjiActivity.fl_new_signup_bottom_view = Utils.findRequiredViewAsType(view, R.id.fl_new_signup_bottom_view, "field 'fl_new_signup_bottom_view'", RelativeLayout.class);
        // The task tab container and its parent RelativeLayout bound next both get listeners, so
        // the view passed to onViewClicked differs depending on which one takes the touch.
        View findRequiredView12 = Utils.findRequiredView(view, R.id.lin_home_tab_task, "field 'lin_home_tab_task' and method 'onViewClicked'");
        youjiActivity.lin_home_tab_task = Utils.castView(findRequiredView12, R.id.lin_home_tab_task, "field 'lin_home_tab_task'", LinearLayout.class);
        this.viewLinHomeTabTask = findRequiredView12;
        findRequiredView12.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 14442, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 14442, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                youjiActivity.onViewClicked(view);
            }
        });
        // Last clickable binding; after this the constructor has attached all thirteen listeners
        // and filled every private view field.
        View findRequiredView13 = Utils.findRequiredView(view, R.id.rl_home_parent_tab_task, "field 'rl_home_parent_tab_task' and method 'onViewClicked'");
        youjiActivity.rl_home_parent_tab_task = Utils.castView(findRequiredView13, R.id.rl_home_parent_tab_task, "field 'rl_home_parent_tab_task'", RelativeLayout.class);
        this.viewRlHomeParentTabTask = findRequiredView13;
        findRequiredView13.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 14443, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 14443, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                youjiActivity.onViewClicked(view);
            }
        });
    }

    @CallSuper
    public void unbind() {
        // When PatchProxy reports support, it dispatches with an empty argument array and null
        // parameter types, and none of the clearing below runs.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14438, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 14438, null, Void.TYPE);
            return;
        }
        YoujiActivity youjiActivity = this.target;
        // A second call, or a call after a patched dispatch cleared target, fails here instead of
        // hitting null view fields further down.
        if (youjiActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before any other work so a repeated call is rejected even if a later step
        // throws.
        this.target = null;
        // Each bound activity field is set to null, including the icons and labels that never had
        // listeners, so the activity no longer holds views through this binding.
        youjiActivity.include_toolbar = null;
        youjiActivity.mRLRoot = null;
        youjiActivity.personalIcon = null;
        youjiActivity.redPacketIcon = null;
        youjiActivity.redPacketIconGif = null;
        youjiActivity.tvRedPacket = null;
        youjiActivity.viewpager = null;
        youjiActivity.tv_gold = null;
        youjiActivity.tv_money = null;
        youjiActivity.withdraw_tv = null;
        youjiActivity.lin_home_tab_youji = null;
        youjiActivity.iv_home_tab_youji = null;
        youjiActivity.iv_home_tab_battle2 = null;
        youjiActivity.iv_youji_red_dot = null;
        youjiActivity.tv_home_tab_youji = null;
        youjiActivity.tv_home_tab_battle2 = null;
        youjiActivity.iv_home_tab_task = null;
        youjiActivity.tv_home_tab_task = null;
        youjiActivity.iv_home_tab_lucky = null;
        youjiActivity.tv_home_tab_lucky = null;
        youjiActivity.iv_home_tab_library = null;
        youjiActivity.tv_home_tab_library = null;
        youjiActivity.mMarqueeView = null;
        youjiActivity.marqueeArea = null;
        youjiActivity.fl_toolbar = null;
        youjiActivity.include_lin_wallet = null;
        youjiActivity.searchIcon = null;
        youjiActivity.msgIcon = null;
        youjiActivity.ll_home_tab = null;
        youjiActivity.view_shadow = null;
        youjiActivity.includeIvMainBarGold = null;
        youjiActivity.includeIvMainBarMoneyIcon = null;
        youjiActivity.includeRedPacketRl = null;
        youjiActivity.ivIcon = null;
        youjiActivity.llTop = null;
        youjiActivity.linHomeTabLucky = null;
        youjiActivity.linHomeTabLibrary = null;
        youjiActivity.ivHomeTabMe = null;
        youjiActivity.tvHomeTabMe = null;
        youjiActivity.linHomeTabMe = null;
        youjiActivity.linHomeTabBattle2 = null;
        youjiActivity.view_space = null;
        youjiActivity.relative_index_bottom_view = null;
        youjiActivity.view_login_next_view = null;
        youjiActivity.fl_new_signup_bottom_view = null;
        youjiActivity.lin_home_tab_task = null;
        youjiActivity.rl_home_parent_tab_task = null;
        // Each listener is an anonymous class that captures the activity, so detaching it stops
        // the view from keeping the activity reachable; the private reference is nulled after its
        // listener is removed.
        this.viewIncludePersonalIcon.setOnClickListener(null);
        this.viewIncludePersonalIcon = null;
        this.viewIncludeRedPacketIcon.setOnClickListener(null);
        this.viewIncludeRedPacketIcon = null;
        this.viewLinHomeTabYouji.setOnClickListener(null);
        this.viewLinHomeTabYouji = null;
        this.viewIncludeLinWallet.setOnClickListener(null);
        this.viewIncludeLinWallet = null;
        this.viewIncludeIvMainBarSearch.setOnClickListener(null);
        this.viewIncludeIvMainBarSearch = null;
        this.viewIncludeIvMainBarMsg.setOnClickListener(null);
        this.viewIncludeIvMainBarMsg = null;
        this.viewIncludeRedPacketRl.setOnClickListener(null);
        this.viewIncludeRedPacketRl = null;
        this.viewLinHomeTabLucky.setOnClickListener(null);
        this.viewLinHomeTabLucky = null;
        this.viewLinHomeTabLibrary.setOnClickListener(null);
        this.viewLinHomeTabLibrary = null;
        this.viewLinHomeTabMe.setOnClickListener(null);
        this.viewLinHomeTabMe = null;
        this.viewLinHomeTabBattle2.setOnClickListener(null);
        this.viewLinHomeTabBattle2 = null;
        this.viewLinHomeTabTask.setOnClickListener(null);
        this.viewLinHomeTabTask = null;
        // The parent task container is handled last, matching the order in which the constructor
        // attached its listener.
        this.viewRlHomeParentTabTask.setOnClickListener(null);
        this.viewRlHomeParentTabTask = null;
    }
}
