/*
 * Binds one employee record into a list row. Job and phone get fixed label prefixes. The name
 * comes from the sort keywords rendered as HTML when they are set, and from the full name
 * otherwise. Two marker icons follow the assignment flag and the staff status. The round head
 * image loads through GlideUtil with a default head as fallback.
 */
package com.fenrolia.sc.ui.company.employee.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCEmployeeModel;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;
import com.fenrolia.sc.utils.GlideUtil;

import java.util.List;

public class SCEmployeeAdapter extends SCBaseQuickAdapter<SCEmployeeModel> {
    private Context context;

    public SCEmployeeAdapter(Context context, List<SCEmployeeModel> data) {
        super(context, R.layout.sc_item_employee_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SCEmployeeModel scEmployeeModel) {
        baseViewHolder.setText(R.id.tvEmployeeJob, "职务： " + scEmployeeModel.getJob());
        baseViewHolder.setText(R.id.tvEmployeePhone, "电话： " + scEmployeeModel.getUserPhone());
        // Non-null sort keywords are parsed as HTML, so any markup they carry styles the name; the
        // plain full name is used only when they are null.
        if (scEmployeeModel.getSortKeywords() != null) {
            baseViewHolder.setText(R.id.tvEmployeeName, Html.fromHtml(scEmployeeModel.getSortKeywords()));
        } else {
            baseViewHolder.setText(R.id.tvEmployeeName, scEmployeeModel.getFullname());
        }
        baseViewHolder.setVisible(R.id.ivEmployeeAssign,scEmployeeModel.isEmployeeAssign());
        // The status is unboxed, so it must be non-null; the departure icon shows for every status
        // except 1, for example 0 or 2.
        baseViewHolder.setVisible(R.id.ivDeparture,scEmployeeModel.getStaffStatus().intValue() != 1);
        GlideUtil.loadRoundImg(context, scEmployeeModel.getFace(), (ImageView) baseViewHolder.getView(R.id.ivEmployeeHead), R.mipmap.my_default_head);


    }
}
