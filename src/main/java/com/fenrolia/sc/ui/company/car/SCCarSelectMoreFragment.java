/*
 * Presents the extra filter options for a company car search and returns the chosen filters to the
 * calling screen. getData seeds state from the fragment arguments and builds the colour,
 * body-type, gearbox and emission option lists, each with a 不限 entry inserted at index 0. initView
 * then wires the sliders and grids and shows or hides sections according to screenType. Taps
 * toggle member-level checkboxes and single-select grid items in place, and the purchaser or
 * union-merchant row opens a picker whose result returns through onActivityResult. Confirm turns
 * the current state into an ordered list of SCMoreLableModel labels plus union, member and bond
 * extras, and Reset returns every control to 不限.
 */
package com.fenrolia.sc.ui.company.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCCarOutColorEnum;
import com.fenrolia.sc.config.SCCarRankEnum;
import com.fenrolia.sc.config.SCEmissionStdEnum;
import com.fenrolia.sc.config.SCGearboxTypeEnum;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCCarRankModel;
import com.fenrolia.sc.model.SCMerchantMemberResponse;
import com.fenrolia.sc.model.SCMoreLableModel;
import com.fenrolia.sc.model.SCSelectItemModel;
import com.fenrolia.sc.model.SCUnionMemberResponse;
import com.fenrolia.sc.model.SCUnionMoreResponse;
import com.fenrolia.sc.model.SCUserInfoResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.base.adapter.FilterFlowLayoutModel;
import com.fenrolia.sc.ui.brandselectbar.ItemBean;
import com.fenrolia.sc.ui.my.adapter.SCCarSelectMoreAdapter;
import com.fenrolia.sc.ui.select.SCPurchaserSelectFragment;
import com.fenrolia.sc.ui.source.adapter.SCCarRankPopuAdapter;
import com.fenrolia.sc.ui.unionstock.adapter.SCCarOutColorMoreAdapter;
import com.fenrolia.sc.utils.GridSpaceItemDecoration;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.views.rangeseekbar.OnRangeChangedListener;
import com.fenrolia.sc.views.rangeseekbar.RangeSeekBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公司车辆搜索更多筛选页面
 * 使用fragment回调界面
 */
public class SCCarSelectMoreFragment extends BaseActivityFragment {

    /**
     * Request code for the purchaser picker; a RESULT_OK reply carries the picked ItemBean under
     * the "users" key.
     */
    private final static int REQUEST_FOR_PURCHASER = 1002;
    /**
     * Request code for the union/merchant picker, which is opened only when screenType is 2; its
     * reply carries "unions" and "members" lists.
     */
    private final static int REQUEST_FOR_UNION = 1005;

