/*
 * Shows the settings screen: a toolbar with back navigation, a list of menu entries, a
 * notification-permission row and an update check. A youngsters-mode row is added when its feature
 * toggle is on. onCreate binds the views, sets up the youngsters row and fills the list from
 * itemList; tapping an entry records analytics for some titles and starts the entry's intent.
 * onResume refreshes the permission row each time the screen returns, and isClickPermission links
 * a tap on that row to the next resume. Youngsters mode changes arrive over EventBus on the main
 * thread and update the status text.
 */
package com.meta.xyx.viewimpl.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.Constants;
import com.meta.xyx.R;
import com.meta.xyx.adapter.SettingItemAdapter;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.settings.MenuEntry;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.utils.IntentUtil;
import com.meta.xyx.utils.OneClickUtil;
import com.meta.xyx.youngsters.event.YoungstersModeChangeEvent;
import com.meta.xyx.youngsters.router.YoungstersRouter;
import com.meta.xyx.youngsters.utils.YoungstersUtil;
import com.tencent.bugly.beta.Beta;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsActivity extends BaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.setting_go_permission)
    TextView mSettingPermission;
    @BindView(com.meta.getui.R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_setting_youngsters_status)
    TextView tvSettingYoungstersStatus;
    @BindView(R.id.cl_setting_youngsters)
    View clSettingYoungsters;
    @BindView(R.id.v_setting_youngsters_divider)
    View vSettingYoungstersDivider;
    /**
     * Holds the menu entries; the item-click handler reads them back by position, so the adapter's
     * order is the list order from itemList.
     */
    private SettingItemAdapter mSettingAdapter;
    /**
     * Set by goPermission before leaving for system settings and cleared by onResume once
     * notifications are found enabled, so the opened event is recorded at most once per tap.
     */
    private boolean isClickPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each method in this class first asks PatchProxy whether a redirect is installed for it;
        // if so the call is dispatched there and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12790, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12790, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Binding must come before initYoungsters and the title and toolbar setup, since those use
        // the bound fields.
        ButterKnife.bind(this);
        initYoungsters();
        mTvTitle.setText(R.string.menu_settings);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.target_back_arrow);
        mTvTitle.setTextColor(getResources().getColor(R.color.defaultBlackFont));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 12801, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 12801, new Class[]{View.class}, Void.TYPE);
                } else {
                    IntentUtil.backThActivity(SettingsActivity.this);
                }
            }
        });
        ListView listView = (ListView) findViewById(R.id.settings_listview);
        mSettingAdapter = new SettingItemAdapter(this);
        mSettingAdapter.updateItems(itemList());
        listView.setAdapter(mSettingAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (PatchProxy.isSupport(new Object[]{parent, view, position, id}, this, changeQuickRedirect, false, 12800, new Class[]{AdapterView.class, View.class, int.class, long.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{parent, view, position, id}, this, changeQuickRedirect, false, 12800, new Class[]{AdapterView.class, View.class, int.class, long.class}, Void.TYPE);
            } else {
                MenuEntry entry = (MenuEntry) mSettingAdapter.getItem(position);
                // Only the about and clear-storage titles record an analytics event; every tapped
                // entry then starts its intent if it has one.
                switch (entry.getTitle()) {
                    case R.string.menu_about:
                        AnalyticsHelper.recordEvent(Constants.DEFAULT_PACKAGE_NAME, "click_about_me");
                        break;
                    case R.string.menu_clear_storage:
                        AnalyticsHelper.recordEvent(Constants.DEFAULT_PACKAGE_NAME, "click_clean_memory");
                        break;
                }
                Intent startIntent = entry.getIntent();
                // Entries built without an intent do nothing when tapped.
                if (startIntent != null) {
                    startActivity(startIntent);
                }
            }
        });
    }

    /**
     * 青少年初始化
     */
    private void initYoungsters() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12791, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12791, null, Void.TYPE);
            return;
        }
        // When the toggle is off, the row and divider keep their layout visibility and the
        // activity does not register with EventBus, so onEvent is not delivered.
        if (YoungstersUtil.INSTANCE.isToggleOpen()) {
            // Registration follows binding, so onEvent can safely reach tvSettingYoungstersStatus
            // when it is delivered.
            EventBus.getDefault().register(this);
            clSettingYoungsters.setVisibility(View.VISIBLE);
            vSettingYoungstersDivider.setVisibility(View.VISIBLE);
            boolean isOpen = YoungstersUtil.INSTANCE.isModeOpen();
            updateYoungsters(isOpen);
        }
    }

    private void updateYoungsters(boolean isOpen) {
        if (PatchProxy.isSupport(new Object[]{isOpen}, this, changeQuickRedirect, false, 12792, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{isOpen}, this, changeQuickRedirect, false, 12792, new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        // true shows the opened label and false the closed one; the text is read from string
        // resources on each call.
        if (isOpen) {
            tvSettingYoungstersStatus.setText(getString(R.string.youngsters_setting_opened));
        } else {
            tvSettingYoungstersStatus.setText(getString(R.string.youngsters_setting_closed));
        }
    }

    @Override
    public String setActName() {
        return "activity:设置界面";
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12793, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12793, null, Void.TYPE);
            return;
        }
        super.onResume();
        // Checked on every resume because the user may change the notification permission in
        // system settings while away from this screen.
        boolean isEnable = NotificationManagerCompat.from(SettingsActivity.this).areNotificationsEnabled();
        if (isEnable) {
            mSettingPermission.setText("已开启");
            // Once notifications are enabled the row stops taking clicks, so goPermission cannot
            // run again until a later resume finds them off.
            mSettingPermission.setClickable(false);
            // Example: tap the row (flag true), enable notifications in system settings, come
            // back; this branch records the event and clears the flag, and a later resume records
            // nothing.
            if (isClickPermission) {
                isClickPermission = false;
                AnalyticsHelper.recordEvent("click_notify_permission_opened");
            }
        } else {
            // Notifications are still off, so the row reads as a prompt to enable them and becomes
            // clickable again.
            mSettingPermission.setText("去开启");
            mSettingPermission.setClickable(true);
        }
    }

    private List<MenuEntry> itemList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12798, null, List.class)) {
            return (List<MenuEntry>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12798, null, List.class);
        }
        // Order is fixed: about, terms, then privacy, with the base-URL selector appended only
        // when the is_start_debug preference is true (default false).
        List<MenuEntry> list = new ArrayList<>();
        list.add(UserMenuSet.aboutUs(this));
        list.add(UserMenuSet.userTerms(this));
        list.add(UserMenuSet.userPrivacy(this));
        if (SharedPrefUtil.getBoolean(this, "is_start_debug", false)) {
            list.add(UserMenuSet.selectBaseUrl(this));
        }
        return list;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)  //订阅事件
    public void onEvent(YoungstersModeChangeEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 12794, new Class[]{YoungstersModeChangeEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 12794, new Class[]{YoungstersModeChangeEvent.class}, Void.TYPE);
            return;
        }
        // The event carries the new mode state, so the status text follows it without reading
        // YoungstersUtil again.
        boolean isChange = event.isOpen();
        updateYoungsters(isChange);
    }

    @OnClick(R.id.cl_setting_youngsters)
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 12795, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 12795, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Returns early when OneClickUtil.checkQuikClick flags the tap on this view id as too
        // quick.
        if (OneClickUtil.checkQuikClick(view.getId())) return;
        YoungstersRouter.INSTANCE.toYoungstersIntro(SettingsActivity.this);
    }


    @OnClick(R.id.setting_go_permission)
    public void goPermission() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12796, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12796, null, Void.TYPE);
        } else {
            isClickPermission = true;
            // Opens the general system settings screen; whether the user enabled notifications is
            // only seen in the next onResume.
            startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
            AnalyticsHelper.recordEvent("click_setting_open_notify");
        }
    }
    @OnClick(R.id.lin_setting_check_update)
    public void checkUpdate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12797, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12797, null, Void.TYPE);
        } else {
            // The whole update check is handed to Beta.checkUpgrade.
            Beta.checkUpgrade();
        }
    }

    @Override
    protected void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12799, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12799, null, Void.TYPE);
            return;
        }
        super.onStop();
        // Unregisters only when the activity is finishing or being recreated. A stop caused by
        // going to the background keeps the subscription, so the status still updates.
        if (isFinishing() || isChangingConfigurations()) {
            EventBus.getDefault().unregister(this);
        }
    }

}
