package com.meta.xyx.expansion.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meta.xyx.R;
import com.meta.xyx.bean.expansion.BeanExpansionConfig;

/**
 * The expansion rewards' categories on the challenge tab, one name each.
 */
public class ExpansionItemAdapter extends BaseQuickAdapter<BeanExpansionConfig.DataBean, BaseViewHolder> {

    public ExpansionItemAdapter() {
        super(R.layout.item_expansion_category, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanExpansionConfig.DataBean item) {
        helper.setText(R.id.tv_expansion_category_name, item.getClassicName() == null ? "" : TextUtils.join("/", item.getClassicName()));
    }
}
