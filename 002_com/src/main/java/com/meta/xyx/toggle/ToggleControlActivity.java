/*
 * Debug screen that lists every configuration key known to ToggleControl with its description and
 * current value, lets the user edit the values in a RecyclerView, and writes them back as local
 * overrides. Each key is read and written according to the type ToggleControl reports for it
 * (boolean, int or string), with the value carried as a String in the adapter. A separate button
 * flips ToggleControl between the local overrides and the online values, and its label shows which
 * mode is active.
 */
package com.meta.xyx.toggle;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meta.xyx.R;
import com.meta.xyx.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ToggleControlActivity extends Activity {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.btn_all_toggle)
    Button btnAllToggle;

    private ToggleAdapter mToggleAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toggle_control);
        // Binding has to follow setContentView so the annotated views exist, and has to come
        // before init, which uses both rvList and btnAllToggle.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        checkLocalConfig();
        fetchConfigList();
    }

    private void fetchConfigList() {
        Set<String> configKeys = ToggleControl.getConfigKeys();
        List<ToggleBean> resultList = new ArrayList();

        for (String key : configKeys) {
            String type = ToggleControl.getConfigValueType(key);
            ToggleBean toggleBean = new ToggleBean();
            toggleBean.setKey(key);
            toggleBean.setDesc(ToggleControl.getConfigDesc(key));
            if ("boolean".equalsIgnoreCase(type)) {
                // The online value, defaulted to false, 0 or empty, is passed to getLocalConfig as
                // its fallback. A key of any other type is still listed, but its value is never
                // set.
                toggleBean.setValue(String.valueOf(ToggleControl.getLocalConfig(key, ToggleControl.getValue(key, false))));
            } else if ("int".equalsIgnoreCase(type)) {
                toggleBean.setValue(String.valueOf(ToggleControl.getLocalConfig(key, ToggleControl.getValue(key, 0))));
            } else if ("string".equalsIgnoreCase(type)) {
                toggleBean.setValue(ToggleControl.getLocalConfig(key, ToggleControl.getValue(key, "")));
            }
            resultList.add(toggleBean);
        }
        mToggleAdapter = new ToggleAdapter(resultList);
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(mToggleAdapter);
    }

    private void checkLocalConfig() {
        btnAllToggle.setText(ToggleControl.isLocalConfig() ? "目前：本地" : "目前：线上");
    }

    /**
     * Parses each row's text with the key's current type and saves it. For boolean keys, any text
     * other than "true" (in any case) is saved as false. Does nothing if the list was never built.
     */
    public void saveAll(View view) {
        if (mToggleAdapter != null) {
            List<ToggleBean> data = mToggleAdapter.getData();
            for (ToggleBean toggleBean : data) {
                String key = toggleBean.getKey();
                String value = toggleBean.getValue();
                String type = ToggleControl.getConfigValueType(key);
                if ("boolean".equalsIgnoreCase(type)) {
                    ToggleControl.setLocalConfig(key, Boolean.parseBoolean(value));
                } else if ("int".equalsIgnoreCase(type)) {
                    try {
                        ToggleControl.setLocalConfig(key, Integer.parseInt(value));
                    } catch (NumberFormatException e) {
                        // Rows whose text is not a whole number keep their stored value.
                    }
                } else if ("string".equalsIgnoreCase(type)) {
                    ToggleControl.setLocalConfig(key, value);
                }
            }
            ToastUtil.toastOnUIThread("保存成功");
        }
    }

    /**
     * Only the mode and its label change. The rows are not reloaded, so the values shown are still
     * those read when the screen was created.
     */
    public void btnAllToggle(View view) {
        ToggleControl.setIsLocalConfig(!ToggleControl.isLocalConfig());
        checkLocalConfig();
        ToastUtil.toastOnUIThread("修改成功");
    }
}
