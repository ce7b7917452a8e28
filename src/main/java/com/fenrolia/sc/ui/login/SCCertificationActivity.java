/*
 * Screen where a user submits merchant qualification details: company name, contact, phone, a
 * three-level region and two photos (business licence and store). Submitting first validates the
 * form and then requests temporary upload credentials. When those arrive, both chosen images are
 * uploaded together, and the returned object keys are sent with the form fields in the
 * certification request. Both requests report back through onSuccess/onFail, told apart by a
 * string resource id. The region picker is fed from a bundled city.json, flattened into
 * index-aligned province, city and area lists. isPicBuisness carries the photo slot being filled
 * across the permission request, the picker launch and the activity result.
 */
package com.fenrolia.sc.ui.login;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.byb.lazynetlibrary.utils.LogUtils;
import com.byb.lazynetlibrary.utils.StringUtils;
import com.google.gson.Gson;
import com.fenrolia.sc.R;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCAccessAuthResponse;
import com.fenrolia.sc.model.SCAreaModel;
import com.fenrolia.sc.model.SCCertificationResponse;
import com.fenrolia.sc.model.SCCityModel;
import com.fenrolia.sc.model.SCProvinceModel;
import com.fenrolia.sc.model.SCUserInfoResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.oss.MultiImagesUploadManager;
import com.fenrolia.sc.permission.MPermission;
import com.fenrolia.sc.permission.OnMPermissionDenied;
import com.fenrolia.sc.permission.OnMPermissionGranted;
import com.fenrolia.sc.permission.OnMPermissionNeverAskAgain;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCPermissionSetDialog;
import com.fenrolia.sc.utils.GetJsonDataUtil;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.photopicker.SelectModel;
import com.fenrolia.sc.views.photopicker.intent.PhotoPickerIntent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SCCertificationActivity extends BaseActivityFragment implements View.OnClickListener, SCResponseListener{

    /**
     * Built in initAreaPicker; it only receives data when all three region lists are non-empty.
     */
    private OptionsPickerView pvAreaWheel;
    /**
     * These three lists are parallel: cityModels.get(i) holds the cities of province i, and
     * areaModels.get(i).get(j) holds the areas of city j in province i. The picker's option
     * indices therefore index straight into them.
     */
    private List<SCProvinceModel> provinceModels = new ArrayList<>();
    private List<List<SCCityModel>> cityModels = new ArrayList<>();
    private List<ArrayList<ArrayList<SCAreaModel>>>areaModels = new ArrayList<>();
    /**
     * Stays null until a region is confirmed in the picker; verificationInfo uses it as the
     * "region chosen" check.
     */
    private Integer proviceId;
    private Integer cityId;
    /**
     * Set to null when the appended "其它" entry (id -1) is chosen, so the request carries no area.
     */
    private Integer areaId;
    private EditText etCompany;
    private EditText etContact;
    private EditText etContactPhone;
    private EditText etDetailAddress;
    private TextView tvArea;
    private ProgressDialog proDialog;

    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA = 102;
    private static final int REQUEST_CODE_CAMERA = 103;
    /**
     * Requested together before the photo picker is opened from either photo row.
     */
    private  final String[] BASIC_PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    private ImageView ivPicBuisness;
    private ImageView ivPicStore;
    /**
     * Object key of the uploaded licence image with a leading "/", taken from upload result index
     * 0.
     */
    private String ossBusinessPath;
    private String ossStorePath;
    private boolean isPicBuisness = true;//当前选择的是否是营业执照
    /**
     * Only element 0 of each slot list is used, both for display and for upload.
     */
    private ArrayList<String> imageBusinessPaths = new ArrayList<>();
    private ArrayList<String> imageStorePaths = new ArrayList<>();
    /**
     * Rebuilt on every validation with the licence at index 0 and the store photo at index 1. The
     * upload callback relies on that order.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private String sCompany;
    private String sContact;
    private String sPhone;
    private String sAddress;

    /**
     * Created lazily on the first permanent denial and reused afterwards.
     */
    SCConfirmDialogFragment confirmDialog;

    @Override
    public int getLayoutId() {
        return R.layout.sc_act_certification;
    }

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    /**
     * Does nothing unless the host is an AppCompatActivity. The toolbar's own title is blanked so
     * that only the custom title TextView shows.
     */
    private void initToolbar(){
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            TextView tvToolbarTitle = (TextView) findViewById(R.id.tvToolbarTitle);
            toolbar.setTitle("");

            tvToolbarTitle.setText("资质认证");

            appCompatActivity.setSupportActionBar(toolbar);
            appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);

            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        // Must run before initAreaPicker, which hands the parsed lists to the picker only if they
        // are already filled.
        getData();
        addStatusBarView((LinearLayout) findViewById(R.id.llStatusBar),0,0);
        findViewById(R.id.llArea).setOnClickListener(this);
        findViewById(R.id.btnSubmit).setOnClickListener(this);
        tvArea = (TextView) findViewById(R.id.tvArea);
        etCompany = (EditText) findViewById(R.id.etCompany);
        etContact = (EditText) findViewById(R.id.etContact);
        etContactPhone = (EditText) findViewById(R.id.etContactPhone);
        etDetailAddress = (EditText) findViewById(R.id.etDetailAddress);
        findViewById(R.id.rlPicBuisness).setOnClickListener(this);
        findViewById(R.id.rlPicStore).setOnClickListener(this);
        ivPicBuisness = (ImageView) findViewById(R.id.ivPicBuisness);
        ivPicStore = (ImageView) findViewById(R.id.ivPicStore);
        ivPicBuisness.setOnClickListener(this);
        ivPicStore.setOnClickListener(this);
        initAreaPicker();
    }

    @Override
    public void onClick(View v) {
        // The image views open the picker directly, while the row containers go through the
        // permission request first; the picker then opens from onBasicPermissionSuccess.
        switch (v.getId()){
            case R.id.btnSubmit:
                // Submitting only fetches upload credentials here; the actual certification
                // request is sent once the images have uploaded.
                if (verificationInfo()) {
                    SCApiManager.instance().getAccessAuth(this,this);
                }
                break;
            case R.id.ivPicBuisness:
                isPicBuisness = true;
                openPicSelectActivity();
                break;
            case R.id.ivPicStore:
                isPicBuisness = false;
                openPicSelectActivity();
                break;
            case R.id.llArea:
                // Guards against city.json failing to parse, which would leave the picker without
                // data.
                if (provinceModels.size() > 0 && cityModels.size() > 0 && areaModels.size() > 0){
                    pvAreaWheel.show();
                }else {
                    ToastShowUtils.showFailedToast("城市初始化失败");
                }

                break;
            case R.id.rlPicBuisness:
                // The slot flag is set before the permission request so that the granted callback
                // opens the picker for the right photo.
                isPicBuisness = true;
                MPermission.with(this)
                        .setRequestCode(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
                        .permissions(BASIC_PERMISSIONS)
                        .request();

                break;
            case R.id.rlPicStore:
                isPicBuisness = false;
                MPermission.with(this)
                        .setRequestCode(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
                        .permissions(BASIC_PERMISSIONS)
                        .request();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows a toast. Passing also
     * snapshots the text fields into sCompany, sContact, sPhone and sAddress, and the later upload
     * callback submits these. Example: if a licence is chosen but no store photo, imagePaths ends
     * with one entry and false is returned; the next call clears it again.
     */
    private boolean verificationInfo(){
        imagePaths.clear();
        sCompany = etCompany.getText().toString();
        sContact = etContact.getText().toString();
        sPhone = etContactPhone.getText().toString();
        sAddress = etDetailAddress.getText().toString();
        if (StringUtils.isEmpty(sCompany)) {
            ToastShowUtils.showTipToast("请输入公司全称");
            return false;
        }
        if (StringUtils.isEmpty(sContact)){
            ToastShowUtils.showTipToast("请输入联系人姓名");
            return false;
        }
        if (StringUtils.isEmpty(sPhone)){
            ToastShowUtils.showTipToast("请输入联系人手机");
            return false;
        }
        // Emptiness uses the library StringUtils, while the phone format check uses the app's own
        // StringUtils.
        if (!com.fenrolia.sc.utils.StringUtils.isPhoneNumbValid(sPhone)) {
            ToastShowUtils.showTipToast(R.string.error_phone_invalid);
            return false;
        }
        // Only the province is checked, because the picker callback sets the city and area in the
        // same step.
        if (proviceId == null) {
            ToastShowUtils.showTipToast("请选择地区");
            return false;
        }
        if (imageBusinessPaths.size() > 0) {
            imagePaths.add(imageBusinessPaths.get(0));
        }else {
            ToastShowUtils.showTipToast("请上传营业执照");
            return false;
        }
        if (imageStorePaths.size() > 0 ){
           imagePaths.add(imageStorePaths.get(0));
        }else {
            ToastShowUtils.showTipToast("请上传门店照片");
            return false;
        }
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_certification_later,menu);
    }


    /**
     * "Later" reports to the stored callback with resultCode -1, this screen and a null bundle,
     * then closes; with no stored callback it only falls through to default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.later){
            if (SCCertificationWrapHelper.getCertificationResponseCallback() != null){
                SCCertificationWrapHelper.getCertificationResponseCallback().onCertificationSuccess(-1,this,null);
                finishActivity();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            case BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA:
                // Stops at the first permission that is denied without a rationale to show (for
                // example "don't ask again") and offers the settings dialog. Other denials are
                // left to the MPermission annotated handlers.
                for (int i = 0; i < grantResults.length; i++) {
                    if ((grantResults[i] == PackageManager.PERMISSION_DENIED)&& !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) {
                        if (confirmDialog == null) {
                            confirmDialog = SCPermissionSetDialog.showPermissionDialog(getContext());
                        }
                        confirmDialog.showAllowingStateLoss(this);
                        return;
                    }
                }
                break;

            default:
                break;
        }
    }



    /**
     * MPermission calls this by annotation for request code 102 when the permissions are granted,
     * reusing the slot flag set by onClick.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    public void onBasicPermissionSuccess(){
        openPicSelectActivity();
    }

    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    public void onBasicPermissionFailed(){
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }

    /**
     * Reads city.json through GetJsonDataUtil, parses it into provinces, then flattens it into the
     * parallel city and area lists.
     */
    private void getData(){
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        String areaJsonData  = getJsonDataUtil.getJson(getContext(),"city.json");
        provinceModels = parseData(areaJsonData);
        initAreaData();
    }

    /**
     * Converts each array element into an SCProvinceModel with Gson. Any exception is printed and
     * whatever was parsed so far is returned, so bad JSON gives an empty or truncated list rather
     * than a crash.
     */
    public ArrayList<SCProvinceModel> parseData(String result) {
        ArrayList<SCProvinceModel> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                SCProvinceModel entity = gson.fromJson(data.optJSONObject(i).toString(), SCProvinceModel.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * For each province, builds its city row and one area list per city. A city with no areas gets
     * a single empty SCAreaModel so the third wheel still has an entry; cities with areas get an
     * extra "其它" entry with id -1. Example: 2 cities, the first with areas a, b, c and the second
     * with none, give areas [[a, b, c, 其它], [empty]].
     */
    private void initAreaData(){
        for (int i = 0; i < provinceModels.size(); i++) {
            ArrayList<SCCityModel> cityModelArrayList = new ArrayList<>();
            ArrayList<ArrayList<SCAreaModel>> areaTotaList = new ArrayList<>();
            for (int j = 0; j < provinceModels.get(i).getSubAreas().size(); j++) {
                cityModelArrayList.add(provinceModels.get(i).getSubAreas().get(j));
                ArrayList<SCAreaModel> subAreaList = new ArrayList<>();
                if (provinceModels.get(i).getSubAreas().get(j).getSubAreas() == null  || provinceModels.get(i).getSubAreas().get(j).getSubAreas().size() ==0){
                    subAreaList.add(new SCAreaModel());
                }else {
                    for (int c = 0; c < provinceModels.get(i).getSubAreas().get(j).getSubAreas().size(); c++) {
                        SCAreaModel subArea = provinceModels.get(i).getSubAreas().get(j).getSubAreas().get(c);
                        subAreaList.add(subArea);
                    }
                    //添加地区为其它
                    SCAreaModel areaModel = new SCAreaModel();
                    areaModel.setName("其它");
                    areaModel.setId(-1);
                    subAreaList.add(areaModel);
                }
                areaTotaList.add(subAreaList);
            }
            cityModels.add(cityModelArrayList);
            areaModels.add(areaTotaList);
        }
    }

    private  void initAreaPicker(){
        pvAreaWheel = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The three names are joined with no separator for display.
                String tx = provinceModels.get(options1).getPickerViewText()
                        + cityModels.get(options1).get(option2).getPickerViewText()
                        + areaModels.get(options1).get(option2).get(options3).getPickerViewText();
                tvArea.setText(tx);
                proviceId = provinceModels.get(options1).getId();
                cityId = cityModels.get(options1).get(option2).getId();
                areaId = areaModels.get(options1).get(option2).get(options3).getId();
                // -1 marks the appended "其它" entry built in initAreaData.
                if (areaId == -1) {
                    areaId = null;
                }
            }
        }).setLayoutRes(R.layout.sc_dlg_area_select, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The custom layout replaces the picker's own buttons, so confirm must
                        // call returnData itself to fire onOptionsSelect with the current wheel
                        // positions.
                        pvAreaWheel.returnData();
                        pvAreaWheel.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvAreaWheel.dismiss();
                    }
                });
            }
        }).setContentTextSize(16).setOutSideCancelable(false).build();

        if (provinceModels.size() > 0 && cityModels.size() > 0 && areaModels.size() > 0){
            pvAreaWheel.setPicker(provinceModels,cityModels,areaModels);
        }
    }

    @Override
    public void onSuccess(int url, BaseResponseModel model) {
        // url is the string resource id identifying which request answered.
        switch (url){
            case R.string.url_certification:
                //更新首页、货源、我的页面
                SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_HOME);
                SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_SOURCE);
                SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_MY_FRAGMENT);
                // The returned merchant fields are written into the cached user info and saved, so
                // a later SCCertificationWrapHelper.checkCertification sees the new status.
                SCCertificationResponse certificationResponse = (SCCertificationResponse) model.getData();
                SCUserInfoResponse userInfo = SCUserInfoConfig.getUserinfo();
                userInfo.setMerchantStatus(certificationResponse.getStatus());
                userInfo.setMerchantId(certificationResponse.getMerchantId());
                userInfo.setMerchantName(certificationResponse.getMerchantName());
                userInfo.setMerchantLogoPic(certificationResponse.getMerchantLogoPic());
                SCUserInfoConfig.saveUserinfo(userInfo);
                ToastShowUtils.showSuccessToast("资料已提交，工作人员正在拼命审核中，预计3天内完成");
                // The stored callback gets resultCode -1, this screen and a null bundle; the
                // screen closes only when a callback is stored.
                if (SCCertificationWrapHelper.getCertificationResponseCallback() != null){
                    SCCertificationWrapHelper.getCertificationResponseCallback().onCertificationSuccess(-1,this,null);
                    finishActivityAfterTransition();
                }
                break;
            case R.string.url_get_access:
                SCAccessAuthResponse AccessAuthModel = (SCAccessAuthResponse )model.getData();
                LogUtils.i("get-accessKeyId: "+AccessAuthModel.getAccessKeyId());

                // Created once and reused across submissions; it cannot be dismissed by touching
                // outside.
                if (proDialog == null) {
                    proDialog = new ProgressDialog(getContext());
                    proDialog.setMessage("正在上传图片");
                    proDialog.setCanceledOnTouchOutside(false);
                }
                proDialog.show();
                MultiImagesUploadManager.MultiImagesUploadCallback callback =  new MultiImagesUploadManager.MultiImagesUploadCallback() {
                    @Override
                    public void onSuccess(List<PutObjectRequest> requestList) {
                        // Both keys are needed: index 0 is the licence and index 1 the store
                        // photo, matching the imagePaths order. With fewer results, the dialog
                        // closes and nothing is submitted.
                        if (requestList != null && requestList.size() > 1) {
                            ossBusinessPath = "/"+requestList.get(0).getObjectKey();
                            ossStorePath = "/"+requestList.get(1).getObjectKey();
                            // Sends the field values snapshotted by verificationInfo, not the
                            // current contents of the EditTexts.
                            SCApiManager.instance().requestCertification(SCCertificationActivity.this,sCompany,sContact,sPhone,proviceId,cityId,areaId,sAddress,ossBusinessPath,ossStorePath,null,null,SCCertificationActivity.this);
                        }
                        proDialog.dismiss();
                    }

                    @Override
                    public void onFailure(List<PutObjectRequest> requestList) {
                        ToastShowUtils.showFailedToast("图片上传失败");
                        proDialog.dismiss();
                    }
                };
                //上传照片
                         new MultiImagesUploadManager().startUpload(imagePaths, callback,
                        AccessAuthModel.getAccessKeyId(),
                        AccessAuthModel.getAccessKeySecret(),
                        AccessAuthModel.getSecurityToken(),
                        SCAppConfig.OSS_LICENSE
                        );

            default:
                break;
        }
    }

    @Override
    public void onFail(int url, String errorCode, String msg) {
        switch (url){
            case R.string.url_certification:
                ToastShowUtils.showFailedToast(msg);
                break;
            case R.string.url_get_access:
                ToastShowUtils.showFailedToast("获取图片上传认证失败，请重试");
                break;
            default:
                break;
        }
    }



    /**
     * Single selection with a camera option, preselecting whatever the current slot already holds.
     */
    private void openPicSelectActivity(){
        PhotoPickerIntent intent = new PhotoPickerIntent(this.getContext());
        intent.setSelectModel(SelectModel.SINGLE);
        intent.setShowCarema(true);
        intent.setSelectedPaths(isPicBuisness ? imageBusinessPaths : imageStorePaths);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The slot's list is replaced by the picker's "select_result" list, and the new first
        // image is then shown.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {

            if (isPicBuisness){
                imageBusinessPaths = data.getStringArrayListExtra("select_result");
            }else {
                imageStorePaths = data.getStringArrayListExtra("select_result");
            }
            showPic();

        }
    }

    /**
     * Each image view is made visible only once its slot has a picture, then index 0 is loaded
     * into it through GlideUtil.
     */
    private void showPic(){
        if (isPicBuisness){
            ivPicBuisness.setVisibility(View.VISIBLE);
            GlideUtil.loadImg(imageBusinessPaths.get(0),ivPicBuisness);
        }else {
            ivPicStore.setVisibility(View.VISIBLE);
            GlideUtil.loadImg(imageStorePaths.get(0),ivPicStore);
        }
    }
}
