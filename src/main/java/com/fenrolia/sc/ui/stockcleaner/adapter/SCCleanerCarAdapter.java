/*
 * Binds one row of a car list from layout sc_item_cleaner_car_list: a car name cut from a
 * '#'-separated string, the register date and mileage, a fixed-price label, a thumbnail and a
 * status button. convert fills these views for each item as its row is bound. For cars still on
 * sale, taps on the status button and on the message area are passed to the CallListener that the
 * host registers through setListener.
 */
package com.fenrolia.sc.ui.stockcleaner.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.SCCleanerOnCarModel;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;

import java.util.List;

public class SCCleanerCarAdapter extends SCBaseQuickAdapter<SCCleanerOnCarModel> {

  private Context context;
  /**
   * Must be set before a row with sale status 0 is tapped, since both click handlers call it
   * directly.
   */
  private CallListener listener;

  public interface CallListener{
    void message(SCCleanerOnCarModel item);
    void panicBuying(SCCleanerOnCarModel item);
  }

  public void setListener(CallListener listener){
    this.listener = listener;
  }

  public SCCleanerCarAdapter(Context context, List<SCCleanerOnCarModel> data) {
    super(context, R.layout.sc_item_cleaner_car_list, data);
    this.context = context;
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, final SCCleanerOnCarModel item) {
    // The "my car" marker shows only when the seller's merchant id equals the logged-in user's;
    // equals is called on the seller id, so that id has to be non-null.
    baseViewHolder.setVisible(R.id.tvMyCar,item.getSellerMerchantId().equals(SCUserInfoConfig.getUserinfo().getMerchantId()));

    // The -1 limit keeps trailing empty parts, so "a#b#" gives ["a", "b", ""]. Parts 1 and 2 are
    // joined with no separator, and part 0 is shown only when the name holds no '#'.
    String[] car = item.getCarName().split("#", -1);
    if (car != null){
      if (car.length > 2){
        baseViewHolder.setText(R.id.tvCarName, car[1] + car[2]);
      }else if (car.length == 2) {
        baseViewHolder.setText(R.id.tvCarName, car[1]);
      }else {
        baseViewHolder.setText(R.id.tvCarName, car[0]);
      }
    }

    String registerDate = StringUtils.modifyYearMonth(item.getRegisterDate());
    String mileage = NumberUtils.formatWanKmAmount(item.getMileage());

    baseViewHolder.setText(R.id.tvCarInfo, StringUtils.nullToDef(registerDate)+" | "+StringUtils.nullToDef(mileage));

    SpannableString fianlPrice;
    // A null buyout price shows the fixed-price label as pending; otherwise the price, formatted
    // in units of ten thousand, goes to modifyStrBoldSize with the full label and size 14.
    if (item.getBuyoutPrice() != null){
      String price = NumberUtils.formatWanAmount(item.getBuyoutPrice());
      fianlPrice = StringUtils.modifyStrBoldSize("一口价 " + price + " 万元", price, 14);
    }else {
      fianlPrice = new SpannableString("一口价 待定");
    }
    baseViewHolder.setText(R.id.tvFinalPrice, fianlPrice);

    ImageView ivPic = baseViewHolder.getView(R.id.ivCarPic);
    GlideUtil.loadImg(context, StringUtils.getListCarPic(item.getMainPic()), ivPic, R.mipmap.glide_default_list_left);

    TextView tvStatus = baseViewHolder.getView(R.id.tvStatus);
    // Rows are reused, so the message area is hidden first and shown again only for cars still on
    // sale.
    baseViewHolder.setVisible(R.id.rlMessage,false);
    // Status 0 gives an enabled red grab button, 3 a disabled gray sold label, and any other value
    // a disabled yellow already-grabbed label.
    if (item.getSaleStatus() == 0){
      tvStatus.setBackgroundResource(R.drawable.sc_selector_btn_red_corner_border);
      tvStatus.setText("抢");
      tvStatus.setTextColor(ResourceUtils.getColor(context, R.color.white));
      tvStatus.setEnabled(true);
      // Handlers are attached on every bind so they capture the current item; in the disabled
      // branches an older handler may remain, but a disabled view takes no clicks.
      tvStatus.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          listener.panicBuying(item);
        }
      });

      baseViewHolder.setVisible(R.id.rlMessage,true);
      baseViewHolder.getView(R.id.rlMessage).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          listener.message(item);
        }
      });
    }else if (item.getSaleStatus() == 3){
      tvStatus.setBackgroundResource(R.drawable.sc_corner_gray_table);
      tvStatus.setText("已售");
      tvStatus.setTextColor(ResourceUtils.getColor(context, R.color.text_gray));
      tvStatus.setEnabled(false);
    }else {
      tvStatus.setBackgroundResource(R.drawable.sc_corner_yellow_table);
      tvStatus.setText("已抢购");
      tvStatus.setTextColor(ResourceUtils.getColor(context, R.color.white));
      tvStatus.setEnabled(false);
    }
  }

}
