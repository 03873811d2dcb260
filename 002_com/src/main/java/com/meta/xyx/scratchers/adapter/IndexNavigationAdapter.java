package com.meta.xyx.scratchers.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meta.xyx.R;
import com.meta.xyx.bean.IndexNavigationItemBeanItem;
import com.meta.xyx.utils.GlideUtils;

import java.util.List;

/**
 * The entries of the navigation wheel: each one's picture and title.
 */
public class IndexNavigationAdapter extends BaseQuickAdapter<IndexNavigationItemBeanItem, BaseViewHolder> {

    public IndexNavigationAdapter(int layoutResId, @Nullable List<IndexNavigationItemBeanItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexNavigationItemBeanItem item) {
        helper.setText(R.id.tv_title, item.getTitle());
        GlideUtils.getInstance().display(mContext, item.getPicture(), (ImageView) helper.getView(R.id.iv_icon));
    }
}
