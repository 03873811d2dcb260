package com.meta.xyx.viewimpl.other;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meta.xyx.Constants;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.lib.LibBuildConfig;

/**
 * Debug screen (shown in the settings while "is_start_debug" is set): the servers this build talks to.
 * They come from the setting metaapp.server; the button shows the web pages' server as well.
 */
public class SelectBaseUrlActivity extends BaseActivity {
    private TextView tvServers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_base_url);
        ButterKnife.bind(this);
        tvServers = findViewById(R.id.tv_base_url);
        tvServers.setText("BASE_URL: " + LibBuildConfig.BASE_URL);
    }

    public void onViewClicked() {
        tvServers.setText("BASE_URL: " + LibBuildConfig.BASE_URL + "\nBASE_WEB_URL: " + Constants.BASE_WEB_URL);
    }

    @Override
    protected String setActName() {
        return "activity:选择服务器";
    }
}
