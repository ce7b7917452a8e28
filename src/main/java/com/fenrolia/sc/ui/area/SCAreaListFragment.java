/*
 * Lets the user pick a province or a city from a two-column list and returns the choice to the
 * calling activity. initView reads the arguments, wires both lists and their click handlers, then
 * requests the area list. onSuccess stores the response, and setProvinceView turns it into
 * ItemBeans for the first column. A province tap either finishes at once or opens a half-width
 * drawer filled with that province's cities. Every path ends in finishOKActivity, which sends
 * selectItem back to the caller.
 */
package com.fenrolia.sc.ui.area;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCAreaCityModel;
import com.fenrolia.sc.model.SCAreaProvinceResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.area.adapter.SCProvinceAdapter;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.brandselectbar.ItemBean;
import com.fenrolia.sc.ui.brandselectbar.decoration.TitleItemDecoration;
import com.fenrolia.sc.ui.brandselectbar.widget.IndexBar;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.SCCustomDrawerLayout;

import java.util.ArrayList;
import java.util.List;

public class SCAreaListFragment extends BaseActivityFragment implements SCResponseListener {

    @BindView(R.id.drawerLayout)
    SCCustomDrawerLayout drawerLayout;
    @BindView(R.id.llSecondContent)
    LinearLayout llSecondContent;
    @BindView(R.id.rvSecond)
    RecyclerView rvSecond;
    @BindView(R.id.rv)
    RecyclerView firstListView;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;//titleindexbar的focus变化时显示的
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;//titleindexbar

    private LinearLayoutManager mFirstManager;
    private LinearLayoutManager mSecondManager;

    private List<ItemBean> provinces = new ArrayList<>();//第一列数据源
    private List<ItemBean> citys = new ArrayList<>();//第二列数据源
    private SCProvinceAdapter provinceAdapter;//第一列adapter
    private SCProvinceAdapter cityAdapter;//第二列adapter

    /**
     * Read in getData and -1 when the key is absent; setProvinceView highlights the province whose
     * shortened id equals it, or the 全国 row when it is -2.
     */
    private Long areaCode;//传入的areaCode，用以判断选中的省份
    private String searchChannel;//传入的searchChannel
    private List<SCAreaProvinceResponse> provinceList;//api获取的省市列表list
    /**
     * The entry handed back to the caller: set by every province tap, and replaced by a city tap
     * unless the tapped city row is the first one.
     */
    private ItemBean selectItem;

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_union_area_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle("选择城市");

        // Runs before getAreaApi so areaCode is already set when setProvinceView compares against
        // it.
        getData();
        mFirstManager = new LinearLayoutManager(getContext());
        firstListView = (RecyclerView) findViewById(R.id.rv);
        firstListView.setLayoutManager(mFirstManager);
        provinceAdapter = new SCProvinceAdapter(new ArrayList<ItemBean>());
        firstListView.setAdapter(provinceAdapter);
        provinceAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Stored before the early return so that tapping 我的 or 全国 sends that very entry
                // back.
                selectItem = provinces.get(position);
                for (int i = 0; i < provinces.size(); i++) {
                    provinces.get(position).setSelect(false);
                }
                // These two names close the screen instead of opening the drawer; the 全国 row built
                // in setProvinceView has a null id and no city list assigned.
                if (provinces.get(position).getName().equals("我的") || provinces.get(position).getName().equals("全国")) {
                    finishOKActivity();
                    return;
                }

                // Clears every highlight before marking the tapped row, so only one province is
                // drawn in the selected colour.
                for (int i = 0; i < provinces.size(); i++) {
                    provinces.get(i).setSelect(false);
                }
                provinces.get(position).setSelect(true);
                provinceAdapter.notifyDataSetChanged();
                if (!drawerLayout.isDrawerOpen(llSecondContent)) {
                    drawerLayout.openDrawer(llSecondContent);
                }
                // citys is reused across taps: it is emptied and rebuilt from the tapped
                // province's children, each cast to SCAreaCityModel.
                citys.clear();
                for (int i = 0; i < provinces.get(position).getCityChildList().size(); i++) {
                    SCAreaCityModel city = (SCAreaCityModel) provinces.get(position).getCityChildList().get(i);
                    ItemBean bean = new ItemBean();
                    bean.setName(city.getName());
                    // Integer division drops the lower eight digits, e.g. 123456789012 / 100000000
                    // gives 1234.
                    bean.setId(city.getAreaCode() / 100000000L);
                    bean.setHeadLetter(city.getPinyin());
                    citys.add(bean);
                }

