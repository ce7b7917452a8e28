/*
 * Binds the report screen's views to an SCReportFormFragment and wires their click handling, in
 * the Butter Knife binding style. The constructor looks up each view by id in the source view,
 * casts it to the field's type and stores it on the target. Nine of those views also get a
 * debouncing click listener that forwards to the fragment's single onViewClicked method, and each
 * of those nine is kept in a local field. unbind reverses this once: it nulls every target field,
 * then detaches the nine listeners, and a second call throws.
 */
package com.fenrolia.sc.ui.company.reportform;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.fenrolia.sc.R;
import com.fenrolia.sc.views.SCDrawableLeftCenterTextView;

public class SCReportFormFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it is set to null in unbind and doubles as the flag that bindings are
   * still live.
   */
  private SCReportFormFragment target;

  /**
   * This and the other View fields hold only the clickable views, so unbind can remove their
   * listeners after the fragment's own fields are already null.
   */
  private View viewChangeTime;

  private View viewMonthReport;

  private View viewYearReport;

  private View viewTotalProfitInfo;

  private View viewTotalProfitTitle;

  private View viewInventoryTurnoverInfo;

  private View viewInventoryTurnoverTitle;

  private View viewLongStorageAgeInfo;

  private View viewLongStorageAgeTitle;

  /**
   * Any missing id or wrong view type throws from the Utils calls here, so a layout change must
   * keep every id below present with a compatible type.
   */
  public SCReportFormFragment_ViewBinding(final SCReportFormFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is not found under
    // source.
    view = Utils.findRequiredView(source, R.id.tv_change_time, "field 'changeTimeTv' and method 'onViewClicked'");
    // castView checks the found view against TextView and fails with the field name if it is
    // another type.
    target.changeTimeTv = Utils.castView(view, R.id.tv_change_time, "field 'changeTimeTv'", TextView.class);
    viewChangeTime = view;
    // DebouncingOnClickListener drops a repeat click that arrives while an earlier one is still
    // pending, so rapid taps reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, which is the only thing that tells the one
        // shared handler which of the nine views was tapped.
        target.onViewClicked(p0);
      }
    });
    // The month and year tabs are cast to the project's SCDrawableLeftCenterTextView, so the
    // layout must declare that view class for these ids.
    view = Utils.findRequiredView(source, R.id.tv_month_report_form, "field 'monthReportTv' and method 'onViewClicked'");
    target.monthReportTv = Utils.castView(view, R.id.tv_month_report_form, "field 'monthReportTv'", SCDrawableLeftCenterTextView.class);
    viewMonthReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_year_report_form, "field 'yearReportTv' and method 'onViewClicked'");
    target.yearReportTv = Utils.castView(view, R.id.tv_year_report_form, "field 'yearReportTv'", SCDrawableLeftCenterTextView.class);
    viewYearReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling use findRequiredViewAsType, which does the lookup and the cast
    // in one call and keeps no local reference.
    target.monthLl = Utils.findRequiredViewAsType(source, R.id.ll_month_container, "field 'monthLl'", LinearLayout.class);
    target.yearLl = Utils.findRequiredViewAsType(source, R.id.ll_year_container, "field 'yearLl'", LinearLayout.class);
    // The month customer panel and the two year panels below are all bound as
    // SCCustomerStatisticsView.
    target.monthCustomerView = Utils.findRequiredViewAsType(source, R.id.ll_month_customer_statistics, "field 'monthCustomerView'", SCCustomerStatisticsView.class);
    target.tvAcquisitionVolume = Utils.findRequiredViewAsType(source, R.id.tv_acquisition_volume, "field 'tvAcquisitionVolume'", TextView.class);
    target.tvSalesVolume = Utils.findRequiredViewAsType(source, R.id.tv_sales_volume, "field 'tvSalesVolume'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_total_profit_info, "field 'ivTotalProfitInfo' and method 'onViewClicked'");
    target.ivTotalProfitInfo = Utils.castView(view, R.id.iv_total_profit_info, "field 'ivTotalProfitInfo'", ImageView.class);
    viewTotalProfitInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The resource id here carries an iv prefix, yet the view is cast to TextView, so that id must
    // resolve to a TextView in the layout.
    view = Utils.findRequiredView(source, R.id.iv_total_profit_title, "field 'tvTotalProfitTitle' and method 'onViewClicked'");
    target.tvTotalProfitTitle = Utils.castView(view, R.id.iv_total_profit_title, "field 'tvTotalProfitTitle'", TextView.class);
    viewTotalProfitTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalProfit = Utils.findRequiredViewAsType(source, R.id.tv_total_profit, "field 'tvTotalProfit'", TextView.class);
    target.tvAverageProfit = Utils.findRequiredViewAsType(source, R.id.tv_average_profit, "field 'tvAverageProfit'", TextView.class);
    target.tvAverageSalesCycle = Utils.findRequiredViewAsType(source, R.id.tv_average_sales_cycle, "field 'tvAverageSalesCycle'", TextView.class);
    // The inventory turnover and long storage age blocks repeat the same pairing of a clickable
    // info icon with a clickable title, and both report to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_inventory_turnover_info, "field 'ivInventoryTurnoverInfo' and method 'onViewClicked'");
    target.ivInventoryTurnoverInfo = Utils.castView(view, R.id.iv_inventory_turnover_info, "field 'ivInventoryTurnoverInfo'", ImageView.class);
    viewInventoryTurnoverInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_inventory_turnover_title, "field 'tvInventoryTurnoverTitle' and method 'onViewClicked'");
    target.tvInventoryTurnoverTitle = Utils.castView(view, R.id.iv_inventory_turnover_title, "field 'tvInventoryTurnoverTitle'", TextView.class);
    viewInventoryTurnoverTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInventoryTurnover = Utils.findRequiredViewAsType(source, R.id.tv_inventory_turnover, "field 'tvInventoryTurnover'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_number_of_long_storage_age_info, "field 'ivNumberOfLongStorageAgeInfo' and method 'onViewClicked'");
    target.ivNumberOfLongStorageAgeInfo = Utils.castView(view, R.id.iv_number_of_long_storage_age_info, "field 'ivNumberOfLongStorageAgeInfo'", ImageView.class);
    viewLongStorageAgeInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_number_of_long_storage_age_title, "field 'tvNumberOfLongStorageAgeTitle' and method 'onViewClicked'");
    target.tvNumberOfLongStorageAgeTitle = Utils.castView(view, R.id.iv_number_of_long_storage_age_title, "field 'tvNumberOfLongStorageAgeTitle'", TextView.class);
    viewLongStorageAgeTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNumberOfLongStorageAge = Utils.findRequiredViewAsType(source, R.id.tv_number_of_long_storage_age, "field 'tvNumberOfLongStorageAge'", TextView.class);
    target.tvFundsOccupiedByLongStorageVehicles = Utils.findRequiredViewAsType(source, R.id.tv_funds_occupied_by_long_storage_vehicles, "field 'tvFundsOccupiedByLongStorageVehicles'", TextView.class);
    target.llNumberOfLongAge = Utils.findRequiredViewAsType(source, R.id.ll_number_of_long_storage_age, "field 'llNumberOfLongAge'", LinearLayout.class);
    target.llFundsOccupiedByLongAge = Utils.findRequiredViewAsType(source, R.id.ll_funds_occupied_by_long_storage_vehicles, "field 'llFundsOccupiedByLongAge'", LinearLayout.class);
    target.llYearSaleView = Utils.findRequiredViewAsType(source, R.id.ll_year_car_sale_statistics, "field 'llYearSaleView'", SCCustomerStatisticsView.class);
    target.llYearCustomerView = Utils.findRequiredViewAsType(source, R.id.ll_year_customer_statistics, "field 'llYearCustomerView'", SCCustomerStatisticsView.class);
    // The two bar charts and two line charts come from the MPAndroidChart library and are only
    // bound here; filling them with data is left to the fragment.
    target.barChart = Utils.findRequiredViewAsType(source, R.id.mutli_bar_chart, "field 'barChart'", BarChart.class);
    target.yearDualBarChart = Utils.findRequiredViewAsType(source, R.id.year_mutli_bar_chart, "field 'yearDualBarChart'", BarChart.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.dual_line_chart, "field 'lineChart'", LineChart.class);
    target.customerLineChart = Utils.findRequiredViewAsType(source, R.id.customer_dual_line_chart, "field 'customerLineChart'", LineChart.class);
  }

  @Override
  public void unbind() {
    // Copying to a local lets the method null the field at once and still work on the fragment.
    SCReportFormFragment target = this.target;
    // A second unbind, or an unbind after a failed constructor left target unset, ends here with
    // an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before any other work makes the guard above trip on every later call.
    this.target = null;

    // Nulling the fragment's view fields lets the destroyed view tree be collected even while the
    // fragment object itself stays alive.
    target.changeTimeTv = null;
    target.monthReportTv = null;
    target.yearReportTv = null;
    target.monthLl = null;
    target.yearLl = null;
    target.monthCustomerView = null;
    target.tvAcquisitionVolume = null;
    target.tvSalesVolume = null;
    target.ivTotalProfitInfo = null;
    target.tvTotalProfitTitle = null;
    target.tvTotalProfit = null;
    target.tvAverageProfit = null;
    target.tvAverageSalesCycle = null;
    target.ivInventoryTurnoverInfo = null;
    target.tvInventoryTurnoverTitle = null;
    target.tvInventoryTurnover = null;
    target.ivNumberOfLongStorageAgeInfo = null;
    target.tvNumberOfLongStorageAgeTitle = null;
    target.tvNumberOfLongStorageAge = null;
    target.tvFundsOccupiedByLongStorageVehicles = null;
    target.llNumberOfLongAge = null;
    target.llFundsOccupiedByLongAge = null;
    target.llYearSaleView = null;
    target.llYearCustomerView = null;
    target.barChart = null;
    target.yearDualBarChart = null;
    target.lineChart = null;
    target.customerLineChart = null;

    // Each anonymous listener holds a reference to target, so removing it stops the view from
    // keeping the fragment reachable and stops clicks from reaching it after unbind.
    viewChangeTime.setOnClickListener(null);
    viewChangeTime = null;
    viewMonthReport.setOnClickListener(null);
    viewMonthReport = null;
    viewYearReport.setOnClickListener(null);
    viewYearReport = null;
    viewTotalProfitInfo.setOnClickListener(null);
    viewTotalProfitInfo = null;
    viewTotalProfitTitle.setOnClickListener(null);
    viewTotalProfitTitle = null;
    viewInventoryTurnoverInfo.setOnClickListener(null);
    viewInventoryTurnoverInfo = null;
    viewInventoryTurnoverTitle.setOnClickListener(null);
    viewInventoryTurnoverTitle = null;
    viewLongStorageAgeInfo.setOnClickListener(null);
    viewLongStorageAgeInfo = null;
    viewLongStorageAgeTitle.setOnClickListener(null);
    viewLongStorageAgeTitle = null;
  }
}
