/*
 * Lets the user tick which union entries a purchase request covers. It starts from the list passed
 * in the arguments under "unionList" and returns that same list, with its selection flags changed,
 * under the same key when the confirm menu item is pressed. Row 0 works as a select-all toggle
 * that is kept in step with the other rows. Pull-to-refresh is disabled and both list callbacks
 * are empty, because all the data comes from the arguments.
 */
package com.fenrolia.sc.ui.buying;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCUnionModel;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.buying.adapter.SCSubRangeSelectAdapter;
import com.fenrolia.sc.views.LayoutLoadingView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 求购范围
 */
public class SCSubRangeSelectFragment extends BaseListActivityFragment {
    private List<SCUnionModel> unionList = new ArrayList<>();
    private List<Long> unionIds;
    private SCSubRangeSelectAdapter adapter;
    private LayoutLoadingView loadingView;
    private boolean isAllSelect;//全部加盟商是否被选中

    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        // getData runs first so that unionList holds the passed list before the adapter is filled;
        // without arguments it stays an empty list.
        getData();
        setTitle("");
        CommonActivity.setTitle("求购范围");
        getSwipeRefreshLayout().setEnabled(false);
        unionIds = new ArrayList<>();
        loadingView = getLayoutLoadingView();
        adapter = new SCSubRangeSelectAdapter(getContext(), new ArrayList<SCUnionModel>());
        setAdapter(adapter);

        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The new state is the opposite of the tapped row's current state.
                boolean isSelect = !adapter.getItem(position).isSelect();
                // Row 0 sets every row, including itself, to the new state.
                if (position == 0) {
                    for (int i = 0; i < unionList.size(); i++) {
                        unionList.get(i).setSelect(isSelect);
                    }
                } else {
                    unionList.get(position).setSelect(isSelect);
                    // Any other row recomputes row 0 as selected only when rows 1 to the end are
                    // all selected. For example, with rows 1 and 2 selected, row 0 is selected;
                    // unselecting row 2 clears it.
                    boolean isAllSelect = true;
                    for (int i = 1; i < unionList.size(); i++) {
                        if (!unionList.get(i).isSelect()) {
                            isAllSelect = false;
                            break;
                        }
                    }
                    unionList.get(0).setSelect(isAllSelect);
                }
                adapter.notifyDataSetChanged();
            }
        });

        // The null check covers arguments whose "unionList" entry is missing.
        if (unionList != null && unionList.size() > 0) {
            adapter.setNewData(unionList);
        }

    }

    @Override
    protected void onPullDownRefreshListener() {

    }

    @Override
    protected void onLoadMoreListener() {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_common_ok, menu);
    }

    private void getData() {
        if (getArguments() != null) {
            unionList = (List<SCUnionModel>) getArguments().getSerializable("unionList");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.confirm) {
            if (unionList != null) {
                Intent intent = new Intent();
                // The same objects whose flags were changed in place are returned; if unionList is
                // null, confirm does nothing except call the superclass.
                intent.putExtra("unionList", (Serializable) unionList);
                finishActivity(Activity.RESULT_OK, intent);
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
