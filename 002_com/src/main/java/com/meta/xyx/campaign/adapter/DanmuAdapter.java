package com.meta.xyx.campaign.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.campaign.bean.DanmuEntity;
import com.meta.xyx.utils.GlideUtils;
import com.orzangleli.xdanmuku.XAdapter;

/**
 * Makes the view of one campaign bullet comment: the winner's avatar and line.
 */
public class DanmuAdapter extends XAdapter<DanmuEntity> {
    private final Context mContext;

    public DanmuAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public View getView(DanmuEntity model, View convertView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_campaign_danmu, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_danmu_content)).setText(model.getContent());
        GlideUtils.getInstance().display(mContext, model.getImgUrl(), (ImageView) convertView.findViewById(R.id.iv_danmu_head));
        return convertView;
    }
}
