/*
 * Shows one union-join invitation and lets the user accept or refuse it. initView reads the invite
 * id from the arguments and requests the invite detail. onSuccess routes each response by its
 * request flag: it fills the views from the detail, and after an accept or refuse call it swaps
 * the button area for a result line. The stored detail model and the isAccept flag are shared
 * between the click handler and the callbacks, so the detail must arrive before a deal response is
 * handled.
 */
package com.fenrolia.sc.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCMessageUnionInviteModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;

import java.util.ArrayList;
import java.util.List;

public class SCMessageHandleUnionFragment extends BaseActivityFragment implements SCResponseListener {
    @BindView(R.id.loadingView)
    LayoutLoadingView loadingView;//页面状态view

    @BindView(R.id.tvUnionInvite)
    TextView tvUnionInvite;

    @BindView(R.id.llUnionInvite)
    View llUnionInvite;

    @BindView(R.id.llUnionInviteResult)
    View llUnionInviteResult;//同意或拒绝接口结果展示

    @BindView(R.id.tvUnionInviteResult)
    TextView tvUnionInviteResult;//同意或拒绝共同展示结果
    @BindView(R.id.ivUnionLogo)
    ImageView ivUnionLogo;//联盟logo
    @BindView(R.id.tvUnionName)
    TextView tvUnionName;//联盟名称
    @BindView(R.id.tvUnionManager)
    TextView tvUnionManager;//联盟管理者
    @BindView(R.id.tvUnionRule)
    TextView tvUnionRule;//联盟成员准入规则

    /**
     * Read once in getData. It is 0 when the arguments carry no such key, since Bundle.getLong
     * defaults to 0.
     */
    private Long inviteId;//邀请id
    /**
     * Set by the button pressed last and read in onSuccess to pick the accepted or refused text,
     * so a deal response is matched to whichever button was tapped most recently.
     */
    private Boolean isAccept = true;//是否为接受

    /**
     * Filled only by the invite-detail response; the deal branch of onSuccess reads its union name
     * from here.
     */
    private SCMessageUnionInviteModel unionInviteModel;

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_message_handle_union;
    }

    @Override
    public void initView(Bundle mRootView) {
        setTitle("");
        CommonActivity.setTitle("联盟加入邀请");
        // Must run before the detail request below, because that request sends inviteId;
        // loadingView is passed along with it.
        getData();
        SCApiManager.instance().getUnionInviteDetail(this,loadingView,inviteId,this);
    }

    private void getData() {
        inviteId = getArguments().getLong("inviteId");
    }

    @OnClick({R.id.btnAccept,R.id.btnRefuse})
    public void onViewClick(View view){
        switch (view.getId()) {
            // Accept sends deal code 2 and refuse sends 3, the same values that setView treats as
            // the accepted and refused states.
            case R.id.btnAccept:{
                isAccept = true;
                SCApiManager.instance().dealUnionInvite(this, SCUserInfoConfig.getUserinfo().getUserId(), SCUserInfoConfig.getUserinfo().getMerchantId(),inviteId,2,this);
            }break;
            case R.id.btnRefuse:{
                isAccept = false;
                SCApiManager.instance().dealUnionInvite(this,SCUserInfoConfig.getUserinfo().getUserId(),SCUserInfoConfig.getUserinfo().getMerchantId(),inviteId,3,this);
            }break;
        }
    }

    //根据联盟信息配置view
    private void setView(SCMessageUnionInviteModel unionInviteModel) {
        GlideUtil.loadImg(getContext(),unionInviteModel.getUnionLogoPic(),ivUnionLogo,R.mipmap.pic_default_union_logo);
        tvUnionName.setText(unionInviteModel.getUnionName());
        tvUnionManager.setText("盟主："+unionInviteModel.getUnionLeader());
        tvUnionRule.setText(unionInviteModel.getUnionRule());
        tvUnionInvite.setText(unionInviteModel.getContent());
        // State 1 and any unlisted state keep the accept/refuse buttons visible. States 2 and 3
        // hide them and show a result line built from the union name; for a union named X, state 2
        // gives 您已同意加入X联盟.
        if(1 == unionInviteModel.getInviteState()){
            llUnionInvite.setVisibility(View.VISIBLE);
            llUnionInviteResult.setVisibility(View.GONE);
        }else if(2 == unionInviteModel.getInviteState()){
            llUnionInvite.setVisibility(View.GONE);
            llUnionInviteResult.setVisibility(View.VISIBLE);
            tvUnionInviteResult.setText("您已同意加入"+unionInviteModel.getUnionName()+"联盟");
        }else if(3 == unionInviteModel.getInviteState()){
            llUnionInvite.setVisibility(View.GONE);
            llUnionInviteResult.setVisibility(View.VISIBLE);
            tvUnionInviteResult.setText("您已拒绝加入"+unionInviteModel.getUnionName()+"联盟");
        }else{
            llUnionInvite.setVisibility(View.VISIBLE);
            llUnionInviteResult.setVisibility(View.GONE);
        }

    }

    @Override
    public void onSuccess(int flag, BaseResponseModel data) {
        switch (flag) {
            // Updates the views locally rather than reloading the detail, and reads the union name
            // from the stored model.
            case R.string.url_deal_union_invite: {
                if(isAccept){
                    //告诉主页刷新主页数据
                    llUnionInvite.setVisibility(View.GONE);
                    llUnionInviteResult.setVisibility(View.VISIBLE);
                    tvUnionInviteResult.setText("您已同意加入"+unionInviteModel.getUnionName()+"联盟");
                    // Only an accepted invite asks the main page to refresh; a refusal changes
                    // this page alone.
                    SCUpdatePageBroadCastReceiver.refreshPage(getContext(), SCUpdatePageBroadCastReceiver.PageType.PAGE_MAIN);
                }else{
                    llUnionInvite.setVisibility(View.GONE);
                    llUnionInviteResult.setVisibility(View.VISIBLE);
                    tvUnionInviteResult.setText("您已拒绝加入"+unionInviteModel.getUnionName()+"联盟");
                }
            }break;
            case R.string.url_get_union_invite:{
               // The detail response carries the model as its data payload. It is kept so that
               // later deal responses can build their result text.
               unionInviteModel  = (SCMessageUnionInviteModel)data.getData();
                setView(unionInviteModel);
            }break;
            default:
                break;
        }
    }


    @Override
    public void onFail(int flag, String errorCode, String errorString) {
        //toast提示失败内容
        ToastShowUtils.showFailedToast(errorString);
        // For either of these two codes the page switches to an expired-message state; any other
        // code leaves the page unchanged after the toast.
        if ("-814".equals(errorCode) || "-812".equals(errorCode)) {
            //消息已过期
            List<Integer> tips = new ArrayList<>();
            tips.add(R.id.errorStateContentTextView);
            loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.pic_msg_passed), "来晚了，消息已失效", null, tips);
        }
    }
}
