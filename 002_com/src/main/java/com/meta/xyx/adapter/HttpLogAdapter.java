/*
 * Shows recorded HTTP requests as list rows by binding each HttpRecordBean into a view holder that
 * caches its text views. For each row, convert fills the texts from the record, then has the
 * holder colour the row by status code, reset the root size and attach tap and long-press handlers
 * for the detail text. The holder's methods rely on initView, run from its constructor, having
 * looked up every view first.
 */
package com.meta.xyx.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.eagleweb.shttplib.http.bean.HttpRecordBean;
import com.meta.xyx.R;
import com.meta.xyx.utils.DateUtil;
import com.meta.xyx.utils.DialogUtil;
import com.meta.xyx.utils.StringUtils;

import java.net.HttpURLConnection;
import java.util.Date;
import java.util.List;

public class HttpLogAdapter extends BaseQuickAdapter<HttpRecordBean, HttpLogAdapter.HttpLogViewHolder> {

    public HttpLogAdapter(@Nullable List<HttpRecordBean> data) {
        super(R.layout.adapter_http_log, data);
    }

    @Override
    protected void convert(HttpLogViewHolder helper, HttpRecordBean item) {
        int statusCode = item.getCode();

        // Appending an empty string turns the code into text, because TextView.setText(int) would
        // instead treat the number as a string resource id.
        helper.tvCode.setText(statusCode + "");
        String url = item.getUrl();
        String originUrl = url.split("\\?")[0];
        helper.tvUrl.setText(originUrl);
        helper.tvDuration.setText(item.getDuration() + "ms");
        helper.tvMethod.setText(item.getMethod());
        String detail = item.getDetail();
        helper.tvDetail.setText(detail);

        // The timestamp is read as epoch milliseconds, which is what the Date(long) constructor
        // expects.
        helper.tvTime.setText(DateUtil.date2Str(new Date(item.getTimestamp())));

        int length = detail.length();
        // Counts characters, not bytes, divided by 1024.0 with no rounding: 2048 characters show
        // "2.0kb" and 1000 show "0.9765625kb".
        helper.tvLength.setText((length / 1024.0) + "kb");
        // Views are recycled across rows, so colour, size and listeners are set again on every
        // bind rather than once per holder.
        helper.setItemColor(statusCode);
        helper.adapterHeight();
        helper.setCopyClickListener();
    }


    /**
     * Created by BaseQuickAdapter for each row view; it keeps direct references to the row's views
     * so binding skips repeated lookups.
     */
    class HttpLogViewHolder extends BaseViewHolder {

        private TextView tvCode;
        private TextView tvUrl;
        private TextView tvDuration;
        private TextView tvMethod;
        private TextView tvLength;
        private TextView tvDetail;
        private TextView tvTime;
        private LinearLayout llRoot;

        public HttpLogViewHolder(View view) {
            super(view);
            initView(view);
        }

        private void initView(View view) {
            llRoot = view.findViewById(R.id.ll_root);
            tvCode = view.findViewById(R.id.tv_code);
            tvUrl = view.findViewById(R.id.tv_url);
            tvDuration = view.findViewById(R.id.tv_duration);
            tvMethod = view.findViewById(R.id.tv_method);
            tvDetail = view.findViewById(R.id.tv_detail);
            tvTime = view.findViewById(R.id.tv_time);
            tvLength = view.findViewById(R.id.tv_length);
        }

        /**
         * Status 200 gives green text, 500 and 502 give white text on a red background, and any
         * other code, such as 404, gives blue text. Every branch sets all six texts and the
         * background, so no colour from a recycled row carries over.
         */
        public void setItemColor(int statusCode) {
            switch (statusCode) {
                case HttpURLConnection.HTTP_OK:
                    tvCode.setTextColor(Color.parseColor("#007F00"));
                    tvUrl.setTextColor(Color.parseColor("#007F00"));
                    tvDuration.setTextColor(Color.parseColor("#007F00"));
                    tvMethod.setTextColor(Color.parseColor("#007F00"));
                    tvTime.setTextColor(Color.parseColor("#007F00"));
                    tvLength.setTextColor(Color.parseColor("#007F00"));
                    llRoot.setBackgroundColor(Color.TRANSPARENT);
                    break;
                case HttpURLConnection.HTTP_INTERNAL_ERROR:
                case HttpURLConnection.HTTP_BAD_GATEWAY:
                    int bgColor = Color.parseColor("#CC666E");
                    tvCode.setTextColor(Color.WHITE);
                    tvUrl.setTextColor(Color.WHITE);
                    tvDuration.setTextColor(Color.WHITE);
                    tvMethod.setTextColor(Color.WHITE);
                    tvTime.setTextColor(Color.WHITE);
                    tvLength.setTextColor(Color.WHITE);
                    llRoot.setBackgroundColor(bgColor);
                    break;
                default:
                    tvCode.setTextColor(Color.parseColor("#5394EC"));
                    tvUrl.setTextColor(Color.parseColor("#5394EC"));
                    tvDuration.setTextColor(Color.parseColor("#5394EC"));
                    tvMethod.setTextColor(Color.parseColor("#5394EC"));
                    tvTime.setTextColor(Color.parseColor("#5394EC"));
                    tvLength.setTextColor(Color.parseColor("#5394EC"));
                    llRoot.setBackgroundColor(Color.TRANSPARENT);
                    break;
            }
            tvDetail.setTextColor(Color.parseColor("#333333"));

        }

        /**
         * Replaces the root's layout params with wrap-content in both directions, so each row
         * sizes to its own content.
         */
        public void adapterHeight() {
            llRoot.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        public void setCopyClickListener() {
            // Both handlers read tvDetail when the user acts, so they use the detail of whichever
            // record is bound at that moment. Returning true marks the long press as handled.
            View.OnLongClickListener onLongClickListener = view -> {
                StringUtils.copyText(mContext, tvDetail.getText().toString(), "拷贝成功");
                return true;
            };
            llRoot.setOnLongClickListener(onLongClickListener);
            llRoot.setOnClickListener(view -> {
                // Builds a new dialog view on each tap and copies the current detail into its own
                // text view.
                View viewRoot = View.inflate(mContext, R.layout.dialog_http_log_detail, null);
                TextView textView = viewRoot.findViewById(R.id.tv_detail);
                textView.setText(tvDetail.getText().toString());
                DialogUtil.createMyAlertDialog(mContext, viewRoot).show();
            });
        }

        /**
         * 得到使用指定paint绘制的文本的高度
         *  @param  paint   要使用的paint
         *  @param  text    要计算高度的字符串
         */
        private int getTextHeight( Paint paint,  String text)
        {
            // Fills the Rect from the paint's bounds for the whole string and returns that box's
            // height in pixels.
            Rect rect = new Rect();
            paint.getTextBounds(text, 0, text.length(), rect);
            return rect.height();
        }
    }
}
