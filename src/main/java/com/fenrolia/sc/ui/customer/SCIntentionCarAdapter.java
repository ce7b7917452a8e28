/*
 * Binds each stock car in a customer-intention list row: series and species name, selection
 * border, showroom price, registration month and mileage, merchant name and logo, and a car
 * picture. The constructor reads the current user's alliance list once from SCUserInfoConfig.
 * convert uses that list to pick the car picture from the car's unionPics string, and falls back
 * to the car's main picture when nothing matches. Merchant details are first made visible and then
 * hidden when SCUserInfoConfig.IsQuarantine() is true or SCPermissionsConfig.isCarMerchantInfo()
 * is false.
 */
package com.fenrolia.sc.ui.customer;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCPermissionsConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.SCStockCarModel;
import com.fenrolia.sc.model.SCUnionModel;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;

import java.util.List;

public class SCIntentionCarAdapter extends SCBaseQuickAdapter<SCStockCarModel> {
    private String brandName;
    public CallbackListener callListener;
    private Context context;
    private boolean isShare;
    private List<SCUnionModel> unions; //异业联盟同行
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public SCIntentionCarAdapter(Context context, List<SCStockCarModel> datas) {
        super(context, R.layout.sc_item_car_customer_intention_list, datas);
        this.context = context;
        isShare = false;
        // The alliance list is read once here. With no user info it stays null, the alliance
        // search in convert is skipped, and every row shows its main picture.
        if (SCUserInfoConfig.getUserinfo() != null) {
            unions = SCUserInfoConfig.getUserinfo().getScUnions();
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SCStockCarModel scStockCarModel) {
        String name = StringUtils.addString(scStockCarModel.getSeriesName());
        baseViewHolder.setText(R.id.tvCarName, name + "  " + scStockCarModel.getSpeciesName());

        // Rows are recycled, so both branches set the background; the border follows the model's
        // select flag.
        if (scStockCarModel.isSelect()) {
            baseViewHolder.setBackgroundRes(R.id.imgBg, R.drawable.sc_selector_yellow_stroke);
        } else {
            baseViewHolder.setBackgroundRes(R.id.imgBg, R.drawable.sc_selector_btn_white_corner_border);
        }
        // 展厅标价
        String markedPrice = NumberUtils.formatWanYuanAmount(scStockCarModel.getMarkedPrice());
        // An empty formatted price hides the price view rather than showing the label alone.
        if (StringUtils.isEmpty(markedPrice)) {
            baseViewHolder.setVisible(R.id.tvCarBoardPrice, false);
        } else {
            baseViewHolder.setVisible(R.id.tvCarBoardPrice, true);
            // The price substring is passed to modifyTypefaceFonts together with size 14 and the
            // red text color for styling.
            baseViewHolder.setText(R.id.tvCarBoardPrice, StringUtils.modifyTypefaceFonts(context, "展厅标价 " + markedPrice, markedPrice, 14, ResourceUtils.getColor(context, R.color.text_red)));
        }

        String strInfo = StringUtils.modifyYearMonth(scStockCarModel.getRegisterDate()) + " | " +
                NumberUtils.formatWanKmAmount(scStockCarModel.getMileage());
        baseViewHolder.setText(R.id.tvCarInfo, strInfo);

        // Both merchant views are made visible before the checks below, because a recycled row may
        // still carry the hidden state of an earlier car. The logo is loaded even when it ends up
        // hidden.
        baseViewHolder.setVisible(R.id.tvMerchantName, true);
        baseViewHolder.setVisible(R.id.ivLogo, true);
        baseViewHolder.setText(R.id.tvMerchantName, scStockCarModel.getMerchantName());
        // 商户头像
        GlideUtil.loadRoundImg(context, scStockCarModel.getMerchantLogoPic(),
                (ImageView) baseViewHolder.getView(R.id.ivLogo), R.mipmap.pic_default_company_logo_round);
        // Quarantine hides merchant details whatever the permission; otherwise they stay only with
        // the car-merchant-info permission.
        if (SCUserInfoConfig.IsQuarantine()) {
            baseViewHolder.setVisible(R.id.tvMerchantName, false);
            baseViewHolder.setVisible(R.id.ivLogo, false);
        } else {
            if (!SCPermissionsConfig.isCarMerchantInfo()) {
                baseViewHolder.setVisible(R.id.tvMerchantName, false);
                baseViewHolder.setVisible(R.id.ivLogo, false);
            }
        }

        // 1、异业同行，在unionPics数组里面找出用户所在同行
        // 2、找出图片，显示首张
        String pics = null;
        // Entries are comma-separated, each in the form id#value; an entry without '#' splits to
        // one part and is skipped. The user's alliances are searched in their own order, so with
        // unions [9, 7] and unionPics "7#x,9#y" the match is 9 and the picture comes from "y".
        if (scStockCarModel.getUnionPics() != null && scStockCarModel.getUnionPics().length() > 0) {
            String[] picArr = scStockCarModel.getUnionPics().split(",", -1);
            if (unions != null) {
                for (int k = 0; k < unions.size(); k++) {
                    for (int s = 0; s < picArr.length; s++) {
                        String unionId = String.valueOf(unions.get(k).getUnionId());
                        String[] arr = picArr[s].split("#", -1);
                        if (arr.length > 1 && arr[0].equals(unionId)) {
                            pics = StringUtils.getListCarPic(arr[1]);
                            // Setting both counters to their limits ends both loops after the
                            // first match.
                            s = picArr.length;
                            k = unions.size();
                        }
                    }
                }
            }
        }
        // No match, no alliance list, or an empty unionPics all fall back to the car's main
        // picture.
        if (pics == null) {
            GlideUtil.loadImg(context, StringUtils.getListCarPic(scStockCarModel.getMainPic())
                    , (ImageView) baseViewHolder.getView(R.id.ivCarPic), R.mipmap.glide_default_list_left);
        } else {
            GlideUtil.loadImg(context, StringUtils.getListCarPic(pics),
                    (ImageView) baseViewHolder.getView(R.id.ivCarPic), R.mipmap.glide_default_list_left);
        }
    }

    /**
     * Implemented by the host screen; this adapter only stores the listener.
     */
    public interface CallbackListener {
        void itemClick(SCStockCarModel carModel);

        void removeAll();
    }

    public void setCallbackListener(CallbackListener callback) {
        this.callListener = callback;
    }

    public void setShare(boolean share) {
        this.isShare = share;
    }
}
