/*
 * Builds the sectioned list for a reward and challenge screen as one Items list published through
 * a MediatorLiveData. The constructor fills seven slots, positioned by ChallengeTypes ordinals,
 * with placeholder objects. loadData then starts independent loads, and each load overwrites its
 * own slot and re-sets the same Items instance on itemLiveData. A toggle, read once at
 * construction, chooses the path: either played games followed by a filtered make-money list, or
 * the older CPL list. Requests use a PRELOAD cache strategy, and cached results are applied only
 * when isForceRefresh is set.
 */
package com.meta.xyx.youji.reward

import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel

import com.example.eagleweb.shttplib.http.ErrorMessage
import com.meta.net.cache.CacheStrategy
import com.meta.net.cache.ICacheStrategy
import com.meta.net.http.OnRequestCallback
import com.meta.net.http.core.HttpRequest
import com.meta.net.http.exception.HttpBaseException
import com.meta.xyx.bean.CareerApiDataBean
import com.meta.xyx.bean.ChallengeList
import com.meta.xyx.bean.FortuneList
import com.meta.xyx.bean.expansion.BeanExpansionConfig
import com.meta.xyx.bean.index.CpsGameMoneyBean
import com.meta.xyx.bean.model.MetaAppInfo
import com.meta.xyx.cps.CpsData
import com.meta.xyx.cps.CpsGameMakeMoneySection
import com.meta.xyx.cps.frag.repos.CpsGameMoneyRepository
import com.meta.xyx.dao.PublicInterfaceDataManager
import com.meta.xyx.data.SharedPrefUtil
import com.meta.xyx.expansion.ExpansionDataCache
import com.meta.xyx.home.presenter.InterfaceDataManager
import com.meta.xyx.http.HttpApi
import com.meta.xyx.http.MetaHttpAPI
import com.meta.xyx.newhome.feed.FeedItemUsed
import com.meta.xyx.newhome.feed.NewHomeSpace
import com.meta.xyx.toggle.ExpansionToggleUtil
import com.meta.xyx.toggle.ToggleControl
import com.meta.xyx.utils.ChannelUtil
import com.meta.xyx.utils.DensityUtil
import com.meta.xyx.utils.LockLocationUtil
import com.meta.xyx.utils.threadpool.MetaRunnable
import com.meta.xyx.utils.threadpool.MetaThreadUtil
import com.meta.xyx.youji.reward.model.MainChallengeSection
import com.meta.xyx.youji.reward.model.MainCplSection

import me.drakeet.multitype.Items

class MainChallengeViewModel : ViewModel() {
    /**
     * Holds the slot written by the most recent callback; each callback sets it immediately before
     * writing, so its value means nothing outside that callback.
     */
    var currentIndex: Int = 0
    //是否强制使用远程数据，强更
    var isForceRefresh: Boolean = false
    internal val mGameMoneyRepository = CpsGameMoneyRepository()
    /**
     * Each entry's ordinal is a position in items, so the order of entries must match the order of
     * the adds in init; inserting an entry in the middle would shift every later slot.
     */
    private enum class ChallengeTypes {
        INDEX_TOP_SPACE,
        INDEX_SUPPER_APP,       //顶部卡片
        INDEX_GAME_PLAYED,      //最近玩过的游戏
        INDEX_NEW_CPL,     //新的CPS列表 自定义悬赏
        INDEX_CPL,              //CPS游戏悬赏
        INDEX_CHALLENGE,        //赏金周周玩
        INDEX_EXPANSION         //赞助
    }

    val itemLiveData = MediatorLiveData<Items>()
    /**
     * Mutated in place and re-set on itemLiveData after every change, so observers receive the
     * same object each time, never a copy.
     */
    val items = Items()

    /**
     * Read only in the constructor, so a toggle change takes effect only for a new ViewModel.
     */
    private val mShowNewxuanShang: Boolean

