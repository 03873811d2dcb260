/*
 * Shows app-store search results for a keyword in two tabs, each a DailyDiscoveryFragment fed the
 * same converted list. onCreate inflates and binds the layout, registers with EventBus and builds
 * the tabs. downloadList then queries the store service asynchronously using the keyword from the
 * intent. The response items are mapped to MetaAppInfo and pushed to both fragments. A
 * RefreshPlayingGameEvent replaces the static keyword and runs the query again.
 */
package com.meta.xyx.viewimpl;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meta.xyx.R;
import com.meta.xyx.adapter.MyViewpagerAdapter;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.event.RefreshPlayingGameEvent;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.provider.bean.AppStoreJson;
import com.meta.xyx.utils.retrofit.api.service.GitHubClient;
import com.meta.xyx.viewimpl.applist.DailyDiscoveryFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/*
标签页面
 */
public class LabelPageActivity extends BaseActivity {

	@BindView(R.id.game_tablayout) TabLayout mTabLayout;
	@BindView(R.id.game_viewpager) ViewPager mViewPager;
	@BindView(R.id.ib_left) ImageButton ib_left;
	@BindView(R.id.ib_left_select)
	CircleImageView ib_left_select;

	/**
	 * Paired by index with mViewList, so the first title labels mFragment and the second labels
	 * mFragmentTwo.
	 */
	private String titels[] = {"我最爱玩", "最新更新"};

