/*
 * Renders Rong IM image messages in a chat list, and the picture pager opens when the image is
 * tapped. A row shows the thumbnail on the sender's side and an upload percentage while sending.
 * If the message extra is JSON with appName and packageName, it also shows a highlighted caption
 * above the image. Tapping the caption looks the game up in the home list cache, then the local
 * database, then over the network, and opens its detail page. If the network lookup fails, a
 * search for the app name opens instead.
 */
package com.meta.xyx.rongchat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.dao.bean.AppInfoDataBean;
import com.meta.xyx.home.presenter.AnalyticsHelper;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.utils.ActivityGotoUtil;
import com.meta.xyx.utils.ConvertUtils;
import com.meta.xyx.utils.OneClickUtil;
import com.meta.xyx.viewimpl.applist.HomeAppListFragment;
import com.meta.xyx.viewimpl.other.SearchListActivity;
import com.meta.xyx.widgets.floatball.utils.DensityUtil;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Registers this provider for ImageMessage content, hides the kit's own progress view and shows
 * read state.
 */
@ProviderTag(messageContent = ImageMessage.class, showProgress = false, showReadState = true)
public class ImageMessageProvider extends IContainerItemProvider.MessageProvider<ImageMessage> {
    /**
     * Set by the most recent caption click and read later by superAppCallback.failed, which has no
     * other way to get the app name.
     */
    private String mAppName;
    private String mPackageName;

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_image_message, null);
        ImageMessageProvider.ViewHolder holder = new ImageMessageProvider.ViewHolder();
        holder.message = (TextView) view.findViewById(R.id.rc_msg);
        holder.tv_custom = (TextView) view.findViewById(R.id.tv_custom);
        holder.img = (AsyncImageView) view.findViewById(R.id.rc_img);
        // The holder stored as the tag lets bindView reach the child views of a recycled row
        // without looking them up again.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, final ImageMessage content, UIMessage message) {
        // Rows are recycled, so each branch below resets background, gravity, margin and caption
        // visibility to avoid keeping another message's state.
        final ImageMessageProvider.ViewHolder holder = (ImageMessageProvider.ViewHolder) view.getTag();
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            view.setBackgroundResource(R.drawable.rc_ic_bubble_no_right);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.img.getLayoutParams();
            params.gravity = Gravity.RIGHT;
            holder.img.setLayoutParams(params);
        } else {
            view.setBackgroundResource(R.drawable.rc_ic_bubble_no_left);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.img.getLayoutParams();
            params.gravity = Gravity.LEFT;
            holder.img.setLayoutParams(params);
        }
        holder.img.setResource(content.getThumUri());

        int progress = message.getProgress();
        // A percentage shows only while sending and below 100; a progress of 42 shows "42%", and
        // sent or received messages hide it.
        if (message.getSentStatus().equals(Message.SentStatus.SENDING) && progress < 100) {
            holder.message.setText(progress + "%");
            holder.message.setVisibility(View.VISIBLE);
        } else {
            holder.message.setVisibility(View.GONE);
        }
        final String extra = content.getExtra();
        // If extra is not valid JSON, the exception is caught and the row is cleared as for an
        // empty extra.
        try {

            if (!TextUtils.isEmpty(extra)) {
                JSONObject object = new JSONObject(extra);
                // optString returns an empty string for a missing key, so JSON without appName
                // still shows a caption with an empty name.
                final String appName = object.optString("appName");
                final String packageName = object.optString("packageName");
                holder.tv_custom.setVisibility(View.VISIBLE);
                String s = "我在玩233小游戏-" + appName + "，不服来战！";
                SpannableString ss2 = new SpannableString(s);
                String appNameStr = "233小游戏-" + appName;
                // The highlighted text follows a fixed three-character prefix, so index is always
                // 3, and both spans cover appNameStr's full length.
                int index = s.indexOf(appNameStr);
                ss2.setSpan(new ForegroundColorSpan(Color.parseColor("#ff8b02")), index, index + appNameStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ss2.setSpan(new StyleSpan(Typeface.BOLD), index, index + appNameStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.tv_custom.setText(ss2);
                // A freshly bound view is usually not measured yet. In that case the margin is
                // estimated at 35 dp per text line, for example 2 lines gives 70 dp, or 40 dp when
                // the line count is still 0. A measured height instead gets 5 dp added.
                int height = holder.tv_custom.getMeasuredHeight();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.img.getLayoutParams();
                if (height == 0) {
                    int lineCount = holder.tv_custom.getLineCount();
                    int dp = lineCount == 0 ? 40 : 35 * lineCount;
                    params.bottomMargin = DensityUtil.dip2px(MyApp.mContext, dp);
                } else {
                    params.bottomMargin = height + DensityUtil.dip2px(MyApp.mContext, 5);
                }
                holder.img.setLayoutParams(params);
                // The listener is replaced on every bind, so it always captures this row's appName
                // and packageName.
                holder.tv_custom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns without acting when the click counts as a rapid repeat on this
                        // view id.
                        if (OneClickUtil.checkQuikClick(v.getId())) {
                            return;
                        }
                        goToDetail(appName, packageName);
                    }
                });
            } else {
                // With no extra, the margin is cleared so the image sits at the bottom, and the
                // caption is hidden.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.img.getLayoutParams();
                params.bottomMargin = 0;
                holder.img.setLayoutParams(params);
                holder.tv_custom.setText("");
                holder.tv_custom.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.img.getLayoutParams();
            params.bottomMargin = 0;
            holder.img.setLayoutParams(params);
            holder.tv_custom.setText("");
            holder.tv_custom.setVisibility(View.GONE);
        }
    }

    @Override
    public Spannable getContentSummary(ImageMessage data) {
        // Returns no summary; the overload that takes a Context supplies the image text resource
        // instead.
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, ImageMessage data) {
        return new SpannableString(context.getString(R.string.rc_message_content_image));
    }

    @Override
    public void onItemClick(View view, int i, ImageMessage content, UIMessage message) {
        if (content != null) {
            Intent intent = new Intent("io.rong.imkit.intent.action.picturepagerview");
            // Setting the package keeps the picture pager intent inside this app.
            intent.setPackage(view.getContext().getPackageName());
            intent.putExtra("message", message.getMessage());
            view.getContext().startActivity(intent);
        }
    }

    private static class ViewHolder {
        AsyncImageView img;
        TextView message;
        TextView tv_custom;
    }

    private void goToDetail(String appName, final String packageName) {
        mAppName = appName;
        mPackageName = packageName;
        AnalyticsHelper.recordEvent(packageName, "click_img_message");

        // The local database is only searched when the home list cache exists; with no cache, the
        // lookup goes straight to the network request.
        if (HomeAppListFragment.mAppModels != null) {
            for (MetaAppInfo model : HomeAppListFragment.mAppModels) {
                if (model.packageName.equals(packageName)) {
                    gotoDetail(model);
                    return;
                }
            }
            AppInfoDaoUtil infoDaoUtil = new AppInfoDaoUtil(MyApp.mContext);
            List<AppInfoDataBean> appInfoDataBeens = infoDaoUtil.queryAppInfoDataBeanByPackageName(packageName);
            if (appInfoDataBeens != null) {
                for (AppInfoDataBean infoDataBean : appInfoDataBeens) {
                    // Each database row is converted and its package name checked again before it
                    // is opened.
                    MetaAppInfo appInfo = ConvertUtils.convertAppInfoDbToMetaAppInfo(infoDataBean);
                    if (appInfo.packageName.equals(packageName)) {
                        gotoDetail(appInfo);
                        return;
                    }
                }
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("packageName", packageName);
            // The result arrives asynchronously in superAppCallback, which either opens the detail
            // page or falls back to search.
            InterfaceDataManager.getMetaAppInfo(params, superAppCallback);
        } else {

            HashMap<String, String> params = new HashMap<>();
            params.put("packageName", packageName);
            InterfaceDataManager.getMetaAppInfo(params, superAppCallback);
        }
    }

    InterfaceDataManager.Callback<MetaAppInfo> superAppCallback = new InterfaceDataManager.Callback<MetaAppInfo>() {
        @Override
        public void success(MetaAppInfo data) {
            // A successful response with null data does nothing at all, with no fallback to
            // search.
            if (data != null)
                gotoDetail(data);
        }

        @Override
        public void failed(ErrorMessage errorMessage) {
            // The search fallback runs only when an app name was recorded; NEW_TASK is needed
            // because it starts from the application context.
            if (!TextUtils.isEmpty(mAppName)) {
                //跳转到搜索结果页面
                Intent intent = new Intent(MyApp.mContext, SearchListActivity.class);
                intent.putExtra("key", mAppName);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.mContext.startActivity(intent);
                AnalyticsHelper.recordEvent("chat_room_to_search");
            }
        }
    };

    private void gotoDetail(MetaAppInfo appInfo) {
        // Uses the application context, so the launch does not depend on the chat activity still
        // being alive.
        ActivityGotoUtil.gotoDetailActivity(MyApp.mContext, appInfo, true);
    }
}
