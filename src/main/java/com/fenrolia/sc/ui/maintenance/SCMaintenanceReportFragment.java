/*
 * Shows the maintenance records matched to one VIN, along with the car's name and logo, and lets
 * the user enter a VIN, open a report or upload a new one. initView reads the car id, VIN and
 * report links from the arguments. When a VIN is present, setVinView builds the list and sends two
 * requests whose replies both arrive in onSuccess, told apart by messageId. The list starts with
 * four records and a footer that refetches up to 200, while pageNo stays 1 throughout. A VIN
 * entered through the dialog rebuilds the list, and uploads come back through onActivityResult,
 * which reloads the records or hands the VIN back to the caller.
 */
package com.fenrolia.sc.ui.maintenance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCCarCategoryModel;
import com.fenrolia.sc.model.SCMaintenanceRecordListResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.rn.MyReactActivity;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.base.SCWebViewFragment;
import com.fenrolia.sc.ui.company.car.SCPDFPreviewFragment;
import com.fenrolia.sc.ui.maintenance.adapter.SCMatchingRecordsAdapter;
import com.fenrolia.sc.ui.maintenance.upload.SCCarEditUploadMaintenance2Fragment;
import com.fenrolia.sc.ui.my.dialog.SCEditVinDialogFragment;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 维保报告
 */

public class SCMaintenanceReportFragment extends BaseActivityFragment implements SCResponseListener, SCCacheResponseListener {

