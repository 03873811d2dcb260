package com.meta.xyx.expansion;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.bean.CareerApiDataBean;
import com.meta.xyx.bean.expansion.BeanExpansionConfig;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.utils.MetaUserUtil;

/**
 * The expansion rewards: loads their config for the home's listener, and whether last week's prize
 * waits to be taken (the red point on the reward icon).
 */
public class ExpansionModel {
    private static final ExpansionModel INSTANCE = new ExpansionModel();
    private OnExpansionConfig mListener;
    private boolean mShowRedPoint;

    public interface OnExpansionConfig {
        void onConfig(BeanExpansionConfig config);
    }

    public static ExpansionModel getInstance() {
        return INSTANCE;
    }

    public void setOnExpansionConfig(OnExpansionConfig listener) {
        mListener = listener;
    }

    public boolean showRedPoint() {
        return mShowRedPoint;
    }

    /** Loads the config (cached, then handed to the listener) and the prize state. */
    public void getConfigFromService() {
        PublicInterfaceDataManager.getExpansionConfig(new PublicInterfaceDataManager.Callback<BeanExpansionConfig>() {
            @Override
            public void success(BeanExpansionConfig config) {
                if (config != null && config.getData() != null) {
                    ExpansionDataCache.saveAllConfig(config);
                    for (BeanExpansionConfig.DataBean bean : config.getData()) {
                        ExpansionDataCache.saveConfig(bean.getClassicId(), bean);
                    }
                }
                if (mListener != null) {
                    mListener.onConfig(config);
                }
            }

            @Override
            public void failed(ErrorMessage errorMessage) {
                if (mListener != null) {
                    mListener.onConfig(null);
                }
            }
        });
        if (MetaUserUtil.isLogin()) {
            InterfaceDataManager.getCareerHonorHasReword(new InterfaceDataManager.Callback<CareerApiDataBean<Boolean>>() {
                @Override
                public void success(CareerApiDataBean<Boolean> data) {
                    mShowRedPoint = Boolean.TRUE.equals(data.getData());
                }

                @Override
                public void failed(ErrorMessage errorMessage) {
                }
            });
        }
    }
}
