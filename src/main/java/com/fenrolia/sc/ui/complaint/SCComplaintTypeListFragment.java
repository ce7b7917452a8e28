/*
 * Shows the complaint types passed in the "types" argument as a single-choice list. Tapping a row
 * marks it as the only selected type and returns it to the caller under the "complaint" extra with
 * RESULT_OK. The load-more and pull-to-refresh hooks do nothing.
 */
package com.fenrolia.sc.ui.complaint;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCComplaintTypeModel;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.complaint.adapter.SCComplaintTypeAdapter;
import com.fenrolia.sc.utils.ResourceUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SCComplaintTypeListFragment extends BaseListActivityFragment {
    private List<SCComplaintTypeModel> types;
    private SCComplaintTypeAdapter adapter;

    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        getData();
        setTitle("");
        CommonActivity.setTitle("投诉类型");
        getRecyclerView().setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.white));
        // The adapter starts empty and is filled only when the argument list is present.
        adapter = new SCComplaintTypeAdapter(getContext(), new ArrayList<SCComplaintTypeModel>());
        setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // All types are cleared before the tapped one is set, so exactly one stays
                // selected.
                for (int i = 0; i < types.size(); i++) {
                    types.get(i).setSelected(false);
                }
                types.get(position).setSelected(true);
                adapter.notifyDataSetChanged();
                Intent intent = new Intent();
                // The item is cast to Serializable so it can be put into the result intent.
                intent.putExtra("complaint", (Serializable) adapter.getItem(position));
                finishActivity(Activity.RESULT_OK, intent);
            }
        });
        if (types != null) {
            adapter.setNewData(types);
        }
    }

    private void getData() {
        if (getArguments() != null) {
            // Unchecked cast of the argument list; if the argument is missing, types stays null
            // and the list shows nothing.
            this.types = (List<SCComplaintTypeModel>) getArguments().getSerializable("types");
        }
    }

    @Override
    protected void onLoadMoreListener() {

    }

    @Override
    protected void onPullDownRefreshListener() {

    }
}
