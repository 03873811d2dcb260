/*
 * Fetches data for an app detail screen through InterfaceDataManager and passes the results back
 * asynchronously. The recommended-games list and the first page of comments go to the
 * AppDetailCallback, while a positive lucky red reward opens a dialog on the held Activity. Each
 * public method sends one request and returns at once; the results arrive later in anonymous
 * callbacks that read the activity and callback fields set by the constructor. Every method and
 * callback first gives a loaded Robust patch the chance to run in its place.
 */
package com.meta.xyx.detail;

import android.app.Activity;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.bean.game.Game;
import com.meta.xyx.bean.home.CommentMessageBean;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.newhome.NewHomeDialogHelper;
import com.meta.xyx.newhome.bean.GetLuckyRedResBean;
import com.meta.xyx.newhome.bean.NewHomeFourPackBean;
import com.meta.xyx.utils.ConvertUtils;
import com.meta.xyx.utils.ListUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppDetailViewManager {
    /**
     * Robust patch redirect shared by all instances; when a patch covers a method, PatchProxy runs
     * the patched body and the original returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used only as the host for the lucky red dialog, and kept for as long as the manager lives.
     */
    private Activity mActivity;

    /**
     * Receives the results of getYouLike and getComment; the callbacks call it without a null
     * check.
     */
    private AppDetailCallback mCallback;

    public AppDetailViewManager(Activity activity, AppDetailCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * 获取猜你喜欢的游戏
     */
    public void getYouLike() {
        // Same patch hook as the other methods: the number identifies this method to the patch,
        // and Void.TYPE marks it as having no return value.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2826, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 2826, null, Void.TYPE);
            return;
        }
        InterfaceDataManager
                .getNewHomeFourPackFeed(new InterfaceDataManager.Callback<NewHomeFourPackBean>() {
                    @Override
                    public void success(NewHomeFourPackBean newHomeFourPackBean) {
                        if (PatchProxy.isSupport(new Object[]{newHomeFourPackBean}, this, changeQuickRedirect, false, 2829, new Class[]{NewHomeFourPackBean.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{newHomeFourPackBean}, this, changeQuickRedirect, false, 2829, new Class[]{NewHomeFourPackBean.class}, Void.TYPE);
                            return;
                        }
                        if (newHomeFourPackBean != null) {
                            // A null bean or a null game list ends the request with no callback,
                            // so the screen keeps whatever it already showed.
                            final List<Game> newHomeGamePkgItemBeans = newHomeFourPackBean
                                    .getGames();
                            if (newHomeGamePkgItemBeans != null) {
                                final List<MetaAppInfo> youlikeinfo = ConvertUtils
                                        .convertGameListToMetaAppInfoList(newHomeGamePkgItemBeans);
                                mCallback.youLikeInfo(youlikeinfo);
                            }
                        }
                    }

                    // Network errors are ignored, so youLikeInfo is simply never called.
                    @Override
                    public void failed(ErrorMessage errorMessage) {

                    }
                });
    }

    public void getComment(String packageName) {
        if (PatchProxy.isSupport(new Object[]{packageName}, this, changeQuickRedirect, false, 2827, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{packageName}, this, changeQuickRedirect, false, 2827, new Class[]{String.class}, Void.TYPE);
            return;
        }

        // Asks for two comments on page number 0 for the given package.
        Map<String, String> param = new HashMap<>();
        param.put("packageName", packageName);
        param.put("pageSize", "2");
        param.put("pageNum", "0");

        InterfaceDataManager
                .getComment(param, new InterfaceDataManager.Callback<CommentMessageBean>() {
                    @Override
                    public void success(CommentMessageBean commentMessageBean) {
                        if (PatchProxy.isSupport(new Object[]{commentMessageBean}, this, changeQuickRedirect, false, 2830, new Class[]{CommentMessageBean.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{commentMessageBean}, this, changeQuickRedirect, false, 2830, new Class[]{CommentMessageBean.class}, Void.TYPE);
                            return;
                        }
                        // A null bean, a null array and an empty array all count as failure, so
                        // fetchCommentSuccess only receives a non-empty list.
                        if (commentMessageBean != null && commentMessageBean.getComments() != null
                                && commentMessageBean.getComments().length != 0) {

                            mCallback.fetchCommentSuccess(ListUtils.asList(commentMessageBean.getComments()));
                        } else {
                            mCallback.fetchCommentFailed();
                        }
                    }

                    // Transport errors take the same fetchCommentFailed path as an empty result,
                    // so the view handles both alike.
                    @Override
                    public void failed(ErrorMessage errorMessage) {
                        if (PatchProxy.isSupport(new Object[]{errorMessage}, this, changeQuickRedirect, false, 2831, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{errorMessage}, this, changeQuickRedirect, false, 2831, new Class[]{ErrorMessage.class}, Void.TYPE);
                            return;
                        }
                        mCallback.fetchCommentFailed();
                    }
                });
    }

    public void getLuckyRedReward (String packageName) {
        if (PatchProxy.isSupport(new Object[]{packageName}, this, changeQuickRedirect, false, 2828, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{packageName}, this, changeQuickRedirect, false, 2828, new Class[]{String.class}, Void.TYPE);
            return;
        }
        InterfaceDataManager.getLuckyRedReward(packageName, new InterfaceDataManager.Callback<GetLuckyRedResBean>() {
            @Override
            public void success(GetLuckyRedResBean getLuckyRedResBean) {
                if (PatchProxy.isSupport(new Object[]{getLuckyRedResBean}, this, changeQuickRedirect, false, 2832, new Class[]{GetLuckyRedResBean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{getLuckyRedResBean}, this, changeQuickRedirect, false, 2832, new Class[]{GetLuckyRedResBean.class}, Void.TYPE);
                    return;
                }
                // Only a positive value opens the dialog. The flag is true only when currencyType
                // equals "GOLD" exactly: a value of 50 with "GOLD" passes (50, true), while "gold"
                // or null passes false.
                if(getLuckyRedResBean.getValue() > 0){
                    NewHomeDialogHelper.showLuckyRedDialogWithAd(mActivity, getLuckyRedResBean.getValue(), "GOLD".equals(getLuckyRedResBean.getCurrencyType()));
                }
            }

            // A failed reward request shows nothing and reports nothing.
            @Override
            public void failed(ErrorMessage errorMessage) {

            }
        });
    }
}
