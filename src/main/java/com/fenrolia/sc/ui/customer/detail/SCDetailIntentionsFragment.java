/*
 * Fragment that lists customer intentions in a vertical RecyclerView bound to
 * SCCustomerIntentionAdapter, which starts with an empty list. It follows the same pattern as the
 * follow-history fragment: the root view is inflated once and reused, and the list gets the same
 * spacing decoration and has nested scrolling turned off.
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
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.customer.adapter.SCCustomerIntentionAdapter;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.decoration.SpacesItemDecoration;

import java.util.ArrayList;

public class SCDetailIntentionsFragment extends BaseActivityFragment {

    public static SCDetailFollowHistoryFragment instance;
    private ViewPager viewPager;
    private View rootView;
    private RecyclerView rv;
    private SCCustomerIntentionAdapter intentionAdapter;
    private int fragmentID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated once and kept. On later calls it is detached from any previous
        // parent before being returned, because a View that still has a parent cannot be added to
        // another.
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
        rv = findViewById(R.id.rv);
        LinearLayoutManager layoutManger = new LinearLayoutManager(getContext());
        layoutManger.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManger);
        // The adapter starts with an empty list, so nothing shows until data is set on it.
        intentionAdapter = new SCCustomerIntentionAdapter(getContext(), new ArrayList<>());
        rv.setAdapter(intentionAdapter);
        // The spacing is 15dp converted to pixels, drawn in the background colour between items.
        rv.addItemDecoration(new SpacesItemDecoration(0, ResourceUtils.dipToPx(getContext(), 15), ResourceUtils.getColor(getContext(), R.color.backgroundColor)));
        // Nested scrolling is off, so the list does not dispatch nested scroll events to an
        // enclosing scrolling parent.
        rv.setNestedScrollingEnabled(false);
    }


    @Override
    public int getLayoutId() {
        return 0;
    }
}
