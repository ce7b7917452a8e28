/*
 * Connects SCPersonalInfoFragment to its layout. Six views become fragment fields: llCompany as an
 * unchecked View, and the others checked as ImageView or TextView. llFullname and llHead get
 * debouncing listeners that both call target.onViewClick with the tapped view. unbind nulls those
 * fields, detaches both listeners, and throws IllegalStateException if it is called a second time.
 */
package com.fenrolia.sc.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCPersonalInfoFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCPersonalInfoFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private SCPersonalInfoFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View llFullnameView;
  /**
   * Together with llFullnameView, kept only so unbind can reach the clickable views that are not
   * fragment fields.
   */
  private View llHeadView;

  public SCPersonalInfoFragment_ViewBinding(final SCPersonalInfoFragment target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    // llCompany is stored as a plain View with no type check, unlike its neighbours.
    target.llCompany = Utils.findRequiredView(source, R.id.llCompany, "field 'llCompany'");
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvCompanyDesc = Utils.findRequiredViewAsType(source, R.id.tvCompanyDesc, "field 'tvCompanyDesc'", TextView.class);
    // A click-only view: the fragment tells it apart from llHead by the id of the view passed to
    // onViewClick.
    view = Utils.findRequiredView(source, R.id.llFullname, "method 'onViewClick'");
    llFullnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llHead, "method 'onViewClick'");
    llHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SCPersonalInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is nulled before the fragment's views are cleared, so a second call fails at the
    // check above.
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.llCompany = null;
    target.tvCompany = null;
    target.tvCompanyDesc = null;

    // Both listeners are detached so the views no longer forward taps to the released fragment.
    llFullnameView.setOnClickListener(null);
    llFullnameView = null;
    llHeadView.setOnClickListener(null);
    llHeadView = null;
  }
}
