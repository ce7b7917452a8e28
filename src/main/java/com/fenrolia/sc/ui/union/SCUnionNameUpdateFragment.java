/*
 * Edits either a union's name or its rules in one text field, with the mode set by the
 * "fromEditName" argument. initView shows the current value with the cursor at its end and caps
 * the length at 10 characters for the name or 50 for the rules. The menu button sends the text
 * through editUnion. On success it broadcasts a refresh of the union list page and finishes with
 * RESULT_OK, returning the new value under "unionName" or "unionRule". Failures only show the
 * server's message.
 */
package com.fenrolia.sc.ui.union;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrolia.sc.R;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.utils.SCEditTextPointUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.SCClearEditText;

/**
 * 功能：修改联盟名称/群规
 */

public class SCUnionNameUpdateFragment extends BaseActivityFragment implements SCResponseListener {

    @BindView(R.id.etFullname)
    SCClearEditText name;

    private boolean isFromEditName;
    private String unionName = null;
    private String unionRule = null;
    private Long unionId;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        getData();
        if (isFromEditName) {
            CommonActivity.setTitle("联盟名称");
            name.setHint(R.string.union_name_hint);
            if (unionName != null) {
                name.setText(unionName);
                // The cursor is placed after the existing text so typing continues from the end.
                name.setSelection(unionName.length());
            }
            SCEditTextPointUtils.setStringLength(name, 10);
        } else {
            CommonActivity.setTitle("联盟群规");
            name.setHint(R.string.union_rule_hint);
            if (unionRule != null) {
                name.setText(unionRule);
                name.setSelection(unionRule.length());
            }
            SCEditTextPointUtils.setStringLength(name, 50);
        }
    }

    private void getData() {
        // A missing key reads as false, which selects rules mode.
        isFromEditName = getArguments().getBoolean("fromEditName");
        unionId = getArguments().getLong("unionId");
        unionName = getArguments().getString("unionName");
        unionRule = getArguments().getString("unionRule");
    }

    @OnClick(R.id.menuTv)
    public void onViewClick() {
        if (isFromEditName) {
            // Only the name is checked for emptiness; rules may be sent empty.
            unionName = name.getText().toString();
            if (StringUtils.isEmpty(unionName)) {
                ToastShowUtils.showTipToast("请输入联盟名称");
                return;
            }
        } else {
            unionRule = name.getText().toString();
        }

        // Both the name and the rules are sent; the one not being edited keeps the value passed in
        // the arguments, which may be null.
        SCApiManager.instance().editUnion(this, unionId, unionName, null, unionRule, null, null, this);
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        // Only the edit-union response leads to the broadcast and the result.
        if (messageId == R.string.url_edit_union) {
            SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_UNION_LIST);

            Intent intent = new Intent();
            if (isFromEditName) {
                intent.putExtra("unionName", unionName);
            } else {
                intent.putExtra("unionRule", unionRule);
            }
            // The result carries only the field that was edited.
            finishActivity(Activity.RESULT_OK, intent);
        }
    }

    @Override
    public void onFail(int messageId, String statusCode, String errorMsg) {
        ToastShowUtils.showFailedToast(errorMsg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_person_update;
    }

}
