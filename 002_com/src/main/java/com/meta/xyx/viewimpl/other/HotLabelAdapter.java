/*
 * Shows a list of hot search keywords, one bold label per item. BaseQuickAdapter inflates rows
 * from layoutResId and calls convert for each item. convert writes the item's keyword into the
 * TextView that the holder looked up once when it was built.
 */
package com.meta.xyx.viewimpl.other;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.bean.SearchHotKeyBeanData;

import java.util.List;

public class HotLabelAdapter extends BaseQuickAdapter<SearchHotKeyBeanData, HotLabelAdapter.SearchHotKeyHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private List<SearchHotKeyBeanData> data;

    public HotLabelAdapter(int layoutResId, @Nullable List<SearchHotKeyBeanData> data) {
        super(layoutResId, data);
        this.data = data;
    }

    /**
     * Bold is set on every bind, so recycled rows keep the style. If PatchProxy redirects, the row
     * is left unchanged here.
     */
    @Override
    protected void convert(SearchHotKeyHolder holder, SearchHotKeyBeanData data) {
        if (PatchProxy.isSupport(new Object[]{holder, data}, this, changeQuickRedirect, false, 12716, new Class[]{SearchHotKeyHolder.class, SearchHotKeyBeanData.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{holder, data}, this, changeQuickRedirect, false, 12716, new Class[]{SearchHotKeyHolder.class, SearchHotKeyBeanData.class}, Void.TYPE);
            return;
        }

        holder.text.setText(data.getKeyword());
        holder.text.getPaint().setFakeBoldText(true);
    }

    static class SearchHotKeyHolder extends BaseViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView text;

        public SearchHotKeyHolder(View view) {
            super(view);
            // Looked up once per row view. The layout must contain hot_label_text, or text stays
            // null and convert fails.
            text = (TextView) view.findViewById(R.id.hot_label_text);
        }
    }
}
