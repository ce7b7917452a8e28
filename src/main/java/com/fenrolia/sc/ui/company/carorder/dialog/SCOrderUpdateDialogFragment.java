package com.fenrolia.sc.ui.company.carorder.dialog;

/**
 * 卖家修改订单：与确认订单同一表单（付款方式、定金、备注），按参数 "tradePrice" 计算尾款
 */
public class SCOrderUpdateDialogFragment extends SCOrderConfirmDialogFragment {
}
