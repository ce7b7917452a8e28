/*
 * Feeds an expandable list in which each union is a group and its members are the children.
 * `childList` is indexed in parallel with `groupList`, so `childList.get(i)` holds the members of
 * group `i`. Selection state is read from each response's `isSelect` and shown as a selected icon
 * and a grey background. Tapping a group's arrow calls the `ExpandableListener` registered through
 * `setExpandableListener`, passing the group position and its current expanded state.
 */
package com.fenrolia.sc.ui.unionstock.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCUnionMemberResponse;
import com.fenrolia.sc.model.SCUnionMoreResponse;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.ResourceUtils;

import java.util.List;

/**
 * 联盟管理-联盟Adapter
 */
public class SCUnionExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<SCUnionMoreResponse> groupList;
    private List<List<SCUnionMemberResponse>> childList;

    public SCUnionExpandableAdapter(Context context,List<SCUnionMoreResponse> groupList,List<List<SCUnionMemberResponse>> childList) {
        this.context = context;
        this.groupList = groupList;
        this.childList = childList;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // `childList` needs an entry at every group position, even an empty list.
        return childList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the group position itself, not the `SCUnionMoreResponse`.
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        final SCUnionMoreResponse response = groupList.get(groupPosition);
        // A new row is inflated on every call, and the passed `convertView` is not reused.
        convertView = View.inflate(context, R.layout.sc_item_union_expandable,null);
        TextView unionName = (TextView) convertView.findViewById(R.id.tvUnionName);
        ImageView unionSelect = (ImageView) convertView.findViewById(R.id.ivUnionSelect);
        TextView tvCooperationUnion = (TextView) convertView.findViewById(R.id.tvCooperationUnion);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.ivExpand);
        // The arrow points up for an expanded group and down for a collapsed one.
        if(isExpanded){
            imageView.setImageResource(R.mipmap.ic_up);
        }else{
            imageView.setImageResource(R.mipmap.ic_down);
        }
        ImageView ivUnionLogo = (ImageView) convertView.findViewById(R.id.ivUnionLogo);

        unionName.setText(response.getUnionName());
        unionSelect.setSelected(response.isSelect());
        View llItem =  convertView.findViewById(R.id.llItem);
        if(response.isSelect()){
            llItem.setBackgroundColor(ResourceUtils.getColor(context,R.color.background_light_gray));
        }else{
            llItem.setBackgroundColor(ResourceUtils.getColor(context,R.color.backgroundColor));
        }

        GlideUtil.loadImg(context, response.getUnionLogo(), ivUnionLogo, R.mipmap.pic_default_union_logo);

        //如果是我的联盟 则不显示联盟合作
        if(response.getIsMyUnion() != null && response.getIsMyUnion() == 0){
            tvCooperationUnion.setVisibility(View.VISIBLE);
        }else{
            tvCooperationUnion.setVisibility(View.GONE);
        }

        // The tap is forwarded with the `isExpanded` value captured when the row was built. The
        // listener must be set through `setExpandableListener` before the arrow is tapped.
        convertView.findViewById(R.id.ivExpand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.expand(groupPosition,isExpanded);
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        convertView = View.inflate(context, R.layout.sc_item_member_expandable,null);
        SCUnionMemberResponse memberResponse = childList.get(groupPosition).get(childPosition);
        // A member with a null `memberId` gets the inflated layout with nothing bound to it.
        if(memberResponse.getMemberId() != null) {
            TextView memberName = (TextView) convertView.findViewById(R.id.tvMemberName);
            ImageView memberSelect = (ImageView) convertView.findViewById(R.id.ivMemberSelect);

            memberName.setText(memberResponse.getMerchantName());
            memberSelect.setSelected(memberResponse.isSelect());
            ImageView ivMemberLogo = (ImageView) convertView.findViewById(R.id.ivMemberLogo);
            View llItem = convertView.findViewById(R.id.llItem);


            if (memberResponse.isSelect()) {
                llItem.setBackgroundColor(ResourceUtils.getColor(context, R.color.background_light_gray));
            } else {
                llItem.setBackgroundColor(ResourceUtils.getColor(context, R.color.backgroundColor));
            }
            GlideUtil.loadRoundImg(context, memberResponse.getMerchantLogoPic(), ivMemberLogo, R.mipmap.pic_default_company_logo_round);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The callback for arrow taps, receiving the group position and whether that group was
     * expanded.
     */
    public interface ExpandableListener{
        public void expand(int groupPosition,boolean isExpanded);
    }

    private ExpandableListener listener;

    public void setExpandableListener(ExpandableListener listener){
        this.listener = listener;
    }

}
