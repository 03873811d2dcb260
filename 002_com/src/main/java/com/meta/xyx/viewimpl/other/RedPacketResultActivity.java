/*
 * Shows the result of claiming a red packet and credits it to the current user's account. onCreate
 * reads a cash or coin value from the intent extras, binds the views and styles the toolbar. It
 * then fills the labels from the current user and, on first creation only, adds the value to the
 * user's stored balance and saves it in the background. The labels and the top-up read the same
 * two value fields, and when both are positive the cash value takes precedence in each.
 */
package com.meta.xyx.viewimpl.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.model.MetaUser;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.widgets.RoundedImageView;

public class RedPacketResultActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.item_profile_pic)
    RoundedImageView iv_profile_pic;

    @BindView(R.id.user_name)
    TextView tvUsername;

    @BindView(R.id.red_packet_amount)
    TextView tvAmount;

    @BindView(R.id.red_packet_subtitle)
    TextView tvSubtitle;

    @BindView(R.id.red_packet_rule)
    TextView tvRule;

    private MetaUser mUser;
    /**
     * The cash value is in cents; both fields stay 0 unless the intent carries a positive value,
     * so 0 means that kind of packet was not given.
     */
    private int mRedPacketCashValue = 0;
    private int mRedPacketCoinValue = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the views are bound because it only fills the value fields, which
        // setupLabels and topupAccountBalance read later.
        handleActionFromIntent(getIntent());

        setContentView(R.layout.activity_red_packet_result);
        ButterKnife.bind(this);

        applyKitKatTranslucencyWithColor(R.color.red_packet_red);

        toolbar.setTitle("");
        toolbar.setBackgroundColor(getResources().getColor(R.color.red_packet_red));
        tvTitle.setText("红包明细");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backThActivity();
            }
        });

        mUser = MetaUser.getCurrentUser();
        setupLabels();

        // The top-up runs only when there is no saved state, so an activity recreated after, for
        // example, a rotation does not credit the packet a second time.
        if (savedInstanceState == null) {
            topupAccountBalance();
        }


    }

    private void handleActionFromIntent(Intent intent) {
        Bundle verseBundle = intent.getExtras();
        if (verseBundle != null) {
            // Bundle.getInt returns 0 for a missing key, so an absent or non-positive value leaves
            // the field at 0.
            if (verseBundle.getInt("redPacketCashValue") > 0) {
                mRedPacketCashValue = verseBundle.getInt("redPacketCashValue");
            }

            if (verseBundle.getInt("redPacketCoinValue") > 0) {
                mRedPacketCoinValue = verseBundle.getInt("redPacketCoinValue");
            }
        }
    }


    private void topupAccountBalance() {

        // Without a current user nothing is credited and no toast is shown.
        if (mUser == null) {
            return;
        }

        if (mRedPacketCashValue > 0) {
            double currentBalance = mUser.getBalanceAmount();

            // A balance above 0.3 is taken to mean the packet was already claimed, so nothing is
            // added; at 0.3 or below the cash is added.
            if (currentBalance > 0.3) {
                toast("您已经领过啦！");
                return;
            } else {
                //NOTE: the red packet amount is in cent
                float incomingAmount = mRedPacketCashValue / 100.0f;
                // Example: a value of 150 becomes 1.5f, so a balance of 0.2 becomes 1.7 before the
                // save.
                mUser.setBalanceAmount(currentBalance + incomingAmount);
                mUser.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(AVException e) {
                        // The callback only chooses the toast; the new amount was already set on
                        // the local user before the save started.
                        if (e == null) {
                            toast("已经充值到您的零钱余额，可以到个人中心查看");
                        } else {
                            toast("充值失败，请稍后重试");
                        }
                    }
                });
            }

        } else if (mRedPacketCoinValue > 0) {
            int currentCoin = mUser.getCoinAmount();
            int incomingCoin = mRedPacketCoinValue;
            // Coins are added as whole units, with no already-claimed check.
            mUser.setCoinAmount(currentCoin + incomingCoin);
            mUser.saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException e) {
                    if (e == null) {
                        toast("已经充值到您的金币余额，可以到个人中心查看");
                    } else {
                        toast("充值失败，请稍后重试");
                    }
                }
            });
        }
    }

    private void setupLabels() {
        if (mUser != null) {
            // The avatar URL is preferred over the profile picture URL, and the default drawable
            // is used only when both are null.
            if (mUser.getAvatarUrl() != null) {
                GlideUtils.getInstance().displayRound(RedPacketResultActivity.this,
                        mUser.getAvatarUrl(), iv_profile_pic);

            } else if (mUser.getProfilePicUrl() != null) {
                GlideUtils.getInstance().displayRound(RedPacketResultActivity.this,
                        mUser.getProfilePicUrl(), iv_profile_pic);
            } else {
                iv_profile_pic.setImageResource(R.drawable.avatar_default_login);
            }

            tvUsername.setText(mUser.getUsername());

            if (mRedPacketCashValue > 0) {
                // Example: 150 cents formats as "¥ 1.50"; when neither value is positive, the
                // amount view keeps its layout text.
                tvAmount.setText(String.format("¥ %.2f", (mRedPacketCashValue / 100.0f)));
            } else if (mRedPacketCoinValue > 0 ){
                tvAmount.setText(String.format("%d 金币", mRedPacketCoinValue));
            }

            tvSubtitle.setText("今日已经节省流量239MB");
            tvRule.setText("233红包规则");
        }
    }

    @Override
    public String setActName() {
        return "Activity: 领取红包结果";
    }
}
