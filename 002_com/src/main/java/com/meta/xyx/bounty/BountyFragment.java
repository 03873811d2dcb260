/*
 * Shows one week's bounty list in a RecyclerView, choosing last week or this week from the
 * BountyTime name that newInstance stores in its arguments. fetchData creates a BountyViewManager
 * lazily, builds the adapter for the chosen week and asks the manager for data, passing this
 * fragment as the callback. The manager answers through thisWeekBounty, lastWeekBounty or
 * lastWeekBountyError, which replace the adapter's data or switch between the content and
 * settlement panels. Views are bound by ButterKnife in onCreateView and unbound in onDestroyView,
 * and the last-week callbacks check the bound panels for null before touching them.
 */
package com.meta.xyx.bounty;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseFragment;
import com.meta.xyx.bean.LastHonorInfo;
import com.meta.xyx.bounty.adapter.LastWeekendMoneyAdapter;
import com.meta.xyx.utils.LogUtil;

import java.util.List;

public class BountyFragment extends BaseFragment implements BountyViewManager.LastBountyCallback, BountyViewManager.ThisBountyCallback {
    /**
     * Static hook read by every PatchProxy.isSupport check below; when that check reports support,
     * the call goes through PatchProxy.accessDispatch and the method's own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.tv_not_data)
    TextView tvNotData;
    /**
     * Created once in fetchData for the week chosen from the arguments and reused on later
     * fetches; the callbacks swap its contents with setNewData.
     */
    LastWeekendMoneyAdapter mAdapter;
    List<LastHonorInfo.LastHonorInfoBean> mList;
    Unbinder unbinder;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Panel shown in place of llContent when the last-week request fails; tvTitle can then carry
     * the server's message.
     */
    @BindView(R.id.ll_settlementing)
    LinearLayout llSettlement;
    /**
     * Bound by an id from com.meta.getui.R rather than this module's R; the binding class looks it
     * up with the same id.
     */
    @BindView(com.meta.getui.R.id.tv_title)
    TextView tvTitle;
    private BountyViewManager mBountyViewManager;
    /**
     * Bundle key for the BountyTime enum name; newInstance writes it and fetchData reads it back.
     */
    private static String arg_key_bounty_time = "bountyTime";

    /**
     * Stores bountyTime.name() as a string, and fetchData compares it only with
     * BountyTime.THIS.name(), so any other value, including a missing one, is treated as LAST.
     */
    public static BountyFragment newInstance(BountyTime bountyTime) {
        if (PatchProxy.isSupport(new Object[]{bountyTime}, null, changeQuickRedirect, true, 751, new Class[]{BountyTime.class}, BountyFragment.class)) {
            return (BountyFragment) PatchProxy.accessDispatch(new Object[]{bountyTime}, null, changeQuickRedirect, true, 751, new Class[]{BountyTime.class}, BountyFragment.class);
        }
        Bundle args = new Bundle();
        args.putString(arg_key_bounty_time, bountyTime.name());
        BountyFragment fragment = new BountyFragment();
        fragment.setArguments(args);
        return fragment;

    }

    /**
     * Inflates the shared list layout and binds the annotated fields before initView runs, because
     * initView uses the bound refresh and rvList.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 752, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 752, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        } else {
            View view = inflater.inflate(R.layout.public_list_layout, container, false);
            unbinder = ButterKnife.bind(this, view);
            initView(view);
            return view;
        }
    }

    private void initView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 753, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 753, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Pull-to-refresh is disabled, so in this class the list is loaded only through fetchData.
        refresh.setEnabled(false);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Example: for arguments from newInstance(BountyTime.LAST) the string is "LAST", so the
     * adapter gets BountyTime.LAST and getLastHonorData receives this fragment both as callback
     * and as LifecycleProvider; the THIS branch passes no lifecycle provider.
     */
    @Override
    public void fetchData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 754, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 754, null, Void.TYPE);
        } else {
            if (mBountyViewManager == null) {
                mBountyViewManager = new BountyViewManager();
            }
            String string = getArguments().getString(arg_key_bounty_time);
            if (BountyTime.THIS.name().equals(string)) {
                if (mAdapter == null) {
                    mAdapter = new LastWeekendMoneyAdapter(R.layout.item_last_weeked_money, mList, BountyTime.THIS);
                }
                mBountyViewManager.getThisHonorData(BountyFragment.this);
            } else {
                if (mAdapter == null) {
                    mAdapter = new LastWeekendMoneyAdapter(R.layout.item_last_weeked_money, mList, BountyTime.LAST);
                }
                mBountyViewManager.getLastHonorData(BountyFragment.this, BountyFragment.this);
            }
            // The adapter is attached on every call, after the request has been started; results
            // reach it through the callbacks below.
            rvList.setAdapter(mAdapter);
        }
    }

    /**
     * Replaces the adapter's list with the this-week result and redraws it; mAdapter is set in
     * fetchData before the request that leads here.
     */
    @Override
    public void thisWeekBounty(List<LastHonorInfo.LastHonorInfoBean> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 755, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false, 755, new Class[]{List.class}, Void.TYPE);
            return;
        }
        mAdapter.setNewData(data);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns early when the fragment is detached or its views are unbound; otherwise hides the
     * settlement panel, shows the list and swaps in the new data.
     */
    @Override
    public void lastWeekBounty(List<LastHonorInfo.LastHonorInfoBean> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 756, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false, 756, new Class[]{List.class}, Void.TYPE);
            return;
        }
        if (isDetached() || llSettlement == null || llContent == null) {
            return;
        }
        llSettlement.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);
        mAdapter.setNewData(data);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Any failure hides the list and shows the settlement panel; only error type 201 also puts the
     * server message, parsed as HTML, into tvTitle, and only when that message is non-empty.
     */
    @Override
    public void lastWeekBountyError(ErrorMessage em) {
        if (PatchProxy.isSupport(new Object[]{em}, this, changeQuickRedirect, false, 757, new Class[]{ErrorMessage.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{em}, this, changeQuickRedirect, false, 757, new Class[]{ErrorMessage.class}, Void.TYPE);
            return;
        }
        if (isDetached() || llSettlement == null || llContent == null) {
            return;
        }
        llContent.setVisibility(View.GONE);
        llSettlement.setVisibility(View.VISIBLE);
        // 201: last week's bounty is still being settled
        if (em.getErrorType() == 201) {
            String msg = em.getMsg();
            if (tvTitle != null && !TextUtils.isEmpty(msg)) {
                tvTitle.setText(Html.fromHtml(msg));
            }
            if (LogUtil.isLog()) {
                LogUtil.d("DEVLOG", "msg==>上周结算中。请稍等");
            }
        }
    }

    @Override
    public void thisWeekBountyError(ErrorMessage em) {

    }

    @Override
    protected String setFragmentName() {
        return "fragment:领取赏金";
    }

    @Override
    public boolean hasMultiFragment() {
        return false;
    }

    /**
     * super runs first, then unbind sets each bound view field to null, which is what the null
     * checks in the last-week callbacks test for.
     */
    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 750, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 750, null, Void.TYPE);
            return;
        }
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Week a fragment shows; its name() is the value kept in the arguments Bundle, so renaming a
     * constant changes what fetchData compares.
     */
    public enum BountyTime {
        THIS,
        LAST;
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