    init {
        // The elvis covers a null return from the toggle lookup.
        mShowNewxuanShang = ToggleControl.getValue("control_game_make_money_upgrade",false) ?: false
        // Height comes from the saved "title_height" int; when it is absent, the default is 48dp
        // converted to pixels.
        items.add(ChallengeTypes.INDEX_TOP_SPACE.ordinal, NewHomeSpace(SharedPrefUtil.getInt("title_height",
                DensityUtil.dip2px(48f)),true))
        items.add(ChallengeTypes.INDEX_SUPPER_APP.ordinal, MetaAppInfo())
        items.add(ChallengeTypes.INDEX_GAME_PLAYED.ordinal, FeedItemUsed(arrayListOf(), null, null))
        items.add(ChallengeTypes.INDEX_NEW_CPL.ordinal, if (mShowNewxuanShang) CpsGameMakeMoneySection(mGameMoneyRepository.reqCpsGamePlaceHolderData()) else CpsGameMakeMoneySection())
        // With the toggle off, the slot holds six blank CpsBean entries with the flag true; every
        // later replacement passes false.
        items.add(ChallengeTypes.INDEX_CPL.ordinal, if (mShowNewxuanShang) MainCplSection(arrayListOf(), false) else MainCplSection(arrayListOf(CpsData.CpsBean(), CpsData.CpsBean(), CpsData.CpsBean(), CpsData.CpsBean(), CpsData.CpsBean(), CpsData.CpsBean()), true))
        // Three blank entries with the flag true; challengeList always replaces them with a
        // false-flagged section.
        items.add(ChallengeTypes.INDEX_CHALLENGE.ordinal, MainChallengeSection(arrayListOf(ChallengeList(), ChallengeList(), ChallengeList()), true))
        items.add(ChallengeTypes.INDEX_EXPANSION.ordinal, BeanExpansionConfig(true))
        // Publishes the placeholders so observers have a full list before any load returns.
        itemLiveData.value = items
    }


    /**
     * Returns the mediator itself under its MutableLiveData type.
     */
    fun observeItemLiveData(): MutableLiveData<Items> = itemLiveData

    private fun enableExpansion(): Boolean {

        return ExpansionToggleUtil.isExpansion()
                && !LockLocationUtil.isLockLocation()
    }

    /**
     * Expansion loading starts before the flag is assigned because it does not read it; the other
     * requests read isForceRefresh in onCache, so it is set before they start.
     */
    fun loadData(isForceRefresh: Boolean) {
        if (enableExpansion()) {
            loadExpansionList()
        }
        this.isForceRefresh = isForceRefresh//判断是否需要使用远程数据
        loadSupperSupperRecommendApp()
        loadWeekGameList()

        // With the toggle on, loadCplGameList is not called, so the CPL slot keeps its init value
        // of an empty, false-flagged section.
        if(mShowNewxuanShang){
            loadMyPlayedGame(50)
        }else{
            loadCplGameList()
        }

    }

    private fun loadSupperSupperRecommendApp() {
        // When the channel does not ask for it, or the lookup fails or returns null, the slot
        // keeps the blank MetaAppInfo placeholder.
        if (ChannelUtil.needShowSuperRecommendApp()) {
            val pkg = ChannelUtil.getSuperRecommendGamePkg("")
            InterfaceDataManager.getMetaAppInfoByIdOrPkg(ChannelUtil.getSuperRecommendGameId(""), pkg,
                    object : PublicInterfaceDataManager.Callback<MetaAppInfo> {
                        override fun success(t: MetaAppInfo?) {
                            if (t != null) {
                                currentIndex = ChallengeTypes.INDEX_SUPPER_APP.ordinal
                                items[currentIndex] = t
                                itemLiveData.value = items
                            }
                        }

                        override fun failed(errorMessage: ErrorMessage) {
                        }
                    })
        }
    }

