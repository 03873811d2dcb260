/*
 * Runs a one-time withdrawal guide: the first launch sets a stored flag so every later launch
 * finishes at once, then shows page one and starts a countdown. Each tap on the next button, or
 * each countdown expiry, goes through showNextPage, which reads currentGuideIndex to choose what
 * comes next and then increments it. Pages two and three restart the countdown, and the third
 * advance opens ScratchGuideAvatarActivity and finishes. Every method first asks
 * PatchProxy.isSupport with its own id; when that is true, the call is dispatched through
 * PatchProxy and the body is skipped.
 */
package com.meta.xyx.scratchers;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.analytics.core.Analytics;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.utils.IntentUtil;
import com.meta.xyx.utils.OneClickUtil;
import com.meta.xyx.utils.StringUtils;
import com.meta.xyx.youji.guide.MainGuideHelper;

/**
 * One-time guide explaining withdrawal; pages advance on click or after a 6 second countdown.
 */
public class ScratcherGuideWithdrawActivity extends BaseActivity {
    /**
     * Static redirect checked by every PatchProxy.isSupport call in this class (ids 8256–8261);
     * the anonymous timer declares its own field of the same name (ids 8262–8263).
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.btn_guide_next)
    Button btnGuideNext;
    @BindView(R.id.guide_img)
    ImageView guide_img;
    @BindView(R.id.guide_text)
    TextView guide_text;

    /**
     * One click event per page, indexed by currentGuideIndex in onViewClicked; its length (3) is
     * also the bound checked before indexing.
     */
    private String[] btnClickEvent = {"event_guide_old_app_explain_page01_next_view_click",
            "event_guide_old_app_explain_page02_next_view_click",
            "event_guide_old_app_explain_page03_next_view_click"};

    /**
     * Index of the page now on screen, starting at 0 for page one; showNextPage increments it
     * after acting on it.
     */
    private int currentGuideIndex = 0;
    /**
     * Holds at most one live countdown, because setupTimer cancels any previous one before
     * creating a new one.
     */
    private CountDownTimer timer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8256, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8256, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        fullScreen(true);
        super.onCreate(savedInstanceState);
        applyKitKatTranslucencyWithColor(R.color.black);
        setContentView(R.layout.activity_scratcher_guide_withdraw);

        // The flag is saved before any view is bound, so leaving during page one still counts as
        // having seen the guide. On a repeat launch the activity finishes before bind and before
        // the timer starts, so timer stays null.
        boolean is_guide_ScratcherGuideWithdrawActivity = SharedPrefUtil.getBoolean(this, "is_guide_ScratcherGuideWithdrawActivity", false);
        if (is_guide_ScratcherGuideWithdrawActivity) {
            finish();
            return;
        }
        SharedPrefUtil.saveBoolean(this, "is_guide_ScratcherGuideWithdrawActivity", true);

        // Must run before guide_text is used below, or the bound fields are still null.
        ButterKnife.bind(this);

        // Segments and colors pair by index, so both arrays need the same length; here only the
        // middle segment is drawn in #FF9500 and the rest in white.
        guide_text.setText(StringUtils.getTextSpannable(new String[]{"点击顶部", "提现", "按钮\n可将当前余额提现到微信",},
                new int[]{Color.parseColor("#FFFFFF"),
                        Color.parseColor("#FF9500"), Color.parseColor("#FFFFFF")}));
        Analytics.kind("event_guide_old_app_explain_page01_show").send();

        setupTimer();
        saveCurrentGuideIndex();
    }

    private void saveCurrentGuideIndex() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8257, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 8257, null, Void.TYPE);
            return;
        }
        // Writes the stored guide index 3 only when MainGuideHelper reports the V1 guide;
        // otherwise nothing is saved.
        if (MainGuideHelper.isIsUseGuideV1()) {
            MainGuideHelper.saveCurrentGuideIndex(3);
        }
    }

    public void setupTimer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8258, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 8258, null, Void.TYPE);
            return;
        }

        // Without this cancel, an older countdown would still fire onFinish and could advance a
        // second page.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // Runs 6000 ms with ticks every 1000 ms; integer division gives whole seconds, for example
        // 4300 ms left shows "4s".
        timer = new CountDownTimer(6000, 1000) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onTick(long millisUntilFinished) {
                if (PatchProxy.isSupport(new Object[]{millisUntilFinished}, this, changeQuickRedirect, false, 8262, new Class[]{Long.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{millisUntilFinished}, this, changeQuickRedirect, false, 8262, new Class[]{Long.TYPE}, Void.TYPE);
                    return;
                }
                btnGuideNext.setText("下一步" + millisUntilFinished / 1000 + "s");
            }

            public void onFinish() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8263, null, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 8263, null, Void.TYPE);
                    return;
                }
                // Uses the same R.id.btn_guide_next key as onViewClicked, so when OneClickUtil's
                // check returns true, expiry does not advance the page either.
                if (OneClickUtil.checkQuikClick(R.id.btn_guide_next)) {
                    return;
                }
                showNextPage();
            }
        };
        timer.start();
    }


    @OnClick(R.id.btn_guide_next)
    public void onViewClicked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8259, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 8259, null, Void.TYPE);
            return;
        }
        if (OneClickUtil.checkQuikClick(R.id.btn_guide_next)) {
            return;
        }
        AnalyticsHelper.recordEvent("event_scratcher_photo_panel_next_btn");

        // After the third page the index can exceed 2, and this guard keeps the array lookup in
        // range.
        if (currentGuideIndex < btnClickEvent.length) {
            Analytics.kind(btnClickEvent[currentGuideIndex]).send();
        }
        showNextPage();
    }

    private boolean showNextPage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8260, null, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8260, null, Boolean.TYPE);
        }

        // Trace: index 0 shows page two and becomes 1, index 1 shows page three and becomes 2, and
        // index 2 opens the avatar guide and becomes 3. Any later call finishes the activity.
        switch (currentGuideIndex) {
            case 0:
                guide_img.setImageResource(R.drawable.lucky_365_withdraw_guide_2);
                guide_text.setText(StringUtils.getTextSpannable(new String[]{"现金账户可", "提现\n", "金币帐号可", "兑换现金",},
                        new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#FF9500"), Color.parseColor("#FFFFFF"),
                                Color.parseColor("#FF9500")}));
                Analytics.kind("event_guide_old_app_explain_page02_show").send();

                // Restarts the countdown so the new page gets its own full 6 seconds.
                setupTimer();
                break;
            case 1:

                guide_img.setImageResource(R.drawable.lucky_365_withdraw_guide_3);
                guide_text.setText(StringUtils.getTextSpannable(new String[]{"提现", "速到账", "，请查收微信账单",},
                        new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#FF9500"),
                                Color.parseColor("#FFFFFF")}));
                Analytics.kind("event_guide_old_app_explain_page03_show").send();

                setupTimer();
                break;

            case 2:
                // No timer is restarted here; the one that is still running is cancelled in
                // onDestroy.
                IntentUtil.startThActivity(this, ScratchGuideAvatarActivity.class);
                finish();

                break;
            default:
                finish();
                break;

        }

        // The increment also runs after finish(). The method always returns true, and the callers
        // here ignore the result.
        currentGuideIndex++;
        return true;
    }


    @Override
    protected void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8261, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 8261, null, Void.TYPE);
            return;
        }
        super.onDestroy();
        // Stops ticks from updating a destroyed screen; the null check covers the repeat-launch
        // path, which never created a timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public String setActName() {
        // Screen name supplied to BaseActivity for this activity.
        return "提现的引导界面";
    }

    @Override
    public boolean needShowFloatView() {
        return false;
    }
}
