package com.meta.xyx.viewimpl.other;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.adapter.MoreListAdapter;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.game.Game;
import com.meta.xyx.utils.ActivityGotoUtil;
import com.meta.xyx.utils.ConvertUtils;

import java.util.List;

/**
 * A full list of games that a feed row opens with "more" ("GameList"), under "title" and
 * "subtitle"; a tap opens the game's detail.
 */
public class MoreListActivity extends BaseActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_list);
        ((TextView) findViewById(R.id.tv_more_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_more_subtitle)).setText(getIntent().getStringExtra("subtitle"));
        findViewById(R.id.iv_more_back).setOnClickListener(v -> finish());
        List<Game> games = (List<Game>) getIntent().getSerializableExtra("GameList");
        MoreListAdapter adapter = new MoreListAdapter(R.layout.item_more_list, games);
        adapter.setOnItemClickListener((a, view, position) -> ActivityGotoUtil.gotoDetailActivity(this,
                ConvertUtils.convertGameListToMetaAppInfoList(games).get(position)));
        RecyclerView list = findViewById(R.id.rv_more_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    protected String setActName() {
        return "更多列表";
    }
}
