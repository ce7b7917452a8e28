/*
 * Attaches the views of SCBuyingDetailFragment from its inflated layout and routes taps on three
 * of them to its onViewClick. The constructor assigns each field by id and expected type. For
 * ivCall, tvComments and ivShare it also keeps the raw view in a field of its own and installs a
 * debouncing listener, which drops further taps until the main thread has handled the first.
 * unbind nulls every field and then detaches those three listeners through the saved views.
 */
package com.fenrolia.sc.ui.buying;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCExpandableListView;
import com.fenrolia.sc.views.SCObservableScrollView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SCBuyingDetailFragment_ViewBinding implements Unbinder {
  private SCBuyingDetailFragment target;

  /**
   * Kept apart from the fragment's fields so unbind can still reach these views and remove their
   * listeners after nulling those fields.
   */
  private View ivCallView;
  private View tvCommentsView;
  private View ivShareView;

  public SCBuyingDetailFragment_ViewBinding(final SCBuyingDetailFragment target, View source) {
    this.target = target;

    // Scratch variable, reused for each view that needs both a field and a click listener.
    View view;
    target.llStatusBar = Utils.findRequiredViewAsType(source, R.id.llStatusBar, "field 'llStatusBar'", LinearLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LayoutLoadingView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.svDetail = Utils.findRequiredViewAsType(source, R.id.svDetail, "field 'svDetail'", SCObservableScrollView.class);
    // These three are looked up as plain View, so no type check is made.
    target.vBaseInfo = Utils.findRequiredView(source, R.id.vBaseInfo, "field 'vBaseInfo'");
    target.vComments = Utils.findRequiredView(source, R.id.vComments, "field 'vComments'");
    target.vRecommends = Utils.findRequiredView(source, R.id.vRecommends, "field 'vRecommends'");
    // The description names both the field and the method, so a missing view reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.ivCall, "field 'ivCall' and method 'onViewClick'");
    // castView checks that the found view is an ImageView before the assignment.
    target.ivCall = Utils.castView(view, R.id.ivCall, "field 'ivCall'", ImageView.class);
    ivCallView = view;
    // All three clickable views call the same onViewClick, which gets the tapped view as p0, the
    // only way it can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tvMerchantName, "field 'tvMerchantName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.flCondition = Utils.findRequiredViewAsType(source, R.id.flCondition, "field 'flCondition'", TagFlowLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tvModel, "field 'tvModel'", TextView.class);
    target.tvTitleComment = Utils.findRequiredViewAsType(source, R.id.tvTitleComment, "field 'tvTitleComment'", TextView.class);
    target.tvTitleRecommend = Utils.findRequiredViewAsType(source, R.id.tvTitleRecommend, "field 'tvTitleRecommend'", TextView.class);
    target.vNoReply = Utils.findRequiredView(source, R.id.vNoReply, "field 'vNoReply'");
    target.elComment = Utils.findRequiredViewAsType(source, R.id.elComment, "field 'elComment'", SCExpandableListView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.tvViews, "field 'tvViews'", TextView.class);
    // Same pattern as ivCall: the view is cast to TextView, saved for unbind and wired to
    // onViewClick.
    view = Utils.findRequiredView(source, R.id.tvComments, "field 'tvComments' and method 'onViewClick'");
    target.tvComments = Utils.castView(view, R.id.tvComments, "field 'tvComments'", TextView.class);
    tvCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onViewClick'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvExpired = Utils.findRequiredViewAsType(source, R.id.tvExpired, "field 'tvExpired'", TextView.class);
  }

  @Override
  public void unbind() {
    SCBuyingDetailFragment target = this.target;
    // Clearing target before the fields makes unbind one-shot: a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llStatusBar = null;
    target.tvToolbarTitle = null;
    target.loadingView = null;
    target.tabs = null;
    target.svDetail = null;
    target.vBaseInfo = null;
    target.vComments = null;
    target.vRecommends = null;
    target.ivCall = null;
    target.ivLogo = null;
    target.tvMerchantName = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvLocation = null;
    target.flCondition = null;
    target.tvRemark = null;
    target.tvModel = null;
    target.tvTitleComment = null;
    target.tvTitleRecommend = null;
    target.vNoReply = null;
    target.elComment = null;
    target.recyclerView = null;
    target.tvViews = null;
    target.tvComments = null;
    target.ivShare = null;
    target.llBottom = null;
    target.tvCity = null;
    target.tvExpired = null;

    // Listeners are removed through the saved views because the fragment's own fields are already
    // null. Removing them also drops each listener's captured reference to the fragment.
    ivCallView.setOnClickListener(null);
    ivCallView = null;
    tvCommentsView.setOnClickListener(null);
    tvCommentsView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
