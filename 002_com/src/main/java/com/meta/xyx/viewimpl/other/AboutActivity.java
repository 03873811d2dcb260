package com.meta.xyx.viewimpl.other;

import android.os.Bundle;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.lib.LibBuildConfig;

/** About: the app's name and version. */
public class AboutActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        findViewById(R.id.iv_toolbar_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText(R.string.menu_about);
        ((TextView) findViewById(R.id.tv_about_version)).setText(getString(R.string.app_name) + " " + LibBuildConfig.VERSION_NAME);
    }

    @Override
    protected String setActName() {
        return "activity:关于我们";
    }
}
