package com.meta.xyx.scratchers;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.BaseBean;
import com.meta.xyx.bean.lucky.LuckyResult;
import com.meta.xyx.bean.lucky.LuckyResultData;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.http.HttpApi;
import com.meta.xyx.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * One scratch card: scratching asks the server what the card holds, and a winning card's prize is
 * taken with a second request. With "guide" set it is the newcomer's card, which always wins.
 */
public class ScratcherGameActivity extends BaseActivity {
    private boolean mGuide;
    private int mCardId;
    private TextView mCover;
    private TextView mResult;
    private TextView mObtain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratcher_game);
        mGuide = getIntent().getBooleanExtra("guide", false);
        mCardId = getIntent().getIntExtra("cardId", 0);
        int cash = getIntent().getIntExtra("cashValue", 0);
        int coin = getIntent().getIntExtra("coinValue", 0);
        ((TextView) findViewById(R.id.tv_scratch_value)).setText(mGuide ? "新人刮刮卡" : cash > 0 ? "最高" + cash / 100f + "元" : "最高" + coin + "金币");
        mCover = findViewById(R.id.tv_scratch_cover);
        mResult = findViewById(R.id.tv_scratch_result);
        mObtain = findViewById(R.id.tv_scratch_obtain);
        findViewById(R.id.iv_scratch_back).setOnClickListener(v -> finish());
        mCover.setOnClickListener(v -> scratch());
        mObtain.setOnClickListener(v -> obtain());
    }

    @Override
    protected String setActName() {
        return "刮刮卡";
    }

    private void scratch() {
        mCover.setEnabled(false);
        HttpRequest.create(mGuide ? HttpApi.API().getGuideScratcherResult() : HttpApi.API().getScratcherResult(String.valueOf(mCardId))).call(new OnRequestCallback<LuckyResult>() {
            @Override
            public void onSuccess(LuckyResult result) {
                if (result.getReturn_code() != 200 || result.getData() == null) {
                    mCover.setEnabled(true);
                    ToastUtil.showToast(result.getReturn_msg());
                    return;
                }
                LuckyResultData data = result.getData();
                SharedPrefUtil.saveLong(ScratcherGameActivity.this, "ScratcherCard" + mCardId, System.currentTimeMillis());
                mCover.setVisibility(View.GONE);
                mResult.setText(!data.isBingo() ? "谢谢参与" : TextUtils.equals("CASH", data.getPrizeType()) ? "恭喜获得" + data.getPrize() / 100f + "元" : "恭喜获得" + data.getPrize() + "金币");
                mObtain.setVisibility(data.isBingo() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(HttpBaseException e) {
                mCover.setEnabled(true);
                ToastUtil.showToast(e.getErrorMsg());
            }
        });
    }

    private void obtain() {
        Map<String, String> map = new HashMap<>();
        map.put("cardId", String.valueOf(mCardId));
        HttpRequest.create(mGuide ? HttpApi.API().scratchGuideLuck(map) : HttpApi.API().scratchLuck(map)).call(new OnRequestCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                ToastUtil.showToast(bean.getReturn_code() == 200 ? "领取成功" : bean.getReturn_msg());
                if (bean.getReturn_code() == 200) {
                    mObtain.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(HttpBaseException e) {
                ToastUtil.showToast(e.getErrorMsg());
            }
        });
    }
}
