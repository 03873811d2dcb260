/*
 * Feeds the personal-center RecyclerView: each BeanFunction becomes a row with an icon, a label
 * and a message badge. Taps are forwarded to a single OnItemClickListener together with the tapped
 * bean. The adapter keeps the list it was given, or an empty one for null, as its only data
 * source. Later changes to that list appear once the caller notifies the adapter. ViewHolder finds
 * its views and installs the click handler once per holder, while onBindViewHolder only refreshes
 * content.
 */
package com.meta.xyx.viewimpl.personalcenter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.viewimpl.personalcenter.bean.BeanFunction;

import java.util.ArrayList;

/**
 * 个人中心 的点击展示页面 RecyclerView的适配器
 *
 */

public class AdapterFunctionRecyclerView extends RecyclerView.Adapter<AdapterFunctionRecyclerView.ViewHolder> {
    /**
     * Redirect hook read by PatchProxy. While it is null, every method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Context mContext;
    /**
     * Holds the caller's list by reference, not a copy, and is never null after construction.
     */
    private ArrayList<BeanFunction> mData;
    /**
     * Optional. Taps are ignored while it is null.
     */
    protected OnItemClickListener onItemClickListener;

    public AdapterFunctionRecyclerView(Context context, ArrayList<BeanFunction> data) {
        mContext = context;
        if (data == null) {
            mData = new ArrayList<>();
        } else {
            mData = data;
        }


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 13009, new Class[]{ViewGroup.class, int.class}, ViewHolder.class)) {
            return (ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 13009, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        }
        // Inflated with a null parent, so the root element's layout params are not kept and the
        // LayoutManager's defaults apply.
        return new ViewHolder(View.inflate(mContext, R.layout.personal_center_function_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, false, 13010, new Class[]{ViewHolder.class, int.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{holder, position}, this, changeQuickRedirect, false, 13010, new Class[]{ViewHolder.class, int.class}, void.class);
            return;
        }
        holder.personalCenterFunctionName.setText(mData.get(position).getDesc());
        holder.personalCenterFunctionIcon.setImageResource(mData.get(position).getImgSrc());
        // Badge rules for the message count: -1 (any negative) hides the badge but keeps its
        // space, 0 shows the badge with no text, and 5 shows "5".
        if (mData.get(position).getCountMessage() < 0) {
            holder.messageCount.setVisibility(View.INVISIBLE);
        } else if (mData.get(position).getCountMessage() == 0) {
            holder.messageCount.setVisibility(View.VISIBLE);
            holder.messageCount.setText("");
        } else {
            holder.messageCount.setVisibility(View.VISIBLE);
            holder.messageCount.setText(mData.get(position).getCountMessage() + "");
        }

    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13011, null, int.class)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13011, null, int.class);
        }
        // One row per bean, including separator entries.
        return mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView personalCenterFunctionIcon;
        private TextView messageCount;
        private TextView personalCenterFunctionName;

        public ViewHolder(View itemView) {
            super(itemView);
            personalCenterFunctionIcon = (ImageView) itemView.findViewById(R.id.personal_center_function_icon);
            messageCount = (TextView) itemView.findViewById(R.id.message_count);
            personalCenterFunctionName = (TextView) itemView.findViewById(R.id.personal_center_function_name);
            // The listener is attached once per holder, so rebinding never stacks handlers.
            // getLayoutPosition is read at tap time, so the bean matches the row currently shown.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 13012, new Class[]{View.class}, void.class)) {
                        PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 13012, new Class[]{View.class}, void.class);
                        return;
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, mData.get(getLayoutPosition()));
                    }
                }
            });
        }

    }

    /**
     * Receives the tapped view and its BeanFunction, whose type tells which entry was chosen.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, BeanFunction info);
    }

    /**
     * May be set or replaced at any time because each tap reads the field then. Passing null stops
     * the callbacks.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
