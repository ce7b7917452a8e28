/*
 * Builds the screen that either creates a new customer or edits an existing one; the "add"
 * argument, read in getData before initView touches any view, picks the mode. Option pickers for
 * source, follow status and grade, plus one shared time wheel, each write both a visible label and
 * a backing field. Intentions, labels and the responsible employee come back from child screens
 * through onActivityResult, told apart by request code. Saving copies the text fields into fields
 * and sends either a full add request (with a follow record and the intention list) or an
 * info-only edit request. Server replies return to onSuccess keyed by URL string resource and end
 * the screen with RESULT_OK.
 */
package com.fenrolia.sc.ui.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.fenrolia.sc.config.SCCustomerSourceEnum;
import com.fenrolia.sc.config.SCFollowStatusEnum;
import com.fenrolia.sc.config.SCPermissionsConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCCustomerLabelModel;
import com.fenrolia.sc.model.SCCustomerModel;
import com.fenrolia.sc.model.SCFollowHistoryModel;
import com.fenrolia.sc.model.SCIntentionModel;
import com.fenrolia.sc.model.SCSelectOptionModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.brandselectbar.ItemBean;
import com.fenrolia.sc.ui.customer.adapter.SCCustomerAddLabelAdapter;
import com.fenrolia.sc.ui.customer.adapter.SCCustomerIntentionAdapter;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.select.SCPurchaserSelectFragment;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCEditTextPointUtils;
import com.fenrolia.sc.utils.SoftHideKeyBoardUtil;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.utils.decoration.SpacesItemDecoration;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SCCustomerAddFragment extends BaseActivityFragment implements SCResponseListener, View.OnClickListener {

    /**
     * Minute precision with no seconds; used for the default follow date, the grade-derived next
     * follow date and every time wheel result, so all date strings sent share this shape.
     */
    private static final String TIME_FORMAT_STR = "yyyy-MM-dd HH:mm";

    /**
     * Request codes that onActivityResult compares against; they must stay distinct or one child
     * screen's result would be handled by another branch.
     */
    private static final int REQUEST_FOR_ADD_INTENTION = 1000;
    private static final int REQUEST_FOR_EDIT_INTENTION = 1001;
    private static final int REQUEST_FOR_ADD_LABELS = 1002;
    private static final int REQUEST_FOR_ATTR_COMPLYEE = 1003;

    @BindView(R.id.etCustomerName)
    EditText etCustomerName;
    @BindView(R.id.etCustomerPhone)
    EditText etCustomerPhone;
    @BindView(R.id.etCustomerCardId)
    EditText etCustomerCardId;
    @BindView(R.id.etCustomerSource)
    TextView etCustomerSource;
    @BindView(R.id.etFollowStatus)
    TextView etFollowStatus;

    @BindView(R.id.flCustomerLabel)
    TagFlowLayout flCustomerLabel;

    @BindView(R.id.rvIntention)
    RecyclerView rvIntention;
    @BindView(R.id.btnDelete)
    Button btnDelete;
    @BindView(R.id.llAddVisible)
    View llAddVisible;
    /**
     * Passed to setStringLength together with the 500-character limit on the follow description.
     */
    @BindView(R.id.tvLeft)
    TextView textView;

    @BindView(R.id.etFollowDate)
    TextView etFollowDate;
    @BindView(R.id.etFollowDescription)
    EditText etFollowDescription;
    @BindView(R.id.tv_customer_grade)
    TextView tvCustomerGrade;
    @BindView(R.id.ll_customer_grade)
    LinearLayout llCustomerGrade;
    @BindView(R.id.tv_next_follow_time)
    TextView nextFollowTime;
    @BindView(R.id.ll_next_follow_time)
    LinearLayout llNextFollowTime;

    @BindView(R.id.ivAttrComployee)
    ImageView ivAttrComployee;
    @BindView(R.id.llAttrEmployee)
    View llAttrEmployee;
    @BindView(R.id.iv_add_label)
    ImageView ivAddLabel;
    @BindView(R.id.etAttrEmployee)
    TextView etAttrEmployee;

    /**
     * Today's date captured in getData; month is zero-based as Calendar returns it.
     */
    private int year, month, day;


    /**
     * Filled from the source enum with its first constant removed; picker row index maps straight
     * into this list.
     */
    private ArrayList<SCSelectOptionModel> customerSources = new ArrayList<>();

    /**
     * Same construction as customerSources; its first entry after removal becomes the default
     * follow status.
     */
    private ArrayList<SCSelectOptionModel> followStatusList = new ArrayList<>();

    /**
     * Grade options; the first character of each name is what gets stored in grade and drives the
     * next follow offset.
     */
    private List<SCSelectOptionModel> customerGrades = new ArrayList<>();

    /**
     * Backing list shared with intentionAdapter; every change here must be followed by
     * notifyDataSetChanged.
     */
    private List<SCIntentionModel> intentionList = new ArrayList<>();
    /**
     * Monotonic counter for intention indexes; only grows, so two intentions added in one session
     * never share an index.
     */
    private int nextIntentionIndex = 0;
    /**
     * Backing list shared with addLabelAdapter; changes must be followed by notifyDataChanged or
     * setCustomerLabel.
     */
    private List<SCCustomerLabelModel> labels = new ArrayList<>();

    private SCCustomerIntentionAdapter intentionAdapter;
    private SCCustomerAddLabelAdapter addLabelAdapter;

    private OptionsPickerView pvCustomer, pvFollowStatus;
    private OptionsPickerView pvGrade;
    private TimePickerView pvTimeWheel;

    /**
     * Snapshot of the form, taken only when the save item is tapped, then passed to the API call.
     */
    private String cardId;
    private String fullname, phone, nextFollowDate, grade, followDetail, followDate;
    /**
     * Integer so it can be null; in add mode source stays null until the source picker is used.
     */
    private Integer source, followStatus;
    private List<String> tags;
    private Long customerManager;

    /**
     * Set to the very same list object as intentionList at save time, not a copy.
     */
    private List<SCIntentionModel> customerIntentions;

    /**
     * Follow record built only on save in add mode; edit mode never creates one.
     */
    private SCFollowHistoryModel customerFollow;

    /**
     * Stays false when no arguments are given, which means edit mode and requires a customer
     * model.
     */
    private boolean isAdd = false;

    private SCCustomerModel customerModel;

    /**
     * Exactly one of these two is set by onViewClick just before the shared time wheel opens,
     * telling onTimeSelect which field receives the picked time.
     */
    private boolean isClickFollow = false;
    private boolean isClickNextFollow = false;

    @Override
    public void initView(Bundle savedInstanceState) {
        SoftHideKeyBoardUtil.assistActivity(getActivity());
        // Must run before anything below: it sets isAdd and customerModel, fills the three option
        // lists and records today's date, all of which the title, pickers and mode branches read.
        getData();
        // Clears the fragment's own title, then sets the host's title to the add or edit string
        // depending on the mode.
        setTitle("");
        if (isAdd) {
            CommonActivity.setTitle(ResourceUtils.getString(getContext(), R.string.cus_add));
        } else {
            CommonActivity.setTitle(ResourceUtils.getString(getContext(), R.string.cus_edit));
        }

        // Caps the follow description at 500 characters; name and card id get 10 and 18 below.
        SCEditTextPointUtils.setStringLength(etFollowDescription, 500, textView);



        SCEditTextPointUtils.setStringLength(etCustomerName, 10);


        //客户标签，初始为添加状态
        addLabelAdapter = new SCCustomerAddLabelAdapter(getContext(), labels, true);
        // Starts with the empty labels list; edit mode fills it further down and setCustomerLabel
        // refreshes the view at the end of initView.
        flCustomerLabel.setAdapter(addLabelAdapter);
        flCustomerLabel.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, final int position, FlowLayout parent) {
                // Only labels marked selected offer the removal popup; unselected tags ignore the
                // tap.
                if (labels.get(position).isSelect()) {
                    showTipPopupWindow(view, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Removes by the position captured when the tag was tapped, then
                            // redraws the flow layout.
                            labels.remove(position);
                            addLabelAdapter.notifyDataChanged();
                        }
                    });
                }
                // Returning true consumes the tap so the flow layout does no further handling.
                return true;
            }
        });


        intentionAdapter = new SCCustomerIntentionAdapter(getContext(), intentionList);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvIntention.setLayoutManager(manager);
        rvIntention.setAdapter(intentionAdapter);
        // Keeps the list out of nested scrolling with its scrolling parent.
        rvIntention.setNestedScrollingEnabled(false);
        // Adds 15 dp of transparent spacing, converted to pixels for the current screen.
        rvIntention.addItemDecoration(new SpacesItemDecoration(0, ResourceUtils.dipToPx(getContext(), 15), ResourceUtils.getColor(getContext(), R.color.transparent)));



        // Tapping an intention opens the intention editor in edit mode with that model; its answer
        // comes back under REQUEST_FOR_EDIT_INTENTION.
        intentionAdapter.setCallbackListener(new SCCustomerIntentionAdapter.CallbackListener() {
            @Override
            public void itemClick(SCIntentionModel intentionModel) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("add", false);
                bundle.putSerializable("intentionModel", intentionModel);
                startFragmentForResult(SCCustomerAddFragment.this, SCCustomerIntentionAddFragment.class, bundle, REQUEST_FOR_EDIT_INTENTION);
            }

            @Override
            public void carDetailClick(SCIntentionModel intentionModel) {

            }
        });



        // Wired here rather than through @OnClick, so taps reach this class's onClick method.
        llAttrEmployee.setOnClickListener(this);
        ivAttrComployee.setVisibility(View.VISIBLE);

        // Pickers are built after getData because each reads a list, or today's date, that getData
        // fills.
        initCustomerSourcePicker();
        initFollowStatusPicker();
        initCustomerGradePicker();
        initDatePicker();

        SCEditTextPointUtils.setStringLength(etCustomerCardId, 18);




        // Add mode shows the add-only section and hides delete; the responsible employee defaults
        // to the logged-in user by name and id.
        if (isAdd) {
            llAddVisible.setVisibility(android.view.View.VISIBLE);
            btnDelete.setVisibility(android.view.View.GONE);
            etAttrEmployee.setText(SCUserInfoConfig.getUserinfo().getFullname());
            customerManager = SCUserInfoConfig.getUserinfo().getUserId();
        } else {
            llAddVisible.setVisibility(android.view.View.GONE);
            // In edit mode the delete button appears only with permission to edit all customers.
            if (SCPermissionsConfig.isEditAllCustomer()){
                btnDelete.setVisibility(android.view.View.VISIBLE);
            }else {
                btnDelete.setVisibility(android.view.View.GONE);
            }

            // Keeping the existing source in the field means saving without reopening the source
            // picker resends the stored value.
            source = customerModel.getSource();
            etCustomerName.setText(customerModel.getFullname());
            etCustomerPhone.setText(customerModel.getPhone());
            etCustomerCardId.setText(customerModel.getIdCard());
            etCustomerSource.setText(SCCustomerSourceEnum.getValueByKey(source));
            // Every existing tag becomes a selected label, so it can be removed by tap and is kept
            // on save.
            List<String> tempLabels = customerModel.getTags();
            if (tempLabels != null) {
                for (String tempLabel : tempLabels){
                    labels.add(new SCCustomerLabelModel(tempLabel, true));
                }
            }
            etAttrEmployee.setText(customerModel.getStaffName());
            // Employee id taken from the model, so saving without choosing another employee keeps
            // the current one.
            customerManager = customerModel.getStaffId();
        }
        // Refreshes the label view after edit mode may have appended tags.
        setCustomerLabel();
    }


    /**
     * Reads the mode and customer, builds the picker lists, and seeds the follow date and status;
     * initView calls it first.
     */
    private void getData() {
        if (getArguments() != null) {
            isAdd = getArguments().getBoolean("add", false);
            customerModel = (SCCustomerModel) getArguments().getSerializable("customer");
        }


        for (SCCustomerSourceEnum sourceEnum : SCCustomerSourceEnum.values()) {
            customerSources.add(new SCSelectOptionModel(sourceEnum.getIndex(), sourceEnum.getStyle()));
        }
        // Drops each enum's first constant so it is never offered. The lists are built from
        // values() first, so this assumes each enum has at least one constant.
        customerSources.remove(0);


        for (SCFollowStatusEnum statusEnum : SCFollowStatusEnum.values()) {
            followStatusList.add(new SCSelectOptionModel(statusEnum.getIndex(), statusEnum.getStyle()));
        }
        followStatusList.remove(0);



        for (SCCustomerLevelEnum gradeEnum: SCCustomerLevelEnum.values()) {
            customerGrades.add(new SCSelectOptionModel(gradeEnum.getIndex(), gradeEnum.getStyle()));
        }
        customerGrades.remove(0);


        // Today's date is stored in year, month and day, and the current time becomes the default
        // follow date shown in the field.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT_STR);
        followDate = format.format(date);
        etFollowDate.setText(followDate);

        // Default status is the first remaining option; showGradeAndNextView is applied at once so
        // the grade and next-time rows match it before the user picks anything.
        followStatus = followStatusList.get(0).getId();
        etFollowStatus.setText(SCFollowStatusEnum.getValueByKey(followStatus));
        showGradeAndNextView(followStatus);
    }


    /**
     * 展示客户分级和下一次跟踪时间，部分跟进状态下隐藏
     *
     * @param followStatus
     */
    private void showGradeAndNextView(int followStatus) {
        // Statuses 3–6 hide grade and next follow time and clear both values and their rows so they
        // are not sent with the follow record. Statuses 1, 2, 7 and 8 show both fields. Any other value leaves
        // visibility and values as they are.
        switch (followStatus) {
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
                nextFollowTime.setText("");
                break;
            default:

                break;
        }
    }


    /**
     * Only redraws the label flow layout from the current labels list.
     */
    private void setCustomerLabel() {
        addLabelAdapter.notifyDataChanged();
    }


    /**
     * ButterKnife routes taps on the listed ids here; the employee row is handled separately by
     * onClick.
     */
    @OnClick({R.id.llCustomerIntention, R.id.llCustomerSource, R.id.llFollowStatus, R.id.llFollowDate,
            R.id.btnDelete, R.id.ll_customer_grade, R.id.ll_next_follow_time, R.id.iv_add_label})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnDelete:
                // Deletion runs only if the confirm button is pressed; the server answer arrives
                // in onSuccess under url_cus_delete_customer.
                SCConfirmDialogFragment dialogFragment = new SCConfirmDialogFragment();
                dialogFragment.addValues("content", "确定删除该客户吗");
                dialogFragment.addValues("confirm", ResourceUtils.getString(getContext(), R.string.btn_confirm));
                dialogFragment.addValues("cancel", ResourceUtils.getString(getContext(), R.string.btn_cancel));
                dialogFragment.commitAddValues();
                dialogFragment.showAllowingStateLoss(this);
                dialogFragment.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                    @Override
                    public void confirm() {
                        SCApiManager.instance().deleteCustomer(SCCustomerAddFragment.this, SCUserInfoConfig.getUserinfo().getMerchantId()
                                , SCUserInfoConfig.getUserinfo().getUserId(), customerModel.getCustomerId(), SCCustomerAddFragment.this);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            case R.id.iv_add_label:
                //标签选择页面
                Bundle bundle = new Bundle();
                // Hands over the current labels, cast to Serializable; the chosen set later
                // replaces labels completely in onActivityResult.
                bundle.putSerializable("labels", (Serializable) labels);
                startFragmentForResult(this, SCCustomerAddLabelSelectFragment.class, bundle, REQUEST_FOR_ADD_LABELS);
                break;
            case R.id.llCustomerIntention:
                Bundle intention = new Bundle();
                intention.putBoolean("add", true);
                startFragmentForResult(this, SCCustomerIntentionAddFragment.class, intention, REQUEST_FOR_ADD_INTENTION);
                break;
            case R.id.llCustomerSource:
                // Each picker is shown and then the soft keyboard is hidden so it does not cover
                // the wheel.
                pvCustomer.show();
                hideKeyBoard();
                break;
            case R.id.llFollowDate:
                // Routes the time wheel result to the follow date; the next-follow case below sets
                // the flags the other way round.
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
     * Builds the grade picker. On selection it stores the grade letter and derives a next follow
     * time from the current moment: H adds 1 day, A 3, B 5, C 7, D 30. Any other letter adds
     * nothing and gives today.
     */
    private void initCustomerGradePicker() {
        pvGrade = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String text = customerGrades.get(options1).getPickerViewText();
                tvCustomerGrade.setText(text);
                // Keeps only the first character of the option name; that letter is what the
                // comparisons below and the saved follow record use.
                grade = customerGrades.get(options1).getName().substring(0, 1);
                //获取系统当前时间，对其进行累加
                Calendar nextCalendar = Calendar.getInstance();
                int nextYear = nextCalendar.get(Calendar.YEAR);
                int nextMonth = nextCalendar.get(Calendar.MONTH);
                int nextDay = nextCalendar.get(Calendar.DAY_OF_MONTH);
                if ("H".equals(grade)) {
                    nextDay = nextDay + 1;
                } else if ("A".equals(grade)) {
                    nextDay = nextDay + 3;
                } else if ("B".equals(grade)) {
                    nextDay = nextDay + 5;
                } else if ("C".equals(grade)) {
                    nextDay = nextDay + 7;
                } else if ("D".equals(grade)) {
                    nextDay = nextDay + 30;
                }

                // Only year, month and day are reset, so hour and minute stay at the current time.
                // The lenient Calendar rolls overflow forward, so day 28 plus 5 in a 31-day month
                // lands on the 2nd of the next month.
                nextCalendar.set(nextYear, nextMonth, nextDay);
                Date nextDate = nextCalendar.getTime();
                SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT_STR);
                String dateStr = format.format(nextDate);
                nextFollowTime.setText(dateStr);
                // Writes both the label and nextFollowDate, overwriting any time picked earlier on
                // the time wheel.
                nextFollowDate = dateStr;
            }
        })
                .setLayoutRes(R.layout.sc_wheel_select_option, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvGrade.returnData();
                                pvGrade.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvGrade.dismiss();
                            }
                        });
                    }
                })
                .setOutSideCancelable(true)
                .build();
        // Wheel rows come from customerGrades in order, so options1 indexes that list directly.
        pvGrade.setPicker(customerGrades);

    }



    /**
     * 客户来源
     */
    private void initCustomerSourcePicker() {
        // Selecting a row shows its text and stores its id in source; nothing changes until
        // confirm is pressed.
        pvCustomer = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String text = customerSources.get(options1).getPickerViewText();
                etCustomerSource.setText(text);
                source = customerSources.get(options1).getId();
            }
        })
                .setLayoutRes(R.layout.sc_wheel_select_option, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomer.returnData();
                                pvCustomer.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomer.dismiss();
                            }
                        });
                    }
                })
                .setOutSideCancelable(true)
                .build();

        pvCustomer.setPicker(customerSources);

    }

    /**
     * 初始化跟踪状态选择器
     */
    private void initFollowStatusPicker() {
        // Follow status picker; each confirmed selection also reapplies showGradeAndNextView.
        pvFollowStatus = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String text = followStatusList.get(options1).getPickerViewText();
                etFollowStatus.setText(text);
                followStatus = followStatusList.get(options1).getId();
                // Choosing a status that hides the grade row clears any grade and next follow time
                // already picked.
                showGradeAndNextView(followStatus);
            }
        })
                .setLayoutRes(R.layout.sc_wheel_select_option, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvFollowStatus.returnData();
                                pvFollowStatus.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvFollowStatus.dismiss();
                            }
                        });
                    }
                })
                .setOutSideCancelable(true)
                .build();

        pvFollowStatus.setPicker(followStatusList);

    }




    /**
     * 初始化日期选择器
     */
    private void initDatePicker() {
        //系统当前时间
        Calendar selectedDate = Calendar.getInstance();
        //最小日期
        Calendar startDate = Calendar.getInstance();
        // Month argument 0 is January, because Calendar months are zero-based.
        startDate.set(1900, 0, 1);
        //最大日期
        Calendar endDate = Calendar.getInstance();
        endDate.set(year, month, day);

        // One shared wheel serves both date rows. The date is formatted with TIME_FORMAT_STR and
        // written only to the row whose flag was set; if neither flag is set, nothing is stored.
        pvTimeWheel = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT_STR);
                if (isClickFollow) {
                    followDate = format.format(date);
                    etFollowDate.setText(followDate);
                } else if (isClickNextFollow) {
                    nextFollowDate = format.format(date);
                    nextFollowTime.setText(nextFollowDate);
                }
            }
        })
                .setDate(selectedDate)
                .setLayoutRes(R.layout.sc_wheel_select_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTimeWheel.returnData();
                                pvTimeWheel.dismiss();
                            }
                        });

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

    /**
     * Only RESULT_OK results are handled, and then data is read without a null check; super is
     * called for every result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_FOR_ADD_INTENTION) {
                SCIntentionModel intentionModel = (SCIntentionModel) data.getSerializableExtra("intentionModel");
                // The new intention gets the next unused index, which is never reused.
                // REQUEST_FOR_EDIT_INTENTION finds the entry again by that index, not by its
                // position.
                intentionModel.setIndex(nextIntentionIndex++);
                // New intentions go to the top of the list.
                intentionList.add(0, intentionModel);
                intentionAdapter.notifyDataSetChanged();
            } else if (requestCode == REQUEST_FOR_EDIT_INTENTION) {
                SCIntentionModel intentionModel = (SCIntentionModel) data.getSerializableExtra("intentionModel");
                boolean delete = data.getBooleanExtra("delete", false);
                // Finds the edited entry by index and removes it; unless deleted, it is put back
                // at the top. With indexes [2,1,0], editing 0 gives [0',2,1]. If no index matches,
                // the list is unchanged.
                for (int i = 0; i < intentionList.size(); i++) {
                    if (intentionModel.getIndex() == intentionList.get(i).getIndex()) {
                        intentionList.remove(i);
                        if (!delete){
                            intentionList.add(0, intentionModel);
                        }
                        break;
                    }
                }
                intentionAdapter.notifyDataSetChanged();
            } else if (requestCode == REQUEST_FOR_ADD_LABELS) {
                // The returned selection replaces the labels list entirely; a null list leaves no
                // labels at all.
                labels.clear();
                List<SCCustomerLabelModel> labelList = (List<SCCustomerLabelModel>) data.getSerializableExtra("labels");
                if (labelList != null) {
                    for (int i = 0; i < labelList.size(); i++) {
                        labels.add(labelList.get(i));
                    }
                }
                setCustomerLabel();
            } else if (requestCode == REQUEST_FOR_ATTR_COMPLYEE) {
                // The picked employee's id replaces customerManager, which save then sends, and
                // the name replaces the shown text.
                ItemBean users = (ItemBean) data.getExtras().getSerializable("users");
                customerManager = users.getId();
                etAttrEmployee.setText(users.getName());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the save item handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_save, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Reads the form only at this point; text typed into the fields is not stored until save
        // is tapped.
        if (item.getItemId() == R.id.save) {
            fullname = etCustomerName.getText().toString();
            phone = etCustomerPhone.getText().toString();
            cardId = etCustomerCardId.getText().toString();
            //个人自定义标签
            tags = new ArrayList<>();
            // Only selected labels become tags.
            for (int i = 0; i < labels.size(); i++) {
                if (labels.get(i).isSelect()){
                    tags.add(labels.get(i).getLabel());
                }
            }
            // Only the name is checked here; an empty name shows a toast and sends nothing.
            if (StringUtils.isEmpty(fullname)) {
                ToastShowUtils.showTipToast("请输入客户姓名");
                return super.onOptionsItemSelected(item);
            }
            // Add mode sends a first follow record along with the customer. Its follow time is the
            // picked follow date string, and grade and next follow time may be null when the
            // status hid them or none was picked.
            if (isAdd) {
                followDetail = etFollowDescription.getText().toString();
                customerFollow = new SCFollowHistoryModel();
                customerFollow.setFollowStatus(followStatus);
                customerFollow.setFollowDate(null);
                customerFollow.setFollowDetail(followDetail);
                customerFollow.setGrade(grade);
                customerFollow.setFollowTime(followDate);
                customerFollow.setNextFollowTime(nextFollowDate);
                customerFollow.setFollowUserName(SCUserInfoConfig.getUserinfo().getFullname());

                // Sends every intention gathered on this screen with the new customer.
                customerIntentions = intentionList;
                SCApiManager.instance().addCustomer(this, SCUserInfoConfig.getUserinfo().getMerchantId()
                        , SCUserInfoConfig.getUserinfo().getUserId(), fullname, phone, tags, customerManager
                        , source, cardId, customerFollow, customerIntentions, this);
            } else {
                //编辑时不修改意向和跟进记录
                SCApiManager.instance().editCustomerInfo(this, SCUserInfoConfig.getUserinfo().getMerchantId()
                        , SCUserInfoConfig.getUserinfo().getUserId(), customerModel.getCustomerId(), fullname, phone, tags, customerManager
                        , source, cardId, this);

            }
        }


        // Returned for every item, whether or not a request was sent.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Uses the decor view's window token, so the keyboard is hidden whichever field has focus.
     */
    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }


    /**
     * Each successful request ends the screen. Add returns the new id and the typed name, edit
     * returns nothing extra, and delete returns finish=true so the caller can react to the
     * deletion.
     */
    @Override
    public void onSuccess(int caseId, BaseResponseModel data) {
        switch (caseId) {
            case R.string.url_cus_add_customer:
                // The response data is cast to Double and passed back unchanged as "customerId".
                Double customerId = (Double) data.getData();
                Intent intent = new Intent();
                intent.putExtra("customerId", customerId);
                intent.putExtra("name", fullname);
                finishActivity(Activity.RESULT_OK, intent);

                break;
            case R.string.url_cus_edit_info:
                finishActivity(Activity.RESULT_OK);
                break;
            case R.string.url_cus_delete_customer:
                Intent intent1 = new Intent();
                intent1.putExtra("finish", true);
                finishActivity(Activity.RESULT_OK, intent1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(int caseId, String errCode, String msg) {
        // Failures only show the server message and leave all form state in place, so save can be
        // tried again.
        ToastShowUtils.showFailedToast(msg);
    }

    @Override
    public void onClick(View v) {
        // Opens the employee picker for the user's merchant, marking the current customerManager;
        // the choice returns under REQUEST_FOR_ATTR_COMPLYEE.
        switch (v.getId()) {
            case R.id.llAttrEmployee:
                Bundle bundle = new Bundle();
                bundle.putLong("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
                bundle.putLong("purchaserId", customerManager);
                bundle.putString("title", "归属员工");
                startFragmentForResult(this, SCPurchaserSelectFragment.class, bundle, REQUEST_FOR_ATTR_COMPLYEE);
                break;
        }
    }

    /**
     * Shows a small popup under the anchor tag. Tapping the popup closes it and then runs the
     * given listener, which here removes the label.
     */
    public PopupWindow showTipPopupWindow(final View anchorView, final View.OnClickListener onClickListener) {
        // 加载popupWindow的布局文件
        final View contentView = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.sc_layout_popu_top_arrow, null);
        // Measured with UNSPECIFIED specs so the popup takes exactly its content's natural width
        // and height.
        contentView.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        // 设置宽高, 这里使用的是measure方法计算出来的宽高
        final PopupWindow popupWindow = new PopupWindow(contentView, contentView.getMeasuredWidth(),
                contentView.getMeasuredHeight(), false);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                onClickListener.onClick(view);
            }
        });
        // Arrow placement waits for the first layout pass, when positions on screen are known, and
        // the listener removes itself so it runs only once.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                autoAdjustArrowPos(popupWindow, contentView, anchorView);
                // 避免重复调用
                contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        // 设置好参数之后再show
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // A background drawable together with outside touch lets a tap outside the popup dismiss
        // it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // Not focusable, so the popup does not take focus from the screen beneath it.
        popupWindow.setFocusable(false);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });
        // Returned so the caller could close it, though the caller here ignores the return value.
        popupWindow.showAsDropDown(anchorView);
        return popupWindow;
    }

    /**
     * Shows the up arrow when the popup sits below the anchor and the down arrow when it sits
     * above; both arrows get a fixed left margin of 20 pixels.
     */
    private void autoAdjustArrowPos(PopupWindow popupWindow, View contentView, View anchorView) {
        // 设置三角箭头的显示位置
        final View upArrow = contentView.findViewById(R.id.up_arrow);
        final View downArrow = contentView.findViewById(R.id.down_arrow);
        final int[] location = new int[2];
        contentView.getLocationOnScreen(location);
        int popLeft = location[0];

        anchorView.getLocationOnScreen(location);
        int anchorLeft = location[0];
        upArrow.setVisibility(popupWindow.isAboveAnchor() ? View.INVISIBLE : View.VISIBLE);
        downArrow.setVisibility(popupWindow.isAboveAnchor() ? View.VISIBLE : View.INVISIBLE);
        ((RelativeLayout.LayoutParams) upArrow.getLayoutParams()).leftMargin = 20;
        ((RelativeLayout.LayoutParams) downArrow.getLayoutParams()).leftMargin = 20;

    }

    @Override
    public int getLayoutId() {
        // Layout inflated by the base fragment; every @BindView id above must exist in it.
        return R.layout.sc_fra_customer_add;
    }



}
