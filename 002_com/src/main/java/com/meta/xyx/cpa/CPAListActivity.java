package com.meta.xyx.cpa;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.cpa.adapter.CPAListAdapter;
import com.meta.xyx.cpa.bean.CPAListBeanList;
import com.meta.xyx.cpa.dialog.CPADetailDialogLifecycle;
import com.meta.xyx.cpa.dialog.CPAPermissionGuideDialogLifecycle;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.utils.UsageUtil;

/**
 * The partner apps that pay for being installed and opened: a tapped offer opens its detail
 * dialog, which downloads the app, checks its MD5 with the server and installs it. An app
 * installed outside the engine needs the usage permission first, so its start is tracked.
 */
public class CPAListActivity extends BaseActivity {
    private CPAListAdapter mAdapter;
    private CPAViewModel mViewModel;
    private final CPADetailDialogLifecycle mDetailDialog = new CPADetailDialogLifecycle();
    private final CPAPermissionGuideDialogLifecycle mPermissionGuideDialog = new CPAPermissionGuideDialogLifecycle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpa_list);
        getLifecycle().addObserver(mDetailDialog);
        getLifecycle().addObserver(mPermissionGuideDialog);
        findViewById(R.id.iv_cpa_list_back).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.rv_cpa_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CPAListAdapter(null);
        list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> showDetail(mAdapter.getData().get(position)));
        mViewModel = ViewModelProviders.of(this).get(CPAViewModel.class);
        mViewModel.getCPAListLiveData().observe(this, bean -> {
            if (bean == null) {
                ToastUtil.showToast("获取任务失败，请稍后再试");
            } else {
                mAdapter.setNewData(bean.getData());
            }
        });
        mViewModel.getCPAList();
    }

    @Override
    protected String setActName() {
        return "activity:CPA任务列表";
    }

    private void showDetail(CPAListBeanList item) {
        mDetailDialog.showDetailDialog(this, item, () -> {
            if (item.getInstallPosition() != 0 && !UsageUtil.checkPermission(this)) {
                mPermissionGuideDialog.showPermissionGuideDialog(this);
                return false;
            }
            return true;
        });
    }
}
