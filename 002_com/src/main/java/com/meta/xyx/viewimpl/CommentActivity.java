package com.meta.xyx.viewimpl;

import android.os.Bundle;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.newdetail.fragment.DetailCommentFragment;

/**
 * All comments of one game ("pkg"), page by page; "averageRating" is the score the title shows.
 */
public class CommentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        String rating = getIntent().getStringExtra("averageRating");
        TextView title = findViewById(R.id.tv_comment_title);
        title.setText(rating == null ? getString(R.string.games_comment_title)
                : getString(R.string.games_comment_title_score, rating));
        findViewById(R.id.iv_comment_back).setOnClickListener(v -> finish());
        if (savedInstanceState == null) {
            MetaAppInfo info = new MetaAppInfo();
            info.packageName = getIntent().getStringExtra("pkg");
            DetailCommentFragment fragment = DetailCommentFragment.newInstance(info);
            fragment.setUserVisibleHint(true);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_comment_container, fragment).commitNow();
        }
    }

    @Override
    protected String setActName() {
        return "评论页面";
    }
}
