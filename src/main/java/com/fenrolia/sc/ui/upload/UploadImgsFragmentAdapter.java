/*
 * Shows upload images and an add cell, like the list adapter, but collapses to the first
 * ShowImageCount entries until setShowAll(true). setIDCode picks the layout set: -1 and -2 use
 * alternate layouts, and any other value uses the defaults. Image row overlays are first reset to
 * a default and then one is turned on from the entry's tag. The add cell counts the images against
 * MaxImgSize, or shows a prompt when only the blank entry exists. Taps, long taps and deletes are
 * passed to the RecyclerItemClickListener.
 */
package com.fenrolia.sc.ui.upload;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenrolia.sc.R;

import java.util.ArrayList;

public class UploadImgsFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<UploadImgBean> imgList = new ArrayList<>();
    private RecyclerItemClickListener itemClickListener;

    /**
     * Denominator of the add cell counter. A value above 1 also turns on the first image marker.
     */
    private int MaxImgSize = 16;  //最大照片数量 默认16个
    /**
     * Row cap while ShowAll is false.
     */
    private int ShowImageCount = 8;
    private boolean ShowAll = false;

    /**
     * Read only in onCreateViewHolder and never followed by a notify call, so it should be set
     * before the first holders are created.
     */
    private int isIDCode=0;
    //adapter type
    public final static int TYPE_ITEM = 0;
    public final static int TYPE_ADD = 1;

    public UploadImgsFragmentAdapter(Context context, ArrayList<UploadImgBean> imgList,int MaxImgSize,int ShowImageCount) {
        this.context = context;
        this.imgList = imgList;
        this.MaxImgSize = MaxImgSize;
        this.ShowImageCount = ShowImageCount;
    }

    public void setShowAll(boolean showAll) {
        ShowAll = showAll;
        // Notifies so that getItemCount is read again and the hidden rows appear or disappear.
        notifyDataSetChanged();
    }
    public void setIDCode(int code){
        this.isIDCode = code;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end of the list fall back to the add type instead of throwing.
        if (imgList != null&&imgList.size()>position) {
            return "blank".equals(imgList.get(position).getOriginUrl()) ? TYPE_ADD : TYPE_ITEM;
        }else {
            return TYPE_ADD;
        }
    }

    @Override
    public int getItemCount() {
        if (imgList!=null){
            if (ShowAll){
                return imgList.size();
            }else {
                if (imgList.size()>ShowImageCount){
                    // The subList size always equals ShowImageCount. For example, with 10 entries
                    // and a cap of 8, rows 0 to 7 are shown and entries 8 and 9 stay hidden.
                    return imgList.subList(0,ShowImageCount).size();
                }
                return imgList.size();
            }
        }else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_ITEM) {//onCreateViewHolder返回的视图
            // -1 and -2 share one image row layout but use different add cell layouts below.
            if (isIDCode ==-1||isIDCode ==-2){
                View convertView = LayoutInflater.from(context).inflate(R.layout.item_upload_imgs_list1, parent, false);
                ViewHolderItem viewItemHolder = new ViewHolderItem(convertView);
                viewItemHolder.setIsRecyclable(false);
                return viewItemHolder;
            }
            View convertView = LayoutInflater.from(context).inflate(R.layout.item_upload_imgs_list, parent, false);
            RecyclerView.ViewHolder viewHolder = new ViewHolderItem(convertView);
            viewHolder.setIsRecyclable(false);
            return viewHolder;
        } else {
            if (isIDCode ==-1){
                View convertView = LayoutInflater.from(context).inflate(R.layout.item_select_imgs1, parent, false);
                SelectImgHolder holder = new SelectImgHolder(convertView);
                holder.setIsRecyclable(false);
                return holder;
            }
            if (isIDCode ==-2){
                View convertView = LayoutInflater.from(context).inflate(R.layout.item_select_imgs2, parent, false);
                SelectImgHolder holder = new SelectImgHolder(convertView);
                holder.setIsRecyclable(false);
                return holder;
            }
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
            // The add cell gets a tap listener only. Long taps are not forwarded from it in this
            // adapter.
            if (itemClickListener != null) {
                selectHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(selectHolder.itemView, position);
                    }
                });
            }
            // Counts the whole list, not just the visible rows, minus one for the blank entry. For
            // example, 3 entries with MaxImgSize 9 shows "2/9", and a list with only the blank
            // entry shows the prompt text.
            if (imgList.size()>1){
                selectHolder.tupiannum.setText((imgList.size() - 1 ) + "/" + MaxImgSize);
            }else {
                selectHolder.tupiannum.setText("上传照片");
            }
        }else if (holder instanceof ViewHolderItem) {

            final ViewHolderItem itemHolder = (ViewHolderItem) holder;

            String data = imgList.get(position).getOriginUrl();
            if (data.startsWith("http")) {
                Uri uri = Uri.parse(data);
                itemHolder.itemImg.setImageURI(uri);
            } else if (!data.contains("newimg") && data.contains("storage")) {
                Uri uri = Uri.parse("file://" + data);
                itemHolder.itemImg.setImageURI(uri);
            }

            String tag = imgList.get(position).getTag();

            // Default state first: grey overlay on, waiting, progress and retry hidden. Each
            // branch then changes only its own view. The delete button's visibility is never set
            // here, so it keeps its layout default.
            itemHolder.flBg.setVisibility(View.VISIBLE);
            itemHolder.tvWaitUpload.setVisibility(View.GONE);
            itemHolder.llUploadProgress.setVisibility(View.GONE);
            itemHolder.llUploadAgain.setVisibility(View.GONE);

            if ("success".equals(tag)) {     //图片上传成功
                itemHolder.flBg.setVisibility(View.GONE);
            } else if ("wait".equals(tag)) {     //等待上传
                itemHolder.tvWaitUpload.setVisibility(View.VISIBLE);
            } else if ("upload".equals(tag)) {     //正在上传
                itemHolder.llUploadProgress.setVisibility(View.VISIBLE);
                int uploadProgress = imgList.get(position).getProgress();
                itemHolder.pbUpload.setProgress(uploadProgress);
                itemHolder.tvUploadProgress.setText("正在上传" + uploadProgress + "%");
            } else {       //上传失败
                itemHolder.llUploadAgain.setVisibility(View.VISIBLE);
            }

            // Marks the first image: position 0, or position 1 when entry 0 is tagged "blank".
            // When MaxImgSize is 1 or less, the marker keeps its layout visibility.
            if (MaxImgSize>1){
                if (position==0){
                    itemHolder.picstate.setVisibility(View.VISIBLE);
                }else if (position ==1&&imgList.get(0).getTag().equals("blank")){
                    itemHolder.picstate.setVisibility(View.VISIBLE);
                }else {
                    itemHolder.picstate.setVisibility(View.GONE);
                }
            }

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
                        // Passes the image row holder, so the listener can work with the row's
                        // views.
                        itemClickListener.onLongItemClick(itemHolder,position);
                        return true;
                    }
                });
            }
            // Attached whether or not a listener is set yet. The null check happens at tap time.
            itemHolder.rlDeleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.delete(position);
                    }
                }
            });
        }
    }

    class SelectImgHolder extends RecyclerView.ViewHolder{
        public TextView tupiannum;
        public SelectImgHolder(View itemView) {
            super(itemView);
            tupiannum = (TextView) itemView.findViewById(R.id.tupiannum);
        }
    }

    /**
     * 图片条目
     */
    class ViewHolderItem extends RecyclerView.ViewHolder {

        public SimpleDraweeView itemImg;
        public ImageView picstate;
        public LinearLayout llUploadAgain;
        public LinearLayout llUploadProgress;
        public ProgressBar pbUpload;
        public TextView tvUploadProgress;
        public TextView tvWaitUpload;
        public RelativeLayout rlDeleteImg;
        public FrameLayout flBg;

        public ViewHolderItem(View itemView) {
            super(itemView);
            itemImg = (SimpleDraweeView) itemView.findViewById(R.id.id_item_image);
            picstate = (ImageView) itemView.findViewById(R.id.picstate);
            flBg = (FrameLayout) itemView.findViewById(R.id.fl_gray_alpha_bg);
            tvWaitUpload = (TextView) itemView.findViewById(R.id.tv_wait_upload);
            llUploadProgress = (LinearLayout) itemView.findViewById(R.id.ll_upload_progress);
            pbUpload = (ProgressBar) itemView.findViewById(R.id.pb_upload);
            tvUploadProgress = (TextView) itemView.findViewById(R.id.tv_upload_progress);
            llUploadAgain = (LinearLayout) itemView.findViewById(R.id.ll_upload_again);
            rlDeleteImg  = (RelativeLayout) itemView.findViewById(R.id.rl_delete_img);
        }
    }

    /**
     * 设置监听
     *
     * @param listener
     */
    public void setClickListener(RecyclerItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface RecyclerItemClickListener {

         void onItemClick(View view, int position);

        void onLongItemClick(RecyclerView.ViewHolder view, int position);

        void delete(int position);
    }
}
