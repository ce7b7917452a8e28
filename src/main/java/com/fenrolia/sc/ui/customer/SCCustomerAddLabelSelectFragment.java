/*
 * Lets the user build a list of at most 8 customer labels, starting from the labels passed in the
 * arguments. Merchant tags load from the API in pages of 100 into flAllLabel. Tapping a tag there
 * adds it, and tapping the trailing entry flagged selected loads the next page. Typed text is
 * added on the editor's send or done action or on an enter key press, and tapping a chosen label
 * removes it. The save menu adds any pending typed text and, if that succeeds, returns the list as
 * the labels extra with RESULT_OK.
 */
package com.fenrolia.sc.ui.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCCustomerLabelModel;
import com.fenrolia.sc.model.SCCustomerTagsReponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.customer.adapter.SCCustomerAddLabelSelectAdapter;
import com.fenrolia.sc.ui.customer.adapter.SCCustomerLabelAdapter;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCEditTextPointUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SCCustomerAddLabelSelectFragment extends BaseActivityFragment implements SCResponseListener {

    @BindView(R.id.etLabel)
    EditText etLabel;
    /**
     * Chosen labels, capped at 8 by addSelectLabel; getData may replace this list before the
     * adapter is built.
     */
    private List<SCCustomerLabelModel> selectlabels = new ArrayList<>();
    /**
     * Fetched tags as unselected models, plus at most one trailing selected entry that loads the
     * next page.
     */
    private List<SCCustomerLabelModel> allLabels = new ArrayList<>();
    @BindView(R.id.flAllLabel)
    TagFlowLayout flAllLabel;
    @BindView(R.id.flSelectLabel)
    TagFlowLayout flSelectLabel;
    private SCCustomerLabelAdapter allLabelAdapter;
    private SCCustomerAddLabelSelectAdapter selectAdapter;
    private static final int PAGE_SIZE = 100;
    /**
     * One-based page to request; raised before each load-more call and stepped back by onFail.
     */
    private int pageNo = 1;

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_customer_add_label_select;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle(ResourceUtils.getString(getContext(), R.string.cus_popu_label));
        // Must run before selectAdapter is created, because getData swaps in a new list object and
        // the adapter must wrap that same list.
        getData();
        selectAdapter = new SCCustomerAddLabelSelectAdapter(getContext(), selectlabels);
        flSelectLabel.setAdapter(selectAdapter);
        flSelectLabel.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Position indexes selectlabels directly because the adapter wraps that list.
                selectlabels.remove(position);
                selectAdapter.notifyDataChanged();
                return false;
            }
        });

        flAllLabel.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                SCCustomerLabelModel label = allLabels.get(position);
                // the selected entry is the trailing "load more" item
                if (label.isSelect()) {
                    // Stays raised until the response arrives; onFail steps it back so a retry
                    // asks for the same page.
                    pageNo++;
                    getApi();
                } else {
                    addSelectLabel(allLabels.get(position).getLabel());
                }
                return false;
            }
        });
        SCEditTextPointUtils.setStringLength(etLabel, 6);
        etLabel.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the send or done IME action, or a hardware enter key-down; the enter
                // key-up is ignored so one press adds a label only once.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    String label = v.getText().toString().trim();
                    if (!StringUtils.isEmpty(label)) {
                        // The box is cleared before adding, so the text is lost even when
                        // addSelectLabel refuses it at the 8-label cap.
                        etLabel.setText(null);
                        addSelectLabel(label);
                    }
                }
                // Returning false lets default editor-action handling continue, such as closing
                // the keyboard on done.
                return false;
            }
        });
        allLabelAdapter = new SCCustomerLabelAdapter(getContext(), allLabels);
        flAllLabel.setAdapter(allLabelAdapter);
        // Page 1 is requested only after allLabelAdapter exists, since onSuccess notifies it.
        getApi();
    }

    private void getData() {
        if (null != getArguments()) {
            // Replaces the list object rather than copying into it.
            selectlabels = (List<SCCustomerLabelModel>) getArguments().getSerializable("labels");
        }
    }

    private boolean addSelectLabel(String label) {
        // Checked before the duplicate scan, so at 8 labels even re-adding an existing label is
        // refused with a toast.
        if (selectlabels.size() >= 8) {
            ToastShowUtils.showTipToast("\u6700\u591a\u53ea\u80fd\u9009\u62e98\u4e2a\u6807\u7b7e");
            return false;
        }
        // A label with the same text is removed and then re-added at the end, so a repeat moves it
        // last instead of duplicating it.
        for (int i = 0; i < selectlabels.size(); i++) {
            if (label.equals(selectlabels.get(i).getLabel())) {
                selectlabels.remove(i);
            }
        }
        SCCustomerLabelModel newLabel = new SCCustomerLabelModel(label, true);
        selectlabels.add(newLabel);
        selectAdapter.notifyDataChanged();
        return true;
    }

    private void getApi() {
        // The merchant id comes from the stored user info; onSuccess and onFail below handle only
        // the url_cus_get_all_merchant_tags message.
        SCApiManager.instance().getMyAllTagsByPage(this, null, SCUserInfoConfig.getUserinfo().getMerchantId(),
                pageNo, PAGE_SIZE, this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_save, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.save:
                // Defaults to true so saving with an empty text box returns the current list.
                boolean isSetLabel = true;
                String label = etLabel.getText().toString().trim();
                if (!StringUtils.isEmpty(label)) {
                    // Pending text is added first; if the 8-label cap rejects it, the screen stays
                    // open with the toast instead of returning.
                    isSetLabel = addSelectLabel(label);
                }
                if (isSetLabel) {
                    Intent intent = new Intent();
                    intent.putExtra("labels", (Serializable) selectlabels);
                    finishActivity(Activity.RESULT_OK, intent);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFail(int messageId, String errorCode, String errorMsg) {
        // Only pages above 1 are rolled back, so a failed first load leaves pageNo at 1.
        if (messageId == R.string.url_cus_get_all_merchant_tags && pageNo > 1) {
            pageNo--;
        }
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel responseModel) {
        switch (messageId) {
            case R.string.url_cus_get_all_merchant_tags:
                SCCustomerTagsReponse response = (SCCustomerTagsReponse) responseModel.getData();
                if (null != response) {
                    setAllLabelView(response.getResultList(), response.getTotalSize());
                }
                break;
        }
    }

    private void setAllLabelView(List<String> labels, int totalSize) {
        // An empty first page shows the hint toast and leaves allLabels untouched.
        if (labels.size() == 0 && pageNo == 1) {
            ToastShowUtils.showTipToast("\u60f3\u8981\u5feb\u901f\u6807\u8bc6\u5ba2\u6237\uff0c\u8d76\u7d27\u7ed9\u4f60\u7684\u5ba2\u6237\u8d34\u6807\u7b7e\u5427!");
            return;
        }
        // Page 1 replaces the whole list.
        if (pageNo == 1) {
            allLabels.clear();
        }
        // drop the previous trailing "load more" item before appending the next page
        if (pageNo > 1 && allLabels.size() > 0) {
            allLabels.remove(allLabels.size() - 1);
        }
        // Trace with total 250: page 1 adds 100 tags and a load-more entry; page 2 removes that
        // entry, adds 100 more, and since 250 > 200 adds it again; page 3 adds the last 50, and
        // 250 > 300 fails, so no entry is added.
        for (String label : labels) {
            allLabels.add(new SCCustomerLabelModel(label, false));
        }
        // Adds the "load more" entry when the total exceeds the pages loaded so far. For example, a
        // total of 150 with PAGE_SIZE 100 gets it on page 1.
        if (totalSize > pageNo * PAGE_SIZE) {
            allLabels.add(new SCCustomerLabelModel("\u67e5\u770b\u66f4\u591a", true));
        }
        allLabelAdapter.notifyDataChanged();
    }

}
