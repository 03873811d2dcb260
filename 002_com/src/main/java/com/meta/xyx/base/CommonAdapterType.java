/*
 * Maps shared list item types to layout resources and fills their views, so multi-type adapters
 * can hand off the common spacer item. getLayout gives the layout for a type, isCommonType tells
 * callers whether to send a type here, and fillCommonItemData resizes the spacer's view and sets
 * or clears its background. Each of these methods first offers the call to a Robust patch redirect
 * and, if one takes it, returns its result instead.
 */
package com.meta.xyx.base;

import android.support.annotation.LayoutRes;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.newdetail.adapter.entity.ItemCommonSpaceEntity;

public final class CommonAdapterType {

    /**
     * A type with no entry gives 0 from SparseIntArray.get, so getLayout returns 0 rather than a
     * real layout.
     */
    private static final SparseIntArray LAYOUTS = new SparseIntArray();

    /**
     * Adapters must keep their own item type ids different from this value, because routing here
     * checks this number alone.
     */
    public static final int TYPE_COMMON_SPACE = 1000001;
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        LAYOUTS.put(TYPE_COMMON_SPACE, R.layout.item_common_space);
    }

    private CommonAdapterType(){}

    public static @LayoutRes
    int getLayout(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, null, changeQuickRedirect, true, 534, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(type)}, null, changeQuickRedirect, true, 534, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        return LAYOUTS.get(type);
    }

    public static void fillCommonItemData(BaseViewHolder holder, MultiItemEntity itemEntity) {
        if (PatchProxy.isSupport(new Object[]{holder, itemEntity}, null, changeQuickRedirect, true, 535, new Class[]{BaseViewHolder.class, MultiItemEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{holder, itemEntity}, null, changeQuickRedirect, true, 535, new Class[]{BaseViewHolder.class, MultiItemEntity.class}, Void.TYPE);
            return;
        }
        int type = itemEntity.getItemType();
        // Any other type is ignored, so the view is left unchanged.
        if (type == TYPE_COMMON_SPACE) {
            // Any item that reports this type must be an ItemCommonSpaceEntity, or the cast
            // throws.
            fillSpaceData(holder, (ItemCommonSpaceEntity) itemEntity);
        }
    }

    private static void fillSpaceData(BaseViewHolder holder, ItemCommonSpaceEntity entity) {
        if (PatchProxy.isSupport(new Object[]{holder, entity}, null, changeQuickRedirect, true, 536, new Class[]{BaseViewHolder.class, ItemCommonSpaceEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{holder, entity}, null, changeQuickRedirect, true, 536, new Class[]{BaseViewHolder.class, ItemCommonSpaceEntity.class}, Void.TYPE);
            return;
        }
        // The item view must already have layout params; they are changed in place.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.width = entity.getWidth();
        params.height = entity.getHeight();

        // Setting the params again makes the view lay itself out with the new size.
        holder.itemView.setLayoutParams(params);
        // A value of -1 means no background, which also clears a background left on a reused view.
        if (entity.getBgColorRes() == -1) {
            holder.itemView.setBackground(null);
        } else {
            holder.itemView.setBackgroundResource(entity.getBgColorRes());
        }
    }

    public static boolean isCommonType(int type) {
        return type == TYPE_COMMON_SPACE;
    }
}
