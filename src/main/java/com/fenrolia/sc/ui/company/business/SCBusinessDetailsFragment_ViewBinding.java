/*
 * Attaches fourteen views of SCBusinessDetailsFragment to its fields, among them the collapsing
 * toolbar, tab layout, view pager, rating bar and loading view. Clicks on two of the images go to
 * the fragment's onViewClicked. unbind nulls all fourteen fields, then removes both listeners
 * through the holder fields, and throws if it is called after an earlier unbind.
 */
package com.fenrolia.sc.ui.company.business;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.willy.ratingbar.BaseRatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCBusinessDetailsFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCBusinessDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind before anything else, so a null here marks the binding as already released.
   */
  private SCBusinessDetailsFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View iv_bao_zheng_jinView;
  /**
   * Holds the same object as target.ivBrand. It is kept separately because unbind nulls the
   * fragment's field before it removes the listener.
   */
  private View iv_brandView;

  public SCBusinessDetailsFragment_ViewBinding(final SCBusinessDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.tabCompany = Utils.findRequiredViewAsType(source, R.id.tab_company, "field 'tabCompany'", TabLayout.class);
    target.vpCompany = Utils.findRequiredViewAsType(source, R.id.vp_company, "field 'vpCompany'", ViewPager.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LayoutLoadingView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    // Bound by the rating bar library's base class, so any subclass placed in the layout passes
    // the cast.
    target.barCar = Utils.findRequiredViewAsType(source, R.id.bar_car, "field 'barCar'", BaseRatingBar.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.tvMothNum = Utils.findRequiredViewAsType(source, R.id.tv_moth_num, "field 'tvMothNum'", TextView.class);
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tvAllNum'", TextView.class);
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    // This image is both a field and a click source, so one findRequiredView is followed by
    // castView instead of a second lookup. The message string names both uses for the error text.
    view = Utils.findRequiredView(source, R.id.iv_bao_zheng_jin, "field 'ivBaoZhengJin' and method 'onViewClicked'");
    target.ivBaoZhengJin = Utils.castView(view, R.id.iv_bao_zheng_jin, "field 'ivBaoZhengJin'", ImageView.class);
    iv_bao_zheng_jinView = view;
    // Both listeners pass the tapped view to onViewClicked, which is how that method can tell
    // iv_bao_zheng_jin from iv_brand.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_brand, "field 'ivBrand' and method 'onViewClicked'");
    target.ivBrand = Utils.castView(view, R.id.iv_brand, "field 'ivBrand'", ImageView.class);
    iv_brandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivMemberClass is bound after the clickable views but has no click handler, so it needs no
    // holder field.
    target.ivMemberClass = Utils.findRequiredViewAsType(source, R.id.iv_member_class, "field 'ivMemberClass'", ImageView.class);
  }

  @Override
  public void unbind() {
    SCBusinessDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLogo = null;
    target.tabCompany = null;
    target.vpCompany = null;
    target.loadingView = null;
    target.tvNo = null;
    target.collapsingToolbar = null;
    target.barCar = null;
    target.tvStar = null;
    target.tvMothNum = null;
    target.tvAllNum = null;
    target.rvTab = null;
    target.ivBaoZhengJin = null;
    target.ivBrand = null;
    target.ivMemberClass = null;

    // Listeners are detached through the held views because the fragment's own fields for these
    // views were already nulled above.
    iv_bao_zheng_jinView.setOnClickListener(null);
    iv_bao_zheng_jinView = null;
    iv_brandView.setOnClickListener(null);
    iv_brandView = null;
  }
}
