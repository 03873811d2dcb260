package com.meta.xyx.youji.teahome.tealogic;

import android.app.Activity;

import com.meta.xyx.bean.ScratcherListBeanData;
import com.meta.xyx.data.SharedPrefUtil;

import java.util.List;

/**
 * Keeps the lucky cards' refresh times current: each card's time becomes the seconds left before
 * it may be scratched again, from the last scratch stored under "ScratcherCard" + its id.
 */
public class CarListItemManager {
    private final Activity mActivity;

    public CarListItemManager(Activity activity) {
        mActivity = activity;
    }

    public void refreshCarTimeById(List<ScratcherListBeanData> cards) {
        long now = System.currentTimeMillis();
        for (ScratcherListBeanData card : cards) {
            // -1 marks a card that does not come back; it stays as it is.
            if (card.getRefreshTime() == -1) {
                continue;
            }
            long scratchedAt = SharedPrefUtil.getLong(mActivity, "ScratcherCard" + card.getId(), 0L);
            long left = card.getRefreshTime() - (now - scratchedAt) / 1000;
            card.setRefreshTime((int) Math.max(0, left));
        }
    }
}
