package com.meta.xyx.newhome;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.R;
import com.meta.xyx.adapter.CollarRedAdapter;
import com.meta.xyx.bean.CollarRedTaskBean;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.provider.router.HomeRouter;
import com.meta.xyx.utils.ActivityGotoUtil;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The red-packet dialogs of the game-library page: the seven hatching red packets (collar red),
 * the lucky red packet of a game, and the hint images that point at the task tab.
 */
public class NewHomeDialogHelper {
    private static final int RED_PACKET_COUNT = 7;
    final FragmentActivity mActivity;
    private final NewHomeViewManager mViewManager;
    private final View mRootView;
    private PopupWindow mPopWnd;
    private CollarRedAdapter mCollarRedAdapter;
    private TextView mGoldCoinNumber;

    public NewHomeDialogHelper(FragmentActivity activity, NewHomeViewManager viewManager, View rootView) {
        mActivity = activity;
        mViewManager = viewManager;
        mRootView = rootView;
    }

    /** The hatching red packets; the server's countdowns replace the placeholders once they come. */
    public void showCollarRedDialog() {
        List<Long> list = new ArrayList<>();
        for (int i = 0; i < RED_PACKET_COUNT; i++) {
            list.add(0L);
        }
        View view = View.inflate(mActivity, R.layout.dialog_collar_red, null);
        mGoldCoinNumber = view.findViewById(R.id.gold_coin_number);
        RecyclerView recyclerView = view.findViewById(R.id.red_recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mCollarRedAdapter = new CollarRedAdapter(mActivity, list);
        recyclerView.setAdapter(mCollarRedAdapter);
        view.findViewById(R.id.look_at_more).setOnClickListener(v -> {
            hidePop();
            HomeRouter.routeToHome(mActivity, "TaskFragment");
        });
        mPopWnd = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWnd.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopWnd.setAnimationStyle(R.style.menu_style);
        mPopWnd.setOnDismissListener(() -> mCollarRedAdapter.stopRun());
        updateRedTitle();
        mPopWnd.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
    }

    /** Reloads the day's coins and the countdowns of the open dialog. */
    public void updateRedTitle() {
        MetaUserInfo user = MetaUserUtil.getCurrentUser();
        if (mCollarRedAdapter == null || user == null) {
            return;
        }
        InterfaceDataManager.getCollarRedData(new InterfaceDataManager.Callback<CollarRedTaskBean>() {
            @Override
            public void success(CollarRedTaskBean bean) {
                if (bean == null || "Error_IdentityError".equals(bean.getReturnType())) {
                    ToastUtil.show(mActivity, "您的登陆信息失效，请及时登录~", false);
                    return;
                }
                mGoldCoinNumber.setText(String.valueOf(bean.getCoinsOneDay()));
                mCollarRedAdapter.setGoldCoinTimeList(bean.getDownTimes());
                mCollarRedAdapter.setGoldCoinList(bean.getRewardWay());
                if (bean.getEnvTime() != null) {
                    mCollarRedAdapter.refreshAllAdapter(bean.getEnvTime());
                }
            }

            @Override
            public void failed(ErrorMessage errorMessage) {
                ToastUtil.show(mActivity, "网络链接故障，请检查下您的网络环境~", false);
            }
        }, user.getUuId(), user.getSessionId());
    }

    public void updateAdapter(int position) {
        if (mCollarRedAdapter != null) {
            mCollarRedAdapter.refreshRedCollarAdapter(position);
        }
    }

    public void updateLuckyRed(int position) {
        if (mCollarRedAdapter != null) {
            mCollarRedAdapter.refreshOneLucky(position);
        }
    }

    public void hidePop() {
        if (mPopWnd != null && mPopWnd.isShowing()) {
            mPopWnd.dismiss();
        }
    }

    /** Whether the red packet for moving local games in should show: none is offered here. */
    public void getIsShowMoveRedpacket() {
    }

    /** A red-packet image over the task tab at (x, y) of the page; returns it for hiding. */
    public View loginRedHintImg(Context context, int x, int y) {
        ImageView hint = new ImageView(context);
        hint.setImageResource(R.drawable.hatch_red_open1);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = x;
        params.topMargin = y;
        ((ViewGroup) mRootView).addView(hint, params);
        return hint;
    }

    public void hideLoginRedHintImg(Context context, View hint) {
        if (hint != null && hint.getParent() instanceof ViewGroup) {
            ((ViewGroup) hint.getParent()).removeView(hint);
        }
    }

    public void hideUnloginHint(Context context, ImageView hint) {
        hideLoginRedHintImg(context, hint);
    }

    public void destory() {
        hidePop();
    }

    /** The lucky red packet: play its game long enough to get the reward. */
    public static void showLuckyDialog(Context context, HashMap<String, String> lucky, MetaAppInfo appInfo, int position) {
        String message = lucky.get("luckContext") != null ? lucky.get("luckContext")
                : String.format("只需玩《%s》满10分钟，即可获得%s", lucky.get("gameName"), lucky.get("value"));
        new AlertDialog.Builder(context)
                .setTitle("幸运红包任务")
                .setMessage(message)
                .setPositiveButton("去玩", (d, w) -> ActivityGotoUtil.gotoDetailActivity(context, appInfo))
                .setNegativeButton("稍后", null)
                .show();
    }

    public static void showLuckyRedDialogWithAd(Activity activity, int value, boolean isGold) {
        new AlertDialog.Builder(activity)
                .setTitle("幸运红包")
                .setMessage(isGold ? "恭喜获得" + value + "金币" : "恭喜获得" + value / 100f + "元")
                .setPositiveButton("好的", null)
                .show();
    }

    public static void showTaskRewardHint(Context context, String value) {
        ToastUtil.show(context, "任务奖励已到账：" + value, false);
    }
}