	private List<Fragment> mViewList = new ArrayList<>();
	private FragmentManager mSupportFragmentManager;
	private MyViewpagerAdapter myViewpagerAdapter;
	private DailyDiscoveryFragment mFragment;
	private DailyDiscoveryFragment mFragmentTwo;
	/**
	 * Static, so every instance shares it; initView overwrites it from the intent's "title" extra,
	 * and onEvent overwrites it from each event.
	 */
	public static String searchTerm = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_label_page);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		initView();
	}

	private void initView() {
		searchTerm = getIntent().getStringExtra("title");
		// Both fragments start with empty lists and are filled only when the download returns.
		mFragmentTwo = new DailyDiscoveryFragment(new ArrayList<MetaAppInfo>(), 2);
		mFragment = new DailyDiscoveryFragment(new ArrayList<MetaAppInfo>(), 1);
		mViewList.add(mFragment);
		mViewList.add(mFragmentTwo);
		mSupportFragmentManager = getSupportFragmentManager();
		myViewpagerAdapter = new MyViewpagerAdapter(mSupportFragmentManager, titels, mViewList);
		mViewPager.setAdapter(myViewpagerAdapter);
		mTabLayout.setupWithViewPager(mViewPager);
		// Called after the adapter is set, so both fragments exist when results arrive.
		downloadList();
	}

	@OnClick({R.id.ib_left})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ib_left:
				ib_left_select.setVisibility(View.VISIBLE);
				ib_left_select.postDelayed(new Runnable() {
					@Override
					public void run() {
						ib_left_select.setVisibility(View.GONE);
					}
				},50);
				finish();
				break;
		}
	}

	//联网下载列表，放入fragment中展示出来
	private void downloadList() {
		// A null keyword, or one exactly 20 characters long, falls back to 动作冒险, and the fallback
		// is written back to the static field.
		if (searchTerm == null || searchTerm.length() == 20) {
			searchTerm = "动作冒险";
		}
		// A new Retrofit client is built on every call; the setting metaapp.server points it at a stand-in.
		Retrofit retrofit = new Retrofit.Builder().baseUrl(System.getProperty("metaapp.server", "https://sj.qq.com/")).addConverterFactory(GsonConverterFactory.create()).build();
		GitHubClient gitHubClient = retrofit.create(GitHubClient.class);
		// enqueue runs the request off the main thread, and on Android Retrofit delivers both
		// callbacks on the main thread, which is why they can toast and update the fragments
		// directly.
		gitHubClient.appsForKeyword(searchTerm).enqueue(new Callback<AppStoreJson>() {
			@Override public void onResponse(Call<AppStoreJson> call, Response<AppStoreJson> response) {
				// A response without a body, such as a non-2xx status, is dropped with no message;
				// only transport failures reach the toast in onFailure.
				if (response.body() == null) {
					return;
				}
				notfiychanged(response.body().getObj().getItems());
			}

			@Override public void onFailure(Call<AppStoreJson> call, Throwable t) {
				Toast.makeText(LabelPageActivity.this, "好像连不上网 :(", Toast.LENGTH_SHORT).show();
			}
		});
	}

	//刷新两个fragment中的列表
	private void notfiychanged(List<AppStoreJson.Item> list) {
		// Each fragment receives its own ArrayList, so one fragment's changes to its list do not
		// show in the other; the second fragment's list comes from a separate conversion of the
		// same items.
		List<MetaAppInfo> metaAppInfos = getList(list);
		mFragmentTwo.notfiychanged(new ArrayList<>(getList(list)));
		mFragment.notfiychanged(new ArrayList<>(metaAppInfos));
	}

	/**
	 * Runs on the main thread; the event's keyword replaces the shared term before the new query,
	 * and a null keyword falls back to the default in downloadList.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(RefreshPlayingGameEvent event){
		searchTerm = event.getSerthem();
		downloadList();
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	//把应用商店的数据转换成MetaAppInfo列表
	public List<MetaAppInfo> getList(List<AppStoreJson.Item> list) {
		List<MetaAppInfo> AppInfoList = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			AppStoreJson.Item item = list.get(i);
			MetaAppInfo appInfo =
					addToLeanCloud(item.getPkgName(), item.getAppDetail().getAppName(),
							item.getAppDetail().getIconUrl(), item.getAppDetail().getApkUrl(),
							item.getAppDetail().getDescription(), item.getAppDetail().getImages(), item.getAppDetail().getAverageRating().doubleValue(),
							item.getAppDetail().getFileSize(), item.getAppDetail().getAppDownCount(), item.getAppDetail().getAuthorName(),
							item.getAppDetail().getNewFeature(), item.getAppDetail().getVersionCode().intValue(), item.getAppDetail().getVersionName(),
							item.getAppDetail().getEditorIntro(), item.getAppDetail().getApkPublishTime(),
							item.getAppDetail().getAppRatingInfo().getRatingCount().intValue(), item.getAppDetail().getCategoryId().intValue(),
							item.getAppDetail().getCategoryName());
			AppInfoList.add(appInfo);
		}
		return AppInfoList;
	}

	private MetaAppInfo addToLeanCloud(String pkgName, String appName, String iconUrl, String apkUrl,
			String description, List<String> iamges, double averageRating, long fileSize, long downloadCount,
			String authorName, String newFeature, int versionCode, String versionName, String editorIntro,
			long apkPublishTime, int ratingCount, int categoryId, String categoryName) {
		StringBuilder builder = new StringBuilder();
		// 图片地址用空格拼接
		if (iamges != null) {
			// A separator goes only between entries: [a, b, c] gives "a b c", one image gives just
			// its URL, and a null or empty list leaves imageUrl empty.
			for (int i = 0; i < iamges.size(); i++) {
				String path = iamges.get(i);
				builder.append(path);
				if (i != iamges.size() - 1) {
					builder.append(" ");
				}

			}
		}

		MetaAppInfo metaAppInfo = new MetaAppInfo();
		metaAppInfo.packageName = pkgName;
		metaAppInfo.iconUrl = iconUrl;
		metaAppInfo.name = appName;
		metaAppInfo.apkUrl = apkUrl;
		metaAppInfo.description = description;
		metaAppInfo.averageRating = averageRating;
		metaAppInfo.imageUrl = builder.toString();
		//额外数据：分类、下载量、发布时间、作者
		metaAppInfo.setCategoryId(categoryId);
		metaAppInfo.setCategoryName(categoryName);
		metaAppInfo.setAppDownCount(downloadCount);
		metaAppInfo.setApkPublishTime(apkPublishTime);
		metaAppInfo.setAuthorName(authorName);
		metaAppInfo.apkSize = fileSize;

		return metaAppInfo;
	}

	@Override
	public String setActName() {
		return "activity:标签页";
	}
}
