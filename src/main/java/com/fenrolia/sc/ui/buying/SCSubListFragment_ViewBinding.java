/*
 * Wires SCSubListFragment's view fields and click handling in the constructor and undoes both in
 * unbind. Views that are both a field and a click target are found once, cast to the field's type
 * and given a DebouncingOnClickListener that forwards to target.onViewClick. llSearch,
 * llSelectBrand, llSelectMore and llSelectUnion are click targets only. unbind nulls the target's
 * fields and detaches all eight listeners; it can run only once, and a second call throws
 * IllegalStateException.
 */
package com.fenrolia.sc.ui.buying;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCSubListFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCSubListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind, which uses it as its already-unbound flag.
   */
  private SCSubListFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View ivMenuOperatorView;
  private View tvNewMessageView;
  private View iv_my_ask_buyView;
  private View ivTopView;
  private View llSearchView;
  private View llSelectBrandView;
  private View llSelectMoreView;
  private View llSelectUnionView;

  public SCSubListFragment_ViewBinding(final SCSubListFragment target, View source) {
    this.target = target;

    // Reused for each click view between its lookup and the setting of its listener.
    View view;
    // Views that are only fields are found and type-checked in one call and get no listener.
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivMenuOperator, "field 'ivMenuOperator' and method 'onViewClick'");
    target.ivMenuOperator = Utils.castView(view, R.id.ivMenuOperator, "field 'ivMenuOperator'", ImageView.class);
    ivMenuOperatorView = view;
    // Each of the eight listeners forwards to the same onViewClick, passing the view that was
    // tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvSelectBrand = Utils.findRequiredViewAsType(source, R.id.tvSelectBrand, "field 'tvSelectBrand'", TextView.class);
    target.ivSelectBrand = Utils.findRequiredViewAsType(source, R.id.ivSelectBrand, "field 'ivSelectBrand'", ImageView.class);
    target.tvSelectUnion = Utils.findRequiredViewAsType(source, R.id.tvSelectUnion, "field 'tvSelectUnion'", TextView.class);
    target.ivSelectUnion = Utils.findRequiredViewAsType(source, R.id.ivSelectUnion, "field 'ivSelectUnion'", ImageView.class);
    target.tvSelectMore = Utils.findRequiredViewAsType(source, R.id.tvSelectMore, "field 'tvSelectMore'", TextView.class);
    target.ivSelectMore = Utils.findRequiredViewAsType(source, R.id.ivSelectMore, "field 'ivSelectMore'", ImageView.class);
    // llSelect is kept as a plain View, so it is neither cast nor type-checked.
    target.llSelect = Utils.findRequiredView(source, R.id.llSelect, "field 'llSelect'");
    view = Utils.findRequiredView(source, R.id.tvNewMessage, "field 'tvNewMessage' and method 'onViewClick'");
    target.tvNewMessage = Utils.castView(view, R.id.tvNewMessage, "field 'tvNewMessage'", TextView.class);
    tvNewMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The field named tvMyAskBuy holds the view with id iv_my_ask_buy, and castView checks it
    // against ImageView.
    view = Utils.findRequiredView(source, R.id.iv_my_ask_buy, "field 'tvMyAskBuy' and method 'onViewClick'");
    target.tvMyAskBuy = Utils.castView(view, R.id.iv_my_ask_buy, "field 'tvMyAskBuy'", ImageView.class);
    iv_my_ask_buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTop, "field 'ivTop' and method 'onViewClick'");
    // ivTop is typed View in the target, so the found view is assigned without castView.
    target.ivTop = view;
    ivTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These click targets have no field in the target; the local copy is kept only for unbind.
    view = Utils.findRequiredView(source, R.id.llSearch, "method 'onViewClick'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSelectBrand, "method 'onViewClick'");
    llSelectBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSelectMore, "method 'onViewClick'");
    llSelectMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSelectUnion, "method 'onViewClick'");
    llSelectUnionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SCSubListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so the guard above rejects any further call.
    this.target = null;

    // After these lines the fragment holds no references to the bound views.
    target.tvSearch = null;
    target.ivMenuOperator = null;
    target.tvSelectBrand = null;
    target.ivSelectBrand = null;
    target.tvSelectUnion = null;
    target.ivSelectUnion = null;
    target.tvSelectMore = null;
    target.ivSelectMore = null;
    target.llSelect = null;
    target.tvNewMessage = null;
    target.tvMyAskBuy = null;
    target.ivTop = null;

    // The anonymous listeners capture target, so detaching them drops the views' references to the
    // fragment.
    ivMenuOperatorView.setOnClickListener(null);
    ivMenuOperatorView = null;
    tvNewMessageView.setOnClickListener(null);
    tvNewMessageView = null;
    iv_my_ask_buyView.setOnClickListener(null);
    iv_my_ask_buyView = null;
    ivTopView.setOnClickListener(null);
    ivTopView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    llSelectBrandView.setOnClickListener(null);
    llSelectBrandView = null;
    llSelectMoreView.setOnClickListener(null);
    llSelectMoreView = null;
    llSelectUnionView.setOnClickListener(null);
    llSelectUnionView = null;
  }
}
