/*
 * Shows the logged-in broker's account details and a yearly trend of car counts, both fetched
 * through SCApiManager with this fragment as the SCResponseListener. onSuccess tells the two
 * replies apart by request id: the detail reply fills the labels in setDataView, and the
 * performance reply feeds ScoreTrend. The year text in tvDate is the shared state:
 * getBrokerPerformance reads it, and the year picker writes it before asking again. The chart
 * redraw is posted through mHandler, so initView must create mHandler before a performance reply
 * reaches onSuccess.
 */
package com.fenrolia.sc.ui.company.broker;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCBrokerPerformanceListResponse;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.views.ScoreTrend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class SCBrokerMyFragment extends BaseActivityFragment implements SCResponseListener {
    @BindView(R.id.tv_date)
    TextView tvDate;
    Unbinder unbinder;
    @BindView(R.id.scoreTrend)
    ScoreTrend scoreTrend;
    @BindView(R.id.tv_car_all)
    TextView tvCarAll;
    @BindView(R.id.tvMerchantName)
    TextView tvMerchantName;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvBrokerType)
    TextView tvBrokerType;
    @BindView(R.id.tvPostageType)
    TextView tvPostageType;
    @BindView(R.id.llPostageByYear)
    View llPostageByYear;
    @BindView(R.id.tvPostageByYearStatus)
    TextView tvPostageByYearStatus;
    @BindView(R.id.tvDepositStatus)
    TextView tvDepositStatus;
    @BindView(R.id.llInviter)
    View llInviter;
    @BindView(R.id.tvInviter)
    TextView tvInviter;
    @BindView(R.id.img_zxt)
    ImageView imgZxt;
    Unbinder unbinder1;
    /**
     * Year-only wheel built once in initDateCardPicker; a click on tv_date shows it anchored to
     * tvDate.
     */
    private TimePickerView pvTimeWheel;
    /**
     * Last broker detail reply; setDataView does nothing while it is null.
     */
    private SCMerchantDetailModel merchantDetailModel;


    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_broker_my;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle("经纪人");
        // Both requests start before the picker exists, so the first performance request uses
        // whatever year text the layout puts in tvDate.
        getApi();
        getBrokerPerformance();
        initDateCardPicker();
        mHandler = new Handler();
    }

    private void getApi() {
        SCApiManager.instance().brokerDetail(this, SCUserInfoConfig.getUserinfo().getMerchantId(), this);
    }


    private void getBrokerPerformance() {
        // The year label carries a trailing 年, which is stripped so that only the digits go into
        // the request.
        SCApiManager.instance().brokerPerformance(this, tvDate.getText().toString().replace("年", ""), this);
    }


    private void setDataView() {

        if (merchantDetailModel != null) {
            tvMerchantName.setText(merchantDetailModel.getMerchantName());
            tvName.setText(merchantDetailModel.getOwner());
            // A null type and every code other than 1 fall to the enterprise label.
            if (merchantDetailModel.getBrokerType() != null && merchantDetailModel.getBrokerType() == 1) {
                tvBrokerType.setText("个人");
            } else {
                tvBrokerType.setText("企业");
            }
            // Only postage type 1 shows the yearly-fee row and fills its status; for other types
            // the row keeps whatever visibility the layout gives it.
            if (merchantDetailModel.getPostageType() != null && merchantDetailModel.getPostageType() == 1) {
                tvPostageType.setText("年费");
                llPostageByYear.setVisibility(View.VISIBLE);
                // Status 1 shows red as due, 2 shows green as paid, and null or any other code
                // shows red as refunded; the cost check below uses the same mapping.
                if (merchantDetailModel.getDepositStatus() != null && merchantDetailModel.getDepositStatus() == 1) {
                    tvPostageByYearStatus.setText("待缴纳");
                    tvPostageByYearStatus.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_red));
                } else if (merchantDetailModel.getDepositStatus() != null && merchantDetailModel.getDepositStatus() == 2) {
                    tvPostageByYearStatus.setText("已缴纳");
                    tvPostageByYearStatus.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_green));
                } else {
                    tvPostageByYearStatus.setText("已退还");
                    tvPostageByYearStatus.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_red));
                }
            }
            if (merchantDetailModel.getCostStatus() != null && merchantDetailModel.getCostStatus() == 1) {
                tvDepositStatus.setText("待缴纳");
                tvDepositStatus.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_red));
            } else if (merchantDetailModel.getCostStatus() != null && merchantDetailModel.getCostStatus() == 2) {
                tvDepositStatus.setText("已缴纳");
                tvDepositStatus.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_green));
            } else {
                tvDepositStatus.setText("已退还");
                tvDepositStatus.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_red));
            }
            // The inviter row is hidden when the name is empty, so a row shown for one reply is
            // hidden again if a later reply lacks the name.
            if (StringUtils.isEmpty(merchantDetailModel.getInviterName())) {
                llInviter.setVisibility(View.GONE);
            } else {
                llInviter.setVisibility(View.VISIBLE);
                tvInviter.setText(merchantDetailModel.getInviterName());
            }
        }
    }

    private Handler mHandler;

    @Override
    public void onSuccess(int id, BaseResponseModel model) {
        // The id is the string resource of the request URL, which is how the shared listener tells
        // the replies apart.
        if (id == R.string.url_broker_detail) {
            merchantDetailModel = (SCMerchantDetailModel) model.getData();
            setDataView();
        } else if (id == R.string.url_broker_performance) {
            int max = 0;
            SCBrokerPerformanceListResponse performance;
            performance = (SCBrokerPerformanceListResponse) model.getData();
            tvCarAll.setText(performance.getSum() + "辆");
            List<Integer> list = new ArrayList<>();
            int[] score1 = new int[performance.getCountProdROS().size()];
            // Reverses the reply's own list in place, so both the list copy and score1 hold the
            // counts in reversed order.
            Collections.reverse(performance.getCountProdROS());
            int length = performance.getCountProdROS().size();
            for (int i = 0; i < length; i++) {
                list.add(performance.getCountProdROS().get(i).getCount());
                score1[i] = performance.getCountProdROS().get(i).getCount();
            }
            // An empty list, a year without cars, counts as a max of 0.
            max = list.isEmpty() ? 0 : Collections.max(list);
            // A year whose counts are all zero or below hides the chart and shows the placeholder
            // image instead.
            if (max <= 0) {
                scoreTrend.setVisibility(View.GONE);
                imgZxt.setVisibility(View.VISIBLE);
            } else {
                scoreTrend.setVisibility(View.VISIBLE);
                imgZxt.setVisibility(View.GONE);
            }
            // Rounds up to the next multiple of five, adding a full five when already on one: 12
            // becomes 15, 10 becomes 15, 0 becomes 5.
            max += 5 - max % 5;
            scoreTrend.setScore(score1);
            // The chart gets twice the rounded value as its max and the rounded value itself as
            // its min; with counts peaking at 12 that is 30 and 15.
            scoreTrend.setMaxScore(max * 2);
            scoreTrend.setMinScore(max);
            // The redraw is posted to mHandler's looper instead of running inline inside the reply
            // callback.
            Runnable runnable = () -> scoreTrend.upadate();
//新建一个Runnable接口子类对象。
            mHandler.post(runnable);
        }
    }

    @Override
    public void onFail(int id, String code, String registerStatusDescription) {

    }

    /**
     * 初始化日期选择器
     */
    private void initDateCardPicker() {
        // startDate and endDate bound the years the wheel offers; Calendar months are zero-based,
        // so month 0 is the first and 11 the last.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 11, 31);
        //时间选择器
        pvTimeWheel = new TimePickerBuilder(getContext(), (date, v) -> {//选中事件回调
            TextView txt = (TextView) v;
            final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年");
            txt.setText(dateFormat.format(date));
            getBrokerPerformance();
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.sc_wheel_select_time, v -> {
                    final TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                    final TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                    tvConfirm.setOnClickListener(v1 -> {
                        // returnData hands the wheel's current value to the selection callback
                        // above before the wheel closes.
                        pvTimeWheel.returnData();
                        pvTimeWheel.dismiss();
                        getBrokerPerformance();
                    });
                    tvCancel.setOnClickListener(v2 -> pvTimeWheel.dismiss());
                })
                .setType(new boolean[]{true, false, false, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                /*是否居中显示*/
                .isCenterLabel(false)
                /*是否点击外部消失*/
                .setOutSideCancelable(true)
                .build();
    }

    @OnClick(R.id.tv_date)
    public void onViewClicked() {
        pvTimeWheel.show(tvDate);
    }
}
