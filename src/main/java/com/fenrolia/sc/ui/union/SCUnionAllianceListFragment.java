/*
 * Shows the members of one alliance area in a two-column grid, filled by a single request. The
 * area id and the title come from the fragment arguments. onCreateListView reads them, builds the
 * grid, adapter and loading footer, turns swipe refresh off and then requests
 * allianceAreaMemberList with this fragment as listener. onSuccess fills the adapter only for the
 * alliance-area response with a non-empty list, and a failure only shows its message.
 */
package com.fenrolia.sc.ui.union;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.union.adapter.SCUnionAllianceGridAdapter;
import com.fenrolia.sc.utils.GridSpaceItemDecoration;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;

import java.util.ArrayList;
import java.util.List;

public class SCUnionAllianceListFragment extends BaseListActivityFragment
        implements SCResponseListener {

    private String allianceName;
    private Long aId;
    private SCUnionAllianceGridAdapter adapter;
    private int pageNo = 1;
    private LayoutLoadingView loadingView;
    private boolean isCanLoadMore = false;

    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        // This must run first, because the title below and the request in getApi both use
        // allianceName and aId.
        getData();

        setTitle("");
        CommonActivity.setTitle(allianceName);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        getRecyclerView().setLayoutManager(gridLayoutManager);

        // The gap between cells is the pixel size of the font_16sp dimension, spread across the 2
        // columns set on the layout manager above.
        getRecyclerView().addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.font_16sp), 2, true));

        loadingView = getLayoutLoadingView();
        adapter = new SCUnionAllianceGridAdapter(getContext(), new ArrayList<>());
        // Load-more is kept off, since this list is a single request. The footer view from
        // addOnLoadView can only be attached after the adapter exists.
        adapter.openLoadMore(SCAppConfig.PAGESIZE.intValue(), false);
        addOnLoadView();
        setAdapter(adapter);

        getSwipeRefreshLayout().setEnabled(false);

        getApi();
    }

    /**
     * Without arguments both fields stay null, so the title is null and the request goes out with
     * a null id.
     */
    private void getData() {
        if (getArguments() != null) {
            allianceName = getArguments().getString("allianceName");
            // Bundle.getLong returns 0 when the key is missing, so aId is 0 rather than null in
            // that case.
            aId = getArguments().getLong("aId");
        }
    }

    private void getApi() {
        SCApiManager.instance().allianceAreaMemberList(this, aId, this);
    }

    /**
     * Both hooks are empty because load-more and swipe refresh are turned off in onCreateListView.
     */
    @Override
    protected void onLoadMoreListener() {

    }

    @Override
    protected void onPullDownRefreshListener() {

    }

    private void addOnLoadView() {
        View view = View.inflate(getContext(), R.layout.sc_comm_pull_up_loadmore, null);
        adapter.setLoadingView(view);
    }

    @Override
    public void onSuccess(int what, BaseResponseModel data) {
        // Responses for any other request are ignored, including the call to
        // completePullDownRefresh.
        if (what == R.string.url_alliance_area) {
            List list = (List) data.getData();
            // A null or empty list leaves the adapter with the empty list it was created with.
            if (list != null && list.size() > 0) {
                adapter.setNewData(list);
                // setNewData turns load-more back on, so it is closed again here.
                adapter.notifyDataChangedAfterLoadMore(false);
            }
            completePullDownRefresh();
        }
    }

    @Override
    public void onFail(int what, String statusCode, String errorMessage) {
        // On failure the grid keeps whatever it already showed.
        ToastShowUtils.showFailedToast(errorMessage);
    }
}
