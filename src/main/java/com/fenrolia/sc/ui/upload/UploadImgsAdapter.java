/*
 * Shows a list of images being uploaded, plus an "add" cell for any entry whose origin URL is
 * "blank". Each image row's overlays (grey background, waiting text, progress bar, retry layout,
 * delete button) are set from the entry's tag at bind time: "success", "wait", "upload", or
 * anything else for failure. Taps, long taps and delete taps go to the RecyclerItemClickListener
 * set through setClickListener. The list is the caller's own reference, so the caller changes it
 * and then notifies the adapter. setShowAnim switches a looping rotation on or off for image rows,
 * taking effect when they are next bound.
 */
package com.fenrolia.sc.ui.upload;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.fenrolia.sc.R;

import java.util.ArrayList;

public class UploadImgsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Replaced by the constructor argument; if null is passed, getItemCount returns 0.
     */
    private ArrayList<UploadImgBean> imgList = new ArrayList<>();
    private RecyclerItemClickListener itemClickListener;

    /**
     * Only shown as the denominator of the counter in the add cell; nothing here stops the list
     * growing beyond it.
     */
    private int maxCount = 16;  //最大照片数量 默认16个

    //adapter type
    public final static int TYPE_ITEM = 0;
    public final static int TYPE_ADD = 1;

    /**
     * Keeps the caller's list itself rather than a copy, so later edits by the caller appear after
     * a notify call.
     */
    public UploadImgsAdapter(Context context, ArrayList<UploadImgBean> imgList,int maxCount) {
        this.context = context;
        this.imgList = imgList;
        this.maxCount = maxCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {//onCreateViewHolder返回的视图
            View convertView = LayoutInflater.from(context).inflate(R.layout.item_upload_imgs_list, parent, false);
            RecyclerView.ViewHolder viewHolder = new ViewHolderItem(convertView);
            // Marks the holder non-recyclable, so RecyclerView does not put it back in its recycle
            // pool for reuse by another position.
            viewHolder.setIsRecyclable(false);
            return viewHolder;
        } else {
            View convertView = LayoutInflater.from(context).inflate(R.layout.item_select_imgs, parent, false);
            SelectImgHolder holder = new SelectImgHolder(convertView);
            holder.setIsRecyclable(false);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof SelectImgHolder){
            final SelectImgHolder selectHolder = (SelectImgHolder) holder;
            if (itemClickListener != null) {
                selectHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the position captured when this row was last bound, not its
                        // current adapter position.
                        itemClickListener.onItemClick(selectHolder.itemView, position);
                    }
                });

                selectHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        itemClickListener.onLongItemClick(holder,position);
                        return true;
                    }
                });
            }

            // Assumes exactly one entry in the list is the blank add entry. For example, 3 images
            // plus the blank entry with maxCount 16 gives "(3/16)".
            selectHolder.tvUploadNum.setText("(" + (imgList.size() - 1) + "/" + maxCount + ")");

        }else if (holder instanceof ViewHolderItem) {
            final ViewHolderItem itemHolder = (ViewHolderItem) holder;
            if (itemClickListener != null) {
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(itemHolder.itemView, position);
                    }
                });

                itemHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        itemClickListener.onLongItemClick(holder,position);
                        return true;
                    }
                });
            }
            String data = imgList.get(position).getOriginUrl();
            String tag = imgList.get(position).getTag();
            // Every branch sets the visibility of each overlay it uses, so a rebound row shows no
            // leftovers from an earlier state.
            if ("success".equals(tag)) {     //图片上传成功
                itemHolder.flBg.setVisibility(View.GONE);
                itemHolder.rlDeleteImg.setVisibility(View.VISIBLE);
                itemHolder.llUploadAgain.setVisibility(View.GONE);
                itemHolder.llUploadProgress.setVisibility(View.GONE);
                itemHolder.tvWaitUpload.setVisibility(View.GONE);
            } else if ("wait".equals(tag)) {     //等待上传
                itemHolder.flBg.setVisibility(View.VISIBLE);
                itemHolder.rlDeleteImg.setVisibility(View.VISIBLE);
                itemHolder.llUploadAgain.setVisibility(View.GONE);
                itemHolder.llUploadProgress.setVisibility(View.GONE);
                itemHolder.tvWaitUpload.setVisibility(View.VISIBLE);
            } else if ("upload".equals(tag)) {     //正在上传
                itemHolder.flBg.setVisibility(View.VISIBLE);
                itemHolder.picstate.setVisibility(View.GONE);
                itemHolder.rlDeleteImg.setVisibility(View.GONE);
                itemHolder.llUploadAgain.setVisibility(View.GONE);
                itemHolder.llUploadProgress.setVisibility(View.VISIBLE);
                int uploadProgress = imgList.get(position).getProgress();
                itemHolder.pbUpload.setProgress(uploadProgress);
                itemHolder.tvUploadProgress.setText("正在上传" + uploadProgress + "%");
                itemHolder.tvWaitUpload.setVisibility(View.GONE);
            } else {       //上传失败
                itemHolder.flBg.setVisibility(View.VISIBLE);
                itemHolder.picstate.setVisibility(View.GONE);
                itemHolder.rlDeleteImg.setVisibility(View.GONE);
                itemHolder.llUploadProgress.setVisibility(View.GONE);
                itemHolder.llUploadAgain.setVisibility(View.VISIBLE);
                itemHolder.llUploadProgress.setVisibility(View.GONE);
                itemHolder.tvWaitUpload.setVisibility(View.GONE);
            }
            if (data.startsWith("http")) {
                Uri uri = Uri.parse(data);
                itemHolder.itemImg.setImageURI(uri);
            } else if (!data.contains("newimg") && data.contains("storage")) {
                Uri uri = Uri.parse("file://" + data);
                itemHolder.itemImg.setImageURI(uri);
            }
            // Runs after the state branches, so on the first row the marker is shown even where
            // the upload or failure branch hid it.
            if (position==0){
                itemHolder.picstate.setVisibility(View.VISIBLE);
            }else {
                itemHolder.picstate.setVisibility(View.GONE);
            }

            // The listener is checked for null at tap time. The row listeners above are attached
            // only if one was already set at bind time.
            itemHolder.rlDeleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.delete(position);
                    }
                }
            });

            // The flag is read at bind time, so after setShowAnim the rows need rebinding before
            // the animation starts or stops.
            if (isShowAnim){
                showAnimation(itemHolder.itemView);
            }else {
                itemHolder.itemView.clearAnimation();
            }
        }

    }

    @Override
    public int getItemCount() {
        return imgList != null ? imgList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (imgList!=null){
            // The add cell is chosen from the origin URL, not from the position, so the blank
            // entry may sit anywhere in the list.
            return "blank".equals(imgList.get(position).getOriginUrl()) ? TYPE_ADD : TYPE_ITEM;
        }else {
            return TYPE_ADD;
        }
    }

    /**
     * Holder for the add cell. Its only view is the counter text.
     */
    class SelectImgHolder extends RecyclerView.ViewHolder{

        public TextView tvUploadNum;

        public SelectImgHolder(View itemView) {
            super(itemView);
            tvUploadNum = (TextView) itemView.findViewById(R.id.tupiannum);
        }
    }

    /**
     * 图片条目
     */
    class ViewHolderItem extends RecyclerView.ViewHolder {

        public SimpleDraweeView itemImg;
        public LinearLayout llUploadAgain;
        public LinearLayout llUploadProgress;
        public ProgressBar pbUpload;
        public TextView tvUploadProgress;
        public TextView tvWaitUpload;
        public RelativeLayout rlDeleteImg;
        public FrameLayout flBg;
        public ImageView picstate;
        /**
         * Looks up every overlay view by id in the inflated image row layout, and onBindViewHolder
         * drives them.
         */
        public ViewHolderItem(View itemView) {
            super(itemView);
            itemImg = (SimpleDraweeView) itemView.findViewById(R.id.id_item_image);
            picstate = (ImageView) itemView.findViewById(R.id.picstate);
            rlDeleteImg = (RelativeLayout) itemView.findViewById(R.id.rl_delete_img);
            flBg = (FrameLayout) itemView.findViewById(R.id.fl_gray_alpha_bg);
            llUploadProgress = (LinearLayout) itemView.findViewById(R.id.ll_upload_progress);
            tvUploadProgress = (TextView) itemView.findViewById(R.id.tv_upload_progress);
            tvWaitUpload = (TextView) itemView.findViewById(R.id.tv_wait_upload);
            pbUpload = (ProgressBar) itemView.findViewById(R.id.pb_upload);
            llUploadAgain = (LinearLayout) itemView.findViewById(R.id.ll_upload_again);

        }
    }



    /**
     * Loads an image into draweeView through Fresco, decoded at reqWidth x reqHeight and rotated
     * by its orientation info, then resizes the view to that same size once the final image is
     * set.
     */
    public void loadFile(final SimpleDraweeView draweeView, String path, final int reqWidth, final int reqHeight, final String scheme) {
        Uri uri = null;
        // With the "file" scheme, the path is set on a URI builder rather than parsed, so the path
        // is not read as a full URI string.
        if ("file".equals(scheme)) {
            uri = new Uri.Builder().scheme(scheme).path(path).build();
        } else {
            uri = Uri.parse(path);
        }
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setAutoRotateEnabled(true)                                                      //根据图片的旋转信息自动旋转
                .setLocalThumbnailPreviewsEnabled(true)                                          //如果是本地图片，使用预览缩略图
                .setResizeOptions(new ResizeOptions(reqWidth, reqHeight))                        //解码时缩放到的尺寸
                .build();

        final DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setOldController(draweeView.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        // With no image info, the view's layout size is left unchanged.
                        if (imageInfo == null)
                            return;

                        // Writes the requested size into the existing layout params, and
                        // requestLayout then applies it.
                        ViewGroup.LayoutParams params = draweeView.getLayoutParams();
                        params.width = reqWidth;
                        params.height = reqHeight;
                        draweeView.requestLayout();
                    }
                })
                .build();
        draweeView.setController(draweeController);
    }


    /**
     * 设置监听
     *
     * @param listener
     */
    public void setClickListener(RecyclerItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Shared by image rows and the add cell. delete is called only from an image row's delete
     * button.
     */
    public interface RecyclerItemClickListener {

         void onItemClick(View view, int position);

        void onLongItemClick(RecyclerView.ViewHolder view, int position);

        void delete(int position);
    }

    /**
     * 旋转动画
     */
    private void showAnimation(View itemView) {
        // Configured afresh on every call: one-second turns at a steady speed, repeating until
        // onBindViewHolder clears the animation.
        CustomRotateAnim customRotateAnim = CustomRotateAnim.getCustomRotateAnim();
        customRotateAnim.setDuration(1000);                                              //设置动画持续时间
        customRotateAnim.setRepeatCount(Animation.INFINITE);                             //设置动画重复次数，-1为无限重复，0不重复，大于0则重复对应次数
        customRotateAnim.setInterpolator(new LinearInterpolator());                      //设置动画插值器（线性均匀）
        itemView.startAnimation(customRotateAnim);                                 //启动动画
    }

    /**
     * Off by default, so rows show no animation until setShowAnim(true) and a rebind.
     */
    private boolean isShowAnim=false;

    public boolean isShowAnim() {
        return isShowAnim;
    }

    public void setShowAnim(boolean showAnim) {
        isShowAnim = showAnim;
    }
}
