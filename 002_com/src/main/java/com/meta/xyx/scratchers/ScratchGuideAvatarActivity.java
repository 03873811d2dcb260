package com.meta.xyx.scratchers;

import android.os.Bundle;

import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;

/**
 * The withdraw guide's last page: the avatar at the top leads to the user's own page.
 */
public class ScratchGuideAvatarActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch_guide_avatar);
        findViewById(R.id.btn_guide_avatar_done).setOnClickListener(v -> finish());
    }

    @Override
    protected String setActName() {
        return "activity:刮刮卡头像引导";
    }
}
