/*
 * Shows a user's videos in a RecyclerView grid. The adapter inflates one item layout per holder
 * and passes the whole list, the position and a separate video count to the holder. The holder
 * loads the cover, shows the like state and count, and sets the right-hand spacer. Tapping an item
 * opens PlayVideoActivity with that list, the position and the count. Each method first offers its
 * call to PatchProxy and runs its own body only when no patch takes it.
 */
package com.meta.xyx.youji.playvideo.userspace;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.bean.playvideo.VideoItemBean;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.youji.playvideo.PlayVideoActivity;
import com.meta.xyx.youji.playvideo.popular.util.VideoUtil;

import java.util.List;

public class VideoUserSpaceAdapter extends RecyclerView.Adapter<VideoUserSpaceAdapter.VideoUserSpaceHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held by reference, not copied, so the caller's list and the adapter's list are the same
     * object.
     */
    private List<VideoItemBean> mDataList;
    /**
     * Passed through to the player unchanged; it plays no part in getItemCount, which uses the
     * list size.
     */
    private int mVideoCount;

    VideoUserSpaceAdapter(@NonNull List<VideoItemBean> mDataList, int count) {
        this.mDataList = mDataList;
        this.mVideoCount = count;
    }

    @NonNull
    @Override
    public VideoUserSpaceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 15025, new Class[]{ViewGroup.class, Integer.TYPE}, VideoUserSpaceHolder.class)) {
            return (VideoUserSpaceHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 15025, new Class[]{ViewGroup.class, Integer.TYPE}, VideoUserSpaceHolder.class);
        } else {
            // attachToRoot is false because RecyclerView attaches item views itself; passing
            // parent still lets the layout's params apply.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_video_user_space_item, parent, false);
            return new VideoUserSpaceHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VideoUserSpaceHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 15026, new Class[]{VideoUserSpaceHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 15026, new Class[]{VideoUserSpaceHolder.class, Integer.TYPE}, Void.TYPE);
        } else {
            holder.bindData(mDataList, position, mVideoCount);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is mDataList.size(), not mVideoCount.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15027, null, Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15027, null, Integer.TYPE)).intValue() : mDataList.size();
    }

    static class VideoUserSpaceHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ImageView mIvItemPic;
        private ImageView mIvLike;
        private TextView mTvLikeNums;
        private View mViewSpaceRight;
        private ConstraintLayout mClRootContainer;

        VideoUserSpaceHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused each time the holder is rebound.
            this.mIvItemPic = (ImageView) itemView.findViewById(R.id.iv_item_pic);
            this.mIvLike = (ImageView) itemView.findViewById(R.id.iv_like);
            this.mTvLikeNums = (TextView) itemView.findViewById(R.id.tv_like_nums);
            this.mViewSpaceRight = itemView.findViewById(R.id.view_space_right);
            this.mClRootContainer = itemView.findViewById(R.id.cl_root_container);
        }

        public void bindData(List<VideoItemBean> dataList, int position, int count) {
            if (PatchProxy.isSupport(new Object[]{dataList, new Integer(position), new Integer(count)}, this, changeQuickRedirect, false, 15028, new Class[]{List.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{dataList, new Integer(position), new Integer(count)}, this, changeQuickRedirect, false, 15028, new Class[]{List.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                return;
            }
            // position must be inside dataList, or get throws.
            VideoItemBean bean = dataList.get(position);

            GlideUtils.getInstance().display(mIvItemPic.getContext(), bean.getVideoCover(), mIvItemPic);

            // Both branches set an icon so that a recycled holder never keeps the previous item's
            // like state.
            if (bean.isLike()) {
                mIvLike.setImageResource(R.drawable.icon_video_user_space_liked);
            } else {
                mIvLike.setImageResource(R.drawable.icon_video_user_space_unliked);
            }
            mTvLikeNums.setText(VideoUtil.intToStr(bean.getLikeCount()));

            // 一排显示三个,前两个显示最右边的间距
            int span = 3;
            // Worked example: positions 0 and 1 give remainder 0 and 1 and show the spacer,
            // position 2 hides it, and 3, 4, 5 repeat the pattern. Only the third column has no
            // right gap. GONE is set explicitly because holders are recycled.
            if (position % span == 0 || position % span == 1) {
                mViewSpaceRight.setVisibility(View.VISIBLE);
            } else {
                mViewSpaceRight.setVisibility(View.GONE);
            }

            // The listener is replaced on every bind and captures the bean, position, count and
            // list as of this bind.
            mClRootContainer.setOnClickListener(view -> {
                // The patch check passes no instance and marks the call static, with the captured
                // values as its arguments.
                if (PatchProxy.isSupport(new Object[]{bean, new Integer(position), new Integer(count), dataList, view}, null, changeQuickRedirect, true, 15029, new Class[]{VideoItemBean.class, Integer.TYPE, Integer.TYPE, List.class, View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{bean, new Integer(position), new Integer(count), dataList, view}, null, changeQuickRedirect, true, 15029, new Class[]{VideoItemBean.class, Integer.TYPE, Integer.TYPE, List.class, View.class}, Void.TYPE);
                } else {
                    // Hands over the tapped item's uid and follow flag together with the full
                    // list, the position and the count.
                    PlayVideoActivity.startPlayVideoActivity(view.getContext(), bean.getUid(), bean.isFollow(), position, count, dataList);
                }
            });
        }
    }
}
