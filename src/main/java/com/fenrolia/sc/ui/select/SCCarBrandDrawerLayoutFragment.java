/*
 * Runs a three-level car picker: a brand list, a series drawer that slides over it, and a model
 * drawer over that. Each level is filled by the same brand-list API call, given the parent id.
 * requestTpye records which level the latest request was for, and onSuccess uses it to choose
 * which list to rebuild. A pick is stored in brand, series or species. finishOkActivity then saves
 * the brand at the head of a recent-brands list in preferences and returns all three as result
 * extras. In the intention flow a choice first opens SCCustomerIntentionCarListFragment, and the
 * car model chosen there is forwarded with the selection.
 */
package com.fenrolia.sc.ui.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCCarBrandResponse;
import com.fenrolia.sc.model.SCCarBrandSelectModel;
import com.fenrolia.sc.model.SCStockCarModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.brandselectbar.BrandAdapter;
import com.fenrolia.sc.ui.brandselectbar.ItemBean;
import com.fenrolia.sc.ui.brandselectbar.decoration.SectionDecoration;
import com.fenrolia.sc.ui.brandselectbar.decoration.TitleItemDecoration;
import com.fenrolia.sc.ui.brandselectbar.second.SCSecondRightSelectViewAdapter;
import com.fenrolia.sc.ui.brandselectbar.third.SCThirdRightSelectViewAdapter;
import com.fenrolia.sc.ui.brandselectbar.widget.IndexBar;
import com.fenrolia.sc.ui.customer.SCCustomerIntentionCarListFragment;
import com.fenrolia.sc.utils.GetJsonDataUtil;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.SCCustomDrawerLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 车型选择器
 */

public class SCCarBrandDrawerLayoutFragment extends BaseActivityFragment implements View.OnClickListener, SCResponseListener {
    /**
     * Identifies the result that comes back from the intention car list in onActivityResult.
     */
    private static final int REQUEST_CODE_FOR_CAR_CHOOSE = 1009;

    /**
     * The level the next API response belongs to: FIRST for brands, SECOND for series, THIRD for
     * models. It must be set before getRequest, which captures it when the call is sent.
     */
    private int requestTpye = FIRST;
    private static final int FIRST = 1;
    private static final int SECOND = 2;
    private static final int THIRD = 3;

    private RecyclerView firstListView;
    private BrandAdapter firstAdapter;
    /**
     * Brand rows for the first list. They are refilled in place on each brand response and also
     * handed to the index bar and the title decoration.
     */
    private List<ItemBean> mBrands = new ArrayList<>();
    private IndexBar mIndexBar;
    private TextView mTvSideBarHint;
    private LinearLayoutManager mFirstManager;

    private TextView tvSeries;
    private TextView tvSpecies;

    private SCCustomDrawerLayout secondDrawerLayout;
    private RecyclerView secondListView;
    private LinearLayout llSecondContent;
    /**
     * Series rows, refilled in place by onSuccess. This same list object was passed to the series
     * adapter and section decoration in initView.
     */
    private List<ItemBean> mSeconds = new ArrayList<>();
    private SCSecondRightSelectViewAdapter secondAdapter;
    private LinearLayoutManager mSecondManager;

    private SCCustomDrawerLayout thirdDrawerLayout;
    private RecyclerView thirdListView;
    private LinearLayout llthirdContent;
    private List<ItemBean> mThirds = new ArrayList<>();
    private SCThirdRightSelectViewAdapter thirdAdapter;
    private LinearLayoutManager mThirdManager;

    //最近选择
    private List<SCCarBrandResponse> recommendBrands;
    /**
     * Preference-backed holder of two recent-brand lists, addTypes and selectTypes. It is null
     * until something has been saved, and in that case finishOkActivity creates it.
     */
    private SCCarBrandSelectModel carBrandSelectModel;
    /**
     * Flags read from the fragment arguments in getData. isFromAddCar hides the shortcut buttons
     * and makes a series tap drill into models. Together, the three flags choose which recent list
     * is used and whether the id -1 row is added.
     */
    private boolean isFromAddCar = false;
    private boolean isFromSub = false;
    private boolean isFromIntention = false;

