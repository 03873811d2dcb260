/*
 * Recycler adapter that shows leaderboard tag strings, each in the tv text view of one shared row
 * layout, and never shows more than three of them.
 */
package com.meta.xyx.leaderboard;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.base.SimpleRecyclerviewAdapter;

import java.util.List;

public class LeaderboardTagsAdapter extends SimpleRecyclerviewAdapter<String> {
    public static ChangeQuickRedirect changeQuickRedirect;

    LeaderboardTagsAdapter(Context context, @Nullable List<String> dataList) {
        super(context, dataList);
    }

    /**
     * Caps the count the list sees: with 5 tags it returns 3, with 2 tags it returns 2, so items
     * at positions 3 and above are never bound.
     */
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4833, null, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4833, null, Integer.TYPE)).intValue();
        } else if (super.getItemCount() > 3) {
            return 3;
        } else {
            return super.getItemCount();
        }
    }

    /**
     * s is the item at position; the row's tv text becomes that string.
     */
    protected void onBindHolder(SimpleRecyclerviewAdapter.CustomViewHolder holder, int position, String s) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position), s}, this, changeQuickRedirect, false, 4834, new Class[]{SimpleRecyclerviewAdapter.CustomViewHolder.class, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{holder, new Integer(position), s}, this, changeQuickRedirect, false, 4834, new Class[]{SimpleRecyclerviewAdapter.CustomViewHolder.class, Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        ((TextView) holder.getView(R.id.tv)).setText(s);
    }

    /**
     * Every position uses the same row layout.
     */
    public int getItemResource(int position) {
        return R.layout.adapter_leaderboard_tags;
    }
}
