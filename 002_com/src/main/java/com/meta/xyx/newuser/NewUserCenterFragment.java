package com.meta.xyx.newuser;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.base.BaseFragment;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.newuser.adapter.AdapterNewUserMenu;
import com.meta.xyx.newuser.bean.BeanNewUserMenu;
import com.meta.xyx.newuser.data.NewUserViewModel;
import com.meta.xyx.provider.widget.RoundFrameLayout;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.viewimpl.other.EditPersonalActivity;
import com.meta.xyx.viewimpl.other.UserMenuSet;
import com.tencent.bugly.beta.Beta;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The new users' "me" page: the user with gold and cash, the banner when the server has one, and a
 * grid of menus. Its data comes from {@link NewUserViewModel}.
 */
public class NewUserCenterFragment extends BaseFragment {
    CircleImageView cvNewUserHead;
    TextView tvNewUserName;
    TextView tvNewUserSign;
    RelativeLayout relativeNewUserGold;
    RelativeLayout relativeNewUserMoney;
    RoundFrameLayout roundNewUserBanner;
    View viewNewUserSplitLineTop;
    Banner bannerNewUser;
    RecyclerView recyclerNewUserMenu;
    TextView tvNewUserGold;
    TextView tvNewUserMoney;
    private Unbinder unbinder;
    private NewUserViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_user_center, container, false);
        unbinder = ButterKnife.bind(this, view);
        List<BeanNewUserMenu> menus = new ArrayList<>();
        menus.add(new BeanNewUserMenu(getString(R.string.personal_edit_profile), R.drawable.personal_center_account, BeanNewUserMenu.TYPE_ACCOUNT));
        menus.add(new BeanNewUserMenu(getString(R.string.menu_clear_storage), R.drawable.setting_clear, BeanNewUserMenu.TYPE_CLEAR));
        menus.add(new BeanNewUserMenu(getString(R.string.personal_check_update), R.drawable.personal_center_update, BeanNewUserMenu.TYPE_CHECK_UPDATE));
        AdapterNewUserMenu adapter = new AdapterNewUserMenu(menus);
        adapter.setOnItemClickListener((a, v, position) -> onMenu(menus.get(position)));
        recyclerNewUserMenu.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerNewUserMenu.setAdapter(adapter);
        viewModel = ViewModelProviders.of(this).get(NewUserViewModel.class);
        viewModel.getMetaUserInfoMutableLiveData().observe(this, this::showUser);
        viewModel.getNewUserBannerLiveData().observe(this, banner ->
                roundNewUserBanner.setVisibility(banner == null || banner.getImageList().isEmpty() ? View.GONE : View.VISIBLE));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser(MetaUserUtil.getCurrentUser());
        fetchData();
    }

    @Override
    public void fetchData() {
        viewModel.getUserInfo();
        viewModel.getNewUserBannerData();
    }

    private void showUser(MetaUserInfo user) {
        if (tvNewUserName == null) {
            return;
        }
        if (user == null) {
            tvNewUserName.setText(R.string.personal_click_login);
            return;
        }
        tvNewUserName.setText(user.getUserName());
        tvNewUserSign.setText(user.getSignature());
        tvNewUserGold.setText(user.getUserGold() + "金币");
        tvNewUserMoney.setText(String.format(Locale.CHINESE, "%.2f元", Float.parseFloat(user.getUserBalance()) / 100));
        GlideUtils.getInstance().displayRound(getContext(), user.getUserIcon(), cvNewUserHead);
    }

    private void onMenu(BeanNewUserMenu menu) {
        switch (menu.getType()) {
            case BeanNewUserMenu.TYPE_ACCOUNT:
                EditPersonalActivity.start(getActivity());
                break;
            case BeanNewUserMenu.TYPE_CLEAR:
                startActivity(UserMenuSet.clearStorage(getActivity()).getIntent());
                break;
            case BeanNewUserMenu.TYPE_CHECK_UPDATE:
                Beta.checkUpgrade();
                break;
            default:
                break;
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cv_new_user_head:
            case R.id.tv_new_user_name:
            case R.id.tv_new_user_sign:
                EditPersonalActivity.start(getActivity());
                break;
            case R.id.iv_new_user_setting:
                startActivity(UserMenuSet.settings(getActivity()).getIntent());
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
        return "fragment: 新用户我的页面";
    }
}
