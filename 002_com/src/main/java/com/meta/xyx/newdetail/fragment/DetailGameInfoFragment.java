package com.meta.xyx.newdetail.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.adapter.AppDetailImgsAdapter;
import com.meta.xyx.adapter.WhatyoulikeAdapter;
import com.meta.xyx.base.BaseFragment;
import com.meta.xyx.bean.DispatcherGameListInfo;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.newdetail.viewmanager.GameDetailDataCallback;
import com.meta.xyx.newdetail.viewmanager.GameDetailViewManager;

import java.util.List;

/**
 * The info page of the game detail: the game's text, its screenshots and the games you may like.
 */
public class DetailGameInfoFragment extends BaseFragment implements GameDetailDataCallback {
    private static final String KEY_INFO = "key_detail_info";
    private WhatyoulikeAdapter mYouLikeAdapter;

    public static DetailGameInfoFragment newInstance(MetaAppInfo info) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_INFO, info);
        DetailGameInfoFragment fragment = new DetailGameInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_game_info, container, false);
        MetaAppInfo info = getArguments().getParcelable(KEY_INFO);
        TextView desc = view.findViewById(R.id.tv_app_desc);
        desc.setText(TextUtils.isEmpty(info.getDescs()) ? info.description : info.getDescs());
        RecyclerView images = view.findViewById(R.id.rv_imgs);
        images.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        images.setAdapter(new AppDetailImgsAdapter(R.layout.adapter_app_detail_imgs, info.getImgUrls()));
        RecyclerView youLike = view.findViewById(R.id.you_like_recy);
        youLike.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mYouLikeAdapter = new WhatyoulikeAdapter(R.layout.item_what_you_like, null);
        youLike.setAdapter(mYouLikeAdapter);
        youLike.setNestedScrollingEnabled(false);
        new GameDetailViewManager(this).getMayLikeData();
        return view;
    }

    @Override
    public void getMayLikeData(List<MetaAppInfo> list) {
        if (mYouLikeAdapter != null) {
            mYouLikeAdapter.setNewData(list);
        }
    }

    @Override
    public void getDispatchGameList(List<DispatcherGameListInfo.GameBean> list) {
    }

    @Override
    public void fetchData() {
    }

    @Override
    public boolean hasMultiFragment() {
        return false;
    }

    @Override
    protected String setFragmentName() {
        return "详情-简介";
    }
}
