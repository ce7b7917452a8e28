/*
 * Binds SCBrokerApplyCompanyFragment's application form: contact, company and legal-person inputs,
 * a location text and address input, four image slots, a postage RecyclerView, a remarks input
 * with a text beside it, and the apply button. Seven views route clicks to the fragment's single
 * onViewClick, which receives the clicked view; five of them are also fields, and two, llLocation
 * and tvHelp, exist only as click targets. Sixteen fields are filled in order, and unbind clears
 * them and the seven listeners. A failed lookup leaves earlier fields assigned and returns no
 * binding.
 */
package com.fenrolia.sc.ui.company.broker;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.fenrolia.sc.views.SCClearEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCBrokerApplyCompanyFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCBrokerApplyCompanyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null as already unbound.
   */
  private SCBrokerApplyCompanyFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View ivPicBuisnessView;
  private View ivPicStoreView;
  private View ivPicLegalPositiveView;
  private View ivPicLegalOppositeView;
  private View btnApplyView;
  private View llLocationView;
  private View tvHelpView;

  /**
   * The fragment's fields are written directly from this class, so they must be non-private and
   * match the types cast to below.
   */
  public SCBrokerApplyCompanyFragment_ViewBinding(final SCBrokerApplyCompanyFragment target, View source) {
    this.target = target;

    View view;
    // Seven of these eight text lookups require SCClearEditText; tvLocation alone is a TextView.
    target.etContactName = Utils.findRequiredViewAsType(source, R.id.etContactName, "field 'etContactName'", SCClearEditText.class);
    target.etContactPhone = Utils.findRequiredViewAsType(source, R.id.etContactPhone, "field 'etContactPhone'", SCClearEditText.class);
    target.etCompanyFullName = Utils.findRequiredViewAsType(source, R.id.etCompanyFullName, "field 'etCompanyFullName'", SCClearEditText.class);
    target.etLegalName = Utils.findRequiredViewAsType(source, R.id.etLegalName, "field 'etLegalName'", SCClearEditText.class);
    target.etLegalId = Utils.findRequiredViewAsType(source, R.id.etLegalId, "field 'etLegalId'", SCClearEditText.class);
    target.etCompanyLicense = Utils.findRequiredViewAsType(source, R.id.etCompanyLicense, "field 'etCompanyLicense'", SCClearEditText.class);
    // tvLocation only fills a field; clicks for the location row are taken by llLocation further
    // down, a separate id.
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", SCClearEditText.class);
    // The four image slots are each found untyped, cast to ImageView for the field and given a
    // listener, all forwarding to onViewClick.
    view = Utils.findRequiredView(source, R.id.ivPicBuisness, "field 'ivPicBuisness' and method 'onViewClick'");
    target.ivPicBuisness = Utils.castView(view, R.id.ivPicBuisness, "field 'ivPicBuisness'", ImageView.class);
    ivPicBuisnessView = view;
    // This listener shares ButterKnife's single debounce flag with every other debounced view, so
    // a second tap on another slot before the main thread re-enables it is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPicStore, "field 'ivPicStore' and method 'onViewClick'");
    target.ivPicStore = Utils.castView(view, R.id.ivPicStore, "field 'ivPicStore'", ImageView.class);
    ivPicStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPicLegalPositive, "field 'ivPicLegalPositive' and method 'onViewClick'");
    target.ivPicLegalPositive = Utils.castView(view, R.id.ivPicLegalPositive, "field 'ivPicLegalPositive'", ImageView.class);
    ivPicLegalPositiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPicLegalOpposite, "field 'ivPicLegalOpposite' and method 'onViewClick'");
    target.ivPicLegalOpposite = Utils.castView(view, R.id.ivPicLegalOpposite, "field 'ivPicLegalOpposite'", ImageView.class);
    ivPicLegalOppositeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // rvPostage is field-only; the binding sets no adapter or layout manager on it.
    target.rvPostage = Utils.findRequiredViewAsType(source, R.id.rvPostage, "field 'rvPostage'", RecyclerView.class);
    // btnApply is a Button field and a click target; a non-Button view at that id throws in
    // castView.
    view = Utils.findRequiredView(source, R.id.btnApply, "field 'btnApply' and method 'onViewClick'");
    target.btnApply = Utils.castView(view, R.id.btnApply, "field 'btnApply'", Button.class);
    btnApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The remarks input is a plain EditText, unlike the SCClearEditText fields above; both it and
    // the text beside it are field-only.
    target.etCompanyInputRemarks = Utils.findRequiredViewAsType(source, R.id.et_company_input_remarks, "field 'etCompanyInputRemarks'", EditText.class);
    target.tvCompanyInputRemainingWords = Utils.findRequiredViewAsType(source, R.id.tv_company_input_remaining_words, "field 'tvCompanyInputRemainingWords'", TextView.class);
    // llLocation and tvHelp are click-only: no field is written, so the fragment sees them only as
    // the argument to onViewClick.
    view = Utils.findRequiredView(source, R.id.llLocation, "method 'onViewClick'");
    llLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHelp, "method 'onViewClick'");
    tvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SCBrokerApplyCompanyFragment target = this.target;
    // A second unbind throws here before anything changes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the sixteen fields; llLocation and tvHelp had none.
    target.etContactName = null;
    target.etContactPhone = null;
    target.etCompanyFullName = null;
    target.etLegalName = null;
    target.etLegalId = null;
    target.etCompanyLicense = null;
    target.tvLocation = null;
    target.etAddress = null;
    target.ivPicBuisness = null;
    target.ivPicStore = null;
    target.ivPicLegalPositive = null;
    target.ivPicLegalOpposite = null;
    target.rvPostage = null;
    target.btnApply = null;
    target.etCompanyInputRemarks = null;
    target.tvCompanyInputRemainingWords = null;

    // Removing the listeners cuts the views' references to the fragment, because each listener
    // holds the constructor's target parameter, not the field nulled above.
    ivPicBuisnessView.setOnClickListener(null);
    ivPicBuisnessView = null;
    ivPicStoreView.setOnClickListener(null);
    ivPicStoreView = null;
    ivPicLegalPositiveView.setOnClickListener(null);
    ivPicLegalPositiveView = null;
    ivPicLegalOppositeView.setOnClickListener(null);
    ivPicLegalOppositeView = null;
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
    llLocationView.setOnClickListener(null);
    llLocationView = null;
    tvHelpView.setOnClickListener(null);
    tvHelpView = null;
  }
}
