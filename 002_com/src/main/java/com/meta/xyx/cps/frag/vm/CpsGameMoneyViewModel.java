/*
 * Supplies the UI with two observable lists of money games, each fed by a LiveData that
 * CpsGameMoneyRepository returns per request. Each request method asks the repository for a fresh
 * source, makes it the only source of the matching MediatorLiveData, and forwards each emission
 * with postValue. Hot-game results are wrapped in a new CpsMgBoxBean before posting, while history
 * results are posted as the plain list. Observers subscribe through the two getters and may call
 * the request methods repeatedly.
 */
package com.meta.xyx.cps.frag.vm;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.ViewModel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.log.L;
import com.meta.xyx.bean.index.CpsGameMoneyBean;
import com.meta.xyx.bean.index.CpsMgBoxBean;
import com.meta.xyx.cps.frag.repos.CpsGameMoneyRepository;

import java.util.List;

public class CpsGameMoneyViewModel extends ViewModel {
    private static final String TAG = "YoujiViewManager";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One repository per view model; each request call gets a new LiveData from it rather than
     * reusing an earlier one.
     */
    private CpsGameMoneyRepository mCpsGameMoneyRepository = new CpsGameMoneyRepository();

    private MediatorLiveData<CpsMgBoxBean> cpsGameMoney = new MediatorLiveData<>();
    private MediatorLiveData<List<CpsGameMoneyBean>> historyGameList = new MediatorLiveData<>();
    /**
     * Source currently attached to cpsGameMoney, null before the first request; it is kept only so
     * the next call can remove it.
     */
    private LiveData<List<CpsGameMoneyBean>> mHotGameSource;
    /**
     * Plays the same role for historyGameList and reqLocalMyPlayedGameInGameMoney.
     */
    private LiveData<List<CpsGameMoneyBean>> mHistorySource;

    public MediatorLiveData<CpsMgBoxBean> getCpsGameMoney() {
        return cpsGameMoney;
    }

    public void reqCpsHotGameList(int type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 2254, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{type}, this, changeQuickRedirect, false, 2254, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // The type is passed through with a fixed second argument of 50.
        LiveData<List<CpsGameMoneyBean>> cpsGameMoneyList = mCpsGameMoneyRepository.reqFilterMoneyGameInLocalMyPlayedGame(type, 50);
        // The source from the previous call is detached first, so only the latest request keeps
        // feeding cpsGameMoney.
        if (mHotGameSource != null) {
            cpsGameMoney.removeSource(mHotGameSource);
        }
        mHotGameSource = cpsGameMoneyList;
        // Runs for each value the source emits, not just the first; type is captured so the log
        // shows which request produced the data. postValue hands the value to the main thread, and
        // if several posts land before it runs, observers see only the last one.
        cpsGameMoney.addSource(cpsGameMoneyList, cpsGameMoneyBeans -> {
            if (PatchProxy.isSupport(new Object[]{type, cpsGameMoneyBeans}, this, changeQuickRedirect, false, 2257, new Class[]{Integer.TYPE, List.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{type, cpsGameMoneyBeans}, this, changeQuickRedirect, false, 2257, new Class[]{Integer.TYPE, List.class}, Void.TYPE);
                return;
            }
            L.d(TAG, new Object[]{"Receive  CpsGameMoneyList LiveData type:", type});
            CpsMgBoxBean cpsMgBoxBean = CpsMgBoxBean.newInstance();
            cpsMgBoxBean.setData(cpsGameMoneyBeans);
            cpsGameMoney.postValue(cpsMgBoxBean);
        });
    }

    public void reqLocalMyPlayedGameInGameMoney(int maxPlayedGameNumber, int maxHistoryNumber) {
        if (PatchProxy.isSupport(new Object[]{maxPlayedGameNumber, maxHistoryNumber}, this, changeQuickRedirect, false, 2255, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{maxPlayedGameNumber, maxHistoryNumber}, this, changeQuickRedirect, false, 2255, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        LiveData<List<CpsGameMoneyBean>> localCpsGameMoneyList = mCpsGameMoneyRepository.reqLocalMyPlayedGameInGameMoney(maxPlayedGameNumber, maxHistoryNumber);
        // Same swap as in reqCpsHotGameList, so an older request's source stops feeding
        // historyGameList.
        if (mHistorySource != null) {
            getHistoryGameList().removeSource(mHistorySource);
        }
        mHistorySource = localCpsGameMoneyList;
        getHistoryGameList().addSource(localCpsGameMoneyList, cpsGameMoneyBeans -> {
            if (PatchProxy.isSupport(new Object[]{cpsGameMoneyBeans}, this, changeQuickRedirect, false, 2256, new Class[]{List.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{cpsGameMoneyBeans}, this, changeQuickRedirect, false, 2256, new Class[]{List.class}, Void.TYPE);
                return;
            }
            // A null list is logged with size 0 and still posted as null.
            L.d(TAG, new Object[]{"Receive  HistoryGameList LiveData", cpsGameMoneyBeans != null ? cpsGameMoneyBeans.size() : 0});
            getHistoryGameList().postValue(cpsGameMoneyBeans);
        });
    }

    public MediatorLiveData<List<CpsGameMoneyBean>> getHistoryGameList() {
        return historyGameList;
    }

}
