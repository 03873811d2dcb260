/*
 * Fills CampaignBeginViewActivity's annotated fields with views from its layout and wires the
 * clickable ones to onViewClicked. The one-argument constructor uses the activity window's decor
 * view as the search root. The two-argument constructor looks up each required view, casts it to
 * the field's type, stores it in the activity and keeps every clickable view in a private field so
 * its listener can be removed later. unbind reverses all of this and can succeed only once.
 */
package com.meta.xyx.campaign.view.viewimpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meta.xyx.R;
import com.meta.xyx.utils.view.CountDownTextView;
import com.orzangleli.xdanmuku.DanmuContainerView;

public class CampaignBeginViewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; unbind sets this to null, which marks the binding as cleared.
   */
  private CampaignBeginViewActivity target;

  /**
   * Each private View field keeps one clickable view so unbind can detach its listener:
   * view2131755762 is the raiders text, view2131755756 the danmu container, view2131755754 the
   * remind button, view2131755755 the gain-money button, view2131755757 the list text and
   * view2131755758 the back layout.
   */
  private View view2131755762;

  private View view2131755756;

  private View view2131755754;

  private View view2131755755;

  private View view2131755757;

  private View view2131755758;

  /**
   * Searching from the decor view covers every id in the whole activity window.
   */
  @UiThread
  public CampaignBeginViewActivity_ViewBinding(CampaignBeginViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType and findRequiredView throw if an id is missing from source, naming the
   * field or method in the message. A view that is both a field and a click target is found once,
   * cast with castView, and then given its listener.
   */
  @UiThread
  public CampaignBeginViewActivity_ViewBinding(final CampaignBeginViewActivity target,
      View source) {
    this.target = target;

    // Reused for each view that also gets a click listener.
    View view;
    target.mIvCampaignBack = Utils.findRequiredViewAsType(source, R.id.iv_campaign_back, "field 'mIvCampaignBack'", ImageView.class);
    target.mIvCampaignNumberIcon = Utils.findRequiredViewAsType(source, R.id.iv_campaign_number_icon, "field 'mIvCampaignNumberIcon'", ImageView.class);
    target.mTvCampaignNumber = Utils.findRequiredViewAsType(source, R.id.tv_campaign_number, "field 'mTvCampaignNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_campaign_raiders, "field 'mTvCampaignRaiders' and method 'onViewClicked'");
    target.mTvCampaignRaiders = Utils.castView(view, R.id.tv_campaign_raiders, "field 'mTvCampaignRaiders'", TextView.class);
    view2131755762 = view;
    // ButterKnife's debouncing listener drops clicks arriving in quick succession before
    // forwarding to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCampaignTimeLength = Utils.findRequiredViewAsType(source, R.id.tv_campaign_time_length, "field 'mTvCampaignTimeLength'", CountDownTextView.class);
    target.mTvGoldCoinNumber = Utils.findRequiredViewAsType(source, R.id.tv_gold_coin_number, "field 'mTvGoldCoinNumber'", TextView.class);
    target.mTvRedPacketNumber = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_number, "field 'mTvRedPacketNumber'", TextView.class);
    target.mTvCashNumber = Utils.findRequiredViewAsType(source, R.id.tv_cash_number, "field 'mTvCashNumber'", TextView.class);
    target.mRlvCampaignGamesRecycleview = Utils.findRequiredViewAsType(source, R.id.rlv_campaign_games_recycleview, "field 'mRlvCampaignGamesRecycleview'", RecyclerView.class);
    target.mTvCampaignDescribe = Utils.findRequiredViewAsType(source, R.id.tv_campaign_describe, "field 'mTvCampaignDescribe'", TextView.class);
    target.mLlCampaignStart = Utils.findRequiredViewAsType(source, R.id.ll_campaign_start, "field 'mLlCampaignStart'", LinearLayout.class);
    target.mLlCampaignEnd = Utils.findRequiredViewAsType(source, R.id.ll_campaign_end, "field 'mLlCampaignEnd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dcv_campaign_danmu, "field 'mDcvCampaignDanmu' and method 'onViewClicked'");
    target.mDcvCampaignDanmu = Utils.castView(view, R.id.dcv_campaign_danmu, "field 'mDcvCampaignDanmu'", DanmuContainerView.class);
    view2131755756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCampaignMoney = Utils.findRequiredViewAsType(source, R.id.tv_campaign_money, "field 'mTvCampaignMoney'", TextView.class);
    target.mTvCampaignData = Utils.findRequiredViewAsType(source, R.id.tv_campaign_data, "field 'mTvCampaignData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_campaign_remind, "field 'mBtnCampaignRemind' and method 'onViewClicked'");
    target.mBtnCampaignRemind = Utils.castView(view, R.id.btn_campaign_remind, "field 'mBtnCampaignRemind'", Button.class);
    view2131755754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_campaign_gain_money, "field 'mBtnCampaignGainMoney' and method 'onViewClicked'");
    target.mBtnCampaignGainMoney = Utils.castView(view, R.id.btn_campaign_gain_money, "field 'mBtnCampaignGainMoney'", Button.class);
    view2131755755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_campaign_list, "field 'mTvCampaignList' and method 'onViewClicked'");
    target.mTvCampaignList = Utils.castView(view, R.id.tv_campaign_list, "field 'mTvCampaignList'", TextView.class);
    view2131755757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCampaignTitleDate = Utils.findRequiredViewAsType(source, R.id.tv_campaign_title_date, "field 'mTvCampaignTitleDate'", TextView.class);
    // ll_campaign_back has no field in the activity, so it only gets a listener and is kept here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.ll_campaign_back, "method 'onViewClicked'");
    view2131755758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * target is cleared first so a second call throws IllegalStateException. Then every bound field
   * in the activity is set to null and each listener is detached.
   */
  @Override
  @CallSuper
  public void unbind() {
    CampaignBeginViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCampaignBack = null;
    target.mIvCampaignNumberIcon = null;
    target.mTvCampaignNumber = null;
    target.mTvCampaignRaiders = null;
    target.mTvCampaignTimeLength = null;
    target.mTvGoldCoinNumber = null;
    target.mTvRedPacketNumber = null;
    target.mTvCashNumber = null;
    target.mRlvCampaignGamesRecycleview = null;
    target.mTvCampaignDescribe = null;
    target.mLlCampaignStart = null;
    target.mLlCampaignEnd = null;
    target.mDcvCampaignDanmu = null;
    target.mTvCampaignMoney = null;
    target.mTvCampaignData = null;
    target.mBtnCampaignRemind = null;
    target.mBtnCampaignGainMoney = null;
    target.mTvCampaignList = null;
    target.mTvCampaignTitleDate = null;

    // Listeners come off the same six views that received them in the constructor.
    view2131755762.setOnClickListener(null);
    view2131755762 = null;
    view2131755756.setOnClickListener(null);
    view2131755756 = null;
    view2131755754.setOnClickListener(null);
    view2131755754 = null;
    view2131755755.setOnClickListener(null);
    view2131755755 = null;
    view2131755757.setOnClickListener(null);
    view2131755757 = null;
    view2131755758.setOnClickListener(null);
    view2131755758 = null;
  }
}
