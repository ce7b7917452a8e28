/*
 * Fragment that shows follow-up history as a vertical list. onCreateView inflates the root layout
 * once and reuses it on later calls. initView then sets up the RecyclerView with
 * SCFollowHistoryAdapter, 15dp spacing and nested scrolling turned off, and finally loads two
 * models made with the no-argument constructor.
 */
package com.fenrolia.sc.ui.customer.detail;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCFollowHistoryModel;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.customer.detail.adapter.SCFollowHistoryAdapter;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.decoration.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SCDetailFollowHistoryFragment extends BaseActivityFragment {

    public static SCDetailFollowHistoryFragment instance;
    private ViewPager viewPager;
    private View rootView;
    private RecyclerView rv;
    private SCFollowHistoryAdapter historyAdapter;
    private int fragmentID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept across view recreation. A View can have only one parent, so a
        // reused root is first removed from its old container; adding it to a new parent while it
        // is still attached throws IllegalStateException.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.sc_layout_sv_rv, container, false);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getData();
        rv = findViewById(R.id.rv);
        LinearLayoutManager layoutManger = new LinearLayoutManager(getContext());
        layoutManger.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManger);
        // The adapter starts empty, and data is supplied later through setNewData.
        historyAdapter = new SCFollowHistoryAdapter(getContext(), new ArrayList<SCFollowHistoryModel>());
        rv.setAdapter(historyAdapter);
        // The 15dp spacing is converted to pixels for the current display, and the gap is drawn in
        // the background colour.
        rv.addItemDecoration(new SpacesItemDecoration(0, ResourceUtils.dipToPx(getContext(), 15), ResourceUtils.getColor(getContext(), R.color.backgroundColor)));
        // With nested scrolling off, the RecyclerView does not dispatch nested scroll events to a
        // nesting parent.
        rv.setNestedScrollingEnabled(false);
        test();
    }

    /**
     * Replaces the whole adapter list with two models made by the no-argument constructor;
     * setNewData swaps the list rather than appending to it.
     */
    private void test() {
        List<SCFollowHistoryModel> models = new ArrayList<>();
        for(int i = 0; i < 2; i++){
            models.add(new SCFollowHistoryModel());
        }
        historyAdapter.setNewData(models);
    }

    private void getData() {

    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
