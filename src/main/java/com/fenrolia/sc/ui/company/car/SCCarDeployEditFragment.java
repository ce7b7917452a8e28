/*
 * Lets the user edit a car's configuration as selectable labels plus free text, and returns both
 * to the calling activity as one string. The "deploys" argument has the form
 * "label1,label2_.description": getData splits it, setFlDeployView merges the chosen labels into
 * the server's label list when getCarFeatureList answers, and setDeploys rebuilds the same format
 * from the selected labels and the text. Save and back both call isSetDeploys to see whether
 * anything is set; save returns RESULT_OK with the string, and back offers to save or to leave
 * without saving.
 */
package com.fenrolia.sc.ui.company.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrolia.sc.R;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCCarDeployLabelModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.company.car.adapter.SCCarEditDeployLabelAdapter;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCInputDialogFragment;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCEditTextPointUtils;
import com.fenrolia.sc.utils.SoftHideKeyBoardUtil;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：车辆配置编辑
 */
public class SCCarDeployEditFragment extends BaseActivityFragment implements SCResponseListener {
    @BindView(R.id.flDeploy)
    TagFlowLayout flDeploy;
    @BindView(R.id.etEditInfoDeploy)
    EditText etEditInfoDeploy;
    @BindView(R.id.tvLeftInfoDeploy)
    TextView tvLeftInfoDeploy;
    private SCConfirmDialogFragment quitDialog;
    private SCInputDialogFragment inputDialog;
    private SCCarEditDeployLabelAdapter deployAdapter;
    /**
     * Labels shown by the adapter; once loaded, its last element is always the add tile.
     */
    private List<SCCarDeployLabelModel> deploys = new ArrayList<>();
    /**
     * Labels parsed from the argument; null when there were none.
     */
    private List<String> hasDeploys;
    private String hasDesc;
    /**
     * Last result string built by setDeploys; saveFinish reads it without rebuilding it.
     */
    private StringBuffer deploysBuffer;

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_car_deploy_edit;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        SoftHideKeyBoardUtil.assistActivity(getActivity());
        setTitle("");
        CommonActivity.setTitle(ResourceUtils.getString(getContext(), R.string.car_other_deploy));
        getData();
        deployAdapter = new SCCarEditDeployLabelAdapter(getContext(), deploys);
        flDeploy.setAdapter(deployAdapter);
        flDeploy.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The add tile opens the input dialog; any other tag flips its selected state.
                // Returning true consumes the click.
                if (deploys.get(position).isAdd()) {
                    showInputDialog();
                } else {
                    deploys.get(position).setSelected(!deploys.get(position).isSelected());
                    deployAdapter.notifyDataChanged();
                }
                return true;
            }
        });
        // Sets a 2000-character limit with tvLeftInfoDeploy as the counter view.
        SCEditTextPointUtils.setStringLength(etEditInfoDeploy, 2000, tvLeftInfoDeploy);
        // hasDesc may be null when the argument had no description.
        etEditInfoDeploy.setText(hasDesc);
        // Until the response arrives the label list is empty, with not even the add tile.
        getCarDeployApi();
        deployAdapter.setListener(new SCCarEditDeployLabelAdapter.TabListener() {
            @Override
            public void delete(int position) {
                // The adapter position indexes deploys directly.
                deploys.remove(position);
                deployAdapter.notifyDataChanged();
            }
        });
    }

    /**
     * Example: "a,b_.desc" gives hasDeploys [a, b] and hasDesc "desc"; "_.desc" leaves hasDeploys
     * null; "plain" without "_." becomes the whole description.
     */
    private void getData() {
        if (getArguments() != null) {
            String deployStr = getArguments().getString("deploys");
            if (!StringUtils.isEmpty(deployStr)) {
                if (deployStr.contains("_.")) {
                    // Limit -1 keeps a trailing empty part, so "a,b_." yields ["a,b", ""] and
                    // strs[1] exists as an empty description.
                    String[] strs = deployStr.split("_\\.", -1);
                    if (strs[0].length() > 0) {
                        // Limit -1 also keeps empty items, so "a,,b" gives three labels, one of
                        // them empty.
                        String[] deploys = strs[0].split(",", -1);
                        if (deploys.length > 0) {
                            hasDeploys = new ArrayList<>();
                            for (String deploy : deploys) {
                                hasDeploys.add(deploy);
                            }
                        }
                    }
                    hasDesc = strs[1];
                } else {
                    hasDesc = deployStr;
                }
            }
        }
    }

    /**
     * Example: server list [X, Y] with hasDeploys [Y, Z] gives X, selected Y, selected non-default
     * Z, then the add tile. A null list from a failed call still adds the chosen labels and the
     * tile.
     */
    private void setFlDeployView(List<String> deployList) {
        if (deployList != null && deployList.size() > 0) {
            for (int i = 0; i < deployList.size(); i++) {
                SCCarDeployLabelModel deployLabelModel = new SCCarDeployLabelModel();
                deployLabelModel.setDeploy(deployList.get(i));
                deployLabelModel.setDefault(true);
                deploys.add(deployLabelModel);
            }
        }
        if (hasDeploys != null && hasDeploys.size() > 0) {
            boolean hasDeploy;
            for (String deploy : hasDeploys) {
                hasDeploy = false;
                for (int i = 0; i < deploys.size(); i++) {
                    // No break, so every label with an equal name is marked selected.
                    if (deploy.equals(deploys.get(i).getDeploy())) {
                        deploys.get(i).setSelected(true);
                        hasDeploy = true;
                    }
                }
                if (!hasDeploy) {
                    SCCarDeployLabelModel deployLabelModel = new SCCarDeployLabelModel();
                    deployLabelModel.setDeploy(deploy);
                    deployLabelModel.setDefault(false);
                    deployLabelModel.setSelected(true);
                    deploys.add(deployLabelModel);
                }
            }
        }
        // The true constructor makes the add tile; it goes last so inserts at size-1 keep it at
        // the end.
        SCCarDeployLabelModel deployLabelModel = new SCCarDeployLabelModel(true);
        deploys.add(deployLabelModel);
        deployAdapter.notifyDataChanged();
    }

    /**
     * 获取车辆配置标签
     */
    private void getCarDeployApi() {
        SCApiManager.instance().getCarFeatureList(this, this);
    }

    @OnClick({R.id.btnSave})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnSave:
                // A save with nothing set shows a tip instead of closing.
                if (isSetDeploys()) {
                    saveFinish();
                } else {
                    ToastShowUtils.showTipToast("您尚未设置车辆配置内容");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The dialog is created and wired once, then reused on later taps.
     */
    private void showInputDialog() {
        if (inputDialog == null) {
            inputDialog = new SCInputDialogFragment();
            inputDialog.addValues("title", "添加亮点");
            inputDialog.commitAddValues();
            inputDialog.setConfirmListener(new SCInputDialogFragment.ConfirmListener() {
                @Override
                public void confirm(String result) {
                    if (!StringUtils.isEmpty(result)) {
                        SCCarDeployLabelModel deployLabelModel = new SCCarDeployLabelModel();
                        deployLabelModel.setSelected(true);
                        deployLabelModel.setDeploy(result);
                        // Inserted just before the add tile; empty input is ignored.
                        deploys.add(deploys.size() - 1, deployLabelModel);
                        deployAdapter.notifyDataChanged();
                    }
                }
            });
        }
        inputDialog.showAllowingStateLoss(this);
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel responseModel) {
        switch (messageId) {
            case R.string.url_car_freature_list:
                // The response data is used as a list of label names.
                setFlDeployView((List<String>) responseModel.getData());
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(int messageId, String statusCode, String error) {
        ToastShowUtils.showFailedToast(error);
        if (messageId == R.string.url_car_freature_list) {
            // Builds the list even on failure, so the previously chosen labels and the add tile
            // still show.
            setFlDeployView(null);
        }
    }
    /**
     * Example: selected "A" and "B" with text "x" gives "A,B_.x"; nothing selected and empty text
     * gives "_.".
     */
    private void setDeploys() {
        deploysBuffer = new StringBuffer();
        for (SCCarDeployLabelModel deployLabelModel : deploys) {
            if (deployLabelModel.isSelected()) {
                deploysBuffer.append(deployLabelModel.getDeploy()).append(",");
            }
        }
        if (deploysBuffer.length() > 0) {
            // Drops the trailing comma left by the loop.
            deploysBuffer.deleteCharAt(deploysBuffer.length() - 1);
        }
        deploysBuffer.append("_.").append(etEditInfoDeploy.getText().toString());
    }

    /**
     * The string always ends with "_." plus the text, so a length over 2 means at least one
     * selected label or some text: "_." is 2 and false, "A_." is 3 and true.
     */
    private boolean isSetDeploys() {
        setDeploys();
        String deployStr = deploysBuffer.toString();
        return deployStr.length() > 2;
    }

    /**
     * Returning true consumes the back press and shows the dialog; false lets normal back handling
     * go on.
     */
    @Override
    public boolean onBackPressed() {
        if (isSetDeploys()) {
            if (quitDialog == null) {
                quitDialog = new SCConfirmDialogFragment();
                quitDialog.addValues("content", "您已设置了车辆配置内容，确认返回吗？");
                quitDialog.addValues("confirm", "保存并返回");
                quitDialog.addValues("cancel", "直接返回");
                quitDialog.commitAddValues();
                quitDialog.showAllowingStateLoss(this);
                quitDialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                    @Override
                    public void confirm() {
                        saveFinish();
                    }

                    @Override
                    public void cancel() {
                        finishActivity();
                    }
                });
            } else {
                quitDialog.showAllowingStateLoss(this);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends the string from the latest setDeploys run; both callers run isSetDeploys just before.
     */
    private void saveFinish() {
        Intent intent = new Intent();
        intent.putExtra("deploys", deploysBuffer.toString());
        finishActivity(Activity.RESULT_OK, intent);
    }

}
