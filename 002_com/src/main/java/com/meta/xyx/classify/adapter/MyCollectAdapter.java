package com.meta.xyx.classify.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meta.xyx.R;
import com.meta.xyx.classify.bean.CollectBean;
import com.meta.xyx.classify.event.ClassifyItemClickEvent;
import com.meta.xyx.utils.GlideUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The category cells of the classify page; a tap posts a ClassifyItemClickEvent.
 */
public class MyCollectAdapter extends BaseQuickAdapter<CollectBean, BaseViewHolder> {

    public MyCollectAdapter(Context context, List<CollectBean> data) {
        super(R.layout.item_launcher_app, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectBean bean) {
        helper.setText(R.id.item_app_name, bean.getClassify());
        GlideUtils.getInstance().display(mContext, bean.getIconUrl(), helper.getView(R.id.item_app_icon));
        helper.itemView.setOnClickListener(v -> EventBus.getDefault().post(new ClassifyItemClickEvent(bean)));
    }
}
