/*
 * Builds the MenuEntry values that settings screens list, with one static factory per entry. Each
 * factory makes the Intent the entry will start, either an explicit activity intent or a
 * WebActivity intent built from a title string and a fixed page address. It passes that intent, a
 * title resource and an optional icon to MenuEntry.Builder. Every factory first asks PatchProxy
 * for a redirect and returns that result when one exists. A new entry is built on each call;
 * nothing is cached or shared between calls.
 */
package com.meta.xyx.viewimpl.other;

import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.bean.settings.MenuEntry;
import com.meta.xyx.viewimpl.WebActivity;

public class UserMenuSet {
    /**
     * Static, so the factories query the redirect with a null receiver and the static flag set to
     * true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static MenuEntry aboutUs(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 12807, new Class[]{Context.class}, MenuEntry.class)) {
            return (MenuEntry) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 12807, new Class[]{Context.class}, MenuEntry.class);
        }
        // This intent carries no extras; the title and icon live on the entry, not on the intent.
        Intent intent = new Intent(context, AboutActivity.class);
        return new MenuEntry.Builder()
                .title(R.string.menu_about)
                .intent(intent)
                .icon(R.drawable.setting_user_aboutus)
                .build();
    }

    public static MenuEntry clearStorage(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 12808, new Class[]{Context.class}, MenuEntry.class)) {
            return (MenuEntry) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 12808, new Class[]{Context.class}, MenuEntry.class);
        }
        Intent intent = new Intent(context, ClearStorageActivity.class);
        // ClearStorageActivity receives its title and subtitle as intent extras under the keys
        // title and subtitle, separate from the entry's own title resource.
        intent.putExtra("subtitle", "全部清除");
        intent.putExtra("title", "清除缓存");

        return new MenuEntry.Builder()
                .title(R.string.menu_clear_storage)
                .icon(R.drawable.setting_clear)
                .intent(intent)
                .build();
    }

    public static MenuEntry selectBaseUrl(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 12809, new Class[]{Context.class}, MenuEntry.class)) {
            return (MenuEntry) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 12809, new Class[]{Context.class}, MenuEntry.class);
        }
        // No icon is set for this entry, unlike the about, terms and privacy entries.
        Intent intent = new Intent(context, SelectBaseUrlActivity.class);

        return new MenuEntry.Builder()
                .title(R.string.menu_select_baseurl)
                .intent(intent)
                .build();
    }

    public static MenuEntry contactUs(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 12810, new Class[]{Context.class}, MenuEntry.class)) {
            return (MenuEntry) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 12810, new Class[]{Context.class}, MenuEntry.class);
        }
        // The web page title is the same string as the entry title, resolved here through the
        // context.
        Intent intent = WebActivity.newIntent(context, context.getString(R.string.menu_contact_us), "http://appmaker.example/#_4");
        // Only this factory calls bound() on the builder.
        return new MenuEntry.Builder()
                .title(R.string.menu_contact_us)
                .intent(intent)
                .bound()
                .build();
    }

    public static MenuEntry userTerms(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 12811, new Class[]{Context.class}, MenuEntry.class)) {
            return (MenuEntry) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 12811, new Class[]{Context.class}, MenuEntry.class);
        }
        // The terms page opens in WebActivity with the menu_user_protocol string as its title.
        Intent intent = WebActivity.newIntent(context, context.getString(R.string.menu_user_protocol), "http://cdn.appmaker.example/res/h5/html/user_agreement.html");
        return new MenuEntry.Builder()
                .title(R.string.menu_user_protocol)
                .icon(R.drawable.setting_user_protocol)
                .intent(intent)
                .build();
    }

    public static MenuEntry userPrivacy(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 12812, new Class[]{Context.class}, MenuEntry.class)) {
            return (MenuEntry) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 12812, new Class[]{Context.class}, MenuEntry.class);
        }
        // Follows the same pattern as userTerms, using the privacy title and page.
        Intent intent = WebActivity.newIntent(context, context.getString(R.string.menu_user_privacy), "https://cdn.appmaker.example/res/h5/html/appuser_agreement.html");
        return new MenuEntry.Builder()
                .title(R.string.menu_user_privacy)
                .icon(R.drawable.setting_secret_protocol)
                .intent(intent)
                .build();
    }

    public static MenuEntry paymentInstruction(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 12813, new Class[]{Context.class}, MenuEntry.class)) {
            return (MenuEntry) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 12813, new Class[]{Context.class}, MenuEntry.class);
        }
        Intent intent = WebActivity.newIntent(context, context.getString(R.string.menu_payment_info), "http://www.baidu.com");
        return new MenuEntry.Builder()
                .title(R.string.menu_payment_info)
                .intent(intent)
                .build();
    }

    public static MenuEntry settings(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 12814, new Class[]{Context.class}, MenuEntry.class)) {
            return (MenuEntry) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 12814, new Class[]{Context.class}, MenuEntry.class);
        }
        // Points at SettingsActivity, so a list holding this entry opens the settings screen.
        return new MenuEntry.Builder()
                .title(R.string.menu_settings)
                .intent(new Intent(context, SettingsActivity.class))
                .build();
    }

}
