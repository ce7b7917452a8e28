/*
 * Shows each SCCarUseNatureEnum value as a single-choice row and preselects the one whose id
 * matches the "use" argument. A tapped row is returned under "use" with RESULT_OK. The rows are
 * built after the adapter is attached and are then handed to it with setNewData.
 */
package com.fenrolia.sc.ui.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCCarUseNatureEnum;
import com.fenrolia.sc.model.SCSelectItemModel;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.select.adapter.SCUseSelectAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SCUseSelectFragment extends BaseActivityFragment {
    private RecyclerView recyclerView;
    private SCUseSelectAdapter adapter;
    /**
     * The earlier choice passed in the arguments. When it is null, no row starts selected.
     */
    private SCSelectItemModel use;

    /**
     * Rows in enum order. The click handler looks rows up here by adapter position, so this must
     * be the same list given to setNewData.
     */
    private List<SCSelectItemModel> uses;

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_select_use;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle("使用性质");
        // Must run before initUseList(), which compares each option against the passed-in use.
        getData();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SCUseSelectAdapter(getContext(), new ArrayList<SCSelectItemModel>());
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // All flags are cleared before the tapped row is set, so exactly one row is
                // returned.
                for (int m = 0; m < uses.size(); m++) {
                    uses.get(m).setSelect(false);
                }
                uses.get(i).setSelect(true);
                adapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.putExtra("use", (Serializable) uses.get(i));
                finishActivity(Activity.RESULT_OK, intent);
            }
        });
        recyclerView.setAdapter(adapter);

        // Created after the listener is set up. That is fine because the listener reads it only on
        // a click, and by then the list is filled.
        uses = new ArrayList<>();
        initUseList();
        adapter.setNewData(uses);
    }

    private void getData() {
        if (getArguments() != null) {
            use = (SCSelectItemModel) getArguments().getSerializable("use");
        }
    }

    private void initUseList() {
        for (SCCarUseNatureEnum useNature : SCCarUseNatureEnum.values()) {
            SCSelectItemModel itemModel = new SCSelectItemModel();
            // Matching is by index: a passed-in use whose id is 2 selects the enum value whose
            // getIndex is 2.
            itemModel.setId(useNature.getIndex());
            itemModel.setName(useNature.getStyle());
            if (use != null && use.getId() == useNature.getIndex()) {
                itemModel.setSelect(true);
            } else {
                itemModel.setSelect(false);
            }
            uses.add(itemModel);
        }
    }
}
