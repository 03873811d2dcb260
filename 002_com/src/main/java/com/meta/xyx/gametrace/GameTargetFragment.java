/*
 * Shows a player's game targets in one list, split into completed and uncompleted entries, with
 * the "tag" argument deciding which set this instance displays. When fetchData runs, initData
 * reads the current user's uuId and asks GameTargetViewManager to load the targets. The manager
 * calls back setTargetInfo on success or setErrorInfo on failure. setTargetInfo sorts the results
 * into two lists held by the fragment. updateProgress later writes package progress into matching
 * entries of those same lists and refreshes the adapter. A blank panel with an image and a message
 * covers an empty set or a failed request.
 */
package com.meta.xyx.gametrace;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.base.BaseFragment;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.event.OnPkgProgressEvent;
import com.meta.xyx.gametrace.bean.GameTargetInfo;
import com.meta.xyx.gametrace.bean.TargetBean;
import com.meta.xyx.gametrace.target.TraceTargetAdapter;
import com.meta.xyx.utils.DisplayUtil;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.utils.view.VerticalItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GameTargetFragment extends BaseFragment implements GameTargetDataCallBack {
    private RecyclerView mTargetFragmentRv;

    /**
     * This stays null until initData runs. With null arguments, setTargetInfo fills the lists but
     * shows nothing, and updateProgress treats the instance as the uncompleted tab.
     */
    private Bundle mArguments;

    private TraceTargetAdapter mTraceTargetAdapter;
    private ImageView mTargetIconBg;
    private LinearLayout mTargetBlankBg;
    private TextView mTargetBlankTv;

    /**
     * The adapter receives these same list objects, so progress written into their TargetBeans by
     * updateProgress shows up on the next refresh.
     */
    private List<TargetBean> mCompletedTarget = new ArrayList<>();
    private List<TargetBean> mUnCompleteTarget = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.target_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void fetchData() {
        initData();
    }

    /**
     * 初始化布局
     * @param view
     */
    private void initView(View view) {
        mTargetFragmentRv = view.findViewById(R.id.target_fragment_rv);
        mTargetIconBg = view.findViewById(R.id.target_icon_bg);
        mTargetBlankBg = view.findViewById(R.id.target_blank_bg);
        mTargetBlankTv = view.findViewById(R.id.target_blank_tv);

        // The adapter starts with no data; content arrives through updateData once the request
        // answers.
        mTraceTargetAdapter = new TraceTargetAdapter(getActivity(),null);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // 15dp is converted to pixels and used as the vertical spacing between items.
        int padding = DisplayUtil.dip2px(15);
        mTargetFragmentRv.addItemDecoration(new VerticalItemDecoration(padding));
        mTargetFragmentRv.setLayoutManager(layoutManager);
        mTargetFragmentRv.setAdapter(mTraceTargetAdapter);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Arguments are cached here so the later asynchronous callback and the progress updates
        // can tell which tab this is.
        mArguments = getArguments();

        // The fragment serves as both the owner and the callback that receives the result or the
        // error.
        GameTargetViewManager gameTargetViewManager = new GameTargetViewManager(this, this);

        MetaUserInfo userInfo = MetaUserUtil.getCurrentUser();
        String uuId = "";
        if (userInfo != null) {
            uuId = userInfo.getUuId();
        }
        // Without a logged-in user or with an empty uuId, no request is made and a toast asks the
        // user to log in again, leaving the list empty.
        if (!TextUtils.isEmpty(uuId)){
            gameTargetViewManager.getTargetInfo(uuId);
        }else {
            ToastUtil.showToast("您的登录信息失效，请及时登录~");
        }
    }

    /**
     * 监听到事件
     * @param mOnPkgProgressEvent
     */
    public void updateProgress(OnPkgProgressEvent mOnPkgProgressEvent) {
        String pkgName = mOnPkgProgressEvent.getPkgName();
        float progress = mOnPkgProgressEvent.getProgress();
        // This is the completed tab only when arguments exist and their "tag" equals "complete";
        // otherwise it shows uncompleted targets.
        boolean showCompleted = mArguments != null && "complete".equals(mArguments.get("tag"));
        // A progress of zero or below is ignored. Every entry whose package name matches the event
        // gets the event attached. The adapter is refreshed only if this list is the one on
        // screen, but the list is updated either way so it already holds the progress.
        if(mCompletedTarget != null && mCompletedTarget.size() > 0 && progress > 0){
            for (TargetBean bean : mCompletedTarget) {
                if(bean.getGameScoreBean().getPack_name().equals(pkgName)){
                    bean.setOnPkgProgressEvent(mOnPkgProgressEvent);
                }
            }
            if(showCompleted){
                mTraceTargetAdapter.updateData(mCompletedTarget);
            }

        }

        // The uncompleted entries are matched the same way and refreshed when this is not the
        // completed tab.
        if(mUnCompleteTarget != null && mUnCompleteTarget.size() > 0 && progress > 0){
            for (TargetBean bean : mUnCompleteTarget) {
                if(bean.getGameScoreBean().getPack_name().equals(pkgName)){
                    bean.setOnPkgProgressEvent(mOnPkgProgressEvent);
                }
            }
            if(!showCompleted){
                mTraceTargetAdapter.updateData(mUnCompleteTarget);
            }

        }
    }

    /**
     * 传回数据更新ui
     * @param info
     */
    @Override
    public void setTargetInfo(GameTargetInfo info) {

        // Entries with an available level of exactly 15 go to the completed list and all others to
        // the uncompleted list, each wrapped in a new TargetBean. They are appended to whatever
        // the lists already hold.
        List<GameTargetInfo.GameScoreBean> gameScore = info.getGameScore();

        for (GameTargetInfo.GameScoreBean bean : gameScore) {
            if(bean.getAvailable_level() == 15){
                TargetBean targetBean = new TargetBean();
                targetBean.setGameScoreBean(bean);
                mCompletedTarget.add(targetBean);
            }else{
                TargetBean targetBean = new TargetBean();
                targetBean.setGameScoreBean(bean);
                mUnCompleteTarget.add(targetBean);
            }
        }

        if(mArguments != null){
            if("complete".equals(mArguments.get("tag"))){

                // An empty completed set shows the no-finish picture with a prompt to take on a
                // challenge; otherwise the blank panel is hidden. The adapter receives the list in
                // both cases.
                if(mCompletedTarget == null || mCompletedTarget.size() == 0){
                    mTargetIconBg.setImageResource(R.drawable.target_no_fin_bg);
                    mTargetBlankTv.setText("不想做咸鱼？快去挑战一下吧~");
                    mTargetBlankBg.setVisibility(View.VISIBLE);
                }else{
                    mTargetBlankBg.setVisibility(View.GONE);
                }
                mTraceTargetAdapter.updateData(mCompletedTarget);
            }else{
                // An empty uncompleted set means every target is reached, so the finished picture
                // and a congratulating message are shown instead.
                if(mUnCompleteTarget == null || mUnCompleteTarget.size() == 0){
                    mTargetIconBg.setImageResource(R.drawable.target_finish_bg);
                    mTargetBlankTv.setText("竟然达成了所有目标！给dalao递茶");
                    mTargetBlankBg.setVisibility(View.VISIBLE);
                }else{
                    mTargetBlankBg.setVisibility(View.GONE);
                }
                mTraceTargetAdapter.updateData(mUnCompleteTarget);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //隐藏启动游戏动画
        if(mTraceTargetAdapter.mLaunchAppAnimHelper != null){
            mTraceTargetAdapter.mLaunchAppAnimHelper.hideRotateAnim();
        }
    }

    @Override
    public void setErrorInfo() {
        mTargetBlankBg.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the icon's space, so the panel's layout does not shift
        // while only the network message shows.
        mTargetIconBg.setVisibility(View.INVISIBLE);
        mTargetBlankTv.setText("网络链接故障，请检查下您的网络环境~");
    }

    @Override
    protected String setFragmentName() {
        // No name is reported for this fragment.
        return null;
    }

    @Override
    public boolean hasMultiFragment() {
        return false;
    }
}
