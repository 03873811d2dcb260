/*
 * Renders the tasks of one category as expandable rows: a header with title, optional progress
 * count or remaining play time, and reward label, plus a detail panel that opens when the header
 * is tapped, and an action button. onBindViewHolder derives all this from the task's first
 * condition, its first reward value, its completion status, mission type and id, then setGoBtnText
 * picks the button label and initClickListener wires the taps. Button taps for ids 8 and 11 open a
 * screen directly; other taps post an event on the default EventBus for subscribers to act on. The
 * serverTime given at construction is only used to decide when the task with id 13 becomes
 * playable.
 */
package com.meta.xyx.viewimpl.usertask;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.campaign.view.viewimpl.CampaignRadiesActivity;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.task.event.ScrollerTaskFragmentBootom;
import com.meta.xyx.utils.Constants;
import com.meta.xyx.utils.DateUtil;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.NumberUtil;
import com.meta.xyx.utils.SharedPrefUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.viewimpl.usertask.bean.TaskInfoBean;
import com.meta.xyx.viewimpl.usertask.event.ClickGoButton;
import com.meta.xyx.viewimpl.usertask.event.DefaultSkipEvent;
import com.meta.xyx.viewimpl.webview.WebviewActivity;
import com.meta.xyx.widgets.JustifyTextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class TaskSubAdapter extends RecyclerView.Adapter<TaskSubAdapter.SubViewHolder> {
    /**
     * Held by reference; updateInfoBean clears and refills this list object rather than replacing
     * it.
     */
    private List<TaskInfoBean.MissionInfoBean.InfoBean> missionInfo;
    private Context mContext;

    public TaskSubAdapter(Context context, List<TaskInfoBean.MissionInfoBean.InfoBean> infoBeans, long serverTime) {
        this.mContext = context;
        this.missionInfo = infoBeans;
        this.serverTime=serverTime;
    }

    public void updateInfoBean(List<TaskInfoBean.MissionInfoBean.InfoBean> info) {
        // Called by TaskAdapter when a recycled row keeps this adapter; info must not be null
        // because addAll receives it directly.
        if (missionInfo == null) {
            missionInfo = new ArrayList<>();
        } else {
            missionInfo.clear();
        }
        missionInfo.addAll(info);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public SubViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_item_layout, parent, false);
        return new SubViewHolder(inflate);
    }



    @Override
    public void onBindViewHolder(@NonNull SubViewHolder holder, int position) {
        TaskInfoBean.MissionInfoBean.InfoBean infoBean = missionInfo.get(position);
        int complete_status = infoBean.getComplete_status();
        int availableTimes = infoBean.getAvailable_times();
        int mission_type = infoBean.getMission_type();
        List<TaskInfoBean.MissionInfoBean.InfoBean.MissionConditionsBean> missionConditions = infoBean.getMissionConditions();
        // A task with complete_status 2 and mission_type 0 collapses: header and detail panel are
        // hidden here and its divider is hidden further down. For any other task the header is
        // shown, but the detail panel keeps whatever visibility the recycled holder had.
        if (2 == complete_status && mission_type == 0) {
            holder.item_total.setVisibility(View.GONE);
            holder.item_sub.setVisibility(View.GONE);
        } else {
            holder.item_total.setVisibility(View.VISIBLE);
        }
        // The countdown is hidden by default; only a gametime condition with time left shows it
        // here, and setGoBtnText can still show or hide it afterwards.
        holder.down_time.setVisibility(View.GONE);
        String downTime = "";
        // Only the first condition is read, so a task with several conditions shows progress for
        // that one alone.
        if (missionConditions != null&&missionConditions.size()>0) {
            TaskInfoBean.MissionInfoBean.InfoBean.MissionConditionsBean missionConditionsBean = missionConditions.get(0);
            int completeNum = missionConditionsBean.getCompleteNum();//已经完成的次数
            int completeTime = missionConditionsBean.getCompleteTime();//已经完成的时间
            int conditionTimes = missionConditionsBean.getCondition_times();//任务总次数
            String missionTitle = infoBean.getMission_title();
            if ("gametime".equals(missionConditionsBean.getCondition_type())) {
                holder.down_time.setVisibility(View.VISIBLE);
                // The difference is divided by 1000 using integer division, e.g. 300000 and 120500
                // give 179 seconds. Anything under 1000 left yields 0 and hides the countdown.
                int remainTime = (conditionTimes - completeTime) / 1000;
                if (remainTime > 0) {

                    downTime = DateUtil.parseSecondToMS(remainTime);
                    holder.down_time.setText("剩余 " + downTime);
                } else {
                    holder.down_time.setVisibility(View.GONE);
                }
                holder.itemTitele.setText(missionTitle);
            } else {
                holder.down_time.setVisibility(View.GONE);
                    // Multi-run tasks show progress, e.g. title T with completeNum 2 and
                    // condition_times 5 becomes "T(2/5)"; single-run tasks show the plain title.
                    if (missionConditionsBean.getCondition_times()>1){
                        holder.itemTitele.setText(String.format(Locale.getDefault(), "%s(%d/%d)",
                                missionTitle, completeNum, conditionTimes));
                    }else {
                        holder.itemTitele.setText(missionTitle);
                    }
            }
        } else {
            // Tasks without conditions show the plain title and no countdown.
            holder.itemTitele.setText(infoBean.getMission_title());
        }

        holder.item_sub_content.setText(infoBean.getMission_content());

        showRewardText(holder, infoBean);
        // The divider is dropped under the last row and under collapsed finished type-0 rows.
        if (missionInfo.size() - 1 == position || (2 == complete_status && mission_type == 0)) {
            holder.item_divider_view.setVisibility(View.GONE);
        } else {
            holder.item_divider_view.setVisibility(View.VISIBLE);
        }

        // Runs after the title and countdown are set because it can override the countdown
        // visibility chosen above.
        setGoBtnText(holder, infoBean);
        // The values are captured for the listeners now; each rebind replaces both listeners with
        // ones for the new task.
        initClickListener(holder, infoBean, availableTimes, mission_type, missionConditions, infoBean.getStatusId(), infoBean.getMission_title());

    }


    private void showRewardText(@NonNull SubViewHolder holder, TaskInfoBean.MissionInfoBean.InfoBean infoBean) {
        List<TaskInfoBean.MissionInfoBean.InfoBean.MissionValuesBean> missionValues = infoBean.getMissionValues();//奖励信息

        // Only the first reward value is shown. A null or empty list leaves the label as the
        // recycled holder had it, and a null first entry makes it INVISIBLE, so it still takes up
        // space.
        if (missionValues != null && missionValues.size() > 0) {
            TaskInfoBean.MissionInfoBean.InfoBean.MissionValuesBean missionValuesBean = missionValues.get(0);

            if (missionValuesBean != null) {
                holder.item_reward.setVisibility(View.VISIBLE);
                // Type 0 shows the raw value beside a star icon. Type 1 shows the value converted
                // by NumberUtil.convertBranchToChief, followed by 元, beside another icon. Bounds
                // are set by hand because setCompoundDrawables draws nothing without them, unlike
                // its WithIntrinsicBounds variant.
                if (missionValuesBean.getType() == 0) {

                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.task_star);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.item_reward.setCompoundDrawables(drawable, null, null, null);
                    holder.item_reward.setText(String.valueOf(missionValuesBean.getValue()));
                } else if (1 == missionValuesBean.getType()) {

                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.find_bug);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.item_reward.setCompoundDrawables(drawable, null, null, null);
                    holder.item_reward.setText(NumberUtil.convertBranchToChief(missionValuesBean.getValue()) + "元");
                } else {
                    // Icons are cleared so that a recycled holder does not keep a previous row's
                    // drawable.
                    holder.item_reward.setCompoundDrawables(null, null, null, null);
                    holder.item_reward.setText(missionValuesBean.getValue() + "");
                }

            } else {
                holder.item_reward.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void initClickListener(@NonNull SubViewHolder holder, TaskInfoBean.MissionInfoBean.InfoBean infoBean, int availableTimes, int mission_type, List<TaskInfoBean.MissionInfoBean.InfoBean.MissionConditionsBean> missionConditions, int statusId, String mission_title) {
        holder.item_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The task id picks the action; ids 8 and 11 are handled here and return before
                // any event is posted.
                int type = infoBean.getId();


                if (8 == type) {
                    findBugGo();
                    return;
                }

                if (11 == type) {
                    AnalyticsHelper.recordTaskViewEvent("click_daily_red_jump");
                    mContext.startActivity(new Intent(mContext, CampaignRadiesActivity.class));
                    AnalyticsHelper.recordRedPacketEvent("click_campaign_rule");
                    return;
                }

                // True only when available_times is exactly 1.
                boolean isOnly = 1 == availableTimes;
                // With a first condition, the event carries its type, isOnly, statusId, title and
                // id for subscribers to route; a task without conditions posts a DefaultSkipEvent
                // instead.
                if (missionConditions != null&&missionConditions.size()>0) {
                    EventBus.getDefault().post(new ClickGoButton(missionConditions.get(0).getCondition_type(), isOnly, statusId
                            , mission_title, type));
                }else {
                    EventBus.getDefault().post(new DefaultSkipEvent());
                }
            }
        });

        holder.item_total.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String taskText = holder.itemTitele.getText().toString().trim();

                int id = infoBean.getId();

                // For id 8 the scroll event is posted only when the panel is about to open,
                // because this check runs while it is still GONE, before widgetToggle flips it.
                if (8 == id && holder.item_sub.getVisibility() == View.GONE) {
                    EventBus.getDefault().post(new ScrollerTaskFragmentBootom());
                }
                recordToggleEvent(id);

                widgetToggle(holder.item_sub, holder.item_arrow);

            }
        });
    }

    /**
     * id = 1完善信息。任务ID = 4绿手问答。任务ID = 5开启通知。
     *
     * @param id
     */
    private void recordToggleEvent(int id) {
        // Ids other than 1, 4 and 5 record nothing.
        switch (id) {
            case 1:
                //完善信息
                AnalyticsHelper.recordTaskViewEvent("click_toggle_complete_user_info");
                break;
            case 4:
                //绿手问答
                AnalyticsHelper.recordTaskViewEvent("click_toggle_green_hand_answer");
                break;
            case 5:
                //开启通知
                AnalyticsHelper.recordTaskViewEvent("click_toggle_open_notify");
                break;
        }
    }

    private void findBugGo() {
        AnalyticsHelper.recordTaskViewEvent("click_find_bug_jump");
        // A fixed group number is copied to the clipboard and confirmed with a long toast, then
        // the feedback page opens in WebviewActivity at BASE_WEB_URL plus a fixed path.
        String qq = "123456789";
        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", qq));
        ToastUtil.showLong(mContext, "群号" + qq + "已复制到剪切板");

        Intent intent = WebviewActivity.newIntent(mContext, "有奖反馈", Constants.BASE_WEB_URL + "/hong/#/haveprize");
        mContext.startActivity(intent);
    }

    /**
     * 设置去完成按钮text
     *
     * @param holder
     * @param infoBean
     */
    @Nullable
    private void setGoBtnText(@NonNull SubViewHolder holder, TaskInfoBean.MissionInfoBean.InfoBean infoBean) {
        List<TaskInfoBean.MissionInfoBean.InfoBean.MissionConditionsBean> missionConditions = infoBean.getMissionConditions();
        int availableTimes = infoBean.getAvailable_times();
        int id = infoBean.getId();
        if (missionConditions != null && missionConditions.size() > 0) {
            // The condition type must not be null, since a String switch throws on null; a type
            // not listed leaves the button text as the recycled holder had it.
            switch (missionConditions.get(0).getCondition_type()) {
                case "userinfo":
                    holder.item_go.setText("去完善");
                    break;
                case "gametime":
                    holder.item_go.setText("玩游戏");
                    break;
                case "gametimes":
                    holder.item_go.setText("玩游戏");
                    break;
                case "answer":
                    // 去回答
                    holder.item_go.setText("去回答");
                    break;
                case "sharevalue":
                    holder.item_go.setText("去分享");
                    // Saved on every bind, so the preference follows whichever data was bound
                    // last.
                    SharedPrefUtil.saveBoolean(mContext, "key_day_share_income_finish", infoBean.getComplete_status() == 1);
                    break;
                case "remind":
                    //去打开通知
                    holder.item_go.setText("去打开");
                    break;

                case "sharegame":
                    holder.item_go.setText("去分享");
                    SharedPrefUtil.saveBoolean(mContext, "key_day_share_game_finish", infoBean.getComplete_status() == 1);
                    break;

                case "commitCashOrder":
                    //提现
                    holder.item_go.setText("去提现");
                    break;
                case "gotoSplitInvite":
                    //收徒
                    holder.item_go.setText("去收徒");
                    break;
                case "gotoSplitHint":
                    holder.item_go.setText("去唤醒");
                    break;
            }
        }
        // The blocks below run in order and can overwrite the label set by the switch: id 13
        // first, then the claim check, then id 8 last, whose label always stands.
        if (13 == id) {
            String completeTime = infoBean.getComplete_time();

            try {
                // The date parses to midnight in the default time zone, and adding 86,400,000 ms,
                // an int product that does not overflow, gives the next day's start. If parsing
                // yields T, the task turns playable only once serverTime is strictly greater than
                // T + 86400000.
                DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

                if (!TextUtils.isEmpty(completeTime)) {
                    Date parse = simpleDateFormat.parse(completeTime);

                    long newGiftTime = parse.getTime() + 1000 * 60 * 60 * 24;
                    if (serverTime > newGiftTime) {
                        //完成后的第二天开始玩游戏
                        holder.item_go.setText("玩游戏");
                        holder.down_time.setVisibility(View.VISIBLE);
                    } else {
                        holder.item_go.setText("即将开始");
                        holder.down_time.setVisibility(View.GONE);
                    }
                } else {
                    // An empty or null complete_time keeps the task in its waiting state.
                    holder.item_go.setText("即将开始");
                    holder.down_time.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                // On a parse failure the button text and countdown stay as they were set before
                // this block.
                LogUtil.e(e);
                e.printStackTrace();
            }
        }

        //领取
        int missionType = infoBean.getMission_type();
        // Exactly one available time with mission type 0, 1 or 4 means a claim: the button label
        // changes and the countdown hides, overriding the id-13 result. Otherwise only id 14 gets
        // the play label.
        if (1 == availableTimes && (0 == missionType || 1 == missionType || 4 == missionType)) {
            holder.item_go.setText("领取");
            holder.down_time.setVisibility(View.GONE);
        } else {
            if (14 == id) {
                holder.item_go.setText("玩游戏");
            }
        }
        // Type-4 tasks whose panel is GONE, and the task with id 15, get the detail panel opened
        // on each bind, so a collapse by the user is undone at the next rebind.
        if ((4 == missionType && holder.item_sub.getVisibility() == View.GONE) || 15 == id) {
            //一直展示文本内容
            holder.item_sub.setVisibility(View.VISIBLE);
        }

        // Checked last, so id 8 keeps this label whatever the earlier blocks set.
        if (8 == id) {
            holder.item_go.setText("去加群");
        }

    }

    @Override
    public int getItemCount() {
        return missionInfo == null ? 0 : missionInfo.size();
    }

    /**
     * Fixed for this adapter's life; TaskAdapter builds a new adapter when its own server time
     * changes.
     */
    private long serverTime;
    public class SubViewHolder extends RecyclerView.ViewHolder {

        private final TextView itemTitele;
        private final JustifyTextView item_sub_content;
        private final TextView item_go;
        private final ImageView item_arrow;
        private final RelativeLayout item_sub;
        private final RelativeLayout item_total;
        private final TextView item_reward;
        private final View item_divider_view;
        private final TextView down_time;

        public SubViewHolder(View itemView) {
            super(itemView);
            itemTitele = itemView.findViewById(R.id.itemTitle);
            item_sub_content = itemView.findViewById(R.id.item_sub_content);
            item_go = itemView.findViewById(R.id.item_go);
            item_arrow = itemView.findViewById(R.id.item_arrow);
            item_sub = itemView.findViewById(R.id.item_sub);
            item_total = itemView.findViewById(R.id.item_total);
            item_reward = itemView.findViewById(R.id.item_reward);
            item_divider_view = itemView.findViewById(R.id.item_divider_view);
            down_time = itemView.findViewById(R.id.down_time);
        }
    }

    /**
     * Flips the panel between VISIBLE and GONE and sets the arrow to match; an INVISIBLE panel
     * counts as hidden, so a tap opens it.
     */
    public void widgetToggle(RelativeLayout view, ImageView viewArrow) {
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
            viewArrow.setImageResource(R.drawable.task_arrow_down);
        } else {
            view.setVisibility(View.VISIBLE);
            viewArrow.setImageResource(R.drawable.task_arrow_up);
        }
    }


}
