package com.meta.xyx.coffers;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.coffers.callback.ExchangeCallBack;
import com.meta.xyx.coffers.view.DINAlternateTextView;
import com.meta.xyx.utils.MetaUserUtil;

/**
 * Exchange cards of the coffers' round for gold or for keys; gold is earned by playing, keys by
 * inviting friends.
 */
public class ExchangeCardActivity extends BaseActivity implements ExchangeCallBack {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_my_coin)
    DINAlternateTextView tvMyCoin;
    @BindView(R.id.tv_my_key)
    DINAlternateTextView tvMyKey;
    @BindView(R.id.tv_current_price)
    DINAlternateTextView tvCurrentPrice;
    @BindView(R.id.tv_get_coin)
    TextView tvGetCoin;
    @BindView(R.id.tv_get_key)
    TextView tvGetKey;
    @BindView(R.id.tv_invite_title)
    TextView tvInviteTitle;
    @BindView(R.id.et_count_by_coin)
    EditText etCountByCoin;
    @BindView(R.id.et_count_by_key)
    EditText etCountByKey;
    @BindView(R.id.tv_exchange_by_coin)
    TextView tvExchangeByCoin;
    @BindView(R.id.tv_exchange_by_key)
    TextView tvExchangeByKey;
    @BindView(R.id.ll_coin_buy_card_1)
    LinearLayout ll_coin_buy_card_1;
    @BindView(R.id.ll_coin_buy_card_3)
    LinearLayout ll_coin_buy_card_3;
    @BindView(R.id.ll_coin_buy_card_5)
    LinearLayout ll_coin_buy_card_5;
    @BindView(R.id.ll_key_buy_card_1)
    LinearLayout ll_key_buy_card_1;
    @BindView(R.id.ll_key_buy_card_3)
    LinearLayout ll_key_buy_card_3;
    @BindView(R.id.ll_key_buy_card_5)
    LinearLayout ll_key_buy_card_5;
    @BindView(R.id.rl_coffers_guide)
    RelativeLayout rl_coffers_guide;
    @BindView(R.id.ll_guide_1)
    LinearLayout ll_guide_1;
    @BindView(R.id.ll_guide_2)
    LinearLayout ll_guide_2;
    @BindView(R.id.scroll)
    ScrollView scrollView;
    private Unbinder unbinder;
    private ExchangeCardManager mManager;
    private long mRound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_card);
        unbinder = ButterKnife.bind(this);
        tvTitle.setText("兑换卡片");
        ivBack.setOnClickListener(v -> finish());
        mRound = getIntent().getLongExtra("key_extra_exchange_what_round", 0);
        mManager = new ExchangeCardManager(this, this);
        MetaUserInfo user = MetaUserUtil.getCurrentUser();
        tvMyCoin.setText(user == null ? "0" : user.getUserGold());
        mManager.getExchangeInfo();
    }

    @Override
    protected String setActName() {
        return "activity:保险箱兑换";
    }

    private long count(EditText editText) {
        String text = editText.getText().toString().trim();
        return TextUtils.isEmpty(text) ? 0 : Long.parseLong(text);
    }

    @OnClick({R.id.tv_get_coin, R.id.tv_exchange_by_coin, R.id.tv_get_key, R.id.tv_exchange_by_key, R.id.ll_coin_buy_card_1,
            R.id.ll_coin_buy_card_3, R.id.ll_coin_buy_card_5, R.id.ll_key_buy_card_1, R.id.ll_key_buy_card_3, R.id.ll_key_buy_card_5,
            R.id.tv_guide_1, R.id.iv_guide_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_coin:
                mManager.goToYouji();
                break;
            case R.id.tv_get_key:
                mManager.share(1);
                break;
            case R.id.tv_exchange_by_coin:
                mManager.exchangeByCoin(count(etCountByCoin), mRound, count(etCountByCoin));
                break;
            case R.id.tv_exchange_by_key:
                mManager.exchangeByKey(count(etCountByKey), mRound);
                break;
            case R.id.ll_coin_buy_card_1:
                etCountByCoin.setText("1");
                break;
            case R.id.ll_coin_buy_card_3:
                etCountByCoin.setText("3");
                break;
            case R.id.ll_coin_buy_card_5:
                etCountByCoin.setText("5");
                break;
            case R.id.ll_key_buy_card_1:
                etCountByKey.setText("1");
                break;
            case R.id.ll_key_buy_card_3:
                etCountByKey.setText("3");
                break;
            case R.id.ll_key_buy_card_5:
                etCountByKey.setText("5");
                break;
            case R.id.tv_guide_1:
                ll_guide_1.setVisibility(View.GONE);
                ll_guide_2.setVisibility(View.VISIBLE);
                break;
            default:
                rl_coffers_guide.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
