package com.meta.xyx.coffers;

import android.os.Bundle;
import android.widget.TextView;

import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.Constants;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.coffers.bean.ParticipationDataEntity;
import com.meta.xyx.http.MetaHttpAPI;
import com.meta.xyx.scratchers.prize.PrizeListActivity;
import com.meta.xyx.utils.ToastUtil;

/**
 * The coffers' winners: the participants who took the most from the pool.
 */
public class PastWinnersActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_past_winners);
        findViewById(R.id.iv_past_winners_back).setOnClickListener(v -> finish());
        TextView list = findViewById(R.id.tv_past_winners);
        HttpRequest.create(MetaHttpAPI.F_API().requestParticipationData(Constants.BASE_NEW_URL_INDEX + "apiserv/splitVault/getRankingList"))
                .call(new OnRequestCallback<ParticipationDataEntity>() {
                    @Override
                    public void onSuccess(ParticipationDataEntity entity) {
                        StringBuilder text = new StringBuilder();
                        if (entity.getData() != null) {
                            for (ParticipationDataEntity.DataBean bean : entity.getData()) {
                                text.append(PrizeListActivity.row(bean.getRank(), bean.getNickName(), bean.getAmount())).append('\n');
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
        return "activity:保险箱中奖名单";
    }
}
