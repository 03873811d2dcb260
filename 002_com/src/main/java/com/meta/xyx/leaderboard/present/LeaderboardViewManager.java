/*
 * Fetches one page of a leaderboard for a LeaderboardListFragment and reports the result back to
 * that fragment. load passes the fragment, the stored position and the page to
 * InterfaceDataManager.postLeaderboard. The response callback then calls onLoadSuccess or
 * onLoadFail on the fragment. onDestroy drops the fragment reference and both callbacks check for
 * it, so a response that arrives afterwards is ignored.
 */
package com.meta.xyx.leaderboard.present;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.base.BaseViewManager;
import com.meta.xyx.bean.Leaderboard;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.leaderboard.LeaderboardListFragment;
import com.meta.xyx.utils.ToastUtil;

public class LeaderboardViewManager extends BaseViewManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LeaderboardListFragment callback;
    /**
     * Set when the manager is built, sent with every request and never changed afterwards.
     */
    private int position;

    public LeaderboardViewManager(LeaderboardListFragment callback, int position) {
        super(callback);
        this.position = position;
        this.callback = callback;
    }

    /**
     * Call this when the fragment goes away; after it, results of requests still in flight are
     * dropped.
     */
    public void onDestroy() {
        this.callback = null;
    }

    public void load(int page) {
        if (!PatchProxy.isSupport(new Object[]{new Integer(page)}, this, changeQuickRedirect, false, 4835, new Class[]{Integer.TYPE}, Void.TYPE)) {
            InterfaceDataManager.postLeaderboard(this.callback, this.position, page, new OnRequestCallback<Leaderboard>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onSuccess(Leaderboard leaderboard) {
                    if (!PatchProxy.isSupport(new Object[]{leaderboard}, this, changeQuickRedirect, false, 4836, new Class[]{Leaderboard.class}, Void.TYPE)) {
                        if (LeaderboardViewManager.this.callback != null) {
                            // page is the argument captured from load, so the fragment learns
                            // which page the data belongs to: a response for load(2) arrives as
                            // onLoadSuccess(leaderboard, 2).
                            LeaderboardViewManager.this.callback.onLoadSuccess(leaderboard, page);
                        }
                    } else {
                        PatchProxy.accessDispatchVoid(new Object[]{leaderboard}, this, changeQuickRedirect, false, 4836, new Class[]{Leaderboard.class}, Void.TYPE);
                    }
                }

                public void onFailed(HttpBaseException e) {
                    if (!PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 4837, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                        if (LeaderboardViewManager.this.callback != null) {
                            // The user sees a fixed busy-server toast, while the fragment receives
                            // the exception's own error message.
                            ToastUtil.toastOnUIThread("服务器繁忙, 请稍后再试");
                            LeaderboardViewManager.this.callback.onLoadFail(e.getErrorMsg());
                        }
                    } else {
                        PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 4837, new Class[]{HttpBaseException.class}, Void.TYPE);
                    }
                }
            });
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(page)}, this, changeQuickRedirect, false, 4835, new Class[]{Integer.TYPE}, Void.TYPE);
        }
    }
}
