/*
 * Shows a user profile in one of two modes picked from the launching intent: read-only for another
 * user, filled from intent extras, or editable for the signed-in user, loaded through
 * MetaUserUtil. In edit mode the toolbar's right text validates the nickname and saves nickname
 * and signature. If the stored user has an open id, the save also pushes name, id and avatar to
 * RongHelper. Gender edits are written into mCurrentUser when a radio button changes but are
 * stored only on save. Tapping the avatar either requests storage permission or opens the gallery
 * picker, and a successful pick shows an uploading toast.
 */
package com.meta.xyx.viewimpl.other;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.rongchat.RongHelper;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.ThemeUtils;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.widgets.ClearableEditText;
import com.meta.xyx.widgets.RoundedImageView;
import com.tbruyelle.rxpermissions.RxPermissions;

public class PersonalInfoActivity extends BaseActivity {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    private static final int REQUEST_IMAGE_PICK = 2;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvToolbarRight;

    @BindView(R.id.item_profile_pic)
    RoundedImageView ivAvatar;
    @BindView(R.id.rg_gender)
    RadioGroup rgGender;

    @BindView(R.id.et_nickname)
    ClearableEditText etNickName;
    @BindView(R.id.et_personal_signature)
    ClearableEditText etSignature;

    @BindView(R.id.et_user_id)
    TextView tvUserId;

    /**
     * The two display modes that handleActionFromIntent chooses between.
     */
    public enum Type {
        ViewSelf,
        ViewOthers
    }

