/*
 * Loads bonus ranking list data chosen by a type string.
 */
package com.meta.xyx.campaign.presenter;

/**
 * Describe:排行榜页面控制层接口
 */
public interface CampaignBonusListPresenter {
   void getBounsListDataByType(String type);

}
