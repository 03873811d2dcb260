package com.meta.xyx.wallet;

import com.meta.xyx.bean.DispatcherGameListInfo;

/**
 * What {@link MyIncomeViewManager} loads for the my-income page; text values are ready to show.
 */
public interface MyIncomeDataCallback {
    void getWalletGold(String gold);

    void getWalletMoney(String money);

    void shareWalletMaxCash(String cash);

    void getPartnerCurrency(String currency);

    /** Gold that buys one yuan. */
    void getWalletGoldExChangeRate(long rate);

    void shareWalletGold(String gold);

    void hasScratchGrandPrize(int status);

    void hasCoffersPrize(int status);

    void getGameList(DispatcherGameListInfo gameListInfo);
}
