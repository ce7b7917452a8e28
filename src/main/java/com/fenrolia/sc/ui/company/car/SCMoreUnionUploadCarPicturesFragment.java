/*
 * Lets the user attach car photos to each of several union vehicles and returns the chosen
 * pictures to the hosting activity. Vehicles and any stored pictures arrive in the fragment
 * arguments, and getData assigns the pictures to each vehicle. The picker and preview screens
 * replace the picture list of the vehicle in selectUnionModel, and setPics or setPics1 then
 * rebuild that vehicle's exact-mode slot list through the shared exactLocalPics buffer. On save,
 * local files are uploaded with credentials from getAccessAuth before the activity finishes with
 * an "oss" list and a "mainPic" string. The title text switches between easy mode, a free list,
 * and exact mode, nine titled slots that start as placeholders.
 */
package com.fenrolia.sc.ui.company.car;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.imageedit.intent.PhotoEditIntent;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCAccessAuthResponse;
import com.fenrolia.sc.model.SCCarPicsModel;
import com.fenrolia.sc.model.SCMoreUnionCarPicModel;
import com.fenrolia.sc.model.SCUnionListResponse;
import com.fenrolia.sc.model.SCUnionModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.net.oss.MultiImagesUploadManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.company.car.adapter.SCMoreUnionUploadAdapter;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCGroupList;
import com.fenrolia.sc.views.photopicker.SelectModel;
import com.fenrolia.sc.views.photopicker.intent.PhotoPickerIntent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SCMoreUnionUploadCarPicturesFragment extends BaseActivityFragment implements SCResponseListener, SCCacheResponseListener {
    /**
     * Request code of the photo picker; both the picker and the placeholder-slot tap use it, and
     * onActivityResult treats the result as a full replacement list.
     */
    private static final int REQUEST_CODE_CAMERA = 0x000067;  //相机的requestCode
    /**
     * Request code of the photo editor preview, whose result list may have pictures removed or
     * reordered.
     */
    private static final int REQUEST_CODE_PREVIEW = 0x000068;

    /**
     * Vehicle whose picker or preview was opened last; onActivityResult writes into it, so it must
     * be assigned before each startActivityForResult.
     */
    private SCUnionModel selectUnionModel;
    private SCMoreUnionUploadAdapter adapter;
    /**
     * Result list rebuilt on every save, holding relative picture keys tagged with unionId and, in
     * exact mode, a slot title.
     */
    private ArrayList<SCCarPicsModel> carOssPictures = new ArrayList<>();
    /**
     * Vehicles from the union-list response, keeping only those with a non-empty license plate;
     * handed to the preview editor and null until that response arrives.
     */
    private ArrayList<SCUnionModel> licensePlateUnions;
    private ProgressDialog proDialog;
    @BindView(R.id.loadingView)
    LayoutLoadingView loadingView;
    /**
     * Comma-separated "unionId#picUrl" entries, one per vehicle, built from that vehicle's first
     * picture, with official vehicles put in front.
     */
    StringBuffer mainPic;
    private TextView tvTitle;
    private ArrayList<SCCarPicsModel> easyLocalPics = new ArrayList<>();
    /**
     * Working buffer of exact-mode slots: indexes 0 to 8 are the nine fixed shots, and later
     * entries are extra pictures; initExactPics replaces it and setPics points it at a vehicle's
     * own list.
     */
    private ArrayList<SCCarPicsModel> exactLocalPics = new ArrayList<>();
    /**
     * Current mode, flipped by tapping the title; it decides slot validation and slot titles on
     * save.
     */
    private boolean isEasyUpload = true;
    private View vExactUpload;
    /**
     * Vehicles from the arguments; the adapter receives this same list, so changes to these models
     * show after notifyDataSetChanged.
     */
    private List<SCUnionModel> unions;

    /**
     * Marker prefix, trailing space included: a slot whose picUrl contains it is an empty
     * placeholder that holds a drawable resource id, not a photo.
     */
    public static String exactUploadPre="exactUpload ";


    @BindView(R.id.unionlistview)
    SCGroupList unionListView;

    @Override
    public void initView(Bundle savedInstanceState) {
        addStatusBarView((LinearLayout) findViewById(R.id.llStatusBar), R.color.background_toolbar, 0);
        initToolbar();
        initExactPics();
        getData();
        // The exact-upload panel starts hidden because the fragment opens in easy mode.
        vExactUpload = findViewById(R.id.vExactUpload);
        vExactUpload.setVisibility(View.GONE);
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        unionListView.setLayoutManager(manager);
        adapter = new SCMoreUnionUploadAdapter(getContext(), new ArrayList<SCUnionModel>());
        unionListView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Tapping a row only toggles its selected flag; picture data is untouched.
                adapter.getItem(i).setSelect(!adapter.getItem(i).isSelect());
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setPicGridListener(new SCMoreUnionUploadAdapter.PicGridListener() {
            @Override
            public void picker(SCUnionModel model) {
                // Remembered so the picker result in onActivityResult lands on this vehicle.
                selectUnionModel = model;
                PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true);
                // At most 16 pictures per vehicle can be picked.
                intent.setMaxTotal(16);// 最多选择照片数量
                // The current pictures are passed as preselected, so the returned list is the
                // vehicle's complete new set, not an addition.
                intent.setSelectedPaths(model.getCarPictures());
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
            }

            @Override
            public void preview(int index, SCUnionModel model) {
                selectUnionModel = model;

                // A tap on a slot that is still a placeholder opens the picker instead of the
                // preview, since there is no photo to show.
                if (selectUnionModel.getExactPictures().get(index).getPicUrl().contains(exactUploadPre)) {
                    //上传页面
                    PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
                    intent.setSelectModel(SelectModel.MULTI);
                    intent.setShowCarema(true);
                    intent.setMaxTotal(16);// 最多选择照片数量
                    intent.setSelectedPaths(model.getCarPictures());
                    startActivityForResult(intent, REQUEST_CODE_CAMERA);

                } else {
                    //预览
                    ArrayList<String> paths = new ArrayList<>();
                    // In easy mode the preview shows every picture; in exact mode placeholder
                    // slots are left out so only real photos are listed.
                    if (isEasyUpload) {
                        paths.addAll(selectUnionModel.getCarPictures());
                    } else {
                        for (SCCarPicsModel picsModel : selectUnionModel.getExactPictures()) {
                            if (!picsModel.getPicUrl().contains(exactUploadPre)) {
                                paths.add(picsModel.getPicUrl());
                            }
                        }
                    }
                    PhotoEditIntent previewIntent = new PhotoEditIntent(getContext());
                    previewIntent.setCurrentItem(index);
                    previewIntent.setPhotoPaths(paths);
                    // Vehicles with license plates are passed so the editor can offer them; this
                    // may still be null if the union list has not arrived.
                    previewIntent.setUnions(licensePlateUnions);
                    startActivityForResult(previewIntent, REQUEST_CODE_PREVIEW);
                }

            }

        });

        // The adapter gets the vehicle list only after its listeners are set.
        adapter.setNewData(unions);
        //获取车牌联合车辆
        getUnionApi();

    }

    /**
     * Runs only when the host is an AppCompatActivity; the toolbar title is blanked because
     * tvTitle shows the mode and doubles as the mode switch.
     */
    private void initToolbar() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            tvTitle = (TextView) findViewById(R.id.tvTitle);
            toolbar.setTitle("");
            toolbar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.background_toolbar));

            appCompatActivity.setSupportActionBar(toolbar);
            appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Switching mode keeps both the picture list and the exact slots of every
                    // vehicle; only the panel, the adapter's layout and the title text change, and
                    // the title shows the mode being entered.
                    if (isEasyUpload) {
                        tvTitle.setText("准确上传");
                        vExactUpload.setVisibility(View.VISIBLE);
                        adapter.setUploadType(false);
                        adapter.notifyDataSetChanged();
                    } else {
                        tvTitle.setText("简易上传");
                        vExactUpload.setVisibility(View.GONE);
                        adapter.setUploadType(true);
                    }
                    isEasyUpload = !isEasyUpload;
                    adapter.notifyDataSetChanged();

                }
            });
        }
    }

    /**
     * Expects argument "unions" to be non-null and non-empty whenever arguments exist; "oss" holds
     * previously stored pictures with relative URLs and may be absent.
     */
    private void getData() {
        if (getArguments() != null) {
            unions = (List<SCUnionModel>) getArguments().getSerializable("unions");
            ArrayList<SCCarPicsModel> ossPics = (ArrayList<SCCarPicsModel>) getArguments().getSerializable("oss");

            // Each vehicle without exact slots gets its own list holding the nine placeholders.
            // Collections.copy needs a destination at least as long as the source, hence the blank
            // models first; the copy is shallow, so the slot objects are shared with
            // exactLocalPics.
            for (int i = 0; i < unions.size(); i++) {
                if (unions.get(i).getExactPictures() == null || unions.get(i).getExactPictures().size() == 0) {
                    ArrayList<SCCarPicsModel> exactpics = new ArrayList<>();
                    for (int j = 0; j < exactLocalPics.size(); j++) {
                        exactpics.add(new SCCarPicsModel());
                    }
                    Collections.copy(exactpics, exactLocalPics);
                    unions.get(i).setExactPictures(exactpics);
                }
            }

            // Stored pictures go to the vehicle with the same unionId; the image-host prefix is
            // prepended to make full URLs, the vehicle is selected and its slots are rebuilt by
            // setPics.
            if (ossPics != null && ossPics.size() > 0) {
                for (int j = 0; j < unions.size(); j++) {
                    ArrayList<String> pics = new ArrayList<>();
                    for (SCCarPicsModel p : ossPics) {
                        if (p.getUnionId() != null && p.getUnionId().equals(unions.get(j).getUnionId())) {
                            pics.add("https://img.carpics.example/" + p.getPicUrl());
                        }
                    }
                    if (pics.size() > 0) {
                        unions.get(j).setCarPictures(pics);
                        unions.get(j).setSelect(true);
                        unions.get(j).setExactPictures(setPics(unions.get(j)));
                    }
                }
            } else {
                // With no stored pictures, the first vehicle is preselected.
                unions.get(0).setSelect(true);
            }
            // Second pass: stored pictures with a null unionId go to every vehicle still without
            // pictures. Example: oss [A for union 5, B with no union] and vehicles 5 and 7 give
            // vehicle 5 [A] and vehicle 7 [B].
            if (ossPics != null && ossPics.size() > 0) {
                for (int j = 0; j < unions.size(); j++) {
                    if (unions.get(j).getCarPictures() == null || unions.get(j).getCarPictures().size() == 0) {
                        ArrayList<String> pic = new ArrayList<>();
                        for (SCCarPicsModel p : ossPics) {
                            if (p.getUnionId() == null) {
                                pic.add("https://img.carpics.example/" + p.getPicUrl());
                            }
                        }
                        if (pic.size() > 0) {
                            unions.get(j).setCarPictures(pic);
                            unions.get(j).setExactPictures(setPics(unions.get(j)));
                            unions.get(j).setSelect(true);
                        }
                    }
                }
            }

        }
    }

    /**
     * 准确上传-初始化
     */
    private void initExactPics() {
        // Replaces the buffer with a new list, so slot lists already handed to vehicles keep their
        // contents; each placeholder picUrl is the marker plus the drawable id written as a
        // decimal string.
        exactLocalPics = new ArrayList<>();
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


    /**
     * 获取车牌号下联合车辆
     */
    private void getUnionApi() {
        // Result and failure come back through onSuccess and onFail under url_get_union_list.
        SCApiManager.instance().getUnionList(this, null, SCUserInfoConfig.getUserinfo().getMerchantId(),
                200, 1, this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches replace the selected vehicle's pictures with the returned list and rebuild
        // its slots in picking order via setPics1; RESULT_OK is assumed to carry a non-null
        // intent.
        super.onActivityResult(requestCode, resultCode, data);
        //本地选择照片
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == android.app.Activity.RESULT_OK) {
            //获取选择器返回的数据
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            selectUnionModel.setCarPictures(paths);
            selectUnionModel.setExactPictures(setPics1(selectUnionModel));
            adapter.notifyDataSetChanged();
        }
        //本地图片预览
        if (requestCode == REQUEST_CODE_PREVIEW && resultCode == android.app.Activity.RESULT_OK) {
            // The preview editor returns its final list under "preview_result".
            ArrayList<String> paths = data.getStringArrayListExtra("preview_result");
            selectUnionModel.setCarPictures(paths);
            selectUnionModel.setExactPictures(setPics1(selectUnionModel));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 准确上传-按选择顺序重建exactLocalPics，返回其副本
     */
    private ArrayList<SCCarPicsModel> setPics1(SCUnionModel selectUnionModel) {
        // Starts from nine fresh placeholders and fills slots in list order: the first nine
        // pictures take slots 0 to 8, and the rest are appended, the tenth titled "FRONT" and
        // later ones with a null title. Example: three pictures fill slots 0 to 2 and leave slots
        // 3 to 8 as placeholders.
        initExactPics();
        for (int i = 0; i < selectUnionModel.getCarPictures().size(); i++) {
            if (i < 9) {
                exactLocalPics.set(i, new SCCarPicsModel(setPicTitle(i), selectUnionModel.getCarPictures().get(i)));
            } else {
                exactLocalPics.add(new SCCarPicsModel(setPicTitle(i), selectUnionModel.getCarPictures().get(i)));
            }
        }
        // The vehicle gets a new list object, so a later initExactPics or setPics call cannot
        // resize it, though the slot models are shared.
        ArrayList<SCCarPicsModel> pics = new ArrayList<>();
        for (int j = 0; j < exactLocalPics.size(); j++) {
            pics.add(new SCCarPicsModel());
        }
        Collections.copy(pics, exactLocalPics);
        return pics;
    }


    /**
     * 准确上传-correspondPics,通过数据交换顺序，更新exactLocalPics
     */
    private ArrayList<SCCarPicsModel> setPics(SCUnionModel selectUnionModel) {
        // Reconciles a vehicle's existing slots with its picture list in place: slots whose photo
        // is still listed stay at their index, unmatched slots return to placeholders or are
        // dropped, and new pictures fill the first free placeholder. Because the buffer now points
        // at the vehicle's own list, the vehicle is changed directly.
        exactLocalPics = selectUnionModel.getExactPictures();

        List<Integer> correspondIndexesOfCarPics = new ArrayList<>();//用于存放所有在准确上传列表预览的车辆
        List<Integer> correspondIndexesOfExactPics = new ArrayList<>();//准确上传列表的车辆
        // Each picture is paired with the first slot holding the same URL; the two index lists run
        // in parallel.
        if (exactLocalPics != null && exactLocalPics.size() > 0 && selectUnionModel.getCarPictures() != null) {
            for (int i = 0; i < selectUnionModel.getCarPictures().size(); i++) {
                for (int j = 0; j < exactLocalPics.size(); j++) {
                    if (selectUnionModel.getCarPictures().get(i).equals(exactLocalPics.get(j).getPicUrl())) {
                        correspondIndexesOfCarPics.add(i);
                        correspondIndexesOfExactPics.add(j);
                        break;
                    }
                }
            }
        }
        //删除exactLocalPics多余的车图
        for (int i = exactLocalPics.size() - 1; i >= 0; i--) {
            boolean isExist = false;
            for (int j = 0; j < correspondIndexesOfExactPics.size(); j++) {
                if (i == correspondIndexesOfExactPics.get(j)) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                // Slots beyond the nine fixed ones have no placeholder, so an unmatched extra is
                // removed outright.
                if (i > 8) {
                    exactLocalPics.remove(i);
                } else {
                    // Restores the same placeholder and title that initExactPics uses for that
                    // index.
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
        //添加本地车图到exactLocalPics
        if (selectUnionModel.getCarPictures() != null) {

            // Pictures already matched to a slot are skipped.
            for (int i = 0; i < selectUnionModel.getCarPictures().size(); i++) {
                boolean isExist = false;
                for (int j = 0; j < correspondIndexesOfCarPics.size(); j++) {
                    if (i == correspondIndexesOfCarPics.get(j)) {
                        isExist = true;
                    }
                }
                if (!isExist) {
                    boolean canJudgeTitle = false;
                    // A new picture takes the first placeholder slot and that slot's title.
                    // Example: slots [a, placeholder, ...] with pictures [b, a] keep a at slot 0
                    // and put b in slot 1.
                    for (int j = 0; j < exactLocalPics.size(); j++) {
                        if (exactLocalPics.get(j).getPicUrl().contains(exactUploadPre)) {
                            exactLocalPics.set(j, new SCCarPicsModel(setPicTitle(j), selectUnionModel.getCarPictures().get(i)));
                            canJudgeTitle = true;
                            break;
                        }

                    }
                    // When no placeholder is left, the picture is appended with a null title.
                    if (!canJudgeTitle) {
                        exactLocalPics.add(new SCCarPicsModel(null, selectUnionModel.getCarPictures().get(i)));
                    }
                }
            }
        }
        return exactLocalPics;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // Inflates the menu holding the upload action handled below.
        menuInflater.inflate(R.menu.menu_carpicture_upload, menu);
    }

    /**
     * Rebuilt on each save: vehicle and local path pairs, and the local paths in the order they
     * are uploaded and later matched in the upload callback.
     */
    ArrayList<SCMoreUnionCarPicModel> urls = new ArrayList<>();
    ArrayList<String> uploadPics = new ArrayList<>();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //保存
        if (item.getItemId() == R.id.upload) {
            // If no vehicle has any picture, saving stops with a toast worded for the current
            // mode.
            boolean isNull = true;
            for (int i = 0; i < unions.size(); i++) {
                if (unions.get(i).getCarPictures() != null && unions.get(i).getCarPictures().size() > 0) {
                    isNull = false;
                    break;
                }
            }
            if (isNull) {
                if (isEasyUpload) {
                    ToastShowUtils.showTipToast("请选择图片");
                } else {
                    ToastShowUtils.showTipToast("请上传左前45°图片");
                }
                return super.onOptionsItemSelected(item);
            }
            // Cleared so repeated taps on save do not queue the same files twice.
            urls.clear();
            uploadPics.clear();


            for (int i = 0; i < unions.size(); i++) {
                if (unions.get(i).getCarPictures() != null && unions.get(i).getCarPictures().size() > 0) {
                    // In exact mode, any vehicle with pictures must have all nine fixed slots
                    // filled; the first placeholder found stops the save with a toast naming that
                    // shot. This relies on getData having given every vehicle at least nine slots.
                    if (!isEasyUpload) {
                        for (int j = 0; j < 9; j++) {
                            if (unions.get(i).getExactPictures().get(j).getPicUrl()
                                    .contains(exactUploadPre)) {
                                switch (j) {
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

                    // Pictures without the image-host prefix are local files and must be uploaded.
                    for (String url : unions.get(i).getCarPictures()) {
                        if (!url.contains("https://img.carpics.example/")) {
                            urls.add(new SCMoreUnionCarPicModel(unions.get(i).getUnionId(), url));
                            uploadPics.add(url);
                        }
                    }
                }
            }

            //有本地图片则先上传
            if (uploadPics.size() > 0) {
                // With local files present, saving continues in onSuccess once credentials arrive;
                // otherwise the result is built right away.
                SCApiManager.instance().getAccessAuth(this, this);
            } else {
                carOssPictures.clear();

                mainPic = new StringBuffer();
                Long lastunionId = null;
                for (int i = 0; i < unions.size(); i++) {
                    if (unions.get(i).getCarPictures() != null) {
                        for (int j = 0; j < unions.get(i).getCarPictures().size(); j++) {
                            SCCarPicsModel model = new SCCarPicsModel();
                            Long unionId = unions.get(i).getUnionId();
                            //带unionId
                            model.setPicUrl(unions.get(i).getCarPictures().get(j).replace("https://img.carpics.example/", ""));
                            model.setUnionId(unionId);
                            // Slot titles are set only in exact mode and only for the first nine
                            // pictures.
                            if (!isEasyUpload && j <= 8) {
                                model.setTitle(setPicTitle(j));
                            }
                            carOssPictures.add(model);
                            // Only a vehicle's first picture enters mainPic. Example: vehicle 1,
                            // not official, with [x, y] and vehicle 2, official, with [z] give
                            // "1#x" and then "2#z,1#x".
                            if (!unionId.equals(lastunionId)) {
                                if (unions.get(i).getIsOfficial() == 1) {//官方车在首部
                                    if (mainPic.length() > 0) {
                                        mainPic.insert(0, unionId + "#" + model.getPicUrl() + ",");
                                    } else {
                                        mainPic.insert(0, unionId + "#" + model.getPicUrl());
                                    }
                                } else {//非官方车，补充到末尾
                                    if (mainPic.length() > 0) {
                                        mainPic.append(",");
                                    }
                                    mainPic.append(unionId + "#" + model.getPicUrl());
                                }
                                lastunionId = unionId;

                            }
                        }
                    }
                }

                Intent intent = new Intent();
                intent.putExtra("oss", carOssPictures);
                intent.putExtra("mainPic", mainPic.toString());
                // Finishes the host activity with both extras; a failure toast is never shown on
                // this path.
                finishActivity(android.app.Activity.RESULT_OK, intent);
            }

        }
        // The default handling also runs after saving or validation.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel responseModel) {
        // Credentials for the upload; the progress dialog is created once and reused across saves.
        if (messageId == R.string.url_get_access) {
            SCAccessAuthResponse accessAuth = (SCAccessAuthResponse) responseModel.getData();
            String accessKeyId = accessAuth.getAccessKeyId();

            if (proDialog == null) {
                proDialog = new ProgressDialog(getContext());
                proDialog.setMessage("正在上传图片");
                proDialog.setCanceledOnTouchOutside(false);
            }
            proDialog.show();
            carOssPictures.clear();
            mainPic = new StringBuffer();
            MultiImagesUploadManager.MultiImagesUploadCallback callback = new MultiImagesUploadManager.MultiImagesUploadCallback() {
                @Override
                public void onSuccess(List<PutObjectRequest> imagesOss) {
                    if (imagesOss != null && imagesOss.size() > 0) {
                        Long lastunionId = null;
                        int j = 0;
                        // Walks the vehicles in the order used to fill uploadPics, pairing the
                        // j-th local picture with imagesOss.get(j); already-hosted pictures keep
                        // their stripped key and local ones get "/" plus the uploaded object key.
                        for (int i = 0; i < unions.size(); i++) {
                            if (unions.get(i).getCarPictures() != null) {
                                Long unionId = unions.get(i).getUnionId();
                                for (int m = 0; m < unions.get(i).getCarPictures().size(); m++) {
                                    SCCarPicsModel model = new SCCarPicsModel();
                                    if (unions.get(i).getCarPictures().get(m).contains("https://img.carpics.example/")) {
                                        model.setPicUrl(unions.get(i).getCarPictures().get(m).replace("https://img.carpics.example/", ""));
                                    } else {
                                        model.setPicUrl("/" + imagesOss.get(j).getObjectKey());
                                        j++;
                                    }

                                    model.setUnionId(unionId);
                                    if (!isEasyUpload) {
                                        if (m <= 8) {
                                            model.setTitle(setPicTitle(m));
                                        }
                                    }

                                    carOssPictures.add(model);

                                    // Same first-picture rule as the no-upload path: official
                                    // vehicles are put at the front of mainPic, and others are
                                    // appended.
                                    if (!unionId.equals(lastunionId)) {
                                        if (unions.get(i).getIsOfficial() == 1) {//官方车在首部
                                            if (mainPic.length() > 0) {
                                                mainPic.insert(0, unionId + "#" + model.getPicUrl() + ",");
                                            } else {
                                                mainPic.insert(0, unionId + "#" + model.getPicUrl());
                                            }
                                        } else {//非官方车，补充到末尾
                                            if (mainPic.length() > 0) {
                                                mainPic.append(",");
                                            }
                                            mainPic.append(unionId + "#" + model.getPicUrl());
                                        }
                                        lastunionId = unionId;

                                    }
                                }
                            }
                        }
                    }
                    proDialog.dismiss();
                    Intent intent = new Intent();
                    intent.putExtra("oss", carOssPictures);
                    intent.putExtra("mainPic", mainPic.toString());
                    finishActivity(android.app.Activity.RESULT_OK, intent);

                }

                @Override
                public void onFailure(List<PutObjectRequest> imagesOss) {
                    // On failure, the toast appears and the dialog closes; the fragment stays open
                    // so saving can be retried, and the next save clears uploadPics first.
                    ToastShowUtils.showFailedToast("图片上传失败");
                    proDialog.dismiss();
                }
            };
            MultiImagesUploadManager multiImagesUploadManager = new MultiImagesUploadManager();
            // Uploads every local path with the credential fields from the access response into
            // the SCAppConfig.OSS_CAR target.
            multiImagesUploadManager.startUpload(uploadPics, callback,
                    accessAuth.getAccessKeyId(), accessAuth.getAccessKeySecret(),
                    accessAuth.getSecurityToken(), SCAppConfig.OSS_CAR);

        } else if (messageId == R.string.url_get_union_list) {
            SCUnionListResponse response = (SCUnionListResponse) responseModel.getData();
            // Vehicles without a license plate are dropped, iterating backwards so removal does
            // not skip entries.
            if (response != null && response.getResultList() != null && response.getResultList().size() > 0) {
                licensePlateUnions = (ArrayList<SCUnionModel>) response.getResultList();
                for (int i = licensePlateUnions.size() - 1; i >= 0; i--) {
                    if (StringUtils.isEmpty(licensePlateUnions.get(i).getLicensePlate())) {
                        licensePlateUnions.remove(i);
                    }
                }
            }

        }
    }

    @Override
    public void onFail(int messageId, String code, String msg) {
        // Only a credential failure is reported; a union-list failure leaves licensePlateUnions
        // unchanged.
        if (messageId == R.string.url_get_access) {
            ToastShowUtils.showFailedToast("获取图片上传认证失败，请重试");
        }
    }

    @Override
    public void onLoadCache(int messageId, BaseResponseModel responseModel) {

    }

    /**
     * Maps a slot index to its title code; index 9 reuses "FRONT", and any index outside 0 to 9
     * returns null.
     */
    private String setPicTitle(int index) {
        String title = null;
        switch (index) {
            case 0:
                title = "LEFT_FRONT_45";//"左前45°";
                break;
            case 1:
                title = "FRONT";//"正面照";
                break;
            case 2:
                title = "SIDE";//"侧面照";
                break;
            case 3:
                title = "RIGHT_BACK_45";//"右后45°";
                break;
            case 4:
                title = "BACK";//"车尾照";
                break;
            case 5:
                title = "DRIVER_ROOM";//"驾驶舱";
                break;
            case 6:
                title = "CHIF_DRIVER";//"副驾驶";
                break;
            case 7:
                title = "CENTER_CONTROLLER_TABLE";//"中控台";
                break;
            case 8:
                title = "BACK_SET";//"后排空间";
                break;
            case 9:
                title = "FRONT";//"正面照";
                break;
        }
        return title;
    }

    @Override
    public int getLayoutId() {
        // Layout of the fragment's own content.
        return R.layout.sc_fra_more_union_upload_car_pic;
    }

    @Override
    public int inflateActivityContentView() {
        // Container layout that the activity inflates to hold the fragment.
        return R.layout.sc_fra_empty_container;
    }
}
