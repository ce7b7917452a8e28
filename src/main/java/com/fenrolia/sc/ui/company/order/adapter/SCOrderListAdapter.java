/*
 * Binds each order to a list row: it splits the car name into brand and series, shows the
 * formatted trade price and the car picture, then picks a status label, colour and button texts
 * from the order status and the adapter's orderType. Both row buttons pass the bound order to a
 * CallbackListener, which must be set with setCallbackListener before any button is tapped.
 */
package com.fenrolia.sc.ui.company.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCOrderStatusEnum;
import com.fenrolia.sc.model.SCOrderResponse;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;

import java.util.List;

public class SCOrderListAdapter extends SCBaseQuickAdapter<SCOrderResponse> {

	private Context context;
	/**
	 * Compared with 2 in convert to choose the button texts for orders awaiting signing.
	 */
	private int orderType;
	public CallbackListener callListener;

	public SCOrderListAdapter(Context context, List<SCOrderResponse> datas, int orderType) {
		super(context, R.layout.sc_item_sales_order_list, datas);
		this.context = context;
		this.orderType = orderType;
	}

	@Override
	protected void convert(BaseViewHolder helper, final SCOrderResponse item) {
		//品牌和车系
		String[] carInfo = item.getCarName().split("#",-1);
		if(null != carInfo) {
			if(carInfo.length>2) {
				helper.setText(R.id.tvCarBrand, carInfo[1]);
				helper.setText(R.id.tvCarSeries, carInfo[2]);
			}
			else if(carInfo.length==2)  {
				helper.setText(R.id.tvCarBrand, carInfo[1]);
				helper.setText(R.id.tvCarSeries, "");
			}
			else {
				helper.setText(R.id.tvCarBrand, "");
				helper.setText(R.id.tvCarSeries, "");
			}
		}
		else{
			helper.setText(R.id.tvCarBrand, "");
			helper.setText(R.id.tvCarSeries, "");
		}

		helper.setText(R.id.tvOrderPrice, "订单价格: " + NumberUtils.formatWanYuanAmount(item.getTradePrice()));
		ImageView ivCarPic = (ImageView)helper.getView(R.id.ivCarPic);
		GlideUtil.loadImg(context, StringUtils.getListCarPic(item.getCarMainPic()), ivCarPic, R.mipmap.glide_default_list_left);

		// Every branch sets the label and both buttons' visibility because rows are recycled and
		// would otherwise keep the previous order's state; any status other than the two checked
		// here is shown as cancelled.
		if(item.getOrderStatus() == SCOrderStatusEnum.contracting.getIndex()){
			helper.setText(R.id.tvOrderStatus, "待签约");
			helper.setTextColor(R.id.tvOrderStatus, ResourceUtils.getColor(context,R.color.text_red));

			helper.setVisible(R.id.btnLeft, true);
			helper.setVisible(R.id.btnRight, true);

			if (orderType == 2) {
				helper.setText(R.id.btnLeft, "取消订单");
				helper.setText(R.id.btnRight, "立即签约");
			}
			else{
				helper.setText(R.id.btnLeft, "更改订单价格");
				helper.setText(R.id.btnRight, "查看合同");
			}
		}
		else if(item.getOrderStatus() == SCOrderStatusEnum.contracted.getIndex())
		{
			helper.setText(R.id.tvOrderStatus, "已签约");
			helper.setTextColor(R.id.tvOrderStatus, ResourceUtils.getColor(context,R.color.text_green));
			helper.setVisible(R.id.btnLeft, false);
			helper.setVisible(R.id.btnRight, true);

			helper.setText(R.id.btnRight, "查看合同");
		}
		else{
			helper.setText(R.id.tvOrderStatus, "已取消");
			helper.setTextColor(R.id.tvOrderStatus, ResourceUtils.getColor(context,R.color.text_yellow));

			helper.setVisible(R.id.btnLeft, false);
			helper.setVisible(R.id.btnRight, true);

			helper.setText(R.id.btnRight, "删除订单");
		}


		// Listeners are attached again on every bind so each one captures the order now shown in
		// this row, not an order bound to it earlier.
		helper.getView(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callListener.rightClick(item);
			}
		});

		helper.getView(R.id.btnLeft).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callListener.leftClick(item);
			}
		});
	}

	public void setCallbackListener(CallbackListener callListener) {
		this.callListener = callListener;
	}

	public interface CallbackListener {
		void rightClick(SCOrderResponse model);
		void leftClick(SCOrderResponse model);
	}
}
