/*
 * Fills one list row per financial plan with its name, down payment, lowest yearly rate, periods,
 * update info and default badge. The selection icon appears only when the adapter was built with
 * isNeedSelect, and then it reflects each item's isSelect flag.
 */
package com.fenrolia.sc.ui.company.financial;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCFinancialPlanListItemModel;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;
import com.fenrolia.sc.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SCFinancialPlanListAdapter extends SCBaseQuickAdapter<SCFinancialPlanListItemModel> {
    private Context context;
    /**
     * Fixed at construction, it decides for every row whether the select icon appears.
     */
    private boolean isNeedSelect;

    public SCFinancialPlanListAdapter(Context context, List<SCFinancialPlanListItemModel> data, boolean isNeedSelect) {
        super(context, R.layout.financial_plan_list_item, data);
        this.context = context;
        this.isNeedSelect = isNeedSelect;
    }


    @Override
    protected void convert(BaseViewHolder helper, SCFinancialPlanListItemModel item) {
        helper.setText(R.id.tv_plan_name,item.getName());
        // Each value gets a fixed label and a % sign, so a down payment of 30 shows "首付比例：30%".
        helper.setText(R.id.first_pay_ratio,"首付比例："+item.getDownPayment()+"%");
        helper.setText(R.id.minimum_rate,"最低年利率："+item.getMinInterestRate()+"%");
        List<String> periodsList = new ArrayList<>();
        // The periods are only listed when the plan has at least one detail entry; otherwise the
        // label is shown alone. For example, periods 12 and 24 show "期数：12期、24期".
        if (item.getFinancePlanDeatil() != null && item.getFinancePlanDeatil().size() > 0) {
            for (int i = 0; i < item.getFinancePlanDeatil().size(); i++) {
                periodsList.add(item.getFinancePlanDeatil().get(i).getPeriods() + "期");
            }
            helper.setText(R.id.tv_pay_periods,"期数："+ StringUtils.listToString(periodsList, "、"));
        } else {
            helper.setText(R.id.tv_pay_periods,"期数：");
        }
        // The time and the person are joined by a single space after the label.
        helper.setText(R.id.tv_update_times,"更新于：" + item.getUpdateTime()+" "+item.getUpdatePerson());
        ImageView ivSelect =  helper.getView(R.id.iv_select);
        // The selected state is set only while the icon is visible, so a hidden icon keeps
        // whatever state it last had.
        if(isNeedSelect){
            ivSelect.setSelected(item.isSelect());
            helper.setVisible(R.id.iv_select,true);
        }else {
            helper.setVisible(R.id.iv_select,false);
        }
        // Only the value 1 shows the default tag.
        if (item.getIsDefault() == 1) {
            helper.setVisible(R.id.tv_default,true);
        } else {
            helper.setVisible(R.id.tv_default,false);
        }
    }
}
