/*
 * Manages a four-column grid of photos to upload, capped at MaxImgSize, using two index-aligned
 * lists: originList holds local paths, and imgsList holds UploadImgBean status records. A "blank"
 * sentinel entry in both lists acts as the add tile. Tapping it opens NewPhotoSelectActivity;
 * chosen paths return through onActivityResult, join both lists as "wait", and go to
 * ImageFileUpService, whose EventBus progress, success and failure events update the matching
 * bean's tag. Drag, delete, edit and set-cover change both lists together, then
 * notifyAdapterDataSetChanged moves the sentinel back to index 0. getUploadImages reads out the
 * server URLs of succeeded items.
 */
package com.fenrolia.sc.ui.upload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrolia.sc.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the click listener for the edit popup's five rows, all routed through onClick.
 */
public class NewFabuCarFragment extends Fragment implements View.OnClickListener {

    public static final String ARG_PARAM1 = "param1";
    private View view;
    /**
     * Only "1" makes success, failure and deletion call PicUpdone; any other value, including the
     * default "0", skips that call.
     */
    private String flag = "0";
    private String carId = "";
    private Context context;
    private Activity activity;

    PopupWindow popupWindow;

    /**
     * While fewer images than this are present, one extra "blank" entry is kept. With a cap of 16,
     * 15 images give 16 entries including the blank; at 16 images the blank is dropped.
     */
    private int MaxImgSize = 16;// 最大图片数量
    /**
     * Read only when initViews constructs the adapter, so a change after onCreateView does not
     * reach it.
     */
    private int ShowImageCount = 8;

    private TextView tv_upload_imgs_size;

    public UploadImgsFragmentAdapter uploadImgsAdapter;
    private RecyclerView recycler_imgs;
    /**
     * Must stay index-aligned with imgsList. Each insert, removal or move is applied to both lists
     * at the same index; otherwise clicks, drags and event matching address the wrong image.
     */
    private ArrayList<String> originList = new ArrayList<>();
    /**
     * Tags set in this class are blank, wait, upload, success and fail. The upload URL is filled
     * only on success or for images passed to initData.
     */
    private ArrayList<UploadImgBean> imgsList = new ArrayList<>();

    /**
     * Index used by the popup, edit and delete actions. It stays -1 until an item is tapped or
     * deleted, and this class does not shift it when a drag or cover move reorders items.
     */
    private int choosePosition = -1;
    /**
     * Forwarded to the adapter only in initViews, so setIDcode must run before onCreateView to
     * take effect.
     */
    private int isIDCode = 0;
    /**
     * Counts success events (action 44), including those that returned an empty URL.
     */
    private int count = 0;

    /**
     * Holds references to both lists so drag moves reorder them; initData re-points it after
     * swapping in a new originList.
     */
    public DragCallBack myCallBack;//这是Callback的实现类

    private ItemTouchHelper itemTouchHelper;