    private Type mType;
    /**
     * The signed-in user being edited. It stays null in ViewOthers mode and when MetaUserUtil has
     * no current user; savePersonalInfo checks for that.
     */
    private MetaUserInfo mCurrentUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        // Binding must come before any field access below; until then the view fields are null.
        ButterKnife.bind(this);
        toolbar.setTitle("");
        toolbar.setBackgroundColor(ThemeUtils.getToolBarColor());
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(View v) {
                backThActivity();
            }
        });
        // Runs after binding because both branches write into the bound views.
        handleActionFromIntent(getIntent());
    }

    @Override
    public String setActName() {
        return "Activity: 修改个人资料";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored whatever their request code.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_IMAGE_CAPTURE:
                    break;

                case REQUEST_IMAGE_PICK:
                    ToastUtil.toastOnUIThreadLong("正在上传您的头像..");
                    break;
                default:
                    break;
            }

        }
    }

    private void handleActionFromIntent(Intent intent) {
        // Only the action "ViewProfile" selects the read-only mode. A null or any other action
        // opens the caller's own editable profile.
        if (intent.getAction() != null && "ViewProfile".equals(intent.getAction())) {  // view others' profile
            mType = Type.ViewOthers;
            tvTitle.setText("用户信息");

            etNickName.setText(intent.getStringExtra("Username"));
            // Gender "f" in any case selects female. A missing extra or any other value falls back
            // to male.
            if (intent.getStringExtra("Gender") != null && intent.getStringExtra("Gender").equalsIgnoreCase("f"))
                rgGender.check(R.id.radioFemale);
            else
                rgGender.check(R.id.radioMale);

            tvUserId.setText("233-*******");

            etSignature.setText(intent.getStringExtra("Signature"));
            if (intent.getStringExtra("ImageUrl") != null)
                GlideUtils.getInstance().displayRound(this, intent.getStringExtra("ImageUrl"), ivAvatar);

            rgGender.setEnabled(false);

            etNickName.setEnabled(false);
            etNickName.clearFocus();
            etNickName.setClearDrawableVisible(false);

            etSignature.setEnabled(false);
            etSignature.clearFocus();
            etSignature.setClearDrawableVisible(false);

        } else { // view your own profile
            mType = Type.ViewSelf;
            tvTitle.setText("修改个人资料");
            tvToolbarRight.setText("保存");
            tvToolbarRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The trimmed check rejects names made only of whitespace: "  " is not empty,
                    // but it trims to "" and gets the toast instead of a save.
                    if (TextUtils.isEmpty(etNickName.getText().toString()) || TextUtils.isEmpty(etNickName.getText().toString().trim())) {
                        ToastUtil.showToast("用户昵称不能为空哦");
                    } else {
                        savePersonalInfo();
                    }
                }
            });
            tvToolbarRight.setVisibility(View.VISIBLE);

            // If there is no stored user, the fields stay blank but the save text is still shown;
            // pressing it then gives the login toast.
            mCurrentUser = MetaUserUtil.getCurrentUser();
            if (mCurrentUser != null)
                setupLabels();

        }

    }

    private void setupLabels() {
        etNickName.setText(mCurrentUser.getUserName());
        // The same mapping as the other mode: "f" in any case shows female, while null or any
        // other value shows male.
        if (mCurrentUser.getUserGender() != null && mCurrentUser.getUserGender().equalsIgnoreCase("f")) {
            rgGender.check(R.id.radioFemale);
        } else {
            rgGender.check(R.id.radioMale);
        }

        // The listener is attached after the initial check, so setting the stored gender does not
        // call back and rewrite mCurrentUser.
        rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioFemale)
                    mCurrentUser.setUserGender("f");
                else
                    mCurrentUser.setUserGender("m");
            }
        });

        tvUserId.setText(mCurrentUser.getUserId());

        etSignature.setText(mCurrentUser.getSignature());

        setupProfilePic();

        // Leaves neither edit field focused when the screen opens.
        etNickName.clearFocus();
        etSignature.clearFocus();
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchPickPictureIntent();
            }
        });
    }

    /**
     * A null icon URL falls back to the bundled placeholder drawable. Any non-null value, even an
     * empty one, is handed to the round loader.
     */
    private void setupProfilePic() {
        if (mCurrentUser.getUserIcon() != null)
            GlideUtils.getInstance().displayRound(this, mCurrentUser.getUserIcon(), ivAvatar);
        else
            GlideUtils.getInstance().display(this, R.drawable.avatar_placeholder, ivAvatar);


    }

    /**
     * If write-storage permission is missing, it only starts the request and returns, so the user
     * has to tap the avatar again after granting it.
     */
    private void dispatchPickPictureIntent() {

        if (ActivityCompat.checkSelfPermission(MyApp.mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "没有相册权限将无法上传照片");
            return;
        }

        Intent takePictureIntent = new Intent(Intent.ACTION_PICK, null);
        takePictureIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(takePictureIntent, REQUEST_IMAGE_PICK);
    }

    private String getRealPathFromURI(Context context, Uri contentUri) {
        String filePath;
        if (contentUri.getScheme().equals("file")) {
            filePath = contentUri.getEncodedPath();
        } else {

            Cursor cursor = null;

            try {
                String[] proj = { MediaStore.Images.Media.DATA };
                cursor = context.getContentResolver().query(contentUri, proj, null, null, null);

                if (cursor == null) {
                    return "";
                } else {
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    filePath = cursor.getString(column_index);
                }
            } finally {
                // The finally block closes the cursor on every exit, including the early return of
                // "".
                if (cursor != null) cursor.close();
            }

        }

        return filePath;
    }

    /**
     * Stores the edited nickname and signature together with any gender already set on
     * mCurrentUser.
     */
    private void savePersonalInfo() {
        if (mCurrentUser == null) {
            ToastUtil.showToast("请登录后操作哟");
            return;
        }
        // The nickname is saved exactly as typed, with surrounding spaces kept; the trim only
        // applies in the emptiness check.
        mCurrentUser.setUserName(etNickName.getText().toString());
        mCurrentUser.setSignature(etSignature.getText().toString());
        MetaUserUtil.saveCurrentUser(mCurrentUser);

        // Reads the user back from MetaUserUtil, so RongHelper is sent the stored values rather
        // than the in-memory object.
        MetaUserInfo user = MetaUserUtil.getCurrentUser();
        if (user != null) {
            if (!TextUtils.isEmpty(user.getOpenId())) {
                RongHelper.setUserInfo(user.getUserId(), user.getUserName(), user.getUserIcon());
            }
        }
    }

    /**
     * Requests one runtime permission through RxPermissions and shows msg only when it is denied.
     * Granting it just returns, so the caller's action has to be retried. Exceptions thrown while
     * setting up the request are printed and otherwise ignored.
     */
    private void checkPermission(final String permission, final String msg) {
        try {
            // request the permission and tell the user if it is denied
            new RxPermissions(this)
                    .request(permission)
                    .subscribe(granted -> {
                        if (!granted) {
                            ToastUtil.showToast(msg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