    private fun loadMoneyRank() {
        HttpRequest.create(HttpApi.API().getCashAmountRank(emptyMap())).cacheStrategy(CacheStrategy.PRELOAD())
                .call(object : OnRequestCallback<FortuneList>() {
                    override fun onSuccess(data: FortuneList?) {
                        moneyRankSort(data)
                    }

                    override fun onCache(data: FortuneList?, cacheStrategy: ICacheStrategy<*>?) {
                        super.onCache(data, cacheStrategy)
                        if (isForceRefresh) {
                            //如果需要远程数据，使用缓存数据兜底
                            moneyRankSort(data)
                        }
                    }

                    override fun onFailed(error: HttpBaseException?) {
                    }
                })
    }

    /**
     * 获取周周赏金
     */
    private fun loadWeekGameList() {
        HttpRequest.create(MetaHttpAPI.Main_API().getMainChallengeData())
                .cacheStrategy(CacheStrategy.PRELOAD())
                .call(object : OnRequestCallback<List<ChallengeList>>() {
                    override fun onSuccess(data: List<ChallengeList>?) {
                        challengeList(data)
                    }


                    override fun onCache(data: List<ChallengeList>?, cacheStrategy: ICacheStrategy<*>?) {
                        super.onCache(data, cacheStrategy)
                        // Without a forced refresh the cached list is ignored, and the slot waits
                        // for onSuccess or onFailed.
                        if (isForceRefresh) {
                            //如果需要远程数据，使用缓存数据兜底
                            challengeList(data)
                        }
                    }

                    override fun onFailed(error: HttpBaseException?) {
                        // Failure still replaces the three placeholders with an empty section.
                        challengeList(null)
                    }
                })
    }

    /**
     * A null or empty list and a real list both produce a section flagged false; the only
     * difference is the contents.
     */
    private fun challengeList(data: List<ChallengeList>?) {
        currentIndex = ChallengeTypes.INDEX_CHALLENGE.ordinal
        if (data == null || data.isEmpty()) {
            items[currentIndex] = MainChallengeSection(arrayListOf(), false)
        } else {
            items[currentIndex] = MainChallengeSection(data, false)
        }
        itemLiveData.value = items
    }

    /**
     * 获取赏金任务列表
     */
    fun loadCplGameList() {
        HttpRequest.create(MetaHttpAPI.F_API().cpsGameList).cacheStrategy(CacheStrategy.PRELOAD())
                .call(object : OnRequestCallback<CpsData>() {
                    override fun onSuccess(data: CpsData?) {
                        cplSortList(data)
                    }

                    override fun onCache(data: CpsData?, cacheStrategy: ICacheStrategy<*>?) {
                        super.onCache(data, cacheStrategy)
                        if (isForceRefresh) {
                            cplSortList(data)
                        }
                    }

                    override fun onFailed(error: HttpBaseException?) {
                        cplSortList(null)
                    }
                })
    }

    /**
     * Same pattern as challengeList, but a null wrapper, a null data field and an empty list are
     * all treated as empty.
     */
    private fun cplSortList(data: CpsData?) {
        currentIndex = ChallengeTypes.INDEX_CPL.ordinal
        if (data == null || data.data == null || data.data.isEmpty()) {
            items[currentIndex] = MainCplSection(arrayListOf(), false)
            itemLiveData.value = items
        } else {
            // sortData mutates data in place before the list is wrapped, so the section shows the
            // sorted order.
            data.sortData()
            items[currentIndex] = MainCplSection(data.data, false)
            itemLiveData.value = items
        }
    }

    private fun moneyRankSort(data: FortuneList?) {
    }