                // The 不限 row goes in at index 0 and carries the province id, so choosing it means
                // the whole province; the city click handler relies on this position.
                ItemBean def = new ItemBean();
                def.setName("不限");
                def.setId(provinces.get(position).getId());//此处id为省份code
                citys.add(0, def);
                cityAdapter.setNewData(citys);
            }
        });

        WindowManager wm = this.getActivity().getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        //second
        ViewGroup.LayoutParams linearParams = llSecondContent.getLayoutParams();
        // The drawer panel takes half the screen width and the full screen height.
        linearParams.width = width / 2;
        linearParams.height = height;
        llSecondContent.setLayoutParams(linearParams);
        mSecondManager = new LinearLayoutManager(getContext());
        rvSecond.setLayoutManager(mSecondManager);
        cityAdapter = new SCProvinceAdapter(new ArrayList<ItemBean>());
        rvSecond.setAdapter(cityAdapter);
        cityAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Row 0 is the 不限 row, so selectItem stays the province picked in the first
                // column.
                if (position != 0) {
                    selectItem = cityAdapter.getItem(position);
                }
                finishOKActivity();
            }
        });

        // Called last, so both adapters and list views are set up before onSuccess uses them.
        getAreaApi();
    }

    private void getData() {
        if (getArguments() != null) {
            // With no arguments at all, both fields stay null; a missing searchChannel key gives
            // null.
            areaCode = getArguments().getLong("areaCode", -1);
            searchChannel = getArguments().getString("searchChannel");
        }
    }

    /**
     * 加载地区
     */
    private void getAreaApi() {
        // Results come back through this fragment's onSuccess or onFail.
        SCApiManager.instance().getUnionArea(this, this);
    }

    /**
     * 设置第一列省份信息
     */
    private void setProvinceView() {
        provinces.clear();
        for (int i = 0; i < provinceList.size(); i++) {
            ItemBean bean = new ItemBean();
            bean.setName(provinceList.get(i).getName());
            // Dividing by 10000000000 keeps only the leading digits, e.g. 123456789012 becomes 12;
            // this shortened id is what areaCode is compared with.
            bean.setId(provinceList.get(i).getAreaCode() / 10000000000L);
            bean.setHeadLetter(provinceList.get(i).getPinyin());
            bean.setCityChildList(provinceList.get(i).getSubAreas());
            if (areaCode.equals(bean.getId())) {
                bean.setSelect(true);
            }
            provinces.add(bean);
        }
        //全国
        ItemBean def = new ItemBean();
        // The 全国 row is inserted at index 0 with a null id and the * head letter, ahead of every
        // province.
        def.setName("全国");
        def.setHeadLetter("*");
        def.setId(null);
        if (areaCode == -2) {
            def.setSelect(true);
        }
        provinces.add(0, def);

        // The title decoration and the index bar both read this same provinces list, so their
        // headings follow the order built above, with 全国 first.
        firstListView.addItemDecoration(new TitleItemDecoration(getContext(), provinces));//titleview
        mTvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);//titleview
        mIndexBar = (IndexBar) findViewById(R.id.indexBar);//右边索引栏view
        //设置indexbar
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(false)//不需要真实的索引
                .setmLayoutManager(mFirstManager)//设置RecyclerView的LayoutManager
                .setmSourceDatas(provinces);
        // The adapter gets the field's own list, the same one the province click handler reads by
        // position.
        provinceAdapter.setNewData(provinces);
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        // Casts the payload to a list of SCAreaProvinceResponse without checking its element type.
        provinceList = (List<SCAreaProvinceResponse>) data.getData();
        setProvinceView();
    }

    @Override
    public void onFail(int messageId, String statusCode, String error) {
        // Only a toast is shown; the first column stays empty.
        ToastShowUtils.showFailedToast(error);
    }

    /**
     * 回调Activity
     */
    private void finishOKActivity() {
        Intent intent = new Intent();
        // The extra named areaCode holds the whole selected ItemBean, not a numeric code.
        intent.putExtra("areaCode", selectItem);
        finishActivity(Activity.RESULT_OK, intent);
    }
}
