/*
 * Lets the user fill in and submit a request to buy a car, with price, mileage and year ranges,
 * exterior and interior colour, car model, search area, title and remarks. Optional arguments
 * prefill the form through getData and setDataView. The car model and the area come back from
 * child screens through onActivityResult, and a 20-year options picker fills the two year fields.
 * On submit, checkDataInvalid reads the fields into the numeric and text fields that addSub sends.
 * onSuccess then broadcasts page refreshes and closes the screen. getData must build the colour
 * lists before initCarColorView hands them to the adapters.
 */
package com.fenrolia.sc.ui.buying;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCCarInColorEnum;
import com.fenrolia.sc.config.SCCarOutColorEnum;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCSelectItemModel;
import com.fenrolia.sc.model.SCUnionListResponse;
import com.fenrolia.sc.model.SCUnionModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.brandselectbar.ItemBean;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.select.SCCarBrandDrawerLayoutFragment;
import com.fenrolia.sc.ui.unionstock.adapter.SCCarOutColorMoreAdapter;
import com.fenrolia.sc.utils.GridSpaceItemDecoration;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCEditTextPointUtils;
import com.fenrolia.sc.utils.SoftHideKeyBoardUtil;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * description：求购编辑页
 */
public class SCBuyingEditFragment extends BaseActivityFragment implements SCResponseListener, SCCacheResponseListener {

