package com.meta.xyx.viewimpl;

import android.app.Activity;
import android.content.Context;

import com.meta.xyx.bean.model.MetaAppInfo;

import java.util.List;

/**
 * The home screens (views) and the presenters that load their games and start them. A screen only
 * overrides the callbacks of the lists it shows; a presenter only what its screen asks of it.
 */
public interface HomeContract {

    interface HomeView {
        void setPresenter(HomePresenter presenter);

        Activity getActivity();

        default Context getContext() {
            return getActivity();
        }

        default void showLoading() {
        }

        /** The first page of games arrived. */
        default void loadAppInfoFinish(List<MetaAppInfo> appInfoList) {
        }

        /** A further page of games arrived. */
        default void showMoreLAppInfo(List<MetaAppInfo> appInfoList) {
        }

        default void setIsEndRequest(boolean isEndRequest) {
        }

        default void showNoFoundMoreInfo() {
        }
    }

    interface HomePresenter {
        void launchAppWithInfo(MetaAppInfo info);

        void removeAppWithInfo(MetaAppInfo info);

        default void start() {
        }

        default void fetchData() {
        }

        default void setPageNumber(int pageNum) {
        }

        default void stopLaunchingApp() {
        }

        default void launchRecentAppWithInfo(MetaAppInfo info) {
        }

        default void stopLaunchingAnimation() {
        }
    }
}
