/*
 * Shows a map of China's provinces, built from SVG data, with every province painted the divider
 * grey. Tapping a province opens SCUnionAllianceListFragment for it, passing the id and name the
 * list reads. The response listener turns a list of complaint types into toasts and ignores
 * failures.
 */
package com.fenrolia.sc.ui.union;

import android.os.Bundle;

import butterknife.BindView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCComplaintTypeModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.svg.model.ChinaMapModel;
import com.fenrolia.sc.ui.svg.model.ProvinceModel;
import com.fenrolia.sc.ui.svg.util.ColorChangeUtil;
import com.fenrolia.sc.ui.svg.util.SvgUtil;
import com.fenrolia.sc.ui.svg.view.ChinaMapView;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.ToastShowUtils;

import java.util.List;

public class SCUnionAreaFragment extends BaseActivityFragment implements SCResponseListener {

    private ChinaMapModel allMap;
    @BindView(R.id.chinaMapView)
    ChinaMapView chinaMapView;

    @Override
    public int getLayoutId() {
        return R.layout.sc_view_union_area;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // initMap has to come first, since allMap stays null until the SVG has been parsed and set
        // on the view.
        initMap();
        ColorChangeUtil.setAllMapColors(allMap, ResourceUtils.getColor(getContext(), R.color.divide_light_gray));
        // After the colours are set on the model, this redraws the map view with them.
        chinaMapView.chingeMapColors();

        // A province tap shows its id and opens the alliance list for that province, under the
        // keys the list reads: the id as "aId" and the province's name as "allianceName".
        chinaMapView.setOnChoseProvince(new ChinaMapView.onProvinceClickLisener() {
            @Override
            public void onChose(String provincename) {
                ToastShowUtils.showTipToast(provincename);

                Bundle bundle = new Bundle();
                // The callback hands over the province id as text, so it must be numeric, or
                // parseLong throws NumberFormatException.
                bundle.putLong("aId", Long.parseLong(provincename));
                // Every province is checked and the last one whose id matches wins; with no match,
                // "allianceName" is never put and the list page gets a null title.
                for (ProvinceModel province : allMap.getProvinceslist()) {
                    if (province.getId().equals(provincename)) {
                        bundle.putString("allianceName", province.getName());
                    }
                }
                startFragment(SCUnionAreaFragment.this, SCUnionAllianceListFragment.class, bundle);
            }
        });
    }

    private void initMap() {
        SvgUtil svgUtil = new SvgUtil(getContext());
        allMap = svgUtil.getProvinces();
        chinaMapView.setMap(allMap);
    }

    @Override
    public void onSuccess(int what, BaseResponseModel data) {
        // The response data is cast to a list of complaint types, and each type is shown as its
        // own toast.
        List<SCComplaintTypeModel> list = (List<SCComplaintTypeModel>) data.getData();
        for (SCComplaintTypeModel scComplaintTypeModel : list) {
            ToastShowUtils.showFailedToast("" + scComplaintTypeModel.getType());
        }
    }

    @Override
    public void onFail(int what, String statusCode, String errorMessage) {

    }
}
