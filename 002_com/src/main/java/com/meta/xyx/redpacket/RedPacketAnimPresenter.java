/*
 * Runs a red-packet popup: the constructor binds the views, setType sets the texts and what the
 * open button does, and fetchAmountAndSetVisible asks InterfaceDataManager for an amount whose
 * callback shows or hides the popup. A click on the open button starts the login screen for Login,
 * ShareActivity for Share, or for PlayTime a staged open-and-slide-away animation that ends by
 * hiding the root view. redPacketState records the phase with the STATE_ constants; setVisible and
 * startAnimation move it, and setState lets callers overwrite it. Binding in the constructor must
 * happen before any method that touches a view, and setType must come before a click, because
 * didClickOpenButton switches on mType.
 */
package com.meta.xyx.redpacket;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.bean.redpacket.RedPacketAmountBean;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.provider.router.LoginRouter;
import com.meta.xyx.utils.SharedPrefUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.viewimpl.other.ShareActivity;

public class RedPacketAnimPresenter {
	public interface OnAnimationListener {
		void onAnimationStart();
		void onAnimationEnd();
	}

	public interface OnRedPacketStatusChanged {
		boolean onChange();
	}

	/**
	 * Selects the texts in setType and the action in didClickOpenButton.
	 */
	public enum Type {
		Login,
		Share,
		PlayTime
	}

	/**
	 * Within this class only WAITING (initial), ANIMATION, PREPARED and CLOSED are ever assigned;
	 * any other value arrives only through setState.
	 */
	public static final int STATE_TREASURE_WAITING = 0;
	public static final int STATE_TREASURE_ANIMATION = 1;
	public static final int STATE_TREASURE_LOADING = 2;
	public static final int STATE_TREASURE_DONE = 3;
	public static final int STATE_TREASURE_CLOSED = 4;
	public static final int STATE_TREASURE_PREPARED = 5;

	/**
	 * The binding class assigns these fields directly, so they cannot be private; unbind sets them
	 * all back to null.
	 */
	@BindView(R.id.redpacket_root)
	View rootView;
	@BindView(R.id.open_redpackage_button)
	Button openButton;
	@BindView(R.id.package_open)
	ImageView imagePackageOpen;
	@BindView(R.id.package_not_open)
	ImageView imagePackageNotOpen;
	@BindView(R.id.package_main)
	ImageView packageMain;
	@BindView(R.id.red_packet_title)
	TextView titleTextView;
	@BindView(R.id.red_packet_subtitle)
	TextView subtitleTextView;
	@BindView(R.id.red_packet_amount)
	TextView amountTextView;
	@BindView(R.id.rl_double_redpacket)
	RelativeLayout redPacketRoot;
	@BindView(R.id.red_packet_close)
	ImageButton closeButton;

	private Activity mActivity;
	private OnAnimationListener animationListener;
	private OnRedPacketStatusChanged statusChangeListener;

	private Type mType;
	private int redPacketState = STATE_TREASURE_WAITING;

	private boolean redpacketVisible = false;
	private boolean isWebPageLoaded = false;

	private Handler handler = new Handler();

	private float ScreenHeight;
	private float ScreenWidth;

	public static final int DELAY_OPEN = 1000;
	public static final int DELAY_CHECK = 2000;
	public static final int DELAY_OUT = 500;

	/**
	 * Cash is in hundredths of the currency unit (see setRedPacketAmount); the login click
	 * forwards it as the "redPacketCashValue" extra.
	 */
	private int mRedPacketCashValue = 0;
	private int mRedPacketCoinValue = 0;
	private int mPlayTime = 0;

	/**
	 * The popup is shown only when at least one amount is positive; with both at zero it is hidden
	 * and marked CLOSED. On failure only a toast appears and the popup is left as it was.
	 */
	InterfaceDataManager.Callback<RedPacketAmountBean> callback = new InterfaceDataManager.Callback<RedPacketAmountBean>() {
		@Override
		public void success(RedPacketAmountBean object) {
			if (object.getCash() > 0 || object.getCoins() > 0) {
				mRedPacketCashValue = object.getCash();
				mRedPacketCoinValue = object.getCoins();
				setVisible(true);
			} else {
				setVisible(false);
			}
		}

		@Override
		public void failed(ErrorMessage message) {
			ToastUtil.showToast(message.getMsg());
		}
	};


