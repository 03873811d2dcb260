package com.meta.xyx.youji.playvideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.playvideo.VideoItemBean;
import com.meta.xyx.youji.playvideo.popular.fragments.VideoPopularFragment;

import java.util.List;

/**
 * Plays an author's videos one page each, from the one that was tapped; more of the author's
 * videos come as the user swipes on.
 */
public class PlayVideoActivity extends BaseActivity {

    public static void startPlayVideoActivity(Context context, String personId, boolean isFollow, int position, int videoCount, List<VideoItemBean> videos) {
        context.startActivity(new Intent(context, PlayVideoActivity.class)
                .putExtra("personId", personId)
                .putExtra("isFollow", isFollow)
                .putExtra("initPosition", position)
                .putExtra("videoCount", videoCount)
                .putExtra("videoItemBeans", videos.toArray(new VideoItemBean[0])));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = getIntent();
        VideoPopularFragment fragment = VideoPopularFragment.newInstance(intent.getStringExtra("personId"),
                intent.getBooleanExtra("isFollow", false), intent.getIntExtra("initPosition", 0),
                intent.getIntExtra("videoCount", 0), (VideoItemBean[]) intent.getSerializableExtra("videoItemBeans"));
        fragment.setUserVisibleHint(true);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }

    @Override
    protected String setActName() {
        return "视频播放";
    }
}
