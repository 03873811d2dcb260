/*
 * Shows the push message history in a swipe-menu list under a toolbar with a back arrow and a
 * title. onCreate binds the views with ButterKnife and sets up the list with a vertical divider
 * and an adapter that starts with no data. onResume fetches the history each time the screen comes
 * back to the foreground and, on success, replaces the adapter's data.
 */
package com.meta.xyx.viewimpl.other;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.R;
import com.meta.xyx.adapter.InboxListAdapter;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.push.PushHistoryBean;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * 消息盒子
 */

public class InboxActivity extends BaseActivity {
    public static final String TAG = InboxActivity.class.getName();

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private InboxListAdapter mInboxListAdapter;

    @Override
    public String setActName() {
        return "消息中心";
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mygame_layout);
        // Must follow setContentView, because the bound toolbar and title are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.back_arrow);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backThActivity();
            }
        });
        mTvTitle.setText("消息中心");
        mTvTitle.setTextColor(getResources().getColor(R.color.defaultBlackFont));
        // The list view is looked up directly rather than through a binding, and it is set to a
        // fixed size with nested scrolling turned off.
        SwipeMenuRecyclerView inbox_rv = findViewById(R.id.my_game_rv);
        inbox_rv.setHasFixedSize(true);
        inbox_rv.setLayoutManager(new LinearLayoutManager(this));
        inbox_rv.setNestedScrollingEnabled(false);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.mygame_recycler_divide_line));
        inbox_rv.addItemDecoration(mDividerItemDecoration);
        // Created with a null data list, so rows appear only after the first successful fetch in
        // onResume.
        mInboxListAdapter = new InboxListAdapter(R.layout.item_push_msg, null);
        inbox_rv.setAdapter(mInboxListAdapter);
        mInboxListAdapter.notifyDataSetChanged();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The request is made on every resume, so coming back to this screen reloads the history.
        InterfaceDataManager.getPushHistory(new InterfaceDataManager.Callback<PushHistoryBean>() {
            @Override
            public void success(PushHistoryBean entity) {
                // Replaces the current rows with the fetched push history instead of adding to
                // them.
                mInboxListAdapter.setNewData(entity.getData().getPushHistory());
                mInboxListAdapter.notifyDataSetChanged();
            }

            @Override
            public void failed(ErrorMessage errorMessage) {

            }
        }, 0, 10);
    }
}
