/*
 * Shows a form for one preparation item with name, price and description fields, used both to add
 * a new item and to edit one passed in. initView reads the optional serialized item from the
 * fragment arguments, limits the inputs, then picks the title and prefills the fields when an item
 * exists. Tapping save validates that name and price are filled, builds a new item model from the
 * field text and finishes the host activity with RESULT_OK and that model under the extra
 * "prepare".
 */
package com.fenrolia.sc.ui.prepare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCPrepareItemModel;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.utils.SCEditTextPointUtils;
import com.fenrolia.sc.utils.SoftHideKeyBoardUtil;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.SCClearEditText;

public class SCCarPrepareItemEditFragment extends BaseActivityFragment {
    @BindView(R.id.etName)
    SCClearEditText etName;
    @BindView(R.id.etPrice)
    SCClearEditText etPrice;
    @BindView(R.id.etDescription)
    EditText etDescription;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    /**
     * model is built only on save; itemModel is the item received for editing, or null when
     * adding.
     */
    private SCPrepareItemModel model;
    private SCPrepareItemModel itemModel;
    /**
     * Snapshots of the field text, filled by checkMustInputInfoInvalid and read right after it by
     * the save branch.
     */
    private String name;
    private String price;
    private String description;

    @Override
    public void initView(Bundle savedInstanceState) {
        SoftHideKeyBoardUtil.assistActivity(getActivity());
        // Must run before the title choice below, since it sets itemModel, which decides add
        // versus edit mode.
        getData();
        setTitle("");
        SCEditTextPointUtils.setStringLength(etName, 20);
        SCEditTextPointUtils.setNumPoint(etPrice, 0, 100000000f);
        SCEditTextPointUtils.setStringLength(etDescription, 500, tvLeft);

        if (itemModel == null) {
            CommonActivity.setTitle("添加整备项目");
        } else {
            CommonActivity.setTitle("编辑整备项目");
            etName.setText(itemModel.getItemName());
            etDescription.setText(itemModel.getItemContent());
            // Appending an empty string turns the numeric cost into its decimal text, e.g. 1500
            // becomes "1500".
            etPrice.setText(itemModel.getItemCost() + "");
        }
    }

    private void getData() {
        if (getArguments() != null) {
            // With no arguments or no "prepareItem" key, itemModel stays null and the form opens
            // in add mode.
            itemModel = (SCPrepareItemModel) getArguments().getSerializable("prepareItem");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_car_prepare_item_edit;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_car_edit, menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.save:
                // The check returns true when the input is valid, and it also copies the field
                // text into name, price and description.
                if (checkMustInputInfoInvalid()) {
                    // A new model is created even in edit mode, so only name, content and cost
                    // reach the caller and no other field of itemModel is carried over.
                    model = new SCPrepareItemModel();
                    model.setItemName(name);
                    model.setItemContent(description);
                    model.setItemCost(Long.parseLong(price));
                    Intent intent = new Intent();
                    intent.putExtra("prepare", model);
                    finishActivity(Activity.RESULT_OK, intent);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean checkMustInputInfoInvalid() {
        name = etName.getText().toString();
        price = etPrice.getText().toString();
        description = etDescription.getText().toString();
        // Name is checked first, so with both fields empty only the name toast shows.
        if (StringUtils.isEmpty(name)) {
            ToastShowUtils.showTipToast("请输入整备项目名称");
            return false;
        }

        if (StringUtils.isEmpty(price)) {
            ToastShowUtils.showTipToast("请输入整备费用");
            return false;
        }

        return true;
    }
}
