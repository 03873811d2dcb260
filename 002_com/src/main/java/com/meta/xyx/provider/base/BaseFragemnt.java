/*
 * Base fragment whose view comes from a subclass's initView instead of the inflater, with an
 * optional initData hook called after the host activity is created. mContext is null until
 * onAttach runs.
 */
package com.meta.xyx.provider.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragemnt extends Fragment {
    public Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs after onCreateView has returned, so subclasses can use the views built by
        // initView.
        initData();
    }

    public abstract View initView();

    public void initData() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflater and container are ignored, so initView must build and return the complete
        // view itself.
        return initView();
    }
}
