/*
 * Connects SCMessageHandleUnionFragment to its layout. The constructor looks up each annotated
 * view in source and assigns it to the fragment's matching field, then attaches listeners on the
 * accept and refuse buttons that forward clicks to onViewClick. unbind reverses this by clearing
 * every field and both listeners, and it can succeed only once per binding.
 */
package com.fenrolia.sc.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;
import com.fenrolia.sc.views.LayoutLoadingView;

public class SCMessageHandleUnionFragment_ViewBinding implements Unbinder {
  private SCMessageHandleUnionFragment target;

  /**
   * Both button views are kept so that unbind can remove their listeners later.
   */
  private View view2131296339;

  private View view2131296370;

  public SCMessageHandleUnionFragment_ViewBinding(final SCMessageHandleUnionFragment target,
      View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field when the id is absent from source;
    // the AsType form also checks the view's class.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LayoutLoadingView.class);
    target.tvUnionInvite = Utils.findRequiredViewAsType(source, R.id.tvUnionInvite, "field 'tvUnionInvite'", TextView.class);
    target.llUnionInvite = Utils.findRequiredView(source, R.id.llUnionInvite, "field 'llUnionInvite'");
    target.llUnionInviteResult = Utils.findRequiredView(source, R.id.llUnionInviteResult, "field 'llUnionInviteResult'");
    target.tvUnionInviteResult = Utils.findRequiredViewAsType(source, R.id.tvUnionInviteResult, "field 'tvUnionInviteResult'", TextView.class);
    target.ivUnionLogo = Utils.findRequiredViewAsType(source, R.id.ivUnionLogo, "field 'ivUnionLogo'", ImageView.class);
    target.tvUnionName = Utils.findRequiredViewAsType(source, R.id.tvUnionName, "field 'tvUnionName'", TextView.class);
    target.tvUnionManager = Utils.findRequiredViewAsType(source, R.id.tvUnionManager, "field 'tvUnionManager'", TextView.class);
    target.tvUnionRule = Utils.findRequiredViewAsType(source, R.id.tvUnionRule, "field 'tvUnionRule'", TextView.class);
    view2131296339 = Utils.findRequiredView(source, R.id.btnAccept, "method 'onViewClick'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap sends one deal request, not two.
    view2131296339.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view2131296370 = Utils.findRequiredView(source, R.id.btnRefuse, "method 'onViewClick'");
    view2131296370.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SCMessageHandleUnionFragment target = this.target;
    // A second call finds target already null and throws, because the next line clears the field
    // before anything else is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.tvUnionInvite = null;
    target.llUnionInvite = null;
    target.llUnionInviteResult = null;
    target.tvUnionInviteResult = null;
    target.ivUnionLogo = null;
    target.tvUnionName = null;
    target.tvUnionManager = null;
    target.tvUnionRule = null;

    // Removing the listeners drops the anonymous listeners' hold on the fragment through target.
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
  }
}
