package com.meta.xyx.split;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.view.webview.MetaWebView;

/**
 * A page the invite page opens: its title and address come as "web_page_title" and "web_page_url".
 */
public class SplitWebPageActivity extends BaseActivity {
    @BindView(R.id.web_view_split_web_page)
    MetaWebView web_view_split_web_page;
    @BindView(R.id.tv_include_toolbar_title)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_split_web_page);
        ButterKnife.bind(this);
        tv_title.setText(getIntent().getStringExtra("web_page_title"));
        web_view_split_web_page.loadUrl(getIntent().getStringExtra("web_page_url"));
    }

    @Override
    protected String setActName() {
        return "activity:收徒网页";
    }

    @OnClick(R.id.iv_include_toolbar_back)
    public void onClick(View v) {
        finish();
    }
}
