/*
 * Fills a three-cell ranking row, with each cell showing a portrait, a nickname and an amount. The
 * cell's adapter position chooses its rank label and badge colour: position 1 shows rank 1, and
 * positions 0 and 2 show ranks 2 and 3. Position 1 is also drawn with a larger ring and portrait.
 * The ViewHolder fixes each cell to one third of the display width. Because cells are recycled,
 * convert resets the label, image, text and all sizes each time it runs.
 */
package com.meta.xyx.youji.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.newdetail.bean.CareerTalentRankBean;
import com.meta.xyx.utils.DensityUtil;
import com.meta.xyx.utils.DeviceUtil;
import com.meta.xyx.utils.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

//我"现金贡献的排行榜adapter
public class MoneySortAdapter extends BaseQuickAdapter<CareerTalentRankBean.DataBean.MyRankingInfoBean, MoneySortAdapter.ViewHolder> {

    /**
     * layoutId must contain the ids the ViewHolder looks up: the ring, portrait, badge, name,
     * money container and money views.
     */
    public MoneySortAdapter(int layoutId, @Nullable List<CareerTalentRankBean.DataBean.MyRankingInfoBean> data) {
        super(layoutId, data);
    }


    @Override
    protected void convert(ViewHolder helper, CareerTalentRankBean.DataBean.MyRankingInfoBean item) {
        // The switch covers only positions 0 to 2; any other position keeps the badge text and
        // background a recycled view already had.
        int aPosition = helper.getAdapterPosition();
        switch (aPosition) {
            case 0:
                helper.mTvSort.setText("2");
                helper.mTvSort.setBackgroundResource(R.drawable.shape_round_green);
                break;
            case 1:
                helper.mTvSort.setText("1");
                helper.mTvSort.setBackgroundResource(R.drawable.shape_round_sort);
                break;
            case 2:
                helper.mTvSort.setText("3");
                helper.mTvSort.setBackgroundResource(R.drawable.shape_round_blue);
                break;
        }
        if (item != null) {
            // The portrait is loaded only when the URL is non-empty; otherwise the image view
            // keeps whatever it last showed.
            if (!TextUtils.isEmpty(item.getPortrait())) {
                GlideApp.with(MyApp.mContext)
                        .load(item.getPortrait())
                        .into(helper.mIvHead);
            }

            // The amount is stored in hundredths: 1234 becomes 12.34 and is shown as "12.3".
            // String.format uses the default locale, so the decimal separator can be a comma.
            float value = item.getAmount() / 100.0f;
            helper.tvMoney.setText(String.format("%.1f", value));

            helper.tvName.setText(item.getNickName());
        }
        // Runs even when item is null, so cell sizes are always reset.
        configLayoutLp(helper, aPosition);
    }

    /**
     * Sizes the ring, portrait and rank badge for one cell. The badge is always 12dp square; only
     * its offset changes. The rank-1 cell uses a 48dp ring with no top margin, and the other cells
     * use a 44dp ring with a 4dp top margin. Both ring bottoms therefore land at 48dp (0+48 and
     * 4+44), keeping the cells' bottoms level.
     */
    private void configLayoutLp(ViewHolder holder, int adapterPosition) {
        RelativeLayout.LayoutParams rlHeadLp = new RelativeLayout.LayoutParams(DensityUtil.dip2px(MyApp.mContext , 12f),
                DensityUtil.dip2px(MyApp.mContext , 12f));
        // The casts assume tvName and tv_money_parent sit inside LinearLayouts; another parent
        // type would throw ClassCastException here.
        LinearLayout.LayoutParams tvNameLp = (LinearLayout.LayoutParams) holder.tvName.getLayoutParams();
        tvNameLp.topMargin = DensityUtil.dip2px(MyApp.mContext , 8f);
        holder.tvName.setLayoutParams(tvNameLp);
        LinearLayout.LayoutParams tvMoneyLp = (LinearLayout.LayoutParams)holder.tv_money_parent.getLayoutParams();
        tvMoneyLp.topMargin = DensityUtil.dip2px(MyApp.mContext , 4f);
        holder.tv_money_parent.setLayoutParams(tvMoneyLp);
        LinearLayout.LayoutParams ringSize ;
        RelativeLayout.LayoutParams headSize;
        if (adapterPosition == 1) {
            ringSize = new LinearLayout.LayoutParams(DensityUtil.dip2px(MyApp.mContext , 48f),
                    DensityUtil.dip2px(MyApp.mContext , 48f));
            ringSize.topMargin = DensityUtil.dip2px(MyApp.mContext , 0f);
            headSize = new RelativeLayout.LayoutParams(DensityUtil.dip2px(MyApp.mContext , 44f),
                    DensityUtil.dip2px(MyApp.mContext , 44f));
            // The larger ring moves the badge further out: 36dp down and 34dp across, against 30
            // and 30 for the other cells.
            rlHeadLp.topMargin = DensityUtil.dip2px(MyApp.mContext , 36f);
            rlHeadLp.leftMargin = DensityUtil.dip2px(MyApp.mContext , 34f);
        } else {
            ringSize = new LinearLayout.LayoutParams(DensityUtil.dip2px(MyApp.mContext , 44f),
                    DensityUtil.dip2px(MyApp.mContext , 44f));
            ringSize.topMargin = DensityUtil.dip2px(MyApp.mContext , 4f);
            headSize = new RelativeLayout.LayoutParams(DensityUtil.dip2px(MyApp.mContext , 40f),
                    DensityUtil.dip2px(MyApp.mContext , 40f));
            rlHeadLp.topMargin = DensityUtil.dip2px(MyApp.mContext , 30f);
            rlHeadLp.leftMargin = DensityUtil.dip2px(MyApp.mContext , 30f);
        }
        holder.mRlHeadRing.setLayoutParams(ringSize);
        holder.mIvHead.setLayoutParams(headSize);
        // The badge gets RelativeLayout params, so tv_sort must be a child of a RelativeLayout.
        holder.mTvSort.setLayoutParams(rlHeadLp);
    }

    class ViewHolder extends BaseViewHolder {
        RelativeLayout mRlHeadRing;
        CircleImageView mIvHead;
        TextView mTvSort;
        LinearLayout tv_money_parent;
        TextView tvName;
        TextView tvMoney;
        LinearLayout ll_parent;

        public ViewHolder(View view) {
            super(view);
            mRlHeadRing = (RelativeLayout) view.findViewById(R.id.rl_head_ring);
            ll_parent = (LinearLayout)view.findViewById(R.id.ll_parent);
            tv_money_parent = (LinearLayout)view.findViewById(R.id.tv_money_parent);
            mIvHead = (CircleImageView) view.findViewById(R.id.iv_head);
            mTvSort = (TextView) view.findViewById(R.id.tv_sort);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvMoney = (TextView) view.findViewById(R.id.tv_money);
            // Cell width is one third of the display width, for example 360px on a 1080px-wide
            // screen, and height is 102dp.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DeviceUtil.getDisplayWidth() / 3, DensityUtil.dip2px(MyApp.mContext, 102));
            // ll_parent may be missing from the item layout; when it is absent, the cell keeps its
            // layout-defined size.
            if (ll_parent != null){
                ll_parent.setLayoutParams(layoutParams);
            }

        }
    }
}
