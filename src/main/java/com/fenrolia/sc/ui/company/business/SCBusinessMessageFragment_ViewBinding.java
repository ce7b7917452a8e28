/*
 * Attaches nine views of SCBusinessMessageFragment to its fields and sends clicks on tv_to_write
 * to the fragment's no-argument onViewClicked. unbind nulls the nine fields, then clears that
 * single listener through the kept view, and throws on a repeated call.
 */
package com.fenrolia.sc.ui.company.business;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.makeramen.roundedimageview.RoundedImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCBusinessMessageFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCBusinessMessageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private SCBusinessMessageFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View tv_to_writeView;

  public SCBusinessMessageFragment_ViewBinding(final SCBusinessMessageFragment target, View source) {
    this.target = target;

    View view;
    // Both pictures are bound as RoundedImageView, so the layout must use that type or a subclass
    // at these ids.
    target.ivPicStore = Utils.findRequiredViewAsType(source, R.id.ivPicStore, "field 'ivPicStore'", RoundedImageView.class);
    target.ivPicBuisness = Utils.findRequiredViewAsType(source, R.id.ivPicBuisness, "field 'ivPicBuisness'", RoundedImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvBusinessIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_business_introduction, "field 'tvBusinessIntroduction'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.linPhone = Utils.findRequiredViewAsType(source, R.id.lin_phone, "field 'linPhone'", LinearLayout.class);
    // Fetched once as a View so the same object can be cast for tvToWrite and also stored for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_to_write, "field 'tvToWrite' and method 'onViewClicked'");
    target.tvToWrite = Utils.castView(view, R.id.tv_to_write, "field 'tvToWrite'", TextView.class);
    tv_to_writeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view is dropped; this works only because
        // tv_to_write is the single click source here.
        target.onViewClicked();
      }
    });
    // tvNoWrite is display-only and gets no listener.
    target.tvNoWrite = Utils.findRequiredViewAsType(source, R.id.tv_no_write, "field 'tvNoWrite'", TextView.class);
  }

  @Override
  public void unbind() {
    SCBusinessMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPicStore = null;
    target.ivPicBuisness = null;
    target.tvDate = null;
    target.tvBusinessIntroduction = null;
    target.tvPhone = null;
    target.tvName = null;
    target.linPhone = null;
    target.tvToWrite = null;
    target.tvNoWrite = null;

    // Runs after tvToWrite has been nulled, which is why the separate holder field is needed to
    // reach the view.
    tv_to_writeView.setOnClickListener(null);
    tv_to_writeView = null;
  }
}
