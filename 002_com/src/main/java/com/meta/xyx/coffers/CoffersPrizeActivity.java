package com.meta.xyx.coffers;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.BaseBean;
import com.meta.xyx.coffers.bean.CoffersPrizeStatus;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.http.HttpApi;
import com.meta.xyx.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The coffers' grand prize: whether the user won it, and for a winner the contact the prize is
 * sent to.
 */
public class CoffersPrizeActivity extends BaseActivity {
    private TextView mStatus;
    private View mForm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coffers_prize);
        mStatus = findViewById(R.id.tv_coffers_prize_status);
        mForm = findViewById(R.id.ll_coffers_prize_form);
        findViewById(R.id.iv_coffers_prize_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_coffers_prize_submit).setOnClickListener(v -> submit());
        InterfaceDataManager.getCoffersPrizeStatus(new PublicInterfaceDataManager.Callback<CoffersPrizeStatus>() {
            @Override
            public void success(CoffersPrizeStatus status) {
                boolean won = status.getData() != null && status.getData().getStatus() == 1;
                mStatus.setText(won ? "恭喜获得保险箱大奖，请填写领奖信息" : "暂未获得大奖");
                mForm.setVisibility(won ? View.VISIBLE : View.GONE);
            }

            @Override
            public void failed(ErrorMessage errorMessage) {
                ToastUtil.showToast(errorMessage.getMsg());
            }
        });
    }

    @Override
    protected String setActName() {
        return "activity:保险箱奖品";
    }

    private void submit() {
        Map<String, String> map = new HashMap<>();
        map.put("name", ((EditText) findViewById(R.id.et_coffers_prize_name)).getText().toString().trim());
        map.put("phone", ((EditText) findViewById(R.id.et_coffers_prize_phone)).getText().toString().trim());
        HttpRequest.create(HttpApi.API().postCoffersPrizeUserInfo(map)).call(new OnRequestCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                ToastUtil.showToast(bean.getReturn_code() == 200 ? "提交成功" : bean.getReturn_msg());
            }

            @Override
            public void onFailed(HttpBaseException e) {
                ToastUtil.showToast(e.getErrorMsg());
            }
        });
    }
}
