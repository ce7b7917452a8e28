/*
 * Renders customer labels as tags in a FlowLayout, inflating a new view for each tag. In edit
 * mode, a selected label shows its text, a bordered background and a close icon, while an
 * unselected one shows only the add-label image with no text. Outside edit mode, every label shows
 * its text on the bordered background with no close icon.
 */
package com.fenrolia.sc.ui.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCCustomerLabelModel;
import com.fenrolia.sc.utils.ResourceUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class SCCustomerAddLabelAdapter extends TagAdapter<SCCustomerLabelModel> {

    private Context context;
    /**
     * Fixed at construction; decides which of the two renderings getView uses.
     */
    private boolean isEdit;

    public SCCustomerAddLabelAdapter(Context context, List<SCCustomerLabelModel> data, boolean isEdit) {
        super(data);
        this.context = context;
        this.isEdit = isEdit;
    }

    @Override
    public View getView(FlowLayout flowLayout, int i, SCCustomerLabelModel label) {

        View view = LayoutInflater.from(context).inflate(R.layout.sc_item_customer_add_label, flowLayout, false);
        RelativeLayout bg = (RelativeLayout) view.findViewById(R.id.rlLabel);
        TextView title = (TextView) view.findViewById(R.id.tvLabel);
        ImageView isClose = (ImageView) view.findViewById(R.id.ivClose);

        if (isEdit) {
            if (label.isSelect()) {
                isClose.setVisibility(View.VISIBLE);
                title.setText(label.getLabel());
                bg.setBackgroundDrawable(ResourceUtils.getDrawable(context, R.drawable.sc_circle_white_solid_gray_border_label));
            } else {
                isClose.setVisibility(View.GONE);
                // The text is cleared so the add-label image stands alone.
                title.setText(null);
                bg.setBackgroundDrawable(ResourceUtils.getDrawable(context, R.mipmap.pic_add_label));
            }
        } else {
            isClose.setVisibility(View.GONE);
            title.setText(label.getLabel());
            bg.setBackgroundDrawable(ResourceUtils.getDrawable(context, R.drawable.sc_circle_white_solid_gray_border_label));
        }
        return view;
    }

}
