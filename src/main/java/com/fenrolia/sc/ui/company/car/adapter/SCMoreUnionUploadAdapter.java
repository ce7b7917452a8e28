/*
 * Renders one collapsible group per union for picture upload. Each group has a header with the
 * union name and an up/down arrow, a count of chosen pictures out of 16, and a drag grid of that
 * union's pictures. Each bind builds a fresh SCUploadPicturesAdapter over the union's picture
 * lists and applies the current upload mode, so setUploadType affects groups bound after the call.
 * Grid taps go to the PicGridListener: the add cell opens the picker, and other cells open a
 * preview.
 */
package com.fenrolia.sc.ui.company.car.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCUnionModel;
import com.fenrolia.sc.ui.my.adapter.SCUploadPicturesAdapter;
import com.fenrolia.sc.views.SCDragGridView;

import java.util.List;

/**
 * Title：多联盟上传图片适配器
 */

public class SCMoreUnionUploadAdapter extends BaseQuickAdapter<SCUnionModel> {

    /**
     * Upload mode handed to every grid adapter; true until setUploadType changes it.
     */
    private boolean isEasyUpload = true;
    private PicGridListener picGridListener;
    private Context context;

    public SCMoreUnionUploadAdapter(Context context, List<SCUnionModel> dataList) {
        super(R.layout.sc_item_more_union_upload_group, dataList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SCUnionModel unionModel) {
        final SCDragGridView gvUploadPictures;
        helper.setText(R.id.tvUnionName, unionModel.getUnionName());
        if (unionModel.isSelect()) {
            helper.setImageResource(R.id.ivExpand, R.mipmap.ic_up);
        } else {
            helper.setImageResource(R.id.ivExpand, R.mipmap.ic_down);
        }
        // The union's select flag doubles as the expanded state: it picks the arrow icon and shows
        // or hides the picture area together.
        helper.setVisible(R.id.llPics, unionModel.isSelect());
        //已选图片
        if (unionModel.getCarPictures() != null && unionModel.getCarPictures().size() > 0) {
            helper.setVisible(R.id.tvUploadLabel, true);
            // Shows the count against a fixed 16, e.g. 5 pictures give "已选择 (5/16)". With no
            // pictures the label is hidden.
            helper.setText(R.id.tvUploadLabel, "已选择 " + "(" + unionModel.getCarPictures().size() + "/16)");
        } else {
            helper.setVisible(R.id.tvUploadLabel, false);
        }
        gvUploadPictures = (SCDragGridView) helper.getView(R.id.gvUploadPictures);
        gvUploadPictures.setSelector(new ColorDrawable(Color.TRANSPARENT));
        loadAdapter(gvUploadPictures, unionModel);

        // One hour in milliseconds, so a long press effectively never starts a drag.
        gvUploadPictures.setDragResponseMS(1000 * 60 * 60);
        gvUploadPictures.setOnItemClickListener((adapterView, view, i, l) -> {
            // View type 0 of the grid adapter marks the add cell; any other type is a picture, and
            // its grid position i is passed to preview.
            if (gvUploadPictures.getAdapter().getItemViewType(i) == 0) {    //若为加号，点击为选择图片
                picGridListener.picker(unionModel);
            } else {    //点击进行图片预览
                picGridListener.preview(i, unionModel);
            }
        });
    }

    private void loadAdapter(SCDragGridView gvUploadPictures, SCUnionModel unionModel) {
        SCUploadPicturesAdapter adapter = new SCUploadPicturesAdapter(context, unionModel.getCarPictures(), unionModel.getExactPictures(), true);
        gvUploadPictures.setAdapter(adapter);
        adapter.setUploadType(isEasyUpload);
    }

    public PicGridListener getPicGridListener() {
        return picGridListener;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    public void setPicGridListener(PicGridListener picGridListener) {
        this.picGridListener = picGridListener;
    }

    public void setUploadType(boolean easyUpload) {
        isEasyUpload = easyUpload;
    }

    public interface PicGridListener {

        void preview(int position, SCUnionModel unionModel);

        void picker(SCUnionModel unionModel);
    }
}
