/*
 * Binds weekly bounty rows, one per game entry, in a BaseQuickAdapter list and lets the user claim
 * a prize from a row. convert fills each recycled WeekendBountyHolder from its bean. It picks the
 * status button style from the settlement text or the prize state, and the money text from
 * mBountyTime and the currency type. Tapping a claimable row's button calls obtainMoney, whose
 * server callback opens obtainDialog; on success it also marks the bean claimed and rebinds the
 * list, so convert redraws the row in the claimed style. Most methods and listeners first offer
 * the call to a Robust patch through PatchProxy and return early if a patch handles it.
 */
package com.meta.xyx.bounty.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.bean.LastHonorInfo;
import com.meta.xyx.bounty.BountyFragment;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.utils.DensityUtil;
import com.meta.xyx.utils.DialogHelper;
import com.meta.xyx.utils.GlideApp;
import com.meta.xyx.utils.StringUtils;
import com.meta.xyx.utils.view.RoundAngleImageView;

import java.util.List;
import java.util.Locale;

public class LastWeekendMoneyAdapter extends BaseQuickAdapter<LastHonorInfo.LastHonorInfoBean, LastWeekendMoneyAdapter.WeekendBountyHolder> {
    /**
     * Patch redirect read by the PatchProxy checks in the adapter, its click listeners and its
     * request callback.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    List<LastHonorInfo.LastHonorInfoBean> mList;
    /**
     * Chooses the money labels in convert: THIS shows the current week's pool, any other value
     * shows last week's bounty by currency; it is only set in the constructor.
     */
    private BountyFragment.BountyTime mBountyTime;


    /**
     * data may be null as the annotation allows; the list itself is kept by BaseQuickAdapter, not
     * by mList.
     */
    public LastWeekendMoneyAdapter(int layoutResId, @Nullable List<LastHonorInfo.LastHonorInfoBean> data, BountyFragment.BountyTime bountyTime) {

        super(layoutResId, data);
        this.mBountyTime = bountyTime;
    }

