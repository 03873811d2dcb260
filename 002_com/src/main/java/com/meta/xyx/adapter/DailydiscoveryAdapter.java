/*
 * Binds MetaAppInfo entries into label-page rows showing an icon, a name, a star rating, a
 * two-decimal score and two labels. The first label always shows the shared
 * LabelPageActivity.searchTerm. The second label shows the entry's category only when that
 * category differs from the search term. Tapping the row opens the detail page, and tapping the
 * second label posts a RefreshPlayingGameEvent carrying that category. setNetList replaces the
 * rows and redraws the whole list.
 */
package com.meta.xyx.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.bean.event.RefreshPlayingGameEvent;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.utils.ActivityGotoUtil;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.viewimpl.LabelPageActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DailydiscoveryAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context mContext;
	/**
	 * Holds the rows being shown; setNetList may change it in place, so a list passed to the
	 * constructor is shared with the caller.
	 */
	private List<MetaAppInfo> mList;

	public DailydiscoveryAdapter(Context mContext, List<MetaAppInfo> mList) {
		super();
		this.mContext = mContext;
		this.mList = mList;
	}

	@Override
	@NonNull
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.label_page_item,
                null);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof ViewHolder) {
			final MetaAppInfo item = mList.get(position);
			GlideUtils.getInstance().display(mContext, item.getIconUrl(), ((ViewHolder) holder).itemIcon);
			// The rating is converted to float once and used for both the stars and the text
			// score, so the two always agree.
			float ratingBar = Double.valueOf(item.averageRating).floatValue();
			((ViewHolder) holder).itemRatingbar.setRating(ratingBar);
			((ViewHolder) holder).itemName.setText(item.getAppName());
			((ViewHolder) holder).itemCount.setText(getRatingBar(ratingBar)+"分");
			((ViewHolder) holder).itemLabel.setText(""+item.getApkPublishTime());;
			((ViewHolder) holder).itemLabel.setText(LabelPageActivity.searchTerm);
			// searchTerm must be non-null here. When it is "A" and the category is also "A", the
			// second label is hidden so the same tag does not show twice; any other category is
			// shown beside it.
			if (LabelPageActivity.searchTerm.equals(item.getCategoryName())){
				((ViewHolder) holder).itemLabeltwo.setVisibility(View.GONE);
			}else {
				((ViewHolder) holder).itemLabeltwo.setVisibility(View.VISIBLE);
				((ViewHolder) holder).itemLabeltwo.setText(item.getCategoryName());
			}

			View.OnClickListener onClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ActivityGotoUtil.gotoDetailActivity(mContext, item);
				}
			};
			((ViewHolder) holder).defaulet_btn.setOnClickListener(onClickListener);
			((ViewHolder) holder).itemLabeltwo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// The event carries the label text read when the tap happens, which is the
					// category set during binding.
					RefreshPlayingGameEvent event = new RefreshPlayingGameEvent();
					event.setSerthem(((ViewHolder) holder).itemLabeltwo.getText().toString());
					EventBus.getDefault().post(event);
				}
			});
			((ViewHolder) holder).itemLabel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The first label always shows the current search term, so tapping it only
					// shows a toast.
					ToastUtil.show(mContext, "您已位于该标签页");
				}
			});

		}
	}

	@Override
	public int getItemCount() {
		// A null list yields zero rows instead of throwing.
		if (mList != null){
			return mList.size();
		}
		return 0;
	}
	
	/**
	 * list must be non-null, because both addAll and the ArrayList copy constructor throw on null.
	 * An existing list is cleared and refilled in place, and a null one is replaced by a copy.
	 */
	public void setNetList(List<MetaAppInfo> list){
		if (mList != null){
			mList.clear();
			mList.addAll(list);
		}else {
			mList = new ArrayList<>(list);
		}

		// A full refresh is used because the entire contents may have changed.
		notifyDataSetChanged();
	}
	
	
	public class ViewHolder extends RecyclerView.ViewHolder{
		private CircleImageView itemIcon;
		private TextView itemName,itemCount,itemStart,itemLabel,itemLabeltwo;
		private RatingBar itemRatingbar;
		private RelativeLayout defaulet_btn;
		/**
		 * Looks up each child view once per holder so that binding does not search the layout
		 * again.
		 */
		public ViewHolder(View itemView) {
			super(itemView);
			itemIcon = (CircleImageView) itemView.findViewById(R.id.game_icon);
			itemName = (TextView) itemView.findViewById(R.id.game_name);
			itemCount = (TextView) itemView.findViewById(R.id.game_count);
			itemLabel = (TextView) itemView.findViewById(R.id.game_label);
			itemLabeltwo = (TextView) itemView.findViewById(R.id.game_label_two);
			itemStart = (TextView) itemView.findViewById(R.id.game_start);
			itemRatingbar = (RatingBar) itemView.findViewById(R.id.game_ratingbar);
			defaulet_btn = (RelativeLayout)itemView.findViewById(R.id.defaulet_btn);
		}
		
	}
	/**
	 * Builds a BigDecimal from the float's exact binary value and rounds it half-up to two places.
	 * For example, 4.5f becomes 4.50 and then 4.5, so the score reads "4.5分".
	 */
	private float getRatingBar(float ratingBar) {
		return new BigDecimal(ratingBar).setScale(2,
				BigDecimal.ROUND_HALF_UP).floatValue();
	}

}
