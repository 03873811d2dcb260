/*
 * Shows a two-column grid of game categories and opens a detail page when one is chosen. onCreate
 * binds the views, registers on the EventBus, sets the title from the intent's "title" extra and
 * asks a ClassifyViewManager for the category list. The result arrives in setCategoryInfo, which
 * builds the grid in initAdapter. Item clicks and load-more requests reach the activity as
 * EventBus events on the main thread: itemClick starts ClassifyDetailActivity with the chosen
 * category's name and tag, and loadMore flips isShowMore and scrolls back to the top. Bus
 * registration lasts from onCreate to onDestroy, and both back paths pair finish with the reverse
 * slide transition.
 */
package com.meta.xyx.classify;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.classify.adapter.MyCollectAdapter;
import com.meta.xyx.classify.bean.CategoryListBean;
import com.meta.xyx.classify.bean.CollectBean;
import com.meta.xyx.classify.event.ClassifyItemClickEvent;
import com.meta.xyx.classify.event.LoadMoreEvent;
import com.meta.xyx.utils.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassifyActivity extends BaseActivity implements CategoryDataCourier {

    /**
     * Static hook for the Robust hot-patch library. When a patch fills it, PatchProxy.isSupport
     * returns true and the method hands its arguments to the patch instead of running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rcv_classify)
    RecyclerView mRcvClassify;
    /**
     * This id comes from the com.meta.getui R class rather than this module's R, so the inflated
     * layout must contain a view with that id.
     */
    @BindView(com.meta.getui.R.id.tv_title)
    TextView mTvTitle;
    //定义网络请求
    private ClassifyViewManager mClassifyViewManager;
    //定义Adapter
    private MyCollectAdapter mMyCollectAdapter;
    //定义item的展开和关闭的boolean值
    private boolean isShowMore = true;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // If a patch exists for this method, dispatch to it and return so the body below does not
        // run as well; most methods below open with the same guard.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 968, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 968, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classify_layout);
        // The @BindView fields stay null until this bind call, so initTitle and the later grid
        // setup must come after it.
        ButterKnife.bind(this);
        //接受各种各样的事件
        EventBus.getDefault().register(this);
        initTitle();
        // Loading comes last so the title and views are ready before any result is delivered.
        getData();
    }

    private void initTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 969, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 969, null, Void.TYPE);
            return;
        }
        // Falls back to the fixed default title when the extra is missing or empty.
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title))
            mTvTitle.setText("精选分类");
        else
            mTvTitle.setText(title);
    }

    private void getData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 970, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 970, null, Void.TYPE);
            return;
        }
        // The manager is given this activity, which implements CategoryDataCourier; the list comes
        // back through the setCategoryInfo callback, not as a return value.
        mClassifyViewManager = new ClassifyViewManager(this);
        mClassifyViewManager.getCategoryList(false);
    }

    /**
     * Drops entries tagged New, Ladder or More and shows the rest in a two-column grid. Example:
     * tags [A, New, B, More] leave an adapter list of [A, B]. When getClassifyBeans() is null
     * nothing is set up and the grid stays empty.
     */
    private void initAdapter(CategoryListBean categoryListBeanList) {
        if (PatchProxy.isSupport(new Object[]{categoryListBeanList}, this, changeQuickRedirect, false, 971, new Class[]{CategoryListBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{categoryListBeanList}, this, changeQuickRedirect, false, 971, new Class[]{CategoryListBean.class}, Void.TYPE);
            return;
        }
        if (categoryListBeanList.getClassifyBeans() != null) {
            List<CollectBean> mAllClassifyBeans = categoryListBeanList.getClassifyBeans();
            List<CollectBean> mClassifyBeans = new ArrayList<>();
            // Matches are collected first and removed in a second loop, because removing from a
            // list inside a for-each over it would throw ConcurrentModificationException.
            for (CollectBean bean : mAllClassifyBeans) {
                if (TextUtils.equals(bean.getTag(), "New") || TextUtils.equals(bean.getTag(), "Ladder") || TextUtils.equals(bean.getTag(), "More"))
                    mClassifyBeans.add(bean);
            }
            for (CollectBean bean : mClassifyBeans) {
                // remove works on the list returned by getClassifyBeans, and that same list object
                // is what the adapter receives.
                mAllClassifyBeans.remove(bean);
            }
            mMyCollectAdapter = new MyCollectAdapter(this, mAllClassifyBeans);
            //GridLayout的管理者
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);

            //设置布局管理器
            mRcvClassify.setLayoutManager(gridLayoutManager);

            mRcvClassify.addItemDecoration(new SpaceItemDecoration(25));

            //绑定布局
            mRcvClassify.setAdapter(mMyCollectAdapter);
        }
    }


    /**
     * Flips isShowMore on each LoadMoreEvent and jumps the grid back to its first item.
     * ThreadMode.MAIN makes the bus deliver on the UI thread, so touching the RecyclerView here is
     * allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadMore(LoadMoreEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 972, new Class[]{LoadMoreEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 972, new Class[]{LoadMoreEvent.class}, Void.TYPE);
            return;
        }
        if (isShowMore) {
            isShowMore = false;
        } else {
            isShowMore = true;
        }
        mRcvClassify.scrollToPosition(0);
    }


    /**
     * Opens the detail page for the clicked category. The name goes in as the "title" extra and
     * the tag as "tag", which ClassifyDetailActivity reads in initTitle and initViewPager. No
     * "from" extra is put on this path, so it reads as null there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void itemClick(ClassifyItemClickEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 973, new Class[]{ClassifyItemClickEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 973, new Class[]{ClassifyItemClickEvent.class}, Void.TYPE);
            return;
        }
        //跳转到详情页面
        Intent intent = new Intent(this, ClassifyDetailActivity.class);
        intent.putExtra("title", event.getCollectBean().getClassify());
        intent.putExtra("tag", event.getCollectBean().getTag());
        startActivity(intent);
        // overridePendingTransition only takes effect right after startActivity or finish, so
        // goToNext must follow startActivity.
        goToNext();
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 974, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 974, null, Void.TYPE);
            return;
        }
        // finish comes first so back() can apply the closing transition to it.
        finish();
        back();
    }

    private void back() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 975, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 975, null, Void.TYPE);
            return;
        }
        overridePendingTransition(R.anim.trans_pre_in, R.anim.trans_pre_out);
    }

    private void goToNext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 976, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 976, null, Void.TYPE);
            return;
        }
        overridePendingTransition(R.anim.trans_next_in, R.anim.trans_next_out);
    }

    @Override
    protected void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 977, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 977, null, Void.TYPE);
            return;
        }
        super.onDestroy();
        // Pairs the register call in onCreate; without it the bus would keep delivering events to,
        // and holding, a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setCategoryInfo(CategoryListBean body) {
        if (PatchProxy.isSupport(new Object[]{body}, this, changeQuickRedirect, false, 978, new Class[]{CategoryListBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{body}, this, changeQuickRedirect, false, 978, new Class[]{CategoryListBean.class}, Void.TYPE);
            return;
        }
        // A null body is ignored, which leaves the grid empty.
        if (body != null) {
            initAdapter(body);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 979, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 979, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // Only the key-down of BACK closes the page, and the event is still passed on to
        // super.onKeyDown afterward.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                back();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String setActName() {
        return "分类页面";
    }
}
