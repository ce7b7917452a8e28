/*
 * Lets the user pick alliances and their member merchants from a two-level ExpandableListView,
 * then returns the picks to the calling activity. unionList and memberList are parallel lists:
 * memberList.get(i) holds the children of unionList.get(i). A group with no members yet gets a
 * single placeholder child whose memberId is null. initView reads the earlier selections from the
 * arguments, wires the adapter and the click handlers, and requests the alliance list. That
 * response fills both lists and marks the earlier picks. Expanding a placeholder group fetches its
 * members and stores the reply at the group position saved in index. Confirm gathers every
 * selected alliance and every real selected member into the result intent.
 */
package com.fenrolia.sc.ui.unionstock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCUnionMemberListResponse;
import com.fenrolia.sc.model.SCUnionMemberResponse;
import com.fenrolia.sc.model.SCUnionMoreResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.unionstock.adapter.SCUnionExpandableAdapter;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.views.LayoutLoadingView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Description  联盟商家的多选(带伸缩)
 * <p>
 */
public class SCUnionExpandableSelectFragment extends BaseActivityFragment implements SCResponseListener {
    @BindView(R.id.loadingView)
    LayoutLoadingView loadingView;
    @BindView(R.id.unionlistview)
    ExpandableListView unionListView;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    /**
     * Shares the unionList and memberList objects, so changing those lists and calling
     * notifyDataSetChanged is how the screen updates.
     */
    private SCUnionExpandableAdapter expandableAdapter;
    /**
     * fragment  上个页面传递的值 ：已选择的 联盟 和 商家
     */
    private List<Long> unions = new ArrayList<>();
    /**
     * Not filled by getData; the incoming merchant selections arrive in unionMerchantIds under the
     * "members" key instead.
     */
    private List<Long> members = new ArrayList<>();
    /**
     * Each map pairs an alliance id with a merchant id. A member counts as preselected when any
     * map gives its unionId the member's merchantId.
     */
    private List<Map<Long, Long>> unionMerchantIds = new ArrayList<>();
    /**
     * 接口返回及重新组装好的数据集合
     */
    private List<SCUnionMoreResponse> unionList = new ArrayList<>();
    /**
     * Must stay index-aligned with unionList. setMemberResult replaces an entry in place and never
     * inserts one.
     */
    private List<List<SCUnionMemberResponse>> memberList = new ArrayList<>();
    /**
     * 当前展开的group下标
     */
    private int index;

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_union_expandable_select;
    }

    @Override
    public void initView(Bundle bundle) {
        // Clears the fragment title and sets the host activity's title instead.
        setTitle("");
        CommonActivity.setTitle("联盟商家");

        // Must run before the alliance request, because setRequestResult matches the reply against
        // unions and unionMerchantIds.
        getData();

        //不显示默认的分组指示图标
        unionListView.setGroupIndicator(null);

        expandableAdapter = new SCUnionExpandableAdapter(getContext(), unionList, memberList);
        unionListView.setAdapter(expandableAdapter);

        // Called by the adapter's own expand control, because group clicks are used for selection
        // and never expand a group.
        expandableAdapter.setExpandableListener(new SCUnionExpandableAdapter.ExpandableListener() {
            @Override
            public void expand(int postion, boolean isExpand) {
                // isExpand reports the group's current state, so a group that is already open is
                // closed.
                if (isExpand) {
                    //收起
                    unionListView.collapseGroup(postion);
                } else {
                    // A null memberId marks the placeholder. That group is not expanded yet; its
                    // position is remembered and its members are requested.
                    if (memberList.get(postion).get(0).getMemberId() != null) {
                        // The first child has a real memberId, so the members are already loaded
                        // and the group can open without a request.
                        unionListView.expandGroup(postion);
                    } else {
                        // setMemberResult reads index when the reply arrives, so the reply is
                        // applied to whichever group was requested last.
                        index = postion;
                        getUnionMemberListApi(unionList.get(postion).getUnionId());
                    }
                }
            }
        });


        //父布局的点击监听
        unionListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long l) {
                // Toggles the alliance, then copies its new state to every child, placeholders
                // included. For example, selecting a group with three members selects all three.
                unionList.get(groupPosition).setSelect(!unionList.get(groupPosition).isSelect());
                if (memberList.get(groupPosition) != null) {
                    for (int i = 0; i < memberList.get(groupPosition).size(); i++) {
                        memberList.get(groupPosition).get(i).setSelect(unionList.get(groupPosition).isSelect());
                    }
                }
                expandableAdapter.notifyDataSetChanged();
                // Returning true consumes the click, so ExpandableListView does not expand or
                // collapse the group here.
                return true;//父布局点击， 不展开
            }
        });

        //子布局的点击监听
        unionListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {

                // Flips one member, then recomputes the group state. The group is selected only if
                // every child is selected. For children T,T,F the loop sets true twice and then
                // false on the third child, and stops there.
                memberList.get(groupPosition).get(childPosition).setSelect(!memberList.get(groupPosition).get(childPosition).isSelect());
                for (int i = 0; i < memberList.get(groupPosition).size(); i++) {
                    if (!memberList.get(groupPosition).get(i).isSelect()) {
                        unionList.get(groupPosition).setSelect(false);
                        break;
                    } else {
                        unionList.get(groupPosition).setSelect(true);
                    }
                }
                expandableAdapter.notifyDataSetChanged();

                // Returning false leaves the click to ExpandableListView's default handling.
                return false;
            }
        });

        getUnionApi(loadingView);
    }

    /**
     * If the arguments are absent, unions and unionMerchantIds keep their empty defaults and
     * nothing is preselected.
     */
    private void getData() {
        if (getArguments() != null) {
            unions = (List<Long>) getArguments().getSerializable("unions");
            unionMerchantIds = (List<Map<Long, Long>>) getArguments().getSerializable("members");
        }
    }

    private void getUnionApi(LayoutLoadingView loadingView) {
        // Fetches the alliances for the current user's merchant. The reply comes back through
        // onSuccess with requestId url_union_more_list_2.
        SCApiManager.instance().getUnionMoreList2(this, loadingView, SCUserInfoConfig.getUserinfo().getMerchantId(), 1, 200, this);
    }

    /**
     * 获取联盟商家--子联盟的商家
     */
    private void getUnionMemberListApi(Long unionId) {
        // No loading view is passed, so fetching one group's members shows no loading state. The
        // reply arrives with requestId url_union_member_get_list.
        SCApiManager.instance().getUnionMemberList(this, null, unionId, 200, 1, this);
    }

    @Override
    public void onSuccess(int requestId, BaseResponseModel baseResponseModel) {
        // Replies are told apart by requestId, which is matched against the string resources used
        // for each request.
        if (requestId == R.string.url_union_member_get_list) {
            SCUnionMemberListResponse memberListData = (SCUnionMemberListResponse) baseResponseModel.getData();
            // An empty or missing member list is ignored, so the group keeps its placeholder and
            // stays collapsed.
            if (memberListData.getResultList() != null && memberListData.getResultList().size() != 0) {
                setMemberResult(memberListData.getResultList());
            }
        } else if (requestId == R.string.url_union_more_list_2) {
            List<SCUnionMoreResponse> unionData = (List<SCUnionMoreResponse>) baseResponseModel.getData();
            // With no alliances, the empty view is shown and the lists are left unfilled.
            if (unionData == null || unionData.size() == 0) {
                loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "暂无数据", "");
            } else {
                loadingView.showContent();
                setRequestResult(unionData);
            }
        }
    }

    @Override
    public void onFail(int i, String s, String s1) {
        // Only installs a retry action, whatever request failed, and retrying always reloads the
        // alliance list.
        loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getUnionApi(loadingView);
            }
        });
    }

    @OnClick(R.id.btnConfirm)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnConfirm:
                // The result holds response objects, not the ids that came in, under the same
                // "unions" and "members" keys.
                List<SCUnionMoreResponse> list = new ArrayList<>();
                List<SCUnionMemberResponse> list2 = new ArrayList<>();
                for (SCUnionMoreResponse model : unionList) {
                    if (model.isSelect()) {
                        list.add(model);
                    }
                }
                for (List<SCUnionMemberResponse> lists : memberList) {
                    for (SCUnionMemberResponse model : lists) {
                        // The memberId check drops placeholder children, which can be selected
                        // along with their group but stand for no merchant.
                        if (model.getMemberId() != null && model.isSelect()) {
                            list2.add(model);
                        }

                    }
                }
                Intent intent = new Intent();
                intent.putExtra("unions", (Serializable) list);
                intent.putExtra("members", (Serializable) list2);
                finishActivity(Activity.RESULT_OK, intent);
                break;
        }
    }


    private void setRequestResult(List<SCUnionMoreResponse> result) {
        // Removes later entries with a unionId already seen, keeping the first. For ids 5,7,5,7:
        // with i=0 the third entry is removed, giving 5,7,7; with i=1 the last is removed, giving
        // 5,7.
        for (int i = 0; i < result.size() - 1; i++) {
            for (int j = result.size() - 1; j > i; j--) {
                if (result.get(j).getUnionId().equals(result.get(i).getUnionId())) {
                    result.remove(j);
                }
            }
        }
        // The reply is appended, not substituted, and memberList is built below over the whole of
        // unionList.
        unionList.addAll(result);
        for (int i = 0; i < unionList.size(); i++) {
            if (unionList.get(i).getMembers() != null) {
                memberList.add(unionList.get(i).getMembers());
            } else {
                // A group without members gets one empty member object, whose null memberId later
                // marks it as not yet loaded.
                List<SCUnionMemberResponse> newMembers = new ArrayList<>();
                newMembers.add(new SCUnionMemberResponse());
                memberList.add(newMembers);
            }
        }

        // Marks each alliance whose id appears in the incoming unions list.
        for (int i = 0; i < unionList.size(); i++) {
            for (int j = 0; j < unions.size(); j++) {
                if (unionList.get(i).getUnionId().equals(unions.get(j))) {
                    unionList.get(i).setSelect(true);
                }
            }
        }

        // Marks real members that any incoming map pairs with their own alliance. For example, a
        // map {3→42} selects a member with unionId 3 and merchantId 42. Placeholders are skipped
        // by the memberId check.
        for (int i = 0; i < memberList.size(); i++) {
            for (int j = 0; j < memberList.get(i).size(); j++) {
                for (int k = 0; k < unionMerchantIds.size(); k++) {
                    if (memberList.get(i).get(j).getMemberId() != null) {
                        Long merchantId = unionMerchantIds.get(k).get(memberList.get(i).get(j).getUnionId());
                        if (merchantId != null && merchantId.equals(memberList.get(i).get(j).getMerchantId())) {
                            memberList.get(i).get(j).setSelect(true);
                        }
                    }
                }
            }
        }

        expandableAdapter.notifyDataSetChanged();

    }

    /**
     * 商家列表返回的数据，配合整个列表的数据进行刷新
     */
    private void setMemberResult(List<SCUnionMemberResponse> resultList) {
        // Members loaded later are not matched against unionMerchantIds. Each one takes its
        // group's current selection instead.
        for (int i = 0; i < resultList.size(); i++) {
            resultList.get(i).setSelect(unionList.get(index).isSelect());
        }
        // Replaces the placeholder list in place, which keeps memberList aligned with unionList.
        memberList.set(index, resultList);
        unionListView.expandGroup(index);
        expandableAdapter.notifyDataSetChanged();
    }
}
