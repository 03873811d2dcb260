/*
 * Renders CustomJoinGroupMessage items in a Rong IM conversation. newView inflates the item layout
 * once and stores its three views in a ViewHolder set as the view's tag. bindView reads that tag
 * back, picks a right or left bubble by message direction, fills in the body and button text, and
 * calls onItemClick to attach a click listener to the button. Tapping the button tries to start a
 * QQ group join and then either shows a failure toast or records a preference flag.
 */
package com.meta.xyx.utils.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.utils.JoinQQGroupUtils;
import com.meta.xyx.utils.SharedPrefUtil;
import com.meta.xyx.utils.ToastUtil;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * 自定义消息项提供者
 */
@ProviderTag(messageContent = CustomJoinGroupMessage.class, showSummaryWithName = false)
public class CustomJoinGroupMessageProvider extends IContainerItemProvider.MessageProvider<CustomJoinGroupMessage> {

    class ViewHolder {
        TextView message;
        TextView joinGroupMessage;
        LinearLayout llCustomLayout;
    }

    @Override
    public void bindView(View v, int position, CustomJoinGroupMessage content, UIMessage uiMessage) {

        // Relies on the view having come from newView; a view without a ViewHolder tag would fail
        // here.
        ViewHolder holder = (ViewHolder) v.getTag();
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.llCustomLayout.setBackgroundResource(R.drawable.rc_ic_bubble_right);
        } else {
            holder.llCustomLayout.setBackgroundResource(R.drawable.rc_ic_bubble_left);
        }
        holder.message.setText(content.getContent());

        holder.joinGroupMessage.setText(content.getButtonInfo());
        onItemClick(v, position, content, uiMessage);


    }

    @Override
    public Spannable getContentSummary(CustomJoinGroupMessage data) {
        // The conversation summary shows only the message body and never the button label.
        return new SpannableString(data.getContent());
    }

    @Override
    public void onItemClick(View view, int position, CustomJoinGroupMessage content, UIMessage uiMessage) {

        final ViewHolder holder = (ViewHolder) view.getTag();
        // The listener is attached when the item is bound and again when it is clicked, so the
        // button text reacts from the start.
        holder.joinGroupMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A false result shows the failure toast. Only a true result stores is_join_group
                // as true, so this code never sets the flag back to false.
                boolean isHaveInstalled = JoinQQGroupUtils.joinQQGroup("qgTv6GrBiKqNNLOGZedZ_lTgOTP-iNnN");
                if(!isHaveInstalled){
                    String message = MyApp.mContext.getResources().getString(R.string.join_group_faile_message);
                    ToastUtil.show(MyApp.mContext,message);
                }else{
                    //记录已加群
                    SharedPrefUtil.saveBoolean(MyApp.mContext,"is_join_group",true);
                }
            }
        });
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated with no parent, so the layout parameters on the layout's root are not applied
        // against the list container.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_message_layout, null);
        ViewHolder holder = new ViewHolder();
        holder.llCustomLayout = (LinearLayout) view.findViewById(R.id.ll_custom_layout);
        holder.message = (TextView) view.findViewById(R.id.tv_custom_message);
        holder.joinGroupMessage = (TextView) view.findViewById(R.id.tv_custom_join_group_message);
        view.setTag(holder);
        return view;
    }

}
