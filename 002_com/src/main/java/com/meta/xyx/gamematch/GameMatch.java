/*
 * Shows a full-screen overlay on top of the activity's decor view that pretends to find up to ten
 * opponents for a game before the game starts. startMatch either goes straight to the start
 * listener when opponents for the current package are cached, or it resets the ten-slot grid,
 * attaches the overlay, starts a six-second countdown that ticks every 100 ms, and requests the
 * opponent list. When the list arrives, randomPlayerAndTime splits it into a timed schedule, and
 * each tick drives matchPlayer, which reveals the next batch until the schedule runs out and a
 * success screen with a four-second auto-enter timer appears. If no opponents exist three seconds
 * in, or the countdown ends without success, a failure screen offers a retry or starting the game
 * anyway. Every method first lets PatchProxy take the call through changeQuickRedirect and skips
 * its own body when it does.
 */
package com.meta.xyx.gamematch;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.bean.GameMatchBattlePlayer;
import com.meta.xyx.bean.event.LoginNextDayEvent;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.home.presenter.InterfaceDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GameMatch implements View.OnClickListener, GameMatchCountDown.OnCountDownListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Total length of one matching round in ms, and also the budget that randomPlayerAndTime
     * splits into reveal steps.
     */
    private long COUNT_DOWN_TIME = 6 * 1000L;//倒数秒
    /**
     * Tick length of the matching countdown; matchPlayer adds exactly this much to
     * matchTimeCounter per tick, so every scheduled step time must be a multiple of 100.
     */
    private final long COUNT_DOWN_INTERVAL = 100L;

    /**
     * If apiMatchList is still empty this many ms after startMatchTime, onCountDownInterval gives
     * up the round.
     */
    private final long MAX_API_TIME_OUT = 3 * 1000L;//后台接口请求超时设置

    private final long MIN_EACH_MATCH_TIME = 200L;//随机匹配每次最小停留毫秒
    private final long MAX_EACH_MATCH_TIME = 800L;//随机匹配每次最大停留毫秒

    private final int MIN_EACH_MATCH_NUMBER = 1;//随机匹配每次最小匹配对手人数
    private final int MAX_EACH_MATCH_NUMBER = 5;//随机匹配每次最大匹配对手人数
    private long startMatchTime;

    private String currentGamePkgName;
    private String currentGameName;

    private Activity mActivity;
    private GameMatchAdapter mGameMatchAdapter;
    private GameMatchCountDown mGameMatchCountDown;

    private TextView tv_game_match_status;
    private TextView tv_game_match_game_name;
    private TextView tv_game_match_time;
    private TextView tv_game_match_success;
    private RecyclerView recycler_game_match_list;
    private RelativeLayout relative_match_time;
    private RelativeLayout relative_match_result;
    private TextView tv_match_reward_desc;

    /**
     * The ten slots bound to the grid adapter; they start as empty placeholder players and
     * matchPlayer overwrites them by index.
     */
    private List<GameMatchBattlePlayer.BattlePlayer> matchList;

    /**
     * Opponents from the server response or from the cached JSON; hasMatchPlayerCache fills it as
     * a side effect, which retryMatch relies on.
     */
    private List<GameMatchBattlePlayer.BattlePlayer> apiMatchList;

    /**
     * Gates the reveal: onCountDownInterval only calls matchPlayer while this is true, so nothing
     * is shown until a schedule exists.
     */
    private boolean startMatchPlayer;
    /**
     * Once set for a round, a late server response is still cached but is not used for the running
     * round.
     */
    private boolean apiTimeOut;
    private boolean matchEnd;
    private boolean matchResult;

    /**
     * Reveal schedule built by randomPlayerAndTime: each map holds "player" (how many slots to
     * fill) and "time" (ms to wait after the previous step).
     */
    private LinkedList<Map<String, Object>> eachMatchNumber;

    private ViewGroup decorView;
    private ViewGroup.LayoutParams layoutParams;
    private View rootView;

    private OnGameMatchListener mOnGameMatchListener;

    private OnGameMatchBackListener mOnGameMatchBackListener;

    /**
     * The overlay views are inflated once here and reused for every round; setData should run
     * before startMatch because the cache key and the shown game name come from it.
     */
    public GameMatch(Activity mActivity) {
        this.mActivity = mActivity;
        initView();
    }

    public void setData(String currentGamePkgName, String currentGameName) {
        this.currentGamePkgName = currentGamePkgName;
        this.currentGameName = currentGameName;
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3800, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 3800, null, Void.TYPE);
            return;
        }
        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        decorView = (ViewGroup) mActivity.getWindow().getDecorView();
        // Inflated against decorView with attachToRoot false so the layout params are resolved but
        // the overlay stays detached until showView.
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.include_game_match_view, decorView, false);

        rootView.findViewById(R.id.iv_match_back).setOnClickListener(this);

        tv_game_match_status = rootView.findViewById(R.id.tv_game_match_status);
        tv_game_match_game_name = rootView.findViewById(R.id.tv_game_match_game_name);
        recycler_game_match_list = rootView.findViewById(R.id.recycler_game_match_list);
        tv_game_match_time = rootView.findViewById(R.id.tv_game_match_time);

        tv_match_reward_desc = rootView.findViewById(R.id.tv_match_reward_desc);
        tv_match_reward_desc.setText("击败1个对手得1个奖券\n奖券可瓜分万元现金");

        relative_match_time = rootView.findViewById(R.id.relative_match_time);
        tv_game_match_success = rootView.findViewById(R.id.tv_game_match_success);
        relative_match_result = rootView.findViewById(R.id.relative_match_result);

        tv_game_match_success.setOnClickListener(this);
        rootView.findViewById(R.id.tv_game_match_retry).setOnClickListener(this);
        rootView.findViewById(R.id.tv_game_match_start_game).setOnClickListener(this);
    }

    private Gson mGson;

    /**
     * Lazily creates one Gson that is shared by cache writes and reads.
     */
    public Gson getGson() {
        if (mGson == null) {
            mGson = new Gson();
        }
        return mGson;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3801, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 3801, new Class[]{View.class}, Void.TYPE);
            return;
        }
        switch (v.getId()) {
            // Back button: clears the cache and closes the overlay through back(), then tells the
            // back listener.
            case R.id.iv_match_back:
                back();
                if (mOnGameMatchBackListener != null) {
                    mOnGameMatchBackListener.onMatchGameBack();
                }
                break;

            // "Start game" on the failure screen: drops the cached opponents so the next
            // startMatch does a fresh match instead of skipping straight to the game.
            case R.id.tv_game_match_start_game:
                AnalyticsHelper.analyticsCountEvent("event_match_game_failed_start_game");
                clearMatchPlayerCache();
                if (mOnGameMatchListener != null) {
                    mOnGameMatchListener.onMatchSuccessStartGame();
                }
                break;

            case R.id.tv_game_match_retry:
                AnalyticsHelper.analyticsCountEvent("event_match_game_failed_again_start");
                retryMatch();
                break;

            // Manual enter on the success screen: the auto-enter timer is cancelled first so the
            // start listener is not fired a second time when it would have run out.
            case R.id.tv_game_match_success:
                AnalyticsHelper.analyticsCountEvent("event_match_game_success_enter");
                matchEnd = true;
                if (matchSuccessCountDown != null) {
                    matchSuccessCountDown.cancel();
                }
                if (mOnGameMatchListener != null) {
                    mOnGameMatchListener.onMatchSuccessStartGame();
                }
                break;
        }
    }

    /**
     * Builds ten placeholder players in a 5-column grid (two rows), so every round starts with all
     * slots empty and matchPlayer only has to replace entries in place.
     */
    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3802, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 3802, null, Void.TYPE);
            return;
        }
        matchList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            matchList.add(new GameMatchBattlePlayer.BattlePlayer());
        }
        mGameMatchAdapter = new GameMatchAdapter(mActivity, matchList);
        recycler_game_match_list.setLayoutManager(new GridLayoutManager(mActivity, 5));
        recycler_game_match_list.setAdapter(mGameMatchAdapter);
    }

    public void setOnGameMatchListener(OnGameMatchListener mOnGameMatchListener) {
        this.mOnGameMatchListener = mOnGameMatchListener;
    }

    public void setOnGameMatchBackListener(OnGameMatchBackListener mOnGameMatchBackListener) {
        this.mOnGameMatchBackListener = mOnGameMatchBackListener;
    }

    /**
     * 页面退出
     */
    public void back() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3803, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 3803, null, Void.TYPE);
            return;
        }
        EventBus.getDefault().post(new LoginNextDayEvent());
        AnalyticsHelper.analyticsCountEvent("event_match_game_back");
        clearMatchPlayerCache();
        onStop();
    }

    /**
     * Detaches the overlay and cancels both timers; nulling mGameMatchCountDown makes the next
     * matchGamePlayer build a new countdown instead of reusing a cancelled one.
     */
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3804, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 3804, null, Void.TYPE);
            return;
        }
        closeView();
        if (mGameMatchCountDown != null) {
            mGameMatchCountDown.cancel();
            mGameMatchCountDown = null;
        }
        if (matchSuccessCountDown != null) {
            matchSuccessCountDown.cancel();
            matchSuccessCountDown = null;
        }
    }

    private void showView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3805, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 3805, null, Void.TYPE);
            return;
        }
        // The parent checks make showView and closeView idempotent: adding a view that already has
        // a parent would throw, and removing a detached one is skipped.
        if (decorView != null && rootView != null) {
            if (rootView.getParent() == null) {
                decorView.addView(rootView, layoutParams);
            }
        }
    }

    private void closeView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3806, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 3806, null, Void.TYPE);
            return;
        }
        if (decorView != null && rootView != null) {
            if (rootView.getParent() != null) {
                decorView.removeView(rootView);
            }
        }
    }

    public void startMatch() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3807, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 3807, null, Void.TYPE);
            return;
        }
        // The matching layout is set even on the cache path, where the overlay is not attached and
        // the listener is called right away.
        matchViewChange();
        AnalyticsHelper.analyticsCountEvent("event_match_game_start");
        // With cached opponents there is no animation at all; otherwise the grid is reset, the
        // overlay attached, the countdown started and the server asked, in that order so the
        // request's callback sees a running round.
        if (hasMatchPlayerCache()) {
            if (mOnGameMatchListener != null) {
                mOnGameMatchListener.onMatchSuccessStartGame();
            }
        } else {
            initData();
            showView();
            matchGamePlayer();
            getMatchPlayerFromAPI();
        }
    }

    /**
     * Retry keeps the overlay attached and restarts the countdown first, because
     * randomPlayerAndTime measures the remaining time from the startMatchTime that matchGamePlayer
     * sets.
     */
    private void retryMatch() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3808, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 3808, null, Void.TYPE);
            return;
        }
        matchViewChange();
        matchGamePlayer();
        // hasMatchPlayerCache also loads apiMatchList, so a cached list can be scheduled
        // immediately without another request.
        if (hasMatchPlayerCache()) {
            randomPlayerAndTime();
            startMatchPlayer = true;
        } else {
            getMatchPlayerFromAPI();
        }
    }

    private void matchViewChange() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3809, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 3809, null, Void.TYPE);
            return;
        }
        relative_match_result.setVisibility(View.GONE);
        tv_game_match_success.setVisibility(View.GONE);
        relative_match_time.setVisibility(View.VISIBLE);

        tv_game_match_status.setText("随机对手");
        tv_game_match_game_name.setText(currentGameName);
        tv_match_reward_desc.setVisibility(View.VISIBLE);

    }

    /**
     * Resets every per-round counter and flag, then restarts the single shared countdown;
     * cancelling a running one first means a retry always gets a full six seconds.
     */
    private void matchGamePlayer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3810, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 3810, null, Void.TYPE);
            return;
        }
        startMatchPlayer = false;
        matchEnd = false;
        matchTimeCounter = 0;
        nextHitTime = 0;
        matchSubIndex = 0;
        matchCounter = 0;
        matchResult = false;
        if (mGameMatchCountDown == null) {
            mGameMatchCountDown = new GameMatchCountDown(COUNT_DOWN_TIME, COUNT_DOWN_INTERVAL, this);
        }
        if (mGameMatchCountDown.isCountDown()) {
            mGameMatchCountDown.cancel();
        }
        mGameMatchCountDown.start();
        // Set after the countdown starts; both the remaining-time split and the three-second
        // timeout are measured from here.
        startMatchTime = System.currentTimeMillis();
        apiTimeOut = false;
    }


    private void getMatchPlayerFromAPI() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3811, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 3811, null, Void.TYPE);
            return;
        }
        InterfaceDataManager.getGameMatchPlayerList(currentGamePkgName, new InterfaceDataManager.Callback<GameMatchBattlePlayer>() {
            @Override
            public void success(final GameMatchBattlePlayer gameMatchBattlePlayer) {
                if (PatchProxy.isSupport(new Object[]{gameMatchBattlePlayer}, this, changeQuickRedirect, false, 3823, new Class[]{GameMatchBattlePlayer.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{gameMatchBattlePlayer}, this, changeQuickRedirect, false, 3823, new Class[]{GameMatchBattlePlayer.class}, Void.TYPE);
                    return;
                }
                // A non-empty response is always cached for the package, but it only drives the
                // current round if the timeout has not fired yet.
                if (gameMatchBattlePlayer != null && gameMatchBattlePlayer.getBattlePlayerList() != null && gameMatchBattlePlayer.getBattlePlayerList().size() > 0) {
                    if (!apiTimeOut) {
                        apiMatchList = gameMatchBattlePlayer.getBattlePlayerList();
                        if (apiMatchList != null && apiMatchList.size() > 0) {
                            startMatchPlayer = randomPlayerAndTime();
                        }
                    }
                    saveMatchPlayerCache(getGson().toJson(gameMatchBattlePlayer));
                } else {
                    // An empty response or a failure leaves apiMatchList empty, so the next tick
                    // after three seconds marks the round as timed out and the countdown ends in
                    // the failure screen.
                    apiMatchList = new ArrayList<>();
                    clearMatchPlayerCache();
                }
            }

            @Override
            public void failed(ErrorMessage msg) {
                if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 3824, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{msg}, this, changeQuickRedirect, false, 3824, new Class[]{ErrorMessage.class}, Void.TYPE);
                    return;
                }
                apiMatchList = new ArrayList<>();
                clearMatchPlayerCache();
            }
        });
    }

    //切割时间给随机匹配
    private boolean randomPlayerAndTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3812, null, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3812, null, Boolean.TYPE);
        }
        // Milliseconds still left in the current countdown round, e.g. 6000 - 500 elapsed = 5500.
        long time = COUNT_DOWN_TIME - (System.currentTimeMillis() - startMatchTime);
        eachMatchNumber = new LinkedList<>();

        eachMatchNumber.clear();

        int randomPlayer;
        long eachTime = 0;
        long totalTime = 0;
        Map<String, Object> map = null;
        int totalPlayer = 0;
        do {
            map = new HashMap<String, Object>();
            // Math.random() is below 1, so this yields 1 to 5 opponents per step.
            randomPlayer = (int) (MIN_EACH_MATCH_NUMBER + Math.random() * MAX_EACH_MATCH_NUMBER);
            // Yields 200 to 799 ms, then cuts it down to whole hundreds (200 to 700) so it lines
            // up with the 100 ms ticks compared in matchPlayer.
            eachTime = (int) ((MIN_EACH_MATCH_TIME + (long) (Math.random() * (MAX_EACH_MATCH_TIME - MIN_EACH_MATCH_TIME))) / 100) * 100;
            totalPlayer += randomPlayer;
            totalTime += eachTime;
            // The draw that reaches ten players or runs past the remaining time is not stored as
            // drawn; it is reused as the final step below.
            if (totalPlayer >= 10 || totalTime >= time) {
                break;
            } else {
                map.put("player", randomPlayer);
                map.put("time", eachTime);
                eachMatchNumber.add(map);
            }
        } while (true);

        // The final step fills exactly the slots still empty, so the schedule always adds up to
        // ten players.
        map.put("player", 10 - (totalPlayer - randomPlayer));
        // Time left after the kept steps; in the example 5500 - 1000 = 4500, which is over 800, so
        // the last draw's 300 ms is used instead and the reveal ends after 1300 ms.
        long lastTime = time - (totalTime - eachTime);
        if (lastTime > MAX_EACH_MATCH_TIME) {
            lastTime = eachTime;
        }
        // Rounded down to whole hundreds for the same tick match reason as above.
        lastTime = (int) (lastTime / 100) * 100;
        map.put("time", lastTime);
        eachMatchNumber.add(map);

        return eachMatchNumber != null && eachMatchNumber.size() > 0;
    }


    private void saveMatchPlayerCache(String gameMatchJson) {
        if (PatchProxy.isSupport(new Object[]{gameMatchJson}, this, changeQuickRedirect, false, 3813, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{gameMatchJson}, this, changeQuickRedirect, false, 3813, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The key includes the package name, so each game keeps its own cached opponent list.
        SharedPrefUtil.saveString(mActivity, "game_match_player_list_" + currentGamePkgName, gameMatchJson);
    }

    private String getMatchPlayerCache() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3814, null, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3814, null, String.class);
        }
        return SharedPrefUtil.getString(mActivity, "game_match_player_list_" + currentGamePkgName, "");
    }

    private boolean hasMatchPlayerCache() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3815, null, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3815, null, Boolean.TYPE);
        }
        // Any parse error, including a null parse result, is caught and treated as no cache.
        try {
            String gameMatchCache = getMatchPlayerCache();
            if (!TextUtils.isEmpty(gameMatchCache)) {
                GameMatchBattlePlayer mGameMatchBattlePlayer = getGson().fromJson(gameMatchCache, GameMatchBattlePlayer.class);
                apiMatchList = mGameMatchBattlePlayer.getBattlePlayerList();
                return apiMatchList != null && apiMatchList.size() > 0;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    private void clearMatchPlayerCache() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3816, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 3816, null, Void.TYPE);
            return;
        }
        SharedPrefUtil.remove(mActivity, "game_match_player_list_" + currentGamePkgName);
    }

    /**
     * Per-round reveal state reset by matchGamePlayer: matchSubIndex is the next grid slot to
     * fill, matchCounter the next schedule step, matchTimeCounter the ms elapsed since the reveal
     * began, nextHitTime the time at which the previous step fired.
     */
    private int matchSubIndex = 0;
    private int matchCounter = 0;
    private long matchTimeCounter = 0;
    private long nextHitTime = 0;

    /**
     * Runs once per 100 ms tick while a schedule is active. With the example schedule
     * (3,400),(4,600),(3,300), steps fire at 400, 1000 and 1300 ms, filling slots 0-2, 3-6 and
     * 7-9; the tick after the last step finds matchCounter at the end and shows success.
     */
    private void matchPlayer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3817, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 3817, null, Void.TYPE);
            return;
        }
        // Success ends the main countdown early, so onCountDownFinish does not show the failure
        // screen.
        if (matchCounter >= eachMatchNumber.size()) {
            startMatchPlayer = false;
            matchResult = true;
            if (mGameMatchCountDown != null) {
                mGameMatchCountDown.cancel();
                matchGamePlayerSuccess();
            }
            return;
        } else {
            matchTimeCounter += 100;
            Map<String, Object> map = eachMatchNumber.get(matchCounter);
            long time = (long) map.get("time");
            // Exact equality works only because step times and tick increments are both multiples
            // of 100.
            if (nextHitTime + time == matchTimeCounter) {
                int player = (int) map.get("player");
                int changeLength = 0;
                for (int i = matchSubIndex; i < matchSubIndex + player; i++) {
                    // Slots are only filled while both lists have entries, so a server list
                    // shorter than ten leaves the rest as placeholders; changeLength counts the
                    // real replacements so the adapter refresh and matchSubIndex stay correct.
                    if (i < matchList.size() && i < apiMatchList.size()) {
                        matchList.set(i, apiMatchList.get(i));
                        changeLength++;
                    }
                }
                mGameMatchAdapter.notifyItemRangeChanged(matchSubIndex, changeLength);
                matchSubIndex += changeLength;
                nextHitTime += time;
                matchCounter++;
            }
        }
    }

    public boolean isMatchEnd() {
        return matchEnd;
    }

    public boolean isMatchResultSuccess() {
        return matchResult;
    }

    /**
     * Shows the retry and start-anyway buttons; reached only from onCountDownFinish when
     * matchResult is still false.
     */
    private void matchGamePlayerFailed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3818, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 3818, null, Void.TYPE);
            return;
        }
        tv_match_reward_desc.setVisibility(View.GONE);
        AnalyticsHelper.analyticsCountEvent("event_match_game_failed");
        tv_game_match_status.setText("随机失败");
        relative_match_result.setVisibility(View.VISIBLE);
        tv_game_match_success.setVisibility(View.GONE);
        relative_match_time.setVisibility(View.GONE);
        matchEnd = true;
    }

    private void matchGamePlayerSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3819, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 3819, null, Void.TYPE);
            return;
        }
        tv_match_reward_desc.setVisibility(View.VISIBLE);
        AnalyticsHelper.analyticsCountEvent("event_match_game_success");
        tv_game_match_status.setText("挑战对手");
        relative_match_result.setVisibility(View.GONE);
        tv_game_match_success.setVisibility(View.VISIBLE);
        tv_game_match_success.setEnabled(true);
        relative_match_time.setVisibility(View.GONE);
        // Auto-enter timer: four seconds with half-second updates, after which the start listener
        // is called unless the user tapped enter first.
        matchSuccessCountDown = new GameMatchCountDown(4000L, 500L, new GameMatchCountDown.OnCountDownListener() {
            @Override
            public void onCountDown(long l) {
                if (PatchProxy.isSupport(new Object[]{new Long(l)}, this, changeQuickRedirect, false, 3825, new Class[]{Long.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{new Long(l)}, this, changeQuickRedirect, false, 3825, new Class[]{Long.TYPE}, Void.TYPE);
                    return;
                }
                // Whole seconds by integer division, so a value of 3500 is shown as 3.
                int time = (int) (l / 1000);
                tv_game_match_success.setText("进入（" + String.format("%s秒后进入", time) + "）");
            }

            @Override
            public void onCountDownInterval() {

            }

            @Override
            public void onCountDownFinish() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3826, null, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 3826, null, Void.TYPE);
                    return;
                }
                AnalyticsHelper.analyticsCountEvent("event_match_game_success_auto_enter");
                // Disabled so a late tap cannot trigger the listener again after the auto enter.
                tv_game_match_success.setEnabled(false);
                if (mOnGameMatchListener != null) {
                    mOnGameMatchListener.onMatchSuccessStartGame();
                }
                matchEnd = true;
            }
        });
        matchSuccessCountDown.start();
    }

    private GameMatchCountDown matchSuccessCountDown;

    @Override
    public void onCountDownInterval() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3820, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 3820, null, Void.TYPE);
            return;
        }
        // The timeout check runs before the reveal on every tick; once opponents are loaded it
        // never trips, and when it does the round waits for the countdown to end in failure.
        if (System.currentTimeMillis() - startMatchTime > MAX_API_TIME_OUT && (apiMatchList == null || apiMatchList.size() <= 0)) {
            apiTimeOut = true;
            matchResult = false;
            startMatchPlayer = false;
            return;
        }
        if (startMatchPlayer) {
            matchPlayer();
        }
    }

    @Override
    public void onCountDown(long timeStart) {
        if (PatchProxy.isSupport(new Object[]{new Long(timeStart)}, this, changeQuickRedirect, false, 3821, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(timeStart)}, this, changeQuickRedirect, false, 3821, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        // Updates the on-screen clock each time the main countdown reports.
        tv_game_match_time.setText(GameMatchCountDown.formatTime(timeStart));
    }

    @Override
    public void onCountDownFinish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3822, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 3822, null, Void.TYPE);
            return;
        }
        // Both a timeout and a schedule that had not finished when time ran out leave matchResult
        // false and lead to the failure screen.
        if (!matchResult) {
            matchGamePlayerFailed();
        }
    }

    /**
     * Called when the game should start: cached opponents at startMatch, start-anyway after a
     * failure, manual enter, or the end of the auto-enter timer.
     */
    public interface OnGameMatchListener {
        void onMatchSuccessStartGame();
    }

    public interface OnGameMatchBackListener {
        void onMatchGameBack();
    }
}