    /**
     * Price and mileage fields take whole numbers in units of ten thousand; checkDataInvalid
     * multiplies the parsed value by 10000, and setDataView writes stored values back through
     * NumberUtils.formatWanAmount.
     */
    @BindView(R.id.etPriceMin)
    EditText etPriceMin;
    @BindView(R.id.etPriceMax)
    EditText etPriceMax;
    @BindView(R.id.etMileageMin)
    EditText etMileageMin;
    @BindView(R.id.etMileageMax)
    EditText etMileageMax;
    /**
     * Not editable; the year picker writes a bare year (the wheel entry without its trailing "年")
     * into it, or clears it for the "不限" entry.
     */
    @BindView(R.id.etAgeMin)
    TextView etAgeMin;
    @BindView(R.id.etAgeMax)
    TextView etAgeMax;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etRemark)
    EditText etRemark;

    @BindView(R.id.rvOutColor)
    RecyclerView rvOutColor;
    @BindView(R.id.rvInnerColor)
    RecyclerView rvInnerColor;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvCarName)
    TextView tvCarName;
    @BindView(R.id.tvFindRange)
    TextView tvFindRange;
    @BindView(R.id.tvMileage)
    TextView tvMileage;
    @BindView(R.id.tvCarPrice)
    TextView tvCarPrice;
    @BindView(R.id.tvCarAge)
    TextView tvCarAge;
    @BindView(R.id.tvTitleLeft)
    TextView tvTitleLeft;

    /**
     * Bounds in base units, where null means no limit; getData turns an absent or zero argument
     * into null, and checkDataInvalid recomputes the price and mileage bounds from the fields on
     * every submit.
     */
    private Long priceMin;
    private Long priceMax;
    private Long mileageMin;
    private Long mileageMax;
    /**
     * Years parsed from etAgeMin and etAgeMax in checkDataInvalid, or set to null when the
     * picker's "不限" entry is chosen for that field.
     */
    private Integer carAgeMin;
    private Integer carAgeMax;
    private String brandName;
    private String seriesName;
    private String speciesName;
    private String remarks;
    /**
     * Brand, series and species names joined with "#", e.g. brand A, series B and species C give
     * "A#B#C"; rebuilt on every car pick and sent with the request.
     */
    private String carName;
    private String title;
    private Long speciesId;
    private Long seriesId;
    private Long brandId;

    private List<Long> ids = new ArrayList<>();

    private Integer carMileage;
    /**
     * Name of the single selected exterior colour, or null; may come from the "outColor" argument
     * and is toggled by the colour grid.
     */
    private String outColor;
    private String innerColor;
    private Integer carPrice;
    private Integer carAge;

    private SCCarOutColorMoreAdapter outColorAdapter;
    private SCCarOutColorMoreAdapter innerColorAdapter;

    /**
     * Models shown in the two colour grids; the click handlers flip their select flags and then
     * redraw the grid.
     */
    private List<SCSelectItemModel> outColors;
    private List<SCSelectItemModel> innerColors;
    /**
     * Comma-separated area ids and names; null provinces means the whole country, and addSub then
     * sends "00" and "全国".
     */
    private String provinceNames;
    private String provinces;

    private TimePickerView pvTimeWheelCard;


    /**
     * Tell onActivityResult which child screen is returning.
     */
    private static final int REQUEST_FOR_BRAND = 1000;
    private static final int REQUEST_FOR_AREA = 1001;
    /**
     * Filled by setUnionResult when a union list response arrives.
     */
    private List<SCUnionModel> unionList = new ArrayList<>();
    private List<Long> unionIds = new ArrayList<>();
    private List<Integer> carScope = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_sub_edit;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        SoftHideKeyBoardUtil.assistActivity(getActivity());
        // Must run before initCarColorView, which passes outColors and innerColors to the
        // adapters; the lists are still null until getData builds them.
        getData();
        setTitle("");
        CommonActivity.setTitle(ResourceUtils.getString(getContext(), R.string.sub_edit));
        // The labels state the units, matching the ten-thousand scaling applied in
        // checkDataInvalid.
        tvCarPrice.setText(StringUtils.modifyStrSizeAndColor("价格 (万元)", "(万元)", 12, ResourceUtils.getColor(getContext(), R.color.text_gray), false));
        tvCarAge.setText(StringUtils.modifyStrSizeAndColor("年份", "", 12, ResourceUtils.getColor(getContext(), R.color.text_gray), false));
        tvMileage.setText(StringUtils.modifyStrSizeAndColor("表显里程 (万公里)", "(万公里)", 12, ResourceUtils.getColor(getContext(), R.color.text_gray), false));

        SCEditTextPointUtils.setStringLength(etRemark, 500, tvLeft);
        SCEditTextPointUtils.setStringLength(etTitle, 50, tvTitleLeft);
        initCarColorView();
        initUnionPicker();
    }

    /**
     * getLong with a default of 0 makes a missing key and an explicit 0 look the same, and both
     * become null below. The exterior colour whose style equals the outColor argument starts
     * selected. Interior colours never start selected.
     */
    private void getData() {
        if (getArguments() != null) {
            priceMin = getArguments().getLong("priceMin", 0L);
            priceMax = getArguments().getLong("priceMax", 0L);
            brandId = getArguments().getLong("brand", 0L);
            speciesId = getArguments().getLong("species", 0L);
            seriesId = getArguments().getLong("series", 0L);
            brandName = getArguments().getString("brandName");
            speciesName = getArguments().getString("speciesName");
            seriesName = getArguments().getString("seriesName");
            mileageMin = getArguments().getLong("mileageMin", 0L);
            mileageMax = getArguments().getLong("mileageMax", 0L);
            outColor = getArguments().getString("outColor");
            priceMin = (priceMin == 0 ? null : priceMin);
            priceMax = (priceMax == 0 ? null : priceMax);
            brandId = (brandId == 0 ? null : brandId);
            speciesId = (speciesId == 0 ? null : speciesId);
            seriesId = (seriesId == 0 ? null : seriesId);
            mileageMin = (mileageMin == 0 ? null : mileageMin);
            mileageMax = (mileageMax == 0 ? null : mileageMax);
            // Only runs when arguments exist, so without them the form starts empty.
            setDataView();
        }

        outColors = new ArrayList<>();
        SCCarOutColorEnum[] carOutColorEnums = SCCarOutColorEnum.values();
        for (SCCarOutColorEnum carOutColorEnum : carOutColorEnums) {
            SCSelectItemModel itemModel = new SCSelectItemModel();
            itemModel.setName(carOutColorEnum.getStyle());
            itemModel.setId(carOutColorEnum.getIndex());
            itemModel.setColorId(carOutColorEnum.getColorId());
            // equals on the enum style, so a null or unmatched outColor leaves every exterior
            // colour unselected.
            if (carOutColorEnum.getStyle().equals(outColor)) {
                itemModel.setSelect(true);

            }
            outColors.add(itemModel);
        }
        innerColors = new ArrayList<>();
        SCCarInColorEnum[] carInColorEnums = SCCarInColorEnum.values();
        for (SCCarInColorEnum carInColorEnum : carInColorEnums) {
            SCSelectItemModel itemModel = new SCSelectItemModel();
            itemModel.setName(carInColorEnum.getStyle());
            itemModel.setId(carInColorEnum.getIndex());
            itemModel.setColorId(carInColorEnum.getColorId());
            innerColors.add(itemModel);
        }
    }

    /**
     * The label shows the series name in place of the brand name when a series is set, with the
     * species after " · ". Brand A, series B, species C gives the label "B · C" and carName
     * "A#B#C". The generated title names the series if present, else the brand.
     */
    private void setDataView() {
        if (priceMin != null) {
            etPriceMin.setText(NumberUtils.formatWanAmount(priceMin, 0));
        }
        if (priceMax != null) {
            etPriceMax.setText(NumberUtils.formatWanAmount(priceMax, 0));
        }
        if (mileageMin != null) {
            etMileageMin.setText(NumberUtils.formatWanAmount(mileageMin, 0));
        }
        if (mileageMax != null) {
            etMileageMax.setText(NumberUtils.formatWanAmount(mileageMax, 0));
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Local variable; the title field used by addSub is only assigned in checkDataInvalid.
        String title = null;
        carName = null;
        // Without a brand id nothing is shown and carName stays null.
        if (brandId != null) {
            stringBuilder.append(brandName);
            carName = brandName;
            if (seriesId == null) {
                title = "急求一台" + brandName + " 有车的兄弟赶紧联系我！！";
            } else {
                stringBuilder.delete(0, stringBuilder.length());
                stringBuilder.append(seriesName);
                carName += "#" + seriesName;
                title = "急求一台" + seriesName + " 有车的兄弟赶紧联系我！！";
            }
            // A title the user already typed is kept; the generated one only fills an empty field.
            if (StringUtils.isEmpty(etTitle.getText().toString())) {
                etTitle.setText(title);
            }
            if (speciesId == null) {
                speciesId = null;
            } else {
                stringBuilder.append(" · ");
                stringBuilder.append(speciesName);
                carName += "#" + speciesName;
            }
            tvCarName.setText(stringBuilder.toString());

        }

    }

    /**
     * Both grids have four columns and use the same adapter class; each click handler keeps at
     * most one colour selected.
     */
    private void initCarColorView() {
        GridLayoutManager layoutOutManager = new GridLayoutManager(getContext(), 4);
        rvOutColor.addItemDecoration(new GridSpaceItemDecoration(
                ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.divide_space_item), 4));
        rvOutColor.setLayoutManager(layoutOutManager);
        outColorAdapter = new SCCarOutColorMoreAdapter(getContext(), new ArrayList<>());
        rvOutColor.setAdapter(outColorAdapter);
        outColorAdapter.setNewData(outColors);
        outColorAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Tapping the selected colour clears it and sets outColor to null. Tapping another
                // clears every flag first, then selects it. E.g. with item 2 selected, tapping
                // item 5 leaves only item 5 selected and outColor set to its name.
                if (outColors.get(i).isSelect()) {
                    outColors.get(i).setSelect(false);
                    outColor = null;
                } else {
                    for (int k = 0; k < outColors.size(); k++) {
                        outColors.get(k).setSelect(false);
                    }
                    outColors.get(i).setSelect(true);
                    outColor = outColors.get(i).getName();
                }
                outColorAdapter.notifyDataSetChanged();
            }
        });
        GridLayoutManager layoutInnerManager = new GridLayoutManager(getContext(), 4);
        rvInnerColor.addItemDecoration(new GridSpaceItemDecoration(
                ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.divide_space_item), 4));
        rvInnerColor.setLayoutManager(layoutInnerManager);
        innerColorAdapter = new SCCarOutColorMoreAdapter(getContext(), new ArrayList<>());
        rvInnerColor.setAdapter(innerColorAdapter);
        innerColorAdapter.setNewData(innerColors);

        innerColorAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {


            @Override
            public void onItemClick(View view, int i) {
                // Same single-choice toggle as the exterior grid, writing innerColor.
                if (innerColors.get(i).isSelect()) {
                    innerColors.get(i).setSelect(false);
                    innerColor = null;
                } else {
                    for (int k = 0; k < innerColors.size(); k++) {
                        innerColors.get(k).setSelect(false);
                    }
                    innerColors.get(i).setSelect(true);
                    innerColor = innerColors.get(i).getName();
                }
                innerColorAdapter.notifyDataSetChanged();
            }
        });
        rvOutColor.setNestedScrollingEnabled(false);
        rvInnerColor.setNestedScrollingEnabled(false);
    }

    @OnClick({R.id.llCarName, R.id.llFindRrange, R.id.etAgeMin, R.id.etAgeMax, R.id.btnAdd})
    public void onViewClick(View v) {
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.llCarName:
                hideKeyBoard();
                bundle = new Bundle();
                bundle.putBoolean("isFromSub", true);
                // The brand screen answers through onActivityResult with REQUEST_FOR_BRAND.
                startFragmentForResult(this, SCCarBrandDrawerLayoutFragment.class, bundle, REQUEST_FOR_BRAND);
                break;
            case R.id.btnAdd:
                // checkDataInvalid returns true when the input passes. It also stores title,
                // remarks and the numeric bounds that addSub reads, so it has to run before the
                // call. The result arrives in onSuccess under url_sub_add; failures reach onFail.
                if (checkDataInvalid()) {
                    SCApiManager.instance().addSub(SCBuyingEditFragment.this, SCUserInfoConfig.getUserinfo().getMerchantId(),
                            SCUserInfoConfig.getUserinfo().getUserId(), title, provinces == null ? "00" : provinces,
                            provinceNames == null ? "全国" : provinceNames, brandId, seriesId, speciesId, brandName, seriesName,
                            speciesName, carName, carAgeMin, carAgeMax, mileageMin, mileageMax, priceMin, priceMax, outColor,
                            innerColor, SCUserInfoConfig.getUserinfo().getFullname(),
                            SCUserInfoConfig.getUserinfo().getUsername(), SCUserInfoConfig.getUserinfo().getMerchantLogoPic(),
                            remarks, this);
                }
                break;
            case R.id.etAgeMin:
                // The clicked TextView is passed to show, and onOptionsSelect receives it back as
                // v, so one picker serves both year fields.
                timePicker.show(etAgeMin);
                break;
            case R.id.etAgeMax:
                timePicker.show(etAgeMax);
                break;
            case R.id.llFindRrange:
                bundle = new Bundle();
                // The current area ids go along to the area screen; its answer returns with
                // REQUEST_FOR_AREA.
                bundle.putString("provinces", provinces);
                startFragmentForResult(this, SCBuyingAreaSelectFragment.class, bundle, REQUEST_FOR_AREA);
                break;
            default:
                break;

        }

    }

    /**
     * Checks run in order and stop at the first failure with a toast and false, leaving later
     * bounds unparsed. A title and a brand id are required; price, year and mileage bounds are
     * optional, and a pair is only compared when both ends are set.
     */
    private boolean checkDataInvalid() {
        String priceMinStr = etPriceMin.getText().toString();
        String priceMaxStr = etPriceMax.getText().toString();
        String ageMinStr = etAgeMin.getText().toString();
        String ageMaxStr = etAgeMax.getText().toString();
        String mileageMinStr = etMileageMin.getText().toString();
        String mileageMaxStr = etMileageMax.getText().toString();
        remarks = etRemark.getText().toString();
        title = etTitle.getText().toString();

        if (StringUtils.isEmpty(title)) {
            ToastShowUtils.showTipToast("请输入求购说明");
            return false;
        }
        if (brandId == null) {
            ToastShowUtils.showTipToast("请选择求购车型");
            return false;
        }

        // A blank field clears the bound to null, meaning no limit. Entering 15 gives 150000.
        if (!StringUtils.isEmpty(priceMinStr)) {
            priceMin = Long.parseLong(priceMinStr) * 10000;
        } else {
            priceMin = null;
        }
        if (!StringUtils.isEmpty(priceMaxStr)) {
            priceMax = Long.parseLong(priceMaxStr) * 10000;
        } else {
            priceMax = null;
        }
        if (priceMin != null && priceMax != null) {
            if (priceMin > priceMax) {
                ToastShowUtils.showTipToast("价格下限不能高于价格上限");
                return false;
            }
        }

        // The field holds a year from the picker, such as the current year's digits.
        if (!StringUtils.isEmpty(ageMinStr)) {
            carAgeMin = Integer.parseInt(ageMinStr);
        }

        if (!StringUtils.isEmpty(ageMaxStr)) {
            carAgeMax = Integer.parseInt(ageMaxStr);
        }

        // Equal bounds pass; only a lower bound strictly above the upper one is rejected, e.g. min
        // 2018 and max 2015.
        if (carAgeMin != null && carAgeMax != null) {
            if (carAgeMin > carAgeMax) {
                ToastShowUtils.showTipToast("年份下限不能高于上限");
                return false;
            }
        }

        // Entering 3 gives 30000; a blank field means no lower limit.
        if (!StringUtils.isEmpty(mileageMinStr)) {
            mileageMin = Long.parseLong(mileageMinStr) * 10000;
        } else {
            mileageMin = null;
        }

        if (!StringUtils.isEmpty(mileageMaxStr)) {
            mileageMax = Long.parseLong(mileageMaxStr) * 10000;
        } else {
            mileageMax = null;
        }
        if (mileageMin != null && mileageMax != null) {
            if (mileageMin > mileageMax) {
                ToastShowUtils.showTipToast("表显里程下限不能高于表显里程上限");
                return false;
            }
        }


        return true;
    }

    /**
     * Only RESULT_OK results are handled. super.onActivityResult is called for every result after
     * the handling here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_FOR_BRAND) {
                Bundle bundle = data.getExtras();
                ItemBean brand = (ItemBean) bundle.getSerializable("brand");
                ItemBean series = (ItemBean) bundle.getSerializable("series");
                ItemBean species = (ItemBean) bundle.getSerializable("species");
                // Builds the label and carName like setDataView, except that no brand shows
                // "不限品牌".
                StringBuilder stringBuilder = new StringBuilder();
                String title = null;
                carName = null;
                // "No brand" is stored as 0L, not null. Because of that, the brand check in
                // checkDataInvalid passes for this choice. The previous brand name is cleared.
                if (brand == null) {
                    brandId = 0L;
                    brandName = null;
                    stringBuilder.append("不限品牌");
                } else {
                    brandId = brand.getId();
                    brandName = brand.getName();
                    stringBuilder.append(brandName);
                    carName = brandName;
                }
                // Without a series, the generated title uses brandName. No title is generated when
                // no brand was picked.
                if (series == null) {
                    seriesId = null;
                    title = brandName == null ? null : "急求一台" + brandName + " 有车的兄弟赶紧联系我！！";
                } else {
                    seriesId = series.getId();
                    seriesName = series.getName();
                    // The series name replaces the brand name in the label.
                    stringBuilder.delete(0, stringBuilder.length());
                    stringBuilder.append(seriesName);
                    carName += "#" + seriesName;
                    title = "急求一台" + seriesName + " 有车的兄弟赶紧联系我！！";
                }
                // Keeps a title the user already typed; a generated title only fills an empty
                // field.
                if (StringUtils.isEmpty(etTitle.getText().toString())) {
                    etTitle.setText(title);
                }
                if (species == null) {
                    speciesId = null;
                } else {
                    speciesId = species.getId();
                    speciesName = species.getName();
                    stringBuilder.append(" · ");
                    stringBuilder.append(speciesName);
                    carName += "#" + speciesName;
                }
                tvCarName.setText(stringBuilder.toString());

            }
            // Several areas are joined with commas in list order, e.g. ids 11 and 12 named X and Y
            // give provinces "11,12" and names "X,Y". A single area with a null id means the whole
            // country.
            if (requestCode == REQUEST_FOR_AREA) {
                List<ItemBean> areas = (List<ItemBean>) data.getSerializableExtra("area");
                if (areas.size() > 1) {
                    for (int i = 0; i < areas.size(); i++) {
                        if (i == 0) {
                            provinceNames = areas.get(0).getName();
                            provinces = String.valueOf(areas.get(0).getId());
                        } else {
                            provinces = provinces + "," + (areas.get(i).getId());
                            provinceNames = provinceNames + "," + areas.get(i).getName();
                        }

                    }
                } else {
                    if (areas.get(0).getId() == null) {
                        provinces = null;
                        provinceNames = "全国";
                    } else {
                        provinces = String.valueOf(areas.get(0).getId());
                        provinceNames = areas.get(0).getName();
                    }
                }
                // The label shows the joined names, or "全国".
                tvFindRange.setText(provinceNames);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /********************* 网络响应的回调方法 *************************/
    @Override
    public void onLoadCache(int messageId, BaseResponseModel cacheData) {

    }

    /**
     * Dispatches on the string resource id of the request that finished.
     */
    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {

        switch (messageId) {
            case R.string.url_get_union_list:
            case R.string.url_union_more_list:
                SCUnionListResponse response = (SCUnionListResponse) data.getData();
                // Only a non-empty union list fills unionList and shows "全联盟" as the range.
                if (response != null && response.getResultList() != null && response.getResultList().size() != 0) {
                    setUnionResult(response.getResultList());
                    tvFindRange.setText("全联盟");
                }
                break;
            case R.string.url_sub_add:
                ToastShowUtils.showSuccessToast("发布成功，积分+2");
                // Both the user's own list and the general list are told to refresh before this
                // screen closes with RESULT_OK.
                SCUpdatePageBroadCastReceiver.refreshPage(getContext(), SCUpdatePageBroadCastReceiver.PageType.PAGE_SUB_MY_LIST);
                SCUpdatePageBroadCastReceiver.refreshPage(getContext(), SCUpdatePageBroadCastReceiver.PageType.PAGE_SUB_LIST);
                finishActivity(Activity.RESULT_OK);
                break;
            case R.string.url_sub_delete:
                SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_SUB_LIST);
                Intent intent = new Intent();
                intent.putExtra("delete", true);
                // The "delete" extra lets the caller tell a deletion from an edit, which returns
                // an empty Intent.
                finishActivity(Activity.RESULT_OK, intent);
                break;
            case R.string.url_sub_edit:
                SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_SUB_LIST);
                finishActivity(Activity.RESULT_OK, new Intent());
                break;
            default:
                break;
        }

    }

    @Override
    public void onFail(int messageId, String statusCode, String error) {
        // Every failed request, whatever its messageId, shows the error text as a toast.
        ToastShowUtils.showFailedToast(error);
    }

    /**
     * Marks every returned union selected and puts a synthetic "全联盟" entry with id -1 ahead of
     * them. Only real union ids go into unionIds. Entries are appended to whatever unionList and
     * unionIds already hold.
     */
    private void setUnionResult(List<SCUnionModel> result) {
        SCUnionModel selectedModel;
        for (int i = 0; i < result.size(); i++) {
            result.get(i).setSelect(true);
        }
        selectedModel = new SCUnionModel();
        selectedModel.setUnionName("全联盟");
        selectedModel.setUnionId(-1L);
        selectedModel.setSelect(true);
        unionList.add(selectedModel);
        unionList.addAll(result);
        for (int i = 0; i < result.size(); i++) {
            unionIds.add(result.get(i).getUnionId());
        }
    }

    /**
     * 对导航栏返回键的监控,弹出确认退出的对话框
     *
     * @return boolean 是否消耗到此点击事件
     */
    @Override
    public boolean onBackPressed() {
        // Returns true so the back press is consumed while the dialog decides. Its confirm button,
        // labelled "留下来", does nothing and the screen stays. Its cancel button, labelled "确认退出",
        // finishes the activity.
        SCConfirmDialogFragment dialogFragment = new SCConfirmDialogFragment();
        dialogFragment.addValues("content", ResourceUtils.getString(getContext(), R.string.sub_quit));
        dialogFragment.addValues("confirm", "留下来");
        dialogFragment.addValues("cancel", "确认退出");
        dialogFragment.commitAddValues();
        dialogFragment.showAllowingStateLoss(this);
        dialogFragment.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
            @Override
            public void confirm() {

            }

            @Override
            public void cancel() {
                finishActivity();
            }
        });
        return true;
    }

    /**
     * Builds the picker for the year fields. If the current year is Y, the list runs from Y-19年 up
     * to Y年 after the reverse, then "不限", 21 entries in all.
     */
    private void initUnionPicker() {
        Calendar calendar = Calendar.getInstance();
        int startYear = calendar.get(Calendar.YEAR);
        final List<String> datas = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            datas.add(startYear + "年");
            startYear = startYear - 1;
        }
        Collections.reverse(datas);
        //末尾追加不限选项
        datas.add("不限");

        timePicker = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                TextView textView = (TextView) v;
                // The last index, 20, is "不限": it clears the field and the matching bound. Any
                // other entry writes its year without the "年" suffix.
                if (options1 == (datas.size() - 1)) {
                    textView.setText("");
                    switch (textView.getId()) {
                        case R.id.etAgeMin:
                            carAgeMin = null;
                            break;
                        case R.id.etAgeMax:
                            carAgeMax = null;
                            break;
                        default:
                            break;
                    }
                } else {
                    textView.setText(datas.get(options1).replace("年", ""));
                }
            }
        }).setLayoutRes(R.layout.sc_wheel_select_option, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // returnData makes the picker call onOptionsSelect with the current wheel
                        // position; dismiss alone, as on cancel, leaves the field unchanged.
                        timePicker.returnData();
                        timePicker.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        timePicker.dismiss();
                    }
                });
            }
        })
                .setSelectOptions(datas.size() - 2)
                .setOutSideCancelable(true)
                .build();

        timePicker.setPicker(datas);

    }

    private void hideKeyBoard() {
    }

    /**
     * Built in initUnionPicker during initView, before either year field can be clicked.
     */
    OptionsPickerView timePicker;
}
