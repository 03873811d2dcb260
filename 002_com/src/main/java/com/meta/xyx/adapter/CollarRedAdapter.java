/*
 * Runs a RecyclerView of countdown red-packet slots plus one extra trailing slot that shows a
 * promotion image. mList holds one countdown value per timed slot: a non-zero value shows a
 * running CountDownTextViewUtils timer, zero shows the claimable icon, and getItemCount adds one
 * for the trailing slot. Tapping a claimable slot sends InterfaceDataManager.setCollarRedClick and
 * plays a frame animation showing the amount from mGoldCoinList. Tapping a counting slot reopens a
 * lucky dialog when SharedPrefUtil holds lucky data for that index under
 * "hatch_lucky_red_location". The trailing slot loads its picture through
 * GetInteractionConfigInfoModel, falls back to a fixed drawable, and the host pushes new data
 * through the refresh methods.
 */
package com.meta.xyx.adapter;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bridge.call.MetaCore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.analytics.core.Analytics;
import com.meta.xyx.R;
import com.meta.xyx.bean.CollarRedClickBean;
import com.meta.xyx.bean.event.CancelAnimationEvent;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.bean.redpacket.LuckyRedpacket;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.interactionconfiginfo.InteractionConfigInfoBeanData;
import com.meta.xyx.jump.helper.BasicClickJumpHelper;
import com.meta.xyx.mod.GetInteractionConfigInfoModel;
import com.meta.xyx.newhome.NewHomeDialogHelper;
import com.meta.xyx.newhome.bean.UpdateRedDialogTitle;
import com.meta.xyx.newhome.event.HideHomeDialogEvent;
import com.meta.xyx.newhome.event.ShowNewPersonRedEvent;
import com.meta.xyx.provider.event.UserWalletChangeEvent;
import com.meta.xyx.utils.ConvertUtils;
import com.meta.xyx.utils.CornersTransform;
import com.meta.xyx.utils.LuckyRedpacketUtil;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.NetworkUtil;
import com.meta.xyx.utils.NumberUtil;
import com.meta.xyx.utils.OneClickUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.utils.threadpool.MetaThreadUtil;
import com.meta.xyx.utils.view.CountDownTextViewUtils;
import com.meta.xyx.viewimpl.PromotionWebActivity;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself as a LifecycleObserver in the constructor so onDestroy is called by the host
 * lifecycle rather than by the owning screen.
 */
public class CollarRedAdapter extends RecyclerView.Adapter<CollarRedAdapter.ViewHolder> implements LifecycleObserver {
    /**
     * PatchProxy.isSupport reads this at the start of every adapter method except the constructor.
     * When it reports support, the call's arguments go to PatchProxy.accessDispatch or
     * accessDispatchVoid and the local body below is skipped, so each method's real logic sits in
     * its else branch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Besides inflating and showing toasts, this context is cast to LifecycleOwner,
     * LifecycleProvider or Activity where needed. Any feature whose cast does not apply is skipped
     * silently rather than failing.
     */
    Context mContext;
    /**
     * This holds the caller's own list object, not a copy. A value of 0 marks a claimable slot and
     * any other value a counting one. refreshAllAdapter, refreshOneAdapter,
     * refreshRedCollarAdapter and a successful claim all write into it.
     */
    List<Long> mList;    //得到的活转的毫秒值
    /**
     * Maps an adapter position to the holder last bound there, so refreshRedCollarAdapter, stopRun
     * and cancel can reach a slot's views directly. Entries are only added or overwritten, never
     * removed, so a holder that RecyclerView reuses can be stored under more than one position.
     */
    private Map<Integer, ViewHolder> mViewHolderMap = new HashMap<>();
    /**
     * Indexed by slot position. startFrameAnimtion reads the entry for the tapped slot to show the
     * amount, so setGoldCoinList must have supplied at least position + 1 values before a claim.
     */
    private List<Integer> mGoldCoinList = new ArrayList<>();//得到的领取金币数据源
    /**
     * Indexed by slot position. It is read only after a successful claim, to put a fresh countdown
     * on the tapped slot's timer.
     */
    List<Integer> mGoldCoinTimeList = new ArrayList<>();
    /**
     * Stays false until the first refreshAllAdapter call. Until then, every tap on a timed slot
     * only shows the "please wait" toast and no claim request is sent.
     */
    private boolean isRefreshAll = false;
    /**
     * A missing key counts as available. startFrameAnimtion and refreshRedCollarAdapter set false,
     * and refreshRedCollarAdapter sets true again 1000 ms later. A tap on a claimable slot whose
     * value is false shows the "not greedy" toast instead of the animation.
     */
    private Map<Integer, Boolean> mRedPacketAvailableMap = new HashMap<>();//检查展示动画时红包是否可用的动画
    public boolean luckyRed = false;
    private int collarRedCounter = 0;

    /**
     * Created lazily by getLastCollarRedData or uploadInteractionSyncState and shared by both.
     * onDestroy clears its callbacks and drops it.
     */
    private GetInteractionConfigInfoModel mGetInteractionConfigInfoModel;
    /**
     * Null until the trailing slot's image finishes loading. While it is null, a tap on that slot
     * opens the fixed promotion page; once set, the tap follows its jump type and target.
     */
    private InteractionConfigInfoBeanData configInfoBeanData = null;

