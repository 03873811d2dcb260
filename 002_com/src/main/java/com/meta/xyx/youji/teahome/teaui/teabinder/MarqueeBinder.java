/*
 * Fills the home marquee section: one MarqueeUtils, built from the activity and the
 * home_top_marquee layout when the binder is created, loads each holder's MarqueeView with the
 * section's event list.
 */
package com.meta.xyx.youji.teahome.teaui.teabinder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.meta.xyx.R;
import com.meta.xyx.newhome.marquee.MarqueeUtils;
import com.meta.xyx.newhome.marquee.MarqueeView;
import com.meta.xyx.utils.CheckUtils;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.youji.teahome.teaui.teasection.MarqueeSection;

import me.drakeet.multitype.ItemViewBinder;

public class MarqueeBinder extends ItemViewBinder<MarqueeSection, MarqueeBinder.ViewHolder> {

    /**
     * Shared by every marquee holder, so all of them are driven through this one helper.
     */
    MarqueeUtils marqueeUtils;

    public MarqueeBinder(Activity activity) {
        marqueeUtils = new MarqueeUtils(activity, R.layout.home_top_marquee, null);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_item_tea_marquee, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MarqueeSection item) {
        if (LogUtil.isLog()){
            LogUtil.d("NANXUAN_TEA_HOME","marquee data:" + new Gson().toJson(item));
        }
        // Until the section is flagged ready and has at least one event, the bind returns early
        // and leaves the holder's marquee as it was.
        if (!item.isDataReady || CheckUtils.isEmpty(item.eventLists)){
            return;
        }
        marqueeUtils.setDataWhenShow(holder.marqueeView, holder.itemView, item.eventLists);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        MarqueeView marqueeView;
        public ViewHolder(View itemView) {
            super(itemView);
            marqueeView = (MarqueeView) itemView.findViewById(R.id.marginView);
        }
    }
}
