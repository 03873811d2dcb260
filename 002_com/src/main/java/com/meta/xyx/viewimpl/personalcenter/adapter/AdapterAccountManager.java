/*
 * Binds each BeanUserThirdAccount to one row of the account-manager list. The constructor hands
 * the row layout and the list to BaseQuickAdapter, which inflates a row per position and calls
 * convert with that row's AccountManagerViewHolder. convert shows the account type name and then
 * either the bound account name in grey or a prompt to bind. It then shows either a description
 * line or a divider. The holder looks up its four views once, so convert only sets text, colour
 * and visibility.
 */
package com.meta.xyx.viewimpl.personalcenter.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import bridge.call.MetaCore;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.viewimpl.personalcenter.bean.BeanUserThirdAccount;

import java.util.List;

public class AdapterAccountManager extends BaseQuickAdapter<BeanUserThirdAccount,AdapterAccountManager.AccountManagerViewHolder> {
    /**
     * Redirect hook read by PatchProxy. While it is null, every method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each row is inflated from adapter_account_manager_item.
     */
    public AdapterAccountManager(@Nullable List<BeanUserThirdAccount> data) {
        super(R.layout.adapter_account_manager_item, data);
    }

    @Override
    protected void convert(AccountManagerViewHolder helper, BeanUserThirdAccount item) {
        // If a redirect is installed for method id 13008, it handles the whole bind and the body
        // below is skipped.
        if (PatchProxy.isSupport(new Object[]{helper, item}, this, changeQuickRedirect, false, 13008, new Class[]{AccountManagerViewHolder.class, BeanUserThirdAccount.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{helper, item}, this, changeQuickRedirect, false, 13008, new Class[]{AccountManagerViewHolder.class, BeanUserThirdAccount.class}, void.class);
            return;
        }
        helper.tvItemAccountName.setText(item.getAccountTypeName());
        // A bound account shows its name in grey, and an unbound one shows the bind prompt in the
        // other colour. Both branches set the colour so a recycled row never keeps the previous
        // row's colour.
        if (item.isAccountBind()) {
            helper.tvItemAccountValue.setTextColor(ContextCompat.getColor(MetaCore.getContext(), R.color.color_999999));
            helper.tvItemAccountValue.setText(item.getAccountName());
        } else {
            helper.tvItemAccountValue.setTextColor(ContextCompat.getColor(MetaCore.getContext(), R.color.classify_detail_text_color));
            helper.tvItemAccountValue.setText(R.string.account_manager_goto_bind);
        }
        // Exactly one of divider and hint is visible. A null or empty description shows the
        // divider, and any other text hides it and is shown as the hint. Both visibilities are set
        // every time because rows are recycled.
        if (TextUtils.isEmpty(item.getAccountDesc())) {
            helper.vItemAccountDivider.setVisibility(View.VISIBLE);
            helper.tvItemAccountHint.setVisibility(View.GONE);
        } else {
            helper.vItemAccountDivider.setVisibility(View.GONE);
            helper.tvItemAccountHint.setVisibility(View.VISIBLE);
            helper.tvItemAccountHint.setText(item.getAccountDesc());
        }
    }



    class AccountManagerViewHolder extends BaseViewHolder {

        TextView tvItemAccountName;
        TextView tvItemAccountValue;
        TextView tvItemAccountHint;
        View vItemAccountDivider;

        public AccountManagerViewHolder(View view) {
            super(view);
            tvItemAccountName = view.findViewById(R.id.tv_item_account_name);
            tvItemAccountValue = view.findViewById(R.id.tv_item_account_value);
            tvItemAccountHint = view.findViewById(R.id.tv_item_account_hint);
            vItemAccountDivider = view.findViewById(R.id.v_item_account_divider);
        }
    }
}
