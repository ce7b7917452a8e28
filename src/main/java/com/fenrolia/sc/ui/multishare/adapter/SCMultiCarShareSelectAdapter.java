/*
 * Binds stock car models into list rows, filling series name, species name and formatted marked
 * price, and choosing the row picture. A picture from unionPics tied to picUnionId takes
 * precedence. When there is none, or picUnionId is null, mainPic is loaded instead.
 */
package com.fenrolia.sc.ui.multishare.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCStockCarModel;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.StringUtils;

import java.util.List;

public class SCMultiCarShareSelectAdapter extends SCBaseQuickAdapter<SCStockCarModel> {
    private Context context;
    /**
     * When true, the selection indicator is hidden on every row.
     */
    private boolean selectCar;
    /**
     * Union id whose picture is preferred; null skips the unionPics lookup entirely.
     */
    private Long    picUnionId;

    public SCMultiCarShareSelectAdapter(Context context, List<SCStockCarModel> data, boolean selectCar, Long picUnionId) {
        super(context, R.layout.sc_item_multi_car_share_list, data);
        this.context = context;
        this.selectCar = selectCar;
        this.picUnionId = picUnionId;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SCStockCarModel model) {
        ImageView ivSelect = (ImageView) baseViewHolder.getView(R.id.ivSelect);
        ivSelect.setSelected(model.isSelect());
        if (selectCar) {
            ivSelect.setVisibility(View.GONE);
        } else {
            ivSelect.setVisibility(View.VISIBLE);
        }
        baseViewHolder.setText(R.id.tvCarBrandName,model.getSeriesName());
        baseViewHolder.setText(R.id.tvCarSpeciesName,model.getSpeciesName());
        baseViewHolder.setText(R.id.tvCarStatus, NumberUtils.formatWanYuanAmount(model.getMarkedPrice()));
        //刊登详情选择联盟圈 车辆图片轮播时 优先显示当前联盟圈下的第一张图
        ImageView image = baseViewHolder.getView(R.id.ivCarPic);
        String carPic = null;
        // unionPics is a comma-separated list of entries split on '#', with the picture in the
        // second part. The first entry whose first part equals picUnionId supplies the picture, so a
        // matching entry must contain a '#'.
        if (model.getUnionPics() != null && model.getUnionPics().length() > 0) {
            String[] unionPics = model.getUnionPics().split(",", -1);
            // Example: with picUnionId 12 and unionPics "5#a.jpg,12#b.jpg", the first entry is
            // skipped and carPic comes from "b.jpg"; with no match carPic stays null.
            if(picUnionId!=null){
                for (int i = 0; i < unionPics.length; i++) {
                    String[] split = unionPics[i].split("#", -1);
                    if (split[0].equals(String.valueOf(picUnionId))) {
                        carPic = StringUtils.getListCarPic(split[1]);
                        break;
                    }
                }
            }
        }
        // Null here means no union entry matched, the union list was empty, or picUnionId was
        // null, so the main picture is used.
        if (carPic == null) {
            GlideUtil.loadImg(context, StringUtils.getListCarPic(model.getMainPic()), (ImageView) baseViewHolder.getView(R.id.ivCarPic), R.mipmap.glide_default_list_left);
        } else {
            GlideUtil.loadImg(context, StringUtils.getListCarPic(carPic), (ImageView) baseViewHolder.getView(R.id.ivCarPic), R.mipmap.glide_default_list_left);
        }
    }
}
