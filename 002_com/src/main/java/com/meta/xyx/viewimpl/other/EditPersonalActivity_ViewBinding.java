/*
 * Wires EditPersonalActivity's profile editing screen to its fields and handlers, and tears that
 * wiring down in unbind. The two-argument constructor finds each required view under source and
 * stores it on the activity. It attaches listeners to the interactive ones: clicks on the row
 * layouts, the gender images and labels, the nick field and the save view all go to the single
 * onViewClicked. Focus changes on the sign and nick fields go to onFocusChange, and text edits go
 * to afterTextChanged or afterNickTextChanged. Views carrying listeners are also kept in this
 * object's own fields, so unbind can detach each listener it attached. Each listener body, and
 * unbind, first offers the call to PatchProxy and skips its own work when the call is dispatched
 * there.
 */
package com.meta.xyx.viewimpl.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditPersonalActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private EditPersonalActivity target;

    /**
     * Views that received listeners, kept so unbind can detach them. Views that are only assigned
     * to activity fields, such as toolbar, are not kept.
     */
    private View personalLlView;
    private View headLlView;
    private View nickLlView;
    private View birthdayLlView;
    private View personalSignView;
    /**
     * Kept because removeTextChangedListener needs the very watcher object that was added, not an
     * equal one.
     */
    private TextWatcher personalSignTextWatcher;
    private View nickView;
    private TextWatcher nickTextWatcher;
    private View manCheckView;
    private View girlTvView;
    private View manTvView;
    private View saveTvView;
    private View girlCheckView;

    @UiThread
    public EditPersonalActivity_ViewBinding(EditPersonalActivity target) {
        // Uses the window's decor view as the lookup root, so setContentView must already have
        // run; otherwise the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditPersonalActivity_ViewBinding(final EditPersonalActivity target, View source) {
        this.target = target;

        // Reused for each view that fills a field and also gets a listener: it is found as a plain
        // View, cast for the field, then kept for unbind.
        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // findRequiredView throws if edit_personal_ll is not under source, and castView throws if
        // it is not a LinearLayout. The quoted description names the field and method in either
        // error.
        view = Utils.findRequiredView(source, R.id.edit_personal_ll, "field 'mEditPersonalLl' and method 'onViewClicked'");
        target.mEditPersonalLl = Utils.castView(view, R.id.edit_personal_ll, "field 'mEditPersonalLl'", LinearLayout.class);
        personalLlView = view;
        // DebouncingOnClickListener drops rapid repeat clicks and forwards the rest to doClick.
        // Several views share onViewClicked, so the activity has to tell them apart by the view it
        // receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            // Redirect hook for this listener alone; each anonymous listener here declares its
            // own.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                // When PatchProxy reports a redirect for this method, the click is dispatched
                // there and onViewClicked is not called.
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 12702, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 12702, new Class[]{View.class}, Void.TYPE);
                    return;
                }

                target.onViewClicked(p0);
            }
        });
        // The head row takes the click; the portrait image mEditHead further down is only assigned
        // to a field.
        view = Utils.findRequiredView(source, R.id.edit_set_head_ll, "field 'mEditHeadLl' and method 'onViewClicked'");
        target.mEditHeadLl = Utils.castView(view, R.id.edit_set_head_ll, "field 'mEditHeadLl'", LinearLayout.class);
        headLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 12708, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 12708, new Class[]{View.class}, Void.TYPE);
                    return;
                }

                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_nick_ll, "field 'mEditNickLl' and method 'onViewClicked'");
        target.mEditNickLl = Utils.castView(view, R.id.edit_nick_ll, "field 'mEditNickLl'", LinearLayout.class);
        nickLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 12709, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 12709, new Class[]{View.class}, Void.TYPE);
                    return;
                }

                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_birthday_ll, "field 'mEditBirthLl' and method 'onViewClicked'");
        target.mEditBirthLl = Utils.castView(view, R.id.edit_birthday_ll, "field 'mEditBirthLl'", LinearLayout.class);
        birthdayLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 12710, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 12710, new Class[]{View.class}, Void.TYPE);
                    return;
                }

                target.onViewClicked(p0);
            }
        });
        // The sign field gets a focus listener and a text watcher, but no click listener.
        view = Utils.findRequiredView(source, R.id.personal_sign_et, "field 'mPersonalSign', method 'onFocusChange', and method 'afterTextChanged'");
        target.mPersonalSign = Utils.castView(view, R.id.personal_sign_et, "field 'mPersonalSign'", EditText.class);
        personalSignView = view;
        // Both gaining and losing focus reach onFocusChange, with p1 true on gain and false on
        // loss. The nick field uses the same handler, so the activity must compare the view passed
        // in.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFocusChange(View p0, boolean p1) {
                if (PatchProxy.isSupport(new Object[]{p0, p1}, this, changeQuickRedirect, false, 12711, new Class[]{View.class, Boolean.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0, p1}, this, changeQuickRedirect, false, 12711, new Class[]{View.class, Boolean.TYPE}, Void.TYPE);
                    return;
                }

                target.onFocusChange(p0, p1);
            }
        });
        personalSignTextWatcher = new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Left empty: only afterTextChanged is forwarded to the activity.
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            // Runs after every change to the text, including ones made by setText. If the handler
            // edits p0, this watcher fires again, so such edits must stop once the text settles.
            @Override
            public void afterTextChanged(Editable p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 12712, new Class[]{Editable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 12712, new Class[]{Editable.class}, Void.TYPE);
                    return;
                }

                target.afterTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(personalSignTextWatcher);
        // The nick field is the only view with three bindings (click, focus and text), and unbind
        // removes each of them.
        view = Utils.findRequiredView(source, R.id.edit_nick, "field 'mPersonalNick', method 'onViewClicked', method 'onFocusChange', and method 'afterNickTextChanged'");
        target.mPersonalNick = Utils.castView(view, R.id.edit_nick, "field 'mPersonalNick'", EditText.class);
        nickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 12713, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 12713, new Class[]{View.class}, Void.TYPE);
                    return;
                }

                target.onViewClicked(p0);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFocusChange(View p0, boolean p1) {
                if (PatchProxy.isSupport(new Object[]{p0, p1}, this, changeQuickRedirect, false, 12714, new Class[]{View.class, Boolean.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0, p1}, this, changeQuickRedirect, false, 12714, new Class[]{View.class, Boolean.TYPE}, Void.TYPE);
                    return;
                }

                target.onFocusChange(p0, p1);
            }
        });
        // A second watcher, so that nick edits reach afterNickTextChanged rather than
        // afterTextChanged.
        nickTextWatcher = new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            // Same timing as the sign watcher, but p0 here is the nick field's live text.
            @Override
            public void afterTextChanged(Editable p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 12715, new Class[]{Editable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 12715, new Class[]{Editable.class}, Void.TYPE);
                    return;
                }

                target.afterNickTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(nickTextWatcher);
        // Plain lookups without listeners: these are assigned to the activity only and are not
        // kept in this object.
        target.mPersonalSingCount = Utils.findRequiredViewAsType(source, R.id.personal_sign_count, "field 'mPersonalSingCount'", TextView.class);
        target.mBirthday = Utils.findRequiredViewAsType(source, R.id.edit_birthday_tv, "field 'mBirthday'", TextView.class);
        // This id resolves through com.meta.getui.R, not through this package's R.
        target.mTvTitle = Utils.findRequiredViewAsType(source, com.meta.getui.R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The man and girl check images and their text labels all click through to onViewClicked,
        // so a tap on an image or on its label reaches the same handler.
        view = Utils.findRequiredView(source, R.id.edit_man_check_iv, "field 'mManCheck' and method 'onViewClicked'");
        target.mManCheck = Utils.castView(view, R.id.edit_man_check_iv, "field 'mManCheck'", ImageView.class);
        manCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 12703, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 12703, new Class[]{View.class}, Void.TYPE);
                    return;
                }

                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_girl_tv, "field 'mGirlTv' and method 'onViewClicked'");
        target.mGirlTv = Utils.castView(view, R.id.edit_girl_tv, "field 'mGirlTv'", TextView.class);
        girlTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 12704, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 12704, new Class[]{View.class}, Void.TYPE);
                    return;
                }

                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_man_tv, "field 'mManTv' and method 'onViewClicked'");
        target.mManTv = Utils.castView(view, R.id.edit_man_tv, "field 'mManTv'", TextView.class);
        manTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 12705, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 12705, new Class[]{View.class}, Void.TYPE);
                    return;
                }

                target.onViewClicked(p0);
            }
        });
        // The save view is bound like the rows: a click only, routed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.save_tv, "field 'mSaveTv' and method 'onViewClicked'");
        target.mSaveTv = Utils.castView(view, R.id.save_tv, "field 'mSaveTv'", TextView.class);
        saveTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 12706, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 12706, new Class[]{View.class}, Void.TYPE);
                    return;
                }

                target.onViewClicked(p0);
            }
        });
        target.tv_load = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tv_load'", TextView.class);
        view = Utils.findRequiredView(source, R.id.edit_girl_check_iv, "field 'mGirlCheck' and method 'onViewClicked'");
        target.mGirlCheck = Utils.castView(view, R.id.edit_girl_check_iv, "field 'mGirlCheck'", ImageView.class);
        girlCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 12707, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 12707, new Class[]{View.class}, Void.TYPE);
                    return;
                }

                target.onViewClicked(p0);
            }
        });
        target.mEditHead = Utils.findRequiredViewAsType(source, R.id.edit_head_portrait, "field 'mEditHead'", CircleImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // When PatchProxy redirects unbind, this body is skipped. The fields stay set, the
        // listeners stay attached and target is kept.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12701, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12701, null, Void.TYPE);
            return;
        }

        EditPersonalActivity target = this.target;
        // A second unbind throws here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor assigned, so the activity keeps no view references
        // after unbind.
        target.toolbar = null;
        target.mEditPersonalLl = null;
        target.mEditHeadLl = null;
        target.mEditNickLl = null;
        target.mEditBirthLl = null;
        target.mPersonalSign = null;
        target.mPersonalNick = null;
        target.mPersonalSingCount = null;
        target.mBirthday = null;
        target.mTvTitle = null;
        target.mManCheck = null;
        target.mGirlTv = null;
        target.mManTv = null;
        target.mSaveTv = null;
        target.tv_load = null;
        target.mGirlCheck = null;
        target.mEditHead = null;

        // Listeners are detached before each kept view is nulled, because removal needs the view.
        // The order follows the constructor's.
        personalLlView.setOnClickListener(null);
        personalLlView = null;
        headLlView.setOnClickListener(null);
        headLlView = null;
        nickLlView.setOnClickListener(null);
        nickLlView = null;
        birthdayLlView.setOnClickListener(null);
        birthdayLlView = null;
        // The focus listener is cleared first. The cast to TextView then gives access to
        // removeTextChangedListener for the exact watcher added earlier.
        personalSignView.setOnFocusChangeListener(null);
        ((TextView) personalSignView).removeTextChangedListener(personalSignTextWatcher);
        personalSignTextWatcher = null;
        personalSignView = null;
        // All three nick bindings are removed before nickView is dropped.
        nickView.setOnClickListener(null);
        nickView.setOnFocusChangeListener(null);
        ((TextView) nickView).removeTextChangedListener(nickTextWatcher);
        nickTextWatcher = null;
        nickView = null;
        manCheckView.setOnClickListener(null);
        manCheckView = null;
        girlTvView.setOnClickListener(null);
        girlTvView = null;
        manTvView.setOnClickListener(null);
        manTvView = null;
        saveTvView.setOnClickListener(null);
        saveTvView = null;
        girlCheckView.setOnClickListener(null);
        girlCheckView = null;
    }
}
