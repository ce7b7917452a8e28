/*
 * Binds one row of the user's own car list in one of two modes fixed at construction: a pricing
 * mode with review and pricing status, and an order mode with payment status and a live countdown.
 * In both modes convert first sets the name, date, mileage and thumbnail, then fills the price and
 * status views for its mode. Countdowns are SCOrderCountDownUtils instances stored by the hash
 * code of the TextView they drive, so a reused view's old counter is cancelled before a new one
 * starts; cancelAllTimers stops all of them.
 */
package com.fenrolia.sc.ui.stockcleaner.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCStockCarModel;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCOrderCountDownUtils;
import com.fenrolia.sc.utils.StringUtils;

import java.util.List;

public class SCCleanerMyCarAdapter extends SCBaseQuickAdapter<SCStockCarModel> {


    /**
     * Only the check-price button, shown in pricing mode for status 2, calls checkPrice.
     */
    public interface CallListener {
        void checkPrice(SCStockCarModel item);
    }

    private Context context;
    /**
     * One entry per countdown TextView, keyed by its hashCode; a new counter for the same view
     * replaces the old entry after the old one is cancelled.
     */
    private SparseArray<SCOrderCountDownUtils> countDownCounters;
    private int carType;
    /**
     * Must be set before a check-price button is tapped, since the click handler calls it
     * directly.
     */
    public CallListener listener;


    // type 1 shows pricing status, any other value shows order status
    public SCCleanerMyCarAdapter(Context context, List<SCStockCarModel> data, int type) {
        super(context, R.layout.sc_item_cleaner_my_car_list, data);
        this.context = context;
        this.carType = type;
        this.countDownCounters = new SparseArray<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, final SCStockCarModel item) {
        //车型
        String[] car = item.getCarName().split("#", -1);
        // Unlike the car list, parts 1 and 2 are joined with a space: "x#A#B" shows "A B", "x#A"
        // shows "A", and a name with no '#' shows in full.
        if (car != null) {
            if (car.length > 2) {
                helper.setText(R.id.tvCarName, car[1] + " " + car[2]);
            } else if (car.length == 2) {
                helper.setText(R.id.tvCarName, car[1]);
            } else {
                helper.setText(R.id.tvCarName, car[0]);
            }
        }

        //车信息
        String registerDate = StringUtils.modifyYearMonth(item.getRegisterDate());
        String mileage = NumberUtils.formatWanKmAmount(item.getMileage());
        helper.setText(R.id.tvCarInfo, StringUtils.nullToDef(registerDate) + " | " + StringUtils.nullToDef(mileage));

        //车图片
        ImageView ivPic = helper.getView(R.id.ivCarPic);
        GlideUtil.loadImg(context, StringUtils.getListCarPic(item.getMainPic()), ivPic, R.mipmap.glide_default_list_left);

        // In pricing mode the final price starts as the pending label and is replaced only for
        // status 2, 3 or 4 with a non-null buyout price.
        if (carType == 1) {
            helper.setVisible(R.id.tvCountdown, false);

            helper.setText(R.id.tvFinalPrice, "一口价 待定");
            helper.setVisible(R.id.tvIntentionPrice, true);

            String intentionPrice = NumberUtils.formatWanAmount(item.getIntentionPrice());
            // The intention price, in units of ten thousand with its suffix, is passed to
            // addStrikThrough as both the text and the target part, with the gray text color.
            helper.setText(R.id.tvIntentionPrice, StringUtils.addStrikThrough(intentionPrice+"万元", intentionPrice+"万元", ResourceUtils.getColor(getContext(), R.color.text_gray)));

            // A null status hides both the status label and the check-price button.
            if (item.getStatus() != null) {
                helper.setVisible(R.id.tvCheckPrice, false);
                helper.setVisible(R.id.tvStatus, true);

                // Status 0 is pending review in red, 1 pending pricing in yellow, 2 swaps the
                // label for the check-price button, 3 or 4 is priced in gray, and any other value
                // is rejected in red.
                if (item.getStatus() == 0) {
                    helper.setText(R.id.tvStatus, "待审核");
                    helper.setTextColor(R.id.tvStatus, ResourceUtils.getColor(context, R.color.text_red));
                } else if (item.getStatus() == 1) {
                    helper.setText(R.id.tvStatus, "待定价");
                    helper.setTextColor(R.id.tvStatus, ResourceUtils.getColor(context, R.color.text_yellow));
                } else if (item.getStatus() == 2) {
                    helper.setVisible(R.id.tvCheckPrice, true);
                    helper.setVisible(R.id.tvStatus, false);

                    if (item.getBuyoutPrice() != null) {
                        String bindPrice = NumberUtils.formatWanAmount(item.getBuyoutPrice());
                        helper.setText(R.id.tvFinalPrice, StringUtils.modifyStrBoldSize("一口价 " + bindPrice + " 万元", bindPrice, 14));
                    }

                    // Set on each bind so the handler reports the item now shown in this row.
                    helper.setOnClickListener(R.id.tvCheckPrice, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.checkPrice(item);
                        }
                    });
                } else if (item.getStatus() == 3 || item.getStatus() == 4) {
                    helper.setText(R.id.tvStatus, "已定价");
                    helper.setTextColor(R.id.tvStatus, ResourceUtils.getColor(context, R.color.text_gray));
                    if (item.getBuyoutPrice() != null) {
                        String bindPrice = NumberUtils.formatWanAmount(item.getBuyoutPrice());
                        helper.setText(R.id.tvFinalPrice, StringUtils.modifyStrBoldSize("一口价 " + bindPrice + " 万元", bindPrice, 14));
                    }
                } else {
                    helper.setText(R.id.tvStatus, "未通过");
                    helper.setTextColor(R.id.tvStatus, ResourceUtils.getColor(context, R.color.text_red));
                }

            } else {
                helper.setVisible(R.id.tvCheckPrice, false);
                helper.setVisible(R.id.tvStatus, false);
            }

