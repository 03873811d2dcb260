/*
 * Models a gift page response and sorts its games into two lists. splitGameSortList reads data,
 * then giftPage, then the game list, and puts each game into installList when isInstall is true
 * and into hotList otherwise. The getters return those same live lists, so they stay empty until
 * splitGameSortList runs after setData.
 */
package com.meta.xyx.bean.intermodal;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.bean.BaseBean;
import com.meta.xyx.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

public class WelfareVoucherGiftList extends BaseBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Item data;
    private List<GiftPageBean.DataBean> installList = new ArrayList<>();
    private List<GiftPageBean.DataBean> hotList = new ArrayList<>();


    public Item getData() {
        return data;
    }

    public void setData(Item data) {
        this.data = data;
    }


    public void splitGameSortList() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 699, null, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{}, this, changeQuickRedirect, false, 699, null, void.class);
            return;
        }
        // If data or giftPage is null, the method returns before clearing, so the results of an
        // earlier split stay in place.
        if (getData() != null) {
            GiftPageBean giftPage = getData().getGiftPage();
            if (giftPage != null) {
                List<GiftPageBean.DataBean> giftGameList = giftPage.getData();
                // Both lists are cleared before the emptiness check, so a page with no games
                // empties them, and repeated calls do not duplicate entries.
                installList.clear();
                hotList.clear();
                if (!CheckUtils.isEmpty(giftGameList)) {
                    // Order is kept: games A (installed), B (not installed) and C (installed) give
                    // installList [A, C] and hotList [B].
                    for (int i = 0; i < giftGameList.size(); i++) {
                        GiftPageBean.DataBean dataBean = giftGameList.get(i);
                        if (dataBean.isInstall()) {
                            installList.add(dataBean);
                        } else {
                            hotList.add(dataBean);
                        }
                    }
                }
            }
        }
    }

    public List<GiftPageBean.DataBean> getInstallList() {
        return installList;
    }

    public List<GiftPageBean.DataBean> getHotList() {
        return hotList;
    }

    public static class Item {
        public static ChangeQuickRedirect changeQuickRedirect;
        private GiftPageBean giftPage;

        public GiftPageBean getGiftPage() {
            return giftPage;
        }

        public void setGiftPage(GiftPageBean giftPage) {
            this.giftPage = giftPage;
        }
    }
}
