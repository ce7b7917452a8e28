/*
 * Connects the employee edit fragment to its layout. A head image, a switch, name and phone
 * fields, job and status texts, a remark field, a delete button, the ivAssignDes image and a
 * counter text are copied into the fragment. Five views send taps to the single onViewClick with
 * the tapped view: the delete button, ivAssignDes, and the job, status and head rows. unbind
 * clears the ten fields and detaches those five listeners in turn, and throws on a second call.
 */
package com.fenrolia.sc.ui.company.employee;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import com.fenrolia.sc.views.SCClearEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCEmployeeEditFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCEmployeeEditFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; the null check there relies on it being cleared exactly once.
   */
  private SCEmployeeEditFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View btnEmployeeDeleteView;
  private View ivAssignDesView;
  private View llEmployeeJobView;
  private View llEmployeeStatusView;
  private View rlHeadView;

  public SCEmployeeEditFragment_ViewBinding(final SCEmployeeEditFragment target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    // switchCompat is bound as the framework Switch class, so the layout must use that type or a
    // subclass at this id.
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.switchCompat, "field 'switchCompat'", Switch.class);
    target.etEmployeeName = Utils.findRequiredViewAsType(source, R.id.etEmployeeName, "field 'etEmployeeName'", SCClearEditText.class);
    target.etEmployeePhone = Utils.findRequiredViewAsType(source, R.id.etEmployeePhone, "field 'etEmployeePhone'", SCClearEditText.class);
    // etEmployeeJob and etEmployeeStatus are cast to TextView, so plain texts as well as edit
    // fields satisfy the lookup.
    target.etEmployeeJob = Utils.findRequiredViewAsType(source, R.id.etEmployeeJob, "field 'etEmployeeJob'", TextView.class);
    target.etEmployeeStatus = Utils.findRequiredViewAsType(source, R.id.etEmployeeStatus, "field 'etEmployeeStatus'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnEmployeeDelete, "field 'btnEmployeeDelete' and method 'onViewClick'");
    target.btnEmployeeDelete = Utils.castView(view, R.id.btnEmployeeDelete, "field 'btnEmployeeDelete'", Button.class);
    btnEmployeeDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAssignDes, "field 'ivAssignDes' and method 'onViewClick'");
    target.ivAssignDes = Utils.castView(view, R.id.ivAssignDes, "field 'ivAssignDes'", ImageView.class);
    ivAssignDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    // The job, status and head rows have click handlers but no fields, so their views are kept
    // only for unbind.
    view = Utils.findRequiredView(source, R.id.llEmployeeJob, "method 'onViewClick'");
    llEmployeeJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llEmployeeStatus, "method 'onViewClick'");
    llEmployeeStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlHead, "method 'onViewClick'");
    rlHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SCEmployeeEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind throw before it touches the already-cleared
    // listener views.
    this.target = null;

    target.ivHead = null;
    target.switchCompat = null;
    target.etEmployeeName = null;
    target.etEmployeePhone = null;
    target.etEmployeeJob = null;
    target.etEmployeeStatus = null;
    target.etRemark = null;
    target.btnEmployeeDelete = null;
    target.ivAssignDes = null;
    target.tvLeft = null;

    // Each kept view gets a null listener so the fragment is no longer reachable from the view
    // tree through the anonymous listeners.
    btnEmployeeDeleteView.setOnClickListener(null);
    btnEmployeeDeleteView = null;
    ivAssignDesView.setOnClickListener(null);
    ivAssignDesView = null;
    llEmployeeJobView.setOnClickListener(null);
    llEmployeeJobView = null;
    llEmployeeStatusView.setOnClickListener(null);
    llEmployeeStatusView = null;
    rlHeadView.setOnClickListener(null);
    rlHeadView = null;
  }
}
