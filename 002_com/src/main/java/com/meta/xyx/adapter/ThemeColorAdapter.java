/*
 * Lists theme colour choices as circles, each filled with its colour resource, with a mark shown
 * on the chosen one. Binding a chosen item records its position, and getPosition returns that
 * value, so it reflects the chosen item bound most recently rather than a scan of the data.
 */
package com.meta.xyx.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meta.xyx.R;
import com.meta.xyx.base.EasyRecyclerViewAdapter;
import com.meta.xyx.bean.home.ThemeColor;

import de.hdodenhof.circleimageview.CircleImageView;

public class ThemeColorAdapter extends
		EasyRecyclerViewAdapter<ThemeColor>
{
	/**
	 * This stays 0 until a chosen item is bound, and it is not reset when an item stops being
	 * chosen.
	 */
	private int position;

	@Override public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType){
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme_color, parent, false);
		return new ThemeColorViewHolder(v);
	}

	@Override public void onBind(RecyclerView.ViewHolder holder, int position, ThemeColor themeColor){
		ThemeColorViewHolder themeColorViewHolder = (ThemeColorViewHolder) holder;
		themeColorViewHolder.them_color.setImageResource(themeColor.getColor());
		if (themeColor.isChosen()) {
			themeColorViewHolder.chosen.setVisibility(View.VISIBLE);
			this.position = position;
		} else {
			themeColorViewHolder.chosen.setVisibility(View.GONE);
		}
	}

	public int getPosition()
	{
		return position;
	}

	class ThemeColorViewHolder extends EasyViewHolder
	{
		@BindView(R.id.them_color) CircleImageView them_color;
		@BindView(R.id.choose) ImageView chosen;

		public ThemeColorViewHolder(View itemView){
			super(itemView);
			// Runs the generated binding, which fills them_color and chosen.
			ButterKnife.bind(this, itemView);
		}
	}
}