    /**
     * Keeps the list reference as given. Because the refresh methods edit mList in place, the
     * caller's list changes too.
     */
    public CollarRedAdapter(Context context, List<Long> mExampleList) {
        this.mContext = context;
        this.mList = mExampleList;

        // Only a LifecycleOwner context gets the automatic ON_DESTROY cleanup. With any other
        // context, onDestroy runs only if it is called by hand.
        if (mContext instanceof LifecycleOwner) {
            LifecycleOwner owner = (LifecycleOwner) mContext;
            owner.getLifecycle().addObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 170, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{}, this, changeQuickRedirect, false, 170, null, Void.TYPE);
        } else {
            // Unregisters first so this observer is not kept by the lifecycle. It then detaches
            // both model callbacks and drops the model and the loaded config, so a later bind of
            // the trailing slot builds a new model.
            if (mContext instanceof LifecycleOwner) {
                LifecycleOwner owner = (LifecycleOwner) mContext;
                owner.getLifecycle().removeObserver(this);
            }

            configInfoBeanData = null;
            if (mGetInteractionConfigInfoModel != null) {
                mGetInteractionConfigInfoModel.setGetInteractionConfigInfoModelCallback(null);
                mGetInteractionConfigInfoModel.setUploadInteractionSyncStateCallback(null);
            }
            mGetInteractionConfigInfoModel = null;
        }
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 171, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class)) {
            return (ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 171, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        } else {
            View v = LayoutInflater.from(mContext).inflate(R.layout.collar_red_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(v);
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, false, 172, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{holder, position}, this, changeQuickRedirect, false, 172, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE);
        } else {
            // Recorded before either branch, so the trailing slot's holder is also in the map
            // under index mList.size().
            mViewHolderMap.put(position, holder);
            if (position < mList.size()) {
                // Each key is a slot index written as a string, and each value is a JSON object
                // string. A non-empty "packageName" inside it marks that slot as lucky.
                HashMap<String, String> luckyBeanHashMap = SharedPrefUtil.getStringHashMap(mContext, "hatch_lucky_red_location", null);

                if (mList.get(position) != 0) {
                    if (luckyBeanHashMap != null && luckyBeanHashMap.size() > 0) {
                        String luckyJson = luckyBeanHashMap.get(String.valueOf(position));
                        // For a slot with no entry, luckyJson is null and Gson returns null, which
                        // falls to the plain timer icon. For example, with entries only for "2",
                        // binding position 0 shows hatch_red_time.
                        HashMap<String, String> redLuckyHashMap = new Gson().fromJson(luckyJson, HashMap.class);

                        if (redLuckyHashMap != null && !TextUtils.isEmpty(redLuckyHashMap.get("packageName"))) {
                            holder.red_item_icon.setImageResource(R.drawable.hatch_red_lucky);
                        } else {
                            holder.red_item_icon.setImageResource(R.drawable.hatch_red_time);
                        }
                    } else {
                        holder.red_item_icon.setImageResource(R.drawable.hatch_red_time);
                    }

                    // The timer is shown with the current value first. start is skipped when isRun
                    // already reports it running, so rebinding a counting slot does not start it
                    // twice.
                    holder.time.setVisibility(View.VISIBLE);
                    holder.time.setTimes(mList.get(position));
                    holder.time.showTime();
                    if (!holder.time.isRun()) {
                        holder.time.start(position);
                    }

                } else {
                    // A zero value makes the slot claimable. Stopping and hiding the timer matters
                    // because the click handler decides claimability from the timer being GONE.
                    holder.red_item_icon.setImageResource(R.drawable.hatch_red_start);//添加领取红包图
                    holder.time.stop();
                    holder.time.setVisibility(View.GONE);
                }

                holder.red_item_icon.setOnClickListener(v -> {
                    if (PatchProxy.isSupport(new Object[]{holder, position, v}, this, changeQuickRedirect, false, 195, new Class[]{ViewHolder.class, Integer.TYPE, View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{holder, position, v}, this, changeQuickRedirect, false, 195, new Class[]{ViewHolder.class, Integer.TYPE, View.class}, Void.TYPE);
                    } else if (!OneClickUtil.checkQuikClick(v.getId(), 200)) {
                        if (NetworkUtil.isNetworkAvailable(MetaCore.getContext())) {
                            if (MetaUserUtil.isLogin()) {
                                if (isRefreshAll) {
                                    // Claimability is judged from what is on screen, a hidden
                                    // timer, rather than from mList. Any state that hides the
                                    // timer therefore makes the tap send a claim.
                                    if (holder.time.getVisibility() == View.GONE) {
                                        // Null when the context is not a LifecycleProvider. It is
                                        // still passed to the request and to the delayed posts
                                        // below, which then run without a lifecycle binding.
                                        final LifecycleProvider lifecycleProvider;
                                        if (mContext instanceof LifecycleProvider) {
                                            lifecycleProvider = (LifecycleProvider) mContext;
                                        } else {
                                            lifecycleProvider = null;
                                        }

                                        // The claim request is sent before the availability check
                                        // below. The server call therefore goes out whether the
                                        // tap ends in the animation or in the "not greedy" toast.
                                        InterfaceDataManager.setCollarRedClick(lifecycleProvider, new InterfaceDataManager.Callback<CollarRedClickBean>() {

                                            @Override
                                            public void success(CollarRedClickBean collarRedClickBean) {
                                                if (PatchProxy.isSupport(new Object[]{collarRedClickBean}, this, changeQuickRedirect, false, 196, new Class[]{CollarRedClickBean.class}, Void.TYPE)) {
                                                    PatchProxy.accessDispatchVoid(new Object[]{collarRedClickBean}, this, changeQuickRedirect, false, 196, new Class[]{CollarRedClickBean.class}, Void.TYPE);
                                                } else {
                                                    // An identity error from the server only shows a
                                                    // re-login toast. The slot keeps whatever state the
                                                    // animation leaves it in.
                                                    if (!TextUtils.isEmpty(collarRedClickBean.getReturnType()) && collarRedClickBean.getReturnType().equals("Error_IdentityError")) {
                                                        ToastUtil.show(mContext, "您的登录信息失效，请及时登录~", false);
                                                    } else {
                                                        // On SUCCESS, the server's down time replaces this
                                                        // slot's value in mList. Analytics receives the slot
                                                        // number counted from one, so position 0 is reported
                                                        // as 1. The timer display takes its value from
                                                        // mGoldCoinTimeList, and two events ask other
                                                        // screens to refresh the dialog title and the
                                                        // wallet.
                                                        if (null != collarRedClickBean && "SUCCESS".equals(collarRedClickBean.getReturnType())) {
                                                            mList.set(position, collarRedClickBean.getDownTime());
                                                            AnalyticsHelper.collarRedReceiveSuccess(position + 1);

                                                            holder.time.setTimes(mGoldCoinTimeList.get(position));
                                                            holder.time.showTime();

                                                            EventBus.getDefault().post(new UpdateRedDialogTitle());
                                                            EventBus.getDefault().post(new UserWalletChangeEvent());
                                                        } else {
                                                            // For any other return type, a check runs 3500 ms
                                                            // after the response. The animation reveals the
                                                            // timer 50 + 2500 = 2550 ms after the tap, so by
                                                            // then a timer still reading 00:00:00 means no new
                                                            // countdown was set. In that case the slot goes back
                                                            // to claimable with a failure toast.
                                                            MetaThreadUtil.postDelayMainThread(lifecycleProvider, 3500, () -> {
                                                                if (PatchProxy.isSupport(new Object[]{holder}, null, changeQuickRedirect, true, 199, new Class[]{ViewHolder.class}, Void.TYPE)) {
                                                                    PatchProxy.accessDispatchVoid(new Object[]{holder}, null, changeQuickRedirect, true, 199, new Class[]{ViewHolder.class}, Void.TYPE);
                                                                } else {
                                                                    // Both conditions must hold. If the timer was hidden
                                                                    // again or has already been given a countdown, the
                                                                    // slot is left alone.
                                                                    if (holder.time.getVisibility() == View.VISIBLE && "00:00:00".equals(holder.time.getText())) {
                                                                        holder.time.setVisibility(View.GONE);
                                                                        holder.moneyCompany.setVisibility(View.GONE);
                                                                        holder.moneyNumber.setVisibility(View.GONE);

                                                                        holder.red_item_icon.setImageResource(R.drawable.hatch_red_start);
                                                                        ToastUtil.toastOnUIThread("领取失败，请重新尝试~");
                                                                    }
                                                                }
                                                            });
                                                        }
                                                    }
                                                }
                                            }

                                            @Override
                                            public void failed(ErrorMessage errorMessage) {
                                                if (PatchProxy.isSupport(new Object[]{errorMessage}, this, changeQuickRedirect, false, 197, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                                                    PatchProxy.accessDispatchVoid(new Object[]{errorMessage}, this, changeQuickRedirect, false, 197, new Class[]{ErrorMessage.class}, Void.TYPE);
                                                } else {
                                                    // A failed request gets the same delayed rollback to
                                                    // the claimable icon but no failure toast, because
                                                    // the network toast below is shown at once.
                                                    MetaThreadUtil.postDelayMainThread(lifecycleProvider, 3500, () -> {
                                                        if (PatchProxy.isSupport(new Object[]{holder}, null, changeQuickRedirect, true, 198, new Class[]{ViewHolder.class}, Void.TYPE)) {
                                                            PatchProxy.accessDispatchVoid(new Object[]{holder}, null, changeQuickRedirect, true, 198, new Class[]{ViewHolder.class}, Void.TYPE);
                                                        } else {
                                                            if (holder.time.getVisibility() == View.VISIBLE && "00:00:00".equals(holder.time.getText())) {
                                                                holder.time.setVisibility(View.GONE);
                                                                holder.moneyCompany.setVisibility(View.GONE);
                                                                holder.moneyNumber.setVisibility(View.GONE);
                                                                holder.red_item_icon.setImageResource(R.drawable.hatch_red_start);
                                                            }
                                                        }
                                                    });

                                                    ToastUtil.show(mContext, "网络链接故障，请检查下您的网络环境~", false);
                                                }
                                            }
                                        }, position);
                                        // A Boolean of null means the slot was never marked, so it
                                        // is treated as available. Only an explicit false blocks
                                        // the animation.
                                        if (mRedPacketAvailableMap.get(position) != null && !mRedPacketAvailableMap.get(position)) {
                                            ToastUtil.show(mContext, "下个红包正在赶来，不要贪心哦！", false);
                                        } else {
                                            startFrameAnimtion(holder, position);
                                        }
                                    } else {
                                        // A visible timer means the slot is still counting. That
                                        // path may reopen the lucky dialog but never sends a
                                        // claim.
                                        redTimeShow(position, holder);
                                    }
                                } else {
                                    ToastUtil.show(mContext, "当前网络较慢，请耐心等待两秒~", false);
                                }

                            } else {
                                // When not logged in, no request is sent. An event asks for the
                                // new-user red-packet dialog, and the not-logged-in window is
                                // recorded.
                                showHintDialog();
                                AnalyticsHelper.showNotLoginWindow();
                            }
                        } else {
                            ToastUtil.show(mContext, "网络链接故障，请检查下您的网络环境~", false);
                        }
                    }
                });
            } else {
                // The trailing slot stops and hides any timer left on a reused holder. It then
                // clears the icon to transparent so no stale picture shows while the promotion
                // image loads.
                holder.time.stop();
                holder.time.setVisibility(View.GONE);
                holder.red_item_icon.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));

                holder.red_item_icon.setOnClickListener(v -> {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 194, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 194, new Class[]{View.class}, Void.TYPE);
                    } else {
                        // A 500 ms window is checked before anything else, so a double tap cannot
                        // open two pages.
                        if (OneClickUtil.checkQuikClickInTime(500)) {
                            return;
                        }

                        if (null == mContext) {
                            return;
                        }

                        // The home dialog is hidden before navigating, on both branches below.
                        EventBus.getDefault().post(new HideHomeDialogEvent());

                        // No loaded config, because it has not arrived, was switched off, or
                        // failed, sends the tap to the fixed promotion page with its own analytics
                        // event.
                        if (null == configInfoBeanData) {
                            PromotionWebActivity.start(mContext, "支付宝专属红包", "https://w.url.cn/s/AcWfrIY");
                            Analytics.kind("event_ali_redpacket_click").send();
                        } else {
                            // The jump needs an Activity context, but the analytics event and the
                            // sync upload below are sent whichever context this is.
                            if (mContext instanceof Activity) {
                                new BasicClickJumpHelper("click_interactive_advertising_countdown_red_envelope").click((Activity) mContext,
                                        configInfoBeanData.getJumpType(), configInfoBeanData.getTarget());
                            }

                            Analytics.kind("click_interactive_advertising_countdown_red_envelope").put("adId", configInfoBeanData.getId()).send();
                            uploadInteractionSyncState(configInfoBeanData.getId());
                        }
                    }
                });

                // Each bind of the trailing slot sends a fresh config request. The loaded image
                // and configInfoBeanData therefore reflect the latest answer.
                getLastCollarRedData(holder);
            }
        }
    }

    private void uploadInteractionSyncState(int configId) {
        if (PatchProxy.isSupport(new Object[]{configId}, this, changeQuickRedirect, false, 173, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{configId}, this, changeQuickRedirect, false, 173, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Offline calls return without creating the model. The upload is sent only when the
            // context is a LifecycleProvider, so other contexts skip it silently.
            if (!NetworkUtil.isNetworkAvailable(MetaCore.getContext())) {
                return;
            } else {
                if (null == mGetInteractionConfigInfoModel) {
                    mGetInteractionConfigInfoModel = new GetInteractionConfigInfoModel();
                }

                if (mContext instanceof LifecycleProvider) {
                    final LifecycleProvider lifecycleProvider = (LifecycleProvider) mContext;
                    mGetInteractionConfigInfoModel.uploadInteractionSyncState(lifecycleProvider, configId);
                }
            }
        }
    }

    private void showAliPayLastPic(ViewHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, false, 174, new Class[]{ViewHolder.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{holder}, this, changeQuickRedirect, false, 174, new Class[]{ViewHolder.class}, Void.TYPE);
        } else {
            // This is the fallback picture for the trailing slot, used offline, when the feature
            // is off, with no image URL, or on any load failure. Each call also sends one
            // analytics event.
            holder.red_item_icon.setImageResource(R.drawable.home_top_ali_red_packet);
            Analytics.kind("click_hatch_cash_red_env").send();
        }
    }

    private void getLastCollarRedData(ViewHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, false, 175, new Class[]{ViewHolder.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{holder}, this, changeQuickRedirect, false, 175, new Class[]{ViewHolder.class}, Void.TYPE);
        } else {
            // A holder without its icon view cannot show either picture, so nothing is requested.
            if (null == holder || null == holder.red_item_icon) {
                return;
            }

            // Offline, the fallback is shown at once and no model is created.
            if (!NetworkUtil.isNetworkAvailable(MetaCore.getContext())) {
                showAliPayLastPic(holder);
                return;
            } else {
                if (null == mGetInteractionConfigInfoModel) {
                    mGetInteractionConfigInfoModel = new GetInteractionConfigInfoModel();
                }

                // A new callback object is set on the shared model on every call. It captures this
                // call's holder, so the result is drawn into that holder.
                mGetInteractionConfigInfoModel.setGetInteractionConfigInfoModelCallback(new GetInteractionConfigInfoModel
                        .GetInteractionConfigInfoModelCallback() {
                    @Override
                    public void getInteractionConfigInfoSuccess(InteractionConfigInfoBeanData infoBeanData) {
                        if (PatchProxy.isSupport(new Object[]{infoBeanData}, this, changeQuickRedirect, false, 200, new Class[]{InteractionConfigInfoBeanData.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{infoBeanData}, this, changeQuickRedirect, false, 200, new Class[]{InteractionConfigInfoBeanData.class}, Void.TYPE);
                        } else {
                            // The picture is used only when getSwButton equals 1 and an image URL
                            // is present. Any other case shows the fallback.
                            if (infoBeanData.getSwButton() != 1) {
                                showAliPayLastPic(holder);
                                return;
                            }

                            if (TextUtils.isEmpty(infoBeanData.getImage())) {
                                showAliPayLastPic(holder);
                                return;
                            }

                            // CENTER_CROP applies while loading. The options cache the decoded
                            // resource on disk, show transparent placeholder and error drawables,
                            // and round the corners through CornersTransform with 3.
                            holder.red_item_icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(new ColorDrawable(Color.TRANSPARENT)).error(new ColorDrawable(Color.TRANSPARENT))
                                    .transform(new CornersTransform(holder.red_item_icon.getContext(), 3));

                            // The ".gif" suffix check is case-sensitive, so a URL ending in ".GIF"
                            // takes the bitmap path below.
                            if (infoBeanData.getImage().endsWith(".gif")) {
                                Glide.with(holder.red_item_icon).asGif().load(infoBeanData.getImage()).apply(options)
                                        .listener(new RequestListener<GifDrawable>() {
                                            @Override
                                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable>
                                                    target, boolean isFirstResource) {
                                                if (PatchProxy.isSupport(new Object[]{e, model, target, isFirstResource}, this, changeQuickRedirect, false,
                                                        202, new Class[]{GlideException.class, Object.class, Target.class, Boolean.TYPE}, Boolean.TYPE)) {
                                                    return (boolean) PatchProxy.accessDispatch(new Object[]{e, model, target, isFirstResource}, this,
                                                            changeQuickRedirect, false, 202, new Class[]{GlideException.class, Object.class,
                                                                    Target.class, Boolean.TYPE}, Boolean.TYPE);
                                                } else {
                                                    // Returning false lets Glide still pass the failure
                                                    // on to the ImageView target after the fallback
                                                    // call.
                                                    showAliPayLastPic(holder);
                                                    return false;
                                                }
                                            }

                                            @Override
                                            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable>
                                                    target, DataSource dataSource, boolean isFirstResource) {
                                                if (PatchProxy.isSupport(new Object[]{resource, model, target, dataSource, isFirstResource}, this, changeQuickRedirect, false,
                                                        203, new Class[]{GifDrawable.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE)) {
                                                    return (boolean) PatchProxy.accessDispatch(new Object[]{resource, model, target, dataSource, isFirstResource}, this,
                                                            changeQuickRedirect, false, 203, new Class[]{GifDrawable.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                                                } else {
                                                    // The config is stored only once the image is
                                                    // actually ready. A tap before that still opens the
                                                    // fixed page. Returning false lets Glide place the
                                                    // GIF into the view itself.
                                                    configInfoBeanData = infoBeanData;
                                                    Analytics.kind("event_interactive_advertising_countdown_red_envelope_show")
                                                            .put("adId", configInfoBeanData.getId()).send();
                                                    return false;
                                                }
                                            }
                                        }).into(holder.red_item_icon);
                            } else {
                                // The bitmap path uses its own SimpleTarget, so this code, not
                                // Glide, puts the bitmap into the view and switches the scale
                                // type.
                                Glide.with(holder.red_item_icon).asBitmap().load(infoBeanData.getImage()).apply(options).into(new
                                                                                                                                 SimpleTarget<Bitmap>() {
                                                                                                                                     @Override
                                                                                                                                     public void onResourceReady(@NonNull Bitmap resource, Transition<?
                                                                                                                                             super Bitmap> transition) {
                                                                                                                                         if (PatchProxy.isSupport(new Object[]{resource, transition},
                                                                                                                                                 this, changeQuickRedirect, false, 204, new Class[]{Bitmap.class, Transition.class}, Void.TYPE)) {
                                                                                                                                             PatchProxy.accessDispatchVoid(new Object[]{resource, transition},
                                                                                                                                                     this, changeQuickRedirect, false, 204, new Class[]{Bitmap.class, Transition.class}, Void.TYPE);
                                                                                                                                         } else {
                                                                                                                                             // As with the GIF path, the config becomes clickable
                                                                                                                                             // only on success. FIT_XY replaces the CENTER_CROP
                                                                                                                                             // set before loading.
                                                                                                                                             configInfoBeanData = infoBeanData;
                                                                                                                                             holder.red_item_icon.setScaleType(ImageView.ScaleType.FIT_XY);
                                                                                                                                             holder.red_item_icon.setImageBitmap(resource);

                                                                                                                                             Analytics.kind("event_interactive_advertising_countdown_red_envelope_show")
                                                                                                                                                     .put("adId", configInfoBeanData.getId()).send();
                                                                                                                                         }
                                                                                                                                     }

                                                                                                                                     @Override
                                                                                                                                     public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                                                                                                         if (PatchProxy.isSupport(new Object[]{errorDrawable},
                                                                                                                                                 this, changeQuickRedirect, false, 205, new Class[]{Drawable.class}, Void.TYPE)) {
                                                                                                                                             PatchProxy.accessDispatchVoid(new Object[]{errorDrawable},
                                                                                                                                                     this, changeQuickRedirect, false, 205, new Class[]{Drawable.class}, Void.TYPE);
                                                                                                                                         } else {
                                                                                                                                             // Calls the base handler first, then swaps in the
                                                                                                                                             // fallback picture.
                                                                                                                                             super.onLoadFailed(errorDrawable);
                                                                                                                                             showAliPayLastPic(holder);
                                                                                                                                         }
                                                                                                                                     }
                                                                                                                                 });
                            }
                        }
                    }

                    @Override
                    public void getInteractionConfigInfoFail(ErrorMessage errorMessage) {
                        if (PatchProxy.isSupport(new Object[]{errorMessage}, this, changeQuickRedirect, false, 201, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{errorMessage}, this, changeQuickRedirect, false, 201, new Class[]{ErrorMessage.class}, Void.TYPE);
                        } else {
                            // Any failure in the config request shows the fallback picture.
                            showAliPayLastPic(holder);
                        }
                    }
                });

                // Without a LifecycleProvider context, no request is sent, so the icon keeps the
                // transparent drawable set during bind.
                if (mContext instanceof LifecycleProvider) {
                    final LifecycleProvider lifecycleProvider = (LifecycleProvider) mContext;
                    mGetInteractionConfigInfoModel.getInteractionGetConfigInfo(lifecycleProvider, 1);
                }
            }
        }
    }

    /**
     * 红包活转时点击事件
     *
     * @param position
     * @param holder
     */
    private void redTimeShow(int position, @NonNull ViewHolder holder) {
        if (PatchProxy.isSupport(new Object[]{position, holder}, this, changeQuickRedirect, false, 176, new Class[]{Integer.TYPE, ViewHolder.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{position, holder}, this, changeQuickRedirect, false, 176, new Class[]{Integer.TYPE, ViewHolder.class}, Void.TYPE);
        } else {
            // Runs for a tap on a counting slot. If this slot has stored lucky data with a
            // packageName, the lucky dialog opens again and the lucky icon is reapplied. Otherwise
            // the timer icon is reset and the "not greedy" toast is shown.
            HashMap<String, String> luckyBeanHashMap = SharedPrefUtil.getStringHashMap(mContext, "hatch_lucky_red_location", null);

            if (luckyBeanHashMap != null && luckyBeanHashMap.size() > 0) {
                String luckyJson = luckyBeanHashMap.get(String.valueOf(position));
                HashMap<String, String> redLuckyHashMap = new Gson().fromJson(luckyJson, HashMap.class);

                if (redLuckyHashMap != null && !TextUtils.isEmpty(redLuckyHashMap.get("packageName"))) {
                    // The dialog's text fields come from this slot's stored JSON, but the game
                    // comes from the packet LuckyRedpacketUtil holds as current, which
                    // generateLuckyJson overwrites each time it runs.
                    MetaAppInfo appInfo = ConvertUtils.convertGameToMetaAppInfoItem(LuckyRedpacketUtil.getCurrentRedpacket().getGame());
                    NewHomeDialogHelper.showLuckyDialog(mContext, redLuckyHashMap, appInfo, position);

                    AnalyticsHelper.recordLuckyRedEvent("lucky_dialog_open_again");

                    holder.red_item_icon.setImageResource(R.drawable.hatch_red_lucky);
                } else {
                    holder.red_item_icon.setImageResource(R.drawable.hatch_red_time);
                    ToastUtil.show(mContext, "下个红包正在赶来，不要贪心哦！", false);
                }
            } else {
                holder.red_item_icon.setImageResource(R.drawable.hatch_red_time);
                ToastUtil.show(mContext, "下个红包正在赶来，不要贪心哦！", false);
            }
        }
    }

    private void luckyRedRecord(CollarRedClickBean bean, int position) {
        if (PatchProxy.isSupport(new Object[]{bean, position}, this, changeQuickRedirect, false, 177, new Class[]{CollarRedClickBean.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{bean, position}, this, changeQuickRedirect, false, 177, new Class[]{CollarRedClickBean.class, Integer.TYPE}, Void.TYPE);
        } else {
            // Does nothing unless the claim response carries a lucky packet.
            if (bean.getLuckRedPack() != null) {
                AnalyticsHelper.recordLuckyRedEvent("lucky_red_generate");

                String luckyJson = generateLuckyJson(bean);

                // The game's app info is saved through AppInfoDaoUtil before the dialog opens, and
                // the same converted MetaAppInfo is passed to the dialog.
                AppInfoDaoUtil appInfoDao = new AppInfoDaoUtil(mContext);
                MetaAppInfo appInfo = ConvertUtils.convertGameToMetaAppInfoItem(bean.getLuckRedPack().getGameLink());
                appInfoDao.insertAppInfoDataBean(ConvertUtils.convertMetaAppInfoToAppInfoDb(appInfo));

                Gson gson = new Gson();
                HashMap<String, String> redLuckyHashMap = gson.fromJson(luckyJson, HashMap.class);

                NewHomeDialogHelper.showLuckyDialog(mContext, redLuckyHashMap, appInfo, position);

                // Stores the JSON under this slot's index. An existing entry for the same index is
                // overwritten, and entries for other slots are kept. Both branches save the whole
                // map back.
                HashMap<String, String> luckyBeanHashMap = SharedPrefUtil.getStringHashMap(mContext, "hatch_lucky_red_location", null);

                if (luckyBeanHashMap == null) {
                    luckyBeanHashMap = new HashMap<String, String>();
                    luckyBeanHashMap.put(String.valueOf(position), luckyJson);

                    SharedPrefUtil.saveStringHashMap(mContext, "hatch_lucky_red_location", luckyBeanHashMap);
                } else {
                    luckyBeanHashMap.put(String.valueOf(position), luckyJson);
                    SharedPrefUtil.saveStringHashMap(mContext, "hatch_lucky_red_location", luckyBeanHashMap);
                }
            }
        }
    }

    private String generateLuckyJson(CollarRedClickBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, 178, new Class[]{CollarRedClickBean.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, false, 178, new Class[]{CollarRedClickBean.class}, String.class);
        } else {
            // Each field is added only when non-empty. Readers therefore treat a missing key as
            // absent, and a missing "packageName" makes the slot count as not lucky.
            HashMap<String, String> luckyHashMap = new HashMap<String, String>();

            if (!TextUtils.isEmpty(bean.getLuckRedPack().getGameLink().getPackageName())) {
                luckyHashMap.put("packageName", bean.getLuckRedPack().getGameLink().getPackageName());
            }

            if (!TextUtils.isEmpty(bean.getLuckRedPack().getLuckContext())) {
                luckyHashMap.put("luckContext", bean.getLuckRedPack().getLuckContext());
            }

            if (!TextUtils.isEmpty(bean.getLuckRedPack().getChangeContext())) {
                luckyHashMap.put("changeContext", bean.getLuckRedPack().getChangeContext());
            }

            if (!TextUtils.isEmpty(bean.getLuckRedPack().getPicUrl())) {
                luckyHashMap.put("picUrl", bean.getLuckRedPack().getPicUrl());
            }

            if (!TextUtils.isEmpty(bean.getLuckRedPack().getGame_content())) {
                luckyHashMap.put("gameContent", bean.getLuckRedPack().getGame_content());
            }

            if (!TextUtils.isEmpty(bean.getLuckRedPack().getGameLink().getAppName())) {
                luckyHashMap.put("gameName", bean.getLuckRedPack().getGameLink().getAppName());
            }

            if (!TextUtils.isEmpty(bean.getLuckNumber())) {
                luckyHashMap.put("luckNumber", bean.getLuckNumber());
            }

            // valueType 0 formats a coin count, so 500 becomes "500金币". Any other type goes
            // through NumberUtil.convertBranchToChief with a "元" suffix. A value of 0 or below
            // leaves valueStr empty, which omits the "value" key but still formats an empty amount
            // into the description.
            String valueStr = "";
            int value = bean.getLuckRedPack().getValue();

            if (value > 0) {
                if (bean.getLuckRedPack().getValueType() == 0) {
                    valueStr = value + "金币";
                } else {
                    valueStr = NumberUtil.convertBranchToChief(value) + "元";
                }
            }

            if (!TextUtils.isEmpty(valueStr)) {
                luckyHashMap.put("value", valueStr);
            }

            // Besides building the JSON, this saves a new LuckyRedpacket as current through
            // LuckyRedpacketUtil, and redTimeShow later reads it back for the dialog.
            LuckyRedpacket redpacket = new LuckyRedpacket("幸运红包任务", String.format("只需玩幸运红包中的游戏《%s》满10分钟，即可获得%s。系统只会保留最新的幸运红包任务，一定要尽快完成哦~",
                    bean.getLuckRedPack().getGameLink().getAppName(), valueStr),
                    valueStr, 0, bean.getLuckRedPack().getGameLink());
            redpacket.setPackageName(bean.getLuckRedPack().getGameLink().getPackageName());
            LuckyRedpacketUtil.saveCurrentRedpacket(redpacket);

            Gson luckyGson = new Gson();
            return luckyGson.toJson(luckyHashMap);
        }
    }

    public void setGoldCoinList(List<Integer> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 179, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect, false, 179, new Class[]{List.class}, Void.TYPE);
        } else {
            // Copies into the adapter's own list, so later edits to the caller's list do not reach
            // it. A null argument makes addAll throw.
            mGoldCoinList.clear();
            mGoldCoinList.addAll(list);
        }
    }

    public void setGoldCoinTimeList(List<Integer> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 180, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect, false, 180, new Class[]{List.class}, Void.TYPE);
        } else {
            // Copies the same way as setGoldCoinList. Entries are read by position after a
            // successful claim, so the list must cover every slot that can be claimed.
            mGoldCoinTimeList.clear();
            mGoldCoinTimeList.addAll(list);
        }
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 181, null, Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 181, null, Integer.TYPE);
        } else {
            // The extra item is the promotion slot, so an empty mList still yields one item at
            // position 0, which binds as the trailing slot.
            return mList.size() + 1;
        }
    }


    /**
     * Looks up the row views once per inflated layout so binds and delayed callbacks can reach
     * them without searching again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        ImageView red_item_icon;
        CountDownTextViewUtils time;
        TextView moneyNumber;
        TextView moneyCompany;
        private RelativeLayout relative_red_root_view;

        public ViewHolder(View itemView) {
            super(itemView);
            red_item_icon = (ImageView) itemView.findViewById(R.id.red_item_icon);
            time = (CountDownTextViewUtils) itemView.findViewById(R.id.count_down);
            moneyNumber = (TextView) itemView.findViewById(R.id.money_number);
            moneyCompany = (TextView) itemView.findViewById(R.id.money_company);
            relative_red_root_view = (RelativeLayout) itemView.findViewById(R.id.relative_red_root_view);
        }
    }

    public void refreshAllAdapter(List<Integer> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 182, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect, false, 182, new Class[]{List.class}, Void.TYPE);
        } else {
            // The old size is read before clearing, because the insert and remove notifications
            // below are computed from the difference.
            int before = mList.size();
            mList.clear();
            for (Integer integer : list) {
                // The Integer values are widened to long. A null element would throw while
                // unboxing.
                mList.add(integer.longValue());
            }
            isRefreshAll = true;
            // Only the timed slots are rebound. The range excludes the trailing promotion slot, so
            // its config request in getLastCollarRedData is not repeated on every full refresh.
            // A list of another length adds or removes timed slots in front of it, which moves unbound.
            if (mList.size() > before) notifyItemRangeInserted(before, mList.size() - before);
            if (mList.size() < before) notifyItemRangeRemoved(mList.size(), before - mList.size());
            // Rebinds every timed slot after the size change. For example, going from 3 to 5
            // values inserts positions 3–4 and then changes 0–4, while going from 5 to 3 removes
            // positions 3–4 and then changes 0–2.
            notifyItemRangeChanged(0, mList.size());
            ToastUtil.showEmptyToast();
        }
    }

    public void refreshOneAdapter(int position, long mExample) {
        // position must already exist in mList, otherwise List.set throws.
        if (PatchProxy.isSupport(new Object[]{position, mExample}, this, changeQuickRedirect, false, 183, new Class[]{Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{position, mExample}, this, changeQuickRedirect, false, 183, new Class[]{Integer.TYPE, Long.TYPE}, Void.TYPE);
        } else {
            // Replaces the value of that one slot; the item count stays the same.
            mList.set(position, mExample);
            notifyItemChanged(position);
        }

    }

    /**
     * 领到红包后，刷新红包到开始领取状态
     *
     * @param num
     */
    public void refreshRedCollarAdapter(int num) {
        // Returns slot num to the claimable state. It marks the slot unavailable, sets its value
        // to 0, hides the amount and timer on the stored holder, deletes the slot's lucky entry,
        // and rebinds it. 1000 ms later the slot becomes available again. num must already have a
        // holder in mViewHolderMap.
        if (PatchProxy.isSupport(new Object[]{num}, this, changeQuickRedirect, false, 184, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{num}, this, changeQuickRedirect, false, 184, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            mRedPacketAvailableMap.put(num, false);
            mList.set(num, (long) 0);
            ViewHolder holder = mViewHolderMap.get(num);
            holder.moneyCompany.setVisibility(View.GONE);
            holder.moneyCompany.setVisibility(View.GONE);
            holder.time.setVisibility(View.GONE);

            HashMap<String, String> luckyBeanHashMap = SharedPrefUtil.getStringHashMap(mContext, "hatch_lucky_red_location", null);
            // The stored map is rewritten only when this slot actually had a non-empty entry, so
            // other slots' lucky data is untouched.
            if (luckyBeanHashMap != null && luckyBeanHashMap.size() > 0) {
                String luckyJson = luckyBeanHashMap.get(String.valueOf(num));

                if (!TextUtils.isEmpty(luckyJson)) {
                    // Removal goes through the iterator, which avoids a
                    // ConcurrentModificationException while walking the key set. Each key is
                    // parsed back to an int for the comparison.
                    Iterator<String> it = luckyBeanHashMap.keySet().iterator();
                    while (it.hasNext()) {
                        String key = it.next();
                        if (num == Integer.valueOf(key)) {
                            it.remove();
                        }
                    }
                    SharedPrefUtil.saveStringHashMap(mContext, "hatch_lucky_red_location", luckyBeanHashMap);
                }
            }

            // Rebinding after the value is set to 0 makes onBindViewHolder show the start icon and
            // stop the timer.
            notifyItemChanged(num);

            final LifecycleProvider lifecycleProvider;
            if (mContext instanceof LifecycleProvider) {
                lifecycleProvider = (LifecycleProvider) mContext;
            } else {
                lifecycleProvider = null;
            }

            // For 1000 ms after the reset, a tap on this slot shows the "not greedy" toast instead
            // of starting the animation.
            MetaThreadUtil.postDelayMainThread(lifecycleProvider, 1000, () -> {
                if (PatchProxy.isSupport(new Object[]{num}, this, changeQuickRedirect, false, 193, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{num}, this, changeQuickRedirect, false, 193, new Class[]{Integer.TYPE}, Void.TYPE);
                } else {
                    mRedPacketAvailableMap.put(num, true);
                }
            });
        }
    }

    /**
     * 拿到幸运转的时候需要刷新列表
     *
     * @param num
     */
    public void refreshOneLucky(int num) {
        if (PatchProxy.isSupport(new Object[]{num}, this, changeQuickRedirect, false, 185, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{num}, this, changeQuickRedirect, false, 185, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Only rebinds. The icon choice then comes from whatever lucky data is stored for num
            // at that moment.
            notifyItemChanged(num);
        }
    }

    /**
     * 播放红包动画及gold
     *
     * @param holder
     */
    public void startFrameAnimtion(ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, false, 186, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{holder, position}, this, changeQuickRedirect, false, 186, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE);
        } else {
            // Timeline for one claim. At 0 ms the slot is marked unavailable and the frame
            // animation starts. At 50 ms the amount appears. At 2550 ms the amount hides, and if
            // the timer is still hidden it is shown and started with the icon matching the slot's
            // lucky data. Only refreshRedCollarAdapter sets availability back to true.
            mRedPacketAvailableMap.put(position, false);
            holder.red_item_icon.setImageResource(R.drawable.red_collar_frameanimtion);
            // The cast requires red_collar_frameanimtion to be an animation-list drawable. Any
            // other resource type would throw here.
            AnimationDrawable animationDrawable = (AnimationDrawable) holder.red_item_icon.getDrawable();
            animationDrawable.start();
            final LifecycleProvider lifecycleProvider;
            if (mContext instanceof LifecycleProvider) {
                lifecycleProvider = (LifecycleProvider) mContext;
            } else {
                lifecycleProvider = null;
            }

            MetaThreadUtil.postDelayMainThread(lifecycleProvider, 50, () -> {
                if (PatchProxy.isSupport(new Object[]{holder, position, lifecycleProvider}, this, changeQuickRedirect, false, 191, new Class[]{ViewHolder.class, Integer.TYPE, LifecycleProvider.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{holder, position, lifecycleProvider}, this, changeQuickRedirect, false, 191, new Class[]{ViewHolder.class, Integer.TYPE, LifecycleProvider.class}, Void.TYPE);
                } else {
                    holder.moneyCompany.setVisibility(View.VISIBLE);
                    holder.moneyNumber.setVisibility(View.VISIBLE);
                    if (mGoldCoinList != null) {
                        // Reads the amount for this exact position, so the list set by
                        // setGoldCoinList must be at least position + 1 long.
                        holder.moneyNumber.setText(mGoldCoinList.get(position) + "");
                    }

                    MetaThreadUtil.postDelayMainThread(lifecycleProvider, 2500, () -> {
                        if (PatchProxy.isSupport(new Object[]{holder, position}, null, changeQuickRedirect, true, 192, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{holder, position}, null, changeQuickRedirect, true, 192, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE);
                        } else {
                            if (null != holder && null != holder.red_item_icon) {
                                holder.moneyCompany.setVisibility(View.GONE);
                                holder.moneyNumber.setVisibility(View.GONE);
                                // The timer is revealed only if nothing else has shown it yet. A
                                // slot whose countdown was already set by a successful claim keeps
                                // its icon.
                                if (holder.time.getVisibility() == View.GONE) {
                                    holder.time.setVisibility(View.VISIBLE);

                                    // The lucky lookup uses the icon view's context rather than
                                    // mContext, so this delayed callback does not need the
                                    // adapter's context.
                                    HashMap<String, String> luckyBeanHashMap = SharedPrefUtil.getStringHashMap(holder.red_item_icon.getContext(), "hatch_lucky_red_location", null);

                                    if (luckyBeanHashMap != null && luckyBeanHashMap.size() > 0) {
                                        String luckyJson = luckyBeanHashMap.get(String.valueOf(position));
                                        HashMap<String, String> redLuckyHashMap = new Gson().fromJson(luckyJson, HashMap.class);

                                        if (redLuckyHashMap != null && !TextUtils.isEmpty(redLuckyHashMap.get("packageName"))) {
                                            holder.red_item_icon.setImageDrawable(holder.red_item_icon.getResources().getDrawable(R.drawable
                                                    .hatch_red_lucky));
                                        } else {
                                            holder.red_item_icon.setImageDrawable(holder.red_item_icon.getResources().getDrawable(R.drawable
                                                    .hatch_red_time));
                                        }
                                    } else {
                                        holder.red_item_icon.setImageDrawable(holder.red_item_icon.getResources().getDrawable(R.drawable
                                                .hatch_red_time));
                                    }

                                    // Starting is skipped when the timer already runs, matching
                                    // the guard used during bind.
                                    if (!holder.time.isRun()) {
                                        holder.time.start(position);
                                    }
                                }
                            }
                        }
                    });
                }
            });
        }
    }


    /**
     * 停止定时
     */
    public void stopRun() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 187, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{}, this, changeQuickRedirect, false, 187, null, Void.TYPE);
        } else {
            // Visits every recorded holder, the trailing slot's included, and stops only timers
            // that report running.
            Set<Integer> keySet = mViewHolderMap.keySet();
            for (int i : keySet) {
                if (mViewHolderMap.get(i).time.isRun()) {
                    mViewHolderMap.get(i).time.stop();
                }
            }
        }

    }

    private void cancel() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 188, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{}, this, changeQuickRedirect, false, 188, null, Void.TYPE);
        } else {
            // Scans positions 0 up to size − 2 and stops at the first recorded holder whose timer
            // is hidden. For example, with 4 recorded holders it checks 0, 1 and 2. The event is
            // posted only when none of 0 and 1 is hidden and slot 2's timer is visible.
            for (int i = 0; i < mViewHolderMap.size() - 1; i++) {//最后一个不算
                if (mViewHolderMap.get(i) != null && mViewHolderMap.get(i).time.getVisibility() == View.GONE) {
                    return;
                } else if (mViewHolderMap.get(i) != null && i == mViewHolderMap.size() - 2) {
                    // 用EventBus的方式表示动画状态
                    if (mViewHolderMap.get(i).time.getVisibility() == View.VISIBLE) {
                        EventBus.getDefault().post(new CancelAnimationEvent());
                    }
                }
            }
        }
    }

    private void showHintDialog() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 189, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{}, this, changeQuickRedirect, false, 189, null, Void.TYPE);
        } else {
            // Only posts the event; the dialog is shown by whichever subscriber handles
            // ShowNewPersonRedEvent.
            EventBus.getDefault().post(new ShowNewPersonRedEvent());
        }
    }

    public static String timeStamp2Date(String seconds, String format) {//时间戳转成时间
        if (PatchProxy.isSupport(new Object[]{seconds, format}, null, changeQuickRedirect, true, 190, new Class[]{String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{seconds, format}, null, changeQuickRedirect, true, 190, new Class[]{String.class, String.class}, String.class);
        } else {
            // An empty string or the literal text "null" returns "" instead of parsing. A null or
            // empty format falls back to the default pattern below.
            if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
                return "";
            }
            if (format == null || format.isEmpty()) format = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // Appending "000" turns seconds into milliseconds as text, so "1" becomes 1000 ms.
            // Non-numeric input makes Long.valueOf throw NumberFormatException, and
            // SimpleDateFormat uses the default locale and time zone.
            return sdf.format(new Date(Long.valueOf(seconds + "000")));
        }
    }
}
