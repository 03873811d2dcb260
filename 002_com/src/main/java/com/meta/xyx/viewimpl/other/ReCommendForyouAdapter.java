/*
 * Shows up to eight apps drawn at random from a pool list, each as a name and an icon, and
 * launches the tapped app through the presenter. The pool is the list handed to the constructor,
 * and it is changed in place. addList replaces the pool's contents and then calls randomRefresh.
 * randomRefresh fills appList, which is the only list the rows read, and it keeps the pool's size
 * the same. A tap on either the name or the icon flashes a highlight, asks the presenter to launch
 * the app and records an analytics event with the app's package name.
 */
package com.meta.xyx.viewimpl.other;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.home.presenter.AnalyticsHelper;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.viewimpl.HomeContract;
import com.meta.xyx.widgets.RoundedImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ReCommendForyouAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity mContext;
    /**
     * The current random selection; getItemCount and every bind read from this list, never from
     * the pool.
     */
    private List<MetaAppInfo> appList=new ArrayList<>();
    /**
     * The caller's own list object, so clearing and adding here also changes it for the caller.
     */
    private List<MetaAppInfo> appInfoList;
    private HomeContract.HomePresenter mPresenter;

    public ReCommendForyouAdapter(Activity context, List<MetaAppInfo> appList, HomeContract.HomePresenter presenter) {
        this.mContext = context;
        this.appInfoList = appList;
        this.mPresenter = presenter;
    }

    public void addList(List<MetaAppInfo> list) {
        //先清空再添加
        appInfoList.clear();
        appInfoList.addAll(list);
        randomRefresh();
    }


    /**
     * 随即展示8个数值
     */
    public void randomRefresh() {
        //每次刷新前，先清空AppList
        appList.clear();
        // Draws without repeats, because each pick is removed from the pool; the loop ends after
        // eight picks or when the pool runs out, so a pool of 5 shows 5 rows.
        for(int i=0;i<8 && !appInfoList.isEmpty();i++){
            int index=new Random().nextInt(appInfoList.size());
            appList.add(appInfoList.get(index));
            appInfoList.remove(index);
        }
        // Puts the picks back at the end of the pool, so with 12 apps the pool still holds 12, and
        // the 8 just shown now sit last.
        appInfoList.addAll(appList);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recommended_for_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderBase, int i) {
        if (holderBase instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) holderBase;

            final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (appList != null && mPresenter != null) {
                    // Shows the selection overlay as tap feedback and hides it again 50 ms later.
                    holder.img_select.setVisibility(View.VISIBLE);
                    holder.img_select.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            holder.img_select.setVisibility(View.GONE);
                        }
                    }, 50);
                    // Uses the position this row was bound at; the row is rebound after a refresh
                    // because notifyDataSetChanged is called.
                    mPresenter.launchAppWithInfo(appList.get(i));
                    AnalyticsHelper.recordEvent(appList.get(i).packageName, "click_search_recommend_game");
                }
            }
        };


        holder.name.setText(appList.get(i).getAppName());
        GlideUtils.getInstance().display(mContext, appList.get(i).getIconUrl(), holder.img);
        holder.name.setOnClickListener(listener);
        holder.img.setOnClickListener(listener);
    }
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private RoundedImageView img;
        private RoundedImageView img_select;
        private TextView name;

        @SuppressLint("WrongViewCast")
        public ViewHolder(View v) {
            super(v);
                name=v.findViewById(R.id.recommend_text);
                img=v.findViewById(R.id.recommend_img);
                img_select=v.findViewById(R.id.recommend_img_select);
        }
    }
}
