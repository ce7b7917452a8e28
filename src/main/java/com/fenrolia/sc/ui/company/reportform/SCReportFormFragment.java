/*
 * Builds a merchant's report screen with a month view and a year view, each filled from a network
 * report through the onSuccess and onFail callbacks. Setup runs once from initView in this order:
 * the pickers seed the period strings and label, the four charts are styled, tap-to-center
 * listeners are attached, calculateTime may move both periods back, and one request per period is
 * sent. The stored responses, the axis handles and the date strings are shared fields; fetches
 * read the yyyy-MM-dd strings, and the show methods read the stored response and the axis fields.
 * The tabs only toggle visibility and pageType, which decides which picker the period label opens.
 */
package com.fenrolia.sc.ui.company.reportform;

import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BarInOutEntity;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCMonthReportFormResponse;
import com.fenrolia.sc.model.SCYearReportFormResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.utils.DateUtils;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.SCDrawableLeftCenterTextView;
import com.fenrolia.sc.views.SCPopuWindow;
import com.fenrolia.sc.views.rangeseekbar.Utils;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述： 报表
 */

public class SCReportFormFragment extends BaseActivityFragment implements SCResponseListener {
    //柱状图
    @BindView(R.id.mutli_bar_chart)
    BarChart barChart;
    /**
     * Year counterpart of barChart; both charts get identical styling in initContainerView, but
     * the year one is refreshed by showYearBarChart rather than showBarChart.
     */
    @BindView(R.id.year_mutli_bar_chart)
    BarChart yearDualBarChart;
    /**
     * Handles taken from the two bar charts once in initContainerView; xAxis and leftAxis belong
     * to barChart and are changed again by showBarChart on every month reply, the year ones by
     * showYearBarChart.
     */
    private XAxis xAxis, yearXAxis;                // X轴
    private YAxis leftAxis, yearLeftAxis;            // 左侧Y轴
    private YAxis rightAxis, yearRightAxis;          // 右侧Y轴
    private Legend legend, yearLegend;               // 图例


    //折线图
    @BindView(R.id.dual_line_chart)
    LineChart lineChart;
    /**
     * Second line chart, plotting the year's new, in-store and dealt customer counts, all against
     * its left axis.
     */
    @BindView(R.id.customer_dual_line_chart)
    LineChart customerLineChart;//客户统计
    /**
     * The sale handles belong to lineChart, whose right axis carries the profit-rate line; the
     * customer handles belong to customerLineChart, whose right axis is disabled.
     */
    private XAxis saleXAxis, customerXAxis;                //X轴
    private YAxis saleLeftYAxis, customerLeftAxis;            //Y轴的左边
    private YAxis saleRightYAxis, customerRightAxis;            //Y轴的右边
    private Legend saleLegend, customerLegend;                //设置比例图标示

    /**
     * Each is built once by its init picker method; tapping the period label opens
     * pvTimeWheelDialog while pageType is 1 and pvYearTimeWheelDialog otherwise.
     */
    private TimePickerView pvTimeWheelDialog, pvYearTimeWheelDialog;

    @BindView(R.id.tv_inventory_turnover)
    TextView tvInventoryTurnover;
    @BindView(R.id.tv_number_of_long_storage_age)
    TextView tvNumberOfLongStorageAge;
    @BindView(R.id.tv_total_profit)
    TextView tvTotalProfit;
    @BindView(R.id.tv_funds_occupied_by_long_storage_vehicles)
    TextView tvFundsOccupiedByLongStorageVehicles;
    /**
     * Three-row summary views; the year business view gets units split off its numbers by
     * showYearStatisticsView, while the two customer views receive plain counts.
     */
    @BindView(R.id.ll_year_car_sale_statistics)
    SCCustomerStatisticsView llYearSaleView;//年经营统计
    @BindView(R.id.ll_month_customer_statistics)
    SCCustomerStatisticsView monthCustomerView;//月客户统计
    @BindView(R.id.ll_year_customer_statistics)
    SCCustomerStatisticsView llYearCustomerView;//年客户统计


    /**
     * The three title views act as tap targets like the info icons next to them, and open the same
     * tip anchored at the icon.
     */
    @BindView(R.id.iv_inventory_turnover_title)
    TextView tvInventoryTurnoverTitle;

    @BindView(R.id.iv_number_of_long_storage_age_title)
    TextView tvNumberOfLongStorageAgeTitle;

    @BindView(R.id.iv_total_profit_title)
    TextView tvTotalProfitTitle;

    @BindView(R.id.iv_inventory_turnover_info)
    ImageView ivInventoryTurnoverInfo;

    @BindView(R.id.iv_number_of_long_storage_age_info)
    ImageView ivNumberOfLongStorageAgeInfo;

    @BindView(R.id.iv_total_profit_info)
    ImageView ivTotalProfitInfo;


    /**
     * One label serves both tabs: it shows monthDateStr or yearDateStr, and it is the view handed
     * to picker show(), so onTimeSelect receives it as v and writes the new period into it.
     */
    @BindView(R.id.tv_change_time)
    TextView changeTimeTv;
    @BindView(R.id.tv_month_report_form)
    SCDrawableLeftCenterTextView monthReportTv;
    @BindView(R.id.tv_year_report_form)
    SCDrawableLeftCenterTextView yearReportTv;

    /**
     * Only one of the two containers is visible at a time; both are filled whenever their report
     * arrives, even while hidden.
     */
    @BindView(R.id.ll_month_container)
    LinearLayout monthLl;
    @BindView(R.id.ll_year_container)
    LinearLayout yearLl;
    /**
     * Chooses which picker the period label opens; set to 1 or 2 only by the tab clicks in
     * onViewClicked.
     */
    int pageType = 1;//1 月报表，2年报表


    /**
     * Format of every value sent to the report requests and passed to DateUtils; each choose date
     * string is produced with it from a Date.
     */
    private SimpleDateFormat sdfForFetch = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * monthDateStr and yearDateStr are display labels in the Chinese year/month format, while
     * chooseMonthDate and chooseYearDate are the yyyy-MM-dd request values; the pickers and
     * calculateTime always update a label and its request value together.
     */
    private String monthDateStr, chooseMonthDate, yearDateStr, chooseYearDate;


    /**
     * Rows for the long storage age figures, shown only when the chosen month is the current month
     * of the current year.
     */
    @BindView(R.id.ll_number_of_long_storage_age)
    LinearLayout llNumberOfLongAge;
    @BindView(R.id.ll_funds_occupied_by_long_storage_vehicles)
    LinearLayout llFundsOccupiedByLongAge;

