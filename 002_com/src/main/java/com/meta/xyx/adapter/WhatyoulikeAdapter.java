/*
 * Binds recommended apps to rows with an icon, a name and a shortened install count, and opens an
 * app's detail page when its row is tapped. The holder looks up its three views once, so convert
 * only sets values and listeners.
 */
package com.meta.xyx.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.utils.ActivityGotoUtil;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.widgets.RoundedImageView;

import java.util.List;

public class WhatyoulikeAdapter extends BaseQuickAdapter<MetaAppInfo,WhatyoulikeAdapter.WhatyoulikeHolder>{


    public WhatyoulikeAdapter(int layoutResId, @Nullable List<MetaAppInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(WhatyoulikeHolder holder, final MetaAppInfo item) {
        GlideUtils.getInstance().display(mContext,item.getIconUrl(),holder.img);
        holder.img.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        holder.name.setText(item.getAppName());


        String count = "";
        long number = item.getAppDownCount();//应用安装数量
        // The thresholds are strict, so exactly 10000 stays "10000"; 123456 gives 12.3456 and
        // shows as "12.3W", and 250000000 shows as "2.5WW".
        if (number > 100000000) {
            // The count is cast to float before dividing so that the quotient keeps its fraction
            // for the one-decimal format.
            count = String.format("%.1fWW", (float) number / 100000000);
        } else if (number > 10000) {
            count = String.format("%.1fW", (float) number / 10000);
        } else {
            count = number + "";
        }
        holder.count.setText(count + "人在玩");

        //点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityGotoUtil.gotoDetailActivity(mContext,item);
            }
        });


    }





    public class WhatyoulikeHolder extends BaseViewHolder {
        RoundedImageView img;
        TextView name,count;

        public WhatyoulikeHolder(View view) {
            super(view);
            img = view.findViewById(R.id.game_img_icon);
            name = view.findViewById(R.id.game_name);
            count = view.findViewById(R.id.game_count);
        }
    }

}
