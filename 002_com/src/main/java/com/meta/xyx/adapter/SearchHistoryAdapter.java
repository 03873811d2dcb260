/*
 * Binds search-history strings to list rows: each row shows its string in the content text view
 * and routes taps on its delete button to the adapter's child-click listener, while the holder
 * sizes every row to full width and a fixed height.
 */
package com.meta.xyx.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meta.xyx.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, SearchHistoryAdapter.SearchHistoryHolder> {

    @Nullable
    private List<String> data;

    public SearchHistoryAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(SearchHistoryHolder helper, String item) {
        helper.setText(R.id.tv_content, item);
        helper.addOnClickListener(R.id.ib_del);
    }

    class SearchHistoryHolder extends BaseViewHolder {
        public SearchHistoryHolder(View view) {
            super(view);
            // getDimension returns pixels as a float and the cast truncates, so 48.7px becomes a
            // row 48px high; mContext is the adapter's context.
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (mContext.getResources().getDimension(R.dimen.search_history_item_height))));
        }

    }
}
