/*
 * Binds CPA offer entries to rows of the item_cpa_list layout through BaseQuickAdapter; convert
 * hands each item to its view holder's setData, which fills the icon, title, description, size and
 * reward area. The holder looks up its child views once at construction, so each rebind only sets
 * values. The reward area shows a gold amount or a money amount, except for status 2, where it
 * shows a claim label and hides the icon.
 */
package com.meta.xyx.cpa.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.cpa.bean.CPAListBeanList;
import com.meta.xyx.provider.img.MetaImageLoader;
import com.meta.xyx.view.RoundImageView2;

import java.util.List;

public class CPAListAdapter extends BaseQuickAdapter<CPAListBeanList, CPAListAdapter.CPAListViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public CPAListAdapter(@Nullable List<CPAListBeanList> data) {
        super(R.layout.item_cpa_list, data);
    }

    @Override
    protected void convert(CPAListViewHolder helper, CPAListBeanList item) {
        if (PatchProxy.isSupport(new Object[]{helper, item}, this, changeQuickRedirect, false, 2166, new Class[]{CPAListViewHolder.class, CPAListBeanList.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{helper, item}, this, changeQuickRedirect, false, 2166, new Class[]{CPAListViewHolder.class, CPAListBeanList.class}, void.class);
            return;
        }
        // All binding lives in the holder so the views it cached are reused for each item.
        helper.setData(item);
    }

    /**
     * Caches child views at construction, so a recycled row is rebound without repeated
     * findViewById calls.
     */
    class CPAListViewHolder extends BaseViewHolder{
        public static ChangeQuickRedirect changeQuickRedirect;
        private RoundImageView2 mIvCpaIcon;
        private TextView mTvCpaTitle;
        private TextView mTvCpaDesc;
        private TextView mTvCpaSize;
        private LinearLayout mLlCpaBtn;
        private ImageView mIvRewardIcon;
        private TextView mTvRewardNumber;

        public CPAListViewHolder(View itemView) {
            super(itemView);
            mIvCpaIcon = (RoundImageView2)itemView.findViewById(R.id.iv_cpa_icon);
            mTvCpaTitle = (TextView)itemView.findViewById(R.id.tv_cpa_title);
            mTvCpaDesc = (TextView)itemView.findViewById(R.id.tv_cpa_desc);
            mTvCpaSize = (TextView)itemView.findViewById(R.id.tv_cpa_size);
            mLlCpaBtn = (LinearLayout)itemView.findViewById(R.id.ll_cpa_btn);
            mIvRewardIcon = (ImageView)itemView.findViewById(R.id.iv_reward_icon);
            mTvRewardNumber = (TextView)itemView.findViewById(R.id.tv_reward_number);
        }

        public void setData(CPAListBeanList item) {
            if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 2167, new Class[]{CPAListBeanList.class}, void.class)) {
                PatchProxy.accessDispatchVoid(new Object[]{item}, this, changeQuickRedirect, false, 2167, new Class[]{CPAListBeanList.class}, void.class);
                return;
            }
            // The placeholder drawable is handed to the loader for display while no icon is
            // available.
            MetaImageLoader.getInstance().showBitmapImage(mContext, item.getIconUrl(), mIvCpaIcon, R.drawable.app_icon_placeholder);
            mTvCpaTitle.setText(item.getAppName());
            mTvCpaDesc.setText(item.getCpaDesc());
            // Integer division drops the fraction: 5767168 bytes gives 5 and shows "5M", and
            // anything under 1048576 bytes shows "0M".
            mTvCpaSize.setText(item.getFileSize()/1024L/1024L + "M");

            // Both branches set the icon's visibility because rows are recycled; a row that showed
            // status 2 would otherwise keep its icon hidden.
            if(item.getStatus() != 2 ){
                mIvRewardIcon.setVisibility(View.VISIBLE);
                // Compared ignoring case, so "gold" also counts; any other currency type is shown
                // as money.
                if(item.getCurrencyType().equalsIgnoreCase("GOLD")) {
                    mIvRewardIcon.setImageResource(R.drawable.include_main_bar_gold);
                    mTvRewardNumber.setText(""+item.getCurrencyValue());
                }else{
                    mIvRewardIcon.setImageResource(R.drawable.include_main_bar_money);
                    // The value is divided by 100 as a float: 150 shows "1.5" and 100 shows "1.0".
                    mTvRewardNumber.setText(""+(Float.valueOf(item.getCurrencyValue())/100));
                }
            }else{
                mTvRewardNumber.setText("领取");
                mIvRewardIcon.setVisibility(View.GONE);
            }
        }
    }
}
