package com.meta.xyx.viewimpl.other;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;

import java.io.File;

/**
 * Clear cache: shows how much the app's cache folders hold and empties them on the right-hand
 * action. Title and action text come from the extras "title" and "subtitle".
 */
public class ClearStorageActivity extends BaseActivity {
    AppBarLayout mAppbarlayout;
    SwipeRefreshLayout mRefresh;
    RelativeLayout mRelativeLayout;
    RecyclerView mRvList;
    Toolbar mToolbar;
    TextView tv_cache_size;
    TextView mTvNotData;
    TextView mTvRight;
    TextView mTvRightShare;
    TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clear_storage);
        ButterKnife.bind(this);
        mToolbar.setNavigationIcon(R.drawable.back_arrow);
        mToolbar.setNavigationOnClickListener(v -> finish());
        mTvTitle.setText(getIntent().getStringExtra("title"));
        mTvRight.setText(getIntent().getStringExtra("subtitle"));
        mTvRight.setOnClickListener(v -> {
            delete(getCacheDir());
            delete(getExternalCacheDir());
            showSize();
        });
        mRefresh.setOnRefreshListener(() -> {
            showSize();
            mRefresh.setRefreshing(false);
        });
        showSize();
    }

    private void showSize() {
        long size = size(getCacheDir()) + size(getExternalCacheDir());
        tv_cache_size.setText(Formatter.formatFileSize(this, size));
        mTvNotData.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
    }

    private static long size(File file) {
        File[] children = file == null ? null : file.listFiles();
        if (children == null) {
            return file == null ? 0 : file.length();
        }
        long size = 0;
        for (File child : children) {
            size += size(child);
        }
        return size;
    }

    /** Empties the folder and keeps it. */
    private static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
                child.delete();
            }
        }
    }

    @Override
    protected String setActName() {
        return "activity:清除缓存";
    }
}
