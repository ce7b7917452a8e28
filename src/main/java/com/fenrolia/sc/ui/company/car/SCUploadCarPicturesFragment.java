/*
 * Lets the user pick, arrange and upload car pictures in two modes: an easy mode with a free list,
 * and an exact mode with nine fixed slots that each need a picture. carPictures is the ordered
 * source list of paths, where pictures already stored carry the CDN host prefix and new local ones
 * do not. exactLocalPics mirrors carPictures as slot models, and a slot still empty holds a
 * placeholder made of exactUploadPre plus a drawable id. On upload, the local paths are gathered
 * into uploadPics, access credentials are requested, and MultiImagesUploadManager sends the files.
 * Its callback merges the returned object keys with the stored paths in carPictures order, then
 * finishes with the "oss" extra. A union list fetched at start is filtered and handed to the photo
 * editor.
 */
package com.fenrolia.sc.ui.company.car;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.imageedit.intent.PhotoEditIntent;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCAccessAuthResponse;
import com.fenrolia.sc.model.SCCarPicsModel;
import com.fenrolia.sc.model.SCUnionListResponse;
import com.fenrolia.sc.model.SCUnionModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.net.oss.MultiImagesUploadManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.DefaultLoadingView;
import com.fenrolia.sc.ui.my.adapter.SCUploadPicturesAdapter;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.SCDragGridView;
import com.fenrolia.sc.views.photopicker.SelectModel;
import com.fenrolia.sc.views.photopicker.intent.PhotoPickerIntent;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both response listeners so that the access-auth and union-list callbacks come back to
 * this fragment; the cache callback is left empty.
 */
public class SCUploadCarPicturesFragment extends BaseActivityFragment implements SCResponseListener, SCCacheResponseListener {
    private LinearLayout llStatusBar;
    private TextView tvTitle;

    private DefaultLoadingView loadingView;
    private ProgressDialog proDialog;

    /**
     * Request codes that let onActivityResult tell the picker's result apart from the editor's
     * result.
     */
    private static final int REQUEST_CODE_CAMERA = 0x067;
    private static final int REQUEST_CODE_PREVIEW = 0x068;
    /**
     * Ordered picture paths shown in easy mode and the only list used to build results. Remote
     * entries are the CDN prefix plus a stored key; local entries are device paths.
     */
    private ArrayList<String> carPictures = new ArrayList<String>();
    /**
     * Rebuilt on each upload press from the carPictures entries that lack the CDN prefix, kept in
     * carPictures order; the upload callback depends on that order when it consumes request keys
     * with k.
     */
    private ArrayList<String> uploadPics = new ArrayList<>();
    /**
     * Models returned under "oss": stored paths with the CDN prefix stripped, and new uploads as
     * "/" plus the object key.
     */
    private ArrayList<SCCarPicsModel> carOssPictures;
    private SCUploadPicturesAdapter gridAdapter;
    private ArrayList<SCCarPicsModel> easyLocalPics;
    /**
     * Exact-mode slots. Indexes 0 to 8 are the fixed categories and later entries are extra
     * pictures; a slot counts as empty when its URL contains exactUploadPre.
     */
    private ArrayList<SCCarPicsModel> exactLocalPics;
    /**
     * Set by the union-list response after entries with an empty licence plate are removed. It is
     * null until that response arrives, and it is passed to the editor as it stands.
     */
    private ArrayList<SCUnionModel> licensePlateUnions;
    private View vExactUpload;
    private SCDragGridView gvUploadPictures;
    /**
     * Selection limit handed to the picker.
     */
    private int maxTotal = 16;
    /**
     * Every placeholder check in this class tests for this prefix with contains().
     */
    public static String exactUploadPre = "exactUpload ";
    /**
     * Toggled by a click on the title. It decides upload validation, which paths the editor
     * receives, and whether result models get category titles.
     */
    private boolean isEasyUpload = true;

