package com.meta.xyx.scratchers.prize;

import android.os.Bundle;
import android.widget.TextView;

import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.lucky.PrizeResponse;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.http.HttpApi;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.ToastUtil;

/**
 * The scratch cards' grand-prize list: the players who won the most, biggest first.
 */
public class PrizeListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prize_list);
        findViewById(R.id.iv_prize_list_back).setOnClickListener(v -> finish());
        TextView list = findViewById(R.id.tv_prize_list);
        MetaUserInfo user = MetaUserUtil.getCurrentUser();
        HttpRequest.create(HttpApi.API().getLargePrizeList(user == null ? null : user.getUuId(), 1)).call(new OnRequestCallback<PrizeResponse>() {
            @Override
            public void onSuccess(PrizeResponse response) {
                StringBuilder text = new StringBuilder();
                if (response.getData() != null) {
                    for (PrizeResponse.Winner winner : response.getData()) {
                        text.append(row(winner.getRank(), winner.getNickName(), winner.getCashAmount())).append('\n');
                    }
                }
                list.setText(text.toString().trim());
            }

            @Override
            public void onFailed(HttpBaseException e) {
                ToastUtil.showToast(e.getErrorMsg());
            }
        });
    }

    @Override
    protected String setActName() {
        return "刮刮卡大奖榜";
    }

    /** One winner's line: the rank, the name and the amount (given in fen) in yuan. */
    public static String row(int rank, String nickName, long amount) {
        return rank + ". " + nickName + "  " + amount / 100f + "元";
    }
}