    /**
     * Month summary text fields filled by showStatisticsView with counts in 台, an average profit
     * in 元 and a cycle in 天.
     */
    @BindView(R.id.tv_acquisition_volume)
    TextView tvAcquisitionVolume;
    @BindView(R.id.tv_sales_volume)
    TextView tvSalesVolume;
    @BindView(R.id.tv_average_profit)
    TextView tvAverageProfit;
    @BindView(R.id.tv_average_sales_cycle)
    TextView tvAverageSalesCycle;

    /**
     * Kept from onCreateView so onDestroyView can release the views ButterKnife bound.
     */
    Unbinder unbinder;
    /**
     * Last non-null reports received in onSuccess; the show methods read these fields instead of
     * parameters, so a report must be stored before its container is filled, and a null payload
     * leaves the earlier report and views in place.
     */
    private SCMonthReportFormResponse monthReportResponse;
    private SCYearReportFormResponse yearReportResponse;

    /**
     * Replaced by a new popup each time showTipsDialog runs.
     */
    private SCPopuWindow pwTipDialog;//tips显示


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must happen on the view returned by the base class, after it exists, so the
        // annotated fields point into this screen's layout.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references after the base teardown.
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_company_report_from;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle("报表中心");
        // Reads bound views such as changeTimeTv, so it needs ButterKnife binding to be done
        // first.
        initContainerView();
    }

    /**
     * 初始化页面内容
     */
    private void initContainerView() {

        // Pickers come first because they seed the period labels and request dates that
        // calculateTime and both fetches then read.
        initDateChooseMonthPicker();//初始化月份选择器
        initDateChooseYearPicker();//初始化年份选择器


        //月统计的柱状图
        initBarChart(barChart);//初始化主状态的统计的Bar
        // The handles are saved in fields because showBarChart later changes the maximum, label
        // count and formatters on these same axis objects.
        xAxis = barChart.getXAxis();
        leftAxis = barChart.getAxisLeft();
        rightAxis = barChart.getAxisRight();
        legend = barChart.getLegend();
        initBarChartXYAndLegend(xAxis, leftAxis, rightAxis, legend);

        //年统计的xy轴
        initBarChart(yearDualBarChart);//初始化主状态的统计的Bar
        // Same setup for the year bar chart; showYearBarChart later works through these year
        // handles.
        yearXAxis = yearDualBarChart.getXAxis();
        yearLeftAxis = yearDualBarChart.getAxisLeft();
        yearRightAxis = yearDualBarChart.getAxisRight();
        yearLegend = yearDualBarChart.getLegend();
        initBarChartXYAndLegend(yearXAxis, yearLeftAxis, yearRightAxis, yearLegend);

        //销售量
        initLineChart(lineChart);
        saleXAxis = lineChart.getXAxis();
        saleLeftYAxis = lineChart.getAxisLeft();
        saleRightYAxis = lineChart.getAxisRight();
        saleLegend = lineChart.getLegend();
        // The marker is drawn for the highlighted point; setChartView lets it keep itself inside
        // the chart bounds.
        MyMarkerView mv = new MyMarkerView(getContext(), R.layout.custom_marker_view, false);
        mv.setChartView(lineChart); // For bounds control
        lineChart.setMarker(mv); // Set the marker to the chart
        // show is true so the right axis stays visible for the profit-rate line plotted against it
        // in showSaleLineDualChart.
        initLineChartXYAndLegend(saleXAxis, saleLeftYAxis, saleRightYAxis, saleLegend, true);

        //客户量
        initLineChart(customerLineChart);
        customerXAxis = customerLineChart.getXAxis();
        customerLeftAxis = customerLineChart.getAxisLeft();
        customerRightAxis = customerLineChart.getAxisRight();
        customerLegend = customerLineChart.getLegend();
        MyMarkerView customerMv = new MyMarkerView(getContext(), R.layout.custom_marker_view, true);
        customerMv.setChartView(customerLineChart); // For bounds control
        customerLineChart.setMarker(customerMv); // Set the marker to the chart
        // show is false, turning the right axis off, because every customer line uses the left
        // axis.
        initLineChartXYAndLegend(customerXAxis, customerLeftAxis, customerRightAxis, customerLegend, false);


        //设置click监听
        initClickChartListener();
        // Must follow both pickers, which set chooseYearDate and chooseMonthDate from today, and
        // precede the fetches, which send whatever values it leaves.
        calculateTime();//当天为年初或月初时，改为请求上一年或上一月的数据
        // The two requests are independent and may answer in either order; each answer fills only
        // its own container through onSuccess.
        fetchMonthStatistics();//月报表
        fetchYearStatistics();//年报表
    }

    /**
     * 初始化选择时间的年份
     */
    private void initDateChooseYearPicker() {
        // Label format for the year tab, a four-digit year followed by 年.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年");
        Date currentDate = new Date(System.currentTimeMillis());
        yearDateStr = sdf.format(currentDate);
        // The request keeps the full yyyy-MM-dd date even though only the year is chosen.
        chooseYearDate = sdfForFetch.format(currentDate);
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at 0, so the wheel begins on the first day of that year; endDate
        // stays at now, so no later period can be picked.
        startDate.set(2018, 0, 1);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        //时间选择器
        pvYearTimeWheelDialog = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // v is the view passed to show(), which onViewClicked only ever passes as
                // changeTimeTv, so the cast holds.
                TextView inputTextView = (TextView) v;
                String inputTime = new SimpleDateFormat("yyyy年").format(date);
                yearDateStr = inputTime;
                inputTextView.setText(inputTime);
                // The whole picked date is formatted for the request; the refetch refreshes the
                // year container through onSuccess.
                chooseYearDate = sdfForFetch.format(date);
                fetchYearStatistics();
            }
        })
                .setDate(selectedDate)//系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLayoutRes(R.layout.sc_wheel_select_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tvConfirm);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onTimeSelect with the wheel's current date,
                                // which updates the label and refetches; dismiss then closes the
                                // picker.
                                pvYearTimeWheelDialog.returnData();
                                pvYearTimeWheelDialog.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel closes without returnData, so the label, the request date
                                // and the shown data stay unchanged.
                                pvYearTimeWheelDialog.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, false, false, false, false, false})// 只显示年
                .setLabel("年", "", "", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setOutSideCancelable(true)//点击外部dismiss default true
                .build();

    }

    /**
     * 初始化选择时间
     */
    private void initDateChooseMonthPicker() {
        // Label format for the month tab, year followed by 年 and two-digit month followed by 月.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        Date currentDate = new Date(System.currentTimeMillis());
        monthDateStr = sdf.format(currentDate);
        chooseMonthDate = sdfForFetch.format(currentDate);
        // Only the month label is written at start because the screen opens on the month tab with
        // pageType 1.
        changeTimeTv.setText(monthDateStr);
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2018, 0, 1);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        //时间选择器
        pvTimeWheelDialog = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                TextView inputTextView = (TextView) v;
                String inputTime = new SimpleDateFormat("yyyy年MM月").format(date);
                monthDateStr = inputTime;
                inputTextView.setText(inputTime);
                // The picked date, formatted as yyyy-MM-dd, becomes the month request value before
                // the refetch.
                chooseMonthDate = sdfForFetch.format(date);
                fetchMonthStatistics();
            }
        })
                .setDate(selectedDate)//系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLayoutRes(R.layout.sc_wheel_select_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tvConfirm);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm pushes the chosen month through onTimeSelect, then
                                // closes the picker.
                                pvTimeWheelDialog.returnData();
                                pvTimeWheelDialog.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTimeWheelDialog.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setOutSideCancelable(true)//点击外部dismiss default true
                .build();

    }


    /**
     * 初始化柱状图
     */
    private void initBarChart(BarChart barChart) {
        // 背景颜色
        barChart.setBackgroundColor(Color.WHITE);
        // 不显示图表网格
        barChart.setDrawGridBackground(false);
        // 背景阴影
        barChart.setDrawBarShadow(false);
        // Tapping a bar highlights that single bar rather than a whole stack.
        barChart.setHighlightFullBarEnabled(false);
        //动画效果
        barChart.animateXY(1000, 1000);
        // Double-tap zoom is off; gesture scaling is decided by the flags that follow.
        barChart.setDrawBorders(false);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setScaleXEnabled(true);
        barChart.setScaleYEnabled(false);
        // setScaleEnabled(false) runs last and sets both the X and Y scale flags to false, so
        // pinch zoom ends up off; only dragging remains and horizontal zoom comes from matrices
        // set in code.
        barChart.setScaleEnabled(false);
        barChart.setDragEnabled(true);//拖动效果
        // A disabled Description keeps the chart from drawing its default description text.
        Description description = new Description();
        description.setEnabled(false);
        barChart.setDescription(description);

    }


    /**
     * 初始化柱状图的坐标轴和图例
     */
    private void initBarChartXYAndLegend(XAxis xAxis, YAxis leftAxis, YAxis rightAxis, Legend legend) {
        //初始化X轴的样式
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // X labels sit below the chart in grey at 10sp with no vertical grid lines.
        xAxis.setTextSize(10f);
        xAxis.setTextColor(ResourceUtils.getColor(getContext(), R.color.color_999999));
        // Granularity 1 keeps one x label per whole unit, matching groups that are exactly one
        // unit wide as laid out in showBarChart.
        xAxis.setGranularity(1f);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setGridLineWidth(1f);
        xAxis.setAxisLineWidth(1f);
        xAxis.setGridColor(ResourceUtils.getColor(getContext(), R.color.button_gray_focus));
        xAxis.setAxisLineColor(ResourceUtils.getColor(getContext(), R.color.color_999999));


        // Minimum 0 matches the fromX of 0 given to groupBars; with centered labels each label
        // sits in the middle of its group, at 0.5, 1.5 and so on.
        xAxis.setAxisMinimum(0f);
        //将x轴坐标值设置在中间
        xAxis.setCenterAxisLabels(true);
        xAxis.setDrawLabels(true);


        //Y轴的左侧
        // 设置最小值为0此时可以隐藏掉左侧中数据为负值的Y轴线
        leftAxis.setTextColor(getResources().getColor(R.color.color_999999));
        leftAxis.setAxisLineColor(getResources().getColor(R.color.color_999999));
        leftAxis.setTextSize(10f);
        // Counts start at zero, and granularity 1 below keeps the left labels on whole numbers.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularity(1f);


        //Y轴的右侧
        //最小值为0此时不显示右侧Y轴线  // 不画Y轴线
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawAxisLine(false);
        // The right axis is disabled entirely, so every bar set reads against the left axis.
        rightAxis.setEnabled(false);
        rightAxis.setGridLineWidth(1f);

        // Square legend forms sit top right, outside the plotting area, in one horizontal row.
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setTextSize(10f);
        legend.setFormSize(10f);
        legend.setTextColor(ResourceUtils.getColor(getContext(), R.color.color_999999));
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);


    }


    /**
     * 初始化折线图的外观
     */
    private void initLineChart(LineChart lineChart) {
        lineChart.getDescription().setEnabled(false);
        // Friction for fling after a drag; values near 1 keep the chart gliding longer.
        lineChart.setDragDecelerationFrictionCoef(0.9f);
        //是否画网格
        lineChart.setDrawGridBackground(false);
        //高亮方式
        lineChart.setHighlightPerDragEnabled(true);
        // 是否缩放X轴
        lineChart.setScaleXEnabled(true);
        // 是否缩放Y轴
        lineChart.setScaleYEnabled(false);
        //这个方法可以使图表缩放的时候同时改变X和Y轴，否则单独改变X和Y轴。
        lineChart.setScaleEnabled(false);
        //拖动
        lineChart.setDragEnabled(true);
        // Both axes animate over the given number of milliseconds when the chart first draws.
        lineChart.animateXY(2000, 2000);
        //是否上移一段距离
        lineChart.setExtraTopOffset(10f);
        // Starts the chart at 1.5 times horizontal zoom so part of the year is visible and the
        // rest is reached by dragging.
        setChartPostScale(lineChart);

    }


    /**
     * 设置折线图的X轴，y轴的左右，图例
     */
    private void initLineChartXYAndLegend(XAxis xAxis, YAxis leftAxis, YAxis rightAxis, Legend chartLegend, boolean show) {
        //x轴
        xAxis.setTextSize(10f);
        xAxis.setTextColor(ResourceUtils.getColor(getContext(), R.color.color_999999));
        xAxis.setAxisLineColor(ResourceUtils.getColor(getContext(), R.color.color_999999));
        xAxis.setGridColor(ResourceUtils.getColor(getContext(), R.color.button_gray_focus));
        // No vertical grid lines; the x axis line is drawn at the bottom.
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineWidth(1f);


        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        //左边的
        leftAxis.setTextColor(getResources().getColor(R.color.color_999999));
        leftAxis.setAxisLineColor(getResources().getColor(R.color.color_999999));
        leftAxis.setTextSize(10f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisLineWidth(1f);
        // Whole-number steps on the left axis, whose labels are cast to int by the show methods.
        leftAxis.setGranularityEnabled(true);
        leftAxis.setGranularity(1f);
        //右边的
        if (show) {
            // Visible right axis styled like the left one but without grid lines, so its lines do
            // not overlap the left axis grid.
            rightAxis.setTextColor(getResources().getColor(R.color.color_999999));
            rightAxis.setAxisLineColor(getResources().getColor(R.color.color_999999));
            rightAxis.setTextSize(10f);
            rightAxis.setDrawGridLines(false);
            rightAxis.setGranularityEnabled(true);
            rightAxis.setGranularity(1f);
            rightAxis.setAxisLineWidth(1f);
        } else {
            //最小值为0此时不显示右侧Y轴线  // 不画Y轴线
            rightAxis.setAxisMinimum(0f);
            rightAxis.setDrawAxisLine(false);
            // When show is false the right axis is disabled and draws nothing.
            rightAxis.setEnabled(false);
            rightAxis.setGridLineWidth(1f);
        }
        // Line-shaped legend forms, at a slightly larger text size than the bar legends.
        chartLegend.setForm(Legend.LegendForm.LINE);
        chartLegend.setTextSize(12f);
        chartLegend.setFormSize(10f);
        chartLegend.setTextColor(ResourceUtils.getColor(getContext(), R.color.color_999999));
        chartLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        chartLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        chartLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        chartLegend.setDrawInside(false);


    }


    /**
     * 给每个Chart都设置点击的监听，选中某个点之后将其平移到中间
     */
    private void initClickChartListener() {
        //statistics车辆
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Centers the view on the tapped value over 500 ms; the axis dependency of the
                // tapped data set is passed so the y value is placed on the axis that set uses.
                barChart.centerViewToAnimated(e.getX(), e.getY(), barChart.getData().getDataSetByIndex(h.getDataSetIndex()).getAxisDependency(), 500);
            }

            @Override
            public void onNothingSelected() {
            }
        });


        yearDualBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Same centering for the year bar chart.
                yearDualBarChart.centerViewToAnimated(e.getX(), e.getY(), yearDualBarChart.getData().getDataSetByIndex(h.getDataSetIndex()).getAxisDependency(), 500);
            }

            @Override
            public void onNothingSelected() {
            }
        });

        //销售量统计
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // On the sales chart the profit-rate set uses the right axis, which is why the
                // axis dependency is read from the tapped set rather than fixed.
                lineChart.centerViewToAnimated(e.getX(), e.getY(), lineChart.getData().getDataSetByIndex(h.getDataSetIndex()).getAxisDependency(), 500);
            }

            @Override
            public void onNothingSelected() {
            }
        });

        //客户数量统计
        customerLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Same centering for the customer chart, whose sets all use the left axis.
                customerLineChart.centerViewToAnimated(e.getX(), e.getY(), customerLineChart.getData().getDataSetByIndex(h.getDataSetIndex()).getAxisDependency(), 500);
            }

            @Override
            public void onNothingSelected() {
            }
        });
    }

    /**
     * 当天为今年第一天时改查上一年，为本月第一天时改查上一月
     */
    private void calculateTime() {
        // On the first day of year Y both periods move to the 13th of December of Y-1, so the year
        // and month views open on the last complete periods instead of an empty new one.
        if (DateUtils.getDayIsFirstOfCurrentYear(chooseYearDate)) {

            Calendar currentLastYearDate = Calendar.getInstance();
            Calendar selectedDate = Calendar.getInstance();//系统当前时间
            // getActualMaximum(Calendar.MONTH) is 11, December, because Calendar months start at
            // 0.
            selectedDate.set(currentLastYearDate.get(Calendar.YEAR) - 1, currentLastYearDate.getActualMaximum(Calendar.MONTH), 13);
            chooseYearDate = sdfForFetch.format(selectedDate.getTime());
            // The month period moves as well, because the first day of a year is also the first
            // day of a month and the else branch would not run.
            chooseMonthDate = sdfForFetch.format(selectedDate.getTime());

            yearDateStr = new SimpleDateFormat("yyyy年").format(selectedDate.getTime());
            monthDateStr = new SimpleDateFormat("yyyy年MM月").format(selectedDate.getTime());//为了展示UI
            // Only the month label reaches the screen, since the screen starts on the month tab;
            // yearDateStr is shown later when the year tab is tapped.
            changeTimeTv.setText(monthDateStr);
        } else if (DateUtils.getDayIsFirstCurrentOfMonth(chooseMonthDate)) {
            Calendar currentDate = Calendar.getInstance();
            Calendar selectedDate = Calendar.getInstance();//系统当前时间
            // For the first of month M this sets the 13th of month M-1 of the same year; a January
            // value of -1 would be rolled back into the previous December by the lenient Calendar.
            selectedDate.set(currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH) - 1, 13);
            chooseMonthDate = sdfForFetch.format(selectedDate.getTime());
            monthDateStr = new SimpleDateFormat("yyyy年MM月").format(selectedDate.getTime());//为了展示UI
            changeTimeTv.setText(monthDateStr);
        }
    }

    /**
     * 获取月的数据
     */
    private void fetchMonthStatistics() {
        // Sends the merchant id with chooseMonthDate; this fragment is passed twice, as the caller
        // and as the SCResponseListener that receives onSuccess or onFail.
        SCApiManager.instance().queryMonthReport(
                this, SCUserInfoConfig.getUserinfo().getMerchantId(), chooseMonthDate, this);
    }


    /**
     * 获取年的数据
     */
    private void fetchYearStatistics() {
        // Same request for the year report, sending chooseYearDate.
        SCApiManager.instance().queryYearReport(
                this, SCUserInfoConfig.getUserinfo().getMerchantId(), chooseYearDate, this);
    }


    /**
     * 设置月份的container内容
     */
    private void setMonthContainer() {
        //显示月统计的文字
        showStatisticsView();
        //显示月较多柱状图
        showMutilpChart();
        //月的汇总功能
        showMonthSummerView();
    }

    /**
     * 设置年份的container内容
     */
    private void setYearContainer() {
        //显示年的统计的文字
        showYearStatisticsView();
        //显示年的进出店柱状图
        showCarSaleInOutChart();
        //销量折线图
        showSaleLineDualChart();

        //年客户统计的文字
        showYearCustomerView();
        //年客户量的折线图
        showCustomerLineDualChart();


    }

    /**
     * 展示报表的统计的文字
     */
    private void showStatisticsView() {
        // Called only from setMonthContainer after onSuccess stored a non-null month report, so
        // monthReportResponse is set here.
        tvAcquisitionVolume.setText(monthReportResponse.getInNum() + "台");
        tvSalesVolume.setText(monthReportResponse.getOutNum() + "台");
        tvTotalProfit.setText(NumberUtils.formatWanYuanAmount(monthReportResponse.getTotalProfit()));
        // Grouping off keeps large averages without separators, so 12345 prints as 12345 rather
        // than 12,345; the default instance keeps up to three fraction digits.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setGroupingUsed(false);
        tvAverageProfit.setText(numberFormat.format(monthReportResponse.getAvgProfit()) + "元");
        tvAverageSalesCycle.setText(monthReportResponse.getAvgOutCycle() + "天");
        // The rate is scaled to percent and shown with one decimal, so 0.256 becomes 25.6 and then
        // 25.6%.
        tvInventoryTurnover.setText(NumberUtils.formatAmount(monthReportResponse.getStockCycleRate() * 100.00f, 1) + "%");
        //仅在最新的月可用
        if (DateUtils.getYearIsCurrentYear(chooseMonthDate) && DateUtils.getMonthIsCurrentMonth(chooseMonthDate)) {
            llNumberOfLongAge.setVisibility(View.VISIBLE);
            llFundsOccupiedByLongAge.setVisibility(View.VISIBLE);
            tvNumberOfLongStorageAge.setText(monthReportResponse.getRedAlertNum() + "台");
            tvFundsOccupiedByLongStorageVehicles.setText(NumberUtils.formatWanYuanAmount(monthReportResponse.getRedAlertMoney()));
        } else {
            llNumberOfLongAge.setVisibility(View.GONE);
            llFundsOccupiedByLongAge.setVisibility(View.GONE);
        }

    }

    /**
     * 月显示多状态的柱状图
     */
    private void showMutilpChart() {
        // Guard for a missing report; when it is null the month bar chart keeps its previous data.
        if (monthReportResponse != null) {
            //设置XY的值
            LinkedHashMap<String, List<Integer>> yValueMap = new LinkedHashMap<>();
            List<String> xValue = new ArrayList<>();
            List<Integer> carIns = new ArrayList<>();
            List<Integer> carOuts = new ArrayList<>();
            //颜色
            List<Integer> colors = Arrays.asList(getResources().getColor(R.color.color_FFCD00), getResources().getColor(R.color.color_D76A03));
            // Each bar entity adds one x label and one value to each list at the same index, so
            // the three lists stay the same length.
            for (BarInOutEntity model : monthReportResponse.getBars()) {
                xValue.add(model.getxName());              //X轴词条
                carIns.add(model.getInNum());              //收购
                carOuts.add(model.getOutNum());      //销售
            }
            // LinkedHashMap keeps insertion order, so acquisition becomes data set 0 with the
            // first color and sales data set 1 with the second.
            yValueMap.put("收购", carIns);
            yValueMap.put("销售", carOuts);
            showBarChart(xValue, yValueMap, colors);
        }

    }


    /**
     * 显示多数据的柱状图
     */
    public void showBarChart(List<String> xValue, HashMap<String, List<Integer>> yValueMaps, List<Integer> colors) {
        // Turns each map entry into one bar data set, groups the sets side by side, sets the zoom
        // from the number of x labels, installs the formatters and redraws.
        List<IBarDataSet> dataSets = new ArrayList<>();
        //显示多状态UI
        int i = 0;
        for (Map.Entry<String, List<Integer>> yValueMap : yValueMaps.entrySet()) {
            String key = yValueMap.getKey();
            List<Integer> yValue = yValueMap.getValue();
            List<BarEntry> entries = new ArrayList<>();
            for (int j = 0; j < yValue.size(); j++) {
                // Entry x is the label index; groupBars below moves each bar to its final place
                // inside the group.
                entries.add(new BarEntry(j, yValue.get(j)));
            }
            //每个BarDataSet是一组柱子
            BarDataSet barDataSet = new BarDataSet(entries, key);
            // colors needs at least as many entries as the map has keys, otherwise colors.get(i)
            // throws IndexOutOfBoundsException.
            initBarDataSet(barDataSet, colors.get(i));
            dataSets.add(barDataSet);

            i++;
        }
        BarData data = new BarData(dataSets);
        //每组宽度 = 数据集数 * (barWidth + barSpace) + groupSpace

        data.setBarWidth(0.23f);
        // Group width is 2 × (0.23 + 0.07) + 0.4 = 1.0, so with fromX 0 group j spans j to j+1 and
        // its centered label falls at j+0.5.
        data.groupBars(0f, 0.4f, 0.07f);

        // With n labels the axis runs from 0 to n, exactly fitting the last group; the label count
        // is not forced, so the chart may place labels itself.
        if (xValue.size() > 0) {
            xAxis.setAxisMaximum(xValue.size());
            xAxis.setLabelCount(xValue.size(), false);
        }
        //调整图表整体的宽度
        Matrix matrix = new Matrix();
        // The horizontal zoom grows with the number of bars: up to 6 keeps 1x, 7 to 12 uses 1.5x,
        // and so on up to 3x for 25 to 31, so a 28-label month gets 3x.
        if (xValue.size() > 0 && xValue.size() <= 6) {
            matrix.postScale(1.0f, 1.0f);
        } else if (xValue.size() > 6 && xValue.size() <= 12) {
            matrix.postScale(1.5f, 1.0f);
        } else if (xValue.size() > 12 && xValue.size() <= 18) {
            matrix.postScale(2f, 1.0f);
        } else if (xValue.size() > 18 && xValue.size() <= 24) {
            matrix.postScale(2.5f, 1.0f);
        } else if (xValue.size() > 24 && xValue.size() <= 31) {
            matrix.postScale(3f, 1.0f);
        }

        // refresh installs this matrix as the chart's zoom and pan, resetting earlier gestures;
        // with 0 or more than 31 labels no branch runs and the matrix stays identity, which is 1x.
        barChart.getViewPortHandler().refresh(matrix, barChart, false);
        // The formatters capture this xValue list, so labels follow the latest reply.
        showCarStatisticsXYValues(xAxis, leftAxis, xValue);
        //设置数据
        barChart.setData(data);
        // setFitBars pads the x range by half a bar width on each side so edge bars are not cut
        // off.
        barChart.setFitBars(true);

        //将所有的数据重绘添加到barChart中
        barChart.invalidate();
    }

    /**
     * Same look for every bar set: the given color and grey value labels drawn above each bar as
     * whole numbers.
     */
    private void initBarDataSet(BarDataSet barDataSet, int color) {

        barDataSet.setColor(color);
        barDataSet.setFormLineWidth(1f);
        barDataSet.setFormSize(15.f);
        barDataSet.setDrawValues(true);
        barDataSet.setValueTextColor(ResourceUtils.getColor(getContext(), R.color.color_999999));
        barDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Values are truncated to int, so 3.0 prints as 3.
                return "" + (int) value;
            }
        });
        barDataSet.setValueTextSize(10f);
    }


    /**
     * 车辆进出库的统计
     */
    private void showCarStatisticsXYValues(XAxis xAxis, YAxis leftAxis, List<String> xValue) {
        //设置X轴的value的格式,直接返回ValueItem
        xAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (xValue.size() > 0) {
                    // Maps an axis position to its label: a centered label at 2.5 gives index 2;
                    // abs and modulo keep any value inside the list, and an empty list yields a
                    // blank label.
                    return xValue.get((int) Math.abs(value) % xValue.size());
                }
                return "";
            }
        });

        leftAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Left axis labels are truncated to whole numbers.
                return "" + (int) value;
            }
        });
    }


    /**
     * 展示下面的汇总功能
     */
    private void showMonthSummerView() {
        // Fills the three month customer rows, new customers, in-store visits and deals, with
        // plain counts.
        monthCustomerView.setTitle("月客户统计", ResourceUtils.getDrawable(getContext(), R.mipmap.sc_left_line_yellow));
        monthCustomerView.setRowsNum(
                String.valueOf(monthReportResponse.getNewCustomer()),
                String.valueOf(monthReportResponse.getCustomerInStore()),
                String.valueOf(monthReportResponse.getCustomerDealed()));
        monthCustomerView.setRowsExplain("新增客户数", "到店数", "成交数");
    }


    /**
     * 将年的统计的文字展示出来
     */
    private void showYearStatisticsView() {
        llYearSaleView.setTitle("年经营统计", ResourceUtils.getDrawable(getContext(), R.mipmap.sc_left_line_orange));
        // Both totals are turned into short strings that can carry a 万元 or 亿元 unit.
        Long yearIncome = yearReportResponse.getTotalTrade();
        Long yearProfit = yearReportResponse.getTotalProfit();

        Integer decimalCount = 2;
        // Two decimals are asked for in the scaled amount.
        String yearIncomeStr = NumberUtils.formatWanAndBillionAmount(yearIncome, decimalCount);
        String yearProfitStr = NumberUtils.formatWanAndBillionAmount(yearProfit, decimalCount);

        // The unit is split off into the row's own unit label, so a string like 12.34万元 shows the
        // number 12.34 with the unit 万元 beside it; when neither unit is present the string is
        // shown whole and this call leaves the row's unit untouched.
        if (!StringUtils.isEmpty(yearIncomeStr)) {
            if (yearIncomeStr.contains("万元")) {
                yearIncomeStr = yearIncomeStr.replace("万元", "");
                llYearSaleView.setSecondRowsUnit("万元");
            } else if (yearIncomeStr.contains("亿元")) {
                yearIncomeStr = yearIncomeStr.replace("亿元", "");
                llYearSaleView.setSecondRowsUnit("亿元");
            }
        }

        // Same split for the total profit, which goes to the third row.
        if (!StringUtils.isEmpty(yearProfitStr)) {
            if (yearProfitStr.contains("万元")) {
                yearProfitStr = yearProfitStr.replace("万元", "");
                llYearSaleView.setThirdRowsUnit("万元");
            } else if (yearProfitStr.contains("亿元")) {
                yearProfitStr = yearProfitStr.replace("亿元", "");
                llYearSaleView.setThirdRowsUnit("亿元");
            }
        }

        // Rows are sales count, turnover and profit; only the first is a raw count and gets its
        // fixed 台 unit below.
        llYearSaleView.setRowsNum(
                String.valueOf(yearReportResponse.getTotalOutNum()), yearIncomeStr, yearProfitStr);

        llYearSaleView.setFirstRowsUnit("台");
        llYearSaleView.setRowsExplain("总销售量", "年营业额", "总利润");


        // All three numbers use the same text size.
        llYearSaleView.setTextSize(20, 20, 20);
        llYearSaleView.setTextProfitColor();
    }

    /**
     * 展示年报表的进出统计
     */
    private void showCarSaleInOutChart() {
        // Guard kept even though onSuccess only calls this after storing a non-null year report.
        if (yearReportResponse != null) {
            //设置XY的值
            LinkedHashMap<String, List<Integer>> yValueMap = new LinkedHashMap<>();
            List<String> xValue = new ArrayList<>();
            List<Integer> carIns = new ArrayList<>();
            List<Integer> carOuts = new ArrayList<>();
            //颜色
            List<Integer> colors = Arrays.asList(getResources().getColor(R.color.color_FFCD00), getResources().getColor(R.color.color_D76A03));
            // The year bars come from getCarInOut and are built like the month bars, one label and
            // two values per entity.
            for (BarInOutEntity model : yearReportResponse.getCarInOut()) {
                xValue.add(model.getxName());              //X轴词条
                carIns.add(model.getInNum());              //收购
                carOuts.add(model.getOutNum());      //销售
            }
            yValueMap.put("收购", carIns);
            yValueMap.put("销售", carOuts);
            // Acquisition stays first and sales second through the LinkedHashMap, matching the
            // color order.
            showYearBarChart(xValue, yValueMap, colors);
        }
    }


    /**
     * 显示多数据的柱状图
     */
    public void showYearBarChart(List<String> xValue, HashMap<String, List<Integer>> yValueMaps, List<Integer> colors) {
        // Builds the data like showBarChart, but with a fixed 1.5x zoom, no forced label count, no
        // empty-list check and no setFitBars.
        List<IBarDataSet> dataSets = new ArrayList<>();
        //显示多状态UI
        int i = 0;
        for (Map.Entry<String, List<Integer>> yValueMap : yValueMaps.entrySet()) {
            String key = yValueMap.getKey();
            List<Integer> yValue = yValueMap.getValue();
            List<BarEntry> entries = new ArrayList<>();
            for (int j = 0; j < yValue.size(); j++) {
                entries.add(new BarEntry(j, yValue.get(j)));
            }
            //每个BarDataSet是一组柱子
            BarDataSet barDataSet = new BarDataSet(entries, key);
            initBarDataSet(barDataSet, colors.get(i));
            dataSets.add(barDataSet);

            i++;
        }
        BarData data = new BarData(dataSets);
        //每组宽度 = 数据集数 * (barWidth + barSpace) + groupSpace

        data.setBarWidth(0.23f);
        // Same grouping as the month chart, so each group is one unit wide starting at 0.
        data.groupBars(0f, 0.4f, 0.07f);

        //调整图表整体的宽度
        yearXAxis.setAxisMaximum(xValue.size());
        // Resets this chart's zoom to 1.5x on every year reply, discarding any earlier panning.
        setChartPostScale(yearDualBarChart);
        // Formatters are replaced with ones bound to this reply's labels.
        showCarStatisticsXYValues(yearXAxis, yearLeftAxis, xValue);
        //设置数据
        yearDualBarChart.setData(data);
        //将所有的数据重绘添加到barChart中
        yearDualBarChart.invalidate();
    }


    /**
     * 销量的统计
     */
    private void showSaleLineDualChart() {
        // 设置数据
        ArrayList<Entry> yVal = new ArrayList<>();
        // Raw list holding the x labels; the formatter casts each item back to String.
        final List xLineValues = new ArrayList();
        ArrayList<Entry> yVal1 = new ArrayList<>();
        ArrayList<Entry> yVal2 = new ArrayList<>();
        // Turnover is shown in units of ten thousand: 1234567 becomes 123.4567, formatted as
        // 123.46 and parsed back to 123.46f; Float.valueOf throws NumberFormatException unless the
        // formatted text is a plain number.
        for (int i = 0; i < yearReportResponse.getTrades().size(); i++) {
            float val = Float.valueOf(NumberUtils.formatAmount(yearReportResponse.getTrades().get(i).getTotalTrade() / 10000.00, 2));
            yVal.add(new Entry(i, val));
            xLineValues.add(yearReportResponse.getTrades().get(i).getxName());
        }

        for (int i = 0; i < yearReportResponse.getTrades().size(); i++) {
            // Profit uses the same ten-thousand scale and rounding, sharing the left axis with
            // turnover.
            float val = Float.valueOf(NumberUtils.formatAmount(yearReportResponse.getTrades().get(i).getProfit() / 10000.00, 2));
            yVal1.add(new Entry(i, val));
        }

        for (int i = 0; i < yearReportResponse.getTrades().size(); i++) {
            // Profit rate is turned into a percent, so 0.1234 becomes 12.34, and plotted against
            // the right axis.
            float val = Float.valueOf(NumberUtils.formatAmount(yearReportResponse.getTrades().get(i).getProfitRate() * 100.00f, 2));
            yVal2.add(new Entry(i, val));
        }


        // Turnover and profit use the left axis; neither draws values or circles, and the
        // highlight is a vertical line only.
        LineDataSet set1 = new LineDataSet(yVal, "销售额");
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setDrawValues(false);
        set1.setColor(getResources().getColor(R.color.color_3F88C5));
        set1.setLineWidth(1.5f);
        set1.setHighLightColor(getResources().getColor(R.color.color_E5E5E5));
        set1.setHighlightLineWidth(1f);
        set1.setDrawVerticalHighlightIndicator(true);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setDrawCircleHole(false);
        set1.setDrawCircles(false);

        LineDataSet set2 = new LineDataSet(yVal1, "利润");
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        set2.setDrawValues(false);
        set2.setColor(getResources().getColor(R.color.color_659157));
        set2.setLineWidth(1.5f);
        set2.setDrawCircleHole(false);
        set2.setDrawCircles(false);
        set2.setHighLightColor(getResources().getColor(R.color.color_E5E5E5));
        set2.setHighlightLineWidth(1f);
        set2.setDrawVerticalHighlightIndicator(true);
        set2.setDrawHorizontalHighlightIndicator(false);

        LineDataSet set3 = new LineDataSet(yVal2, "利润率");
        // The rate set uses the right axis, whose labels get a percent sign below.
        set3.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set3.setDrawValues(false);
        set3.setColor(getResources().getColor(R.color.color_D76A03));
        set3.setLineWidth(1.5f);
        set3.setDrawCircleHole(false);
        set3.setHighLightColor(getResources().getColor(R.color.color_E5E5E5));
        set3.setHighlightLineWidth(1f);
        set3.setDrawVerticalHighlightIndicator(true);
        set3.setDrawHorizontalHighlightIndicator(false);
        set3.setDrawCircles(false);
        // 加载数据
        LineData data1 = new LineData(set1, set2, set3);
        data1.setValueTextColor(Color.BLACK);
        data1.setValueTextSize(10f);

        // The axis ends just past the last index, so with 12 points it runs to 11.01 and the last
        // point stays inside the range.
        saleXAxis.setAxisMaximum(data1.getXMax() + 0.01f);
        saleXAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (xLineValues.size() > 0) {
                    // Same label lookup as the bar charts: position truncated, made positive and
                    // wrapped into the label list.
                    return (String) xLineValues.get((int) Math.abs(value) % xLineValues.size());
                }
                return "";
            }
        });

        saleLeftYAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Left axis labels are truncated to whole numbers of ten thousand.
                return "" + (int) value;
            }
        });
        saleRightYAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                // Right axis labels are truncated before the percent sign, so 12.7 prints as 12%.
                return (int) value + "%";
            }
        });


        // 设置数据
        lineChart.setData(data1);
        // 刷新图表并重绘
        lineChart.invalidate();
    }


    /**
     * 将年的客户量统计展示出来
     */
    private void showYearCustomerView() {
        // Fills the three year customer rows with plain counts.
        llYearCustomerView.setTitle("年客户统计", ResourceUtils.getDrawable(getContext(), R.mipmap.sc_left_line_orange));
        llYearCustomerView.setRowsNum(
                String.valueOf(yearReportResponse.getNewCustomer()),
                String.valueOf(yearReportResponse.getCustomerInStore()),
                String.valueOf(yearReportResponse.getCustomerDealed()));
        llYearCustomerView.setRowsExplain("新增客户数", "到店数", "成交数");
    }

    /**
     * 展示客户的折线图
     */
    private void showCustomerLineDualChart() {
// 设置数据
        ArrayList<Entry> yVal = new ArrayList<>();
        final List xLineValues = new ArrayList();
        ArrayList<Entry> yVal1 = new ArrayList<>();
        ArrayList<Entry> yVal2 = new ArrayList<>();
        for (int i = 0; i < yearReportResponse.getCustomers().size(); i++) {
            // Customer counts are plotted as they arrive, without scaling.
            float val = yearReportResponse.getCustomers().get(i).getNewCustomer();
            yVal.add(new Entry(i, val));
            xLineValues.add(yearReportResponse.getCustomers().get(i).getxName());
        }

        for (int i = 0; i < yearReportResponse.getCustomers().size(); i++) {
            float val = yearReportResponse.getCustomers().get(i).getCustomerInStore();
            yVal1.add(new Entry(i, val));
        }

        for (int i = 0; i < yearReportResponse.getCustomers().size(); i++) {
            float val = yearReportResponse.getCustomers().get(i).getCustomerDealed();
            yVal2.add(new Entry(i, val));
        }


        // The three customer sets share the left axis and follow the same colors and highlight
        // style as the sales chart.
        LineDataSet set1 = new LineDataSet(yVal, "新增");
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setDrawValues(false);
        set1.setColor(getResources().getColor(R.color.color_3F88C5));
        set1.setLineWidth(1.5f);
        set1.setHighLightColor(getResources().getColor(R.color.color_E5E5E5));
        set1.setDrawVerticalHighlightIndicator(true);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setDrawCircleHole(false);
        set1.setDrawCircles(false);

        LineDataSet set2 = new LineDataSet(yVal1, "到店");
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        set2.setDrawValues(false);
        set2.setColor(getResources().getColor(R.color.color_659157));
        set2.setLineWidth(1.5f);
        set2.setDrawCircleHole(false);
        set2.setDrawCircles(false);
        set2.setHighLightColor(getResources().getColor(R.color.color_E5E5E5));
        set2.setDrawVerticalHighlightIndicator(true);
        set2.setDrawHorizontalHighlightIndicator(false);


        LineDataSet set3 = new LineDataSet(yVal2, "成交");
        // The deal line also uses the left axis, since the right axis of this chart was disabled
        // during setup.
        set3.setAxisDependency(YAxis.AxisDependency.LEFT);
        set3.setDrawValues(false);
        set3.setColor(getResources().getColor(R.color.color_D76A03));
        set3.setLineWidth(1.5f);
        set3.setDrawCircleHole(false);
        set3.setHighLightColor(getResources().getColor(R.color.color_E5E5E5));
        set3.setDrawVerticalHighlightIndicator(true);
        set3.setDrawHorizontalHighlightIndicator(false);
        set3.setDrawCircles(false);
        // 加载数据
        LineData data1 = new LineData(set1, set2, set3);
        data1.setValueTextColor(Color.BLACK);
        data1.setValueTextSize(10f);
        // Counts cannot go below zero, so the left axis is fixed to start at 0.
        customerLeftAxis.setAxisMinimum(0f);
        // The axis ends just past the last index, as on the sales chart.
        customerXAxis.setAxisMaximum(data1.getXMax() + 0.01f);
        customerXAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Same wrapped label lookup; an empty list gives a blank label.
                if (xLineValues.size() > 0) {
                    return (String) xLineValues.get((int) Math.abs(value) % xLineValues.size());
                }
                return "";
            }
        });

        customerLeftAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Left axis labels are truncated to whole numbers.
                return "" + (int) value;
            }
        });

        // 设置数据
        customerLineChart.setData(data1);
        // 刷新图表并重绘
        customerLineChart.invalidate();

    }

    /**
     * 设置图表的横向缩放
     */
    private void setChartPostScale(Chart lineChart) {
        // A fresh identity matrix scaled 1.5x horizontally replaces the chart's current zoom and
        // pan, so about two thirds of the x range is visible and the rest is reached by dragging.
        Matrix matrix = new Matrix();
        matrix.postScale(1.5f, 1.0f);
        lineChart.getViewPortHandler().refresh(matrix, lineChart, false);

    }


    /**
     * 点击事件：显示tips、选择时间、切换月/年报表
     */
    @OnClick({R.id.iv_inventory_turnover_info,R.id.iv_inventory_turnover_title, R.id.iv_number_of_long_storage_age_info,R.id.iv_number_of_long_storage_age_title, R.id.iv_total_profit_info, R.id.iv_total_profit_title, R.id.tv_change_time, R.id.tv_month_report_form, R.id.tv_year_report_form})
    public void onViewClicked(View view) {
        // Each title and its info icon open the same tip, anchored at the icon; the period label
        // opens the picker for the current tab; the tab views switch containers.
        switch (view.getId()) {
            case R.id.iv_inventory_turnover_info:
            case R.id.iv_inventory_turnover_title:
                // The tip text comes from string resources, so it follows the app's locale.
                String inventoryTurnoverInfo = ResourceUtils.getString(getContext(), R.string.inventory_turnover_info);
                showTipsDialog(ivInventoryTurnoverInfo, inventoryTurnoverInfo);
                break;
            case R.id.iv_number_of_long_storage_age_info:
            case  R.id.iv_number_of_long_storage_age_title:
                String numberOfLongStorageAgeInfo = ResourceUtils.getString(getContext(), R.string.number_of_vehicles_with_long_storage_age_info);
                showTipsDialog(ivNumberOfLongStorageAgeInfo, numberOfLongStorageAgeInfo);
                break;
            case R.id.iv_total_profit_info:
            case R.id.iv_total_profit_title:
                String totalProfitInfo = ResourceUtils.getString(getContext(), R.string.total_profit_info);
                showTipsDialog(ivTotalProfitInfo, totalProfitInfo);
                break;
            case R.id.tv_change_time://选择时间
                // The picker matching the visible tab opens with changeTimeTv as its view, which
                // onTimeSelect later fills.
                if (pageType == 1) {
                    pvTimeWheelDialog.show(changeTimeTv);
                } else {
                    pvYearTimeWheelDialog.show(changeTimeTv);
                }

                break;
            case R.id.tv_month_report_form://月报表
                // Switching tabs sends no request, because both reports are fetched at setup and
                // after each picker confirm; it only restores the label kept for that tab.
                pageType = 1;
                changeTimeTv.setText(monthDateStr);
                yearLl.setVisibility(View.GONE);
                monthLl.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_year_report_form://年报表

                // pageType 2 makes the next tap on the period label open the year picker.
                pageType = 2;
                changeTimeTv.setText(yearDateStr);
                yearLl.setVisibility(View.VISIBLE);
                monthLl.setVisibility(View.GONE);
                break;

        }
    }

    private void showTipsDialog(ImageView view, String tipStr) {
        // Inflated with no parent, so the popup's own size settings decide the layout.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.fragment_broker_settings_hint_dialog_layout, null);
        TextView tv = (TextView) inflate.findViewById(R.id.tv_content);
        tv.setText(tipStr);
        pwTipDialog = new SCPopuWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true, false);
        pwTipDialog.setFocusable(true);
        pwTipDialog.setOutsideTouchable(false);
        // The tip drops below the icon, shifted 3 dp to the left.
        pwTipDialog.showAsDropDown(view, -Utils.dp2px(getContext(), 3), 0);
    }

    @Override
    public void onSuccess(int welfareMessageId, BaseResponseModel response) {
        // The message id is the string resource id for the request; the payload is cast to the
        // report type of that id.
        switch (welfareMessageId) {
            case R.string.company_stock_num_report_query_month:
                SCMonthReportFormResponse month = (SCMonthReportFormResponse) response.getData();
                // A null payload is ignored, leaving the earlier month report and views as they
                // were.
                if (month != null) {
                    monthReportResponse = month;
                    setMonthContainer();
                }
                break;
            case R.string.company_stock_num_report_query_year:
                SCYearReportFormResponse yearData = (SCYearReportFormResponse) response.getData();
                // The year report is stored before setYearContainer runs, because every year show
                // method reads the field.
                if (yearData != null) {
                    yearReportResponse = yearData;
                    setYearContainer();
                }
                break;

        }
    }

    @Override
    public void onFail(int welfareMessageId, String code, String message) {
        // Both report failures only show the server message; stored reports and views stay
        // unchanged.
        switch (welfareMessageId) {
            case R.string.company_stock_num_report_query_month:
            case R.string.company_stock_num_report_query_year:
                ToastShowUtils.showFailedToast(message);
                break;
        }
    }
}