    @BindView(R.id.svContent)
    View svContent;
    @BindView(R.id.vNoVinCode)
    View vNoVinCode;
    @BindView(R.id.rv_maintenance)
    RecyclerView rvMaintenance;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.btn_sure_select)
    Button btnSureSelect;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_vin)
    TextView tvVin;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    Unbinder unbinder;

    private static final int REQUESR_FOR_MAITENANCE_UPLOAD = 101;
    /**
     * Request code for the upload screen; onActivityResult reloads the list when a result comes
     * back under it.
     */
    private static final int REQUEST_CODE = 101;
    /**
     * Never changed in this class, so every request asks for the first page; more records come
     * from a larger pageSize instead.
     */
    private int pageNo = 1;
    /**
     * Starts at 4; the footer click raises it to 200, and onSuccess shows the footer only while it
     * is still 4.
     */
    private int pageSize = 4;
    private boolean isCanLoadMore = true;

    private SCMaintenanceRecordListResponse recordResponse;
    SCMatchingRecordsAdapter adapter;
    /**
     * Inflated anew by each setVinView call; clicking it loads the longer list.
     */
    private View footerView;
    /**
     * Read with getLong, so it is 0 when the argument is absent; with 0 no VIN is saved to a car,
     * and upload results go straight back to the caller.
     */
    private Long carId;
    private String vin;
    private String reportPcUrl;
    //PDF
    private String reportPdf;
    private String reportPic;

    /**
     * Collects the category names from the VIN lookup reply, joined by "-", to form the displayed
     * car name.
     */
    StringBuffer sb = new StringBuffer();
    /**
     * Logo shown beside the car name; a later level 3 or 5 category with a non-empty logo replaces
     * the brand's.
     */
    private String logo = "";

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle("维保报告");
        carId = getArguments().getLong("carId");//carId 没有值的情况是 直接传过来的VIN码
        vin = getArguments().getString("vin");
        reportPcUrl = getArguments().getString("reportPcUrl");
        reportPdf = getArguments().getString("reportPdf");
        reportPic = getArguments().getString("reportPic");

        // Shows "-" instead of a blank label when no VIN was passed.
        tvVin.setText(!StringUtils.isEmpty(vin) ? vin : "-");

        // Without a VIN only the no-VIN panel shows, and no request is sent until a VIN is entered
        // through the dialog.
        if (StringUtils.isEmpty(vin)) {
            svContent.setVisibility(View.GONE);
            vNoVinCode.setVisibility(View.VISIBLE);
        } else {
            svContent.setVisibility(View.VISIBLE);
            vNoVinCode.setVisibility(View.GONE);
            setVinView();
        }
    }

    /**
     * Builds a new adapter and footer, then sends the record and category requests for the current
     * vin. It is called from initView and again after each VIN the dialog accepts, so the list is
     * replaced rather than added to.
     */
    private void setVinView() {
        footerView = View.inflate(getActivity(), R.layout.layout_foolt_weibao, null);

        adapter = new SCMatchingRecordsAdapter(getContext(), new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMaintenance.setLayoutManager(layoutManager);
        rvMaintenance.setItemAnimator(new DefaultItemAnimator());
        rvMaintenance.setAdapter(adapter);

        // Each reply is handled in onSuccess by its messageId and updates its own views.
        getCarMaintenanceRecordList(pageSize);
        getCarByVin();

        //加载更多
        footerView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Removed first so the footer is gone while the larger list loads; onSuccess then
                // keeps it off because pageSize is no longer 4.
                adapter.removeFooterView(footerView);
                pageSize = 200;
                getCarMaintenanceRecordList(pageSize);
            }
        });

        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Bundle bundle = new Bundle();
                // A PDF report opens in the PDF viewer. Otherwise the web view gets the record's
                // mobile report page or, when that is empty, the detail page built from the record
                // id, e.g. URL_MAINTENANCE_DETAIL + "?maintenanceId=" + 42.
                if (!StringUtils.isEmpty(adapter.getItem(i).getReportPdf())) {
                    bundle = new Bundle();
                    bundle.putString("netUrl", adapter.getItem(i).getReportPdf());
                    bundle.putString("vin", adapter.getItem(i).getVcode());
                    bundle.putString("carName", adapter.getItem(i).getCarName());
                    bundle.putString("imgLogo", adapter.getItem(i).getBrandLogo());
                    startFragment(SCMaintenanceReportFragment.this, SCPDFPreviewFragment.class, bundle);
                } else {
                    if (!StringUtils.isEmpty(adapter.getItem(i).getReportWapUrl())) {
                        bundle.putString("url", adapter.getItem(i).getReportWapUrl());
                    } else {
                        bundle.putString("url", SCAppConfig.URL_MAINTENANCE_DETAIL + "?maintenanceId=" + adapter.getItem(i).getId());
                    }
                    bundle.putBoolean("ChaType", true);
                    bundle.putString("vin", adapter.getItem(i).getVcode());
                    bundle.putString("carName", adapter.getItem(i).getCarName());
                    bundle.putString("imgLogo", adapter.getItem(i).getBrandLogo());
                    startFragment(SCMaintenanceReportFragment.this, SCWebViewFragment.class, bundle);
                }


            }
        });

        // Repeated here for the dialog path, where vin changes after initView has already written
        // the label.
        tvVin.setText(!StringUtils.isEmpty(vin) ? vin : "-");
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        if (messageId == R.string.url_car_by_vin) {//根据VIN查询档案信息
            List<SCCarCategoryModel> categories = (List<SCCarCategoryModel>) data.getData();
            if (categories == null || categories.size() == 0) {
                return;
            }

            // Levels 1, 3 and 5 each add their name and a "-", e.g. "Brand-Series-Model-". Level 1
            // always sets the logo, while levels 3 and 5 replace it only with a non-empty one, so
            // the last such category in the list wins.
            for (int i = 0; i < categories.size(); i++) {
                if ("1".equals(categories.get(i).getLevel())) {
                    sb.append(categories.get(i).getName());
                    sb.append("-");
                    logo = categories.get(i).getLogo();
                }
                if ("3".equals(categories.get(i).getLevel())) {
                    if (!StringUtils.isEmpty(categories.get(i).getLogo())) {//如果车型的logo存在 就用车型的  如果不存在就用品牌的
                        logo = categories.get(i).getLogo();
                    }
                    sb.append(categories.get(i).getName());
                    sb.append("-");
                }
                if ("5".equals(categories.get(i).getLevel())) {
                    if (!StringUtils.isEmpty(categories.get(i).getLogo())) {//如果车型的logo存在 就用车型的  如果不存在就用品牌的
                        logo = categories.get(i).getLogo();
                    }
                    sb.append(categories.get(i).getName());
                    sb.append("-");
                }
                // Runs on every pass of the loop, so the image ends up with the logo chosen after
                // the last category.
                GlideUtil.loadRoundImg(getContext(), logo, imgLogo, R.mipmap.pic_default_company_logo);//显示logo
            }

            //清除最后一个"-"
            if (sb.indexOf("-", sb.length() - 1) > 0) {
                // A trailing "-" sits at index length-1, so indexOf returns that index, and the
                // check also needs more than one character; "Brand-Model-" becomes "Brand-Model".
                sb.deleteCharAt(sb.length() - 1);
            }

            tvCarName.setText(!StringUtils.isEmpty(sb.toString()) ? sb.toString() : "-");//显示车名称

        }
        if (messageId == R.string.url_maintenance_record) {//分页维护记录列表
            recordResponse = (SCMaintenanceRecordListResponse) data.getData();
            // An empty or missing list returns here, leaving the tip text and the current rows as
            // they were.
            if (recordResponse == null || recordResponse.getResultList() == null || recordResponse.getResultList().size() == 0) {
                return;
            }
            // Uses the server's total, not the number of rows shown; with a total of 10 the tip
            // says 10 while only 4 rows appear.
            if (recordResponse.getTotalSize() > 0) {
                tvTip.setText("帅车联盟已为您匹配了" + recordResponse.getTotalSize() + "条维保记录");
            } else {
                tvTip.setText("帅车联盟暂未匹配到维保记录");
            }
            adapter.setNewData(recordResponse.getResultList());

            // With a total of 10 and pageSize 4 the footer appears. After its click pageSize is
            // 200 and the footer stays off, as it also does for totals of 4 or less.
            if (recordResponse.getTotalSize() > 4 && pageSize == 4) {//总共的数据大于缺省页码的大小的时候
                adapter.addFooterView(footerView);//添加底部的显示更多  //否则就不显示更多
            } else {
                adapter.removeFooterView(footerView);
            }
        }
    }

    @Override
    public void onFail(int messageId, String statusCode, String error) {
        // Any failed request, whether records, categories or the VIN save, only shows the error
        // toast.
        ToastShowUtils.showFailedToast(error);
    }

    private void getCarMaintenanceRecordList(int pageSize) {
        SCApiManager.instance().getCarMaintenanceRecordList(this, null, vin, null, pageSize, pageNo, SCMaintenanceReportFragment.this);
    }

    private void getCarByVin() {
        SCApiManager.instance().getCarCategoryByVin(this, null, vin, SCMaintenanceReportFragment.this);
    }

    /**
     * Cached replies are not used; the screen updates only from onSuccess.
     */
    @Override
    public void onLoadCache(int messageId, BaseResponseModel cacheData) {

    }

    /**
     * One bundle kept across upload clicks and filled again on each one.
     */
    Bundle bundle = new Bundle();

    @OnClick({R.id.btnUploadVin, R.id.btn_sure_select, R.id.btn_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnUploadVin:
                final SCEditVinDialogFragment fragment = new SCEditVinDialogFragment();
                fragment.commitAddValues();
                fragment.showAllowingStateLoss(SCMaintenanceReportFragment.this);
                fragment.setConfirmListener(new SCEditVinDialogFragment.ConfirmListener() {
                    @Override
                    public void confirm(String vinNo) {
                        // Only exactly 17 characters are accepted; the VIN is upper-cased before
                        // it is stored and used for the new requests.
                        if (vinNo.length() == 17) {
                            vinNo = vinNo.toUpperCase();
                            vin = vinNo;
                            setVinView();
                            // The VIN is saved to the car record only when a nonzero car id was
                            // passed in.
                            if (carId != null && carId != 0) {
                                insertVcode();
                            }
                            svContent.setVisibility(View.VISIBLE);
                            vNoVinCode.setVisibility(View.GONE);
                            fragment.dismiss();
                        } else {
                            ToastShowUtils.showTipToast("请输入正确的VIN码");
                        }


                    }

                    @Override
                    public void cancel() {
                    }
                });
                break;
            // Opens the React Native screen picked by the "typepage" extra and passes the VIN
            // inside a serializable map.
            case R.id.btn_sure_select:
                Intent intent = new Intent();
                intent.setClass(getCurrContext(), MyReactActivity.class);
                intent.putExtra("typepage", "1007");
                Map<String, Object> propsMap = new HashMap<String, Object>();
                propsMap.put("vin", vin);
                intent.putExtra("paramsMap", (Serializable) propsMap);
                startActivity(intent);
                break;
            // Sends the VIN, car id and report links to the upload screen, adds the first listed
            // record when the adapter reports any items, and waits for a result under
            // REQUEST_CODE.
            case R.id.btn_upload:
                bundle.putString("vinCode", vin);
                bundle.putLong("carId", carId);
                if (adapter != null && adapter.getItemCount() > 0) {
                    bundle.putSerializable("maintenance", adapter.getItem(0));
                }
                bundle.putString("reportPcUrl", reportPcUrl);
                bundle.putString("reportPdf", reportPdf);
                bundle.putString("reportPic", reportPic);
                startFragmentForResult(SCMaintenanceReportFragment.this, SCCarEditUploadMaintenance2Fragment.class, bundle, REQUEST_CODE);
                break;
        }
    }

    private void insertVcode() {
        // Saves the VIN against carId with the current user's full name; onSuccess has no branch
        // for this reply.
        SCApiManager.instance().insertVcode(this, carId, vin, SCUserInfoConfig.getUserinfo().getFullname(), SCMaintenanceReportFragment.this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_maintenance_report_fragement;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Non-OK results are ignored. With no car id the VIN is added to the returned intent and
        // the host activity finishes with it, so the caller receives the entered VIN.
        if (resultCode == Activity.RESULT_OK) {
            if (carId == null || carId == 0) {
                data.putExtra("VIN", vin);
                finishActivity(Activity.RESULT_OK, data);
                return;
            }
            if (requestCode == REQUEST_CODE) {
                //上传维保记录
                getCarMaintenanceRecordList(pageSize);
                adapter.notifyDataSetChanged();
            } else if (requestCode == REQUEST_CODE) {
                getCarMaintenanceRecordList(pageSize);
            } else {
                // Any other request code finishes the host activity with RESULT_OK.
                finishActivity(Activity.RESULT_OK);
            }
        }
    }
}
