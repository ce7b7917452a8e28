/*
 * Binds each customer model to one row of the customer list: an avatar initial, name, creation
 * time, phone, a follow-status label, an intention line, a grade badge and a flow of tag chips.
 * Rows are recycled, so the optional sections are shown or hidden again on every bind rather than
 * left as an earlier customer set them. Taps on the row container, the tag flow and each tag chip
 * all go to the one CallbackListener set through setCallbackListener, and each passes the customer
 * bound to that row.
 */
package com.fenrolia.sc.ui.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCCustomerModel;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.views.avatarimgeview.AvatarImageView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SCCustomerListAdapter extends SCBaseQuickAdapter<SCCustomerModel> {
    /**
     * Every click listener in convert reads this field when the tap happens, with no null check,
     * so it needs to be set before a row can be tapped.
     */
    public CallbackListener callListener;
    /**
     * Kept for colour lookups in the status switch and for inflating tag chip views.
     */
    private Context context;

    public SCCustomerListAdapter(Context context ,List<SCCustomerModel> data) {
        // The row layout is handed to the base adapter together with the context and the initial
        // list.
        super(context,R.layout.sc_item_customer_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SCCustomerModel item) {
        String name = item.getFullname();
        AvatarImageView ava = helper.getView(R.id.head);
        // Only the first character is drawn, coloured by customer id. With an empty name the
        // avatar shows no character.
        if(name.length() >=1)
            ava.setTextAndColorSeed(name.substring(0,1),item.getCustomerId());
        else
            ava.setTextAndColorSeed("",item.getCustomerId());
        helper.setText(R.id.tvName,item.getFullname());
        helper.setText(R.id.tvTime,item.getCreateDate());
        helper.setText(R.id.etPhone, item.getPhone());//号码
        TextView tvStatus = helper.getView(R.id.tvStatus);//跟进状态
        // Each status code from 1 to 8 picks its own label and colour. A non-null code outside
        // that range only makes the view visible and leaves its text and colour as they already
        // were.
        if (item.getLastFollowStatus() != null) {
            tvStatus.setVisibility(View.VISIBLE);
            switch (item.getLastFollowStatus()) {
                case 1:
                    tvStatus.setText("待跟进");
                    tvStatus.setTextColor(context.getResources().getColor(R.color.text_red));
                    break;
                case 2:
                    tvStatus.setText("跟进中");
                    tvStatus.setTextColor(context.getResources().getColor(R.color.text_more));
                    break;
                case 3:
                    tvStatus.setText("已成交");
                    tvStatus.setTextColor(context.getResources().getColor(R.color.color_2CE454));
                    break;
                case 4:
                    tvStatus.setText("已完成");
                    tvStatus.setTextColor(context.getResources().getColor(R.color.color_2CE454));
                    break;
                case 5:
                    tvStatus.setText("已战败");
                    tvStatus.setTextColor(context.getResources().getColor(R.color.text_red));
                    break;
                case 6:
                    tvStatus.setText("已失效");
                    tvStatus.setTextColor(context.getResources().getColor(R.color.color_999999));
                    break;
                case 7:
                    tvStatus.setText("已到店");
                    tvStatus.setTextColor(context.getResources().getColor(R.color.color_2CE454));
                    break;
                case 8:
                    tvStatus.setText("已预定");
                    tvStatus.setTextColor(context.getResources().getColor(R.color.color_2CE454));
                    break;
            }
        }else{
            tvStatus.setVisibility(View.GONE);
        }




        // A non-empty intention is split at its first colon. For "A:B", tvCar shows "A" followed
        // by a full-width colon and etCarType shows "B". With no colon, tvCar is hidden and the
        // whole string goes to etCarType.
        if(StringUtils.isEmpty(item.getLastIntention())){
            helper.setVisible(R.id.llIntention,false);
        }else{
            helper.setVisible(R.id.llIntention,true);

            String intent = item.getLastIntention();
            int index = intent.indexOf(":");
            if(index ==-1){
                helper.setVisible(R.id.tvCar,false);
                helper.setText(R.id.etCarType,intent);
            }else {
                helper.setVisible(R.id.tvCar,true);
                helper.setText(R.id.tvCar,intent.substring(0,index)+"：");
                helper.setText(R.id.etCarType,intent.substring(index+1,intent.length()));
            }
        }

        /**
         * 当状态为：待跟进、跟进中、已到店、已预定这几种状态显示客户等级。
         * 当状态为：已失败、已失效、已完成、已成交这几种状态则不显示客户等级。
         */
        if( item.getLastFollowStatus() != null && (item.getLastFollowStatus()==1 || item.getLastFollowStatus()==2 || item.getLastFollowStatus()==7 || item.getLastFollowStatus() == 8) ){
            // The grade badge is only reached for status codes 1, 2, 7 and 8. It shows the grade
            // with a one-character suffix added, and it is hidden when the grade is empty.
            if(!StringUtils.isEmpty(item.getGrade())){//客户等级
                helper.setVisible(R.id.tv_level,true);
                helper.setText(R.id.tv_level,item.getGrade()+"级");
            }else {
                helper.setVisible(R.id.tv_level,false);
            }
        }else {
            helper.setVisible(R.id.tv_level,false);
        }

        TagFlowLayout mflTag = helper.getView(R.id.flLabel);
        // Taps on the flow area outside the chips are forwarded to the same callback as the row.
        mflTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callListener.itemClick(item);
            }
        });

        // A null or empty tag list hides both the flow and its divider, vLine.
        if(item.getTags() == null || item.getTags().size() == 0){
            mflTag.setVisibility(View.GONE);
            helper.setVisible(R.id.vLine,false);
        }else {
            mflTag.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.vLine,true);
            // The TagAdapter gets the tag list, and getView reads the label by position from that
            // same list. Each chip forwards its own click, because the chip's TextView would
            // otherwise take the tap and the row listener would not fire.
            mflTag.setAdapter(new TagAdapter<String>(item.getTags()) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    View tagView = LayoutInflater.from(context).inflate(R.layout.sc_item_customer_list_label_white_bg, parent, false);
                    final TextView tvLabel = tagView.findViewById(R.id.tvLabel);
                    tvLabel.setText(item.getTags().get(position));
                    tvLabel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callListener.itemClick(item);
                        }
                    });
                    return tagView;
                }
            });
        }
        // The row container is the main tap target, and it hands the bound customer to the
        // callback.
        helper.getView(R.id.rlItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                   callListener.itemClick(item);
            }
        });
    }

    public void setCallbackListener(CallbackListener listener) {
        this.callListener = listener;
    }

    /**
     * The single callback through which every tap in a row reports its customer.
     */
    public interface CallbackListener
    {
        void itemClick(SCCustomerModel customerModel);
    }
}
