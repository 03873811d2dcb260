package com.meta.xyx.toggle;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.List;

/**
 * Rows of the toggle debug screen: the key and its description, and the value, which the user
 * edits in place.
 */
public class ToggleAdapter extends RecyclerView.Adapter<ToggleAdapter.Holder> {
    private final List<ToggleBean> mData;

    public ToggleAdapter(List<ToggleBean> data) {
        mData = data;
    }

    public List<ToggleBean> getData() {
        return mData;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(24, 16, 24, 16);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.bean = null;
        ToggleBean bean = mData.get(position);
        holder.title.setText(bean.getKey() + "\n" + bean.getDesc());
        holder.value.setText(bean.getValue());
        holder.bean = bean;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class Holder extends RecyclerView.ViewHolder implements TextWatcher {
        final TextView title;
        final EditText value;
        ToggleBean bean;

        Holder(LinearLayout row) {
            super(row);
            title = new TextView(row.getContext());
            value = new EditText(row.getContext());
            value.addTextChangedListener(this);
            row.addView(title);
            row.addView(value);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (bean != null) {
                bean.setValue(s.toString());
            }
        }
    }
}
