/*
 * Shows each hot search keyword as one row of text in tv_content. Every holder replaces its view's
 * layout params so that rows fill the parent's width and share one fixed height from a dimension
 * resource.
 */
package com.meta.xyx.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meta.xyx.R;
import com.meta.xyx.bean.SearchHotKeyBeanData;

import java.util.List;

public class SearchHotKeyAdapter extends BaseQuickAdapter<SearchHotKeyBeanData, SearchHotKeyAdapter.SearchHotKeyHolder> {
    @Nullable
    private List<SearchHotKeyBeanData> data;

    public SearchHotKeyAdapter(int layoutResId, @Nullable List<SearchHotKeyBeanData> data) {
        super(layoutResId, data);
        this.data=data;
    }

    @Override
    protected void convert(SearchHotKeyHolder helper, SearchHotKeyBeanData item) {
        // Only the keyword text is bound; this adapter sets no click handling on the row.
        helper.setText(R.id.tv_content,item.getKeyword());
    }

    class SearchHotKeyHolder extends BaseViewHolder {

        public SearchHotKeyHolder(View view) {
            super(view);
            // getDimension returns pixels as a float and the cast truncates, so 48.75 px becomes a
            // height of 48.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) mContext.getResources().getDimension(R.dimen.search_history_item_height));
            view.setLayoutParams(lp);
        }


    }
}
