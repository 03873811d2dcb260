package com.meta.xyx.feed.gamedetail;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.utils.ActivityGotoUtil;
import com.meta.xyx.utils.GlideUtils;

/**
 * A game's video page: the video over its placeholder picture, the game's name and a button to the
 * game's page. It reads the extras that ActivityRouter.startMediaGameDetail writes.
 */
public class GameMediaDetailActivity extends BaseActivity {
    // ActivityRouter's MEDIA_GAME_DETAIL_* keys.
    private static final String KEY_PACKAGE_NAME = "media_game_detail_package_name";
    private static final String KEY_GAME_NAME = "media_game_detail_game_name";
    private static final String KEY_VIDEO_URL = "media_game_detail_video_url";
    private static final String KEY_PLACEHOLDER = "media_game_detail_placeholder";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_media_detail);
        String packageName = getIntent().getStringExtra(KEY_PACKAGE_NAME);
        ((TextView) findViewById(R.id.tv_game_name)).setText(getIntent().getStringExtra(KEY_GAME_NAME));
        ImageView placeholder = findViewById(R.id.iv_placeholder);
        GlideUtils.getInstance().display(this, getIntent().getStringExtra(KEY_PLACEHOLDER), placeholder);
        String videoUrl = getIntent().getStringExtra(KEY_VIDEO_URL);
        VideoView video = findViewById(R.id.video_view);
        if (!TextUtils.isEmpty(videoUrl)) {
            video.setOnPreparedListener(mp -> {
                placeholder.setVisibility(View.GONE);
                video.start();
            });
            video.setVideoURI(Uri.parse(videoUrl));
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_open_game).setOnClickListener(v -> {
            MetaAppInfo info = new MetaAppInfo();
            info.packageName = packageName;
            ActivityGotoUtil.gotoDetailActivity(this, info);
        });
    }

    @Override
    protected String setActName() {
        return "activity:游戏视频详情";
    }
}
