/*
 * Shows one row per message category, each with the text and time of the latest message read from
 * locally stored preference models, plus unread counts fetched from the server. initView wires the
 * five rows and registers as the PAGE_MESSAGE observer. It then draws the stored summaries and
 * requests the counts. onPageRefresh repeats those two steps whenever the broadcast receiver
 * notifies this page. A url_get_message success fills the dots and number badges, while a failure
 * changes nothing. onDestroyView removes the observer before calling super, so no refresh arrives
 * once the view is gone.
 */
package com.fenrolia.sc.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCMessageCarTypeModel;
import com.fenrolia.sc.model.SCMessageOrderTypeModel;
import com.fenrolia.sc.model.SCMessageResponse;
import com.fenrolia.sc.model.SCMessageSubTypeModel;
import com.fenrolia.sc.model.SCMessageSysTypeModel;
import com.fenrolia.sc.model.SCMessageUnionTypeModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.utils.StringUtils;

/**
 * 消息（首页第三个 tab）：车辆、联盟、系统、求购消息和待办事件五类，每类显示最新一条的摘要、时间和
 * 未读数，点击进入该类的消息列表 SCMessageCarFragment
 */
public class SCMessageFragment extends BaseActivityFragment implements View.OnClickListener,
        SCResponseListener, SCUpdatePageBroadCastReceiver.RefreshPageObserver {

    private TextView tvCarMsgContent, tvCarMsgTime;
    private TextView tvUnionMsgContent, tvUnionMsgTime, tvUnionMsgCount;
    private TextView tvSysMsgContent, tvSysMsgTime, tvSysMsgCount;
    private TextView tvSubMsgContent, tvSubMsgTime;
    private TextView tvOrderMsgContent, tvOrderMsgTime, tvOrderMsgCount;
    /**
     * ivCarMsgDot and ivSubMsgDot are plain dots; the other three rows show a number in their
     * MsgCount view.
     */
    private View ivCarMsgDot, ivSubMsgDot;

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_message;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        addStatusBarView((LinearLayout) findViewById(R.id.llStatusBar), R.color.white, 0);

        tvCarMsgContent = findViewById(R.id.tvCarMsgContent);
        tvCarMsgTime = findViewById(R.id.tvCarMsgTime);
        ivCarMsgDot = findViewById(R.id.ivCarMsgDot);
        tvUnionMsgContent = findViewById(R.id.tvUnionMsgContent);
        tvUnionMsgTime = findViewById(R.id.tvUnionMsgTime);
        tvUnionMsgCount = findViewById(R.id.tvUnionMsgCount);
        tvSysMsgContent = findViewById(R.id.tvSysMsgContent);
        tvSysMsgTime = findViewById(R.id.tvSysMsgTime);
        tvSysMsgCount = findViewById(R.id.tvSysMsgCount);
        tvSubMsgContent = findViewById(R.id.tvSubMsgContent);
        tvSubMsgTime = findViewById(R.id.tvSubMsgTime);
        ivSubMsgDot = findViewById(R.id.ivSubMsgDot);
        tvOrderMsgContent = findViewById(R.id.tvOrderMsgContent);
        tvOrderMsgTime = findViewById(R.id.tvOrderMsgTime);
        tvOrderMsgCount = findViewById(R.id.tvOrderMsgCount);

        // All five rows share onClick, which maps the clicked id to a message type.
        findViewById(R.id.vCarMsg).setOnClickListener(this);
        findViewById(R.id.vUnionMsg).setOnClickListener(this);
        findViewById(R.id.vSysMsg).setOnClickListener(this);
        findViewById(R.id.vSubMsg).setOnClickListener(this);
        findViewById(R.id.vOrderMsg).setOnClickListener(this);

        // A push, or a message list that has loaded, asks this page to show its new summary.
        SCUpdatePageBroadCastReceiver.registerObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_MESSAGE, this);
        // The stored summaries are drawn first, so the rows have text before the network request
        // returns.
        setSummaryView();
        getMessageApi();
    }

    /**
     * 各类消息的未读数，未登录时按 userId 0 获取
     */
    private void getMessageApi() {
        if (SCUserInfoConfig.isLogin()) {
            // The null argument is passed in both branches; the result returns through this
            // fragment's onSuccess or onFail, keyed by R.string.url_get_message.
            SCApiManager.instance().getMessage(this, null, SCUserInfoConfig.getUserinfo().getUserId(), this);
        } else {
            SCApiManager.instance().getMessage(this, null, 0L, this);
        }
    }

    /**
     * 最新一条消息的摘要：推送到达或消息列表加载时保存在本地
     */
    private void setSummaryView() {
        // Each model is looked up by its class. A null model, such as before any message of that
        // type was stored, passes null content and time to setSummary.
        SCMessageCarTypeModel car = SCApplication.getApplication().getPreferenceConfig().getConfig(SCMessageCarTypeModel.class);
        setSummary(tvCarMsgContent, tvCarMsgTime, car == null ? null : car.getContent(), car == null ? null : car.getTime());
        SCMessageUnionTypeModel union = SCApplication.getApplication().getPreferenceConfig().getConfig(SCMessageUnionTypeModel.class);
        setSummary(tvUnionMsgContent, tvUnionMsgTime, union == null ? null : union.getContent(), union == null ? null : union.getTime());
        SCMessageSysTypeModel sys = SCApplication.getApplication().getPreferenceConfig().getConfig(SCMessageSysTypeModel.class);
        setSummary(tvSysMsgContent, tvSysMsgTime, sys == null ? null : sys.getContent(), sys == null ? null : sys.getTime());
        SCMessageSubTypeModel sub = SCApplication.getApplication().getPreferenceConfig().getConfig(SCMessageSubTypeModel.class);
        setSummary(tvSubMsgContent, tvSubMsgTime, sub == null ? null : sub.getContent(), sub == null ? null : sub.getTime());
        SCMessageOrderTypeModel order = SCApplication.getApplication().getPreferenceConfig().getConfig(SCMessageOrderTypeModel.class);
        setSummary(tvOrderMsgContent, tvOrderMsgTime, order == null ? null : order.getContent(), order == null ? null : order.getTime());
    }

    private void setSummary(TextView tvContent, TextView tvTime, String content, String time) {
        // Missing or empty content shows the placeholder. The time is set as given, so a null time
        // leaves the field empty.
        tvContent.setText(StringUtils.isEmpty(content) ? "暂无消息" : content);
        tvTime.setText(time);
    }

    /**
     * 与首页 tab 的红点相同：联盟、系统消息和待办事件显示数字，车辆和求购消息只显示小红点
     */
    private void setCountView(SCMessageResponse data) {
        // INVISIBLE rather than GONE keeps each row's layout the same whether a dot shows or not.
        ivCarMsgDot.setVisibility(isUnread(data.getCarInfoMsgCount()) ? View.VISIBLE : View.INVISIBLE);
        ivSubMsgDot.setVisibility(isUnread(data.getCarSubCount()) ? View.VISIBLE : View.INVISIBLE);
        setCount(tvUnionMsgCount, data.getUnionMsgCount());
        setCount(tvSysMsgCount, data.getSysMsgCount());
        setCount(tvOrderMsgCount, data.getContractOrderCount());
    }

    private static boolean isUnread(Integer count) {
        // A null count counts as read, the same as zero or a negative value.
        return count != null && count > 0;
    }

    private void setCount(TextView tvCount, Integer count) {
        if (isUnread(count)) {
            tvCount.setVisibility(View.VISIBLE);
            // The displayed count is capped: 5 shows "5", and 100 shows "99+".
            tvCount.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            tvCount.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int msgType;
        // Only the five row ids have this listener, so only vSysMsg reaches the default branch,
        // which opens the system type.
        switch (v.getId()) {
            case R.id.vCarMsg:
                msgType = SCAppConfig.MESSAGE_TYPE_CAR;
                break;
            case R.id.vUnionMsg:
                msgType = SCAppConfig.MESSAGE_TYPE_UNION;
                break;
            case R.id.vSubMsg:
                msgType = SCAppConfig.MESSAGE_TYPE_SUB;
                break;
            case R.id.vOrderMsg:
                msgType = SCAppConfig.MESSAGE_TYPE_ORDER;
                break;
            default:
                msgType = SCAppConfig.MESSAGE_TYPE_SYSTEM;
                break;
        }
        // The same SCMessageCarFragment class is opened for every category, with the chosen type
        // under the key "msgType".
        Bundle bundle = new Bundle();
        bundle.putInt("msgType", msgType);
        startFragment(this, SCMessageCarFragment.class, bundle);
    }

    @Override
    public void onPageRefresh(Bundle bundle) {
        // A notification that arrives while there is no view skips both the summary redraw and the
        // request.
        if (getView() == null) {
            return;
        }
        setSummaryView();
        getMessageApi();
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel response) {
        // Only the url_get_message response is handled; responses with any other message id are
        // ignored.
        if (messageId == R.string.url_get_message) {
            SCMessageResponse data = (SCMessageResponse) response.getData();
            // The response can arrive after the view has been destroyed; this check keeps the
            // count views from being updated then.
            if (data != null && getView() != null) {
                setCountView(data);
            }
        }
    }

    @Override
    public void onFail(int messageId, String errorCode, String errMsg) {
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super.onDestroyView stops the receiver from calling onPageRefresh
        // on a fragment that has no view.
        SCUpdatePageBroadCastReceiver.unregisterObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_MESSAGE, this);
        super.onDestroyView();
    }
}