    /**
     * Mileage range slider running from 0 to 10 in steps of 1. Its listener writes a readable
     * range into tvKilometre, and Confirm reads that text back as the mileage label.
     */
    @BindView(R.id.seekBar)
    RangeSeekBar seekBar;
    /**
     * Vehicle-age range slider running from 0 to 8 in steps of 1, mirrored into tvYears the same
     * way.
     */
    @BindView(R.id.seekBar_car_year)
    RangeSeekBar seekBarCarYear;
    /**
     * Its checked state is returned as the "isBond" extra on Confirm, and initView seeds it from
     * the isBond argument.
     */
    @BindView(R.id.switchCompat)
    Switch switchCompat;
    @BindView(R.id.rvMoreOutColor)
    RecyclerView rvMoreOutColor;
    @BindView(R.id.rvMoreCarModel)
    RecyclerView rvMoreCarModel;
    @BindView(R.id.rvMoreTransmission)
    RecyclerView rvMoreTransmission;
    @BindView(R.id.rvMoreEnviStandards)
    RecyclerView rvMoreEnviStandards;
    /**
     * On Confirm, each of these two boxes produces a label with id 1 when it is checked and id 0
     * when it is not.
     */
    @BindView(R.id.radio_union_car)
    CheckBox radioUnionCar;
    @BindView(R.id.radio_brand_car)
    CheckBox radioBrandCar;
    @BindView(R.id.ivNext)
    ImageView ivNext;
    /**
     * screenType 2 changes this caption to 联盟商家. initView compares against that exact text to
     * decide whether tvMorePurchaser shows the restored union name or the purchaser name.
     */
    @BindView(R.id.tvUnionMember)
    TextView tvUnionMember;
    /**
     * Shows the chosen purchaser, the union caption or 不限. Its text is also returned as the
     * "unionIdName" extra.
     */
    @BindView(R.id.tvMorePurchaser)
    TextView tvMorePurchaser;
    @BindView(R.id.btnReset)
    Button btnReset;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.llBtn)
    LinearLayout llBtn;
    @BindView(R.id.line_car_type)
    LinearLayout lineCarType;
    @BindView(R.id.tv_car_type_title)
    TextView tvCarTypeTitle;
    @BindView(R.id.tv_kilometre)
    TextView tvKilometre;
    @BindView(R.id.tv_years)
    TextView tvYears;
    @BindView(R.id.view_divider)
    View divider;

    /**
     * Holds the four member-level boxes. It is hidden for screenType 3, and for screenType 1
     * unless isShowMemberClass was passed as true.
     */
    @BindView(R.id.ll_member_select)
    LinearLayout memberSelectLl;
    /**
     * The four boxes map to the values 40, 30, 20 and 10 in memberClasses, in this order from
     * strictly to ordinary.
     */
    @BindView(R.id.cb_strictly_member)
    CheckBox cbStrictlyMember;
    @BindView(R.id.cb_honestly_member)
    CheckBox cbHonestMember;
    @BindView(R.id.cb_alliance_member)
    CheckBox cbAllianceMember;
    @BindView(R.id.cb_ordinary_member)
    CheckBox cbOrdinaryMember;

    /**
     * Opens the purchaser or union-merchant picker. Its visibility depends on screenType and, for
     * type 2, on the asynchronous membership lookup.
     */
    @BindView(R.id.llMorePurchaser)
    RelativeLayout llMorePurchaser;

    /**
     * Option lists shown by the four grids. getData fills them from the enums and inserts a 不限
     * entry at index 0, which Confirm and Reset treat as no restriction.
     */
    private List<SCSelectItemModel> outColors;
    private List<SCCarRankModel> ranks;
    private List<SCSelectItemModel> gearBoxs;
    private List<SCSelectItemModel> emissionStds;

    /**
     * The grid click handlers change the selection flags in the option lists and then call
     * notifyDataSetChanged on these adapters to redraw them.
     */
    private SCCarOutColorMoreAdapter moreOutColoAdapter;
    private SCCarRankPopuAdapter moreBodyStyleAdapter;
    private SCCarSelectMoreAdapter moreGearBoxAdapter;
    private SCCarSelectMoreAdapter moreEmissionStdAdapter;
    /**
     * Display names of the previously chosen colour, body type, gearbox and emission standard.
     * getData preselects the option whose name equals each one. An empty value selects the 不限
     * entry instead; for colour, this happens only when the gearbox and emission values are empty
     * too.
     */
    private String outColorResult;
    private String ranksResult;
    private String gearBoxsResult;
    private String emissionStdsResult;

    /**
     * initView checks the union and brand boxes only when these values equal the exact labels 联盟车辆
     * and 品牌车辆.
     */
    private String carTypeUnion;
    private String carTypeBrand;

    /**
     * Previously chosen purchaser name and id. Outside screenType 2, a non-empty name is rebuilt
     * into itemBean, so an unchanged Confirm emits the same person label again.
     */
    private String perSionResult;
    private Long perSionId;

    /**
     * Previous slider texts such as "3万公里以上" or "2-5年". setSeekBarView parses them back into thumb
     * positions, and initView shows them as they are.
     */
    private String kilometre;
    private String years;
    /**
     * The chosen purchaser. When it is null, Confirm emits a person label with an empty name and a
     * null id.
     */
    private ItemBean itemBean;
    /**
     * Selects the layout variant in initView. Values 1, 2 and 3 each show different sections; any
     * other value, including the default 0, leaves the layout as inflated.
     */
    private int screenType;
    /**
     * When true, a union picker result still replaces unions and members, but setUnionSearch is
     * skipped, so the id lists and the caption stay as they were.
     */
    private boolean isAssign = false;
    /**
     * Scratch label for Confirm. Each section assigns a fresh instance before filling it, so
     * earlier labels in the list are not changed.
     */
    SCMoreLableModel scMoreLableModel = new SCMoreLableModel();
    private List<SCMoreLableModel> scMoreLableModels;
    private String unionIdName;
    /**
     * unions and members hold the picked models, which are sent to the picker and read back from
     * it. setUnionSearch derives the id lists from them, and Confirm returns both forms.
     */
    private List<SCUnionMoreResponse> unions = new ArrayList<>();
    private List<SCUnionMemberResponse> members = new ArrayList<>();
    private List<Long> merchantIds = new ArrayList<>();
    /**
     * One single-entry map per picked member, keyed by union id with the merchant id as value. The
     * same merchant in two unions therefore yields two maps.
     */
    private List<Map<Long, Long>> unionMerchantIds = new ArrayList<>();
    /**
     * While this is null, the purchaser picker receives -1 as purchaserId.
     */
    private Long purchaserId = null;
    private Long merchantId;
    /**
     * Boxed flag read from the "isBond" argument, defaulting to false when the key is absent, and
     * then applied to switchCompat.
     */
    private Boolean isBond;

    //公里数滑杆
    private float kilometreLeftValue = 0;
    /**
     * Defaults to the slider maximum of 10. Together with a lower value of 0, the listener renders
     * this as 不限.
     */
    private float kilometreRightValue = 10;
    //车龄
    private float yearsLeftValue = 0;
    /**
     * Defaults to the age slider maximum of 8, for the same 不限 rendering.
     */
    private float yearsRightValue = 8;
    //判断是否展开会员选择来实现是否显示盟员选择的布局
    private boolean isShowMemberClass = false;
    //会员等级
    private List<Integer> memberClasses = new ArrayList<>();
    //联盟id
    private List<Long> unionIds = new ArrayList<>();
    /**
     * Buffer for the union caption; setUnionSearch replaces it with a new builder on each call.
     */
    StringBuilder sb = new StringBuilder();

    @Override
    public int getLayoutId() {
        // Layout that holds every view bound above.
        return R.layout.sc_fra_car_select_more;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Clears this fragment's own title and sets 更多 as the title through the static
        // CommonActivity.setTitle.
        setTitle("");
        CommonActivity.setTitle("更多");

        // getData must run first. The setup methods below read the option lists and slider strings
        // it fills, and the screenType branch depends on the argument it reads.
        getData();
        setSeekBarView();
        setColorView();
        setRvMoreCarModelView();
        setRvMoreTransmissionView();
        setRvMoreEnviStandardsView();

        // screenType 1 hides the purchaser row, the car-type section and the divider. It keeps the
        // member levels only when isShowMemberClass is true.
        if (screenType == 1) {
            if (!isShowMemberClass){
                memberSelectLl.setVisibility(View.GONE);
            }
            llMorePurchaser.setVisibility(View.GONE);
            tvCarTypeTitle.setVisibility(View.GONE);
            lineCarType.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else if (screenType == 2) {
            // screenType 2 relabels the row for union merchants. The row's final visibility is
            // decided in the callback of a member-class lookup for the user's merchant; until the
            // callback runs, the row keeps its inflated visibility.
            tvUnionMember.setText("联盟商家");
            if (SCUserInfoConfig.getUserinfo() != null && SCUserInfoConfig.getUserinfo().getMerchantId() != null) {
                //获取用户公司会员信息
                SCApiManager.instance().getMemberClassByMerchantId(this, SCUserInfoConfig.getUserinfo().getMerchantId(), new SCResponseListener() {
                    @Override
                    public void onSuccess(int messageId, BaseResponseModel data) {
                        // A null response body hides the row, just as a failed request does below.
                        SCMerchantMemberResponse response = (SCMerchantMemberResponse) data.getData();
                        if (response != null) {
                            // The row shows only when expireTime is positive, the user has joined
                            // a union, and memberClass is at least 20. For example, memberClass 20
                            // with a positive expireTime shows it, while memberClass 10 or an
                            // expireTime of 0 hides it.
                            if (response.getExpireTime() != null && response.getExpireTime() > 0) {//还在期,加入联盟才显示联盟收藏员
                                if (SCUserInfoConfig.isJoinUnion() && response.getMemberClass() >= 20) {//显示联盟收藏员
                                    llMorePurchaser.setVisibility(View.VISIBLE);
                                } else { //不显示联盟收藏员
                                    llMorePurchaser.setVisibility(View.GONE);
                                }
                            } else {
                                llMorePurchaser.setVisibility(View.GONE);
                            }
                        } else {
                            llMorePurchaser.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(int messageId, String statusCode, String error) {
                        // Any failed request hides the row.
                        llMorePurchaser.setVisibility(View.GONE);
                    }
                });
            } else {
                // Without a logged-in user or a merchant id, no lookup is made and the row is
                // hidden.
                llMorePurchaser.setVisibility(View.GONE);
            }
            tvCarTypeTitle.setVisibility(View.GONE);
            lineCarType.setVisibility(View.GONE);
        } else if (screenType == 3) {
            // screenType 3 shows the purchaser row and the car-type checkboxes but hides the
            // member-level section.
            memberSelectLl.setVisibility(View.GONE);
            llMorePurchaser.setVisibility(View.VISIBLE);
            tvCarTypeTitle.setVisibility(View.VISIBLE);
            lineCarType.setVisibility(View.VISIBLE);
        }

        // Depends on the caption set above for screenType 2 to choose which restored name
        // tvMorePurchaser shows.
        if ("联盟商家".equals(tvUnionMember.getText())) {
            if (!StringUtils.isEmpty(unionIdName)) {
                tvMorePurchaser.setText(unionIdName);
            }
        } else {
            if (!StringUtils.isEmpty(perSionResult)) {
                tvMorePurchaser.setText(perSionResult);
                // Rebuilding itemBean from the arguments keeps the restored person across Confirm.
                // perSionId is 0 when its key was absent.
                itemBean = new ItemBean();
                itemBean.setId(perSionId);
                itemBean.setName(perSionResult);
            }
        }

        if ("联盟车辆".equals(carTypeUnion)) {
            // A checked box also gets the dark text colour, matching what onViewClicked applies
            // when the box is tapped.
            radioUnionCar.setChecked(true);
            radioUnionCar.setTextColor(getResources().getColor(R.color.text_black));
        }
        if ("品牌车辆".equals(carTypeBrand)) {
            radioBrandCar.setChecked(true);
            radioBrandCar.setTextColor(getResources().getColor(R.color.text_black));
        }

        // Shows the restored text as it is; setSeekBarView has already placed the thumbs to match
        // it.
        if (!StringUtils.isEmpty(kilometre)) {
            tvKilometre.setText(kilometre);
        }

        if (!StringUtils.isEmpty(years)) {
            tvYears.setText(years);
        }

        switchCompat.setChecked(isBond);

        // Runs after getData, so memberClasses already holds the restored levels when the boxes
        // are styled.
        setMemberClassView();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // When there are no arguments, the selection fields keep their initial values, but the
        // option lists below are still built.
        if (getArguments() != null) {
            SCUserInfoResponse userinfo = SCUserInfoConfig.getUserinfo();
            if (userinfo != null && userinfo.getMerchantId() != null) {
                // The merchantId argument takes precedence when present and falls back to the
                // logged-in user's merchant. If there is no user or no merchant id, merchantId
                // stays null.
                merchantId = getArguments().getLong("merchantId", userinfo.getMerchantId());
            }
            outColorResult = getArguments().getString("outColorResult");
            ranksResult = getArguments().getString("ranksResult");
            gearBoxsResult = getArguments().getString("gearBoxsResult");
            emissionStdsResult = getArguments().getString("emissionStdsResult");

            carTypeUnion = getArguments().getString("carTypeUnion");
            carTypeBrand = getArguments().getString("carTypeBrand");

            perSionResult = getArguments().getString("perSionResult");
            perSionId = getArguments().getLong("perSionId", 0);

            kilometre = getArguments().getString("kilometre");
            years = getArguments().getString("years");

            screenType = getArguments().getInt("screenType", 0);

            isAssign = getArguments().getBoolean("isAssign", false);

            unionIdName = getArguments().getString("unionIdName");
            // These lists are deserialized from the arguments and are null when their keys are
            // absent.
            unionIds = (List<Long>) getArguments().getSerializable("unions");
            unionMerchantIds = (List<Map<Long, Long>>) getArguments().getSerializable("members");
            unions = (List<SCUnionMoreResponse>) getArguments().getSerializable("unionModels");
            members = (List<SCUnionMemberResponse>) getArguments().getSerializable("memberModels");
            List<Integer> classes = (List<Integer>) getArguments().getSerializable("memberClasses");
            // An empty or missing list keeps the field's own empty ArrayList, so later add and
            // remove calls have a list to work on.
            if (classes != null && classes.size() >0){
                memberClasses = classes;
            }
            isBond = getArguments().getBoolean("isBond", false);
            isShowMemberClass = getArguments().getBoolean("isShowMemberClass", false);
        }

        if (merchantId != null) {
            merchantId.longValue();
        }
        // Each enum value becomes an option. The one whose display name equals the restored result
        // is preselected, and the 不限 entry inserted afterwards at index 0 moves the enum items to
        // positions 1 and up.
        outColors = new ArrayList<>();
        for (SCCarOutColorEnum sccoce : SCCarOutColorEnum.values()) {
            SCSelectItemModel sciModel = new SCSelectItemModel();
            sciModel.setName(sccoce.getStyle());
            sciModel.setId(sccoce.getIndex());
            sciModel.setColorId(sccoce.getColorId());

            // Matching is by display name. A non-empty result that matches no name leaves this
            // list with no selected item, and Confirm then adds no colour label.
            if (sciModel.getName().equals(outColorResult)) {
                sciModel.setSelect(true);
            }
            outColors.add(sciModel);
        }
        // The inserted entry is selected only under the condition in addSelectNoLimiteModel.
        outColors.add(0, addSelectNoLimiteModel());

        ranks = new ArrayList<>();
        // Body-type options use SCCarRankModel; Confirm sends their id through setStringId rather
        // than setId.
        for (SCCarRankEnum scREnum : SCCarRankEnum.values()) {
            SCCarRankModel countryModel = new SCCarRankModel();
            countryModel.setName(scREnum.getRank());
            countryModel.setId(scREnum.getId());

            if (countryModel.getName().equals(ranksResult)) {
                countryModel.setSelect(true);
            }
            ranks.add(countryModel);
        }
        ranks.add(0, addRankAllModel());

        gearBoxs = new ArrayList<>();
        for (SCGearboxTypeEnum gearboxEnum : SCGearboxTypeEnum.values()) {
            SCSelectItemModel sciModel = new SCSelectItemModel();
            sciModel.setName(gearboxEnum.getStyle());
            sciModel.setId(gearboxEnum.getIndex());
            // Same name-matching preselection as for the colours; the gearbox 不限 entry depends
            // only on gearBoxsResult.
            if (sciModel.getName().equals(gearBoxsResult)) {
                sciModel.setSelect(true);
            }
            gearBoxs.add(sciModel);
        }
        gearBoxs.add(0, addSelectGearBoxsModel());

        emissionStds = new ArrayList<>();
        for (SCEmissionStdEnum emissionStdEnum : SCEmissionStdEnum.values()) {
            SCSelectItemModel sciModel = new SCSelectItemModel();
            sciModel.setName(emissionStdEnum.getStyle());
            sciModel.setId(emissionStdEnum.getIndex());
            // Same preselection again; the emission 不限 entry depends only on emissionStdsResult.
            if (sciModel.getName().equals(emissionStdsResult)) {
                sciModel.setSelect(true);
            }
            emissionStds.add(sciModel);
        }
        emissionStds.add(0, addSelectEmissionModel());
    }

    /**
     * 会员等级筛选view
     */
    private void setMemberClassView(){
        // Each box is checked, darkened and given the checked background exactly when its level
        // value is present in memberClasses; otherwise it gets the grey unchecked look.
        if (memberClasses.contains(40)){
            cbStrictlyMember.setChecked(true);
            cbStrictlyMember.setTextColor(getResources().getColor(R.color.text_black));
            cbStrictlyMember.setBackgroundResource(R.mipmap.sc_selector_member_level_checked);
        }else {
            cbStrictlyMember.setChecked(false);
            cbStrictlyMember.setTextColor(getResources().getColor(R.color.text_light_gray));
            cbStrictlyMember.setBackgroundResource(R.drawable.sc_selector_car_type_bg);
        }

        if (memberClasses.contains(30)){
            cbHonestMember.setChecked(true);
            cbHonestMember.setTextColor(getResources().getColor(R.color.text_black));
            cbHonestMember.setBackgroundResource(R.mipmap.sc_selector_member_level_checked);
        }else {
            cbHonestMember.setChecked(false);
            cbHonestMember.setTextColor(getResources().getColor(R.color.text_light_gray));
            cbHonestMember.setBackgroundResource(R.drawable.sc_selector_car_type_bg);
        }

        if (memberClasses.contains(20)){
            cbAllianceMember.setChecked(true);
            cbAllianceMember.setTextColor(getResources().getColor(R.color.text_black));
            cbAllianceMember.setBackgroundResource(R.mipmap.sc_selector_member_level_checked);
        }else {
            cbAllianceMember.setChecked(false);
            cbAllianceMember.setTextColor(getResources().getColor(R.color.text_light_gray));
            cbAllianceMember.setBackgroundResource(R.drawable.sc_selector_car_type_bg);
        }

        if (memberClasses.contains(10)){
            cbOrdinaryMember.setChecked(true);
            cbOrdinaryMember.setTextColor(getResources().getColor(R.color.text_black));
            cbOrdinaryMember.setBackgroundResource(R.mipmap.sc_selector_member_level_checked);
        }else {
            cbOrdinaryMember.setChecked(false);
            cbOrdinaryMember.setTextColor(getResources().getColor(R.color.text_light_gray));
            cbOrdinaryMember.setBackgroundResource(R.drawable.sc_selector_car_type_bg);
        }
    }

    // 扩展出来一个无限制的Model
    private SCSelectItemModel addSelectNoLimiteModel() {
        SCSelectItemModel sciModel = new SCSelectItemModel();
        // The colour 不限 entry starts selected only when the colour, gearbox and emission results
        // are all empty. If a gearbox is restored but no colour, no colour option starts selected.
        if (StringUtils.isEmpty(outColorResult) && StringUtils.isEmpty(gearBoxsResult) && StringUtils.isEmpty(emissionStdsResult)) {
            sciModel.setSelect(true);
        } else {
            sciModel.setSelect(false);
        }
        sciModel.setName("不限");
        // A null id marks the no-restriction entry; Confirm also skips setting an id for index 0.
        sciModel.setId(null);
        return sciModel;
    }

    // 扩展出来一个无限制的Model
    private SCSelectItemModel addSelectGearBoxsModel() {
        SCSelectItemModel sciModel = new SCSelectItemModel();
        // Selected exactly when no gearbox result was restored.
        if (!StringUtils.isEmpty(gearBoxsResult)) {
            sciModel.setSelect(false);
        } else {
            sciModel.setSelect(true);
        }
        sciModel.setName("不限");
        sciModel.setId(null);
        return sciModel;
    }

    // 扩展出来一个无限制的Model
    private SCSelectItemModel addSelectEmissionModel() {
        SCSelectItemModel sciModel = new SCSelectItemModel();
        // Selected exactly when no emission result was restored.
        if (!StringUtils.isEmpty(emissionStdsResult)) {
            sciModel.setSelect(false);
        } else {
            sciModel.setSelect(true);
        }
        sciModel.setName("不限");
        sciModel.setId(null);
        return sciModel;
    }

    // 扩展出来一个无限制的Model
    private SCCarRankModel addRankAllModel() {
        SCCarRankModel countryModel = new SCCarRankModel();
        // Selected exactly when no body-type result was restored.
        if (!StringUtils.isEmpty(ranksResult)) {
            countryModel.setSelect(false);
        } else {
            countryModel.setSelect(true);
        }
        countryModel.setName("不限");
        countryModel.setId(null);
        return countryModel;
    }

    /**
     * 公里数和车龄SeekBar
     */
    private void setSeekBarView() {

        // Reads the first character, and for ranges the third, as numbers. For example, "6万公里以下"
        // gives 0 to 6, "3万公里以上" gives 3 to 10, and "2-7万公里" gives 2 to 7. The text 不限 contains
        // none of the markers, so the defaults 0 to 10 stay.
        if (!StringUtils.isEmpty(kilometre)) {
            if (kilometre.contains("以下")) {
                kilometreLeftValue = 0;
                kilometreRightValue = Float.parseFloat(kilometre.substring(0, 1));
            } else if (kilometre.contains("以上")) {
                kilometreLeftValue = Float.parseFloat(kilometre.substring(0, 1));
                kilometreRightValue = 10;
            } else if (kilometre.contains("-")) {
                kilometreLeftValue = Float.parseFloat(kilometre.substring(0, 1));
                kilometreRightValue = Float.parseFloat(kilometre.substring(2, 3));
            }
        }

        // Same parsing for age, with 8 as the upper limit. For example, "5年以下" gives 0 to 5,
        // "4年以上" gives 4 to 8, and "2-6年" gives 2 to 6.
        if (!StringUtils.isEmpty(years)) {
            if (years.contains("以下")) {
                yearsLeftValue = 0;
                yearsRightValue = Float.parseFloat(years.substring(0, 1));
            } else if (years.contains("以上")) {
                yearsLeftValue = Float.parseFloat(years.substring(0, 1));
                yearsRightValue = 8;
            } else if (years.contains("-")) {
                yearsLeftValue = Float.parseFloat(years.substring(0, 1));
                yearsRightValue = Float.parseFloat(years.substring(2, 3));
            }
        }

        // Both sliders step by 1, so the thumb values are whole numbers; the indicators show no
        // decimals, and the listeners cast them to int without loss.
        seekBar.setIndicatorTextDecimalFormat("0");
        seekBarCarYear.setIndicatorTextDecimalFormat("0");

        seekBar.setRange(0, 10, 1);
        seekBarCarYear.setRange(0, 8, 1);

        // Applies the parsed or default thumb positions to restore the previous choice.
        seekBar.setValue(kilometreLeftValue, kilometreRightValue);
        seekBarCarYear.setValue(yearsLeftValue, yearsRightValue);

        seekBar.setTickMarkMode(1);
        seekBarCarYear.setTickMarkMode(1);

        // The last tick reads 不限 because the slider maximum means no upper limit in the listener's
        // text.
        CharSequence[] tickString = {"0", "5", "不限"};
        seekBar.setTickMarkTextArray(tickString);

        CharSequence[] yearsTickString = {"0", "4", "不限"};
        seekBarCarYear.setTickMarkTextArray(yearsTickString);


        seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // The full range reads 不限, a zero lower thumb gives an upper bound only, a full
                // upper thumb gives a lower bound only, and otherwise both bounds are shown. For
                // example, 0 and 6 give "6万公里以下", 4 and 10 give "4万公里以上", and 2 and 7 give
                // "2-7万公里".
                if (leftValue == 0 && rightValue == 10) {
                    tvKilometre.setText("不限");
                } else if (leftValue == 0) {
                    tvKilometre.setText((int) rightValue + "万公里以下");
                } else if (leftValue >= 1 && rightValue == 10) {
                    tvKilometre.setText((int) leftValue + "万公里以上");
                } else if (leftValue >= 1) {
                    tvKilometre.setText((int) leftValue + "-" + (int) rightValue + "万公里");
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        seekBarCarYear.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Same rules with 8 as the maximum. For example, 0 and 3 give "3年以下", 5 and 8 give
                // "5年以上", and 2 and 6 give "2-6年".
                if (leftValue == 0 && rightValue == 8) {
                    tvYears.setText("不限");
                } else if (leftValue == 0) {
                    tvYears.setText((int) rightValue + "年以下");
                } else if (leftValue >= 1 && rightValue == 8) {
                    tvYears.setText((int) leftValue + "年以上");
                } else if (leftValue >= 1) {
                    tvYears.setText((int) leftValue + "-" + (int) rightValue + "年");
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
    }

    /**
     * 颜色选择Adapter
     */
    private void setColorView() {
        // The grid scrolls with the page instead of by itself, in four columns with shared item
        // spacing.
        rvMoreOutColor.setNestedScrollingEnabled(false);// 禁止RecycleView滑动
        rvMoreOutColor.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));//设置item间距
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        rvMoreOutColor.setLayoutManager(layoutManager);
        moreOutColoAdapter = new SCCarOutColorMoreAdapter(getContext(), new ArrayList<SCSelectItemModel>());
        rvMoreOutColor.setAdapter(moreOutColoAdapter);
        moreOutColoAdapter.setNewData(outColors);

        moreOutColoAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Single selection: every item is cleared before the tapped one is marked, so
                // exactly one item is selected after a tap, which may be the 不限 entry at index 0.
                for (int i = 0; i < outColors.size(); i++) {
                    outColors.get(i).setSelect(false);
                }

                outColors.get(position).setSelect(true);
                moreOutColoAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 车型选择Adapter
     */
    private void setRvMoreCarModelView() {
        rvMoreCarModel.setNestedScrollingEnabled(false);// 禁止RecycleView滑动
        rvMoreCarModel.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));//设置item间距
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        rvMoreCarModel.setLayoutManager(layoutManager);
        moreBodyStyleAdapter = new SCCarRankPopuAdapter(getContext(), new ArrayList<SCCarRankModel>());
        rvMoreCarModel.setAdapter(moreBodyStyleAdapter);

        moreBodyStyleAdapter.setNewData(ranks);

        moreBodyStyleAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same single-select pattern as the colour grid, applied to body types.
                for (int i = 0; i < ranks.size(); i++) {
                    ranks.get(i).setSelect(false);
                }

                ranks.get(position).setSelect(true);
                moreBodyStyleAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 变速箱选择Adapter
     */
    private void setRvMoreTransmissionView() {
        rvMoreTransmission.setNestedScrollingEnabled(false);// 禁止RecycleView滑动
        rvMoreTransmission.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));//设置item间距
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        rvMoreTransmission.setLayoutManager(layoutManager);
        moreGearBoxAdapter = new SCCarSelectMoreAdapter(getContext(), new ArrayList<SCSelectItemModel>());
        rvMoreTransmission.setAdapter(moreGearBoxAdapter);

        moreGearBoxAdapter.setNewData(gearBoxs);

        moreGearBoxAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same single-select pattern, applied to gearbox options.
                for (int i = 0; i < gearBoxs.size(); i++) {
                    gearBoxs.get(i).setSelect(false);
                }

                gearBoxs.get(position).setSelect(true);
                moreGearBoxAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 环保标准选择Adapter
     */
    private void setRvMoreEnviStandardsView() {
        rvMoreEnviStandards.setNestedScrollingEnabled(false);// 禁止RecycleView滑动
        rvMoreEnviStandards.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));//设置item间距
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        rvMoreEnviStandards.setLayoutManager(layoutManager);
        moreEmissionStdAdapter = new SCCarSelectMoreAdapter(getContext(), new ArrayList<SCSelectItemModel>());
        rvMoreEnviStandards.setAdapter(moreEmissionStdAdapter);

        moreEmissionStdAdapter.setNewData(emissionStds);

        moreEmissionStdAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same single-select pattern, applied to emission standards.
                for (int i = 0; i < emissionStds.size(); i++) {
                    emissionStds.get(i).setSelect(false);
                }

                emissionStds.get(position).setSelect(true);
                moreEmissionStdAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 重置界面
     */
    private void setResetView() {
        // Returns the caption to 不限 and empties the union, member and id lists in place. The null
        // checks skip lists that getData left null when their argument keys were missing.
        tvMorePurchaser.setText("不限");
        if (unionIds != null && unionIds.size() > 0) {
            unionIds.clear();
        }
        if (unionMerchantIds != null && unionMerchantIds.size() > 0) {
            unionMerchantIds.clear();
        }
        if (merchantIds != null && merchantIds.size() > 0) {
            merchantIds.clear();
        }
        if (unions != null && unions.size() > 0) {
            unions.clear();
        }
        if (members != null && members.size() > 0) {
            members.clear();
        }

        // The member boxes are unstyled directly and memberClasses is emptied, giving what
        // setMemberClassView would show for an empty list.
        cbStrictlyMember.setChecked(false);
        cbStrictlyMember.setTextColor(getResources().getColor(R.color.text_light_gray));
        cbStrictlyMember.setBackgroundResource(R.drawable.sc_selector_car_type_bg);

        cbHonestMember.setChecked(false);
        cbHonestMember.setTextColor(getResources().getColor(R.color.text_light_gray));
        cbHonestMember.setBackgroundResource(R.drawable.sc_selector_car_type_bg);

        cbAllianceMember.setChecked(false);
        cbAllianceMember.setTextColor(getResources().getColor(R.color.text_light_gray));
        cbAllianceMember.setBackgroundResource(R.drawable.sc_selector_car_type_bg);

        cbOrdinaryMember.setChecked(false);
        cbOrdinaryMember.setTextColor(getResources().getColor(R.color.text_light_gray));
        cbOrdinaryMember.setBackgroundResource(R.drawable.sc_selector_car_type_bg);

        if (memberClasses != null && memberClasses.size() >0){
            memberClasses.clear();
        }
        // Clearing itemBean makes Confirm emit an empty person label.
        unionIdName = "";
        perSionResult = "";
        perSionId = null;
        itemBean = null;
        radioUnionCar.setChecked(false);
        radioBrandCar.setChecked(false);
        // The sliders return to their full ranges, and both labels are set to 不限 directly, which
        // is the text Confirm treats as no restriction.
        seekBar.setValue(0, 10);
        seekBarCarYear.setValue(0, 8);
        tvYears.setText("不限");
        tvKilometre.setText("不限");
        switchCompat.setChecked(false);

        // Index 0 is the 不限 entry inserted by getData, so each grid returns to no restriction.
        for (int i = 0; i < ranks.size(); i++) {
            if (i == 0) {
                ranks.get(i).setSelect(true);
            } else {
                ranks.get(i).setSelect(false);
            }
        }
        moreBodyStyleAdapter.notifyDataSetChanged();

        for (int i = 0; i < gearBoxs.size(); i++) {
            if (i == 0) {
                gearBoxs.get(i).setSelect(true);
            } else {
                gearBoxs.get(i).setSelect(false);
            }
        }
        moreGearBoxAdapter.notifyDataSetChanged();

        for (int i = 0; i < emissionStds.size(); i++) {
            if (i == 0) {
                emissionStds.get(i).setSelect(true);
            } else {
                emissionStds.get(i).setSelect(false);
            }
        }
        moreEmissionStdAdapter.notifyDataSetChanged();

        for (int i = 0; i < outColors.size(); i++) {
            if (i == 0) {
                outColors.get(i).setSelect(true);
            } else {
                outColors.get(i).setSelect(false);
            }
        }
        moreOutColoAdapter.notifyDataSetChanged();
    }

    /**
     * Handles every clickable filter control. Checkbox ids restyle the tapped box and toggle its
     * level, while the buttons and the row confirm, reset or open a picker.
     */
    @OnClick({R.id.btnConfirm, R.id.btnReset, R.id.radio_union_car,
            R.id.radio_brand_car, R.id.llMorePurchaser, R.id.cb_strictly_member,
            R.id.cb_honestly_member, R.id.cb_alliance_member,
            R.id.cb_ordinary_member
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_strictly_member://严选会员
                // A CheckBox toggles before its click listener runs, so isChecked here is the new
                // state.
                if (cbStrictlyMember.isChecked()){//选中高亮
                    cbStrictlyMember.setTextColor(getResources().getColor(R.color.text_black));
                    cbStrictlyMember.setBackgroundResource(R.mipmap.sc_selector_member_level_checked);
                }else {
                    cbStrictlyMember.setTextColor(getResources().getColor(R.color.text_light_gray));
                    cbStrictlyMember.setBackgroundResource(R.drawable.sc_selector_car_type_bg);
                }
                // The level is toggled by its presence in memberClasses rather than by isChecked.
                // It stays in step with the box because setMemberClassView and setResetView keep
                // the two in agreement.
                if (memberClasses.contains(40)){
                    memberClasses.remove(Integer.valueOf(40));
                }else {
                    memberClasses.add(40);
                }
                break;
            case R.id.cb_honestly_member://诚信会员
                if (cbHonestMember.isChecked()){//选中高亮
                    cbHonestMember.setTextColor(getResources().getColor(R.color.text_black));
                    cbHonestMember.setBackgroundResource(R.mipmap.sc_selector_member_level_checked);
                }else {
                    cbHonestMember.setTextColor(getResources().getColor(R.color.text_light_gray));
                    cbHonestMember.setBackgroundResource(R.drawable.sc_selector_car_type_bg);
                }
                if (memberClasses.contains(30)){
                    memberClasses.remove(Integer.valueOf(30));
                }else {
                    memberClasses.add(30);
                }
                break;
            case R.id.cb_alliance_member://联盟会员
                if (cbAllianceMember.isChecked()){//选中高亮
                    cbAllianceMember.setTextColor(getResources().getColor(R.color.text_black));
                    cbAllianceMember.setBackgroundResource(R.mipmap.sc_selector_member_level_checked);
                }else {
                    cbAllianceMember.setTextColor(getResources().getColor(R.color.text_light_gray));
                    cbAllianceMember.setBackgroundResource(R.drawable.sc_selector_car_type_bg);
                }
                if (memberClasses.contains(20)){
                    memberClasses.remove(Integer.valueOf(20));
                }else {
                    memberClasses.add(20);
                }
                break;
            case R.id.cb_ordinary_member://普通会员
                if (cbOrdinaryMember.isChecked()){//选中高亮
                    cbOrdinaryMember.setTextColor(getResources().getColor(R.color.text_black));
                    cbOrdinaryMember.setBackgroundResource(R.mipmap.sc_selector_member_level_checked);
                }else {
                    cbOrdinaryMember.setTextColor(getResources().getColor(R.color.text_light_gray));
                    cbOrdinaryMember.setBackgroundResource(R.drawable.sc_selector_car_type_bg);
                }
                if (memberClasses.contains(10)){
                    memberClasses.remove(Integer.valueOf(10));
                }else {
                    memberClasses.add(10);
                }
                break;
            case R.id.btnConfirm:

                // Labels are built in a fixed order: person, union car, brand car, mileage, age,
                // colour, body type, emission and gearbox.
                scMoreLableModels = new ArrayList<SCMoreLableModel>();

                Intent intent = new Intent();
                scMoreLableModel = new SCMoreLableModel();
                // A person label is added in both branches, with an empty name and a null id when
                // no purchaser is chosen.
                if (itemBean != null) {
                    scMoreLableModel.setType(FilterFlowLayoutModel.TYPE_PERSON);
                    scMoreLableModel.setName(itemBean.getName());
                    scMoreLableModel.setLongId(itemBean.getId());
                    scMoreLableModels.add(scMoreLableModel);
                } else {
                    scMoreLableModel.setType(FilterFlowLayoutModel.TYPE_PERSON);
                    scMoreLableModel.setName("");
                    scMoreLableModel.setLongId(null);
                    scMoreLableModels.add(scMoreLableModel);
                }
                // Union and member state is returned alongside the labels, and unionIdName carries
                // the caption text, which may be 不限.
                intent.putExtra("unions", (Serializable) unionIds);
                intent.putExtra("members", (Serializable) unionMerchantIds);
                intent.putExtra("merchantIds", (Serializable) merchantIds);
                intent.putExtra("unionIdName", tvMorePurchaser.getText());
                intent.putExtra("unionModels", (Serializable) unions);
                intent.putExtra("memberModels", (Serializable) members);
                intent.putExtra("memberClasses", (Serializable) memberClasses);
                intent.putExtra("isBond", switchCompat.isChecked());
                // Both car-type labels are added in every case, with the checkbox text as name and
                // id 1 for checked or 0 for unchecked.
                if (radioUnionCar.isChecked()) {
                    scMoreLableModel = new SCMoreLableModel();
                    scMoreLableModel.setId(1);
                    scMoreLableModel.setName(radioUnionCar.getText().toString());
                    scMoreLableModel.setType(FilterFlowLayoutModel.TYPE_CAR_UNION);
                    scMoreLableModels.add(scMoreLableModel);
                } else {
                    scMoreLableModel = new SCMoreLableModel();
                    scMoreLableModel.setId(0);
                    scMoreLableModel.setName(radioUnionCar.getText().toString());
                    scMoreLableModel.setType(FilterFlowLayoutModel.TYPE_CAR_UNION);
                    scMoreLableModels.add(scMoreLableModel);
                }
                if (radioBrandCar.isChecked()) {
                    scMoreLableModel = new SCMoreLableModel();
                    scMoreLableModel.setId(1);
                    scMoreLableModel.setName(radioBrandCar.getText().toString());
                    scMoreLableModel.setType(FilterFlowLayoutModel.TYPE_CAR_BRAND);
                    scMoreLableModels.add(scMoreLableModel);
                } else {
                    scMoreLableModel = new SCMoreLableModel();
                    scMoreLableModel.setId(0);
                    scMoreLableModel.setName(radioBrandCar.getText().toString());
                    scMoreLableModel.setType(FilterFlowLayoutModel.TYPE_CAR_BRAND);
                    scMoreLableModels.add(scMoreLableModel);
                }
                // 公里数
                scMoreLableModel = new SCMoreLableModel();
                // The mileage id is 0 when the text is 不限 and 1 otherwise; the text itself carries
                // the range.
                if ("不限".equals(tvKilometre.getText())) {
                    scMoreLableModel.setId(0);
                    scMoreLableModel.setName(tvKilometre.getText().toString());
                    scMoreLableModel.setType(FilterFlowLayoutModel.TYPE_MILEAGE);
                    scMoreLableModels.add(scMoreLableModel);
                } else {
                    scMoreLableModel.setId(1);
                    scMoreLableModel.setName(tvKilometre.getText().toString());
                    scMoreLableModel.setType(FilterFlowLayoutModel.TYPE_MILEAGE); // 公里数
                    scMoreLableModels.add(scMoreLableModel);
                }

                // 车龄
                scMoreLableModel = new SCMoreLableModel();
                // Same rule for age: id 0 for 不限 and 1 for any range.
                if ("不限".equals(tvYears.getText())) {
                    scMoreLableModel.setId(0);
                    scMoreLableModel.setName(tvYears.getText().toString());
                    scMoreLableModel.setType(FilterFlowLayoutModel.TYPE_CAR_YEAR); // 车龄
                    scMoreLableModels.add(scMoreLableModel);
                } else {
                    scMoreLableModel.setId(1);
                    scMoreLableModel.setName(tvYears.getText().toString());
                    scMoreLableModel.setType(FilterFlowLayoutModel.TYPE_CAR_YEAR); // 车龄
                    scMoreLableModels.add(scMoreLableModel);
                }
                // 外部颜色
                scMoreLableModel = new SCMoreLableModel();
                // Adds a label for the selected option with its index as position. For index 0 the
                // id is left unset, while the name 不限 and position 0 still identify it. If no
                // option is selected, no colour label is added.
                for (int i = 0; i < outColors.size(); i++) {
                    if (outColors.get(i).isSelect()) {
                        if (i != 0) {
                            scMoreLableModel.setId(outColors.get(i).getId());
                        }
                        scMoreLableModel.setType(FilterFlowLayoutModel.TYPE_COLOR); // 颜色
                        scMoreLableModel.setPosition(i);
                        scMoreLableModel.setName(outColors.get(i).getName());
                        scMoreLableModels.add(scMoreLableModel);
                    }
                }

                // 车型
                scMoreLableModel = new SCMoreLableModel();
                // Body types put their id in the string id field; otherwise this follows the
                // colour section.
                for (int i = 0; i < ranks.size(); i++) {
                    if (ranks.get(i).isSelect()) {
                        if (i != 0) {
                            scMoreLableModel.setStringId(ranks.get(i).getId());
                        }
                        scMoreLableModel.setType(FilterFlowLayoutModel.TYPE_CAR_MODE);  // 车型
                        scMoreLableModel.setPosition(i);
                        scMoreLableModel.setName(ranks.get(i).getName());
                        scMoreLableModels.add(scMoreLableModel);
                    }
                }

                // 环保标准
                scMoreLableModel = new SCMoreLableModel();
                // Same pattern as the colours, with the emission enum index as id.
                for (int i = 0; i < emissionStds.size(); i++) {
                    if (emissionStds.get(i).isSelect()) {
                        if (i != 0) {
                            scMoreLableModel.setId(emissionStds.get(i).getId());
                        }
                        scMoreLableModel.setType(FilterFlowLayoutModel.TYPE_EMISSION_STD);  // 环保标准
                        scMoreLableModel.setPosition(i);
                        scMoreLableModel.setName(emissionStds.get(i).getName());
                        scMoreLableModels.add(scMoreLableModel);
                    }
                }

                // 变速箱
                scMoreLableModel = new SCMoreLableModel();
                // Same pattern as the colours, with the gearbox enum index as id.
                for (int i = 0; i < gearBoxs.size(); i++) {
                    if (gearBoxs.get(i).isSelect()) {
                        if (i != 0) {
                            scMoreLableModel.setId(gearBoxs.get(i).getId());
                        }
                        scMoreLableModel.setType(FilterFlowLayoutModel.TYPE_GEARBOX);   // 变速箱
                        scMoreLableModel.setPosition(i);
                        scMoreLableModel.setName(gearBoxs.get(i).getName());
                        scMoreLableModels.add(scMoreLableModel);
                    }
                }

                // The label list is returned with the other extras as the RESULT_OK result through
                // finishActivity.
                intent.putExtra("scMoreLableModels", (Serializable) scMoreLableModels);
                finishActivity(Activity.RESULT_OK, intent);
                break;
            case R.id.btnReset:
                setResetView();
                break;
            case R.id.radio_union_car:
                if (radioUnionCar.isChecked()) {
                    radioUnionCar.setTextColor(getResources().getColor(R.color.text_black));
                } else {
                    radioUnionCar.setTextColor(getResources().getColor(R.color.text_light_gray));
                }
                break;
            case R.id.radio_brand_car:
                if (radioBrandCar.isChecked()) {
                    radioBrandCar.setTextColor(getResources().getColor(R.color.text_black));
                } else {
                    radioBrandCar.setTextColor(getResources().getColor(R.color.text_light_gray));
                }
                break;

            case R.id.llMorePurchaser:// 跳转到联盟商家或收购员选择界面
                // screenType 2 sends the current unions and members to the union/merchant picker.
                // Every other type opens the purchaser picker for merchantId.
                if (screenType == 2) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("unions", (Serializable) unions);
                    bundle1.putSerializable("members", (Serializable) members);

                    startFragmentForResult(this,
                            SCUnionOrMerchantSelectFragment.class, bundle1,
                            REQUEST_FOR_UNION);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "收购员");
                    bundle.putLong("merchantId", merchantId);
                    // A Bundle long cannot hold null, so -1 is passed when purchaserId is null.
                    if (purchaserId == null) {
                        bundle.putLong("purchaserId", -1);
                    } else {
                        bundle.putLong("purchaserId", purchaserId);
                    }
                    startFragmentForResult(this,
                            SCPurchaserSelectFragment.class, bundle,
                            REQUEST_FOR_PURCHASER);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are handled. The extras are read under "users" for the purchaser
        // picker, and under "unions" and "members" for the union picker.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_FOR_PURCHASER) {
                // The picked person replaces itemBean, so the next Confirm emits this person.
                itemBean = (ItemBean) data.getExtras().getSerializable("users");
                tvMorePurchaser.setText(itemBean.getName());
            } else if (requestCode == REQUEST_FOR_UNION) {
                unions = (List<SCUnionMoreResponse>) data.getExtras().getSerializable("unions");
                members = (List<SCUnionMemberResponse>) data.getExtras().getSerializable("members");
                // With isAssign set, the models are kept but the id lists and caption are not
                // rebuilt.
                if (!isAssign) {
                    setUnionSearch(unions, members);
                }
            }
        }
    }

    /**
     * Rebuilds unionIds, unionMerchantIds, merchantIds and the caption from a union picker result.
     * A null list contributes nothing.
     */
    private void setUnionSearch(List<SCUnionMoreResponse> models, List<SCUnionMemberResponse> mod) {
        // Each call empties the id lists first, so they reflect only the latest pick.
        if (unionIds != null) {
            unionIds.clear();
        }

        if (merchantIds != null) {
            merchantIds.clear();
        }

        if (unionMerchantIds != null) {
            unionMerchantIds.clear();
        }
        sb = new StringBuilder();

        if (models != null) {
            for (SCUnionMoreResponse model : models) {
                // Holds one union id per picked union, in picker order.
                unionIds.add(model.getUnionId());
            }
        }

        if (mod != null) {
            for (SCUnionMemberResponse model : mod) {
                // Mapping happens before the duplicate removal below. For example, members (union
                // 1, merchant 5), (union 2, merchant 5) and (union 1, merchant 7) give three maps.
                Map<Long, Long> map = new HashMap<>();
                map.put(model.getUnionId(), model.getMerchantId());
                unionMerchantIds.add(map);
            }

            // 数组去重
            for (int i = 0; i < mod.size() - 1; i++) {
                for (int j = mod.size() - 1; j > i; j--) {
                    if (mod.get(j).getMerchantId()
                            .equals(mod.get(i).getMerchantId())) {
                        mod.remove(j);
                    }
                }
            }
            for (SCUnionMemberResponse model : mod) {
                // merchantIds therefore holds each merchant once, for example 5 and 7, while
                // unionMerchantIds keeps every pair.
                merchantIds.add(model.getMerchantId());
            }
        }

        // Union names take precedence over merchant names. Up to two names are joined with 、, and
        // 等 is added when there are more; for example, unions A, B and C give "A、B等".
        if (models != null && models.size() > 0) {
            if (models.size() == 1) {
                sb.append(models.get(0).getUnionName());
            } else if (models.size() == 2) {
                sb.append(models.get(0).getUnionName());
                sb.append("、");
                sb.append(models.get(1).getUnionName());
            } else if (models.size() > 2) {
                sb.append(models.get(0).getUnionName());
                sb.append("、");
                sb.append(models.get(1).getUnionName());
                sb.append("等");
            }
        } else if (mod != null && mod.size() > 0) {
            // Used only when no union was picked; the merchant names come from the list after
            // duplicate removal.
            if (mod.size() == 1) {
                sb.append(mod.get(0).getMerchantName());
            } else if (mod.size() == 2) {
                sb.append(mod.get(0).getMerchantName());
                sb.append("、");
                sb.append(mod.get(1).getMerchantName());
            } else if (mod.size() > 2) {
                sb.append(mod.get(0).getMerchantName());
                sb.append("、");
                sb.append(mod.get(1).getMerchantName());
                sb.append("等");
            }
        }

        // When nothing was picked, the caption falls back to 不限.
        if (StringUtils.isEmpty(sb.toString())) {
            tvMorePurchaser.setText("不限");
        } else {
            tvMorePurchaser.setText(sb.toString());
        }
    }
}
