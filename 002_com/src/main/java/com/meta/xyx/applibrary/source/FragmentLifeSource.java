/*
 * Supplies a context tied to a fragment's lifecycle, observing the fragment through the base
 * constructor and dropping it once destroyed.
 */
package com.meta.xyx.applibrary.source;

import android.content.Context;
import android.support.v4.app.Fragment;

import bridge.call.MetaCore;

public class FragmentLifeSource extends BaseLifeSource {
    private Fragment mFragment;

    public FragmentLifeSource(Fragment fragment) {
        super(fragment);
        mFragment = fragment;
    }

    @Override
    public Context getContext() {
        // getActivity can return null while the fragment is not attached.
        return mFragment != null?
                mFragment.getActivity(): MetaCore.getContext();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mFragment = null;
    }
}
