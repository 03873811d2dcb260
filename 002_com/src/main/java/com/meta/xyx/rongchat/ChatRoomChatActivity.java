/*
 * Shows the chat room screen with a title bar. The left button and the back key both leave through
 * backThActivity, and the avatar at the right opens the personal center. The avatar image is
 * reloaded on every resume while a user is logged in, so it reflects changes made on other
 * screens.
 */
package com.meta.xyx.rongchat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.utils.DialogShowUtils;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.SharedPrefUtil;
import com.meta.xyx.viewimpl.personalcenter.PersonalCenterActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatRoomChatActivity extends BaseActivity {

    @BindView(R.id.ib_left)
    ImageButton mIbLeft;
    @BindView(R.id.iv_center_logo)
    ImageView mIvCenterLogo;
    @BindView(R.id.ib_right)
    CircleImageView mIbRight;
    @BindView(R.id.ll_title_bar)
    LinearLayout mLlTitleBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room);

        // Must follow setContentView, because the generated binding looks up the title-bar views
        // in the window's decor view.
        ButterKnife.bind(this);

        // Runs once per creation of the activity, not on every resume.
        DialogShowUtils.saveEntryCounts();
    }

    @Override
    public String setActName() {
        return "Activity:聊天室";

    }


    /**
     * ButterKnife wires this to both buttons through debounced listeners, so rapid repeated taps
     * are dropped before they get here.
     */
    @OnClick({R.id.ib_left, R.id.ib_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                backThActivity();
                break;
            case R.id.ib_right:
                startThActivity(PersonalCenterActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (MetaUserUtil.isLogin()) {
            // Prefers the logged-in user's icon; if it is empty, it falls back to the "imghead"
            // preference, which may itself be null. When nobody is logged in the avatar is left as
            // it was.
            if (!TextUtils.isEmpty(MetaUserUtil.getCurrentUser().getUserIcon())) {
                GlideUtils.getInstance().display(this, MetaUserUtil.getCurrentUser().getUserIcon(), mIbRight);
            } else {
                GlideUtils.getInstance().display(MyApp.mContext, SharedPrefUtil.getString(getContext(), "imghead", null), mIbRight);
            }
        }

    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same exit path as the left title-bar button.
        backThActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