    public SCUploadCarPicturesFragment() {
        easyLocalPics = new ArrayList<>();
        exactLocalPics = new ArrayList<>();
        carOssPictures = new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_upload_car_pictures;
    }

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        llStatusBar = (LinearLayout) findViewById(R.id.llStatusBar);
        addStatusBarView(llStatusBar, R.color.background_toolbar, 0);
        initToolbar();
        loadingView = new DefaultLoadingView(getContext());
        vExactUpload = findViewById(R.id.vExactUpload);
        vExactUpload.setVisibility(View.GONE);
        gvUploadPictures = (SCDragGridView) findViewById(R.id.gvUploadPictures);
        gvUploadPictures.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gvUploadPictures.setOnItemClickListener((parent, view, position, id) -> {
            // Item view type 0 and placeholder items both open the multi-select picker with the
            // camera enabled. The picker is seeded with carPictures so the current selections come
            // back checked.
            if (gvUploadPictures.getAdapter().getItemViewType(position) == 0) {
                PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true); // 是否显示拍照
                intent.setMaxTotal(maxTotal); // 最多选择照片数量
                intent.setSelectedPaths(carPictures); // 已选中的照片地址， 用于回显选中状态
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
            } else if (((String) gvUploadPictures.getAdapter().getItem(position)).contains(exactUploadPre)) {
                PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true); // 是否显示拍照
                intent.setMaxTotal(maxTotal); // 最多选择照片数量
                intent.setSelectedPaths(carPictures); // 已选中的照片地址， 用于回显选中状态
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
            } else {
                // A real picture opens the editor at the tapped grid position. In easy mode the
                // editor gets all of carPictures; in exact mode it gets only the slot URLs without
                // the placeholder marker, so empty slots are skipped.
                ArrayList<String> arrayList = new ArrayList<>();
                if (isEasyUpload) {
                    arrayList.addAll(carPictures);
                } else {
                    for (SCCarPicsModel model : exactLocalPics) {
                        if (!model.getPicUrl().contains(exactUploadPre)) {
                            arrayList.add(model.getPicUrl());
                        }
                    }
                }
                PhotoEditIntent editIntent = new PhotoEditIntent(getContext());
                editIntent.setCurrentItem(position);
                editIntent.setPhotoPaths(arrayList); // 路径集合
                editIntent.setUnions(licensePlateUnions);
                startActivityForResult(editIntent, REQUEST_CODE_PREVIEW);
            }
        });
        initExactPics();
        getData();
        getUnionApi();
    }

    private void initToolbar() {
        FragmentActivity activity = getActivity();
        // The toolbar is set up only when the host is an AppCompatActivity; otherwise tvTitle
        // stays null and the mode cannot be switched.
        if (activity != null && activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            tvTitle = (TextView) findViewById(R.id.tvTitle);
            toolbar.setTitle("");
            toolbar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.background_toolbar));
            appCompatActivity.setSupportActionBar(toolbar);
            appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true); // 左侧图标是否显示
            // The label is set to the name of the mode being entered, vExactUpload is shown only
            // in exact mode, and the adapter gets the new type before the flag flips and the grid
            // redraws.
            tvTitle.setOnClickListener(v -> {
                if (isEasyUpload) {
                    tvTitle.setText("准确上传");
                    vExactUpload.setVisibility(View.VISIBLE);
                    gridAdapter.setUploadType(false);
                } else {
                    tvTitle.setText("简易上传");
                    vExactUpload.setVisibility(View.GONE);
                    gridAdapter.setUploadType(true);
                }
                isEasyUpload = !isEasyUpload;
                gridAdapter.notifyDataSetChanged();
            });
        }
    }

    private void getData() {
        // Without arguments this returns before setPics and loadAdapter, so no adapter is created.
        if (getArguments() == null)
            return;
        ArrayList<SCCarPicsModel> picList = (ArrayList<SCCarPicsModel>) getArguments().getSerializable("oss");
        // Each stored key gets the CDN host prefix, so later steps treat it as remote and do not
        // upload it again.
        for (SCCarPicsModel model : picList) {
            carPictures.add("https://img.cdn.example/" + model.getPicUrl());
        }
        setPics();
        loadAdapter();
    }

    /**
     * Clears every slot, including any extras, and puts back the nine placeholders. Each
     * placeholder is the marker plus a drawable id as text, with its category key from
     * setPicTitle.
     */
    private void initExactPics() {
        exactLocalPics.clear();
        exactLocalPics.add(0, new SCCarPicsModel(setPicTitle(0), exactUploadPre + String.valueOf(R.mipmap.pic_car_left_front_45)));
        exactLocalPics.add(1, new SCCarPicsModel(setPicTitle(1), exactUploadPre + String.valueOf(R.mipmap.pic_car_front)));
        exactLocalPics.add(2, new SCCarPicsModel(setPicTitle(2), exactUploadPre + String.valueOf(R.mipmap.pic_car_side)));
        exactLocalPics.add(3, new SCCarPicsModel(setPicTitle(3), exactUploadPre + String.valueOf(R.mipmap.pic_car_right_back_45)));
        exactLocalPics.add(4, new SCCarPicsModel(setPicTitle(4), exactUploadPre + String.valueOf(R.mipmap.pic_car_tail)));
        exactLocalPics.add(5, new SCCarPicsModel(setPicTitle(5), exactUploadPre + String.valueOf(R.mipmap.pic_car_cab)));
        exactLocalPics.add(6, new SCCarPicsModel(setPicTitle(6), exactUploadPre + String.valueOf(R.mipmap.pic_car_cab_2)));
        exactLocalPics.add(7, new SCCarPicsModel(setPicTitle(7), exactUploadPre + String.valueOf(R.mipmap.pic_car_center_console)));
        exactLocalPics.add(8, new SCCarPicsModel(setPicTitle(8), exactUploadPre + String.valueOf(R.mipmap.pic_car_back_row)));
    }

    private void loadAdapter() {
        // The adapter starts in easy mode (true), which matches the initial isEasyUpload.
        gridAdapter = new SCUploadPicturesAdapter(getContext(), carPictures, exactLocalPics, true);
        gvUploadPictures.setAdapter(gridAdapter);
        loadingView.loadSuccess(0, null);
    }

    private void getUnionApi() {
        // The response arrives in onSuccess under url_get_union_list, and a failure is ignored by
        // onFail.
        SCApiManager.instance().getUnionList(this, null, SCUserInfoConfig.getUserinfo().getMerchantId(), 200, 1, this);
    }

    @Override
    public void onLoadCache(int i, BaseResponseModel baseResponseModel) {

    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel response) {
        if (messageId == R.string.url_get_access) {
            SCAccessAuthResponse authResponse = (SCAccessAuthResponse) response.getData();
            authResponse.getAccessKeyId();
            // The dialog is created once and reused across uploads; touches outside it do not
            // dismiss it.
            if (proDialog == null){
                proDialog = new ProgressDialog(getContext());
                proDialog.setMessage("正在上传图片");
                proDialog.setCanceledOnTouchOutside(false);
            }
            proDialog.show();
            MultiImagesUploadManager.MultiImagesUploadCallback callback = new MultiImagesUploadManager.MultiImagesUploadCallback() {

                @Override
                public void onSuccess(List<PutObjectRequest> requests) {
                    // Walks carPictures in order. Remote entries keep their key with the prefix
                    // stripped, and each local entry takes the next request's object key, because
                    // uploadPics listed the local paths in the same order. For example, [remote a,
                    // local x, local y] gives [a, /key0, /key1]. If requests is null or empty,
                    // carOssPictures is not rebuilt.
                    if (requests != null && requests.size() > 0){
                        carOssPictures.clear();
                        if (carPictures.size() > 0){
                            int k = 0;
                            for (int i = 0; i <  carPictures.size(); i++){
                                SCCarPicsModel model = new SCCarPicsModel();
                                if (carPictures.get(i).contains("https://img.cdn.example/")){
                                    model.setPicUrl(carPictures.get(i).replace("https://img.cdn.example/",""));
                                } else{
                                    model.setPicUrl("/" + requests.get(k).getObjectKey());
                                    k++;
                                }
                                // Only the first nine positions get a category title, and only in
                                // exact mode; in easy mode the title stays unset.
                                if (!isEasyUpload && i <= 8){
                                    model.setTitle(setPicTitle(i));
                                }
                                carOssPictures.add(model);
                            }
                        }
                    }
                    proDialog.dismiss();
                    Intent intent = new Intent();
                    intent.putExtra("oss", carOssPictures);
                    finishActivity(Activity.RESULT_OK, intent);
                }

                @Override
                public void onFailure(List<PutObjectRequest> requests) {
                    // On failure the dialog closes and a toast shows, but the screen stays open,
                    // so a new upload press requests credentials again.
                    ToastShowUtils.showFailedToast("图片上传失败");
                    proDialog.dismiss();
                }

            };
            MultiImagesUploadManager manager = new MultiImagesUploadManager();
            // Sends only the local paths, using the temporary key id, secret and security token
            // from the auth response, to the SCAppConfig.OSS_CAR target.
            manager.startUpload(uploadPics, callback, authResponse.getAccessKeyId(), authResponse.getAccessKeySecret(), authResponse.getSecurityToken(), SCAppConfig.OSS_CAR);

        } else if (messageId == R.string.url_get_union_list) {
            SCUnionListResponse unionListAPiResponse = (SCUnionListResponse) response.getData();
            if (unionListAPiResponse != null && unionListAPiResponse.getResultList() != null && unionListAPiResponse.getResultList().size() > 0) {
                licensePlateUnions = (ArrayList<SCUnionModel>) unionListAPiResponse.getResultList();
                // Walks backwards so that remove(i) does not shift entries that have not been
                // checked yet.
                for (int i = licensePlateUnions.size() - 1; i >= 0; i--) {
                    if (StringUtils.isEmpty(licensePlateUnions.get(i).getLicensePlate())) {
                        licensePlateUnions.remove(i);
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the picker and the editor return a full replacement list, so carPictures is cleared
        // and refilled, and the slots are then rebuilt by position.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            ArrayList<String> listResult = data.getStringArrayListExtra("select_result");
            carPictures.clear();
            carPictures.addAll(listResult);
            setPics1();
            gridAdapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_CODE_PREVIEW && resultCode == Activity.RESULT_OK) {
            ArrayList<String> listResult = data.getStringArrayListExtra("preview_result");
            carPictures.clear();
            carPictures.addAll(listResult);
            setPics1();
            gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds slots by position: picture i fills slot i for the first nine, and later pictures
     * are appended. For example, 3 pictures fill slots 0 to 2 and leave 3 to 8 as placeholders; 11
     * pictures fill all nine slots and append two entries whose titles are null, since setPicTitle
     * returns null past 8.
     */
    private void setPics1() {
        initExactPics();
        for (int i = 0; i < carPictures.size(); i++) {
            if (i < 9) {
                exactLocalPics.set(i, new SCCarPicsModel(setPicTitle(i), carPictures.get(i)));
            } else {
                exactLocalPics.add(new SCCarPicsModel(setPicTitle(i), carPictures.get(i)));
            }
        }
    }

    /**
     * Matches pictures to slots by exact URL. Matched slots stay as they are. Unmatched fixed
     * slots revert to placeholders and unmatched extras are removed. Each unmatched picture then
     * fills the first remaining placeholder or is appended untitled. Called right after
     * initExactPics, so nothing matches: 10 stored pictures fill slots 0 to 8 in order, and the
     * tenth is appended with a null title.
     */
    private void setPics() {
        boolean isExist;
        List<Integer> correspondIndexesOfCarPics = new ArrayList<>();
        List<Integer> correspondIndexesOfExactPics = new ArrayList<>();
        if (exactLocalPics != null && exactLocalPics.size() > 0) {
            // correspondIndexesOfCarPics holds the picture indexes already found in a slot, and
            // correspondIndexesOfExactPics holds the matching slot indexes, pair by pair.
            for (int i = 0; i < carPictures.size(); i++) {
                for (int j = 0; j < exactLocalPics.size(); j++) {
                    if (carPictures.get(i).equals(exactLocalPics.get(j).getPicUrl())) {
                        correspondIndexesOfCarPics.add(i);
                        correspondIndexesOfExactPics.add(j);
                        break;
                    }
                }
            }
        }
        // Walks backwards so that removing extras past index 8 does not shift indexes that are
        // still to be checked.
        for (int i = exactLocalPics.size() - 1; i >= 0; i--) {
            isExist = false;
            for (int k = 0; k < correspondIndexesOfExactPics.size(); k++) {
                if (i == correspondIndexesOfExactPics.get(k)) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                // Extras past slot 8 are removed when unmatched, while fixed slots get back the
                // same placeholder that initExactPics gives them.
                if (i > 8) {
                    exactLocalPics.remove(i);
                } else {
                    if (i == 0) {
                        exactLocalPics.set(i, new SCCarPicsModel(setPicTitle(0), exactUploadPre + String.valueOf(R.mipmap.pic_car_left_front_45)));
                    } else if (i == 1) {
                        exactLocalPics.set(i, new SCCarPicsModel(setPicTitle(1), exactUploadPre + String.valueOf(R.mipmap.pic_car_front)));
                    } else if (i == 2) {
                        exactLocalPics.set(i, new SCCarPicsModel(setPicTitle(2), exactUploadPre + String.valueOf(R.mipmap.pic_car_side)));
                    } else if (i == 3) {
                        exactLocalPics.set(i, new SCCarPicsModel(setPicTitle(3), exactUploadPre + String.valueOf(R.mipmap.pic_car_right_back_45)));
                    } else if (i == 4) {
                        exactLocalPics.set(i, new SCCarPicsModel(setPicTitle(4), exactUploadPre + String.valueOf(R.mipmap.pic_car_tail)));
                    } else if (i == 5) {
                        exactLocalPics.set(i, new SCCarPicsModel(setPicTitle(5), exactUploadPre + String.valueOf(R.mipmap.pic_car_cab)));
                    } else if (i == 6) {
                        exactLocalPics.set(i, new SCCarPicsModel(setPicTitle(6), exactUploadPre + String.valueOf(R.mipmap.pic_car_cab_2)));
                    } else if (i == 7) {
                        exactLocalPics.set(i, new SCCarPicsModel(setPicTitle(7), exactUploadPre + String.valueOf(R.mipmap.pic_car_center_console)));
                    } else if (i == 8) {
                        exactLocalPics.set(i, new SCCarPicsModel(setPicTitle(8), exactUploadPre + String.valueOf(R.mipmap.pic_car_back_row)));
                    }
                }
            }
        }
        // Second pass: places each picture that matched no slot in the first pass.
        for (int i = 0; i < carPictures.size(); i++) {
            isExist = false;
            for (int k = 0; k < correspondIndexesOfCarPics.size(); k++) {
                if (i == correspondIndexesOfCarPics.get(k)) {
                    isExist = true;
                }
            }
            if (!isExist) {
                isExist = false;
                // Takes the first slot still holding a placeholder and titles it by that slot's
                // index; with no placeholder left, the picture is appended with a null title.
                for (int k = 0; k < exactLocalPics.size(); k++) {
                    if (exactLocalPics.get(k).getPicUrl().contains(exactUploadPre)) {
                        isExist = true;
                        exactLocalPics.set(k, new SCCarPicsModel(setPicTitle(k), carPictures.get(i)));
                        break;
                    }
                }
                if (!isExist) {
                    exactLocalPics.add(new SCCarPicsModel(null, carPictures.get(i)));
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_carpicture_upload, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // An empty carPictures blocks the upload in both modes. In exact mode, the first empty
        // fixed slot, checked from 0 to 8, also blocks it and shows that slot's message. Every
        // blocked path returns the superclass result.
        if (item.getItemId() == R.id.upload) {
            if (carPictures == null || carPictures.size() == 0) {
                if (isEasyUpload) {
                    ToastShowUtils.showTipToast("请至少选择一张照片");
                } else {
                    ToastShowUtils.showTipToast("请上传左前45°图片");
                }
                return super.onOptionsItemSelected(item);
            }
            if (!isEasyUpload) {
                for (int i = 0; i < 9; i++) {
                    if (exactLocalPics.get(i).getPicUrl().contains(exactUploadPre)) {
                        switch (i) {
                            case 0:
                                ToastShowUtils.showTipToast("请上传左前45°图片");
                                return super.onOptionsItemSelected(item);
                            case 1:
                                ToastShowUtils.showTipToast("请上传正面照图片");
                                return super.onOptionsItemSelected(item);
                            case 2:
                                ToastShowUtils.showTipToast("请上传侧面照图片");
                                return super.onOptionsItemSelected(item);
                            case 3:
                                ToastShowUtils.showTipToast("请上传右后45°图片");
                                return super.onOptionsItemSelected(item);
                            case 4:
                                ToastShowUtils.showTipToast("请上传车尾照图片");
                                return super.onOptionsItemSelected(item);
                            case 5:
                                ToastShowUtils.showTipToast("请上传驾驶舱图片");
                                return super.onOptionsItemSelected(item);
                            case 6:
                                ToastShowUtils.showTipToast("请上传副驾驶图片");
                                return super.onOptionsItemSelected(item);
                            case 7:
                                ToastShowUtils.showTipToast("请上传中控台图片");
                                return super.onOptionsItemSelected(item);
                            case 8:
                                ToastShowUtils.showTipToast("请上传后排空间图片");
                                return super.onOptionsItemSelected(item);
                        }
                    }
                }
            }

            uploadPics.clear();
            // Only paths without the CDN prefix need uploading. If there are none, results are
            // built directly from the stored keys and the activity finishes without a network
            // upload.
            for (int i = 0; i < carPictures.size(); i++) {
                if (!carPictures.get(i).contains("https://img.cdn.example/")) {
                    uploadPics.add(carPictures.get(i));
                }
            }
            if (uploadPics.size() > 0) {
                // The credentials request leads to onSuccess, which starts the upload, or to
                // onFail, which shows a retry message.
                SCApiManager.instance().getAccessAuth(this, this);
            } else {
                carOssPictures.clear();
                for (int i = 0; i < carPictures.size(); i++) {
                    SCCarPicsModel model = new SCCarPicsModel();
                    // Same stripping and titling as the upload callback, so both paths return the
                    // same "oss" shape.
                    model.setPicUrl(carPictures.get(i).replace("https://img.cdn.example/", ""));
                    if (!isEasyUpload && i <= 8) {
                        model.setTitle(setPicTitle(i));
                    }
                    carOssPictures.add(model);
                }
                Intent intent = new Intent();
                intent.putExtra("oss", carOssPictures);
                finishActivity(Activity.RESULT_OK, intent);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFail(int messageId, String code, String description) {
        // Only auth failures show a message; a failed union-list request leaves licensePlateUnions
        // as it was.
        if (messageId == R.string.url_get_access){
            ToastShowUtils.showFailedToast("获取图片上传认证失败，请重试");
        }
    }


    /**
     * Maps a slot index to its category key. Indexes past 8 get null.
     */
    private String setPicTitle(int i) {
        // The case order matches the drawable order in initExactPics and setPics, so slot i always
        // pairs its placeholder drawable with key i.
        String title;
        switch (i) {
            case 0:
                title = "LEFT_FRONT_45";
                break;
            case 1:
                title = "FRONT";
                break;
            case 2:
                title = "SIDE";
                break;
            case 3:
                title = "RIGHT_BACK_45";
                break;
            case 4:
                title = "BACK";
                break;
            case 5:
                title = "DRIVER_ROOM";
                break;
            case 6:
                title = "CHIF_DRIVER";
                break;
            case 7:
                title = "CENTER_CONTROLLER_TABLE";
                break;
            case 8:
                title = "BACK_SET";
                break;
            case 9:
                title = null;
                break;
            default:
                title = null;
                break;
        }
        return title;
    }
}
