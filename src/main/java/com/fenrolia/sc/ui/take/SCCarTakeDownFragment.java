/*
 * Shows a stock car's details passed in the "car" argument, collects deposit, tail payment and
 * remark inputs, and submits a take-car request on behalf of the logged-in user's merchant.
 * initView reads the argument before filling the views, the btnTake click calls takeDownCar, and
 * the response arrives in onSuccess or onFail because the fragment is its own listener. On success
 * it opens the contract PDF screen with the returned order number and finishes; pressing back
 * instead asks for confirmation before leaving.
 */
package com.fenrolia.sc.ui.take;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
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
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCEditTextPointUtils;
import com.fenrolia.sc.utils.SoftHideKeyBoardUtil;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;

public class SCCarTakeDownFragment extends BaseActivityFragment implements SCResponseListener {


    @BindView(R.id.svContent)
    ScrollView svContent;

    @BindView(R.id.ivCarPic)
    ImageView ivCarPic;
    @BindView(R.id.tvCarSeriesName)
    TextView tvCarSeriesName;
    @BindView(R.id.tvCarSpeciesName)
    TextView tvCarSpeciesName;
    @BindView(R.id.tvCarPrice)
    TextView tvCarPrice;
    @BindView(R.id.tvCarPriceDelete)
    TextView tvCarPriceDelete;
    @BindView(R.id.tvMerchantName)
    TextView tvMerchantName;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.tvExhibitionPrice)
    TextView tvExhibitionPrice;
    @BindView(R.id.tvUnionPrice)
    TextView tvUnionPrice;
    @BindView(R.id.tvOrderPrice)
    TextView tvOrderPrice;
    @BindView(R.id.etDeposit)
    EditText etDeposit;
    @BindView(R.id.etTail)
    EditText etTail;
    @BindView(R.id.tvMerchantNameItem)
    TextView tvMerchantNameItem;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTakePrice)
    TextView tvTakePrice;

    /**
     * Set once from the arguments; null when none were passed, in which case setDataView fills
     * nothing.
     */
    private SCStockCarDetailResponse carDetail;
    /**
     * Created on the first back press and reused afterwards.
     */
    private SCConfirmDialogFragment confirmDialog;
    /**
     * Parsed from the inputs on each submit; null stands for an empty field.
     */
    private Integer earnestPayment;
    private Integer tailPayment;

    @Override
    public void initView(Bundle savedInstanceState) {
        SoftHideKeyBoardUtil.assistActivity(getActivity());
        setTitle("");
        CommonActivity.setTitle("拿下车辆");
        // Must run before setDataView, which reads carDetail.
        getData();
        // The remark field is tied to tvLeft with a limit value of 500, and both amount fields get
        // a point setting of 2.
        SCEditTextPointUtils.setStringLength(etRemark,500,tvLeft);
        SCEditTextPointUtils.setNumPoint(etTail,2);
        SCEditTextPointUtils.setNumPoint(etDeposit,2);
        setDataView();
    }

    /**
     * 获取数据
     */
    private void getData() {
        if (getArguments() != null) {
            carDetail = (SCStockCarDetailResponse) getArguments().getSerializable("car");
        }
    }

    /**
     * 填空数据
     */
    private void setDataView() {
        if (carDetail != null) {
            // Only the first car picture is loaded, and only when the picture list is non-empty.
            if (carDetail.getCarPics() != null && carDetail.getCarPics().size() > 0){
                GlideUtil.loadImg(getContext(),carDetail.getCarPics().get(0).getPicUrl(),ivCarPic,R.mipmap.glide_default_list_left);
            }
            String markedPrice = NumberUtils.formatWanYuanAmount(carDetail.getMarkedPrice());
            String unionFloorPrice = NumberUtils.formatWanAmount(carDetail.getUnionFloorPrice());

            tvCarSeriesName.setText(carDetail.getSeriesName());
            tvCarSpeciesName.setText(carDetail.getSpeciesName());
            tvMerchantName.setText(carDetail.getFullMerchantName());
            GlideUtil.loadRoundImg(getContext(),carDetail.getMerchantLogoPic(),ivLogo,R.mipmap.pic_default_company_logo_round);

            // The headline price is the union floor price, while the marked price is shown struck
            // through in gray beside it.
            tvCarPrice.setText(StringUtils.nullToDef(NumberUtils.formatWanYuanAmount(carDetail.getUnionFloorPrice())));
            tvCarPriceDelete.setText(StringUtils.addStrikThrough(markedPrice,markedPrice, ResourceUtils.getColor(getContext(),R.color.text_gray)));
            tvExhibitionPrice.setText(StringUtils.nullToDef(NumberUtils.formatWanAmount(carDetail.getMarkedPrice())));
            tvUnionPrice.setText(StringUtils.nullToDef(unionFloorPrice));
            tvOrderPrice.setText(StringUtils.nullToDef(unionFloorPrice));

            // This merchant name comes from the logged-in user, not from the car.
            tvMerchantNameItem.setText(SCUserInfoConfig.getUserinfo().getFullMerchantName());
            // Builds the text as the union floor price plus 万元, handing modifyStrSize the bare
            // number and a size of 25.
            tvTakePrice.setText(StringUtils.modifyStrSize(unionFloorPrice + "万元",unionFloorPrice,25));

        }
    }

    @OnClick(R.id.btnTake)
    protected void onViewClick() {
        takeDownCar();
    }


    /**
     * 退出确认弹窗
     */
    private void showConfirmDialog(){
        if (confirmDialog == null){
            confirmDialog = new SCConfirmDialogFragment();
            confirmDialog.addValues("content","车价这么优惠，不多考虑考虑吗");
            confirmDialog.addValues("confirm","再等等");
            confirmDialog.addValues("cancel","去意已决");
            confirmDialog.commitAddValues();
            confirmDialog.showAllowingStateLoss(this);
        }else{
            confirmDialog.showAllowingStateLoss(this);
        }
        // The listener is set again on every call, replacing the previous one; confirm does
        // nothing here, so the screen stays open, while cancel finishes the activity.
        confirmDialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
            @Override
            public void confirm() {
            }

            @Override
            public void cancel() {
                finishActivity();
            }
        });
    }

    @Override
    public boolean onBackPressed(){
        // Every back press goes through the confirmation dialog and is reported as handled.
        showConfirmDialog();
        return true;
    }

    /**
     * 拿下车辆
     */
    private void takeDownCar() {
        String earnest = etDeposit.getText().toString();
        // An empty field yields null, and both values are recomputed on every tap so a cleared
        // field does not resend an earlier amount.
        if (!StringUtils.isEmpty(earnest)) {
            earnestPayment = NumberUtils.forMultiply(earnest);
        } else {
            earnestPayment = null;
        }
        String tail = etTail.getText().toString();
        if (!StringUtils.isEmpty(tail)) {
            tailPayment = NumberUtils.forMultiply(tail);
        } else {
            tailPayment = null;
        }

        // Requires carDetail; the fragment passes itself both as the first argument and as the
        // response listener.
        SCApiManager.instance().takeCar(this, SCUserInfoConfig.getUserinfo().getUserId(), SCUserInfoConfig.getUserinfo().getMerchantId(), carDetail.getMerchantId(), carDetail.getCarId(), earnestPayment, tailPayment, etRemark.getText().toString(),
                SCUserInfoConfig.getUserinfo().getFullname(),this);
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel res) {
        // messageId identifies the request by its URL string resource, so only take-car responses are
        // handled here.
        if (messageId == R.string.url_take_car){
            // The response data is cast to String and forwarded as orderNo; the PDF screen is
            // started before this one finishes with RESULT_OK.
            String orderNo = (String) res.getData();
            Bundle bundle = new Bundle();
            bundle.putString("orderNo",orderNo);
            startFragment(this,SCConteactPDFViewFragment.class,bundle);
            finishActivityAfterTransition(Activity.RESULT_OK);
        }
    }

    @Override
    public void onFail(int messageId, String errno, String fail) {
        // Only the failure message is shown; errno is not used.
        if (messageId == R.string.url_take_car){
            ToastShowUtils.showFailedToast(fail);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_car_take_down;
    }
}
