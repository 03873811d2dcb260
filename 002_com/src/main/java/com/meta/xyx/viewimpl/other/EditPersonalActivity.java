package com.meta.xyx.viewimpl.other;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.net.http.OnRequestCallback;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.http.HttpApi;
import com.meta.xyx.login.router.LoginRouter;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.ToastUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import butterknife.ButterKnife;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Edits the signed-in user's nickname, gender, birthday and signature, and saves them on the
 * server. Gender is sent as 1 (man) or 2 (woman).
 */
public class EditPersonalActivity extends BaseActivity {
    private static final String MAN = "1";
    private static final String WOMAN = "2";

    Toolbar toolbar;
    TextView mTvTitle;
    LinearLayout mEditPersonalLl;
    LinearLayout mEditHeadLl;
    LinearLayout mEditNickLl;
    LinearLayout mEditBirthLl;
    EditText mPersonalSign;
    EditText mPersonalNick;
    TextView mPersonalSingCount;
    TextView mBirthday;
    ImageView mManCheck;
    ImageView mGirlCheck;
    TextView mGirlTv;
    TextView mManTv;
    TextView mSaveTv;
    TextView tv_load;
    CircleImageView mEditHead;
    private String gender = MAN;

    /** Opens the editor for a signed-in user, else the login that leads to it; both "me" pages use it. */
    public static void start(Activity activity) {
        if (MetaUserUtil.isLogin()) {
            activity.startActivity(new Intent(activity, EditPersonalActivity.class));
        } else {
            LoginRouter.INSTANCE.login(activity, LoginRouter.LOGIN_UI_TYPE_NORMAL, LoginRouter.LOGIN_TYPE_EDIT_USER);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MetaUserInfo user = MetaUserUtil.getCurrentUser();
        if (user == null) {
            ToastUtil.show(this, getString(R.string.login_edituser_hint_msg));
            LoginRouter.INSTANCE.login(this, LoginRouter.LOGIN_UI_TYPE_NORMAL, LoginRouter.LOGIN_TYPE_EDIT_USER);
            finish();
            return;
        }
        setContentView(R.layout.activity_edit_personal);
        ButterKnife.bind(this);
        mTvTitle.setText("编辑资料");
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(v -> finish());
        mPersonalNick.setText(user.getUserName());
        mPersonalSign.setText(user.getSignature());
        mBirthday.setText(user.getBirth());
        setGender(WOMAN.equals(user.getUserGender()) ? WOMAN : MAN);
        if (!TextUtils.isEmpty(user.getUserIcon())) {
            GlideUtils.getInstance().displayRound(this, user.getUserIcon(), mEditHead);
        }
    }

    private void setGender(String gender) {
        this.gender = gender;
        mManCheck.setAlpha(MAN.equals(gender) ? 1f : 0.3f);
        mGirlCheck.setAlpha(WOMAN.equals(gender) ? 1f : 0.3f);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_man_check_iv:
            case R.id.edit_man_tv:
                setGender(MAN);
                break;
            case R.id.edit_girl_check_iv:
            case R.id.edit_girl_tv:
                setGender(WOMAN);
                break;
            case R.id.edit_nick_ll:
                mPersonalNick.requestFocus();
                break;
            case R.id.edit_birthday_ll:
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(this, (picker, year, month, day) -> mBirthday.setText(
                        String.format(Locale.US, "%d-%02d-%02d", year, month + 1, day)),
                        c.get(Calendar.YEAR) - 18, c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.save_tv:
                save();
                break;
            default:
                break;
        }
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && view instanceof EditText) {
            ((EditText) view).setSelection(((EditText) view).length());
        }
    }

    public void afterTextChanged(Editable s) {
        mPersonalSingCount.setText(s.length() + "/30");
    }

    public void afterNickTextChanged(Editable s) {
        mSaveTv.setEnabled(s.toString().trim().length() > 0);
    }

    private void save() {
        final MetaUserInfo user = MetaUserUtil.getCurrentUser();
        final String nick = mPersonalNick.getText().toString().trim();
        if (user == null || nick.isEmpty()) {
            return;
        }
        final String birth = mBirthday.getText().toString();
        final String sign = mPersonalSign.getText().toString();
        Map<String, String> map = new HashMap<>();
        map.put("uuid", user.getUuId());
        map.put("sessionId", user.getSessionId());
        map.put("userName", nick);
        map.put("userGender", gender);
        map.put("birth", birth);
        map.put("signature", sign);
        tv_load.setVisibility(View.VISIBLE);
        HttpRequest.create(HttpApi.API().saveMetaUserInfo(map)).call(new OnRequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                user.setUserName(nick);
                user.setUserGender(gender);
                user.setBirth(birth);
                user.setSignature(sign);
                MetaUserUtil.saveCurrentUser(user);
                ToastUtil.show(EditPersonalActivity.this, "保存成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailed(HttpBaseException e) {
                tv_load.setVisibility(View.GONE);
                ToastUtil.show(EditPersonalActivity.this, e.getErrorMsg());
            }
        });
    }

    @Override
    protected String setActName() {
        return "activity: 编辑资料";
    }
}
