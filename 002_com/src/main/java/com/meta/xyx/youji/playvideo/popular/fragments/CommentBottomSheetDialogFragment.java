package com.meta.xyx.youji.playvideo.popular.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.R;
import com.meta.xyx.bean.RootBean;
import com.meta.xyx.bean.playvideo.CommentBean;
import com.meta.xyx.bean.playvideo.CommentItemBean;
import com.meta.xyx.http.HttpApi;

import java.util.ArrayList;
import java.util.List;

/**
 * A video's comments in a sheet from the bottom: how many there are and the first page of them.
 */
public class CommentBottomSheetDialogFragment extends BottomSheetDialogFragment {
    TextView mTvCommentTotal;
    ImageView mIvCloseDialog;
    RecyclerView mRecyclerView;
    ImageView mIvAvatar;

    private final List<CommentItemBean> mComments = new ArrayList<>();
    private Unbinder mUnbinder;

    public static CommentBottomSheetDialogFragment newInstance(String videoId) {
        CommentBottomSheetDialogFragment fragment = new CommentBottomSheetDialogFragment();
        Bundle args = new Bundle();
        args.putString("videoId", videoId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_video_comment, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        mRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView text = new TextView(parent.getContext());
                text.setPadding(24, 16, 24, 16);
                return new RecyclerView.ViewHolder(text) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                CommentItemBean comment = mComments.get(position);
                ((TextView) holder.itemView).setText(comment.getNickname() + ": " + comment.getContent());
            }

            @Override
            public int getItemCount() {
                return mComments.size();
            }
        });
        loadComments();
        return view;
    }

    private void loadComments() {
        HttpRequest.create(HttpApi.API().getCommentFromVideo(1, 20, getArguments().getString("videoId"))).call(new OnRequestCallback<RootBean<CommentBean>>() {
            @Override
            public void onSuccess(RootBean<CommentBean> body) {
                if (mTvCommentTotal == null || body == null || body.getData() == null) {
                    return;
                }
                mTvCommentTotal.setText(body.getData().getTotal() + "条评论");
                if (body.getData().getList() != null) {
                    mComments.addAll(body.getData().getList());
                }
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailed(HttpBaseException e) {
                if (mTvCommentTotal != null) {
                    mTvCommentTotal.setText("评论加载失败");
                }
            }
        });
    }

    /** The close button and the space below the list close the sheet. */
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }
}
