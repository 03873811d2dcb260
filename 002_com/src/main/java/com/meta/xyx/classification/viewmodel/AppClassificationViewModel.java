/*
 * Keeps per-tag game lists for a classification screen, loads them page by page through
 * InterfaceDataManager callbacks, and also loads classification navigation data. A caller first
 * registers the refresh and load-more LiveData for a tag with the generate methods, then calls
 * refreshOneTagGames. That method fetches page 0, caches a non-empty result and resets the tag's
 * page to 0. loadMoreOneTagGames then requests the next page and appends it to the cached list; on
 * failure or an empty page it rolls the page index back. The four LongSparseArray maps are all
 * keyed by tagId, and every method body is preceded by a PatchProxy check that can route the call
 * elsewhere and skip the body.
 */
package com.meta.xyx.classification.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.util.LongSparseArray;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.base.BaseViewModel;
import com.meta.xyx.bean.feed.ClassifyDetailBean;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.classification.bean.ClassifyNavigationBean;
import com.meta.xyx.home.presenter.InterfaceDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing here is synchronized, and every result is published with MutableLiveData.setValue, which
 * Android only allows on the main thread. So every InterfaceDataManager callback used below has to
 * be delivered on that thread.
 */
public class AppClassificationViewModel extends BaseViewModel {

    /**
     * PatchProxy.isSupport reads this field at the start of each method to decide whether the call
     * is redirected. Each anonymous callback below declares its own field of the same name, so its
     * methods are looked up separately from this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 游戏列表数据
     */
    private final LongSparseArray<List<MetaAppInfo>> mGamesDataMap = new LongSparseArray<>();
    /**
     * 游戏列表页码
     */
    private final LongSparseArray<Integer> mGamesPageIndexMap = new LongSparseArray<>();
    /**
     * 下拉刷新
     */
    private final LongSparseArray<MutableLiveData<List<MetaAppInfo>>> mLVTertiaryRefreshDataMap = new LongSparseArray<>();
    /**
     * 加载更多
     */
    private final LongSparseArray<MutableLiveData<List<MetaAppInfo>>> mLVTertiaryLoadMoreDataMap = new LongSparseArray<>();

    /**
     * 标签导航信息
     */
    private final MutableLiveData<ClassifyNavigationBean.DataBean> mNavigationTagsData = new MutableLiveData<>();

    /**
     *  分类标签信息，里面包含了标签拆分
     */
    private final MutableLiveData<ClassifyNavigationBean> mLVClassifyNavigationData = new MutableLiveData<>();

    /**
     * Observers get the entry loaded by loadNavigationTagsData here; a failed request leaves null
     * in it.
     */
    public MutableLiveData<ClassifyNavigationBean.DataBean> getNavigationTagsData() {
        return mNavigationTagsData;
    }