	/**
	 * A null or empty array binds to the activity; otherwise only the first view passed is used. Screen
	 * size is read once here and later serves as the off-screen target of the exit slide.
	 */
	public RedPacketAnimPresenter(Activity activity, View... view) {
		mActivity = activity;
		if (view == null || view.length == 0) {
			ButterKnife.bind(this, mActivity);
		} else {
			ButterKnife.bind(this, view[0]);
		}
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		ScreenHeight = dm.heightPixels;
		ScreenWidth = dm.widthPixels;
	}


	public int state() {
		return redPacketState;
	}

	public void setState(int state) {
		redPacketState = state;
	}

	public void setStatusChangeListener(OnRedPacketStatusChanged listener) {
		statusChangeListener = listener;
	}

	public void setAnimationListener(OnAnimationListener listener) {
		animationListener = listener;
	}

	/**
	 * Float division keeps the fraction, so 1234 shows as "¥ 12.34" and 5 as "¥ 0.05".
	 */
	public void setRedPacketAmount(int cash) {
		mRedPacketCashValue = cash;
		amountTextView.setText(String.format("¥ %.2f", cash / 100f));
	}

	/**
	 * A null type throws NullPointerException at the switch. PlayTime leaves the subtitle
	 * untouched, because fetchAmountAndSetVisible writes it.
	 */
	public void setType(Type type) {
		mType = type;
		switch (mType) {
			case Login: {
				openButton.setText("领取");
				titleTextView.setText("登录立即获得");
				subtitleTextView.setText("今日累计节省流量14.8MB");
				break;
			}
			case Share: {
				openButton.setText("领取");
				titleTextView.setText("分享立即获得");
				subtitleTextView.setText("今日累计清理内存235MB");
				break;
			}
			case PlayTime: {
				openButton.setText("领取");
				titleTextView.setText("游戏红包，多玩多得！");
				break;
			}
		}
	}

	public void setActionText(String text) {
		openButton.setText(text);
	}

	public void fetchAmountAndSetVisible(int playtime) {
		mPlayTime = playtime;
		// From 60 seconds on the text shows minutes plus two-digit seconds, so 125 becomes 2 minutes
		// 05 seconds.
		String subTitle = mPlayTime >= 60
				? String.format("您刚刚玩了: %d分钟%02d秒", (mPlayTime / 60), (mPlayTime % 60))
				: String.format("您刚刚玩了: %d秒", (mPlayTime % 60));
		subtitleTextView.setText(subTitle);
		// The amount arrives asynchronously through callback, which decides whether the popup
		// appears.
		InterfaceDataManager.getRedPacketAmount(playtime, callback);
	}

	/**
	 * Showing sets the state to PREPARED at once and grows the content from 10% to full size over
	 * 200 ms. Hiding sets the state to CLOSED before a 200 ms fade, and the view is removed only
	 * when the fade ends.
	 */
	public void setVisible(boolean visible) {
		redpacketVisible = visible;
		if (redpacketVisible) {
			redPacketRoot.setScaleX(0.1f);
			redPacketRoot.setScaleY(0.1f);
			redPacketRoot.animate().scaleX(1.0f).scaleY(1.0f)
					.setDuration(200).setInterpolator(new AccelerateInterpolator());
			// A previous hide leaves alpha at 0, so without this reset the view would be visible
			// but transparent.
			rootView.setAlpha(1.0f);
			rootView.setVisibility(View.VISIBLE);
			redPacketState = STATE_TREASURE_PREPARED;
		} else {
			redPacketState = STATE_TREASURE_CLOSED;
			rootView.animate().alpha(0.0f).setDuration(200).setInterpolator(new AccelerateInterpolator())
					.setListener(new Animator.AnimatorListener() {
						@Override
						public void onAnimationStart(Animator animation) {

						}

						@Override
						public void onAnimationEnd(Animator animation) {
							rootView.setVisibility(View.GONE);
						}

						@Override
						public void onAnimationCancel(Animator animation) {

						}

						@Override
						public void onAnimationRepeat(Animator animation) {

						}
					}).start();
		}
	}