    @Override
    protected void convert(WeekendBountyHolder helper, LastHonorInfo.LastHonorInfoBean item) {
        // If a Robust patch takes this method, the patch runs with the same arguments and the body
        // below is skipped.
        if (PatchProxy.isSupport(new Object[]{helper, item}, this, changeQuickRedirect, false,770,
                new Class[]{WeekendBountyHolder.class, LastHonorInfo.LastHonorInfoBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{helper, item}, this, changeQuickRedirect,
                    false,770, new Class[]{WeekendBountyHolder.class,
                            LastHonorInfo.LastHonorInfoBean.class}, Void.TYPE);
            return;
        }
        // A null bean leaves the recycled row showing whatever its previous binding set.
        if (item != null) {
            helper.tvTitle.setText(item.getAppName());
            helper.tv_point.setText(item.getPoint() + "");
            String settlementStr = item.getSettlementStr();
            // A non-empty settlement text wins over the prize state, and the listener is cleared
            // so a recycled row that showed a claim button can no longer send a claim.
            if (!TextUtils.isEmpty(settlementStr)) {
                helper.tvStatus.setBackgroundResource(R.drawable.shape_corner_white_16);
                helper.tvStatus.setTextColor(Color.parseColor("#333333"));
                helper.tvStatus.setText(settlementStr);
                helper.tvStatus.setOnClickListener(null);
            } else {
                // State 1 shows the claimed style, 0 a yellow claim button, -2 and -1 a plain
                // label with their own text; any other value leaves the status view as the last
                // binding left it.
                switch (item.getPrizeState()) {
                    case 1:
                        obtainChangeStyle(helper);
                        break;
                    case 0:
                        helper.tvStatus.setBackgroundResource(R.drawable.shape_corner_yellow_16);
                        helper.tvStatus.setTextColor(Color.parseColor("#ffffff"));
                        helper.tvStatus.setText("领取");
                        // The listener captures this binding's helper and item, so a tap claims
                        // the bean that was bound when the listener was set.
                        helper.tvStatus.setOnClickListener(v -> {
                            if (PatchProxy.isSupport(new Object[]{helper, item, v}, this, changeQuickRedirect, false, 777,
                                    new Class[]{WeekendBountyHolder.class, LastHonorInfo.LastHonorInfoBean.class, View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatchVoid(new Object[]{helper, item, v}, this, changeQuickRedirect, false, 777
                                        , new Class[]{WeekendBountyHolder.class, LastHonorInfo.LastHonorInfoBean.class, View.class}, Void.TYPE);
                                return;
                            }

                            AnalyticsHelper.recordEvent("event_mymoney_obtain_click");
                            //领取接口
                            obtainMoney(helper, item.getPackageName(), item);
                        });
                        break;
                    case -2:
                        unObtainMoney("未达标", helper);
                        break;
                    case -1:
                        unObtainMoney("未参加", helper);
                        break;
                    default:
                        break;
                }
            }
            // The icon is loaded into the holder's image view on every bind, replacing the
            // recycled row's old icon.
            GlideApp.with(helper.mRoundImageView)
                    .load(item.getIconUrl())
                    .into(helper.mRoundImageView);
            //根据时间显示不同数据
            if (mBountyTime == BountyFragment.BountyTime.THIS) {
                // For the current week the raw prize amount is shown with a yuan label whatever
                // the currency type is.
                helper.tv_money_desc.setText("可瓜分 ");
                helper.tv_content.setText("本周奖券: ");
                helper.tv_money.setText(item.getPrizeAmount() + " 元");
            } else {
                helper.tv_money_desc.setText("赏金:");
                helper.tv_content.setText("上周奖券:");
                String currencyType = item.getCurrencyType();
                // A null or empty currency type shows 0 without reading the amount.
                if (TextUtils.isEmpty(currencyType)) {
                    helper.tv_money.setText("0元");
                } else if (currencyType.equals("CASH")) {
                    // CASH amounts are held as cents and divided as doubles, so 150 shows as 1.5 元
                    // and 1234 as 12.34 元; any other currency shows the raw amount as coins.
                    double prizeAmount = item.getPrizeAmount();
                    helper.tv_money.setText((prizeAmount / 100) + " 元");
                } else {
                    helper.tv_money.setText(item.getPrizeAmount() + "金币");
                }
            }
        }
    }

    /**
     * Shows a white label with the given text and no click action; convert uses it for the -2 and
     * -1 states.
     */
    private void unObtainMoney(String statusText, WeekendBountyHolder helper) {
        if (PatchProxy.isSupport(new Object[]{statusText, helper}, this, changeQuickRedirect, false, 771,
                new Class[]{String.class, WeekendBountyHolder.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{statusText, helper}, this,
                    changeQuickRedirect, false, 771,
                    new Class[]{String.class, WeekendBountyHolder.class}, Void.TYPE);
            return;
        }
        helper.tvStatus.setBackgroundResource(R.drawable.shape_corner_white_16);
        helper.tvStatus.setTextColor(Color.parseColor("#333333"));
        helper.tvStatus.setText(statusText);
        helper.tvStatus.setOnClickListener(null);
    }

    /**
     * Grey claimed style with no listener, so a claimed row cannot send another claim from the
     * list.
     */
    private void obtainChangeStyle(WeekendBountyHolder helper) {
        if (PatchProxy.isSupport(new Object[]{helper}, this, changeQuickRedirect, false, 772,
                new Class[]{WeekendBountyHolder.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{helper}, this, changeQuickRedirect, false, 772,
                    new Class[]{WeekendBountyHolder.class}, Void.TYPE);
            return;
        }
        helper.tvStatus.setBackgroundResource(R.drawable.shape_corner_grey_16);
        helper.tvStatus.setTextColor(Color.parseColor("#CCCCCC"));
        helper.tvStatus.setText("已领取");
        helper.tvStatus.setOnClickListener(null);
    }

    /**
     * Sends the claim request for packageName; the row stays claimable until success rebinds it,
     * and item is used only by the callback to update its state and fill the dialog.
     */
    private void obtainMoney(WeekendBountyHolder helper, String packageName, LastHonorInfo.LastHonorInfoBean item) {
        if (PatchProxy.isSupport(new Object[]{helper, packageName, item}, this, changeQuickRedirect,
                false, 773, new Class[]{WeekendBountyHolder.class, String.class,
                        LastHonorInfo.LastHonorInfoBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{helper, packageName, item}, this,
                    changeQuickRedirect, false, 773, new Class[]{WeekendBountyHolder.class,
                            String.class, LastHonorInfo.LastHonorInfoBean.class}, Void.TYPE);
            return;
        }

        InterfaceDataManager.getObtainMoney(packageName, new InterfaceDataManager.Callback<String>() {

            @Override
            public void success(String response) {
                // Inside the callback the receiver passed to PatchProxy is the anonymous Callback,
                // not the adapter.
                if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false,
                        778, new Class[]{String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{response}, this,
                            changeQuickRedirect, false, 778, new Class[]{String.class}, Void.TYPE);
                    return;
                }

                // The dialog is shown before the row changes. The item captured at tap time is
                // marked claimed and the rows rebound, whichever holder shows it now.
                obtainDialog(item, true, "");
                item.setPrizeState(1);
                // notifyDataSetChanged rebinds every visible row, not only the claimed one.
                notifyDataSetChanged();
            }

            @Override
            public void failed(ErrorMessage errorMessage) {
                if (PatchProxy.isSupport(new Object[]{errorMessage}, this, changeQuickRedirect,
                        false, 779, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{errorMessage}, this,
                            changeQuickRedirect, false, 779, new Class[]{ErrorMessage.class},
                            Void.TYPE);
                    return;
                }

                // Error type 201 carries a server message that becomes the dialog title; any other
                // error gets the generic failure title.
                if (errorMessage.getErrorType() == 201) {
                    obtainDialog(item, false, errorMessage.getMsg());
                } else {
                    obtainDialog(item, false, "");
                }
            }
        });
    }

    /**
     * Opens a result dialog built from the sign-in dialog layout. On success the title reports the
     * claim and the body shows a three-part text built from the bean; on failure only the title is
     * set and the body keeps its layout text.
     */
    private void obtainDialog(LastHonorInfo.LastHonorInfoBean infoBean, boolean isSuccess, String msg) {
        if (PatchProxy.isSupport(new Object[]{infoBean, isSuccess, msg}, this,
                changeQuickRedirect, false, 774, new Class[]{LastHonorInfo.LastHonorInfoBean.class,
                        boolean.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{infoBean, isSuccess, msg}, this,
                    changeQuickRedirect, false, 774, new Class[]{LastHonorInfo.LastHonorInfoBean.class,
                            boolean.class, String.class}, Void.TYPE);
            return;
        }
        DialogHelper helper = new DialogHelper(mContext, R.layout.dialog_sign_success);
        TextView tv_content = (TextView) helper.findViewById(R.id.tv_sign_reword);
        TextView tv_title = (TextView) helper.findViewById(R.id.tv_sign_title);
        ImageView iv_close = (ImageView) helper.findViewById(R.id.iv_sign_dialog_close);

        TextView tv_sign_done = (TextView) helper.findViewById(R.id.tv_sign_dialog_done);
        if (isSuccess) {
            tv_title.setText("领取成功");
            String currencyType = infoBean.getCurrencyType();
            String reward = "恭喜您获得 ";
            String kind = " 现金";
            // The unit label is cash only for CASH, including when the currency type is null;
            // anything else is labelled as coins.
            if ("CASH".equals(currencyType)) {
                kind = " 现金";
            } else {
                kind = " 金币";
            }

            String money;
            if ("CASH".equals(currencyType)) {
                // The cash amount goes through float and is formatted to two places, so 150
                // becomes 1.50元 here while the list shows 1.5 元.
                float fen = infoBean.getPrizeAmount();
                money = String.format(Locale.CHINESE, "%.2f元", fen / 100);
            } else {
                money = infoBean.getPrizeAmount() + "";
            }
            // Each part gets its own colour: grey prefix, orange amount, grey unit.
            tv_content.setText(StringUtils.getTextSpannable(new String[]{reward, money, kind}, new int[]{
                    Color.parseColor("#666666"), Color.parseColor("#FF9500"), Color.parseColor("#666666")}));
        } else {
            if (TextUtils.isEmpty(msg)) {
                tv_title.setText("领取失败");
            } else {
                tv_title.setText(msg);
            }
        }
        // Done and close both dismiss the dialog; their patch checks are dispatched as static
        // calls with no receiver.
        tv_sign_done.setOnClickListener(view -> {
            if (PatchProxy.isSupport(new Object[]{helper, view}, null, changeQuickRedirect, true, 776,
                    new Class[]{DialogHelper.class, View.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{helper, view}, null,
                        changeQuickRedirect, true, 776, new Class[]{DialogHelper.class, View.class}, Void.TYPE);
                return;
            }

            if (helper != null) {
                helper.dismissDialog();
            }
        });
        iv_close.setOnClickListener(view -> {
            if (PatchProxy.isSupport(new Object[]{helper, view}, null, changeQuickRedirect, true, 775,
                    new Class[]{DialogHelper.class, View.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{helper, view}, null,
                        changeQuickRedirect, true, 775, new Class[]{DialogHelper.class, View.class}, Void.TYPE);
                return;
            }

            if (helper != null) {
                helper.dismissDialog();
            }
        });
        // The dialog is shown only after its texts and both listeners are set.
        helper.showDialog();
    }


    /**
     * Looks up every row view once per holder and sets the row and icon sizes in code, overriding
     * the sizes in the item layout.
     */
    static class WeekendBountyHolder extends com.chad.library.adapter.base.BaseViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect;
        RoundAngleImageView mRoundImageView;
        TextView tvTitle, tvStatus, tv_content;
        LinearLayout ll_bottom;
        ViewGroup ll_root;
        TextView tv_money_desc;
        TextView tv_point;
        TextView tv_money;

        public WeekendBountyHolder(View itemView) {
            super(itemView);
            ll_root = itemView.findViewById(R.id.ll_root);
            mRoundImageView = itemView.findViewById(R.id.iv_head);
            tv_content = itemView.findViewById(R.id.tv_content);
            tvTitle = itemView.findViewById(R.id.tv_game_title);
            tvStatus = itemView.findViewById(R.id.tv_status);
            ll_bottom = itemView.findViewById(R.id.ll_bottom);
            tv_point = itemView.findViewById(R.id.tv_point);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_money_desc = itemView.findViewById(R.id.tv_money_desc);
            // configWight runs first; ll_root then gets plain ViewGroup.LayoutParams of full width
            // by 88dp, which replaces any margins the layout declared on it.
            configWight();
            ViewGroup.LayoutParams layoutParams =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            DensityUtil.dip2px(MyApp.mContext, 88));
            ll_root.setLayoutParams(layoutParams);
        }

        private void configWight() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 780,
                    null, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{}, this,
                        changeQuickRedirect, false, 780,
                        null, Void.TYPE);
                return;
            }
            // RelativeLayout.LayoutParams expect the icon to sit directly in a RelativeLayout. The
            // icon becomes a 56dp square with 16dp on every side, so 16 + 56 + 16 fills the 88dp
            // row height exactly.
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(DensityUtil.dip2px(MyApp.mContext, 56),
                            DensityUtil.dip2px(MyApp.mContext, 56));
            layoutParams.topMargin = DensityUtil.dip2px(MyApp.mContext, 16);
            layoutParams.leftMargin = DensityUtil.dip2px(MyApp.mContext, 16);
            layoutParams.bottomMargin = DensityUtil.dip2px(MyApp.mContext, 16);

            layoutParams.rightMargin = DensityUtil.dip2px(MyApp.mContext, 16);
            mRoundImageView.setLayoutParams(layoutParams);
        }
    }
}
