/*
 * Binds a FeedItemGameMoving to a feed row that shows a horizontal strip of games and opens
 * GameFamilyActivity when tapped. The ViewHolder builds its RecyclerView and GameitemFamilyAdapter
 * once, when it is created. Each bind then goes through setNewDatas, which shows or hides the row
 * and swaps in the new list and Activity. The click listener reads mActivity when the tap happens,
 * so it uses the Activity from the holder's latest bind.
 */
package com.meta.xyx.newhome.feed;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.adapter.GameitemFamilyAdapter;
import com.meta.xyx.bean.InstallInfoBean;
import com.meta.xyx.viewimpl.GameFamilyActivity;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class FeedItemGameMovingViewBinder extends ItemViewBinder<FeedItemGameMoving, FeedItemGameMovingViewBinder.ViewHolder> {


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        return new ViewHolder(inflater.inflate(R.layout.addview_detect, parent, false));


    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FeedItemGameMoving feedItem) {

        holder.setNewDatas(feedItem);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mMGameFamily;
        private GameitemFamilyAdapter mGameFamilyAdapter;
        private List<InstallInfoBean> mGamePackages;
        private Activity mActivity;

        public ViewHolder(View itemView) {
            super(itemView);
            Log.e("ViewHolder: ", "12asad");
            mMGameFamily = (LinearLayout) itemView.findViewById(R.id.GameFamily);
            RecyclerView game_family_recyclerview = (RecyclerView) itemView.findViewById(R.id.game_family_recyclerview);
            // The strip scrolls sideways, one game per item, using the application context held in
            // MyApp.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApp.mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            game_family_recyclerview.setLayoutManager(linearLayoutManager);
            mGameFamilyAdapter = new GameitemFamilyAdapter(R.layout.game_family_item, mGamePackages);
            game_family_recyclerview.setAdapter(mGameFamilyAdapter);
            // At construction mGamePackages has not been assigned yet. The adapter therefore
            // starts with a null list, and this check hides the row until a bind supplies data.
            if (mGamePackages == null || mGamePackages.size() == 0) {
                mMGameFamily.setVisibility(View.GONE);
            }

            mMGameFamily.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mActivity.startActivity(new Intent(MyApp.mContext, GameFamilyActivity.class));
                }
            });
        }

        private void setNewDatas(FeedItemGameMoving installInfoBeans) {
            mGamePackages = installInfoBeans.mGamePackages;


            // A null or empty list hides the row and leaves the adapter data as it was.
            if (installInfoBeans.mGamePackages != null && installInfoBeans.mGamePackages.size() != 0) {
                mMGameFamily.setVisibility(View.VISIBLE);
                mGameFamilyAdapter.setNewData(mGamePackages);

            } else {
                mMGameFamily.setVisibility(View.GONE);
            }
            // The click listener set in the constructor reads this field on each tap, so a rebound
            // holder starts screens from the new item's Activity.
            mActivity = installInfoBeans.mActivity;

        }
    }
}
