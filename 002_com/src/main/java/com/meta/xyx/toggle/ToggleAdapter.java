package com.meta.xyx.toggle;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meta.xyx.R;

import java.util.List;

/** The debug screen's rows: a toggle's key and description, and its value to edit. */
public class ToggleAdapter extends RecyclerView.Adapter<ToggleAdapter.Holder> {
    private final List<ToggleBean> data;

    public ToggleAdapter(List<ToggleBean> data) {
        this.data = data;
    }

    public List<ToggleBean> getData() {
        return data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_toggle, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.bean = data.get(position);
        holder.key.setText(holder.bean.getKey());
        holder.desc.setText(holder.bean.getDesc());
        holder.value.setText(holder.bean.getValue());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder implements TextWatcher {
        final TextView key;
        final TextView desc;
        final EditText value;
        ToggleBean bean;

        Holder(View itemView) {
            super(itemView);
            key = itemView.findViewById(R.id.tv_toggle_key);
            desc = itemView.findViewById(R.id.tv_toggle_desc);
            value = itemView.findViewById(R.id.et_toggle_value);
            value.addTextChangedListener(this);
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
