/*
 * Filters a list of banners, dropping those whose online type is "2" unless a boolean toggle for
 * that banner's id is on. For each item it reads the id and online type from the two known banner
 * classes. It then adds a ToggleBean to ToggleControl.toggleBeans under a key chosen by
 * controlType, and reads that key's value through ToggleControl.getValue. controlType "1", "2" and
 * "3" map to the task, personal and game-library key prefixes; the same mapping is applied twice,
 * first to register the toggle and then to read it.
 */
package com.meta.xyx.libracontrol;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.bean.NewHomeBanner;
import com.meta.xyx.toggle.ToggleBean;
import com.meta.xyx.toggle.ToggleControl;
import com.meta.xyx.utils.CheckUtils;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.viewimpl.personalcenter.IndexBanner;

import java.util.ArrayList;
import java.util.List;

public class FilterTeaControl {
    /**
     * Key prefixes; the banner id is appended, so id 12 gives gamebanner_shiyan_12.
     */
    public static final String GAMEBANNER_SHIYAN_ = "gamebanner_shiyan_";
    public static final String MEBANNER_SHIYAN_ = "mebanner_shiyan_";
    public static final String TASKBANNER_SHIYAN_ = "taskbanner_shiyan_";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * controlType must not be null, since its hashCode is read for every item; items may be
     * IndexBannerBean, NewHomeBanner or any other class.
     */
    public static List<?> filterIndexBanner(String controlType, List<?> indexBannerBeans) {
        String onlineType;
        boolean isShowBanner;
        if (PatchProxy.isSupport(new Object[]{controlType, indexBannerBeans}, null, changeQuickRedirect, true, 4839, new Class[]{String.class, List.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{controlType, indexBannerBeans}, null, changeQuickRedirect, true, 4839, new Class[]{String.class, List.class}, List.class);
        } else if (CheckUtils.isEmpty(indexBannerBeans)) {
            // Empty input, as judged by CheckUtils.isEmpty, yields a new empty list.
            return new ArrayList();
        } else {
            if (LogUtil.isLog()) {
                LogUtil.d("ALEX_LIBR", "banner的数量：" + indexBannerBeans.size());
            }
            List<Object> resultBanners = new ArrayList<>();
            for (Object object : indexBannerBeans) {
                // Items of any other class keep id 0 and get online type "1", so they always pass
                // into the result.
                int id = 0;
                if (object instanceof IndexBanner.IndexBannerBean) {
                    id = ((IndexBanner.IndexBannerBean) object).getId();
                    onlineType = ((IndexBanner.IndexBannerBean) object).getOnlineType();
                } else if (object instanceof NewHomeBanner) {
                    id = ((NewHomeBanner) object).getId();
                    onlineType = ((NewHomeBanner) object).getOnlineType();
                } else {
                    onlineType = "1";
                }
                // c stays 65535 when controlType is none of "1", "2" or "3". The cases 49, 50 and
                // 51 are the hash codes of those one-character strings, and equals guards against
                // other strings with the same hash.
                char c = 65535;
                switch (controlType.hashCode()) {
                    case 49:
                        if (controlType.equals("1")) {
                            c = 0;
                            break;
                        }
                        break;
                    case 50:
                        if (controlType.equals("2")) {
                            c = 1;
                            break;
                        }
                        break;
                    case 51:
                        if (controlType.equals("3")) {
                            c = 2;
                            break;
                        }
                        break;
                }
                // A toggle is registered for every item, whatever its online type, so each call
                // with a known controlType appends one entry per item.
                switch (c) {
                    case 0:
                        ToggleControl.toggleBeans.add(new ToggleBean(TASKBANNER_SHIYAN_ + id, String.format("是否展示任务页id为%s的banner\nfalse:不展示\ntrue:展示", new Object[]{Integer.valueOf(id)}), "boolean"));
                        break;
                    case 1:
                        ToggleControl.toggleBeans.add(new ToggleBean(MEBANNER_SHIYAN_ + id, String.format("是否展示个人页id为%s的banner\nfalse:不展示\ntrue:展示", new Object[]{Integer.valueOf(id)}), "boolean"));
                        break;
                    case 2:
                        ToggleControl.toggleBeans.add(new ToggleBean(GAMEBANNER_SHIYAN_ + id, String.format("是否展游戏库页id为%s的banner\nfalse:不展示\ntrue:展示", new Object[]{Integer.valueOf(id)}), "boolean"));
                        break;
                }
                // Banners with online type "2" are kept only when their toggle is on
                if (TextUtils.equals("2", onlineType)) {
                    char c2 = 65535;
                    switch (controlType.hashCode()) {
                        case 49:
                            if (controlType.equals("1")) {
                                c2 = 0;
                                break;
                            }
                            break;
                        case 50:
                            if (controlType.equals("2")) {
                                c2 = 1;
                                break;
                            }
                            break;
                        case 51:
                            if (controlType.equals("3")) {
                                c2 = 2;
                                break;
                            }
                            break;
                    }
                    // Example: with controlType "3", a NewHomeBanner with id 12 and online type
                    // "2" is kept only if gamebanner_shiyan_12 reads true; the default is false,
                    // so an unset toggle hides it.
                    switch (c2) {
                        case 0:
                            isShowBanner = ToggleControl.getValue(TASKBANNER_SHIYAN_ + id, false).booleanValue();
                            break;
                        case 1:
                            isShowBanner = ToggleControl.getValue(MEBANNER_SHIYAN_ + id, false).booleanValue();
                            break;
                        case 2:
                            isShowBanner = ToggleControl.getValue(GAMEBANNER_SHIYAN_ + id, false).booleanValue();
                            break;
                        default:
                            // With an unknown controlType nothing can enable the banner, so every
                            // item of online type "2" is dropped.
                            isShowBanner = false;
                            break;
                    }
                    if (isShowBanner) {
                        resultBanners.add(object);
                    }
                } else {
                    resultBanners.add(object);
                }
            }
            // Kept items stay in input order; the result is a new list, not the argument.
            return resultBanners;
        }
    }
}