    /**
     * Posts the full navigation bean to mLVClassifyNavigationData on success and null on failure,
     * so observers must treat null as the error state.
     */
    public void getAppClassifyNavigation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 945, null, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 945, null, void.class);
            return;
        }
        InterfaceDataManager.getAllClassifyNavigation(new InterfaceDataManager.Callback<ClassifyNavigationBean>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void success(ClassifyNavigationBean bean) {
                if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, 956, new Class[]{ClassifyNavigationBean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{bean}, this, changeQuickRedirect, false, 956, new Class[]{ClassifyNavigationBean.class}, Void.TYPE);
                    return;
                }
                mLVClassifyNavigationData.setValue(bean);
            }

            @Override
            public void failed(ErrorMessage message) {
                if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 957, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{message}, this, changeQuickRedirect, false, 957, new Class[]{ErrorMessage.class}, Void.TYPE);
                    return;
                }
                mLVClassifyNavigationData.setValue(null);
            }
        });
    }

    /**
     * Overload that always goes to the network, because it passes isUseCacheData as false.
     */
    public void refreshOneTagGames(final long tagId, final long classifyId) {
        if (PatchProxy.isSupport(new Object[]{new Long(tagId), new Long(classifyId)}, this, changeQuickRedirect, false, 946, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(tagId), new Long(classifyId)}, this, changeQuickRedirect, false, 946, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        refreshOneTagGames(tagId,classifyId,false);
    }

    /**
     * Precondition: generateTertiaryAppInfoRefreshList(tagId) must have run first, because the
     * looked-up LiveData is used on every path without a null check.
     */
    public void refreshOneTagGames(final long tagId, final long classifyId, boolean isUseCacheData) {
        if (PatchProxy.isSupport(new Object[]{new Long(tagId), new Long(classifyId), new Boolean(isUseCacheData)}, this, changeQuickRedirect, false, 947, new Class[]{Long.TYPE, Long.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(tagId), new Long(classifyId), new Boolean(isUseCacheData)}, this, changeQuickRedirect, false, 947, new Class[]{Long.TYPE, Long.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }

        // The LiveData is captured as a final local, so the async callbacks publish to the object
        // registered when this call started, even if a later generate call replaces the map entry.
        final MutableLiveData<List<MetaAppInfo>> liveData = mLVTertiaryRefreshDataMap.get(tagId);

        // The cache shortcut only fires for a non-empty list. That list holds the refresh page
        // plus every appended load-more page, so the whole accumulated list is republished, and
        // the page index stays where it was.
        if(isUseCacheData) {
            final List<MetaAppInfo> metaAppInfos = mGamesDataMap.get(tagId);
            if (metaAppInfos != null && !metaAppInfos.isEmpty()) {
                liveData.setValue(metaAppInfos);
                return;
            }
        }
        // tagId -1 combined with any classifyId other than -1 lists a whole classification;
        // results are still stored under key -1, so all such lists share one slot in each map.
        // Example: tagId -1, classifyId 12 queries classify 12; tagId 5, classifyId 12 queries tag
        // 5.
        if(tagId == -1 && classifyId != -1){
            // A refresh always asks for page 0, which matches the page index of 0 stored by
            // onGamesRefreshComplete.
            InterfaceDataManager.getGamesByClassifyId(classifyId, 0, new InterfaceDataManager.Callback<ClassifyDetailBean>() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void success(ClassifyDetailBean bean) {
                    if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, 958, new Class[]{ClassifyDetailBean.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{bean}, this, changeQuickRedirect, false, 958, new Class[]{ClassifyDetailBean.class}, Void.TYPE);
                        return;
                    }
                    onGamesRefreshComplete(bean, tagId, liveData);
                }

                @Override
                public void failed(ErrorMessage message) {
                    if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 959, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{message}, this, changeQuickRedirect, false, 959, new Class[]{ErrorMessage.class}, Void.TYPE);
                        return;
                    }
                    // A network failure posts null and leaves the cached list and page index
                    // untouched.
                    liveData.setValue(null);
                }
            });
        }
        else {
            InterfaceDataManager.getGamesByTagId(tagId, 0, new InterfaceDataManager.Callback<ClassifyDetailBean>() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void success(ClassifyDetailBean bean) {
                    if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, 960, new Class[]{ClassifyDetailBean.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{bean}, this, changeQuickRedirect, false, 960, new Class[]{ClassifyDetailBean.class}, Void.TYPE);
                        return;
                    }
                    onGamesRefreshComplete(bean, tagId, liveData);
                }

                @Override
                public void failed(ErrorMessage message) {
                    if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 961, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{message}, this, changeQuickRedirect, false, 961, new Class[]{ErrorMessage.class}, Void.TYPE);
                        return;
                    }
                    liveData.setValue(null);
                }
            });
        }
    }

    /**
     * Turns a refresh response into LiveData output. A null bean or a null converted list posts
     * null. An empty list is posted but not cached. A non-empty list replaces the cache and sets
     * the page to 0, so the next load-more asks for page 1.
     */
    private void onGamesRefreshComplete(ClassifyDetailBean bean, long tagId, MutableLiveData<List<MetaAppInfo>> liveData) {
        if (PatchProxy.isSupport(new Object[]{bean, new Long(tagId), liveData}, this, changeQuickRedirect, false, 948, new Class[]{ClassifyDetailBean.class, Long.TYPE, MutableLiveData.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{bean, new Long(tagId), liveData}, this, changeQuickRedirect, false, 948, new Class[]{ClassifyDetailBean.class, Long.TYPE, MutableLiveData.class}, Void.TYPE);
            return;
        }
        List<MetaAppInfo> metaAppInfos = null;
        if (bean != null) {
            metaAppInfos = ClassifyDetailBean.convertMetaAppInfoList(bean.getItems());
        }
        if (metaAppInfos == null) {
            //刷新失败，直接失败页面
            liveData.setValue(null);
        } else {
            // Because the empty result is not cached and the page is not reset, the older cached
            // list and index survive, and a later cache-enabled refresh still uses that older list
            // if it is non-empty.
            if(metaAppInfos.isEmpty()){
                liveData.setValue(metaAppInfos);
            }else {
                //刷新成功
                mGamesDataMap.put(tagId, metaAppInfos);
                liveData.setValue(metaAppInfos);
                //成功了，同时需要更新下这个数据的页码为0
                mGamesPageIndexMap.put(tagId, 0);
            }
        }
    }


    /**
     * Requests the page after the stored index; the index is advanced before sending and restored
     * on failure or an empty page. Example: stored 2, so page 3 is requested and 3 is stored; a
     * failure puts back 2, so a retry asks for 3 again. Precondition:
     * generateTertiaryAppInfoLoadMoreList(tagId) was called first.
     */
    public void loadMoreOneTagGames(final long tagId, final long classifyId) {
        if (PatchProxy.isSupport(new Object[]{new Long(tagId), new Long(classifyId)}, this, changeQuickRedirect, false, 949, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(tagId), new Long(classifyId)}, this, changeQuickRedirect, false, 949, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        final MutableLiveData<List<MetaAppInfo>> liveData = mLVTertiaryLoadMoreDataMap.get(tagId);

        // A tag with no stored index counts as page 0, so a load-more without a prior successful
        // refresh asks for page 1.
        final int pageIndex = mGamesPageIndexMap.get(tagId, 0);
        if (pageIndex >= 0) {

            final int nextPageIndex = pageIndex + 1;

            // Since the advanced index is stored before the response arrives, a second load-more
            // issued in the meantime asks for the page after this one.
            mGamesPageIndexMap.put(tagId, nextPageIndex);
            if (tagId == -1 && classifyId != -1) {
                InterfaceDataManager.getGamesByClassifyId(classifyId, nextPageIndex, new InterfaceDataManager.Callback<ClassifyDetailBean>() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void success(ClassifyDetailBean bean) {
                        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, 962, new Class[]{ClassifyDetailBean.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{bean}, this, changeQuickRedirect, false, 962, new Class[]{ClassifyDetailBean.class}, Void.TYPE);
                            return;
                        }
                        // The pre-request pageIndex is passed instead of nextPageIndex, so an
                        // empty or failed response can roll back to it.
                        onGamesLoadMoreComplete(bean, tagId, pageIndex, liveData);
                    }

                    @Override
                    public void failed(ErrorMessage message) {
                        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 963, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{message}, this, changeQuickRedirect, false, 963, new Class[]{ErrorMessage.class}, Void.TYPE);
                            return;
                        }
                        // Failures on either request path go through the same rollback as an empty
                        // page, keeping the retry on the same page number.
                        onGamesLoadMoreError(tagId, pageIndex, liveData);
                    }
                });
            } else {
                InterfaceDataManager.getGamesByTagId(tagId, nextPageIndex, new InterfaceDataManager.Callback<ClassifyDetailBean>() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void success(ClassifyDetailBean bean) {
                        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, 964, new Class[]{ClassifyDetailBean.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{bean}, this, changeQuickRedirect, false, 964, new Class[]{ClassifyDetailBean.class}, Void.TYPE);
                            return;
                        }
                        onGamesLoadMoreComplete(bean, tagId, pageIndex, liveData);
                    }

                    @Override
                    public void failed(ErrorMessage message) {
                        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 965, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{message}, this, changeQuickRedirect, false, 965, new Class[]{ErrorMessage.class}, Void.TYPE);
                            return;
                        }
                        onGamesLoadMoreError(tagId, pageIndex, liveData);
                    }
                });
            }
        }
    }

    /**
     * Restores the index saved before the request and posts null as the failure signal for the
     * load-more observer.
     */
    private void onGamesLoadMoreError(long tagId, int pageIndex, MutableLiveData<List<MetaAppInfo>> liveData) {
        if (PatchProxy.isSupport(new Object[]{new Long(tagId), new Integer(pageIndex), liveData}, this, changeQuickRedirect, false, 950, new Class[]{Long.TYPE, Integer.TYPE, MutableLiveData.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(tagId), new Integer(pageIndex), liveData}, this, changeQuickRedirect, false, 950, new Class[]{Long.TYPE, Integer.TYPE, MutableLiveData.class}, Void.TYPE);
            return;
        }
        //失败需要回到原来的页码
        mGamesPageIndexMap.put(tagId, pageIndex);
        liveData.setValue(null);
    }

    /**
     * Merges one load-more response. On a null or empty result it restores pageIndex, then posts
     * an empty list when bean.isEnd() is true and null otherwise, so the UI can tell "no more
     * data" from "failed". On success it appends to the cached list, or stores the page as the
     * list if none exists, and posts only the new page, so observers must append rather than
     * replace.
     */
    private void onGamesLoadMoreComplete(ClassifyDetailBean bean, long tagId, int pageIndex, MutableLiveData<List<MetaAppInfo>> liveData) {
        if (PatchProxy.isSupport(new Object[]{bean, new Long(tagId), new Integer(pageIndex), liveData}, this, changeQuickRedirect, false, 951, new Class[]{ClassifyDetailBean.class, Long.TYPE, Integer.TYPE, MutableLiveData.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{bean, new Long(tagId), new Integer(pageIndex), liveData}, this, changeQuickRedirect, false, 951, new Class[]{ClassifyDetailBean.class, Long.TYPE, Integer.TYPE, MutableLiveData.class}, Void.TYPE);
            return;
        }
        List<MetaAppInfo> metaAppInfos = null;
        if (bean != null) {
            metaAppInfos = ClassifyDetailBean.convertMetaAppInfoList(bean.getItems());
        }
        if (metaAppInfos == null || metaAppInfos.isEmpty()) {
            mGamesPageIndexMap.put(tagId, pageIndex);//失败了，需要回退页码
            // The end check needs a non-null bean; a null response is always reported as a
            // failure.
            if (bean != null && bean.isEnd()) {
                liveData.setValue(new ArrayList<MetaAppInfo>());
            } else {
                liveData.setValue(null);
            }
        } else {//加载成功
            // dst is the same object that refresh or the cache path posted, so appending here also
            // grows the list those observers already hold.
            List<MetaAppInfo> dst = mGamesDataMap.get(tagId);
            if (dst == null) {
                mGamesDataMap.put(tagId, metaAppInfos);
            } else {
                dst.addAll(metaAppInfos);
            }
            // Only this page's items are posted, while mGamesDataMap keeps the full accumulated
            // list for later cache-enabled refreshes.
            liveData.setValue(metaAppInfos);
        }
    }

    /**
     * Loads one navigation entry by dataId into mNavigationTagsData; a failure posts null.
     */
    public void loadNavigationTagsData(long dataId) {
        if (PatchProxy.isSupport(new Object[]{new Long(dataId)}, this, changeQuickRedirect, false, 952, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(dataId)}, this, changeQuickRedirect, false, 952, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        InterfaceDataManager.getClassifyNavigationById(dataId, new InterfaceDataManager.Callback<ClassifyNavigationBean.DataBean>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void success(ClassifyNavigationBean.DataBean bean) {
                if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, 966, new Class[]{ClassifyNavigationBean.DataBean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{bean}, this, changeQuickRedirect, false, 966, new Class[]{ClassifyNavigationBean.DataBean.class}, Void.TYPE);
                    return;
                }
                mNavigationTagsData.setValue(bean);
            }

            @Override
            public void failed(ErrorMessage message) {
                if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 967, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{message}, this, changeQuickRedirect, false, 967, new Class[]{ErrorMessage.class}, Void.TYPE);
                    return;
                }
                mNavigationTagsData.setValue(null);
            }
        });
    }

    /**
     * Creates a fresh refresh LiveData for tagId and replaces any earlier one in the map. Requests
     * already in flight keep posting to the old object they captured.
     */
    public MutableLiveData<List<MetaAppInfo>> generateTertiaryAppInfoRefreshList(long tagId) {
        if (PatchProxy.isSupport(new Object[]{new Long(tagId)}, this, changeQuickRedirect, false, 953, new Class[]{Long.TYPE}, MutableLiveData.class)) {
            return (MutableLiveData) PatchProxy.accessDispatch(new Object[]{new Long(tagId)}, this, changeQuickRedirect, false, 953, new Class[]{Long.TYPE}, MutableLiveData.class);
        }

        MutableLiveData<List<MetaAppInfo>> liveData = new MutableLiveData<>();
        mLVTertiaryRefreshDataMap.put(tagId, liveData);
        return liveData;
    }

    /**
     * Same contract as the refresh variant, but for the LiveData read by loadMoreOneTagGames; a
     * new observer therefore never receives a value posted before this call.
     */
    public MutableLiveData<List<MetaAppInfo>> generateTertiaryAppInfoLoadMoreList(long tagId) {
        if (PatchProxy.isSupport(new Object[]{new Long(tagId)}, this, changeQuickRedirect, false, 954, new Class[]{Long.TYPE}, MutableLiveData.class)) {
            return (MutableLiveData) PatchProxy.accessDispatch(new Object[]{new Long(tagId)}, this, changeQuickRedirect, false, 954, new Class[]{Long.TYPE}, MutableLiveData.class);
        }
        MutableLiveData<List<MetaAppInfo>> liveData = new MutableLiveData<>();
        mLVTertiaryLoadMoreDataMap.put(tagId, liveData);
        return liveData;
    }

    /**
     * The navigation bean delivered here is written by getAppClassifyNavigation.
     */
    public MutableLiveData<ClassifyNavigationBean> getLVClassifyNavigationData() {
        return mLVClassifyNavigationData;
    }

    /**
     * Resets the stored page to 0 without clearing the cached list, so the next load-more requests
     * page 1 again and appends it to whatever is cached.
     */
    public void restLoadMorePage(long tagId) {
        if (PatchProxy.isSupport(new Object[]{new Long(tagId)}, this, changeQuickRedirect, false, 955, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(tagId)}, this, changeQuickRedirect, false, 955, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        mGamesPageIndexMap.put(tagId,0);
    }
}
