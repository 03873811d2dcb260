package com.meta.xyx.scratchers.lotto.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.BaseBean;
import com.meta.xyx.http.HttpApi;
import com.meta.xyx.scratchers.lotto.bean.LastLottoInfo;
import com.meta.xyx.scratchers.lotto.bean.QueryLottoInfo;
import com.meta.xyx.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The daily lotto: six red balls of 1-33 and one blue of 1-16 for gold; tickets of earlier draws pay
 * by the numbers they hit.
 */
public class LottoActivity extends BaseActivity {
    private TextView mInfo;
    private TextView mLast;
    private TextView mTickets;
    private EditText mRed;
    private EditText mBlue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lotto);
        mInfo = findViewById(R.id.tv_lotto_info);
        mLast = findViewById(R.id.tv_lotto_last);
        mTickets = findViewById(R.id.tv_lotto_tickets);
        mRed = findViewById(R.id.et_lotto_red);
        mBlue = findViewById(R.id.et_lotto_blue);
        findViewById(R.id.iv_lotto_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_lotto_random).setOnClickListener(v -> pickRandom());
        findViewById(R.id.tv_lotto_buy).setOnClickListener(v -> buy());
        findViewById(R.id.tv_lotto_award).setOnClickListener(v -> post(HttpApi.API().getObtainAward(new HashMap<>())));
        load();
    }

    @Override
    protected String setActName() {
        return "双色球";
    }

    private void load() {
        HttpRequest.create(HttpApi.API().getQueryLottoInfo(new HashMap<>())).call(new OnRequestCallback<QueryLottoInfo>() {
            @Override
            public void onSuccess(QueryLottoInfo info) {
                QueryLottoInfo.DataBean data = info.getData();
                if (data == null) {
                    return;
                }
                mInfo.setText(String.format("第%d期 每注%d金币 全中奖%d金币", data.getIssue(), data.getPrice(), data.getPrize()));
                mTickets.setText(data.getTickets() == null ? "" : TextUtils.join("\n", data.getTickets()));
            }

            @Override
            public void onFailed(HttpBaseException e) {
                ToastUtil.showToast(e.getErrorMsg());
            }
        });
        HttpRequest.create(HttpApi.API().getQueryLastLottoInfo(new HashMap<>())).call(new OnRequestCallback<LastLottoInfo>() {
            @Override
            public void onSuccess(LastLottoInfo info) {
                mLast.setText("上期开奖 " + info.getData());
            }

            @Override
            public void onFailed(HttpBaseException e) {
            }
        });
    }

    private void pickRandom() {
        List<Integer> balls = new ArrayList<>();
        for (int i = 1; i <= 33; i++) {
            balls.add(i);
        }
        Random random = new Random();
        Collections.shuffle(balls, random);
        List<Integer> red = new ArrayList<>(balls.subList(0, 6));
        Collections.sort(red);
        mRed.setText(TextUtils.join(",", red));
        mBlue.setText(String.valueOf(1 + random.nextInt(16)));
    }

    private void buy() {
        Map<String, String> map = new HashMap<>();
        map.put("red", mRed.getText().toString().trim());
        map.put("blue", mBlue.getText().toString().trim());
        post(HttpApi.API().getBuyLotto(map));
    }

    /** Sends a buy or award request, shows the server's message and reloads the tickets. */
    private void post(retrofit2.Call<BaseBean> call) {
        HttpRequest.create(call).call(new OnRequestCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                ToastUtil.showToast(bean.getReturn_code() == 200 ? "成功" : bean.getReturn_msg());
                load();
            }

            @Override
            public void onFailed(HttpBaseException e) {
                ToastUtil.showToast(e.getErrorMsg());
            }
        });
    }
}
