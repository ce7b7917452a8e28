/*
 * Shows the result screen after a car has left stock: a header with a success message and back,
 * share and purchase-posting actions, above a list of recommended cars loaded from the server.
 * initView first reads the arguments: merchant name, car name, picture and the serialized car
 * detail. It then builds the toolbar, the list and its header, and only then requests the list,
 * because the request uses brand and series from the arguments and its callback uses purchaseLl,
 * which the header creates. Tapping a listed car opens its detail page with fixed source flags.
 */
package com.fenrolia.sc.ui.company.car;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCStockCarDetailResponse;
import com.fenrolia.sc.model.SCStockCarListResponse;
import com.fenrolia.sc.model.SCStockCarModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.buying.SCBuyingEditFragment;
import com.fenrolia.sc.ui.cardetail.CarDetailFragment;
import com.fenrolia.sc.ui.company.car.adapter.SCRecommendCarAdapter;
import com.fenrolia.sc.ui.poster.SCPosterDetailFragment;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;

import java.util.ArrayList;
import java.util.List;

public class SCCarDeliverySuccessFragment extends BaseActivityFragment{

    @BindView(R.id.rv_merchants)
    RecyclerView rvMerchants;
    /**
     * Shows carList and holds the header built by initHeaderView, so header and cars scroll as one
     * list.
     */
    private SCRecommendCarAdapter carAdapter;
    @BindView(R.id.loadingView)
    LayoutLoadingView loadingView;
    @BindView(R.id.toolWithCorlorTitle)
    TextView toolBarTitle;
    /**
     * Backing list handed to the adapter; a successful load clears and refills it.
     */
    List<SCStockCarModel> carList = new ArrayList<>();
    /**
     * Assigned only in initHeaderView; the list callback toggles it, so the header must exist
     * before getCarList runs.
     */
    private  RelativeLayout purchaseLl;
    /**
     * Brand and series of the delivered car, copied from carDetail; both stay null without a car
     * argument and are then passed as null to the list request.
     */
    private Integer brand;
    private Integer series;
    /**
     * Id lists sent with the list request, holding the delivered car's id and the current user's
     * merchant id; getCarList appends to them on each call.
     */
    private List<Long> carIds = new ArrayList<>();
    private List<Long> merchantIds = new ArrayList<>();
    private String carName;
    private String coSaleMerchantName;
    private String carPic;
    /**
     * Deserialized from the "car" argument; every use checks it for null first.
     */
    private SCStockCarDetailResponse carDetail;

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_vehicle_storage;
    }

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        addStatusBarView((LinearLayout) findViewById(R.id.llStatusBar), R.color.white, 0);
        initToolbar();
        toolBarTitle.setTextSize(18);
        toolBarTitle.setText("出库成功");
        // Must run before getCarList and before any header click, since both read the fields it
        // fills.
        getData();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvMerchants.setLayoutManager(layoutManager);
        carAdapter = new SCRecommendCarAdapter(getContext(), carList);
        rvMerchants.setAdapter(carAdapter);
        // The header is added after the adapter is attached, so it sits above the car rows.
        carAdapter.addHeaderView(initHeaderView());
        carAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SCStockCarModel stockCarModel = carAdapter.getItem(position);
                Bundle bundle = new Bundle();
                // Passes the tapped car's id and merchant id; the fixed flags open the detail as a
                // union-source car with hot, open-union and auth options off.
                bundle.putLong("carId", stockCarModel.getCarId());
                bundle.putLong("merchantId", stockCarModel.getMerchantId());
                bundle.putBoolean("isHotUnion", false);
                bundle.putInt("isOpenUnion", 0);
                bundle.putBoolean("isAuth", false);
                bundle.putInt("carFrom", SCAppConfig.CAR_FROM_UINION);
                startFragment(SCCarDeliverySuccessFragment.this, CarDetailFragment.class, bundle);
            }
        });
        // Issued last so that purchaseLl and carAdapter exist when the response arrives.
        getCarList();


    }

    /**
     * With no arguments every field stays null; with arguments but no car detail, brand and series
     * stay null.
     */
    private void getData() {
        if (getArguments() != null) {
            coSaleMerchantName = getArguments().getString("coSaleMerchantName");
            carName = getArguments().getString("carName");
            carPic = getArguments().getString("carPic");
            carDetail = (SCStockCarDetailResponse) getArguments().getSerializable("car");
            if (carDetail != null) {
                brand = carDetail.getBrand();
                series = carDetail.getSeries();
            }
        }
    }

    /**
     * Builds the list header, shows its success views and wires its three buttons; it also stores
     * purchaseLl for the list callback.
     */
    private View initHeaderView() {
        View headerView = View.inflate(getContext(), R.layout.sc_after_add_car_list_header, null);
        RelativeLayout rlVehicleSuccess = (RelativeLayout) headerView.findViewById(R.id.rv_vehicle_success);
        rlVehicleSuccess.setVisibility(View.VISIBLE);
        TextView tvBack = (TextView) headerView.findViewById(R.id.tv_back);
        TextView tvShare = (TextView) headerView.findViewById(R.id.tv_share);
        tvShare.setVisibility(View.VISIBLE);
        TextView tvSuccess = (TextView) headerView.findViewById(R.id.tv_success);
        tvSuccess.setVisibility(View.VISIBLE);
        tvSuccess.setText("恭喜车辆成交!");
        TextView tvIntentMessage = (TextView) headerView.findViewById(R.id.tv_success_recommend_hint);
        tvIntentMessage.setVisibility(View.VISIBLE);
        purchaseLl =  (RelativeLayout) headerView.findViewById(R.id.rl_look_for_same_car_buy_member);
        //采购发布
        headerView.findViewById(R.id.tv_for_purchase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Without car detail the purchase form opens with an empty bundle, so nothing is
                // prefilled.
                if (carDetail != null) {
                    bundle.putLong("brand", carDetail.getBrand());
                    bundle.putString("brandName", carDetail.getBrandName());
                    bundle.putLong("series", carDetail.getSeries());
                    bundle.putString("seriesName", carDetail.getSeriesName());
                }
                startFragment(SCCarDeliverySuccessFragment.this, SCBuyingEditFragment.class, bundle);
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole host activity rather than popping this page.
                finishActivity();
            }

        });

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                // The poster page gets from=1 plus the car name, picture and co-sale merchant name
                // read in getData; any of these may be null.
                bundle.putInt("from", 1);
                bundle.putString("carName", carName);
                bundle.putString("carPic", carPic);
                bundle.putString("coSaleMerchantName", coSaleMerchantName);
                startFragment(SCCarDeliverySuccessFragment.this, SCPosterDetailFragment.class, bundle);
            }
        });

        return headerView;
    }

    /**
     * Requests page 1 with up to 20 cars, sending merchant and user id, brand, series, both id
     * lists and the "rela_union_car" key, then chooses between the purchase section and the car
     * list.
     */
    private void getCarList() {
        if (carDetail != null) {
            carIds.add(carDetail.getCarId());
        }
        merchantIds.add(SCUserInfoConfig.getUserinfo().getMerchantId());
        SCApiManager.instance().getReplenishmentCar(this, SCUserInfoConfig.getUserinfo().getMerchantId(), SCUserInfoConfig.getUserinfo().getUserId(), brand, series, merchantIds, carIds, 1, 20,"rela_union_car", new SCResponseListener() {
            @Override
            public void onSuccess(int messageId, BaseResponseModel data) {
                SCStockCarListResponse response = (SCStockCarListResponse) data.getData();
                // The purchase section is shown when the result is missing or empty, or when the
                // company status is non-null even though cars came back. Example: zero cars shows
                // it and leaves the list untouched; three cars with a null status hides it and
                // shows the three.
                if (response == null || response.getResultList() == null || response.getResultList().size() == 0||SCUserInfoConfig.getCompanyInfo().getStatus() != null) {
                    purchaseLl.setVisibility(View.VISIBLE);
                } else {
                    purchaseLl.setVisibility(View.GONE);
                    // carList is refilled to match the response, and the same response list is
                    // also passed to setNewData.
                    carList.clear();
                    carList.addAll(response.getResultList());
                    carAdapter.setNewData(response.getResultList());
                    carAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFail(int messageId, String statusCode, String error) {
                // On failure only a toast appears; the purchase section keeps whatever visibility
                // the layout gave it.
                ToastShowUtils.showFailedToast(error);
            }
        });

    }


    /**
     * Does nothing unless the host is an AppCompatActivity. The empty toolbar title leaves
     * toolBarTitle as the only visible title.
     */
    private void initToolbar() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle("");
            toolbar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.background_toolbar));
            appCompatActivity.setSupportActionBar(toolbar);
            appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
}
