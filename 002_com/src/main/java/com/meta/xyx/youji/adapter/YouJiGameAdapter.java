package com.meta.xyx.youji.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meta.xyx.R;
import com.meta.xyx.bean.ChallengeList;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.utils.ActivityGotoUtil;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.utils.NumberUtil;

import java.util.List;

/** The challenge games: icon, name, prize and players; a tap opens the game's detail. */
public class YouJiGameAdapter extends BaseQuickAdapter<ChallengeList, BaseViewHolder> {
    private final Activity mActivity;

    public YouJiGameAdapter(Activity activity, int layoutResId, @Nullable List<ChallengeList> data) {
        super(layoutResId, data);
        mActivity = activity;
        setOnItemClickListener((adapter, view, position) -> ActivityGotoUtil.gotoDetailActivity(mActivity, toAppInfo(getItem(position))));
    }

    @Override
    protected void convert(BaseViewHolder helper, ChallengeList item) {
        helper.setText(R.id.tv_game_name, item.getAppName());
        helper.setText(R.id.tv_game_value, NumberUtil.convertBranchToChief(item.getPrize()) + "元");
        helper.setText(R.id.tv_number_player, item.getPlayers() + "人在玩");
        GlideUtils.getInstance().display(mActivity, item.getIconUrl(), (ImageView) helper.getView(R.id.iv_game_icon));
    }

    private static MetaAppInfo toAppInfo(ChallengeList item) {
        MetaAppInfo info = new MetaAppInfo();
        info.setGid(item.getGameId());
        info.packageName = item.getPackageName();
        info.name = item.getAppName();
        info.iconUrl = item.getIconUrl();
        info.setCdnUrl(item.getCdnUrl());
        return info;
    }
}
