/*
 * Shows a pull-to-refresh RecyclerView whose rows are several item types, each drawn by its own
 * binder registered on one MultiTypeAdapter. Rows come from MainChallengeViewModel through
 * LiveData observers. EventBus events and a ToggleControl flag decide which reload method runs.
 * onViewCreated has to build the challenge binder and the adapter before initData subscribes,
 * because both observers write to those lateinit fields. The same view lifecycle registers and
 * unregisters the fragment with EventBus.
 */
package com.meta.xyx.youji.reward

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.baoyz.widget.PullRefreshLayout
import com.meta.log.L
import com.meta.xyx.R
import com.meta.xyx.base.BaseFragment
import com.meta.xyx.bean.event.UpdateUsedAppEvent
import com.meta.xyx.bean.expansion.BeanExpansionConfig
import com.meta.xyx.bean.model.MetaAppInfo
import com.meta.xyx.cps.CpsGameMakeMoneySection
import com.meta.xyx.cps.CpsGameMakeMoneySectionViewBinder
import com.meta.xyx.newhome.feed.FeedItemUsed
import com.meta.xyx.newhome.feed.FeedItemUsedViewBinder
import com.meta.xyx.newhome.feed.NewHomeSpace
import com.meta.xyx.newhome.feed.NewHomeSpaceViewBinder
import com.meta.xyx.newhome.view.PullRefreshCustomDrawable
import com.meta.xyx.permission.MetaPermission
import com.meta.xyx.permission.functions.Action
import com.meta.xyx.provider.event.LoginSuccessEvent
import com.meta.xyx.toggle.ToggleControl
import com.meta.xyx.utils.ActivityGotoUtil
import com.meta.xyx.youji.reward.model.ExpansionCategoryBinder
import com.meta.xyx.youji.reward.model.MainChallegeBinder
import com.meta.xyx.youji.reward.model.MainChallengeSection
import com.meta.xyx.youji.reward.model.MainCplBinder
import com.meta.xyx.youji.reward.model.MainCplSection
import com.meta.xyx.youji.reward.model.MainSuperRecommendedBinder
import com.meta.xyx.youji.event.ClickSupperRecommendAppEvent

import me.drakeet.multitype.MultiTypeAdapter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainChallengeFragment : BaseFragment() {
    override fun hasMultiFragment(): Boolean = false


    /**
     * Assigned in registerAdapter. The item observer in initData writes into it, so it must be set
     * before any LiveData value arrives.
     */
    private lateinit var mainChallengeAdapter: MultiTypeAdapter
    /**
     * One instance is shared: the adapter draws MainChallengeSection rows with it, and the
     * week-game observer pushes the obtained flag into it.
     */
    private lateinit var mMainChallegeBinder: MainChallegeBinder
    /**
     * Assigned in initData. The refresh listener and the event handlers call into it, so they
     * depend on initData having run.
     */
    lateinit var mainChallengeViewModel: MainChallengeViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_youji, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        initView()
        // One NewHomeSpaceViewBinder is given to both the refresh drawable and the adapter, so
        // they work on the same binder object.
        val newHomeSpaceViewBinder = NewHomeSpaceViewBinder()
        mMainChallegeBinder = MainChallegeBinder()
        initRefreshLayout(newHomeSpaceViewBinder)
        registerAdapter(newHomeSpaceViewBinder)
        initData()
        // The first load passes true, while a pull-to-refresh passes false.
        mainChallengeViewModel.loadData(true)

    }

    private fun registerAdapter(newHomeSpaceViewBinder: NewHomeSpaceViewBinder) {

        val adapter = MultiTypeAdapter()
        adapter.register(NewHomeSpace::class.java, newHomeSpaceViewBinder)
        adapter.register(MetaAppInfo::class.java, MainSuperRecommendedBinder())
        adapter.register(MainCplSection::class.java, MainCplBinder())
        adapter.register(FeedItemUsed::class.java, FeedItemUsedViewBinder())
        adapter.register(CpsGameMakeMoneySection::class.java, CpsGameMakeMoneySectionViewBinder(activity))
        adapter.register(MainChallengeSection::class.java, mMainChallegeBinder)
        adapter.register(BeanExpansionConfig::class.java, ExpansionCategoryBinder())
        // The LinearLayoutManager was attached earlier by initView, so the list can lay out once
        // items arrive.
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        mainChallengeAdapter = adapter
    }

    private fun initRefreshLayout(newHomeSpaceViewBinder: NewHomeSpaceViewBinder) {

        val refresh: PullRefreshLayout = requireView().findViewById(R.id.refresh)
        refresh.setColor(R.color.gray_light_launch)
        val drawable = PullRefreshCustomDrawable(refresh.context, refresh)
        refresh.setRefreshDrawable(drawable)
        drawable.setAdapter(newHomeSpaceViewBinder)
        refresh.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // The spinner is hidden at once, before loadData has returned any data.
                refresh.setRefreshing(false)
                mainChallengeViewModel.loadData(false)

            }
        })
    }

    fun initView() {
        requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    }


    private fun initData() {

        mainChallengeViewModel = ViewModelProviders.of(this).get(MainChallengeViewModel::class.java)
        mainChallengeViewModel.observeItemLiveData().observe(this, Observer {
            if (it != null) {
                // The whole list is replaced, but only the row at currentIndex is notified, with
                // that row as the payload. For example, with currentIndex 3 only row 3 is rebound
                // with it[3], and other rows are not redrawn by this observer.
                mainChallengeAdapter.items = it
                mainChallengeAdapter.notifyItemChanged(mainChallengeViewModel.currentIndex, it[mainChallengeViewModel.currentIndex])
            }
        })

        mainChallengeViewModel.obtainMoneyByWeekGameObserver.observe(this, Observer {
            if (it != null) {
                // Only non-null values reach the binder.
                mMainChallegeBinder.setIsObtain(it)
            }
        })
        // Called after both observers are attached, so the result is delivered to them.
        mainChallengeViewModel.getObtainMoneyStatus()

    }

    override fun onDestroyView() {
        // Balances the register call in onViewCreated, so events stop arriving while the fragment
        // has no view.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Reloads the CPL game list only when control_game_make_money_upgrade is off. It pairs with
     * the UpdateUsedAppEvent handler, which acts only when the same toggle is on.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: LoginSuccessEvent) {
        L.d("ZHANGSAN_REGITST", "loginsuccess:")
        if (!(ToggleControl.getValue("control_game_make_money_upgrade", false) as Boolean)) {
            mainChallengeViewModel.loadCplGameList()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateUsedAppEvent?) {
        val value = ToggleControl.getValue("control_game_make_money_upgrade", false)
        // The played-game list is requested with 50 as the argument.
        if (value as Boolean) mainChallengeViewModel.loadMyPlayedGame(50)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ClickSupperRecommendAppEvent) = gotoGameDetailActivity(event.metaAppInfo)

    /**
     * The detail screen opens only through the Action that checkStorageAndPhoneState runs.
     */
    private fun gotoGameDetailActivity(metaAppInfo: MetaAppInfo) = MetaPermission.checkStorageAndPhoneState(this, "为了程序的正常运行", object : Action {
        override fun run() {
            ActivityGotoUtil.gotoDetailActivity(activity, metaAppInfo)
        }
    })

    /**
     * Left empty because the first load starts in onViewCreated.
     */
    override fun fetchData() {
    }

    override fun setFragmentName(): String = "fragment:首页挑战悬赏页"

    companion object {
        fun newInstance(): MainChallengeFragment = MainChallengeFragment()
    }
}
