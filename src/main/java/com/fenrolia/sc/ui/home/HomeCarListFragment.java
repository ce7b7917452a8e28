/*
 * Shows one home tab's car list: a two-column grid of cars fetched from the home car list API, or
 * a one-row placeholder list when nothing comes back. newInstance stores a JSON request string and
 * a tab name as arguments, and onCreate reads them. onCreateView inflates the layout once and
 * calls initViews, which wires both lists and sends the request. The response callback refills the
 * lists and toggles which container is visible. Item taps open car detail for logged-in registered
 * merchants and otherwise run a login check, while the grid's footer opens the union stock screen
 * with the same request string.
 */
package com.fenrolia.sc.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.byb.lazynetlibrary.net.http.RequestLifecycleContext;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCHomeCarListResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivity;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.base.LaunchBody;
import com.fenrolia.sc.ui.cardetail.CarDetailFragment;
import com.fenrolia.sc.ui.home.adapter.SCHomeCarListAdapter;
import com.fenrolia.sc.ui.home.adapter.SCHomeNoCarListAdapter;
import com.fenrolia.sc.ui.login.SCLoginWrapHelper;
import com.fenrolia.sc.ui.unionstock.SCUnionStockNewFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeCarListFragment extends Fragment implements View.OnClickListener {
    //接收外界参数
    private static final String ARG_PARAM1 = "param1";
    /**
     * Keys for the arguments Bundle: ARG_PARAM1 carries the JSON request string and ARG_PARAM2 the
     * tab name, and both are read back in onCreate.
     */
    private static final String ARG_PARAM2 = "param2";
    /**
     * Root view kept across onCreateView calls, so initViews and the first request run only while
     * it is still null.
     */
    private View view;

    private String tabName = "";

    /**
     * Must be JSON object text. initViews adds paging keys to a parsed form of it, while the
     * footer click forwards it unchanged.
     */
    private String requestParams;

    private RecyclerView rv_car_list;
    /**
     * Backs homeCarListAdapter, which is built with this list. onSuccess empties and refills it in
     * place and then calls notifyDataSetChanged.
     */
    private List<SCHomeCarListResponse.HomeCarModel> carList = new ArrayList<>();
    private SCHomeCarListAdapter homeCarListAdapter;
    /**
     * Inflated once in initViews and re-added as the grid's sole footer after each non-empty
     * response.
     */
    private View footerView;

    private LinearLayout carListNoData;
    private LinearLayout carListData;
    private RecyclerView rv_car_list_nodata;
    private List<SCHomeCarListResponse.HomeCarModel> carListnodata = new ArrayList<>();//为了显示无数据提示图片，故而加入的此列表
    private SCHomeNoCarListAdapter nohomeCarListAdapter;

    public HomeCarListFragment() {
        // Required empty public constructor
    }

    /**
     * param1 is the JSON request string and param2 the tab name. Both go into the arguments
     * Bundle, which the framework keeps when it re-creates the fragment.
     */
    public static HomeCarListFragment newInstance(String param1, String param2) {
        HomeCarListFragment fragment = new HomeCarListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            requestParams = getArguments().getString(ARG_PARAM1);
            tabName = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view != null) {
            //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_home_car_list, container, false);
            initViews(view);
        }
        return view;
    }

    private void initViews(View view) {
        carListData = view.findViewById(R.id.carListData);
        rv_car_list = view.findViewById(R.id.rv_car_list);
        if (carList != null) {
            carList.clear();
        }
        // Two spans, so cars appear two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rv_car_list.setLayoutManager(gridLayoutManager);
        homeCarListAdapter = new SCHomeCarListAdapter(getActivity(), carList);
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        footerView = layoutInflater.inflate(R.layout.home_car_list_footer, null);
        ((RelativeLayout) footerView.findViewById(R.id.rl_more_car)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the original request string, without the searchChannel and paging keys
                // that initViews adds, plus the source marker home_tab_car and the tab name.
                Bundle bundle = new Bundle();
                bundle.putString("requestParams", requestParams);
                bundle.putString("from", "home_tab_car");
                bundle.putString("tabName", tabName);
                startFragment(HomeCarListFragment.this, SCUnionStockNewFragment.class, bundle);
            }
        });
        homeCarListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Car detail opens only when the user is both logged in and a registered merchant.
                // It receives the tapped car's carId and merchantId, and the source is marked with
                // SCAppConfig.CAR_FROM_UINION.
                if (SCUserInfoConfig.isLogin() && SCUserInfoConfig.isRegisterMerchant()) {
                    SCHomeCarListResponse.HomeCarModel carInfo = homeCarListAdapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putLong("carId", carInfo.getCarId());
                    bundle.putLong("merchantId", carInfo.getMerchantId());
                    bundle.putInt("carFrom", SCAppConfig.CAR_FROM_UINION);
                    startFragment(HomeCarListFragment.this, CarDetailFragment.class, bundle);

                } else {
                    // The success callback is empty, so this fragment opens nothing after a login
                    // completes here.
                    SCLoginWrapHelper.checkLogin(getActivity(), HomeCarListFragment.this, true, false, new SCLoginWrapHelper.OnLoginResponseCallback() {
                        @Override
                        public void onLoginSuccess(int requestCode, BaseActivity activity, Bundle data) {

                        }
                    });
                }
            }
        });
        rv_car_list.setAdapter(homeCarListAdapter);

        carListNoData = view.findViewById(R.id.carListNoData);
        rv_car_list_nodata = view.findViewById(R.id.rv_car_list_nodata);
        if (carListnodata != null) {
            carListnodata.clear();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_car_list_nodata.setLayoutManager(linearLayoutManager);
        nohomeCarListAdapter = new SCHomeNoCarListAdapter(getActivity(), carListnodata);
        rv_car_list_nodata.setAdapter(nohomeCarListAdapter);
        Log.e("requestParams=", requestParams);
        JSONObject jo;
        try {
            // Adds fixed keys to the parsed request: searchChannel app_index_car, and pageNo and
            // pageSize as the strings 1 and 20, so only the first twenty cars are asked for. For
            // example, {"brand":"a"} is sent with those three keys added. Text that is not a JSON
            // object throws JSONException, which is caught, so no request is sent and both lists
            // stay empty.
            jo = new JSONObject(requestParams);
            jo.put("searchChannel", "app_index_car");
            jo.put("pageNo", "1");
            jo.put("pageSize", "20");
            getCarList(jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getCarList(String requestParams) {
        // The lifecycle context gives the request the fragment's current Activity, read through
        // getActivity() at the moment it is asked for.
        SCApiManager.instance().getHomeCarList(new RequestLifecycleContext() {
            @Override
            public Activity getCurrContext() {
                return getActivity();
            }
        }, requestParams, new SCResponseListener() {
            @Override
            public void onSuccess(int requestCode, BaseResponseModel data) {
                // Both lists are cleared before refilling, so a repeated response replaces items
                // rather than appending to them.
                if (carList != null)
                    carList.clear();
                if (carListnodata != null)
                    carListnodata.clear();
                SCHomeCarListResponse dataList = (SCHomeCarListResponse) data.getData();
                // Null data, a null result list and an empty list all fall through to the
                // placeholder branch.
                if (dataList != null && dataList.getResultList() != null && dataList.getResultList().size() > 0) {
                    carListNoData.setVisibility(View.GONE);
                    carListData.setVisibility(View.VISIBLE);
                    carList.addAll(dataList.getResultList());
                    // Removing every footer before adding one keeps exactly one footer on the grid
                    // after repeated loads.
                    homeCarListAdapter.removeAllFooterView();
                    homeCarListAdapter.addFooterView(footerView);
                    if (homeCarListAdapter != null) {
                        homeCarListAdapter.notifyDataSetChanged();
                    }
                } else {
                    carListNoData.setVisibility(View.VISIBLE);
                    carListData.setVisibility(View.GONE);
                    // One blank model gives the placeholder adapter a single row to draw, and its
                    // footers are removed so that only this row shows.
                    carListnodata.add(new SCHomeCarListResponse.HomeCarModel());
                    nohomeCarListAdapter.removeAllFooterView();
                    if (nohomeCarListAdapter != null) {
                        nohomeCarListAdapter.notifyDataSetChanged();
                    }
                }

            }

            // Failure is ignored: both containers keep their current visibility and contents.
            @Override
            public void onFail(int requestCode, String code, String message) {

            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Launches toFragment through CommonActivity from startFragment. The bundle is attached only
     * when it is non-null, and the launch type is always SINGLE_TOP.
     */
    public void startFragment(Fragment startFragment, Class<? extends BaseActivityFragment> toFragment, Bundle bundle) {
        LaunchBody.Builder builder = new LaunchBody.Builder(startFragment, toFragment);
        if (bundle != null) {
            builder.bundle(bundle);
        }
        builder.launchType(LaunchBody.LaunchType.SINGLE_TOP);
        CommonActivity.launch(builder);
    }
}
