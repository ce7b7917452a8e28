/*
 * Records a follow-up visit for one customer: it fills a form with the current time and a default
 * status, offers wheel pickers for date, status and grade, and posts the form when the save menu
 * item is tapped. initView calls getData before building the pickers, because the pickers read the
 * option lists and today's date that getData fills. One time picker serves both the follow date
 * and the next-follow time, and two flags decide which field a chosen time goes to. A successful
 * save finishes the hosting activity with RESULT_OK, and a failure shows the error as a toast.
 */
package com.fenrolia.sc.ui.customer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCCustomerLevelEnum;
import com.fenrolia.sc.config.SCFollowStatusEnum;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCFollowHistoryModel;
import com.fenrolia.sc.model.SCSelectOptionModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.utils.SCEditTextPointUtils;
import com.fenrolia.sc.utils.SoftHideKeyBoardUtil;
import com.fenrolia.sc.utils.ToastShowUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The fragment is passed as the response listener for the save request, so onSuccess and onFail
 * below receive its outcome.
 */
public class SCCustomerFollowFragment extends BaseActivityFragment implements SCResponseListener {

    @BindView(R.id.etFollowDescription)
    EditText etFollowDescription;
    @BindView(R.id.tvFollowDate)
    TextView tvFollowDate;
    @BindView(R.id.tvFollowStatus)
    TextView tvFollowStatus;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.ll_customer_grade)
    LinearLayout llCustomerGrade;
    @BindView(R.id.tv_customer_grade)
    TextView tvCustomerGrade;
    @BindView(R.id.tv_next_follow_time)
    TextView tvNextFollowTime;
    @BindView(R.id.ll_next_follow_time)
    LinearLayout llNextFollowTime;

    /**
     * Status options built from SCFollowStatusEnum minus its first constant; the same list backs
     * the status picker, so a picker index maps straight to an entry here.
     */
    private List<SCSelectOptionModel> followStatusList = new ArrayList<>();
    /**
     * Grade options built from SCCustomerLevelEnum minus its first constant; the first character
     * of each entry's name becomes the grade that is sent on save.
     */
    private List<SCSelectOptionModel> customerGrades = new ArrayList<>();

    /**
     * Today's year, month (zero-based, as Calendar returns it) and day, captured in getData before
     * initDatePicker reads them.
     */
    private int year;
    private int month;
    private int day;

    private OptionsPickerView pvFollowStatus;
    private TimePickerView pvTimeWheel;
    private OptionsPickerView pvGrade;

    /**
     * Status id sent on save; it defaults to the first option's id in getData and is replaced by
     * the history record's status or by a picker choice.
     */
    private Integer followStatusId;
    /**
     * Stays null when the fragment has no arguments; if arguments exist without the key,
     * Bundle.getLong yields 0.
     */
    private Long customerId;

    private static final String TIME_FORMAT_STR = "yyyy-MM-dd HH:mm";
    /**
     * Set as a pair in onViewClick before the shared time picker opens, so onTimeSelect knows
     * whether the chosen time belongs to the follow date or the next-follow time.
     */
    private boolean isClickFollow = false;
    private boolean isClickNextFollow = false;

    /**
     * Both are sent on save as they stand, so they are null unless a grade or next time was
     * picked, and showGradeAndNextView nulls them again for statuses 3 to 6.
     */
    private String nextFollowDate;
    private String grade;

    /**
     * Optional earlier follow record passed under the "follow" argument; only its status is used,
     * to preselect the status field.
     */
    private SCFollowHistoryModel historyModel;

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_customer_follow;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        SoftHideKeyBoardUtil.assistActivity(getActivity());

        setTitle("");
        CommonActivity.setTitle("跟进客户");

        // Must run before the picker setup below: the pickers take their option lists and date
        // bounds from the fields it fills.
        getData();

        initDatePicker();
        initFollowStatusPicker();
        initCustomerGradePicker();

        SCEditTextPointUtils.setStringLength(etFollowDescription, 500, tvLeft);

        // Overrides the default status chosen in getData with the status of the record being
        // followed up.
        if (historyModel != null) {
            followStatusId = historyModel.getFollowStatus();
            tvFollowStatus.setText(SCFollowStatusEnum.getValueByKey(followStatusId));
        }
        // Applies the visibility rule for whichever status ended up selected, default or from the
        // history record.
        showGradeAndNextView(followStatusId);
    }

    private void getData() {
        if (getArguments() != null) {
            customerId = getArguments().getLong("customerId");
            historyModel = (SCFollowHistoryModel) getArguments().getSerializable("follow");
        }
        for (SCFollowStatusEnum scfse : SCFollowStatusEnum.values()) {
            followStatusList.add(new SCSelectOptionModel(scfse.getIndex(), scfse.getStyle()));
        }
        // Drops the first enum constant so it is never offered; the same is done for grades below.
        followStatusList.remove(0);

        for (SCCustomerLevelEnum sccle : SCCustomerLevelEnum.values()) {
            customerGrades.add(new SCSelectOptionModel(sccle.getIndex(), sccle.getStyle()));
        }
        customerGrades.remove(0);

        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        Date followDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT_STR);
        String date = sdf.format(followDate);
        tvFollowDate.setText(date);
        // Default status is the first remaining option, so the form is valid for saving even if
        // the user never opens the status picker.
        followStatusId = followStatusList.get(0).getId();
        tvFollowStatus.setText(SCFollowStatusEnum.getValueByKey(followStatusId));
    }

    /**
     * The parameter is a status id, not a list position. Ids 1, 2, 7 and 8 show the grade and
     * next-follow rows; ids 3 to 6 hide them and clear both the labels and the values so nothing
     * stale is sent; any other id leaves the rows as they are.
     */
    private void showGradeAndNextView(int position) {
        switch (position) {
            case 1:
            case 2:
            case 7:
            case 8:
                llCustomerGrade.setVisibility(View.VISIBLE);
                llNextFollowTime.setVisibility(View.VISIBLE);

                break;
            case 3:
            case 4:
            case 5:
            case 6:
                llCustomerGrade.setVisibility(View.GONE);
                llNextFollowTime.setVisibility(View.GONE);
                grade = null;
                nextFollowDate = null;
                tvCustomerGrade.setText("");
                tvNextFollowTime.setText("");
                break;
            default:

                break;
        }
    }

    /**
     * The follow-date and next-follow rows open the same time picker, so each sets both flags
     * first; every branch also hides the keyboard so it does not cover the picker.
     */
    @OnClick({R.id.llFollowDate, R.id.llFollowStatus, R.id.ll_customer_grade, R.id.ll_next_follow_time})
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.llFollowDate:
                isClickFollow = true;
                isClickNextFollow = false;
                pvTimeWheel.show();
                hideKeyBoard();
                break;
            case R.id.llFollowStatus:
                pvFollowStatus.show();
                hideKeyBoard();
                break;
            case R.id.ll_customer_grade:
                pvGrade.show();
                hideKeyBoard();
                break;
            case R.id.ll_next_follow_time:
                isClickFollow = false;
                isClickNextFollow = true;
                pvTimeWheel.show();
                hideKeyBoard();
                break;
            default:

                break;
        }
    }

    /**
     * 初始化滚轮时间选择器
     */
    private void initDatePicker() {
        //获取当前时间
        Calendar startDate = Calendar.getInstance();
        //设置起始时间
        Calendar startDateStartTime = Calendar.getInstance();
        startDateStartTime.set(1900, 0, 1);
        //设置结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(year, month, day);
        // A chosen time is formatted as year-month-day hour:minute; if neither flag is set, for
        // example before any row was tapped, the choice is discarded.
        pvTimeWheel = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT_STR);

                if (isClickFollow) {
                    String birthday = sdf.format(date);

                    tvFollowDate.setText(birthday);
                } else if (isClickNextFollow) {
                    // Stored in the field as well as shown, because the save request reads
                    // nextFollowDate, not the label text.
                    nextFollowDate = sdf.format(date);
                    tvNextFollowTime.setText(nextFollowDate);
                }

            }
        }).setDate(startDate).setLayoutRes(R.layout.sc_wheel_select_time, new CustomListener() {

            @Override
            public void customLayout(View v) {
                TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                //确认
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvTimeWheel.returnData();
                        pvTimeWheel.dismiss();
                    }
                });
                //取消
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvTimeWheel.dismiss();
                    }
                });
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false)
                .setOutSideCancelable(true)
                .build();
    }

    private void initCustomerGradePicker() {
        pvGrade = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                                               @Override
                                               public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                                   // Besides showing the grade, picking one proposes a
                                                   // next-follow time by adding days to today while
                                                   // keeping the current clock time: H adds 1, A 3, B
                                                   // 5, C 7 and D 30; any other first letter leaves the
                                                   // time as now.
                                                   String text = customerGrades.get(options1).getPickerViewText();
                                                   tvCustomerGrade.setText(text);
                                                   grade = customerGrades.get(options1).getName().substring(0, 1);
                                                   Calendar calendar = Calendar.getInstance();
                                                   int y = calendar.get(Calendar.YEAR);
                                                   int m = calendar.get(Calendar.MONTH);
                                                   int d = calendar.get(Calendar.DAY_OF_MONTH);
                                                   if ("H".equals(grade)) {
                                                       // Calendar is lenient, so a day past the month's end
                                                       // rolls over: on the 20th of a 31-day month, adding
                                                       // 30 gives day 50, which becomes the 19th of the
                                                       // next month.
                                                       calendar.set(y, m, d + 1);
                                                   } else if ("A".equals(grade)) {
                                                       calendar.set(y, m, d + 3);
                                                   } else if ("B".equals(grade)) {
                                                       calendar.set(y, m, d + 5);
                                                   } else if ("C".equals(grade)) {
                                                       calendar.set(y, m, d + 7);
                                                   } else if ("D".equals(grade)) {
                                                       calendar.set(y, m, d + 30);
                                                   }
                                                   Date followDate = calendar.getTime();
                                                   SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT_STR);
                                                   String date = sdf.format(followDate);
                                                   // The proposed time is both shown and stored in
                                                   // nextFollowDate; the user can still replace it
                                                   // through the next-follow time picker.
                                                   tvNextFollowTime.setText(date);
                                                   nextFollowDate = date;
                                               }
                                           }

        ).setLayoutRes(R.layout.sc_wheel_select_option, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                        //确认
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvGrade.returnData();
                                pvGrade.dismiss();
                            }
                        });
                        //取消
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvGrade.dismiss();
                            }
                        });
                    }
                }

        )
                .setOutSideCancelable(true)

                .build();
        pvGrade.setPicker(customerGrades);
    }

    /**
     * 初始化跟进状态选择器
     */
    private void initFollowStatusPicker() {
        pvFollowStatus = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Updates the label and the id together, then re-applies the visibility rule,
                // which may clear a grade and next time picked earlier.
                String text = followStatusList.get(options1).getPickerViewText();
                tvFollowStatus.setText(text);
                followStatusId = followStatusList.get(options1).getId();
                showGradeAndNextView(followStatusId);
            }
        }).setLayoutRes(R.layout.sc_wheel_select_option, new CustomListener() {

            @Override
            public void customLayout(View v) {
                TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                //确认
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvFollowStatus.returnData();
                        pvFollowStatus.dismiss();
                    }
                });
                //取消
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvFollowStatus.dismiss();
                    }
                });
            }
        }).setOutSideCancelable(true)
                .build();
        pvFollowStatus.setPicker(followStatusList);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_car_edit, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sends the form when the save item is tapped; the follow date is sent as its displayed
        // text, and grade and nextFollowDate may be null. Every item still reaches the superclass
        // handler.
        if (item.getItemId() == R.id.save) {
            SCApiManager.instance().addCustomerFollow(
                    this,
                    SCUserInfoConfig.getUserinfo().getMerchantId(),
                    SCUserInfoConfig.getUserinfo().getUserId(),
                    SCUserInfoConfig.getUserinfo().getFullname(),
                    customerId,
                    followStatusId,
                    null,
                    etFollowDescription.getText().toString(),
                    grade,
                    tvFollowDate.getText().toString(),
                    nextFollowDate,
                    SCUserInfoConfig.getCompanyInfo().getMerchantName(),
                    SCUserInfoConfig.getUserinfo().getMerchantId(),
                    this);
        }
        return super.onOptionsItemSelected(item);
    }

    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the description field's window token, so the keyboard is hidden whichever field had
        // focus in this window.
        imm.hideSoftInputFromWindow(etFollowDescription.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        // Ends the screen with RESULT_OK so the caller can tell that a follow-up was saved.
        finishActivity(Activity.RESULT_OK);
    }

    @Override
    public void onFail(int messageId, String statusCode, String error) {
        ToastShowUtils.showFailedToast(error);
    }
}
