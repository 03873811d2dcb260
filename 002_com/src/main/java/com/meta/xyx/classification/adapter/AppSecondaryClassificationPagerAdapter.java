/*
 * Supplies the pages of a fragment pager for one classification: page 0 shows the whole
 * classification by its id, and each later page shows one tag from the list. get maps a page
 * position to a tag, and getItem and getPageTitle both use it to choose the fragment and the
 * title.
 */
package com.meta.xyx.classification.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.meta.xyx.classification.bean.TagBean;
import com.meta.xyx.classification.fragment.AppClassificationDetailFragment;

import java.util.List;

public class AppSecondaryClassificationPagerAdapter extends FragmentStatePagerAdapter {
    private final long mClassifyId;
    @NonNull
    private final List<TagBean> mList;

    public AppSecondaryClassificationPagerAdapter(FragmentManager fm, long classifyId, @NonNull List<TagBean> list) {
        super(fm);
        mClassifyId = classifyId;
        mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        TagBean tagBean = get(position);
        if (tagBean == null) {
            return AppClassificationDetailFragment.newClassifyInstance(mClassifyId);
        } else {
            return AppClassificationDetailFragment.newTagInstance(tagBean.getId());
        }
    }

    // Page 0 is the whole classification; the tag pages follow it
    private TagBean get(int position) {
        // Shifts by one to skip the leading page; for example, with three tags, position 2 returns
        // mList.get(1), while position 0 returns null.
        if (position > 0 && position <= getCount()) {
            return mList.get(position - 1);
        }
        return null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        TagBean tagBean = get(position);
        if (tagBean != null) {
            return tagBean.getName();
        } else {
            return "全部";
        }
    }

    @Override
    public int getCount() {
        // One page per tag plus the leading classification page.
        return mList.size() + 1;
    }
}
