/*
 * Wires the personal-info screen's views into the activity's fields, then clears them again on
 * unbind. The one-argument constructor looks views up under the window's decor view, so it only
 * works once the activity's content view has been set. The unbind method nulls the same eight
 * fields and can succeed only once per binding.
 */
package com.meta.xyx.viewimpl.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meta.xyx.R;
import com.meta.xyx.widgets.ClearableEditText;
import com.meta.xyx.widgets.RoundedImageView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
    private PersonalInfoActivity target;

    @UiThread
    public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the source tree or the view is not of the
        // requested class; the quoted string names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvToolbarRight'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickName'", ClearableEditText.class);
        target.rgGender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'rgGender'", RadioGroup.class);
        target.tvUserId = Utils.findRequiredViewAsType(source, R.id.et_user_id, "field 'tvUserId'", TextView.class);
        target.etSignature = Utils.findRequiredViewAsType(source, R.id.et_personal_signature, "field 'etSignature'", ClearableEditText.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.item_profile_pic, "field 'ivAvatar'", RoundedImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target before the fields means a second unbind call finds null and throws
        // instead of repeating the clearing.
        this.target = null;

        target.toolbar = null;
        target.tvToolbarRight = null;
        target.tvTitle = null;
        target.etNickName = null;
        target.rgGender = null;
        target.tvUserId = null;
        target.etSignature = null;
        target.ivAvatar = null;
    }
}