    /**
     * 展开列表
     */
    private fun loadExpansionList() {
        PublicInterfaceDataManager.getExpansionConfig(object : PublicInterfaceDataManager.Callback<BeanExpansionConfig> {
            override fun success(t: BeanExpansionConfig?) {
                if (t != null) {
                    currentIndex = ChallengeTypes.INDEX_EXPANSION.ordinal
                    // Only the data list is copied into a new config built with false; the
                    // received object t is what goes to the cache.
                    val config = BeanExpansionConfig(false)
                    config.data = t.data
                    items[currentIndex] = config
                    itemLiveData.value = items
                    ExpansionDataCache.saveAllConfig(t) //本地缓存列表
                    // Each entry is cached under its classicId as a string; entries that share an
                    // id overwrite each other, so the last one wins.
                    t.data?.forEach {
                        ExpansionDataCache.saveConfig(it.classicId.toString(), it) //本地缓存详情
                    }
                }
            }

            override fun failed(errorMessage: ErrorMessage?) {
            }
        })
    }


    /**
     * Separate from itemLiveData; it is written only by getObtainMoneyStatus, which loadData does
     * not call.
     */
    val obtainMoneyByWeekGameObserver = MutableLiveData<Boolean>()

    /**
     * 每周赏金领取状态
     */
    fun getObtainMoneyStatus() {
        InterfaceDataManager.getCareerHonorHasReword(object : InterfaceDataManager.Callback<CareerApiDataBean<Boolean>> {
            override fun success(t: CareerApiDataBean<Boolean>?) {
                if (t != null) {
                    obtainMoneyByWeekGameObserver.value = t.data
                }
            }

            override fun failed(errorMessage: ErrorMessage) {
            }
        })
    }

    fun loadMyPlayedGame(limit: Int) {
        // The argument caps how many played games the repository returns; loadData passes 50.
        val localMyPlayedGameSource = mGameMoneyRepository.reqLocalMyPlayedGame(limit)
        itemLiveData.addSource(localMyPlayedGameSource, object : Observer<List<MetaAppInfo>> {

            override fun onChanged(gameMyPlayed: List<MetaAppInfo>?) {
                // Removing the source on its first value makes this a one-shot observer; a null
                // first value removes it too, and then the played slot and make-money slot keep
                // their placeholders.
                itemLiveData.removeSource(localMyPlayedGameSource)
                if (gameMyPlayed != null) {
                    currentIndex = ChallengeTypes.INDEX_GAME_PLAYED.ordinal
                    items[currentIndex] = FeedItemUsed(gameMyPlayed, null, null)
                    itemLiveData.value = items
                    // The played list is passed on so the make-money list can be filtered against
                    // it.
                    loadNewGameMakeMoneyCpsData(gameMyPlayed)
                }
            }

        })
    }


    /** 在后台线程过滤掉已玩过的游戏后，再刷新悬赏列表 */
    fun loadNewGameMakeMoneyCpsData(gameMyPlayed: List<MetaAppInfo>) {
        // For each emission of the repository source, switchMap gives a new LiveData that is
        // filled from a background thread with postValue. A null bean gives a LiveData that never
        // emits, so the observer below never fires.
        val resultSource = Transformations.switchMap(mGameMoneyRepository.reqCpsGameMoneyList(1)) { bean ->
            val liveData = MutableLiveData<List<CpsGameMoneyBean>>()
            if (bean != null) {
                MetaThreadUtil.execute(MetaRunnable {
                    val list = bean!!.data
                    liveData.postValue(mGameMoneyRepository.filterCpsGameMoneyBeans(list, gameMyPlayed, true))
                })
            }
            liveData
        }
        // MediatorLiveData only observes its sources while it has active observers, so this chain
        // runs only while the screen observes itemLiveData.
        itemLiveData.addSource(resultSource!!, object : Observer<List<CpsGameMoneyBean>> {
            override fun onChanged(t: List<CpsGameMoneyBean>?) {
                // Also one-shot: later emissions of the repository source are ignored after the
                // first filtered list arrives.
                itemLiveData.removeSource(resultSource!!)
                if (t != null) {
                    currentIndex = ChallengeTypes.INDEX_NEW_CPL.ordinal
                    items[currentIndex] = CpsGameMakeMoneySection(t)
                    itemLiveData.value = items
                }
            }
        })
    }
}
