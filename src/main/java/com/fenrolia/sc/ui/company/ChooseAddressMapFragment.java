/*
 * Lets the user pick an address on a map and returns it to the previous screen as an activity
 * result. Optional preset coordinates are read from the arguments, location permission is
 * requested on Android 6.0 and later, and then the map, a single-fix location client and the
 * camera listeners are set up. Each camera move starts a reverse geocode whose result is kept in
 * mTransferLocation, followed by a nearby POI search around the last settled camera center. Typing
 * in the search box fills a second list from input tips instead. Tapping an item in either list,
 * or the confirm menu item, builds an SCAddressParamsModel and finishes with RESULT_OK.
 */
package com.fenrolia.sc.ui.company;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.byb.lazynetlibrary.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.ChangeLocation;
import com.fenrolia.sc.model.SCAddressParamsModel;
import com.fenrolia.sc.permission.MPermission;
import com.fenrolia.sc.permission.OnMPermissionDenied;
import com.fenrolia.sc.permission.OnMPermissionGranted;
import com.fenrolia.sc.permission.OnMPermissionNeverAskAgain;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCPermissionSetDialog;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.utils.decoration.SpacesItemDecoration;
import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地址的地图页面
 */

public class ChooseAddressMapFragment extends BaseActivityFragment implements
        AMap.OnMapLoadedListener, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener,
        AMapLocationListener {

    private static final String TAG = "ChooseAddressMapFragment";

    @BindView(R.id.et_input_search)
    EditText etInputSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    Unbinder unbinder;
    private MyLocationStyle myLocationStyle;
    //声明AMapLocationClient类对象
    private AMapLocationClient aMapLocationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption = null;
    private AMapLocationListener aMapLocationListener;
    // map渲染类
    @BindView(R.id.choose_map_view)
    MapView mapView;
    private AMap aMap;
    //定位图标标记
    private Marker mPositionMark;
    @BindView(R.id.fl_input_search_list)
    FrameLayout flInputSearch;
    @BindView(R.id.no_result_hint)
    TextView noInputSearchHint;
    @BindView(R.id.no_location_result_hint)
    TextView noLocationSearchHint;

    private GeocodeSearch geocodeSearch;

    /**
     * Preset point from the arguments. It is non-null only when "hasLocation" was true, and
     * onMapLoaded and onLocationChanged check it to decide whether to call moveToLocationed.
     */
    private LatLng latLng;
    /**
     * Target of the latest onCameraChange call, which may be an intermediate position while the
     * map is still moving.
     */
    private LatLng target;
    /**
     * Own position from the last successful location fix. It stays null until onLocationChanged
     * succeeds, and until then reLocation does nothing and the nearby list gets no leading
     * own-location item.
     */
    private LatLng locationLatLng; //自身定位的信息
    private String locationProvince;
    private String locationCity;
    private String locationDistrict;
    private String locationAddress;

    /**
     * Center used for nearby searches. It starts from the preset, is overwritten by every
     * onCameraChangeFinish, and stays 0.0 until one of these sets it.
     */
    private double latitude;
    private double longitude;

    /**
     * Boxed copies of the raw argument coordinates. moveToLocationed searches around these rather
     * than around latitude/longitude.
     */
    private Double lat;
    private Double lon;
    private boolean hasLocation;

    @BindView(R.id.rl_map)
    RelativeLayout rlMap;

    @BindView(R.id.rv_search_list)
    RecyclerView rvSearchList;
    @BindView(R.id.rv_input_search_list)
    RecyclerView inputSearchRecyclerView;
    //选择地址列表
    private SearchNearByAddressAdapter addressAdapter;
    private SearchNearByAddressAdapter inputSearchAdapter;
    /**
     * Replaced by a new list on each successful POI search and cleared in place when the search
     * text changes. Click handlers read this field at click time, so positions match the list most
     * recently given to addressAdapter.
     */
    private ArrayList<ChangeLocation> nearByList;
    /**
     * Rebuilt from each successful input-tip response. Every entry has coordinates, because tips
     * without a point are skipped.
     */
    private ArrayList<ChangeLocation> inputList;
    /**
     * Never changed in the code shown, so only the first page of results is requested.
     */
    private int currentPage = 0;
    /**
     * Set from the arguments, from each location fix and from each reverse geocode. initPoiSearch
     * does nothing while it is null.
     */
    private String cityCode;
    private String city;
    /**
     * One shared instance that recordLocation overwrites after every successful reverse geocode.
     * The confirm menu item posts it as the chosen address.
     */
    private ChangeLocation mTransferLocation = new ChangeLocation();

    @BindView(R.id.ib_location)
    ImageButton ibLocation;

    /**
     * 地址逆解析
     */
    private RegeocodeAddress regeocodeAddress;

    /**
     * 地址逆解析查询参数:point地址对应的经纬度;radius查询范围;latLonPiont包含经度纬度的集合
     */
    private RegeocodeQuery regeocodeQuery;

    ////////定义申请权限常量//////////////////////
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_LOCATION = 1002;

    /////////对话框//////////
    SCConfirmDialogFragment confirmDialog;

    ////POI搜索
    private PoiSearch poiSearch;
    /**
     * Rebuilt on every initPoiSearch call with the current page and city code.
     */
    private PoiSearch.Query query;
    private PoiResult result;
    private ArrayList<PoiItem> poiItems;
    private int poiResultPageCount;

    ///////////传递地址参数对象
    private SCAddressParamsModel addressParams;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_address_map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the annotated view fields to the layout that the base class inflated.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * getData runs first so latLng is known before the map loads. mapView.onCreate must receive
     * the saved state before initMap calls getMap. On Android 6.0 and later, the map is set up
     * only from a permission callback.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

        CommonActivity.setTitle("定位");
        setTitle("");
        getData();
        mapView.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
            //当没有GPS权限的时候
            if (ContextCompat.checkSelfPermission(getCurrContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Without fine location permission, an explanatory dialog is shown first. The
                // request is made only if the user confirms it, and cancelling leaves the map
                // uninitialized.
                final SCConfirmDialogFragment dialog = new SCConfirmDialogFragment();
                dialog.addValues("title", "申请定位权限");
                dialog.addValues("content", "申请定位权限，获取您当前的位置信息完成定位，设置您的公司位置信息");
                dialog.addValues("confirm", "申请权限");
                dialog.addValues("cancel", "拒绝");
                dialog.commitAddValues();
                dialog.showAllowingStateLoss(getCurrContext());
                dialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                    @Override
                    public void confirm() {
                        MPermission.with(ChooseAddressMapFragment.this)
                                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE_FOR_LOCATION)
                                .permissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                                        android.Manifest.permission.ACCESS_COARSE_LOCATION)
                                .request();
                        dialog.dismiss();
                    }

                    @Override
                    public void cancel() {
                        dialog.dismiss();
                    }
                });
            } else {// 已拥有权限
                // The permission is already held, but the request still goes through MPermission.
                // Here initMap is reached only from onBasicPermissionSuccess or
                // onRequestPermissionsResult.
                MPermission.with(this)
                        .setRequestCode(BASIC_PERMISSION_REQUEST_CODE_FOR_LOCATION)
                        .permissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                                android.Manifest.permission.ACCESS_COARSE_LOCATION)
                        .request();
            }
        } else {
            // Before Android 6.0, permissions are granted at install time, so the map is set up
            // directly.
            initMap();
        }

        // The search box and both lists are set up whatever the permission outcome.
        initEditText();
        initRecyclerView();
    }

    /**
     * Posts two delayed tasks on a Handler bound to the calling thread's looper. At 900 ms it
     * centers the camera on the preset at zoom 18 and searches nearby; at 1000 ms it runs the
     * nearby search again. Both tasks check aMap and latLng because onDestroy may have set aMap to
     * null before they fire.
     */
    private void moveToLocationed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (aMap != null && latLng != null) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
                    getNearBy(lat, lon);
                }
            }
        }, 900);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (aMap != null && latLng != null) {
                    getNearBy(lat, lon);
                }
            }
        }, 1000);
    }

    /**
     * Bundle.getDouble returns 0.0 for a missing key, so lat and lon are always assigned here. The
     * coordinates become the preset and search center only when "hasLocation" is true; for
     * example, with hasLocation false, latLng stays null and onMapLoaded skips the delayed move.
     */
    private void getData() {
        if (getArguments() != null) {
            lat = getArguments().getDouble("lat");
            lon = getArguments().getDouble("lon");
            cityCode = getArguments().getString("cityCode");
            hasLocation = getArguments().getBoolean("hasLocation", false);
            if (hasLocation) {
                if (lat != null && lon != null) {
                    latLng = new LatLng(lat, lon);
                    latitude = lat;
                    longitude = lon;
                }
            }

        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_confrim, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // mTransferLocation holds the last reverse-geocoded map center. Before any geocode
        // completes, it is still the fresh instance created with the field.
        if (item.getItemId() == R.id.confirm) {//会传回地图中心所在的位置信息

            postAddress(mTransferLocation);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 附近列表
     */
    private void initRecyclerView() {
        // Both lists use the same layout manager type and divider. Both adapters start with
        // nearByList as it is at this moment, and later results reach them through setNewData.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvSearchList.setLayoutManager(layoutManager);

        SpacesItemDecoration decoration = new SpacesItemDecoration(
                0, ResourceUtils.dipToPx(
                getContext(), 1),
                ResourceUtils.getColor(getContext(), R.color.backgroundColor));
        rvSearchList.addItemDecoration(decoration);
        addressAdapter = new SearchNearByAddressAdapter(getContext(), nearByList);
        rvSearchList.setAdapter(addressAdapter);

        LinearLayoutManager inputLayoutManager = new LinearLayoutManager(getContext());
        inputSearchRecyclerView.setLayoutManager(inputLayoutManager);

        SpacesItemDecoration inputDecoration = new SpacesItemDecoration(
                0, ResourceUtils.dipToPx(
                getContext(), 1),
                ResourceUtils.getColor(getContext(), R.color.backgroundColor));
        inputSearchRecyclerView.addItemDecoration(inputDecoration);
        inputSearchAdapter = new SearchNearByAddressAdapter(getContext(), nearByList);
        inputSearchRecyclerView.setAdapter(inputSearchAdapter);

    }

    /**
     * Wires the search box so that non-blank text shows input tips and blank text restores the
     * nearby list around the current center. The box's focus controls whether the search overlay
     * is visible.
     */
    private void initEditText() {
        etInputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the list object most recently given to addressAdapter, so old nearby
                // results disappear as soon as the user types.
                if (nearByList != null && nearByList.size() > 0) {
                    nearByList.clear();
                    addressAdapter.notifyDataSetChanged();
                }
                if (!StringUtils.isEmpty(s.toString().trim())) {
                    // Queries with the trimmed text and an empty city string, so tips are not
                    // limited by this call to the detected city.
                    InputtipsQuery inputquery = new InputtipsQuery(s.toString().trim(), "");
                    Inputtips inputTips = new Inputtips(getActivity(), inputquery);
                    inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                        @Override
                        public void onGetInputtips(List<Tip> list, int rCode) {
                            // Only result code 1000 with a non-empty list is handled; any other
                            // result is logged and the previous tips stay on screen. The rebuilt
                            // list can still end up empty if no tip had a point.
                            if (rCode == 1000 && list.size() > 0) {
                                inputList = new ArrayList<>();
                                for (int j = 0; j < list.size(); j++) {
                                    if (list.get(j).getPoint() == null) {
                                        continue;
                                    }
                                    ChangeLocation news = new ChangeLocation();
                                    news.setName(list.get(j).getName());
                                    news.setAddress(list.get(j).getAddress());
                                    news.setDistrict(list.get(j).getDistrict());
                                    news.setLatitude(list.get(j).getPoint().getLatitude());
                                    news.setLongitude(list.get(j).getPoint().getLongitude());
                                    news.setAdCode(list.get(j).getAdcode());
                                    inputList.add(news);
                                }
                                inputSearchAdapter.setNewData(inputList);
                            } else {
                                LogUtils.e(TAG, "InputtipsQuery: ErrorCode = " + rCode);
                            }
                        }
                    });
                    inputTips.requestInputtipsAsyn();
                } else {
                    // Blank text, for example after cancel clears it, runs a new nearby search
                    // around the last settled camera center.
                    getNearBy(latitude, longitude);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The click listener is reinstalled on every non-blank edit. When the text is
                // blank, this is a second nearby search after the one from onTextChanged.
                if (!StringUtils.isEmpty(s.toString().trim())) {
                    inputSearchAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // position indexes the current inputList, which is the list last
                            // passed to inputSearchAdapter.
                            if (inputList != null && inputList.size() > 0) {
                                String name = inputList.get(position).name;
                                String address = inputList.get(position).address;
                                ChangeLocation locationInfo = inputList.get(position);
                                postAddress(locationInfo);
                            }
                        }
                    });
                } else {
                    getNearBy(latitude, longitude);
                }
            }
        });
        etInputSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The tip overlay and the cancel button are visible only while the search box has
                // focus.
                if (hasFocus) {
                    flInputSearch.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.VISIBLE);
                } else {
                    flInputSearch.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * An existing aMap is reused, but each call builds a new location style and a new location
     * client. The camera listener is what drives all later geocoding and nearby searches.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        initLocationStyle();
        initLocationListener();
        aMap.setOnMapLoadedListener(this);
        aMap.setOnCameraChangeListener(this);
    }

    private void initLocationStyle() {
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        myLocationStyle.showMyLocation(true);//设置是否可触发定位并显示定位层
        // Alpha 0 makes the accuracy circle's border and fill fully transparent while the location
        // layer stays on.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示，非必需设置。
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);//disable 倾斜
        aMap.setMyLocationEnabled(true);
    }

    /**
     * The fragment itself receives the fixes. The options ask for a high-accuracy, latest single
     * fix with address fields, which onLocationChanged reads for the own-location list item.
     */
    private void initLocationListener() {

        try {//初始化定位
            aMapLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
            if (aMapLocationClient == null) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        );
        //获取最近精度最高的一次定位结果
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setNeedAddress(true);
        aMapLocationClient.setLocationOption(mLocationOption);
        // 设置定位监听
        aMapLocationClient.setLocationListener(this);
        // 启动定位
        aMapLocationClient.startLocation();
    }



    /**
     * 地图加载完成
     */
    @Override
    public void onMapLoaded() {

        //初始化定位图标
        MarkerOptions markerOptions = new MarkerOptions();
        // A flat marker anchored at its center is added at 0,0 and then pinned to screen pixels,
        // so the map pans beneath it.
        markerOptions.setFlat(true);
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.position(new LatLng(0, 0));
        markerOptions.icon(
                BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(getResources(), R.mipmap.icon_map_marker)));
        mPositionMark = aMap.addMarker(markerOptions);
        // Camera choice: with a preset, a delayed move to it; otherwise zoom 18 on the own fix if
        // one exists; otherwise zoom 18 on the current center.
        if (latLng != null) {
            moveToLocationed();
        } else if (locationLatLng != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(locationLatLng, 18));
        } else {
            aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        }

        mPositionMark.showInfoWindow();
        // Pins the marker to the horizontal middle of mapView and the vertical middle of rlMap.
        // For example, a 1080 px wide map and a 1200 px high rlMap give the pixel (540, 600), the
        // point whose coordinates onCameraChange geocodes.
        mPositionMark.setPositionByPixels(mapView.getWidth() / 2, rlMap.getHeight() / 2);
    }

    @OnClick({R.id.ib_location, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_location:
                reLocation();
                break;
            case R.id.tv_cancel:
                // Clearing the text triggers the watcher's nearby search. Turning focusable off
                // drops focus, and setFocusableInTouchMode(true) makes the box focusable again for
                // the next tap.
                etInputSearch.setText("");
                etInputSearch.setFocusable(false);
                etInputSearch.setFocusableInTouchMode(true);
                flInputSearch.setVisibility(View.GONE);
                break;
        }
    }

    private void reLocation() {
        // Does nothing until a successful location fix has set locationLatLng.
        if (aMap != null && locationLatLng != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(locationLatLng, 18));
        }
    }

    /**
     * 地图移动时根据中心位置的经纬度解析地址
     *
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Called repeatedly while the map moves, and each call starts its own reverse geocode.
        // latitude/longitude are not updated here, so nearby searches keep the last settled
        // center.
        target = cameraPosition.target;
        Geo(target);
    }

    /**
     * Sets the search center to where the camera came to rest, then geocodes that point.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        latitude = cameraPosition.target.latitude;
        longitude = cameraPosition.target.longitude;
        Geo(cameraPosition.target);
    }

    /**
     * 根据经纬度获取详细地址等信息
     *
     */
    public void Geo(LatLng latplg) {
        // A new GeocodeSearch is created on every call. The query covers a 200-metre radius around
        // the point in the library's own coordinate system, and the answer arrives in
        // onRegeocodeSearched.
        try {
            geocodeSearch = new GeocodeSearch(getActivity());
        } catch (AMapException e) {
            e.printStackTrace();
        }
        geocodeSearch.setOnGeocodeSearchListener(this);

        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latplg.latitude, latplg.longitude), 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    //记录位置信息
    private void recordLocation() {
        // Needs regeocodeAddress and regeocodeQuery from the same result, so it is called only
        // after onRegeocodeSearched assigns both. The coordinates come from the point that was
        // queried, not from the returned address, and no name is set.
        mTransferLocation.setAddress(regeocodeAddress.getFormatAddress());
        mTransferLocation.setLatitude(regeocodeQuery.getPoint().getLatitude());
        mTransferLocation.setLongitude(regeocodeQuery.getPoint().getLongitude());
        mTransferLocation.setProvince(regeocodeAddress.getProvince());
        mTransferLocation.setCity(regeocodeAddress.getCity());
        mTransferLocation.setDistrict(regeocodeAddress.getDistrict());
        mTransferLocation.setAdCode(regeocodeAddress.getAdCode());
        mTransferLocation.setCityCode(regeocodeAddress.getCityCode());
    }

    /**
     * 定位输入位置获取信息（经纬度，地址等）
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Only result code 1000 with a non-null result is handled; any other code is only logged,
        // and mTransferLocation keeps its previous values.
        if (rCode == 1000) {
            if (regeocodeResult != null) {
                regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                regeocodeQuery = regeocodeResult.getRegeocodeQuery();
                // The city code now follows the map center, so the next POI search runs in the
                // city under the marker.
                cityCode = regeocodeAddress.getCityCode();
                city = regeocodeAddress.getCity();
                recordLocation();//记录位置信息
                // Searches around the last settled camera center rather than the geocoded point,
                // which may be an intermediate position.
                getNearBy(latitude, longitude);
            }
        } else {
            LogUtils.e(TAG, "onRegeocodeSearched Error:" + rCode);
        }
    }

    /**
     * Required by the listener interface; no forward geocode is ever requested here.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    /**
     * 定义一个可以获取自生定位信息的定位
     *
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 marks a successful fix. The province, city, district and POI name
            // stored here become the leading own-location item in the nearby list.
            if (aMapLocation.getErrorCode() == 0) {
                locationLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                cityCode = aMapLocation.getCityCode();
                city = aMapLocation.getCity();
                locationDistrict = aMapLocation.getDistrict();
                locationProvince = aMapLocation.getProvince();
                locationCity = aMapLocation.getCity();
                locationAddress = aMapLocation.getPoiName();
                // Searches around the preset or last settled center, not around this fix; it stays
                // 0.0,0.0 if neither has been set yet.
                getNearBy(latitude, longitude);
                // When a preset exists, it is recentered again after the fix arrives.
                if (latLng != null) {
                    moveToLocationed();
                }
            } else {
                LogUtils.e(TAG, "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());

            }
        }
    }


    /**
     * 获取附近的点
     *
     */
    private void getNearBy(double latitude, double longitude) {
        // Starts a POI search, then reinstalls the item click handler on addressAdapter each time.
        // The handler reads nearByList when the click happens.
        initPoiSearch(latitude, longitude);
        addressAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes nearByList, where index 0 is the own-location item whenever a
                // fix existed at search time.
                if (nearByList != null && nearByList.size() > 0) {
                    String name = nearByList.get(position).name;
                    String address = nearByList.get(position).address;
                    ChangeLocation locationInfo = nearByList.get(position);

                    postAddress(locationInfo);

                }
            }
        });
    }

    /**
     * 把位置参数信息推送到原来的页面
     *
     */
    private void postAddress(ChangeLocation locationInfo) {
        // The name becomes the title. When the address is empty, the detail address is district
        // followed by name; for example, district "D" and name "N" give "DN".
        addressParams = new SCAddressParamsModel();
        addressParams.setLocationAddTitle(locationInfo.getName());
        if (!StringUtils.isEmpty(locationInfo.getAddress())) {
            addressParams.setDetailAddress(locationInfo.getAddress());
        } else {
            // Input-tip items never have province, city or adName set, so those fields are not
            // filled from the tip.
            addressParams.setDetailAddress(locationInfo.getDistrict() + locationInfo.getName());
        }
        addressParams.setLatitude(locationInfo.getLatitude());
        addressParams.setLongitude(locationInfo.getLongitude());
        addressParams.setProvince(locationInfo.getProvince());
        addressParams.setCity(locationInfo.getCity());
        addressParams.setAdName(locationInfo.getAdName());
        addressParams.setDistrict(locationInfo.getDistrict());
        addressParams.setAdCode(locationInfo.getAdCode());
        addressParams.setCityCode(locationInfo.getCityCode());

        goBackPrevious();
    }

    /**
     * 把选择点位置和坐标等数据传回上一页
     *
     */
    private void goBackPrevious() {
        // The chosen address travels under the key "address". RESULT_OK and the intent are passed
        // to the base class's finishActivity.
        Intent intent = new Intent();
        intent.putExtra("address", addressParams);
        finishActivity(Activity.RESULT_OK, intent);
    }

    /**
     * 根据最新的位置获取周边位置信息
     *
     */
    private void initPoiSearch(double latitude, double longitude) {
        // No search is made until some source has provided a city code. The empty keyword with the
        // fixed category list limits results to those categories within the city.
        if (cityCode != null) {
            query = new PoiSearch.Query("", "170200|170201|170202|170203|170204|170205|170206|170207|170208|170209",
                    cityCode);
            // Requests 30 results per page, on page currentPage.
            query.setPageSize(30);
            query.setPageNum(currentPage);
            try {
                poiSearch = new PoiSearch(getActivity(), query);
            } catch (AMapException e) {
                e.printStackTrace();
            }
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int rCode) {
                    // Success needs code 1000 and at least one POI. Otherwise nearByList and the
                    // adapter stay as they were, and the failure is only logged.
                    if (rCode == 1000 && poiResult != null && poiResult.getPois().size() > 0) {
                        ArrayList<PoiItem> pois = poiResult.getPois();
                        // A new list replaces the old one. For example, 30 POIs with a known own
                        // fix give 31 items, with the own location at index 0, marked by
                        // setFirstItem(true).
                        nearByList = new ArrayList<>();
                        //将当前位置加入（自身定位尚未成功时跳过）
                        if (pois.size() > 0 && locationLatLng != null) {
                            ChangeLocation currentInfo = new ChangeLocation();
                            currentInfo.setFirstItem(true);
                            currentInfo.setLatitude(locationLatLng.latitude);
                            currentInfo.setLongitude(locationLatLng.longitude);
                            currentInfo.setProvince(locationProvince);
                            currentInfo.setCity(locationCity);
                            currentInfo.setAdName(locationDistrict);
                            // The fix's POI name fills both name and address, and its district is
                            // stored as adName.
                            currentInfo.setName(locationAddress);
                            currentInfo.setAddress(locationAddress);
                            nearByList.add(currentInfo);
                        }
                        for (int j = 0; j < pois.size(); j++) {
                            ChangeLocation news = new ChangeLocation();
                            news.setName(pois.get(j).getTitle());
                            news.setAddress(pois.get(j).getSnippet());
                            news.setLatitude(pois.get(j).getLatLonPoint().getLatitude());
                            news.setLongitude(pois.get(j).getLatLonPoint().getLongitude());
                            news.setProvince(pois.get(j).getProvinceName());
                            news.setCity(pois.get(j).getCityName());
                            news.setAdName(pois.get(j).getAdName());
                            news.setAdCode(pois.get(j).getAdCode());
                            nearByList.add(news);
                        }

                        addressAdapter.setNewData(nearByList);
                        // Location updates stop after the first successful nearby result, so later
                        // searches use the fix already stored.
                        if (aMapLocationClient != null) {
                            aMapLocationClient.stopLocation();
                        }
                    } else {
                        LogUtils.e(TAG, "搜索附近失败");
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int rCode) {

                }
            });
            // Limits the search to a 2000-metre circle around the given point, in addition to the
            // city code.
            PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 2000);
            poiSearch.setBound(searchBound);
            poiSearch.searchPOIAsyn();
        }

    }


    /////////创建申请权限标签///////////////////////
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // On a denial where the rationale is no longer shown, the settings dialog appears and the
        // method returns without checking the remaining results. Its confirm opens this app's
        // settings page, and cancel finishes the activity. The dialog is created once and then
        // reused.
        switch (requestCode) {
            case BASIC_PERMISSION_REQUEST_CODE_FOR_LOCATION:
                boolean hasAllGranted = true;
                for (int index = 0; index < grantResults.length; index++) {
                    if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                        // 用户选择了不再询问，引导用户去设置里面授权
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[index])) {
                            if (confirmDialog == null) {
                                confirmDialog = SCPermissionSetDialog.showPermissionDialog(getContext());
                            }
                            confirmDialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                                @Override
                                public void confirm() {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", ContextUtil.getPackageName(), null);
                                    intent.setData(uri);
                                    getActivity().startActivity(intent);
                                }

                                @Override
                                public void cancel() {
                                    finishActivity();
                                }
                            });
                            confirmDialog.showAllowingStateLoss(ChooseAddressMapFragment.this);
                            return;
                        }
                        // A denial that still allows a rationale only clears the flag, so the map
                        // is not set up and no dialog appears.
                        hasAllGranted = false;
                    }
                }
                // Sets up the map only when every result in the array is granted.
                if (hasAllGranted) {
                    initMap();
                }
        }
    }

    /**
     * MPermission's granted callback; it sets up the map and starts location updates.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_LOCATION)
    public void onBasicPermissionSuccess() {
        initMap();
    }

    /**
     * Denial and never-ask-again both lead to the same toast, and the map stays uninitialized.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_LOCATION)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_LOCATION)
    public void onBasicPermissionFailed() {
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");

    }


    /////////以下为map生命周期同步//////////////////////////////////////////
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view's state is saved into the same bundle that initView later passes back to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onStop() {
        // Stops location updates while the fragment is not visible; nothing in onResume restarts
        // them.
        super.onStop();
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the location client and turns off the location layer before destroying the map
        // view. aMap is set to null so that pending moveToLocationed tasks skip their work.
        super.onDestroy();
        if (aMapLocationClient != null) {
            aMapLocationClient.onDestroy();
        }
        if (aMap != null) {
            aMap.setMyLocationEnabled(false);
        }
        if (null != mapView) {
            mapView.onDestroy();
        }
        aMap = null;
    }

}