	/**
	 * The popup stays up after a Login or Share click; only the PlayTime path closes it, once the
	 * animation has finished.
	 */
	@OnClick(R.id.open_redpackage_button)
	public void didClickOpenButton() {
		switch (mType) {
			case Login: {
				Intent intent = LoginRouter.getLoginIntent(mActivity);
				// Starting from the application context rather than an activity requires
				// FLAG_ACTIVITY_NEW_TASK.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("redPacketCashValue", mRedPacketCashValue);
				MyApp.mContext.startActivity(intent);
				mActivity.overridePendingTransition(R.anim.trans_next_in, R.anim.trans_next_out);

				break;
			}
			case Share: {
				showShare();
				break;
			}
			case PlayTime: {
				openRedPacket(Type.PlayTime);
				break;
			}
		}
	}

	@OnClick(R.id.red_packet_close)
	public void didClickCloseButton() {
		onClose();
	}

	public void showShare() {
		Intent intent = new Intent();
		intent.setClass(mActivity, ShareActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("action", "red_packet");
		mActivity.startActivity(intent);
		mActivity.overridePendingTransition(R.anim.alpha_next_in, R.anim.alpha_next_out);

	}

	/**
	 * Every type runs the same animation; Login and Share also persist a flag in shared
	 * preferences, while PlayTime persists nothing.
	 */
	public void openRedPacket(Type type) {
		switch (type) {
			case Login: {
				startAnimation();
				SharedPrefUtil.saveBoolean(MyApp.mContext, "did_open_login_red_packet", true);

				break;
			}
			case Share: {
				startAnimation();
				SharedPrefUtil.saveBoolean(MyApp.mContext, "did_open_share_red_packet", true);
				break;
			}
			case PlayTime: {
				startAnimation();
				break;
			}
		}
	}


	/**
	 * The phases play one after another: the closed flap folds back while the texts and close
	 * button fade (300 ms), the open flap snaps to -90° and swings back to 0 (300 ms), then every
	 * piece slides below the screen (500 ms). After a further 200 ms the root view is hidden,
	 * about 1.3 s in total.
	 */
	public void startAnimation() {
		redPacketState = STATE_TREASURE_ANIMATION;

		//合包
		imagePackageNotOpen.setPivotY(0f);
		// Pivoting on the top edge makes the closed flap fold away from its upper edge; the large
		// camera distance flattens the perspective distortion of rotationX.
		imagePackageNotOpen.setCameraDistance(10000);

		// getHeight is 0 until layout has run, so the flap must already be laid out, or it pivots
		// on its top edge instead of its bottom.
		float originalY = imagePackageOpen.getHeight();
		imagePackageOpen.setPivotY(originalY);
		imagePackageOpen.setCameraDistance(10000);

		ObjectAnimator onAlphaAnim = ObjectAnimator.ofFloat(imagePackageNotOpen, "alpha", 1.0f, 0.0f);
		onAlphaAnim.setDuration(0);

		ObjectAnimator onRotationAnim = ObjectAnimator.ofFloat(imagePackageNotOpen, "rotationX", 0.0f, 70);
		onRotationAnim.setInterpolator(new AccelerateInterpolator());
		onRotationAnim.setDuration(300);

		// With a single value, ofFloat animates from the view's current alpha down to 0.
		ObjectAnimator titleAlpha = ObjectAnimator.ofFloat(titleTextView, "alpha", 0.0f);
		titleAlpha.setDuration(100);
		ObjectAnimator amountAlpha = ObjectAnimator.ofFloat(amountTextView, "alpha", 0.0f);
		amountAlpha.setDuration(100);
		ObjectAnimator subTitleAlpha = ObjectAnimator.ofFloat(subtitleTextView, "alpha", 0.0f);
		subTitleAlpha.setDuration(100);
		ObjectAnimator closeAlpha = ObjectAnimator.ofFloat(closeButton, "alpha", 0.0f);
		closeAlpha.setDuration(100);
		AnimatorSet packageFadeOutAnim = new AnimatorSet();
		// Together these take as long as the longest child, 300 ms.
		packageFadeOutAnim.playTogether(onRotationAnim, titleAlpha, subTitleAlpha, amountAlpha, closeAlpha);

		// Zero-duration steps inside the sequential set act as instant property changes between
		// the timed stages.
		ObjectAnimator openRotationAnim = ObjectAnimator.ofFloat(imagePackageOpen, "rotationX", 0.0f, -90);
		openRotationAnim.setDuration(0);

		ObjectAnimator openAlphaAnim = ObjectAnimator.ofFloat(imagePackageOpen, "alpha", 0.0f, 1.0f);
		openAlphaAnim.setDuration(0);

		ObjectAnimator openRotationAnimBack = ObjectAnimator.ofFloat(imagePackageOpen, "rotationX", -90, 0.0f);
		openRotationAnimBack.setInterpolator(new DecelerateInterpolator());
		openRotationAnimBack.setDuration(300);

		// "Y" is the absolute top position in the parent, so a target at or beyond ScreenHeight
		// puts the top edge below the bottom of the screen; with a height of 1920 px, packageMain
		// ends at 2170.
		ObjectAnimator notOpenTransYAnim = ObjectAnimator.ofFloat(imagePackageNotOpen, "Y", ScreenHeight + 270);
		ObjectAnimator OpenTransYAnim = ObjectAnimator.ofFloat(imagePackageOpen, "Y", ScreenHeight);
		ObjectAnimator mainTransYAnim = ObjectAnimator.ofFloat(packageMain, "Y", ScreenHeight + 250);
		ObjectAnimator openButtonTransYAnim = ObjectAnimator.ofFloat(openButton, "Y", ScreenHeight);

		ObjectAnimator notOpenAlphaAnim = ObjectAnimator.ofFloat(imagePackageNotOpen, "alpha", 0.0f, 0.0f);
		notOpenAlphaAnim.setDuration(100);
		ObjectAnimator OpenAlphaAnim = ObjectAnimator.ofFloat(imagePackageOpen, "alpha", 1.0f, 0.0f);
		OpenAlphaAnim.setDuration(100);
		ObjectAnimator mainAlphaAnim = ObjectAnimator.ofFloat(packageMain, "alpha", 1.0f, 0.0f);
		mainAlphaAnim.setDuration(100);
		ObjectAnimator openBtnAlphaAnim = ObjectAnimator.ofFloat(openButton, "alpha", 1.0f, 0.0f);
		openBtnAlphaAnim.setDuration(100);

		// 使用AnimatorSet将需要同时执行的动画组合起来
		AnimatorSet transAnnimatorSet = new AnimatorSet();
		// An AnimatorSet duration and interpolator override those of its children, so the 100 ms
		// alpha fades here actually run for 500 ms.
		transAnnimatorSet.setDuration(500);
		transAnnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator()); // 加速减速差值器
		transAnnimatorSet.playTogether(
				notOpenTransYAnim, OpenTransYAnim, mainTransYAnim, openButtonTransYAnim, // 平移动画
				notOpenAlphaAnim, OpenAlphaAnim, mainAlphaAnim, openBtnAlphaAnim // 隐藏动画
		);

		AnimatorSet outAnnimatorSet = new AnimatorSet();
		outAnnimatorSet.playTogether(transAnnimatorSet);

		AnimatorSet aniSet = new AnimatorSet();
		// The order here is the visual order; moving a zero-duration step changes which frame the
		// property jumps on.
		aniSet.playSequentially(packageFadeOutAnim, onAlphaAnim, openRotationAnim, openAlphaAnim, openRotationAnimBack,
				outAnnimatorSet);
		aniSet.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {

				// The state stays at STATE_TREASURE_ANIMATION; hiding is deferred 200 ms on the
				// Handler created with the presenter.
				handler.postDelayed(()-> {
					showRedPacketResult();
					onClose();
				}, 200);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});
		aniSet.start();
	}

	/**
	 * Hides at once, with no fade and no change to redPacketState, unlike setVisible(false).
	 */
	protected void onClose() {
		rootView.setVisibility(View.GONE);
	}

	private void showRedPacketResult() {

	}

}
