/*
 * Binds a list of game entries to rows showing a name, an optional tag and an icon, and makes rows
 * that have a CDN URL open a detail screen when tapped. The base adapter calls convert for each
 * row, which reads the entry's fields into the views the nested holder looked up; update swaps in
 * a new list. Views are reset whenever a value is empty, because holders are reused and would
 * otherwise keep the previous row's text, background or click handler.
 */
package com.meta.xyx.cps.frag.adapter;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.bean.index.CpsGameMoneyBean;
import com.meta.xyx.game.GameAnalyticsUtils;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.provider.router.ActivityRouter;
import com.meta.xyx.utils.GlideApp;
import com.meta.xyx.utils.OneClickUtil;

import java.util.List;

public class CpsHotGameAdapter extends BaseQuickAdapter<CpsGameMoneyBean, CpsHotGameAdapter.CpsHgViewHolder> {
    /**
     * Passed to every PatchProxy.isSupport check in this class, including the one inside the click
     * lambda.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public CpsHotGameAdapter(@LayoutRes int layoutResId, @Nullable List<CpsGameMoneyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull CpsHgViewHolder gmmViewHolder, CpsGameMoneyBean item) {
        // When PatchProxy reports support for this method, the arguments go to accessDispatchVoid
        // and none of the binding below runs.
        if (PatchProxy.isSupport(new Object[]{gmmViewHolder, item}, this, changeQuickRedirect, false, 2230, new Class[]{CpsHgViewHolder.class, CpsGameMoneyBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{gmmViewHolder, item}, this, changeQuickRedirect, false, 2230, new Class[]{CpsHgViewHolder.class, CpsGameMoneyBean.class}, Void.TYPE);
            return;
        }
        // A null entry leaves the holder untouched, so it keeps whatever an earlier row bound.
        if (item == null) {
            return;
        }
        String cdnUrl = item.getCdnUrl();
        String gameName = item.getGameName();
        String tagName = item.getTagName();
        String icon = item.getIcon();
        if (!TextUtils.isEmpty(gameName)) {
            if (gmmViewHolder.gmmTitleTv != null) {
                gmmViewHolder.gmmTitleTv.setText(gameName);
            }
        } else if (gmmViewHolder.gmmTitleTv != null) {
            gmmViewHolder.gmmTitleTv.setText("");
        }
        // With no tag the text is blanked and the background set to white, so a recycled row does
        // not keep the tag selector from its previous entry.
        if (gmmViewHolder.gmmTagTv != null) {
            if (!TextUtils.isEmpty(tagName)) {
                gmmViewHolder.gmmTagTv.setText(tagName);
                gmmViewHolder.gmmTagTv.setBackgroundResource(R.drawable.app_selector_game_tag);
            } else {
                gmmViewHolder.gmmTagTv.setText("");
                gmmViewHolder.gmmTagTv.setBackgroundResource(R.color.white);
            }
        }
        // An empty icon value shows the placeholder drawable; visibility is set in both branches
        // so a reused icon view is always shown.
        if (TextUtils.isEmpty(icon)) {
            if (gmmViewHolder.gmmIcon != null) {
                gmmViewHolder.gmmIcon.setVisibility(View.VISIBLE);
                gmmViewHolder.gmmIcon.setImageResource(R.drawable.app_icon_placeholder);
            }
        } else {
            if (gmmViewHolder.gmmIcon != null) {
                gmmViewHolder.gmmIcon.setVisibility(View.VISIBLE);
                // A "%s" in the icon value is replaced by the package name, e.g. "%s.png" with
                // "com.a" gives "com.a.png". Any other "%", such as a percent-encoded character,
                // is kept as it is; a value with no "%s" is loaded unchanged.
                GlideApp.with(mContext).load(icon.replace("%s", String.valueOf(item.getPackageName()))).placeholder(R.drawable.app_icon_placeholder).into(gmmViewHolder.gmmIcon);
            }
        }
        // Only entries with a CDN URL get a click listener.
        if (!TextUtils.isEmpty(cdnUrl)) {
            if (gmmViewHolder.itemView != null) {
                // The lambda captures this bind's cdnUrl but reads the position when clicked, so
                // it uses the row's position at click time.
                gmmViewHolder.itemView.setOnClickListener(view -> {
                    if (PatchProxy.isSupport(new Object[]{gmmViewHolder, cdnUrl, view}, this, changeQuickRedirect, false, 2232, new Class[]{CpsHgViewHolder.class, String.class, View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{gmmViewHolder, cdnUrl, view}, this, changeQuickRedirect, false, 2232, new Class[]{CpsHgViewHolder.class, String.class, View.class}, Void.TYPE);
                        return;
                    }
                    // Returns early, recording nothing, when checkQuikClickInTime(1500) is true.
                    if (OneClickUtil.checkQuikClickInTime(1500)) {
                        return;
                    }
                    // A holder no longer bound gives -1 here; that value is still logged, the list
                    // lookup below then throws inside the try, and navigation still runs.
                    int pos = gmmViewHolder.getAdapterPosition();
                    AnalyticsHelper.recordDistribudeEvent("event_challenge_cpl_location", pos);
                    //game report
                    try {
                        GameAnalyticsUtils.recordCpl(getData().get(pos).getPackageName(), "" + pos);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Navigation needs an Activity context; with any other context the click
                    // records analytics but opens nothing.
                    if (mContext != null) {
                        if (mContext instanceof Activity) {
                            ActivityRouter.gotoDetailActivity((Activity) mContext, cdnUrl);
                        }
                    }
                });
            }
        } else if (gmmViewHolder.itemView != null) {
            // Clearing the listener stops a reused holder from opening the previous row's detail
            // page.
            gmmViewHolder.itemView.setOnClickListener(null);
        }
    }

    /**
     * A null list is ignored and the current rows stay; an empty list goes to setNewData and
     * clears them.
     */
    public void update(List<CpsGameMoneyBean> datas) {
        if (PatchProxy.isSupport(new Object[]{datas}, this, changeQuickRedirect, false, 2231, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{datas}, this, changeQuickRedirect, false, 2231, new Class[]{List.class}, Void.TYPE);
            return;
        }
        if (datas != null) {
            setNewData(datas);
        }
    }

    /**
     * findViewById gives null when the row layout lacks one of these ids, which is why convert
     * checks every field before use.
     */
    static class CpsHgViewHolder extends BaseViewHolder {
        final TextView gmmTagTv;
        final TextView gmmTitleTv;
        final ImageView gmmIcon;

        public CpsHgViewHolder(View view) {
            super(view);
            gmmIcon = (ImageView) view.findViewById(R.id.iv_gmm_icon);
            gmmTitleTv = (TextView) view.findViewById(R.id.tv_gmm_game_name);
            gmmTagTv = (TextView) view.findViewById(R.id.tv_gmm_game_tag);
        }
    }
}
