/*
 * Supplies marquee event lists and feeds them into a MarqueeView. getMarqueeData prefers a JSON
 * list cached in shared preferences and otherwise requests one through InterfaceDataManager,
 * reporting to a MarqueeListIml either way. setDataWhenShow then shows the banner, hands the list
 * to the SimpleMF factory and starts the view one position after the one stored in preferences. A
 * lazily created shared instance exists alongside a public constructor; only objects built by that
 * constructor carry a factory.
 */
package com.meta.xyx.newhome.marquee;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.MyApp;
import com.meta.xyx.bean.MarqueeEvent;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.utils.DensityUtil;
import com.meta.xyx.utils.LockLocationUtil;

import java.util.List;

public class MarqueeUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile, so the double-checked locking in newInstance publishes a fully constructed object
     * to other threads.
     */
    public static volatile MarqueeUtils instance;
    private SimpleMF mSimpleMF;

    public SimpleMF getSimpleMF() {
        return mSimpleMF;
    }

    /**
     * Builds the SimpleMF for the given activity, index and banner view; setDataWhenShow feeds
     * data to the marquee only when this factory exists.
     */
    public MarqueeUtils(Activity activity, int index, View bannerView) {
        mSimpleMF = new SimpleMF<View, MarqueeEvent.EventList>(activity, index, bannerView);
    }

    /**
     * Reached only through newInstance, and it leaves mSimpleMF null.
     */
    private MarqueeUtils() {
    }

    /**
     * Lazily creates one shared instance. The second null check inside the lock stops two threads
     * that both saw null from each creating an object. Objects made with the public constructor
     * are never returned here.
     */
    public static MarqueeUtils newInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 6913, null, MarqueeUtils.class)) {
            return (MarqueeUtils) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 6913, null, MarqueeUtils.class);
        }
        if (instance == null) {
            synchronized (MarqueeUtils.class) {
                if (instance == null) {
                    instance = new MarqueeUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 获取跑马灯数据
     */
    public void getMarqueeData(final MarqueeListIml marqueeListIml) {
        if (PatchProxy.isSupport(new Object[]{marqueeListIml}, this, changeQuickRedirect, false, 6914, new Class[]{MarqueeListIml.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{marqueeListIml}, this, changeQuickRedirect, false, 6914, new Class[]{MarqueeListIml.class}, Void.TYPE);
            return;
        }
        // With the location lock on, this returns without calling either callback, so the caller
        // gets neither data nor an error.
        if (LockLocationUtil.isLockLocation()) {
            return;
        }
        // A non-empty cached string skips the request, and the callback then runs synchronously on
        // the calling thread. An empty entry, which is also the default passed here, triggers the
        // request.
        String marqueeData = SharedPrefUtil.getString(MyApp.getAppContext(), "marquee_data", "");
        if (!TextUtils.isEmpty(marqueeData)) {
            Gson gson = new Gson();
            // The event list of the parsed bean is passed on as is.
            MarqueeEvent.MarqueeEventBean marqueeEventBean = gson.fromJson(marqueeData, MarqueeEvent.MarqueeEventBean.class);
            if (marqueeListIml != null) {
                marqueeListIml.doGetMarqueeData(marqueeEventBean.getEventList());
            }
        } else {
            // Results arrive through success or failed; with a null listener both do nothing.
            InterfaceDataManager.getMarqueeData(MyApp.getAppContext(), new InterfaceDataManager.Callback<List<MarqueeEvent.EventList>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void success(List<MarqueeEvent.EventList> data) {
                    if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 6916, new Class[]{List.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false, 6916, new Class[]{List.class}, Void.TYPE);
                        return;
                    }
                    if (marqueeListIml != null) {
                        marqueeListIml.doGetMarqueeData(data);
                    }
                }

                @Override
                public void failed(ErrorMessage errorMessage) {
                    if (PatchProxy.isSupport(new Object[]{errorMessage}, this, changeQuickRedirect, false, 6917, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{errorMessage}, this, changeQuickRedirect, false, 6917, new Class[]{ErrorMessage.class}, Void.TYPE);
                        return;
                    }
                    if (marqueeListIml != null) {
                        marqueeListIml.fetchMarqueeError();
                    }
                }
            });
        }
    }

    /**
     * Gets one of these two calls for each getMarqueeData call that reaches either the cache or
     * the network.
     */
    public interface MarqueeListIml {
        void doGetMarqueeData(List<MarqueeEvent.EventList> eventList);

        void fetchMarqueeError();
    }

    /**
     * 在展示时初始化数据
     */
    public void setDataWhenShow(MarqueeView marqueeView, View bannerView, List<MarqueeEvent.EventList> eventLists) {
        if (PatchProxy.isSupport(new Object[]{marqueeView, bannerView, eventLists}, this, changeQuickRedirect, false, 6915, new Class[]{MarqueeView.class, View.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{marqueeView, bannerView, eventLists}, this, changeQuickRedirect, false, 6915, new Class[]{MarqueeView.class, View.class, List.class}, Void.TYPE);
            return;
        }
        // Visibility and the 30dp height with full width are set before the try block, so the
        // banner stays shown even if filling or starting the marquee throws. The LinearLayout
        // params expect the banner to sit in a LinearLayout.
        bannerView.setVisibility(View.VISIBLE);
        bannerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(MyApp.getAppContext(), 30)));
        try {
            // On the shared instance mSimpleMF is null, so the view keeps whatever factory it
            // already had and is only started.
            if (mSimpleMF != null) {
                mSimpleMF.setData(eventLists);
                marqueeView.setMarqueeFactory(mSimpleMF);
            }
            // Starts one past the stored marquee_position; with nothing stored this is 0 + 1 = 1.
            marqueeView.start(SharedPrefUtil.getInt(MyApp.getAppContext(), "marquee_position", 0) + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
