/*
 * Binds SCCarBargainFragment's description text, delete button and three input fields from a root
 * view, and routes debounced clicks on the delete button to the fragment's onViewClick. unbind
 * clears the fields and detaches that listener, and throws if run twice.
 */
package com.fenrolia.sc.ui.company.car;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

public class SCCarBargainFragment_ViewBinding implements Unbinder {
  private SCCarBargainFragment target;

  /**
   * Kept apart from target.btnDelete, which unbind nulls first, so the listener can still be
   * detached.
   */
  private View btnDeleteView;

  public SCCarBargainFragment_ViewBinding(final SCCarBargainFragment target, View source) {
    this.target = target;

    View view;
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    // The delete button is needed twice, as a fragment field and as a click source, so it is found
    // once and then cast to Button separately.
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onViewClick'");
    target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.etBargainPrice = Utils.findRequiredViewAsType(source, R.id.etBargainPrice, "field 'etBargainPrice'", EditText.class);
    target.etBargainContacts = Utils.findRequiredViewAsType(source, R.id.etBargainContacts, "field 'etBargainContacts'", EditText.class);
    target.etBargainPhone = Utils.findRequiredViewAsType(source, R.id.etBargainPhone, "field 'etBargainPhone'", EditText.class);
  }

  @Override
  public void unbind() {
    SCCarBargainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;
    target.btnDelete = null;
    target.etBargainPrice = null;
    target.etBargainContacts = null;
    target.etBargainPhone = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
