/*
 * Receives the outcomes of wallet withdrawal work. Each of four operations (loading account info,
 * loading withdrawal options, withdrawing and binding wx) reports through one success method and
 * one failure method that carries an ErrorMessage.
 */
package com.meta.xyx.wallet;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.wallet.bean.WithDrawAccount;
import com.meta.xyx.wallet.bean.WithdrawOptionBean;

import java.util.List;

public interface WithDrawDataCallback {
    void setWithDrawAccountInfo(MetaUserInfo metaUserInfo);

    void setWithDrawAccountError(ErrorMessage errorMessage);

    void setWithDrawListData(List<WithdrawOptionBean.DataBean> list);

    void setWithDrawListError(ErrorMessage errorMessage);

    void withdrawFailed(ErrorMessage errorMessage);

    void withdrawSuccess();

    void wxBindSuccess(WithDrawAccount withDrawAccount);

    void wxBindFailed(ErrorMessage errorMessage);


}
