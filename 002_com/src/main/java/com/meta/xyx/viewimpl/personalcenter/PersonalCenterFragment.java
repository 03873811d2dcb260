package com.meta.xyx.viewimpl.personalcenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseFragment;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.provider.router.ActivityRouter;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.viewimpl.other.EditPersonalActivity;
import com.meta.xyx.viewimpl.other.UserMenuSet;
import com.meta.xyx.viewimpl.personalcenter.adapter.AdapterFunctionRecyclerView;
import com.meta.xyx.viewimpl.personalcenter.bean.BeanFunction;
import com.tencent.bugly.beta.Beta;

import java.util.ArrayList;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The "me" page: the signed-in user, the function rows, and the inbox, settings and customer-service
 * buttons. As a home tab it leaves room for the tab bar; inside {@link PersonalCenterActivity} it
 * does not.
 */
public class PersonalCenterFragment extends BaseFragment {
    private static final String EXTRA_IN_ACTIVITY = "extra_in_activity";

    SwipeRefreshLayout idSwipeRefreshLayout;
    FrameLayout flCustomerServiceContainer;
    ImageView mIvInbox;
    RecyclerView recycler_personal;
    RelativeLayout relative_index_bottom_view;
    private TextView tvName;
    private Unbinder unbinder;

    public static PersonalCenterFragment newInstance(boolean inActivity) {
        PersonalCenterFragment fragment = new PersonalCenterFragment();
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_IN_ACTIVITY, inActivity);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_center, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvName = view.findViewById(R.id.tv_personal_name);
        tvName.setOnClickListener(v -> EditPersonalActivity.start(getActivity()));
        view.findViewById(R.id.iv_personal_head).setOnClickListener(v -> EditPersonalActivity.start(getActivity()));
        if (getArguments() != null && getArguments().getBoolean(EXTRA_IN_ACTIVITY)) {
            relative_index_bottom_view.setVisibility(View.GONE);
        }
        ArrayList<BeanFunction> functions = new ArrayList<>();
        functions.add(new BeanFunction(BeanFunction.PERSONAL_ACCOUNT_MANAGER, getString(R.string.personal_account_manager), R.drawable.personal_center_account, -1));
        functions.add(new BeanFunction(BeanFunction.PERSONAL_COMMON_ISSUES, getString(R.string.personal_common_issues), R.drawable.personal_center_question, -1));
        functions.add(new BeanFunction(BeanFunction.PERSONAL_CLEAN_CACHE, getString(R.string.menu_clear_storage), R.drawable.setting_clear, -1));
        functions.add(new BeanFunction(BeanFunction.PERSONAL_CHECK_UPDATE, getString(R.string.personal_check_update), R.drawable.personal_center_update, -1));
        AdapterFunctionRecyclerView adapter = new AdapterFunctionRecyclerView(getContext(), functions);
        adapter.setOnItemClickListener((v, info) -> onFunctionClicked(info));
        recycler_personal.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_personal.setAdapter(adapter);
        idSwipeRefreshLayout.setOnRefreshListener(this::fetchData);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser(MetaUserUtil.getCurrentUser());
    }

    private void showUser(MetaUserInfo user) {
        if (tvName != null) {
            tvName.setText(user == null ? getString(R.string.personal_click_login) : user.getUserName());
        }
    }

    /** Reloads the signed-in user from the server. */
    @Override
    public void fetchData() {
        MetaUserInfo user = MetaUserUtil.getCurrentUser();
        if (user == null) {
            idSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        InterfaceDataManager.getUserInfo(user, new InterfaceDataManager.Callback<MetaUserInfo>() {
            @Override
            public void success(MetaUserInfo data) {
                if (idSwipeRefreshLayout == null) {
                    return;
                }
                idSwipeRefreshLayout.setRefreshing(false);
                showUser(data);
            }

            @Override
            public void failed(ErrorMessage errorMessage) {
                if (idSwipeRefreshLayout != null) {
                    idSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void onFunctionClicked(BeanFunction info) {
        switch (info.getType()) {
            case BeanFunction.PERSONAL_ACCOUNT_MANAGER:
                ActivityRouter.startApplyDestroyActivity(getActivity());
                break;
            case BeanFunction.PERSONAL_COMMON_ISSUES:
                ActivityRouter.startCommonProblem(getActivity());
                break;
            case BeanFunction.PERSONAL_CLEAN_CACHE:
                startActivity(UserMenuSet.clearStorage(getActivity()).getIntent());
                break;
            case BeanFunction.PERSONAL_CHECK_UPDATE:
                Beta.checkUpgrade();
                break;
            default:
                break;
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_inbox:
                ActivityRouter.startInBoxActivity(getActivity(), 0);
                break;
            case R.id.ib_setting:
                startActivity(UserMenuSet.settings(getActivity()).getIntent());
                break;
            case R.id.fl_customer_service_container:
                ActivityRouter.startCustomerService(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public boolean hasMultiFragment() {
        return false;
    }

    @Override
    protected String setFragmentName() {
        return "fragment: 我的页面";
    }
}
