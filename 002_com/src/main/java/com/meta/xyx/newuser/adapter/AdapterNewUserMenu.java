/*
 * Fills a RecyclerView list of menu entries, each shown as an icon and a name taken from a
 * BeanNewUserMenu, using the item_new_user_menu layout. The base adapter inflates that layout for
 * each row and calls convert with the row's holder and its entry. The holder finds the two child
 * views once, so convert only sets their content.
 */
package com.meta.xyx.newuser.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.newuser.bean.BeanNewUserMenu;

import java.util.List;

public class AdapterNewUserMenu extends BaseQuickAdapter<BeanNewUserMenu, AdapterNewUserMenu.ViewHolderNewUserMenu> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The list is handed to the base adapter, which treats a null list as empty.
     */
    public AdapterNewUserMenu(@Nullable List<BeanNewUserMenu> data) {
        super(R.layout.item_new_user_menu, data);
    }

    @Override
    protected void convert(ViewHolderNewUserMenu helper, BeanNewUserMenu item) {
        if (PatchProxy.isSupport(new Object[]{helper, item}, this, changeQuickRedirect, false, 6954, new Class[]{ViewHolderNewUserMenu.class, BeanNewUserMenu.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{helper, item}, this, changeQuickRedirect, false, 6954, new Class[]{ViewHolderNewUserMenu.class, BeanNewUserMenu.class}, Void.TYPE);
            return;
        }
        // getMenuResIcon must hold a drawable resource id; the name is set as given.
        helper.iv_item_new_user_menu_icon.setImageResource(item.getMenuResIcon());
        helper.tv_item_new_user_menu_name.setText(item.getMenuName());
    }

    /**
     * Looks up the icon and name views when the row is created and keeps them for every later
     * convert call. Both ids must exist in the row layout; otherwise the fields are null and
     * convert fails on them.
     */
    class ViewHolderNewUserMenu extends BaseViewHolder {

        ImageView iv_item_new_user_menu_icon;
        TextView tv_item_new_user_menu_name;

        public ViewHolderNewUserMenu(View view) {
            super(view);
            iv_item_new_user_menu_icon = (ImageView) view.findViewById(R.id.iv_item_new_user_menu_icon);
            tv_item_new_user_menu_name = (TextView) view.findViewById(R.id.tv_item_new_user_menu_name);
        }
    }
}
