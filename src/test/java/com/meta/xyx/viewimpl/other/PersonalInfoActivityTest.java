package com.meta.xyx.viewimpl.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.utils.MetaUserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The profile screen as the chat's portrait click opens it: one's own profile is edited and kept, another's is read-only. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    @Test
    public void ownProfileIsSavedOthersIsReadOnly() throws Exception {
        Accounts.startApp();
        MetaUserInfo guest = Accounts.guest();
        Intent self = new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class).setAction("ViewSelf");
        PersonalInfoActivity own = Robolectric.buildActivity(PersonalInfoActivity.class, self).setup().get();
        EditText nick = own.findViewById(R.id.et_nickname);
        assertEquals(guest.getUserName(), nick.getText().toString());
        nick.setText("  ");
        own.findViewById(R.id.tv_right).performClick();
        assertEquals("用户昵称不能为空哦", ShadowToast.getTextOfLatestToast());
        nick.setText("小红");
        ((EditText) own.findViewById(R.id.et_personal_signature)).setText("签名");
        own.findViewById(R.id.radioFemale).performClick();
        own.findViewById(R.id.tv_right).performClick();
        MetaUserInfo saved = MetaUserUtil.getCurrentUser();
        assertEquals("小红", saved.getUserName());
        assertEquals("签名", saved.getSignature());
        assertEquals("f", saved.getUserGender());

        Intent other = new Intent(self).setAction("ViewProfile").putExtra("Username", "别人");
        PersonalInfoActivity theirs = Robolectric.buildActivity(PersonalInfoActivity.class, other).setup().get();
        assertEquals("233-*******", ((TextView) theirs.findViewById(R.id.et_user_id)).getText().toString());
        assertFalse(theirs.findViewById(R.id.et_nickname).isEnabled());
    }
}
