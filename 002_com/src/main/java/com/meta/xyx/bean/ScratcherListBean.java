/*
 * Holds the scratch-card list from a response and offers getLeftCarUnScratched, which returns the
 * cards that may be shown now. When location is not locked, it reads each card's last stored time
 * from SharedPrefUtil under "ScratcherCard" plus the card id. It then removes cards whose refresh
 * interval has not yet passed, along with non-battle cards whose refresh time is -1. When location
 * is locked, the full list is returned unfiltered.
 */
package com.meta.xyx.bean;

import bridge.call.MetaCore;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.utils.CheckUtils;
import com.meta.xyx.utils.ListUtils;
import com.meta.xyx.utils.LockLocationUtil;
import com.meta.xyx.utils.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ScratcherListBean extends BaseBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = -6677845615779422043L;
    private ScratcherListBeanData[] data;

    public ScratcherListBeanData[] getData() {
        return data;
    }

    public void setData(ScratcherListBeanData[] data) {
        this.data = data;
    }

    /**
     * Never returns null: a null or empty data array gives a new empty list.
     */
    public List<ScratcherListBeanData> getLeftCarUnScratched() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 647, null, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 647, null, List.class);
        }
        List<ScratcherListBeanData> scratcherListBeanDataList = null;
        if (null == getData() || getData().length == 0) {
            scratcherListBeanDataList = new ArrayList<>();
            return scratcherListBeanDataList;
        }
        // The list from ListUtils.asList is filtered in place through its iterator, so it must
        // support removal.
        scratcherListBeanDataList = ListUtils.asList(getData());
        // Both flags come from the same check, so filtering happens exactly when location is not
        // locked.
        boolean all = !LockLocationUtil.isLockLocation();
        boolean battle = !LockLocationUtil.isLockLocation();

        // drop cards that are still within their refresh interval
        if (all || battle) {
            if (CheckUtils.isEmpty(scratcherListBeanDataList)) {
                return new ArrayList<>();
            }
            Iterator<ScratcherListBeanData> iterator = scratcherListBeanDataList.iterator();
            boolean isLog = LogUtil.isLog();
            if (isLog) {
                LogUtil.d("NANXUAN_TEA_HOME_CARD", new Object[]{"iterator size: "});
            }
            while (iterator.hasNext()) {
                ScratcherListBeanData next = iterator.next();
                int id = next.getId();
                // The stored time is in milliseconds and is compared with System.currentTimeMillis
                // below. A card with no stored time reads as 0, so the elapsed time is the whole
                // current clock value and the card passes any realistic interval.
                long scratcherIDTime = SharedPrefUtil.getLong(MetaCore.getContext(), "ScratcherCard" + id, 0L);
                int refreshTime = next.getRefreshTime();
                //刷新时间为-1 并且不是 battle
                if ((refreshTime == -1) && (!next.getType().equals("battle"))) {
                    iterator.remove();
                    // continue skips the interval check for a card already removed; a second
                    // iterator.remove on the same element would throw IllegalStateException.
                    continue;
                }

                // Refresh time is in seconds. Example: refreshTime 300 gives 300000 ms, so a card
                // stored 120000 ms ago is removed and one stored 400000 ms ago stays. A battle
                // card with -1 gives -1000, so it stays unless its stored time lies in the future.
                long change = refreshTime * 1000L;
                if (System.currentTimeMillis() - scratcherIDTime < change) {
                    iterator.remove();
                }
            }
        }
        return scratcherListBeanDataList;
    }
}
