/*
 * Describes one settings menu row: a drawable resource for the icon, a string resource for the
 * title, an optional Intent and a bound flag. Instances come only from MenuEntry.Builder, since
 * the constructor is private, and expose getters only. The builder fills one entry through chained
 * calls, and build hands back that same entry.
 */
package com.meta.xyx.bean.settings;

import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MenuEntry {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both hold Android resource ids and stay 0 until the builder sets them.
     */
    private int icon, title;
    private Intent intent;
    /**
     * False by default; only the builder's bound and unbound calls change it.
     */
    private boolean bound;

    private MenuEntry() {

    }

    @DrawableRes
    public int getIcon() {
        return icon;
    }

    public Intent getIntent() {
        return intent;
    }

    @StringRes
    public int getTitle() {
        return title;
    }

    public boolean isBound() {
        return bound;
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private MenuEntry item;

        /**
         * The entry is created up front, so every setter writes straight into it.
         */
        public Builder() {
            item = new MenuEntry();
        }

        public Builder icon(@DrawableRes int drawableRes) {
            // A patch registered on changeQuickRedirect takes over this call; the int is boxed
            // into the argument array to pass it through PatchProxy.
            if (PatchProxy.isSupport(new Object[]{new Integer(drawableRes)}, this, changeQuickRedirect, false, 729, new Class[]{int.class}, Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{new Integer(drawableRes)}, this, changeQuickRedirect, false, 729, new Class[]{int.class}, Builder.class);
            } else {
                item.icon = drawableRes;
                return this;
            }
        }

        public Builder title(@StringRes int stringRes) {
            if (PatchProxy.isSupport(new Object[]{new Integer(stringRes)}, this, changeQuickRedirect, false, 730, new Class[]{int.class}, Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{new Integer(stringRes)}, this, changeQuickRedirect, false, 730, new Class[]{int.class}, Builder.class);
            } else {
                item.title = stringRes;
                return this;
            }
        }

        public Builder intent(@Nullable Intent intent) {
            if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 731, new Class[]{Intent.class}, Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 731, new Class[]{Intent.class}, Builder.class);
            } else {
                item.intent = intent;
                return this;
            }
        }

        /**
         * bound and unbound both set the flag and the last one called wins, e.g. bound().unbound()
         * leaves isBound false.
         */
        public Builder bound() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 732, null, Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 732, null, Builder.class);
            } else {
                item.bound = true;
                return this;
            }
        }

        public Builder unbound() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 733, null, Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 733, null, Builder.class);
            } else {
                item.bound = false;
                return this;
            }
        }

        /**
         * Returns the builder's own entry rather than a copy, so a setter called after build
         * changes the entry already returned, and a second build gives the same object.
         */
        public MenuEntry build() {
            return item;
        }
    }
}
