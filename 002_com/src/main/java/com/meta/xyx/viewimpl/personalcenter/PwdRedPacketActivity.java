package com.meta.xyx.viewimpl.personalcenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.meta.net.http.exception.HttpBaseException;
import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.PasswordRedpacketBean;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.http.HttpApi;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/** The password red packet: the signed-in user enters the password a campaign gave and the packet pays once. */
public class PwdRedPacketActivity extends BaseActivity {
    private EditText etPassword;
    private TextView tvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_red_packet);
        etPassword = findViewById(R.id.et_pwd_red_packet);
        tvResult = findViewById(R.id.tv_pwd_red_packet_result);
        findViewById(R.id.iv_pwd_red_packet_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_pwd_red_packet_get).setOnClickListener(v -> rob());
    }

    private void rob() {
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(this, "请输入口令");
            return;
        }
        MetaUserInfo user = MetaUserUtil.getCurrentUser();
        if (!MetaUserUtil.isLogin() || user == null) {
            ToastUtil.show(this, "请先登录");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("kouling", password);
        params.put("uuid", user.getUuId());
        params.put("sessionId", user.getSessionId());
        HttpRequest.create(HttpApi.API().robPasswordRedpacket(params)).bind(this).call(new OnRequestCallback<PasswordRedpacketBean>() {
            @Override
            public void onSuccess(PasswordRedpacketBean bean) {
                if (bean == null || bean.getReturn_code() != 200 || bean.getData() == null) {
                    tvResult.setText(bean == null ? "领取失败" : bean.getReturn_msg());
                    return;
                }
                tvResult.setText("领取成功：" + bean.getData().getAmount());
            }

            @Override
            public void onFailed(HttpBaseException e) {
                tvResult.setText("领取失败");
            }
        });
    }

    @Override
    protected String setActName() {
        return "口令红包";
    }
}