            // The sold stamp shows only when sale status is exactly 3; null hides it.
            if (item.getSaleStatus() != null && item.getSaleStatus() == 3) {
                helper.setVisible(R.id.ivSold, true);
            } else {
                helper.setVisible(R.id.ivSold, false);
            }
        } else {
            helper.setVisible(R.id.tvIntentionPrice, false);

            // Order mode shows the bound price at size 18, or hides the price view when that price
            // is null.
            if (item.getBindPrice() != null) {
                helper.setVisible(R.id.tvFinalPrice, true);

                String bindPrice = NumberUtils.formatWanAmount(item.getBindPrice());
                helper.setText(R.id.tvFinalPrice, StringUtils.modifyStrBoldSize("一口价 " + bindPrice + " 万元", bindPrice, 18));
            } else {
                helper.setVisible(R.id.tvFinalPrice, false);
            }
            helper.setVisible(R.id.tvCheckPrice, false);
            helper.setVisible(R.id.tvStatus, true);

            if (item.getOrderStatus() != null) {
                // Order status 101 awaits payment: a positive expire time starts a countdown,
                // while zero or less shows a timed-out label in red.
                if (item.getOrderStatus() == 101) {//待支付
                    helper.setText(R.id.tvStatus, "待支付");
                    helper.setTextColor(R.id.tvStatus, ResourceUtils.getColor(context, R.color.text_red));

                    helper.setVisible(R.id.tvCountdown, true);
                    if (item.getExpireTime() > 0) {
                        helper.setTextColor(R.id.tvCountdown, ResourceUtils.getColor(context, R.color.text_gray));
                        setCountdown(item.getExpireTime(), helper.getView(R.id.tvCountdown));
                    } else {
                        // The view may still own a running counter from an earlier item, so it is
                        // cancelled before the timed-out text is set.
                        cancelCountdown(helper.getView(R.id.tvCountdown));
                        helper.setText(R.id.tvCountdown, "已超时");
                        helper.setTextColor(R.id.tvCountdown, ResourceUtils.getColor(context, R.color.text_red));
                    }
                } else if (item.getOrderStatus() == 103 || item.getOrderStatus() == 102) {
                    // Status 102 or 103 shows as purchased; any other non-null code hides both the
                    // status and the countdown.
                    helper.setVisible(R.id.tvCountdown, false);
                    helper.setText(R.id.tvStatus, "已购");
                    helper.setTextColor(R.id.tvStatus, ResourceUtils.getColor(context, R.color.text_gray));
                } else {
                    helper.setVisible(R.id.tvCountdown, false);
                    helper.setVisible(R.id.tvStatus, false);
                }
            }
        }

    }

    public void setListener(CallListener listener) {
        this.listener = listener;
    }

    //订单倒计时
    private void setCountdown(Long countdown, final TextView tvTime) {
        // Cancelling first keeps one running counter per view; the new counter gets the expire
        // time, 1000, the view and 1, then is started and stored under the view's hashCode.
        cancelCountdown(tvTime);
        SCOrderCountDownUtils countDownCounter = new SCOrderCountDownUtils(countdown, 1000, tvTime, 1);
        countDownCounter.start();
        countDownCounters.put(tvTime.hashCode(), countDownCounter);
    }

    private void cancelCountdown(TextView tvTime) {
        // The entry stays in the map after cancelling; the next setCountdown for this view
        // overwrites it.
        SCOrderCountDownUtils oldCounter = countDownCounters.get(tvTime.hashCode());
        if (oldCounter != null) {
            oldCounter.cancel();
        }
    }

    /**
     * Cancels every stored counter by walking the keys in index order; the entries stay in the
     * map, so a later bind of the same view still finds its old counter.
     */
    public void cancelAllTimers() {
        if (countDownCounters == null) {
            return;
        }
        int size = countDownCounters.size();
        for (int i = 0; i < size; i++) {
            int key = countDownCounters.keyAt(i);
            SCOrderCountDownUtils timer = countDownCounters.get(key);
            if (timer != null) {
                timer.cancel();
            }
        }
    }

}
