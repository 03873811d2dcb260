package com.meta.xyx.viewimpl.other.msgbox;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.R;
import com.meta.xyx.http.HttpApi;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * The inbox's notification tab: the user's mails. Tapping one marks it read, or takes the gold it
 * carries; the list is then read again and shows the new state.
 */
public class FragmentNotifyBox extends Fragment {
    private BaseQuickAdapter<MailBoxBean.MailBean, BaseViewHolder> adapter;
    private TextView tvEmpty;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg_box, container, false);
        tvEmpty = view.findViewById(R.id.tv_msg_box_empty);
        RecyclerView list = view.findViewById(R.id.rv_msg_box);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<MailBoxBean.MailBean, BaseViewHolder>(R.layout.item_msg_box, null) {
            @Override
            protected void convert(BaseViewHolder helper, MailBoxBean.MailBean mail) {
                helper.setText(R.id.tv_msg_box_title, mail.getTitle())
                        .setText(R.id.tv_msg_box_content, mail.getContent())
                        .setText(R.id.tv_msg_box_state, mail.getGold() > 0 && !mail.isDrawn() ? "领取" + mail.getGold() + "金币"
                                : mail.isRead() ? "已读" : "未读");
            }
        };
        adapter.setOnItemClickListener((a, v, position) -> open(adapter.getItem(position)));
        list.setAdapter(adapter);
        load();
        return view;
    }

    private void load() {
        HttpRequest.create(HttpApi.API().getMailList()).call(new OnRequestCallback<MailBoxBean>() {
            @Override
            public void onSuccess(MailBoxBean bean) {
                List<MailBoxBean.MailBean> mails = bean.getData() == null ? null : bean.getData().getMails();
                show(mails == null ? Collections.emptyList() : mails);
            }

            @Override
            public void onFailed(HttpBaseException e) {
                show(Collections.emptyList());
            }
        });
    }

    private void show(List<MailBoxBean.MailBean> mails) {
        if (adapter != null && isAdded()) {
            adapter.setNewData(mails);
            tvEmpty.setVisibility(mails.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private void open(MailBoxBean.MailBean mail) {
        Map<String, String> params = Collections.singletonMap("mailId", String.valueOf(mail.getMailId()));
        if (mail.getGold() > 0 && !mail.isDrawn()) {
            reloadAfter(HttpApi.API().getMailReword(params));
        } else {
            reloadAfter(HttpApi.API().readMailList(params));
        }
    }

    private <T> void reloadAfter(Call<T> call) {
        HttpRequest.create(call).call(new OnRequestCallback<T>() {
            @Override
            public void onSuccess(T data) {
                load();
            }

            @Override
            public void onFailed(HttpBaseException e) {
                load();
            }
        });
    }
}
