package com.meta.xyx.coffers.callback;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.coffers.bean.CoffersHeaderEntity;
import com.meta.xyx.coffers.bean.ParticipationDataEntity;

import java.util.List;

/** The answers of the coffers home's two requests. */
public interface CoffersHomeCallBack {
    void onHeaderRefresh(CoffersHeaderEntity.DataBean data);

    void onHeaderError(ErrorMessage errorMessage);

    void onParticipationRefresh(List<ParticipationDataEntity.DataBean> data);

    void onParticipationError(ErrorMessage errorMessage);
}
