/*
 * Lets a user enter an intention price and an optional evaluation report address for a stock car,
 * then submit both for stock cleaning. initView reads either a car id or a ready
 * SCStockCarDetailResponse from the arguments, sends the protocol check, and then fills the views
 * at once or fetches the detail. Each SCApiManager request reports back to onSuccess or onFail,
 * keyed by a URL string resource id. Those callbacks update the views, open or close the agreement
 * dialog, and move to SCCleanerCarCommitFragment after a successful release.
 */
package com.fenrolia.sc.ui.stockcleaner;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCStockCarDetailResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.my.dialog.SCCleanerProtocolDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCEditTextPointUtils;
import com.fenrolia.sc.utils.SoftHideKeyBoardUtil;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;

/**
 * 清理库存的车源 意向价
 */
public class SCCleanerCarIntentionPriceFragment extends BaseActivityFragment implements SCResponseListener {
    @BindView(R.id.etIntentionPrice)
    EditText etIntentionPrice;
    @BindView(R.id.llCarInfo)
    View llCarInfo;
    @BindView(R.id.ivCarPic)
    ImageView ivCarPic;
    @BindView(R.id.tvCarName)
    TextView tvCarName;
    @BindView(R.id.tvCarSpeciesName)
    TextView tvCarSpeciesName;
    @BindView(R.id.tvCarInfo)
    TextView tvCarInfo;
    @BindView(R.id.tvUnionPrice)
    TextView tvUnionPrice;
    @BindView(R.id.etEvaluationReport)
    EditText etEvaluationReport;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    /**
     * Comes from the "carId" argument, or is replaced by carDetail's id when a full detail object
     * was passed in; it is sent with the release request.
     */
    private Long carId;
    private SCStockCarDetailResponse carDetail;
    /**
     * Created on first need by openProtocol and reused afterwards; onSuccess and onFail dismiss
     * it.
     */
    private SCCleanerProtocolDialogFragment protocolDlg;
    /**
     * Becomes true once the agree request succeeds; while it is false, the dialog's close callback
     * finishes the screen.
     */
    private boolean isProtocolAgree = false;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle("填写意向价");
        getData();
        SoftHideKeyBoardUtil.assistActivity(getActivity());
        SCEditTextPointUtils.setNumPoint(etIntentionPrice, 2, 10000f);
        // The confirm button follows the price field: any text enables it, and an empty field
        // disables it. The watcher is added before setView, so a prefilled intention price also
        // enables the button.
        etIntentionPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && editable.length() > 0) {
                    btnConfirm.setEnabled(true);
                } else {
                    btnConfirm.setEnabled(false);
                }
            }
        });
        // The protocol check is sent whichever way the car data arrives; a reply of 0 opens the
        // agreement dialog.
        getCheckProtocol();
        // Without a passed-in detail, the detail is fetched by carId. Otherwise the passed object
        // supplies carId, and the views are filled with no request.
        if (carDetail == null) {
            getApi();
        } else {
            carId = carDetail.getCarId();
            setView();
        }
    }

    private void getData() {
        if (getArguments() != null) {
            // Bundle.getLong yields 0 when "carId" is missing, so carId is non-null whenever
            // arguments exist.
            carId = getArguments().getLong("carId");
            carDetail = (SCStockCarDetailResponse) getArguments().getSerializable("car");
        }
    }

    private void getApi() {
        // The reply arrives in onSuccess under one of the car-detail message ids, which stores
        // carDetail and calls setView.
        SCApiManager.instance().getStockOwnCarDetail(this, null, true, carId,
                SCUserInfoConfig.getUserinfo().getMerchantId(), null, 0, this);
    }

    private void setView() {
        if (carDetail != null) {
            String url = "";
            // Only the first picture is shown; with no pictures an empty url is passed to
            // GlideUtil, along with the default list image resource.
            if (carDetail.getCarPics() != null && carDetail.getCarPics().size() > 0) {
                url = carDetail.getCarPics().get(0).getPicUrl();
            }
            GlideUtil.loadImg(getContext(), url, ivCarPic, Integer.valueOf(R.mipmap.glide_default_list_left));
            if (carDetail.getCarName() != null) {
                // The -1 limit keeps empty trailing parts, and at least three parts are needed.
                // For example, "x#Series#Species" shows "Series" and "Species", while fewer parts
                // leave both text views unchanged.
                String[] names = carDetail.getCarName().split("#", -1);
                if (names.length > 2) {
                    tvCarName.setText(names[1]);
                    tvCarSpeciesName.setText(names[2]);
                }
            } else {
                tvCarName.setText(carDetail.getSeriesName());
                tvCarSpeciesName.setText(carDetail.getSpeciesName());
            }
            // Joins the formatted register date and mileage with " | ", each passed through
            // StringUtils.nullToDef.
            tvCarInfo.setText(StringUtils.nullToDef(StringUtils.modifyYearMonth(carDetail.getRegisterDate()))
                    + " | " + StringUtils.nullToDef(NumberUtils.formatWanKmAmount(carDetail.getMileage())));
            if (carDetail.getIntentionPrice() != null) {
                etIntentionPrice.setText(NumberUtils.formatWanAmount(carDetail.getIntentionPrice()));
            }
            // The union price line is hidden when its formatted amount is empty. Otherwise the
            // amount is restyled at size 14 in text_red after its label.
            String unionPrice = NumberUtils.formatWanYuanAmount(carDetail.getUnionFloorPrice());
            if (StringUtils.isEmpty(unionPrice)) {
                tvUnionPrice.setVisibility(View.GONE);
            } else {
                tvUnionPrice.setVisibility(View.VISIBLE);
                tvUnionPrice.setText(StringUtils.modifyStrSizeAndColor("联盟价 " + unionPrice, unionPrice,
                        14, ResourceUtils.getColor(getContext(), R.color.text_red)));
            }
            etEvaluationReport.setText(carDetail.getDetectionReportUrl());
        }
    }

    @OnClick(R.id.btnConfirm)
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnConfirm:
                // An empty price only shows a tip, and no request is sent.
                if (StringUtils.isEmpty(etIntentionPrice.getText().toString())) {
                    ToastShowUtils.showTipToast("请输入意向价格");
                } else {
                    int price = NumberUtils.forMultiply(etIntentionPrice.getText().toString());
                    String url = etEvaluationReport.getText().toString();
                    if (StringUtils.isEmpty(url)) {
                        url = null;
                    }
                    if (url != null && !url.startsWith("http")) {
                        url = "http://" + url;
                    }
                    SCApiManager.instance().cleanerCarRelease(this, SCUserInfoConfig.getUserinfo().getMerchantId(),
                            carId, SCUserInfoConfig.getUserinfo().getUserId(), price, url, this);
                }
                break;
        }
    }

    @Override
    public void onSuccess(int message, BaseResponseModel model) {
        switch (message) {
            // All four detail ids are handled the same way: store the returned detail and redraw.
            case R.string.url_hot_union_car_detail:
            case R.string.url_union_get_other_car_detail:
            case R.string.url_union_get_own_car_detail:
            case R.string.url_union_get_own_car_sold_detail:
                carDetail = (SCStockCarDetailResponse) model.getData();
                setView();
                break;
            case R.string.url_cleaner_car_release:
                // The result screen is started before this one finishes with RESULT_OK for its
                // caller.
                startFragment(this, SCCleanerCarCommitFragment.class);
                finishActivity(Activity.RESULT_OK);
                break;
            case R.string.url_cleaner_checkProtocol:
                // The check returns a number: 0.0 opens the agreement dialog, and any other value
                // leaves the form usable.
                if (((Double) model.getData()).doubleValue() == 0.0) {
                    openProtocol();
                }
                break;
            case R.string.url_cleaner_protocol:
                // A reply of 0.0 closes the screen. In either case the flag is set before
                // dismissing, so a close callback that runs afterwards sees the agreement.
                if (((Double) model.getData()).doubleValue() == 0.0) {
                    finishActivity();
                }
                isProtocolAgree = true;
                protocolDlg.dismiss();
                break;
        }
    }

    @Override
    public void onFail(int message, String code, String msg) {
        ToastShowUtils.showFailedToast(msg);
        switch (message) {
            case R.string.url_hot_union_car_detail:
            case R.string.url_union_get_other_car_detail:
            case R.string.url_union_get_own_car_detail:
            case R.string.url_union_get_own_car_sold_detail:
                // A failed detail load hides the car summary block but keeps the price fields
                // usable.
                llCarInfo.setVisibility(View.GONE);
                break;
            case R.string.url_cleaner_protocol:
                // If recording the agreement fails, both the dialog and the screen are closed.
                protocolDlg.dismiss();
                finishActivity();
        }
    }

    private void getCheckProtocol() {
        SCApiManager.instance().cleanerCheckProtocol(this, SCUserInfoConfig.getUserinfo().getMerchantId(),
                SCUserInfoConfig.getUserinfo().getUserId(), 1, this);
    }

    /**
     * Only the first call builds the dialog, passes type 2 and wires the listener; later calls
     * show the same instance again with that listener.
     */
    private void openProtocol() {
        if (protocolDlg == null) {
            protocolDlg = new SCCleanerProtocolDialogFragment();
            protocolDlg.addValues("type", 2);
            protocolDlg.commitAddValues();
            protocolDlg.showAllowingStateLoss(this);
            protocolDlg.setConfirmListener(new SCCleanerProtocolDialogFragment.ConfirmListener() {
                @Override
                public void confirm(boolean isAgree) {
                    // Agreeing sends the agree request, whose reply lands in onSuccess or onFail;
                    // declining finishes the activity.
                    if (isAgree) {
                        SCApiManager.instance().cleanerProtocol(SCCleanerCarIntentionPriceFragment.this,
                                SCUserInfoConfig.getUserinfo().getMerchantId(),
                                SCUserInfoConfig.getUserinfo().getUserId(), 1,
                                SCCleanerCarIntentionPriceFragment.this);
                    } else {
                        finishActivity();
                    }
                }

                @Override
                public void close() {
                    // Closing the dialog before a successful agree request finishes the screen, so
                    // the form stays unusable without agreement.
                    if (!isProtocolAgree) {
                        finishActivity();
                    }
                }
            });
        } else {
            protocolDlg.showAllowingStateLoss(SCCleanerCarIntentionPriceFragment.this);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back is always consumed by returning true and is replaced by a confirm dialog. Only its
        // confirm button finishes the activity; cancel keeps the form.
        SCConfirmDialogFragment fragment = new SCConfirmDialogFragment();
        fragment.addValues("content", "确认退出车辆意向价填写吗？");
        fragment.addValues("confirm", ResourceUtils.getString(getContext(), R.string.btn_confirm));
        fragment.addValues("cancel", ResourceUtils.getString(getContext(), R.string.btn_cancel));
        fragment.commitAddValues();
        fragment.showAllowingStateLoss(this);
        fragment.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
            @Override
            public void confirm() {
                finishActivity();
            }

            @Override
            public void cancel() {
            }
        });
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_cleaner_intention_price;
    }
}
