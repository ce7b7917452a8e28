/*
 * Binds the views of the SCBusinessCardDialogFragment layout into the fragment's fields and sends
 * clicks on five of them to the fragment's onViewClicked, following the ButterKnife Unbinder
 * pattern. The constructor does every lookup against the given source view and fails at once if a
 * required id is missing or has the wrong type. It also keeps its own reference to each clickable
 * view. A single call to unbind clears both the fragment's view fields and the click listeners,
 * and a second call throws.
 */
package com.fenrolia.sc.ui.my.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

public class SCBusinessCardDialogFragment_ViewBinding implements Unbinder {
  private SCBusinessCardDialogFragment target;

  /**
   * The clickable views are held here as well as in the target so that unbind can still detach
   * their listeners after it has nulled the target's fields.
   */
  private View viewLinVx;

  private View viewLinPyq;

  private View viewLinWwx;

  private View viewLinLocal;

  private View viewImgClose;

  /**
   * Source is the root whose descendants are searched. Each quoted string only names the field or
   * method for the exception message thrown when a lookup fails.
   */
  public SCBusinessCardDialogFragment_ViewBinding(final SCBusinessCardDialogFragment target,
      View source) {
    this.target = target;

    target.imgDetails = Utils.findRequiredViewAsType(source, R.id.img_details, "field 'imgDetails'", ImageView.class);
    target.imgVx = Utils.findRequiredViewAsType(source, R.id.img_vx, "field 'imgVx'", ImageView.class);
    View view;
    // This uses findRequiredView followed by castView, rather than findRequiredViewAsType, because
    // the same untyped View is also stored for unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.lin_vx, "field 'linVx' and method 'onViewClicked'");
    target.linVx = Utils.castView(view, R.id.lin_vx, "field 'linVx'", LinearLayout.class);
    viewLinVx = view;
    // All five listeners call the same onViewClicked with the clicked view, so the fragment has to
    // tell the sources apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgPyq = Utils.findRequiredViewAsType(source, R.id.img_pyq, "field 'imgPyq'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_pyq, "field 'linPyq' and method 'onViewClicked'");
    target.linPyq = Utils.castView(view, R.id.lin_pyq, "field 'linPyq'", LinearLayout.class);
    viewLinPyq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name here is lin_wwx, unlike the camel-case names of the others, and it has to
    // match the fragment's field of that name.
    view = Utils.findRequiredView(source, R.id.lin_wwx, "field 'lin_wwx' and method 'onViewClicked'");
    target.lin_wwx = Utils.castView(view, R.id.lin_wwx, "field 'lin_wwx'", LinearLayout.class);
    viewLinWwx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgLocal = Utils.findRequiredViewAsType(source, R.id.img_local, "field 'imgLocal'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_local, "field 'linLocal' and method 'onViewClicked'");
    target.linLocal = Utils.castView(view, R.id.lin_local, "field 'linLocal'", LinearLayout.class);
    viewLinLocal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SCBusinessCardDialogFragment target = this.target;
    // A null target means unbind has already run, so a repeated call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDetails = null;
    target.imgVx = null;
    target.linVx = null;
    target.imgPyq = null;
    target.linPyq = null;
    target.lin_wwx = null;
    target.imgLocal = null;
    target.linLocal = null;
    target.imgClose = null;

    // Each anonymous listener captures the fragment, so removing the listeners means the views no
    // longer hold a reference to it.
    viewLinVx.setOnClickListener(null);
    viewLinVx = null;
    viewLinPyq.setOnClickListener(null);
    viewLinPyq = null;
    viewLinWwx.setOnClickListener(null);
    viewLinWwx = null;
    viewLinLocal.setOnClickListener(null);
    viewLinLocal = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
  }
}
