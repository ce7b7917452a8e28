/*
 * Lets the user pick one or more regions from a list fetched from the server and hands the chosen
 * entries back to the calling activity. initView reads any earlier selection from the arguments,
 * builds the adapters for both lists, then requests the region list; onSuccess builds the province
 * list and restores the earlier selection. Both lists hold the same ItemBean objects, so each
 * click handler flips select flags in provinces, keeps selectAreas in step, then refreshes both
 * adapters. Once loaded, index 0 is a fixed entry with a null id, and the click handlers fall back
 * to it whenever nothing else is chosen.
 */
package com.fenrolia.sc.ui.buying;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCAreaProvinceResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.brandselectbar.ItemBean;
import com.fenrolia.sc.ui.brandselectbar.decoration.TitleItemDecoration;
import com.fenrolia.sc.ui.brandselectbar.widget.IndexBar;
import com.fenrolia.sc.ui.buying.adapter.SCAreaSelectAdapter;
import com.fenrolia.sc.ui.buying.adapter.SCBuyingAreaSelectedAdapter;
import com.fenrolia.sc.utils.GridSpaceItemDecoration;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SCBuyingAreaSelectFragment extends BaseActivityFragment implements SCResponseListener {
    /**
     * Regions currently chosen, shown in the three-column grid and returned on confirm; it holds
     * the same entries as provinces, not copies.
     */
    private List<ItemBean> selectAreas = new ArrayList<>();
    /**
     * Index 0 is the fixed null-id entry, followed by one entry per region in the order the server
     * sent them.
     */
    private List<ItemBean> provinces = new ArrayList<>();

    @BindView(R.id.rvSelect)
    RecyclerView rvSelect;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;

    private SCAreaSelectAdapter provinceAdapter;
    private SCBuyingAreaSelectedAdapter selectedAdapter;

    /**
     * Comma-separated ids of an earlier selection; null means there is none, and the fixed first
     * entry is then chosen.
     */
    private String selectProvinceId;
    private String provinceName;

    /**
     * Kept as a field because the index bar scrolls the region list through it.
     */
    private LinearLayoutManager manager;
    private int index = 0;

    /**
     * Raw server response; onSuccess sets it before setProvinceView reads it.
     */
    private List<SCAreaProvinceResponse> areas;

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_buying_area_select;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle("选择求购地区");

        // Order matters: the arguments and both adapters must be ready before the request, because
        // the response handler reads selectProvinceId and provinceName and refreshes both
        // adapters.
        getData();
        setSelectedView();
        setAreaView();
        getAreaApi();
    }

    private void getAreaApi() {
        // The fragment is the listener, so the reply arrives in onSuccess or onFail, keyed by
        // R.string.url_get_province_area.
        SCApiManager.instance().getProvinceArea(this, this);
    }

    private void getData() {
        // Without arguments both values stay null, which setProvinceView treats as no earlier
        // selection.
        if (getArguments() != null) {
            selectProvinceId = getArguments().getString("provinces");
            provinceName = getArguments().getString("provinceName");
        }
    }

    private void setSelectedView() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        rvSelect.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(),
                R.dimen.item_space_margin), 3));
        selectedAdapter = new SCBuyingAreaSelectedAdapter(getContext(), selectAreas);

        rvSelect.setLayoutManager(manager);
        rvSelect.setAdapter(selectedAdapter);

        selectedAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // A null id marks the fixed entry, so tapping it removes nothing and only
                // refreshes the lists. Otherwise the matching region is unselected in provinces
                // (the search starts at 1, past the fixed entry) and removed here. If that empties
                // the list, the fixed entry is chosen again: with [A] chosen, tapping A leaves
                // [fixed entry].
                if (selectAreas.get(i).getId() != null) {
                    for (int j = 1; j < provinces.size(); j++) {
                        if (selectAreas.get(i).getId().equals(provinces.get(j).getId())) {
                            provinces.get(j).setSelect(false);
                            break;
                        }
                    }
                    selectAreas.remove(i);
                    if (selectAreas.size() == 0) {
                        selectAreas.add(provinces.get(0));
                        provinces.get(0).setSelect(true);
                    }
                }
                provinceAdapter.notifyDataSetChanged();
                selectedAdapter.notifyDataSetChanged();
            }
        });
    }

    private void setAreaView() {
        provinceAdapter = new SCAreaSelectAdapter(new ArrayList<ItemBean>());
        manager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(provinceAdapter);

        provinceAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The chosen list is rebuilt from the select flags on every tap, so its order
                // follows the province order, not the tap order.
                selectAreas.clear();
                // Tapping the fixed entry clears every other region and chooses only it.
                if (i == 0) {
                    for (int j = 1; j < provinces.size(); j++) {
                        provinces.get(j).setSelect(false);
                    }
                    provinces.get(0).setSelect(true);
                    selectAreas.add(provinces.get(0));

                } else {
                    // Toggle the tapped region, then collect every selected entry after index 0.
                    // If none is left, the fixed entry is chosen again; otherwise it is
                    // unselected. Example: with only B chosen, tapping B leaves nothing, so the
                    // result is the fixed entry alone.
                    provinces.get(i).setSelect(!provinces.get(i).isSelect());

                    for (int j = 1; j < provinces.size(); j++) {
                        if (provinces.get(j).isSelect()) {
                            selectAreas.add(provinces.get(j));
                        }
                    }

                    if (selectAreas.size() == 0) {
                        provinces.get(0).setSelect(true);
                        selectAreas.add(provinces.get(0));
                    } else {
                        provinces.get(0).setSelect(false);
                    }
                }
                provinceAdapter.notifyDataSetChanged();
                selectedAdapter.notifyDataSetChanged();
            }
        });
    }

    private void setProvinceView() {
        // Both lists are rebuilt from scratch, so a repeated response does not leave duplicate
        // entries in them.
        provinces.clear();
        selectAreas.clear();
        for (int i = 0; i < areas.size(); i++) {
            ItemBean mCityBean = new ItemBean();
            mCityBean.setName(areas.get(i).getName());
            // Integer division keeps the leading digits of the area code as the id: 440000000000 /
            // 10000000000 = 44. The ids in selectProvinceId are matched against these values.
            mCityBean.setId(areas.get(i).getAreaCode() / 10000000000L);
            mCityBean.setHeadLetter(areas.get(i).getPinyin());
            mCityBean.setCityChildList(areas.get(i).getSubAreas());

            provinces.add(mCityBean);
        }

        ItemBean mCityBean = new ItemBean();
        mCityBean.setName("全国");
        mCityBean.setHeadLetter("*");
        mCityBean.setId(null);
        provinces.add(0, mCityBean);

        recyclerView.addItemDecoration(new TitleItemDecoration(getContext(), provinces));

        mTvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);//HintTextView
        mIndexBar = (IndexBar) findViewById(R.id.indexBar);
        //设置右侧触摸监听
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(false)//不需要真实的索引
                .setmLayoutManager(manager)//设置RecyclerView的LayoutManager
                .setmSourceDatas(provinces);

        // With no earlier ids, the fixed entry is chosen. Otherwise entries are chosen first by
        // matching provinceName, which picks every entry with that name, and then by each id in
        // selectProvinceId; the isSelect check stops an entry already chosen by name from being
        // added twice. If nothing matches, selectAreas stays empty.
        if (selectProvinceId == null) {
            provinces.get(0).setSelect(true);
            selectAreas.add(provinces.get(0));
        } else {
            if (!StringUtils.isEmpty(provinceName)) {
                for (int i = 0; i < provinces.size(); i++) {
                    if (provinces.get(i).getName().equals(provinceName)) {
                        provinces.get(i).setSelect(true);
                        selectAreas.add(provinces.get(i));
                    }
                }
            }

            // A limit of -1 keeps trailing empty strings, so "11,44," splits into three tokens,
            // the last one empty.
            String[] ss = selectProvinceId.split(",", -1);
            for (int i = 0; i < provinces.size(); i++) {
                for (String s : ss) {
                    if (!provinces.get(i).isSelect() && s.equals(String.valueOf(provinces.get(i).getId()))) {
                        provinces.get(i).setSelect(true);
                        selectAreas.add(provinces.get(i));
                    }
                }
            }
        }

        selectedAdapter.notifyDataSetChanged();
        // The adapter was created with an empty list; it gets the filled provinces list only here.
        provinceAdapter.setNewData(provinces);
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        // Only the region-list request is handled; any other message id is ignored.
        if (messageId == R.string.url_get_province_area) {
            areas = (List<SCAreaProvinceResponse>) data.getData();
            setProvinceView();
        }
    }

    @Override
    public void onFail(int messageId, String statusCode, String error) {
        // On failure the region list stays empty and nothing is chosen.
        ToastShowUtils.showFailedToast(error);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_common_ok, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.confirm) {
            Intent intent = new Intent();
            // The chosen entries go back under "area" and may be the fixed entry alone. The cast
            // holds because selectAreas is an ArrayList.
            intent.putExtra("area", (Serializable) selectAreas);
            finishActivity(Activity.RESULT_OK, intent);
        }
        return super.onOptionsItemSelected(item);
    }
}
