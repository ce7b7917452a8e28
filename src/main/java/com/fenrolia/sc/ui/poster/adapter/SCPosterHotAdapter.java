/*
 * Binds poster list items into grid cells. Each cell's image is resized to half the screen width
 * at a 9:16 width-to-height ratio. Glide then loads the poster's sample picture, showing a default
 * poster while loading or on error, and the title goes into the name text view.
 */
package com.fenrolia.sc.ui.poster.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCPosterListModel;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;
import com.fenrolia.sc.utils.SCImageUrlUtils;
import com.fenrolia.sc.utils.SCScreenUtils;
import com.fenrolia.sc.utils.StringUtils;

import java.util.List;

/**
 * Poster热门适配器.
 */
public class SCPosterHotAdapter extends SCBaseQuickAdapter<SCPosterListModel> {

    private Context context;

    public SCPosterHotAdapter(Context context, List<SCPosterListModel> mDataList) {
        super(context, R.layout.sc_item_poster_grid, mDataList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, SCPosterListModel item) {
        ViewGroup.LayoutParams params = holder.getView(R.id.ivPoster).getLayoutParams();
        // Width and height use integer division, so a 1080-pixel-wide screen gives a width of 540
        // and a height of 540 * 16 / 9 = 960.
        params.width = SCScreenUtils.getScreenWidth(this.context) / 2;
        params.height = (params.width * 16) / 9;

        holder.getView(R.id.ivPoster).setLayoutParams(params);

        ImageView imageView = holder.getView(R.id.ivPoster);

        // The URL comes from passing the sample field through StringUtils.getListCarPic and then
        // SCImageUrlUtils.getImgUrl. dontAnimate skips the fade-in, and RESULT caches the
        // transformed image on disk.
        Glide.with(context).load(SCImageUrlUtils.getImgUrl(StringUtils.getListCarPic(item.getSample()))).centerCrop().placeholder
                (R.mipmap.pic_default_poster).error(R.mipmap.pic_default_poster).dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESULT).into(imageView);

        holder.setText(R.id.tvPosterName, item.getTitle());
    }
}
