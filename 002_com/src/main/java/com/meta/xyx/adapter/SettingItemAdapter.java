/*
 * Feeds a list view with menu entries, one row per entry showing its title, icon and an optional
 * separator. updateItems replaces the backing list, and getView reuses recycled rows through a
 * ViewHolder kept in each row's tag, so the child views are looked up only once per inflated row.
 */
package com.meta.xyx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.bean.settings.MenuEntry;

import java.util.ArrayList;
import java.util.List;

public class SettingItemAdapter extends BaseAdapter {

    /**
     * Owned by the adapter: entries are copied in, so adding or removing items in the caller's
     * list later does not change what the adapter shows.
     */
    private List<MenuEntry> mSettingItemInfo = new ArrayList<>();
    private Context mContext;

    public SettingItemAdapter(Context context){
        this.mContext = context;
    }

    /**
     * Replaces all entries with the given ones, and a null argument keeps the current entries. No
     * observer is notified here, so the list view only sees the change once the adapter is
     * notified.
     */
    public void updateItems(List<MenuEntry> settingItemInfo) {
        if (settingItemInfo != null) {
            if (!mSettingItemInfo.isEmpty()) {
                mSettingItemInfo.clear();
            }
            mSettingItemInfo.addAll(settingItemInfo);
        }
    }

    @Override
    public int getCount() {
        return mSettingItemInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return mSettingItemInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so the same entry can get a different id after an update.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With no context nothing can be inflated, so the recycled view is returned as it is,
        // which may be null.
        if (mContext == null)
            return convertView;

        ViewHolder viewHolder;
        // A new row is inflated, and its three child views are looked up and cached in the tag. A
        // recycled row gets them back from the tag instead.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.setting_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.setting_item_title);
            viewHolder.bound = convertView.findViewById(R.id.list_item_separator);
            viewHolder.imgLogo = (ImageView) convertView.findViewById(R.id.setting_img_logo);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MenuEntry info = mSettingItemInfo.get(position);
        if (info != null) {
            viewHolder.title.setText(info.getTitle());
            viewHolder.imgLogo.setImageResource(info.getIcon());
            // The separator is shown only for bound entries. Otherwise it is GONE, so it takes no
            // space.
            viewHolder.bound.setVisibility(info.isBound() ? View.VISIBLE : View.GONE);
        }
        return convertView;
    }

    private class ViewHolder {
        TextView title;
        View bound;
        ImageView imgLogo;
    }

}
