/*
 * Shows each InstallInfoBean's icon in a strip. Tapping any icon opens GameFamilyActivity through
 * MetaCore's context, whichever item it belongs to.
 */
package com.meta.xyx.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import bridge.call.MetaCore;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meta.xyx.R;
import com.meta.xyx.bean.InstallInfoBean;
import com.meta.xyx.viewimpl.GameFamilyActivity;

import java.util.List;

public class GameitemFamilyAdapter extends
        BaseQuickAdapter<InstallInfoBean, GameitemFamilyAdapter.GameFamilyHodler> {
	private List<InstallInfoBean> mList;
	public GameitemFamilyAdapter(int layoutResId, @Nullable List<InstallInfoBean> mList ){
		super(layoutResId, mList);
		this.mList = mList;
	}

	@Override
	protected void convert(GameFamilyHodler hodler, InstallInfoBean item) {
		hodler.img.setImageDrawable(item.getAppIcon());
		hodler.img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The target does not depend on the item, so every icon leads to the same screen.
				MetaCore.getContext().startActivity(new Intent(MetaCore.getContext(), GameFamilyActivity.class));
			}
		});

	}

	/**
	 * Caches the icon view once per holder for reuse in convert.
	 */
	public class GameFamilyHodler  extends BaseViewHolder{
		private ImageView img;
		public GameFamilyHodler(View itemView) {
			super(itemView);
			img = (ImageView) itemView.findViewById(R.id.item_imageview);
		}
	}
}
