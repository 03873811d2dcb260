/*
 * Inflates the share-preview layout vertically and fills the nickname and the round avatar from
 * the signed-in user. Nothing is filled in if there is no current user or the open id is empty.
 * Any exception while reading the user or starting the image load is swallowed, so the layout's
 * own defaults stay in place.
 */
package com.meta.xyx.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.utils.MetaUserUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 模拟分享图片控件
 */
public class SharePreviewView extends LinearLayout {
    CircleImageView ivAvatar;
    TextView tvNickname;

    public SharePreviewView(Context context) {
        this(context, null);
    }

    public SharePreviewView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SharePreviewView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_share_preview, this);
        ivAvatar = (CircleImageView) findViewById(R.id.iv_avatar);
        tvNickname = (TextView) findViewById(R.id.tv_nickname);
        try {
            MetaUserInfo user = MetaUserUtil.getCurrentUser();
            // An empty or missing open id counts as not signed in, and the layout's defaults are
            // left as they are.
            if (user != null && !TextUtils.isEmpty(user.getOpenId())) {
                String nickName = user.getUserName();
                String iconUrl = user.getUserIcon();
                tvNickname.setText(nickName);
                // Glide.with on this view ties the image request to the lifecycle of the screen
                // that holds the view.
                Glide.with(SharePreviewView.this).load(iconUrl).into(ivAvatar);
            }
        } catch (Exception ignored) {
        }
    }
}