    /**
     * The current selection at each level. Null means no choice at that level, and it is returned
     * as such in the result extras.
     */
    private ItemBean brand;
    private ItemBean series;
    private ItemBean species;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle("车型选择");
        // The flags must be read before the views below are set up, because isFromAddCar decides
        // button visibility and is passed to the series adapter.
        getData();
        secondDrawerLayout = (SCCustomDrawerLayout) findViewById(R.id.secondDrawerLayout);
        llSecondContent = (LinearLayout) findViewById(R.id.llSecondContent);
        // The series drawer is locked closed whenever it is closed, so it cannot be swiped open
        // and appears only when a brand is chosen. While it is open it is unlocked, so it can be
        // swiped shut.
        secondDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                secondDrawerLayout.setDrawerLockMode(SCCustomDrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                secondDrawerLayout.setDrawerLockMode(SCCustomDrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        thirdDrawerLayout = (SCCustomDrawerLayout) findViewById(R.id.thirdDrawerLayout);
        llthirdContent = (LinearLayout) findViewById(R.id.llthirdContent);
        thirdDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // While the model drawer is open, the series drawer is locked against gestures and
                // then opened from code, so it stays visible beneath the model drawer.
                thirdDrawerLayout.setDrawerLockMode(SCCustomDrawerLayout.LOCK_MODE_UNLOCKED);
                secondDrawerLayout.setDrawerLockMode(SCCustomDrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                secondDrawerLayout.openDrawer(llSecondContent);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // When the model drawer closes, the series drawer becomes swipeable again.
                thirdDrawerLayout.setDrawerLockMode(SCCustomDrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                secondDrawerLayout.setDrawerLockMode(SCCustomDrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        tvSeries = (TextView) findViewById(R.id.tvSeries);
        tvSeries.setOnClickListener(this);

        tvSpecies = (TextView) findViewById(R.id.tvSpecies);
        tvSpecies.setOnClickListener(this);

        // The add-car flow hides both shortcut buttons that finish without a deeper choice, and
        // setSecondView and setThirdView keep them hidden in that flow.
        if (isFromAddCar) {
            tvSeries.setVisibility(View.GONE);
            tvSpecies.setVisibility(View.GONE);
        }

        mFirstManager = new LinearLayoutManager(getContext());
        firstListView = (RecyclerView) findViewById(R.id.rv);
        firstListView.setLayoutManager(mFirstManager);
        mSecondManager = new LinearLayoutManager(getContext());
        secondListView = (RecyclerView) findViewById(R.id.rvSecond);
        secondListView.setLayoutManager(mSecondManager);

        secondAdapter = new SCSecondRightSelectViewAdapter(getContext(), mSeconds,isFromAddCar);
        secondListView.setAdapter(secondAdapter);
        secondAdapter.setCallbackListener(new SCSecondRightSelectViewAdapter.CallbackListener() {
            @Override
            public void itemClick(int position) {
                // In the add-car flow a series tap does the same as open: it highlights the row
                // and loads that series' models. With the shortcuts hidden, that flow ends only
                // from the model drawer.
                if (isFromAddCar) {
                    for (int i = 0; i < mSeconds.size(); i++) {
                        mSeconds.get(i).setSelect(false);
                    }
                    mSeconds.get(position).setSelect(true);
                    secondAdapter.notifyDataSetChanged();
                    if (!thirdDrawerLayout.isDrawerOpen(llthirdContent)) {
                        thirdDrawerLayout.openDrawer(llthirdContent);
                    }
                    requestTpye = THIRD;
                    getRequest(mSeconds.get(position).getId());
                    series = mSeconds.get(position);
                } else if (isFromIntention) {
                    series = mSeconds.get(position);
                    species = null;
                    jump2ChooseCar(position);

                } else {
                    // In other flows a series tap ends the picker with the brand and series.
                    series = mSeconds.get(position);
                    species = null;
                    finishOkActivity();
                }
            }

            @Override
            public void open(int position) {
                // Only one series row is highlighted at a time, because every flag is cleared
                // before the tapped row is set.
                for (int i = 0; i < mSeconds.size(); i++) {
                    mSeconds.get(i).setSelect(false);
                }
                mSeconds.get(position).setSelect(true);
                secondAdapter.notifyDataSetChanged();
                if (!thirdDrawerLayout.isDrawerOpen(llthirdContent)) {
                    thirdDrawerLayout.openDrawer(llthirdContent);
                }
                // Set before getRequest, so the captured level is THIRD and the response fills
                // mThirds.
                requestTpye = THIRD;
                getRequest(mSeconds.get(position).getId());
                series = mSeconds.get(position);
            }
        });
        secondListView.addItemDecoration(new SectionDecoration(getContext(), mSeconds));

        mThirdManager = new LinearLayoutManager(getContext());
        thirdListView = (RecyclerView) findViewById(R.id.rvThird);
        thirdListView.setLayoutManager(mThirdManager);
        thirdAdapter = new SCThirdRightSelectViewAdapter(getContext(), mThirds);
        thirdListView.setAdapter(thirdAdapter);
        thirdAdapter.setCallbackListener(new SCThirdRightSelectViewAdapter.CallbackListener() {
            @Override
            public void itemClick(int position) {
                // The add-car check wins over the intention flag: in add-car a model tap always
                // finishes directly.
                if (isFromIntention && !isFromAddCar) {
                    species = mThirds.get(position);
                    jump2ChooseCar(position);
                } else {
                    species = mThirds.get(position);
                    finishOkActivity();
                }
            }
        });
        thirdListView.addItemDecoration(new SectionDecoration(getContext(), mThirds));

        // Both drawers start locked closed, and they open only from code when a brand or series is
        // chosen.
        secondDrawerLayout.setDrawerLockMode(SCCustomDrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        thirdDrawerLayout.setDrawerLockMode(SCCustomDrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        WindowManager wm = this.getActivity().getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        ViewGroup.LayoutParams params = llSecondContent.getLayoutParams();
        // The series drawer takes three quarters of the screen width, and the model drawer takes
        // half. The integer division runs first, so a 1080-pixel display gives 1080 / 4 * 3 = 810
        // and 540. A 1081-pixel display also gives 270 * 3 = 810.
        params.width = width / 4 * 3;
        params.height = height;
        llSecondContent.setLayoutParams(params);

        ViewGroup.LayoutParams paramsThird = llthirdContent.getLayoutParams();
        paramsThird.width = width / 2;
        paramsThird.height = height;
        llthirdContent.setLayoutParams(paramsThird);

        // Initial load: requestTpye is still FIRST, and parent id 0 asks for the brand list.
        getRequest(0L);
    }

    private void jump2ChooseCar(int position) {
        // Only the ids that are set are put in the bundle, so the car list receives brand, series
        // or species keys depending on how deep the user went.
        Bundle bundle = new Bundle();
        if (brand != null) {
            bundle.putLong("brand", brand.getId());
        }
        if (series != null) {
            bundle.putLong("series", series.getId());
        }
        if (species != null) {
            bundle.putLong("species", species.getId());
        }
        startFragmentForResult(this, SCCustomerIntentionCarListFragment.class, bundle, REQUEST_CODE_FOR_CAR_CHOOSE);
    }

    private void getData() {
        if (getArguments() != null) {
            isFromAddCar = getArguments().getBoolean("isFromAddCar", false);
            isFromSub = getArguments().getBoolean("isFromSub", false);
            isFromIntention = getArguments().getBoolean("isFromIntention", false);
        }
        // Recent brands come from one of two saved lists: addTypes for the add-car, sub and
        // intention flows, and selectTypes otherwise. If that list was never saved, the bundled
        // brand.json asset is parsed instead.
        carBrandSelectModel = SCApplication.getApplication().getPreferenceConfig().getConfig(SCCarBrandSelectModel.class);
        if (isFromAddCar || isFromSub || isFromIntention) {
            if (carBrandSelectModel != null && carBrandSelectModel.getAddTypes() != null) {
                recommendBrands = carBrandSelectModel.getAddTypes();
            } else {
                String json = new GetJsonDataUtil().getJson(getContext(), "brand.json");
                recommendBrands = parseData(json);
            }
        } else {
            if (carBrandSelectModel != null && carBrandSelectModel.getSelectTypes() != null) {
                recommendBrands = carBrandSelectModel.getSelectTypes();
            } else {
                String json = new GetJsonDataUtil().getJson(getContext(), "brand.json");
                recommendBrands = parseData(json);
            }
        }
    }

    private void getRequest(Long id) {
        // A response is dropped when a request for another level was sent after it, so a late
        // model list never fills the series drawer.
        final int type = requestTpye;
        SCApiManager.instance().getCarAllBrandList(this, id, new SCResponseListener() {
            @Override
            public void onSuccess(int messageId, BaseResponseModel data) {
                if (type == requestTpye) {
                    SCCarBrandDrawerLayoutFragment.this.onSuccess(messageId, data);
                }
            }

            @Override
            public void onFail(int messageId, String statusCode, String error) {
                // Failures are not checked against the current level, so every failed request
                // reaches onFail and its toast.
                SCCarBrandDrawerLayoutFragment.this.onFail(messageId, statusCode, error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // tvSeries finishes with only the brand, clearing series and species. tvSpecies keeps
        // brand and series but clears the model.
        switch (v.getId()) {
            case R.id.tvSeries:
                series = null;
                species = null;
                finishOkActivity();
                break;
            case R.id.tvSpecies:
                species = null;
                finishOkActivity();
                break;
        }
    }

    private void setFirstView() {
        // Builds a new brand adapter around mBrands. It also hands the index bar the same list,
        // the first layout manager and the hint view.
        firstAdapter = new BrandAdapter(getContext(), mBrands, isFromAddCar || isFromSub || isFromIntention);
        firstListView.setAdapter(firstAdapter);
        firstAdapter.setCallbackListener(new BrandAdapter.CallbackListener() {
            @Override
            public void itemClick(int position) {
                // Id -1 marks the row that onSuccess adds at the top. It clears every level and
                // finishes at once, and because brand is then null, the recent list is left
                // unchanged.
                if (mBrands.get(position).getId() == -1) {
                    brand = null;
                    series = null;
                    species = null;
                    finishOkActivity();
                } else {
                    for (int i = 0; i < mBrands.size(); i++) {
                        mBrands.get(i).setSelect(false);
                    }
                    mBrands.get(position).setSelect(true);
                    firstAdapter.notifyDataSetChanged();
                    // If the series drawer is already open, the model drawer is closed so that
                    // models of the previous brand do not stay in view over the new series.
                    if (!secondDrawerLayout.isDrawerOpen(llSecondContent)) {
                        secondDrawerLayout.openDrawer(llSecondContent);
                    } else {
                        if (thirdDrawerLayout.isDrawerOpen(llthirdContent)) {
                            thirdDrawerLayout.closeDrawers();
                        }
                    }
                    requestTpye = SECOND;
                    getRequest(mBrands.get(position).getId());
                    brand = mBrands.get(position);
                }
            }

            @Override
            public void itemRecommendClick(int position) {
                // A recent-brand tap gets the same drawer handling as a normal brand tap but does
                // not change row highlighting. brand is built from the saved entry because that
                // entry is not an mBrands row.
                if (!secondDrawerLayout.isDrawerOpen(llSecondContent)) {
                    secondDrawerLayout.openDrawer(llSecondContent);
                } else {
                    if (thirdDrawerLayout.isDrawerOpen(llthirdContent)) {
                        thirdDrawerLayout.closeDrawers();
                    }
                }
                requestTpye = SECOND;
                getRequest(recommendBrands.get(position).getId());
                brand = new ItemBean();
                brand.setId(recommendBrands.get(position).getId());
                brand.setName(recommendBrands.get(position).getName());
                brand.setLogo(recommendBrands.get(position).getLogo());
            }
        });
        firstListView.addItemDecoration(new TitleItemDecoration(getContext(), mBrands));

        mTvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);
        mIndexBar = (IndexBar) findViewById(R.id.indexBar);
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)
                .setNeedRealIndex(false)
                .setmLayoutManager(mFirstManager)
                .setmSourceDatas(mBrands);
    }

    private void setSecondView() {
        // Shows the brand-only shortcut tvSeries once series rows exist, except in the add-car
        // flow.
        if (!isFromAddCar) {
            tvSeries.setVisibility(View.VISIBLE);
        }
        secondAdapter.notifyDataSetChanged();
    }

    private void setThirdView() {
        if (!isFromAddCar) {
            tvSpecies.setVisibility(View.VISIBLE);
        }
        thirdAdapter.notifyDataSetChanged();
    }

    /**
     * Moves the chosen brand to the head of the recent list and saves it, then returns brand,
     * series and species as RESULT_OK extras. Levels left null go out as null extras.
     */
    private void finishOkActivity() {
        if (brand != null) {
            SCCarBrandResponse carBrandResponse = new SCCarBrandResponse();
            carBrandResponse.setId(brand.getId());
            carBrandResponse.setLogo(brand.getLogo());
            carBrandResponse.setName(brand.getName());
            // isExist stays true only when the brand is not already in the list. With recents [A,
            // B, C, D, E], choosing C removes it and reinserts it at the front, giving [C, A, B,
            // D, E]. Choosing F inserts it, the size reaches 6, and index 5 is dropped, giving [F,
            // A, B, C, D].
            boolean isExist = true;
            for (int i = 0; i < recommendBrands.size(); i++) {
                if (recommendBrands.get(i).getId().equals(brand.getId())) {
                    recommendBrands.remove(i);
                    recommendBrands.add(0, carBrandResponse);
                    isExist = false;
                    break;
                }
            }
            if (isExist) {
                recommendBrands.add(0, carBrandResponse);
                if (recommendBrands.size() > 5) {
                    recommendBrands.remove(5);
                }
            }

            if (carBrandSelectModel == null) {
                carBrandSelectModel = new SCCarBrandSelectModel();
            }
            // Saves back to the same list that getData read from, chosen by the same flags.
            if (isFromSub || isFromAddCar || isFromIntention) {
                carBrandSelectModel.setAddTypes(recommendBrands);
            } else {
                carBrandSelectModel.setSelectTypes(recommendBrands);
            }
            SCApplication.getApplication().getPreferenceConfig().setConfig(carBrandSelectModel);
        }
        Intent intent = new Intent();
        intent.putExtra("brand", brand);
        intent.putExtra("series", series);
        intent.putExtra("species", species);
        finishActivity(Activity.RESULT_OK, intent);
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        // Only the brand-list call is handled here, and requestTpye picks the level the data
        // belongs to.
        if (messageId == R.string.url_get_all_car_brand) {
            if (requestTpye == FIRST) {
                List<SCCarBrandResponse> carBrandList = (List<SCCarBrandResponse>) data.getData();
                ItemBean itemBean;
                // The brand rows are rebuilt in place, then special rows are put in front of them.
                mBrands.clear();
                for (int i = 0; i < carBrandList.size(); i++) {
                    itemBean = new ItemBean();
                    itemBean.setName(carBrandList.get(i).getName());
                    itemBean.setId(carBrandList.get(i).getId());
                    itemBean.setHeadLetter(carBrandList.get(i).getHeadLetter());
                    itemBean.setLogo(carBrandList.get(i).getLogo());
                    mBrands.add(itemBean);
                }
                //---添加最近选择的品牌
                itemBean = new ItemBean();
                // The recent-brands row has no id or name, only the list. It ends up at index 0,
                // or at index 1 when the id -1 row is inserted ahead of it.
                itemBean.setRecommendBrands(recommendBrands);
                mBrands.add(0, itemBean);
                //---添加不限
                if (!isFromAddCar && !isFromSub) {
                    // The id -1 row, with head letter *, is added in every flow except add-car and
                    // sub, including the intention flow.
                    itemBean = new ItemBean();
                    itemBean.setName("不限");
                    itemBean.setId(Long.valueOf(-1));
                    itemBean.setHeadLetter("*");
                    mBrands.add(0, itemBean);
                }

                setFirstView();
            } else if (requestTpye == SECOND) {
                List<SCCarBrandResponse> carBrandList = (List<SCCarBrandResponse>) data.getData();
                ItemBean itemBean;
                // Flattens the groups: each child becomes a row whose head letter is its group's
                // name. For example, group G1 with children a and b plus group G2 with child c
                // give rows a(G1), b(G1), c(G2).
                mSeconds.clear();
                for (int i = 0; i < carBrandList.size(); i++) {
                    for (int j = 0; j < carBrandList.get(i).getChildren().size(); j++) {
                        itemBean = new ItemBean();
                        itemBean.setName(carBrandList.get(i).getChildren().get(j).getName());
                        itemBean.setId(carBrandList.get(i).getChildren().get(j).getId());
                        itemBean.setHeadLetter(carBrandList.get(i).getName());
                        mSeconds.add(itemBean);
                    }
                }
                setSecondView();
            } else if (requestTpye == THIRD) {
                List<SCCarBrandResponse> carBrandList = (List<SCCarBrandResponse>) data.getData();
                ItemBean itemBean;
                // Model rows are built the same way as series rows: one row per child, with the
                // group name as head letter.
                mThirds.clear();
                for (int i = 0; i < carBrandList.size(); i++) {
                    for (int j = 0; j < carBrandList.get(i).getChildren().size(); j++) {
                        itemBean = new ItemBean();
                        itemBean.setName(carBrandList.get(i).getChildren().get(j).getName());
                        itemBean.setId(carBrandList.get(i).getChildren().get(j).getId());
                        itemBean.setHeadLetter(carBrandList.get(i).getName());
                        mThirds.add(itemBean);
                    }
                }
                setThirdView();
            }

        }
    }

    @Override
    public void onFail(int messageId, String statusCode, String error) {
        // The same message is shown whatever the request or error code.
        ToastShowUtils.showFailedToast("获取失败，请重试");
    }

    /**
     * 解析数据
     */
    public static ArrayList<SCCarBrandResponse> parseData(String result) {//Gson 解析
        // Splits the text with org.json and maps each element with Gson. Any exception, including
        // one from null or malformed text, stops the loop, and the entries parsed so far are
        // returned, possibly none.
        ArrayList<SCCarBrandResponse> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                SCCarBrandResponse entity = gson.fromJson(data.optJSONObject(i).toString(), SCCarBrandResponse.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reached only after jump2ChooseCar. The chosen car model is returned together with the
        // current brand, series and species. A cancelled or empty result leaves the picker open.
        if (requestCode == REQUEST_CODE_FOR_CAR_CHOOSE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                SCStockCarModel carBrand = (SCStockCarModel) data.getSerializableExtra("carModel");
                Intent intent1 = new Intent();
                intent1.putExtra("carModel", carBrand);
                intent1.putExtra("brand", brand);
                intent1.putExtra("series", series);
                intent1.putExtra("species", species);
                finishActivity(Activity.RESULT_OK, intent1);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_car_brand_drawerlayout;
    }
}
