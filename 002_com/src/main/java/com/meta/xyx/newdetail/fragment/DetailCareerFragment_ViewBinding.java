/*
 * Binds the views of a DetailCareerFragment for Butter Knife. The constructor looks up each
 * required view in the source hierarchy and stores it in the fragment's fields. For clickable
 * views it also attaches a debounced listener that forwards to the fragment's single
 * onClick(View). Seven of those clickable views are also held in this object's own fields, so
 * unbind() can detach their listeners later. unbind() may run only once after construction: it
 * nulls every fragment field the constructor set, clears the listeners, and throws on a second
 * call. Each method and click callback first asks PatchProxy whether changeQuickRedirect takes the
 * call; if so, it dispatches there and skips its own body.
 */
package com.meta.xyx.newdetail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DetailCareerFragment_ViewBinding implements Unbinder {
	/**
	 * Static and so shared by every binding instance; PatchProxy.isSupport consults it at each
	 * call site, and when it accepts, the surrounding body is skipped in favour of
	 * PatchProxy.accessDispatch or accessDispatchVoid.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Set in the constructor and nulled by unbind(), which treats an already-null value as proof
	 * that unbind() already ran.
	 */
	private DetailCareerFragment target;

	/**
	 * Views given click listeners in the constructor, kept only so unbind() can remove those
	 * listeners and then drop the reference.
	 */
	private View view2131298980;
	private View view2131298994;
	private View view2131298995;
	private View view2131297732;
	private View view2131297731;
	private View view2131297510;
	private View view2131298259;

	/**
	 * Must run on the UI thread. Every lookup is required: if an id is missing from source or the
	 * view has another type, Butter Knife throws, naming the field or method in the description
	 * string passed here, and the remaining views stay unbound.
	 */
	@UiThread
	public DetailCareerFragment_ViewBinding(final DetailCareerFragment target, View source) {
		this.target = target;

		target.ns_detail_career = Utils.findRequiredViewAsType(source, R.id.ns_detail_career, "field 'ns_detail_career'", NestedScrollView.class);
		target.tv_career_my_honor = Utils.findRequiredViewAsType(source, R.id.tv_career_my_honor, "field 'tv_career_my_honor'", TextView.class);
		target.tv_career_current_reword = Utils.findRequiredViewAsType(source, R.id.tv_career_current_reword, "field 'tv_career_current_reword'", TextView.class);
		target.recycler_career_honor = Utils.findRequiredViewAsType(source, R.id.recycler_career_honor, "field 'recycler_career_honor'", RecyclerView.class);
		target.tv_career_add_honor_percentage = Utils.findRequiredViewAsType(source, R.id.tv_career_add_honor_percentage, "field 'tv_career_add_honor_percentage'", TextView.class);
		// One local reused for every view that gets a listener: it is found with findRequiredView,
		// cast into the fragment field when one exists, then saved in the matching view field
		// before the listener is attached.
		View view;
		view = Utils.findRequiredView(source, R.id.tv_career_add_honor, "field 'tv_career_add_honor' and method 'onClick'");
		target.tv_career_add_honor = Utils.castView(view, R.id.tv_career_add_honor, "field 'tv_career_add_honor'", TextView.class);
		view2131298980 = view;
		// The debouncing listener ignores a click that arrives before the main thread has handled
		// the previous accepted click, then calls doClick. All listeners here forward to the same
		// target.onClick, so the fragment must tell the views apart by the View passed in.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// When the redirect accepts this call, target.onClick is not reached from here;
				// otherwise the click goes straight to the fragment.
				if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5877, new Class[]{View.class}, Void.TYPE)) {
					PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5877, new Class[]{View.class}, Void.TYPE);
				} else {
					target.onClick(p0);
				}
			}
		});
		target.tv_career_week_honor = Utils.findRequiredViewAsType(source, R.id.tv_career_week_honor, "field 'tv_career_week_honor'", TextView.class);
		target.tv_career_next_cut_up = Utils.findRequiredViewAsType(source, R.id.tv_career_next_cut_up, "field 'tv_career_next_cut_up'", TextView.class);
		target.pd_career_week_honor = Utils.findRequiredViewAsType(source, R.id.pd_career_week_honor, "field 'pd_career_week_honor'", ProgressBar.class);
		view = Utils.findRequiredView(source, R.id.tv_career_talent_city, "field 'tv_career_talent_city' and method 'onClick'");
		target.tv_career_talent_city = Utils.castView(view, R.id.tv_career_talent_city, "field 'tv_career_talent_city'", TextView.class);
		view2131298994 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5878, new Class[]{View.class}, Void.TYPE)) {
					PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5878, new Class[]{View.class}, Void.TYPE);
				} else {
					target.onClick(p0);
				}
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_career_talent_index, "field 'tv_career_talent_index' and method 'onClick'");
		target.tv_career_talent_index = Utils.castView(view, R.id.tv_career_talent_index, "field 'tv_career_talent_index'", TextView.class);
		view2131298995 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5879, new Class[]{View.class}, Void.TYPE)) {
					PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5879, new Class[]{View.class}, Void.TYPE);
				} else {
					target.onClick(p0);
				}
			}
		});
		target.cv_career_first_ranking_head = Utils.findRequiredViewAsType(source, R.id.cv_career_first_ranking_head, "field 'cv_career_first_ranking_head'", CircleImageView.class);
		target.tv_career_first_ranking_name = Utils.findRequiredViewAsType(source, R.id.tv_career_first_ranking_name, "field 'tv_career_first_ranking_name'", TextView.class);
		target.tv_career_first_ranking_score = Utils.findRequiredViewAsType(source, R.id.tv_career_first_ranking_score, "field 'tv_career_first_ranking_score'", TextView.class);
		target.cv_career_second_ranking_head = Utils.findRequiredViewAsType(source, R.id.cv_career_second_ranking_head, "field 'cv_career_second_ranking_head'", CircleImageView.class);
		target.tv_career_second_ranking_name = Utils.findRequiredViewAsType(source, R.id.tv_career_second_ranking_name, "field 'tv_career_second_ranking_name'", TextView.class);
		target.tv_career_second_ranking_score = Utils.findRequiredViewAsType(source, R.id.tv_career_second_ranking_score, "field 'tv_career_second_ranking_score'", TextView.class);
		target.cv_career_third_ranking_head = Utils.findRequiredViewAsType(source, R.id.cv_career_third_ranking_head, "field 'cv_career_third_ranking_head'", CircleImageView.class);
		target.tv_career_third_ranking_name = Utils.findRequiredViewAsType(source, R.id.tv_career_third_ranking_name, "field 'tv_career_third_ranking_name'", TextView.class);
		target.tv_career_third_ranking_score = Utils.findRequiredViewAsType(source, R.id.tv_career_third_ranking_score, "field 'tv_career_third_ranking_score'", TextView.class);
		target.iv_career_honor_reward = Utils.findRequiredViewAsType(source, R.id.iv_career_honor_reward, "field 'iv_career_honor_reward'", ImageView.class);
		target.recycler_career_ticket = Utils.findRequiredViewAsType(source, R.id.recycler_career_ticket, "field 'recycler_career_ticket'", RecyclerView.class);
		// The last four clickable views are wired for clicks only; the fragment has no field for
		// them, so only this binding's fields refer to them.
		view = Utils.findRequiredView(source, R.id.lin_career_honor_rule, "method 'onClick'");
		view2131297732 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5880, new Class[]{View.class}, Void.TYPE)) {
					PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5880, new Class[]{View.class}, Void.TYPE);
				} else {
					target.onClick(p0);
				}
			}
		});
		view = Utils.findRequiredView(source, R.id.lin_career_honor_reward, "method 'onClick'");
		view2131297731 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5881, new Class[]{View.class}, Void.TYPE)) {
					PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5881, new Class[]{View.class}, Void.TYPE);
				} else {
					target.onClick(p0);
				}
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_talent_city_row, "method 'onClick'");
		view2131297510 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5882, new Class[]{View.class}, Void.TYPE)) {
					PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5882, new Class[]{View.class}, Void.TYPE);
				} else {
					target.onClick(p0);
				}
			}
		});
		view = Utils.findRequiredView(source, R.id.relative_career_honor_rule, "method 'onClick'");
		view2131298259 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5883, new Class[]{View.class}, Void.TYPE)) {
					PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 5883, new Class[]{View.class}, Void.TYPE);
				} else {
					target.onClick(p0);
				}
			}
		});
	}

	/**
	 * Undoes the constructor: it clears the fragment's view fields, removes the click listeners
	 * and drops this object's own references, leaving the fragment holding no views from the old
	 * hierarchy.
	 */
	@Override
	@CallSuper
	public void unbind() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5876, null, Void.TYPE)) {
			PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 5876, null, Void.TYPE);
			return;
		}
		DetailCareerFragment target = this.target;
		// A second call finds the field already null and throws, so callers must unbind exactly
		// once per binding.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Cleared first, so any later call stops at the guard above.
		this.target = null;

		// Nulls every fragment field the constructor assigned, in the same order, so the fragment
		// does not keep views alive after its layout is discarded.
		target.ns_detail_career = null;
		target.tv_career_my_honor = null;
		target.tv_career_current_reword = null;
		target.recycler_career_honor = null;
		target.tv_career_add_honor_percentage = null;
		target.tv_career_add_honor = null;
		target.tv_career_week_honor = null;
		target.tv_career_next_cut_up = null;
		target.pd_career_week_honor = null;
		target.tv_career_talent_city = null;
		target.tv_career_talent_index = null;
		target.cv_career_first_ranking_head = null;
		target.tv_career_first_ranking_name = null;
		target.tv_career_first_ranking_score = null;
		target.cv_career_second_ranking_head = null;
		target.tv_career_second_ranking_name = null;
		target.tv_career_second_ranking_score = null;
		target.cv_career_third_ranking_head = null;
		target.tv_career_third_ranking_name = null;
		target.tv_career_third_ranking_score = null;
		target.iv_career_honor_reward = null;
		target.recycler_career_ticket = null;

		// Each anonymous listener captures the final target, so removing the listeners cuts the
		// path from these views back to the fragment; the field is then nulled so this binding
		// drops the view as well.
		view2131298980.setOnClickListener(null);
		view2131298980 = null;
		view2131298994.setOnClickListener(null);
		view2131298994 = null;
		view2131298995.setOnClickListener(null);
		view2131298995 = null;
		view2131297732.setOnClickListener(null);
		view2131297732 = null;
		view2131297731.setOnClickListener(null);
		view2131297731 = null;
		view2131297510.setOnClickListener(null);
		view2131297510 = null;
		view2131298259.setOnClickListener(null);
		view2131298259 = null;
	}
}