    /**
     * Stores param1 in the arguments Bundle, which the framework keeps across fragment recreation;
     * onCreate reads it back into fromFlag.
     */
    public static NewFabuCarFragment newInstance(String param1) {
        NewFabuCarFragment fragment = new NewFabuCarFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    private String fromFlag;

    public NewFabuCarFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fromFlag = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Exceptions from inflating or wiring are swallowed, so the returned view is null if
        // inflation itself fails.
        try {
            view = inflater.inflate(R.layout.activity_upload_fragment, container, false);
            if (activity == null) {
                activity = getActivity();
            }
            context = getContext();
            // Paired with unregister in onDestroyView, so upload events arrive only while the view
            // exists; a recreated view registers again.
            EventBus.getDefault().register(this);
            initWidget(view);
            initViews();
        } catch (Exception e) {

        }
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void setIDcode(int code) {
        isIDCode = code;
    }

    /**
     * Must be called before onCreateView, because the adapter receives both values when initViews
     * builds it. The rest of this class reads MaxImgSize at call time.
     */
    public void initNewFabuCarFragment(int Max, int ShowCount) {
        MaxImgSize = Max;
        ShowImageCount = ShowCount;
    }

    private void initWidget(View view) {
        tv_upload_imgs_size = (TextView) view.findViewById(R.id.tv_upload_imgs_size);
        recycler_imgs = (RecyclerView) view.findViewById(R.id.recycler_imgs);
    }

    private void initViews() {
        try {
            // Starts with only the sentinel, so the counter shows 0 (size 1 minus the blank).
            UploadImgBean uploadImg = new UploadImgBean("blank", "blank");
            imgsList.add(uploadImg);
            originList.add("blank");
            setImgSizeDesc(originList.size() - 1);


            /*这里设置列表项目中的组件有4个等分*/
            recycler_imgs.setLayoutManager(new GridLayoutManager(context, 4) {

                // The grid does not scroll by itself; all rows are laid out at once.
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            uploadImgsAdapter = new UploadImgsFragmentAdapter(context, imgsList, MaxImgSize, ShowImageCount);
            uploadImgsAdapter.setShowAll(true);
            uploadImgsAdapter.setIDCode(isIDCode);
            uploadImgsAdapter.setClickListener(new UploadImgsFragmentAdapter.RecyclerItemClickListener() {
                @Override
                public void onItemClick(View view, final int position) {
                    // The adapter position indexes originList directly, so the adapter must show
                    // imgsList in the same order as originList.
                    if ("blank".equals(originList.get(position))) {
                        //打开相册选择图片
                        XiangCe();
                    } else {
                        // Re-sends the same local path. The bean stays "fail" until the service's
                        // events arrive, and Onevent still finds it because it matches any
                        // non-success bean with that path.
                        if ("fail".equals(imgsList.get(position).getTag())) {// 如果是上传失败的，那就要重新上传啊
                            String temp = originList.get(position);
                            ArrayList<String> arraylist = new ArrayList<String>();
                            arraylist.add(temp);
                            fileUpLoad(arraylist);
                        } else {
                            //点击后续操作
                            choosePosition = position;
                        }
                    }
                }

                //长按触发
                @Override
                public void onLongItemClick(RecyclerView.ViewHolder itemHolder, int position) {
                    // The blank add tile cannot be dragged.
                    if (!"blank".equals(originList.get(position))) {
                        itemTouchHelper.startDrag(itemHolder);
                    }
                }

                @Override
                public void delete(int position) {
                    // Delete-button path: sets choosePosition so that shanchu removes this index
                    // from both lists.
                    choosePosition = position;
                    shanchu();
                }
            });
            //关联recycler view
            recycler_imgs.setAdapter(uploadImgsAdapter);
            //针对drag处理的类。需要自定义的
            myCallBack = new DragCallBack(context, uploadImgsAdapter, originList, imgsList);
            //帮助recycler view处理拖拽事件
            itemTouchHelper = new ItemTouchHelper(myCallBack);
            itemTouchHelper.attachToRecyclerView(recycler_imgs);

        } catch (Exception e) {

        }
    }


    /**
     * Loads already-uploaded images. Each path becomes a success bean whose upload URL is the path
     * itself, so getUploadImages returns these paths as they are. The caller's list object is kept
     * and gets the sentinel appended; null becomes a new empty list. It needs the views and
     * myCallBack from onCreateView, otherwise the exception is swallowed and nothing refreshes.
     */
    public void initData(ArrayList<String> originimgs) {
        try {
            originList = originimgs;
            imgsList.clear();
            if (originList == null) {
                originList = new ArrayList<>();
            } else {
                for (int i = 0; i < originList.size(); i++) {
                    // 传入的图片TAG一律为success
                    UploadImgBean uploadImg = new UploadImgBean(originList.get(i), "success");
                    uploadImg.setTag("success");
                    uploadImg.setUploadUrl(originList.get(i));
                    imgsList.add(uploadImg);
                }
            }

            // Appends the sentinel at the end, and notifyAdapterDataSetChanged then moves it to
            // index 0. Example with a cap of 16 and 3 paths: the lists hold 4 entries and the text
            // reads 3.
            if (originList.size() < MaxImgSize) {
                UploadImgBean uploadImg = new UploadImgBean("blank", "blank");
                imgsList.add(uploadImg);
                originList.add("blank");
                setImgSizeDesc(originList.size() - 1);
            } else {
                setImgSizeDesc(MaxImgSize);
            }
            // Needed because originList now refers to a different object than the one the drag
            // callback was built with.
            myCallBack.setOriginImages(originList);//更换拖拽的回调类中全部ORIGINAL 数据
            myCallBack.setImgBeanList(imgsList);//为了更换拖拽的回调类中全部imgs 的数据

            notifyAdapterDataSetChanged();
        } catch (Exception e) {

        }
    }

    /**
     * Does anything only when no item is waiting or uploading and flag is "1". It then joins each
     * success item's upload URL followed by a comma into a local buffer, for example "u1,u2,".
     */
    public void PicUpdone() {
        if (isFinishUpload()) {// 图片都上传完成了

            if ("1".equals(flag)) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < imgsList.size(); i++) {
                    if ("success".equals(imgsList.get(i).getTag())) {
                        sb.append(imgsList.get(i).getUploadUrl());
                        sb.append(",");
                    }
                }
            }
        }
    }

    /**
     * 传递相册选择的图片
     *
     * @param locallist
     */
    public void uploadImg(ArrayList<String> locallist) {
        // A null or empty list starts no service.
        if (locallist != null && locallist.size() > 0) {
            fileUpLoad(locallist);
        }
    }

    /**
     * 开始上传文件
     *
     * @param locallist
     */
    private void fileUpLoad(ArrayList<String> locallist) {
        // All non-empty paths go in one intent under the "picturs" key; Onevent matches the
        // service's replies back to items by file path.
        ArrayList<String> templist = new ArrayList<String>();
        for (int i = 0; i < locallist.size(); i++) {
            String temp = locallist.get(i);
            if (TextUtils.isEmpty(temp)) {
                continue;
            }
            templist.add(temp);
        }

        Intent intent = new Intent();
        intent.putStringArrayListExtra("picturs", templist);
        intent.setClass(context, ImageFileUpService.class);
        context.startService(intent);
    }

    /**
     * Runs on the main thread, so list changes here happen on the UI thread. Skips action 1000086
     * and any payload other than UploadImgProgressEvent. It then takes the first bean whose
     * original path equals the event path and whose tag is not success, so this handler never
     * changes a finished image and duplicate paths are served in list order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Onevent(EventBusSkip event) {
        if (event == null) {
            return;
        }
        try {
            if (event.data == null) {
                return;
            }
            if (event.action == 1000086) {
                return;
            }

            if (!(event.data instanceof UploadImgProgressEvent)) {
                return;
            }
            UploadImgProgressEvent obj = (UploadImgProgressEvent) event.data;
            if (obj == null) {
                return;
            }
            String filepath = obj.getFilepath();
            UploadImgBean choose = null;
            for (int i = 0; i < imgsList.size(); i++) {
                if (imgsList.get(i).getOriginUrl().equals(filepath) && !imgsList.get(i).getTag().equals("success")) {
                    choose = imgsList.get(i);
                    break;
                }
            }
            if (choose == null) {
                return;
            }
            // Progress marks the bean "upload", which keeps isFinishUpload false until a 44 or 45
            // event arrives.
            if (event.action == 43) {// 进度视图
                try {

                    int progress = obj.getProgress();
                    choose.setProgress(progress);
                    choose.setTag("upload");
                    notifyAdapterDataSetChanged();
                } catch (Exception e) {

                }
                return;
            }
            if (event.action == 44) {// 成功
                //原始地址 替换 服务器上传地址
                count++;
                String url = obj.getResult();
                Log.e("SUCCESS", url);
                // An empty result URL counts as failure, so the item can be tapped again to retry.
                if (!TextUtils.isEmpty(url)) {
                    choose.setUploadUrl(url);
                    choose.setTag("success");
                } else {
                    choose.setTag("fail");
                }
                notifyAdapterDataSetChanged();
                if ("1".equals(flag)) {
                    PicUpdone();
                }
                return;
            }
            if (event.action == 45) {// 失败
                choose.setTag("fail");
                notifyAdapterDataSetChanged();
                if ("1".equals(flag)) {
                    PicUpdone();
                }
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picker result: each non-empty path is appended to both lists as "wait", and the refresh
        // moves the blank to the front. Example: [blank, A] plus B becomes [blank, A, B], so new
        // images follow the existing ones.
        if (requestCode == 1001) {
            if (data != null) {
                try {
                    Bundle bundle = data.getExtras();
                    ArrayList<String> fileUrls = bundle.getStringArrayList("fileurls");

                    if (fileUrls != null) {
                        for (int i = 0; i < fileUrls.size(); i++) {
                            String temp = fileUrls.get(i);
                            if (!TextUtils.isEmpty(temp)) {
                                originList.add(temp);
                                imgsList.add(new UploadImgBean(temp, "wait"));
                            }
                        }
                    }

                    notifyAdapterDataSetChanged();
                    // Gets the unfiltered list; fileUpLoad skips empty paths.
                    uploadImg(fileUrls);

                } catch (Exception e) {
                    System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
                }
            }
        } else if (requestCode == 1002) {
            // Editor result: the edited file replaces the chosen entry in both lists as a new
            // "wait" bean, which drops its earlier upload URL, and only that file is uploaded
            // again.
            if (null != data) {
                String modifyurl = data.getStringExtra("modifyurl");
                if (TextUtils.isEmpty(modifyurl)) {
                    return;
                }
                // Writes only when choosePosition lies within the list; for -1 or a larger index
                // the lists stay unchanged, while the upload below still starts.
                for (int i = 0; i < originList.size(); i++) {
                    if (i == choosePosition) {
                        originList.set(choosePosition, modifyurl);
                        imgsList.set(choosePosition, new UploadImgBean(modifyurl, "wait"));
                    }
                }

                ArrayList<String> list = new ArrayList<String>();
                list.add(modifyurl);
                uploadImg(list);

                notifyAdapterDataSetChanged();
            }
        }
    }

    /**
     * recycler view 刷新数据
     */
    public void notifyAdapterDataSetChanged() {
        // Removes the first "blank" found and reinserts one at the front only if fewer than
        // MaxImgSize images remain. Each list change in this class ends with this call, which
        // keeps the add tile first and drops it once the cap is reached.
        try {
            for (int i = 0; i < originList.size(); i++) {
                if (originList.get(i).equals("blank")) {
                    originList.remove(i);
                    imgsList.remove(i);
                    break;
                }
            }
            // Example with a cap of 16: 15 images get the blank back and show 15; 16 images get no
            // blank and show 16.
            if (originList.size() < MaxImgSize) {
                //最前面添加一个空白项，用于添加图片
                UploadImgBean uploadImg = new UploadImgBean("blank", "blank");
                imgsList.add(0, uploadImg);
                originList.add(0, "blank");
                setImgSizeDesc(originList.size() - 1);
            } else {
                setImgSizeDesc(MaxImgSize);
            }
            uploadImgsAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Callers pass the count of non-blank entries, which also includes waiting and failed images.
     */
    public void setImgSizeDesc(int successNum) {
        StringBuffer sb = new StringBuffer();
        sb.append("最多可以上传").append(MaxImgSize).append("张图片，您已上传").append(successNum)
                .append("张");
        tv_upload_imgs_size.setText(sb.toString());
    }

    /**
     * 打开相册
     */
    public void XiangCe() {
        // Asks the picker for at most the remaining slots and assumes one entry is the blank tile.
        // Example: 5 images plus the blank with the default cap gives 16 - 5 = 11. Results return
        // under request code 1001.
        try {
            Intent intent = new Intent(context,
                    NewPhotoSelectActivity.class);
            int hasChooseCount = originList.size() - 1;
            intent.putExtra("canchoose", MaxImgSize - hasChooseCount);
            intent.putExtra("isSystemCamera", false);
            intent.putExtra("isShowPreview", true);
            startActivityForResult(intent, 1001);
        } catch (Exception e) {
            Toast.makeText(context, "无法打开相册", Toast.LENGTH_LONG)
                    .show();
        }
    }


    public void setCarId(String id) {
        this.carId = id;
    }

    public void setFlag(String fromFlag) {
        this.flag = fromFlag;
    }

    /**
     * Only "wait" and "upload" count as pending, so blank, success and fail entries all count as
     * finished. An empty list or any exception also yields true.
     */
    public boolean isFinishUpload() {
        try {
            for (int i = 0; i < imgsList.size(); i++) {
                if (imgsList.get(i).getTag().equals("wait") || imgsList.get(i).getTag().equals("upload")) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {

        }
        return true;
    }

    /**
     * Moves the chosen image to the front of both lists; the refresh then puts the blank back at
     * index 0, so the cover ends up right after it. Example: [blank, A, B] with B chosen becomes
     * [B, blank, A], then [blank, B, A]. The size check counts the blank, so two images plus the
     * tile are enough.
     */
    public void shezhifengmian() {
        try {// 如果是三个以上的照片，那就为这里添加是设置封面的入口
            if (originList.size() >= 3) {
                String path = originList.get(choosePosition);
                originList.remove(choosePosition);
                originList.add(0, path);

                UploadImgBean uploadImgBean = imgsList.get(choosePosition);
                imgsList.remove(choosePosition);
                imgsList.add(0, uploadImgBean);
                notifyAdapterDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    public void bianji() {
        // Opens the editor on the chosen path, with the result returning under request code 1002.
        // An out-of-range choosePosition, such as the initial -1, throws and is swallowed, so
        // nothing opens.
        try {
            Intent intent = new Intent();
            intent.setClass(context, NewPhotoTakeActivity.class);
            intent.putExtra("filePath", originList.get(choosePosition));
            startActivityForResult(intent, 1002);
        } catch (Exception e) {
        }
    }

    public void shanchu() {
        // Removes the entry at choosePosition from both lists, and the refresh restores the blank
        // tile if the count drops below the cap. When flag is "1", PicUpdone runs, since removing
        // a pending image can leave all remaining uploads finished.
        try {
            originList.remove(choosePosition);
            imgsList.remove(choosePosition);
            notifyAdapterDataSetChanged();
            if ("1".equals(flag)) {
                PicUpdone();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns upload URLs of success items in grid order; blank, waiting, uploading and failed
     * entries are skipped.
     */
    public ArrayList<String> getUploadImages() {
        ArrayList<String> templist = new ArrayList<String>();
        try {
            for (int i = 0; i < imgsList.size(); i++) {
                if (imgsList.get(i).getTag().equals("success")) {
                    templist.add(imgsList.get(i).getUploadUrl());
                }
            }
        } catch (Exception e) {
        }
        return templist;
    }

    @Override
    public void onClick(View v) {
        // Each popup row dismisses the window first; the three action rows then work on
        // choosePosition as set by the last item tap.
        switch (v.getId()) {
            case R.id.mengban:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;

            case R.id.fengmianlayout:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                shezhifengmian();
                break;
            case R.id.editlayout:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                bianji();
                break;
            case R.id.deletelayout:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                shanchu();

                break;

            case R.id.canclelayout:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
        }

    }

    /**
     * Inflates a full-screen popup anchored at the bottom; listeners are bound after it is shown,
     * and each row routes to onClick.
     */
    public void showPopupwindow() {
        View view = LayoutInflater.from(context).inflate(R.layout.common_photoedit, (ViewGroup) null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 使其聚集
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        // 显示
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        setOnPopupViewClick(view);
    }

    private void setOnPopupViewClick(View view) {
        ((RelativeLayout) view.findViewById(R.id.mengban)).setOnClickListener(this);
        ((RelativeLayout) view.findViewById(R.id.fengmianlayout)).setOnClickListener(this);
        ((RelativeLayout) view.findViewById(R.id.editlayout)).setOnClickListener(this);
        ((RelativeLayout) view.findViewById(R.id.deletelayout)).setOnClickListener(this);
        ((RelativeLayout) view.findViewById(R.id.canclelayout)).setOnClickListener(this);

    }

    /**
     * Returns the live list, including the "blank" sentinel when one is present.
     */
    public ArrayList<String> getOriginList() {
        return originList;
    }

    /**
     * Replaces only the path list reference; callers must keep it index-aligned with imgsList and
     * the drag callback, which this setter does not touch.
     */
    public void setOriginList(ArrayList<String> originList) {
        this.originList = originList;
    }

}
