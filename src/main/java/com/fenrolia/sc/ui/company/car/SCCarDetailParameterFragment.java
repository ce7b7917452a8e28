/*
 * Shows a car's parameter configuration as a grouped vertical list. getData reads the car name and
 * a serialized list of config entries from the fragment arguments, and the name fills the header
 * text. setConfigsData then flattens the entries into a title row per mainType followed by content
 * rows and hands that list to SCCarConfigAdapter. initView must call getData before
 * setConfigsData, because the grouping reads the configs field that getData fills.
 */
package com.fenrolia.sc.ui.company.car;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCCarDetailConfigModel;
import com.fenrolia.sc.model.SCCarDetailConfigMultiItemModel;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.company.car.adapter.SCCarConfigAdapter;

import java.util.ArrayList;
import java.util.List;

public class SCCarDetailParameterFragment extends BaseActivityFragment {
    @BindView(R.id.tvCarName)
    TextView tvCarName;
    @BindView(R.id.rvCarConfig)
    RecyclerView rvCarConfig;

    private Integer species;
    private String carName;

    private List<SCCarDetailConfigMultiItemModel> handleConfigs;
    /**
     * Starts as an empty list so that, when the fragment has no arguments, setConfigsData loops
     * zero times and the adapter receives an empty list.
     */
    private List<SCCarDetailConfigModel> configs = new ArrayList<>();
    private SCCarConfigAdapter configAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_car_detail_config;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle("参数配置");

        // Must come first: the name text below and setConfigsData both read fields that getData
        // assigns.
        getData();

        tvCarName.setText(carName);

        // The adapter starts empty and is attached before any data exists; setConfigsData swaps in
        // the real rows afterwards.
        configAdapter = new SCCarConfigAdapter(new ArrayList<>());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCarConfig.setLayoutManager(manager);
        rvCarConfig.setAdapter(configAdapter);

        setConfigsData();
    }

    private void getData() {
        if (getArguments() != null) {
            // Bundle.getInt yields 0 when the key is absent.
            species = getArguments().getInt("species");
            carName = getArguments().getString("carName");
            // Replaces the default empty list, so a caller that passes arguments must also store a
            // list under "configs".
            configs = (List<SCCarDetailConfigModel>) getArguments().getSerializable("configs");
        }
    }

    //设置数据
    private void setConfigsData() {
        // A fresh list on every call, so repeated calls never stack duplicate rows.
        handleConfigs = new ArrayList<>();
        for (SCCarDetailConfigModel configModel : configs) {
            // Example: entries A1, A2, B1 give [title A, A1, A2, title B, B1]. Titles are added on
            // first sight of a mainType and entries are not sorted, so the input should already be
            // grouped by mainType.
            if (handleConfigs.size() > 0) {
                boolean isCompleted = true;
                for (int i = 0; i < handleConfigs.size(); i++) {
                    // The scan covers content rows too; they carry the same mainType as their
                    // title, so any earlier match means the title exists.
                    if (handleConfigs.get(i).getMainType().equals(configModel.getMainType())) {
                        isCompleted = false;
                        break;
                    }
                }
                if (isCompleted) {
                    handleConfigs.add(new SCCarDetailConfigMultiItemModel(null, null, configModel.getMainType(),
                            null, null, null, SCCarDetailConfigMultiItemModel.TYPE_TITLE));
                }
            } else {
                handleConfigs.add(new SCCarDetailConfigMultiItemModel(null, null, configModel.getMainType(),
                        null, null, null, SCCarDetailConfigMultiItemModel.TYPE_TITLE));
            }

            // Line breaks and "&nbsp;" entities in detailValue become plain spaces before display.
            handleConfigs.add(new SCCarDetailConfigMultiItemModel(configModel.getId(), configModel.getDataType(),
                    configModel.getMainType(), configModel.getDetailName(), configModel.getDetailValue().replace("\n", " ").replace("&nbsp;", " "),
                    configModel.getOrderIdx(), SCCarDetailConfigMultiItemModel.TYPE_CONTENT));
        }
        // Hands the built list to the adapter, replacing the empty list it was created with.
        configAdapter.setNewData(handleConfigs);
    }

}
