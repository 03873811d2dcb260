/*
 * Lists ranked users in a RecyclerView with numbering that starts at 4, and appends one extra
 * empty row after the last user. getItemCount reports one more than the list size, and
 * getItemViewType marks that last slot as TYPE_NO_SHOW. onCreateViewHolder inflates the empty
 * layout for that slot, so only normal rows are filled in onBindViewHolder.
 */
package com.meta.xyx.campaign.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.campaign.bean.UserInfo;

import java.util.List;

public class BounsListRecycleViewAdapter  extends RecyclerView.Adapter  {
    private List<UserInfo> mList;
    private Context mContext;
    public static int TYPE_NORMAL = 1;
    public static int TYPE_NO_SHOW = 2;

    /**
     * The list is kept by reference, so later changes to it appear only after the caller notifies
     * the adapter.
     */
    public BounsListRecycleViewAdapter( Context context, List<UserInfo> list){
        this.mContext = context;
        this.mList = list;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == TYPE_NORMAL) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_bounslist_layout, parent,false);
            return new MyViewHolder(view);
        }
        return new NoShowViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_empty, parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemType  = getItemViewType(position);
        if (itemType == TYPE_NORMAL) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Position indexes the list directly, and the rank label adds 4, so position 0 shows 4
            // and position 9 shows 13.
            UserInfo userInfo = mList.get(position);
            // 排名从第4名开始
            myViewHolder.tv_item_order_number.setText((position + 4) + "");
            myViewHolder.tv_item_nicename.setText(userInfo.getNickName());

            myViewHolder.tv_item_gold.setText(userInfo.getGold());
            myViewHolder.tv_item_cash.setText(userInfo.getCash());
        }else {
            itemType  = getItemViewType(position);
        }
    }



    @Override
    public int getItemCount() {
        // A null list yields no rows at all, not even the empty one, which keeps getItemViewType
        // from reading a null list.
        if(mList != null){
            return mList.size()+1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to size-1 are users, and position size is the trailing empty row. For
        // example, with 5 users, position 5 is TYPE_NO_SHOW.
        if(position < mList.size()) {
            return TYPE_NORMAL;
        }else{
            return TYPE_NO_SHOW;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tv_item_order_number;
        TextView tv_item_nicename;
        TextView tv_item_gold;
        TextView tv_item_cash;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_item_order_number = itemView.findViewById(R.id.tv_item_order_number);
            tv_item_nicename = itemView.findViewById(R.id.tv_item_nicename);
            tv_item_gold = itemView.findViewById(R.id.tv_item_gold);
            tv_item_cash = itemView.findViewById(R.id.tv_item_cash);
        }
    }
    class NoShowViewHolder extends RecyclerView.ViewHolder{

        public NoShowViewHolder(View itemView) {
            super(itemView);
        }
    }

}
