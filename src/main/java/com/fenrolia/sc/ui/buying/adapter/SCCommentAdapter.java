/*
 * Feeds an ExpandableListView with a two-level comment thread: each top-level SCReplyModel is a
 * group, and its getSubReply() list supplies the children. Group and child rows share one binding
 * scheme. A reply whose contentType is 2 carries a car record as JSON, which is decoded with Gson
 * into CarRecommendModel and shown as a car card; any other reply is shown as plain text. Taps on
 * the row body and on the car card are forwarded to the CarClicklisten passed in. An owner badge
 * appears on replies whose merchant id matches the merchantId given at construction.
 */
package com.fenrolia.sc.ui.buying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.CarRecommendModel;
import com.fenrolia.sc.model.SCReplyModel;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.SCTimeUtils;
import com.fenrolia.sc.utils.StringUtils;

import java.util.List;

public class SCCommentAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<SCReplyModel> commentList;
    private Long merchantId;
    /**
     * Holds the car decoded for whichever row was bound last. Each getGroupView or getChildView
     * call overwrites it before reading it, so it carries nothing from one row to the next.
     */
    private CarRecommendModel scStockCarModel;//车辆实体
    private CarClicklisten carClicklisten;

    /**
     * Callbacks the host implements to act on taps. Group callbacks receive the group reply and
     * child callbacks receive the child reply. setChildClick also receives the group reply that
     * the child belongs to.
     */
    public interface CarClicklisten{
        public void setGroupCarClick(SCReplyModel model);
        public void setChildCarClick(SCReplyModel model);
        public void setChildClick(SCReplyModel modelParent,SCReplyModel model);
        public void setGroupClick(SCReplyModel model);
    }

    public SCCommentAdapter(Context context, List<SCReplyModel> commentList,Long merchantId, CarClicklisten carClicklisten) {
        this.context = context;
        this.commentList = commentList;
        this.merchantId = merchantId;
        this.carClicklisten = carClicklisten;
    }

    @Override
    public int getGroupCount() {
        return commentList.size();
    }

    /**
     * A group whose subReply list is null reports zero children, so the list does not ask for
     * children of that group.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if (commentList.get(groupPosition).getSubReply() == null) {
            return 0;
        }
        return commentList.get(groupPosition).getSubReply().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return commentList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return commentList.get(groupPosition).getSubReply().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * getCombinedChildId packs the group and child positions into one long. Because hasStableIds
     * is false, these ids follow position and change when the list changes.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpand, View convertView, ViewGroup viewGroup) {

        final SCReplyModel model = commentList.get(groupPosition);
        GroupHolder holder = null;

        // Standard holder reuse: a fresh row stores its GroupHolder in the view tag, and a
        // recycled row reads it back. The car-card views below are looked up on every bind rather
        // than through the holder.
        if (convertView ==null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sc_item_comment_list, viewGroup, false);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.llCar);
        TextView carName = (TextView) convertView.findViewById(R.id.tvCarName);
        TextView carTime = (TextView) convertView.findViewById(R.id.tvCarTime);
        View lin = convertView.findViewById(R.id.lin);


        // Listeners are set on every bind because a recycled row would otherwise keep the click
        // target of the reply it showed before.
        lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                carClicklisten.setGroupClick(model);
            }
        });
        GlideUtil.loadRoundImg(context, model.getMerchantLogoPic(), holder.ivLogo, R.mipmap.pic_default_company_logo_round);
        holder.tvMerchantName.setText(model.getMerchantName());
        //时间
        holder.tvTime.setText(SCTimeUtils.showTime(model.getCreateTime()));

        Gson gson = new Gson();
        // contentType 2 means the content holds JSON for a car. A null contentType or any other
        // value is treated as text.
        if (model.getContentType() != null && model.getContentType() == 2) {
            scStockCarModel = gson.fromJson(model.getContent(), CarRecommendModel.class);
            layout.setVisibility(View.VISIBLE);
            holder.tvComment.setVisibility(View.GONE);
            //图片
            GlideUtil.loadImg(context, scStockCarModel.getMainPic(), (ImageView) convertView.findViewById(R.id.ivCar), R.mipmap.default_error);
            //车辆
            carName.setText(scStockCarModel.getCarName());
            // 时间
            if (StringUtils.isEmpty(scStockCarModel.getRegisterDate()) && scStockCarModel.getMileage() == null) {
                // The line is hidden only when the register date is empty and the mileage is null.
                // Otherwise it shows whichever parts exist.
                carTime.setVisibility(View.GONE);
            } else if (StringUtils.isEmpty(scStockCarModel.getRegisterDate())) {
                carTime.setVisibility(View.VISIBLE);
                // Mileage is shown in units of ten thousand km: 52000 becomes 5.2 and the text
                // reads 5.2万公里, while 50000 gives 5.0.
                carTime.setText( Double.parseDouble(scStockCarModel.getMileage().toString()) / 10000 + "万公里");
            } else if (scStockCarModel.getMileage() == null) {
                carTime.setVisibility(View.VISIBLE);
                // In the group row, the register date passes through SCTimeUtils.parseYearMonth
                // before it is displayed.
                carTime.setText(SCTimeUtils.parseYearMonth(scStockCarModel.getRegisterDate()));
            } else {
                carTime.setVisibility(View.VISIBLE);
                // When both parts are present, the text is the year-month date, a " | " separator,
                // and then the mileage in ten-thousand km.
                carTime.setText(SCTimeUtils.parseYearMonth(scStockCarModel.getRegisterDate()) + " | " + Double.parseDouble(scStockCarModel.getMileage().toString()) / 10000 + "万公里");
            }
        } else {
            layout.setVisibility(View.GONE);
            holder.tvComment.setVisibility(View.VISIBLE);
            holder.tvComment.setText(model.getContent());

        }


        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                carClicklisten.setGroupCarClick(model);
            }
        });

        // The badge marks replies posted by the merchant whose id was given to the constructor.
        // The Long values are compared with equals, so equal numbers match even when they are
        // separate boxed objects.
        if (merchantId.equals(model.getMerchantId())) {
            holder.tvOwner.setVisibility(View.VISIBLE);
        } else {
            holder.tvOwner.setVisibility(View.GONE);

        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {

        final SCReplyModel modelGroup = commentList.get(groupPosition);
        // Reads the child straight from subReply. This is reached only for positions below
        // getChildrenCount, which is zero when subReply is null.
        final SCReplyModel model = commentList.get(groupPosition).getSubReply().get(childPosition);
        ChildHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sc_item_reply_list, viewGroup, false);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.llCar);
        TextView carName = (TextView) convertView.findViewById(R.id.tvCarName);
        TextView carTime = (TextView) convertView.findViewById(R.id.tvCarTime);


        GlideUtil.loadRoundImg(context, model.getMerchantLogoPic(), holder.ivLogo, R.mipmap.pic_default_company_logo_round);
        holder.tvMerchantName.setText(model.getMerchantName());
        holder.tvTime.setText(SCTimeUtils.showTime(model.getCreateTime()));

        Gson gson = new Gson();
        if (model.getContentType() != null && model.getContentType() == 2) {
            scStockCarModel = gson.fromJson(model.getContent(), CarRecommendModel.class);
            layout.setVisibility(View.VISIBLE);
            holder.tvComment.setVisibility(View.GONE);
            //图片
            GlideUtil.loadImg(context, scStockCarModel.getMainPic(), (ImageView) convertView.findViewById(R.id.ivCar), R.mipmap.default_error);
            //车辆
            carName.setText(scStockCarModel.getCarName());

            // 时间
            if (StringUtils.isEmpty(scStockCarModel.getRegisterDate()) && scStockCarModel.getMileage() == null) {
                carTime.setVisibility(View.GONE);
            } else if (StringUtils.isEmpty(scStockCarModel.getRegisterDate())) {
                carTime.setVisibility(View.VISIBLE);
                carTime.setText( Double.parseDouble(scStockCarModel.getMileage().toString()) / 10000 + "万公里");
            } else if (scStockCarModel.getMileage() == null) {
                carTime.setVisibility(View.VISIBLE);
                // Unlike the group row, the child row shows the register date exactly as stored,
                // without parseYearMonth. This applies here and in the combined text below.
                carTime.setText(scStockCarModel.getRegisterDate());
            } else {
                carTime.setVisibility(View.VISIBLE);
                carTime.setText(scStockCarModel.getRegisterDate() + " | " + Double.parseDouble(scStockCarModel.getMileage().toString()) / 10000 + "万公里");
            }

        } else {
            layout.setVisibility(View.GONE);
            holder.tvComment.setVisibility(View.VISIBLE);
            // Text replies are shown as "回复@<parentName>: <content>", which names the reply being
            // answered.
            holder.tvComment.setText("回复@"+model.getParentName()+": "+model.getContent());

        }


        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                carClicklisten.setChildCarClick(model);
            }
        });

        View lin = convertView.findViewById(R.id.lin);
        lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the group reply along with the child so the handler knows which thread
                // the tapped reply belongs to.
                carClicklisten.setChildClick(modelGroup,model);
            }
        });


        if (merchantId.equals(model.getMerchantId())) {
            holder.tvOwner.setVisibility(View.VISIBLE);
        } else {
            holder.tvOwner.setVisibility(View.GONE);

        }
        return convertView;
    }

    /**
     * Returning true lets child rows be selected and receive the list's child-click events.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Caches the views shared by every comment row so getGroupView avoids repeated lookups;
     * tvOwner is the owner badge image.
     */
    private class GroupHolder {
        private ImageView ivLogo;
        private TextView tvMerchantName;
        private TextView tvTime;
        private TextView tvComment;
        private ImageView tvOwner;

        public GroupHolder(View convertView) {
            ivLogo = (ImageView) convertView.findViewById(R.id.ivLogo);
            tvMerchantName = (TextView) convertView.findViewById(R.id.tvMerchantName);
            tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            tvComment = (TextView) convertView.findViewById(R.id.tvComment);
            tvOwner = (ImageView) convertView.findViewById(R.id.tvOwner);
        }

    }

    /**
     * Holds the same cached views as GroupHolder, built from the reply row layout.
     */
    private class ChildHolder {
        private ImageView ivLogo;
        private TextView tvMerchantName;
        private TextView tvTime;
        private TextView tvComment;
        private ImageView tvOwner;

        public ChildHolder(View convertView) {
            ivLogo = (ImageView) convertView.findViewById(R.id.ivLogo);
            tvMerchantName = (TextView) convertView.findViewById(R.id.tvMerchantName);
            tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            tvComment = (TextView) convertView.findViewById(R.id.tvComment);
            tvOwner = (ImageView) convertView.findViewById(R.id.tvOwner);

        }
    }
}
