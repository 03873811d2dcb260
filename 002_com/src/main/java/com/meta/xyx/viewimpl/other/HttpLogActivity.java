/*
 * Shows the recorded HTTP request log in a list and lets the user wipe it: onCreate binds the
 * views before initData fills the list, and cleanLog clears the stored records and swaps in an
 * empty adapter.
 */
package com.meta.xyx.viewimpl.other;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.eagleweb.shttplib.http.bean.HttpRecordBean;
import com.meta.xyx.R;
import com.meta.xyx.adapter.HttpLogAdapter;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.utils.HttpLogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HttpLogActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_http_log);
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        List<HttpRecordBean> list = HttpLogUtil.getRecordList();
        // The list is reversed here and the layout below is reversed too, so the last record sits
        // at adapter position 0 at the bottom and the first record shows at the top.
        Collections.reverse(list);
        HttpLogAdapter adapter = new HttpLogAdapter(list);
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
        rvList.setAdapter(adapter);
    }

    public void cleanLog(View view) {
        HttpLogUtil.cleanLog();
        rvList.setAdapter(new HttpLogAdapter(new ArrayList<HttpRecordBean>()));
    }

    @Override
    public String setActName() {
        return "http:log";
    }
}
