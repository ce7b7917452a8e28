/*
 * Shows a "more filters" page for buying: price, year and mileage ranges plus one exterior and one
 * interior colour, and returns the choices to the calling activity. initView first loads the
 * arguments and builds the colour lists with getData, then fills the inputs (setView), sets up the
 * two colour grids and builds the year picker. The year fields are TextViews that open the picker.
 * Reset clears all inputs. Confirm reads the bounds back from the text, checks that no minimum
 * exceeds its maximum, and finishes with RESULT_OK only when every check passes.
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
import com.fenrolia.sc.config.SCCarInColorEnum;
import com.fenrolia.sc.config.SCCarOutColorEnum;
import com.fenrolia.sc.model.SCSelectItemModel;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.unionstock.adapter.SCCarOutColorMoreAdapter;
import com.fenrolia.sc.utils.GridSpaceItemDecoration;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class SCBuyingSelectMoreFragment extends BaseActivityFragment {

    @BindView(R.id.tvTitlePrice)
    TextView tvTitlePrice;
    @BindView(R.id.tvTitleAge)
    TextView tvTitleAge;
    @BindView(R.id.tvTitleMileage)
    TextView tvTitleMileage;
    @BindView(R.id.etPriceMin)
    EditText etPriceMin;
    @BindView(R.id.etPriceMax)
    EditText etPriceMax;
    @BindView(R.id.etAgeMin)
    TextView etAgeMin;
    @BindView(R.id.etAgeMax)
    TextView etAgeMax;
    @BindView(R.id.etMileageMin)
    EditText etMileageMin;
    @BindView(R.id.etMileageMax)
    EditText etMileageMax;
    @BindView(R.id.rvOutColor)
    RecyclerView rvOutColor;
    @BindView(R.id.rvInnerColor)
    RecyclerView rvInnerColor;

    /**
     * Range bounds are Integer so null can mean "no bound". They are loaded from the arguments,
     * where 0 also means unset, and every one is rebuilt from the text fields on confirm.
     */
    private Integer priceMin;
    private Integer priceMax;
    private Integer carAgeMin;
    private Integer carAgeMax;
    private Integer mileageMin;
    private Integer mileageMax;
    /**
     * Chosen colour names, null when none is chosen. They are matched against SCSelectItemModel
     * names and changed by the grid taps and by reset.
     */
    private String outerColor;
    private String innerColor;
    private SCCarOutColorMoreAdapter outColorAdapter;
    private SCCarOutColorMoreAdapter innerColorAdapter;
    /**
     * Backing lists for the two colour grids. The click handlers and reset flip the select flags
     * on these lists, then call notifyDataSetChanged to redraw.
     */
    private List<SCSelectItemModel> outColors;
    private List<SCSelectItemModel> innerColors;
    /**
     * Picks the display scale in setView: when true, stored prices and mileages are shown divided
     * by 10000.
     */
    private Boolean isCar;
    private TimePickerView pvTimeWheelCard;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle("更多");

        //获取传来的值
        getData();

        //设置 title 颜色
        tvTitlePrice.setText(StringUtils.modifyStrSizeAndColor("价格 (万元)", "(万元)", 12, ResourceUtils.getColor(getContext(), R.color.text_gray), false));
        tvTitleAge.setText(StringUtils.modifyStrSizeAndColor("年份", "", 12, ResourceUtils.getColor(getContext(), R.color.text_gray), false));
        tvTitleMileage.setText(StringUtils.modifyStrSizeAndColor("表显里程 (万公里)", "(万公里)", 12, ResourceUtils.getColor(getContext(), R.color.text_gray), false));

        // setView and initCarColorView read fields and lists that getData fills, so getData must
        // run before them.
        setView();
        initCarColorView();

        //联合选择
        initUnionPicker();
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so absent bounds arrive as 0 rather than null.
     * Each colour enum becomes a list of items in declaration order.
     */
    private void getData() {
        // With no arguments every bound, colour and isCar stays at its null default.
        if (getArguments() != null) {
            priceMin = getArguments().getInt("priceMin");
            priceMax = getArguments().getInt("priceMax");
            carAgeMin = getArguments().getInt("carAgeMin");
            carAgeMax = getArguments().getInt("carAgeMax");
            mileageMin = getArguments().getInt("mileageMin");
            mileageMax = getArguments().getInt("mileageMax");
            outerColor = getArguments().getString("outerColor");
            innerColor = getArguments().getString("innerColor");
            isCar = getArguments().getBoolean("isCar", false);
        }

        // Each item copies the enum's style as its name, its index as id, and its colorId.
        outColors = new ArrayList<>();
        for (SCCarOutColorEnum sccoce : SCCarOutColorEnum.values()) {
            SCSelectItemModel model = new SCSelectItemModel();
            model.setName(sccoce.getStyle());
            model.setId(sccoce.getIndex());
            model.setColorId(sccoce.getColorId());
            // equals against a null outerColor is false, so with no colour passed no item starts
            // selected.
            if (model.getName().equals(outerColor)) {
                model.setSelect(true);
            }
            outColors.add(model);
        }
        innerColors = new ArrayList<>();
        for (SCCarInColorEnum sccice : SCCarInColorEnum.values()) {
            SCSelectItemModel model = new SCSelectItemModel();
            model.setName(sccice.getStyle());
            model.setId(sccice.getIndex());
            model.setColorId(sccice.getColorId());
            if (model.getName().equals(innerColor)) {
                model.setSelect(true);
            }
            innerColors.add(model);
        }

    }

    /**
     * 设置控件
     */
    private void setView() {
        // Scaled branch: for example priceMin 150000 is shown as "15.0" and mileageMin 25000 as
        // "2.5". Years are never scaled.
        if (isCar) {
            // Both null and 0 leave the field empty, since 0 is what getInt gives for an unset
            // key.
            if (priceMin != null && priceMin != 0)
                etPriceMin.setText(String.valueOf(priceMin / 10000.0));

            if (priceMax != null && priceMax != 0)
                etPriceMax.setText(String.valueOf(priceMax / 10000.0));
            if (carAgeMin != null && carAgeMin != 0)
                etAgeMin.setText(String.valueOf(carAgeMin));
            if (carAgeMax != null && carAgeMax != 0)
                etAgeMax.setText(String.valueOf(carAgeMax));
            if (mileageMin != null && mileageMin != 0)
                etMileageMin.setText(String.valueOf(mileageMin / 10000.0));
            if (mileageMax != null && mileageMax != 0)
                etMileageMax.setText(String.valueOf(mileageMax / 10000.0));


        } else {
            // Unscaled branch: the stored integers are shown as-is.
            if (priceMin != null && priceMin != 0)
                etPriceMin.setText(String.valueOf(priceMin));
            if (priceMax != null && priceMax != 0)
                etPriceMax.setText(String.valueOf(priceMax));
            if (carAgeMin != null && carAgeMin != 0)
                etAgeMin.setText(String.valueOf(carAgeMin));
            if (carAgeMax != null && carAgeMax != 0)
                etAgeMax.setText(String.valueOf(carAgeMax));
            if (mileageMin != null && mileageMin != 0)
                etMileageMin.setText(String.valueOf(mileageMin));
            if (mileageMax != null && mileageMax != 0)
                etMileageMax.setText(String.valueOf(mileageMax));
        }
    }

    private void initCarColorView() {
        // Both colour grids use four columns with the same divider spacing and the same adapter
        // class.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        rvOutColor.addItemDecoration((new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.divide_space_item), 4)));
        rvOutColor.setLayoutManager(gridLayoutManager);
        outColorAdapter = new SCCarOutColorMoreAdapter(getContext(), new ArrayList<SCSelectItemModel>());
        rvOutColor.setAdapter(outColorAdapter);
        outColorAdapter.setNewData(outColors);
        // Single-select toggle. With item 2 selected, tapping item 2 clears it and sets outerColor
        // to null. Tapping item 5 instead clears every flag, selects item 5 and stores its name.
        outColorAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                if (outColors.get(i).isSelect()) {
                    outColors.get(i).setSelect(false);
                    outerColor = null;
                } else {
                    // All flags are cleared before one is set, so at most one item stays selected.
                    for (int k = 0; k < outColors.size(); k++) {
                        outColors.get(k).setSelect(false);
                    }
                    outColors.get(i).setSelect(true);
                    outerColor = outColors.get(i).getName();
                }
                // A full refresh is used because both the old and the new cell change.
                outColorAdapter.notifyDataSetChanged();
            }
        });

        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 4);
        rvInnerColor.addItemDecoration((new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.divide_space_item), 4)));
        rvInnerColor.setLayoutManager(gridLayoutManager2);
        innerColorAdapter = new SCCarOutColorMoreAdapter(getContext(), new ArrayList<SCSelectItemModel>());
        rvInnerColor.setAdapter(innerColorAdapter);
        innerColorAdapter.setNewData(innerColors);
        // The interior grid follows the same single-select toggle rules, updating innerColor.
        innerColorAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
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
        // Nested scrolling is turned off on both grids, so they do not dispatch nested scroll
        // events to a parent.
        rvOutColor.setNestedScrollingEnabled(false);
        rvInnerColor.setNestedScrollingEnabled(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_buying_select_more;
    }

    /**
     * One handler serves four ids. The two age fields are click targets that open the year picker
     * rather than taking typed input.
     */
    @OnClick({R.id.btnReset, R.id.btnConfirm, R.id.etAgeMin, R.id.etAgeMax})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnReset:
                //点击重置
                etPriceMin.setText(null);
                etPriceMax.setText(null);
                etAgeMin.setText(null);
                etAgeMax.setText(null);
                etMileageMin.setText(null);
                etMileageMax.setText(null);
                for (int i = 0; i < outColors.size(); i++) {
                    outColors.get(i).setSelect(false);
                }
                for (int j = 0; j < innerColors.size(); j++) {
                    innerColors.get(j).setSelect(false);
                }
                outerColor = null;
                innerColor = null;
                outColorAdapter.notifyDataSetChanged();
                innerColorAdapter.notifyDataSetChanged();
                break;
            // Confirm builds the result intent and the fields together. A non-empty input is
            // parsed, stored and put as an extra. An empty input sets the field to null and adds
            // no extra.
            case R.id.btnConfirm:
                //点击确定
                boolean flag = true;
                Intent intent = new Intent();
                // Decimal text is parsed as a double and truncated by intValue, so "12.9" becomes
                // 12 and "0.5" becomes 0.
                if (!StringUtils.isEmpty(etPriceMin.getText().toString()))
                    intent.putExtra("priceMin", priceMin = Double.valueOf(Double.parseDouble(etPriceMin.getText().toString())).intValue());
                else
                    priceMin = null;
                if (!StringUtils.isEmpty(etPriceMax.getText().toString()))
                    intent.putExtra("priceMax", priceMax = Double.valueOf(Double.parseDouble(etPriceMax.getText().toString())).intValue());
                else
                    priceMax = null;
                // Age text is only ever written by the picker: a year without its "年" suffix, or
                // empty.
                if (!StringUtils.isEmpty(etAgeMin.getText().toString()))
                    intent.putExtra("carAgeMin", carAgeMin = Integer.valueOf(etAgeMin.getText().toString()));
                else
                    carAgeMin = null;
                if (!StringUtils.isEmpty(etAgeMax.getText().toString()))
                    intent.putExtra("carAgeMax", carAgeMax = Integer.valueOf(etAgeMax.getText().toString()));
                else
                    carAgeMax = null;
                if (!StringUtils.isEmpty(etMileageMin.getText().toString()))
                    intent.putExtra("mileageMin", mileageMin = Double.valueOf(Double.parseDouble(etMileageMin.getText().toString())).intValue());
                else
                    mileageMin = null;
                if (!StringUtils.isEmpty(etMileageMax.getText().toString()))
                    intent.putExtra("mileageMax", mileageMax = Double.valueOf(Double.parseDouble(etMileageMax.getText().toString())).intValue());
                else
                    mileageMax = null;
                // Both colours are always put, with null when nothing is selected.
                intent.putExtra("outerColor", outerColor);
                intent.putExtra("innerColor", innerColor);

                //判断输入的合法性
                if (priceMin != null && priceMax != null) {
                    // Equal bounds pass the check; only a minimum strictly greater than its
                    // maximum fails.
                    if (priceMin > priceMax) {
                        ToastShowUtils.showTipToast("价格下限不能高于价格上限");
                        flag = false;
                    }
                }
                if (carAgeMin != null && carAgeMax != null) {
                    if (carAgeMin > carAgeMax) {
                        ToastShowUtils.showTipToast("年份下限不能高于上限");
                        flag = false;
                    }
                }
                if (mileageMin != null && mileageMax != null) {
                    if (mileageMin > mileageMax) {
                        ToastShowUtils.showTipToast("表显里程下限不能高于表显里程上限");
                        flag = false;
                    }
                }

                // The result is delivered only when all three range checks passed.
                if (flag) {
                    finishActivity(Activity.RESULT_OK, intent);
                }
                intent.putExtra("isCar", false);
                break;
            // The tapped field is passed to show, and the select listener casts the view it
            // receives to a TextView and writes into it. This lets one picker serve both age
            // fields.
            case R.id.etAgeMin:
                timePicker.show(etAgeMin);
                break;
            case R.id.etAgeMax:
                timePicker.show(etAgeMax);
                break;
        }
    }

    /**
     * Built once in initUnionPicker and shown from onViewClick for either age field.
     */
    OptionsPickerView timePicker;

    /**
     * 联合选择
     */
    private void initUnionPicker() {
        //获取当前年份
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        // If nowYear is Y, the loop adds Y, Y-1 … Y-19 (20 entries). reverse makes them ascending,
        // and "不限" is appended at index 20.
        final List<String> years = new ArrayList<>();
        for (int i = 0; i < 20; i++, nowYear--) {
            years.add(nowYear + "年");
        }
        Collections.reverse(years);
        years.add("不限");
        //设置时间选择
        timePicker = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                TextView textView = (TextView) v;
                if (options1 == years.size() - 1) {//点击不限的情况
                    textView.setText(null);
                } else {
                    textView.setText(years.get(options1).replace("年", ""));
                }
            }
        }).setLayoutRes(R.layout.sc_wheel_select_option, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // The custom layout supplies its own confirm and cancel buttons.
                TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                // returnData passes the wheel's current position to the select listener above.
                // dismiss then closes the picker.
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //返回的分别是三个级别的选中位置
                        timePicker.returnData();
                        timePicker.dismiss();
                    }
                });

                // Cancel closes the picker without calling returnData, so the field keeps its
                // text.
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePicker.dismiss();
                    }
                });
            }
        })
                .setSelectOptions(years.size() - 2)
                .setOutSideCancelable(true)
                .build();
        // The initial selection set in the builder is index years.size()-2 (19), which is the
        // current year, not "不限".
        timePicker.setPicker(years);
    }
}
