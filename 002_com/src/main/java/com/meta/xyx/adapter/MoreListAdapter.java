/*
 * Binds Game items to list rows that show a name, a description, a read-only rating, an icon and a
 * favorite toggle. convert runs for each row. It fills the views that MoreListViewHolder looked
 * up, then picks the favorite icon and click behavior by checking the package name against the
 * repository's favorite list. Tapping a non-favorite adds its package name to the "fav_apps"
 * string list in shared preferences, and tapping a favorite opens a confirmation dialog. Favorite
 * state is read only at bind time, so a row whose icon changed after a tap keeps its old click
 * behavior until it is bound again.
 */
package com.meta.xyx.adapter;

import android.app.Dialog;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.bean.game.Game;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.repo.AppRepository;
import com.meta.xyx.utils.DialogUtil;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MoreListAdapter extends BaseQuickAdapter<Game, MoreListAdapter.MoreListViewHolder> {
    public MoreListAdapter(int layoutResId, @Nullable List<Game> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MoreListViewHolder helper, final Game item) {
        helper.tvTitle.setText(item.getAppName());
        helper.tv_desc.setText(item.getDescs());
        // A missing rating falls back to a fixed 4.2 rather than leaving the bar at its previous
        // value from a recycled row.
        if (item.getRating() != null) {
            helper.rating_bar.setRating(item.getRating().floatValue());
        } else {
            helper.rating_bar.setRating(4.2f);
        }

        GlideUtils.getInstance().display(mContext, item.getIcon(), helper.iv_app_icon);

        // Returning true consumes every touch, so the bar displays the rating but the user cannot
        // drag it to a new value.
        helper.rating_bar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        // A null list is treated the same as a list without this package, so the row takes the
        // add-to-favorites branch.
        List<String> favGameList = AppRepository.getInstance(MyApp.mContext).getFavGameList();
        if (favGameList != null && favGameList.contains(item.getPackageName())) {
            helper.iv_favorite.setImageResource(R.drawable.favorite);
            helper.iv_favorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    View contentView = View.inflate(mContext, R.layout.dialog_network_hint, null);
                    final Dialog dialog = DialogUtil.createMyAlertDialog(mContext, 2, contentView, true, false);
                    final Button btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);
                    Button btn_ok = (Button) contentView.findViewById(R.id.btn_ok);

                    TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
                    TextView tvContent = (TextView) contentView.findViewById(R.id.tv_content);

                    tvContent.setText("亲！确定取消收藏" + item.getAppName() + "吗?");
                    btn_ok.setText("确定");
                    btn_cancel.setText("取消");
                    // One listener serves both buttons and tells them apart by view id: OK also
                    // shows a toast, and either button dismisses the dialog.
                    View.OnClickListener clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int id = view.getId();
                            if (id == R.id.btn_ok) {
                                ToastUtil.toastOnUIThread("长连接取消收藏");
                            }
                            dialog.dismiss();
                        }
                    };
                    btn_ok.setOnClickListener(clickListener);
                    btn_cancel.setOnClickListener(clickListener);
                    dialog.show();
                }
            });
        } else {
            helper.iv_favorite.setImageResource(R.drawable.favorite_no);
            helper.iv_favorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The list is re-read at click time instead of reusing the list from bind
                    // time, so favorites added from other rows since this row was bound are not
                    // overwritten; an empty list is the default when nothing is stored.
                    List<String> favGameList = SharedPrefUtil.getStringList(MyApp.mContext, "fav_apps", new ArrayList<String>());
                    // Null package names and packages already in the list are not saved, but the
                    // toast and icon change below still run in those cases.
                    if (item.getPackageName() != null && !favGameList.contains(item.getPackageName())) {
                        favGameList.add(item.getPackageName());
                        SharedPrefUtil.saveStringList(MyApp.mContext, "fav_apps", favGameList);
                    }
                    ToastUtil.toastOnUIThread("已加入收藏");
                    // Only the icon changes here; this add listener stays attached until the row
                    // is rebound and takes the favorite branch.
                    helper.iv_favorite.setImageResource(R.drawable.favorite);

                }
            });
        }
    }

    /**
     * Looks up each child view once per row view, so convert can reuse them on every bind of a
     * recycled row.
     */
    class MoreListViewHolder extends BaseViewHolder {
        TextView tvTitle;
        TextView tv_desc;
        TextView tv_app_detail;

        CircleImageView iv_app_icon;
        RatingBar rating_bar;
        ImageView iv_favorite;

        public MoreListViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tv_desc = (TextView) view.findViewById(R.id.tv_desc);
            tv_app_detail = (TextView) view.findViewById(R.id.tv_desc);

            iv_app_icon = (CircleImageView) view.findViewById(R.id.iv_app_icon);
            rating_bar = (RatingBar) view.findViewById(R.id.rating_bar);
            iv_favorite = (ImageView) view.findViewById(R.id.iv_favorite);

        }
    }


}
