/*
 * Butter Knife binding for ThemeColorAdapter's view holder. The constructor finds the colour
 * circle and the chosen-mark image in the item view and assigns them to the holder's fields, and
 * unbind clears those fields.
 */
package com.meta.xyx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meta.xyx.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ThemeColorAdapter$ThemeColorViewHolder_ViewBinding
	implements Unbinder
{
	private ThemeColorAdapter.ThemeColorViewHolder target;

	@UiThread public ThemeColorAdapter$ThemeColorViewHolder_ViewBinding(
		ThemeColorAdapter.ThemeColorViewHolder target, View source)
	{
		this.target = target;

		target.them_color =
			Utils.findRequiredViewAsType(source, R.id.them_color, "field 'them_color'",
				CircleImageView.class);
		target.chosen = Utils.findRequiredViewAsType(source, R.id.choose, "field 'chosen'",
			ImageView.class);
	}

	@Override @CallSuper public void unbind()
	{
		ThemeColorAdapter.ThemeColorViewHolder target = this.target;
		// Because target is set to null on the first unbind, a second call throws instead of
		// clearing again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.them_color = null;
		target.chosen = null;
	}
}
