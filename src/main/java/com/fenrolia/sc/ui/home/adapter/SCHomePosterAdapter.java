/*
 * Binds a poster grid cell: the image is sized to a 9:16 portrait box that takes a third of the
 * screen width after 70dp is removed. An entry with no poster id gets a bundled image; any other
 * entry loads its remote sample and shows its title.
 */
package com.fenrolia.sc.ui.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.rollviewpager.Util;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCPosterListModel;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;
import com.fenrolia.sc.utils.SCImageUrlUtils;
import com.fenrolia.sc.utils.SCScreenUtils;
import com.fenrolia.sc.utils.StringUtils;

import java.util.List;

public class SCHomePosterAdapter extends SCBaseQuickAdapter<SCPosterListModel> {

    private Context context;

    public SCHomePosterAdapter(Context context, List<SCPosterListModel> data) {
        super(context, R.layout.sc_item_home_poster, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, SCPosterListModel model) {
        ViewGroup.LayoutParams ll = baseViewHolder.getView(R.id.ivPoster).getLayoutParams();
        // E.g. 1080px at density 3: (1080-210)/3 = 290px wide.
        ll.width = (SCScreenUtils.getScreenWidth(context) - Util.dip2px(context, 70)) / 3;
        // Multiplying before dividing keeps the precision: 290*16/9 = 515px high.
        ll.height = ll.width * 16 / 9;
        baseViewHolder.getView(R.id.ivPoster).setLayoutParams(ll);
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.ivPoster);

        // An entry with a null posterId is drawn as the "more" tile. It uses a bundled image and
        // an empty title text.
        if (model.getPosterId() == null) {
            // The bundled image needs no placeholder or error image; centerCrop fills the fixed
            // box.
            Glide.with(context)
                    .load(R.mipmap.pic_poster_more)
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(imageView);

            // The text must be cleared because a recycled view would otherwise still show an
            // earlier poster's title.
            baseViewHolder.setText(R.id.tvPosterName, "");
        } else {
            // The URL is built from the sample via getListCarPic and then getImgUrl, and the same
            // default poster is used as placeholder and on error.
            Glide.with(context)
                    .load(SCImageUrlUtils.getImgUrl(StringUtils.getListCarPic(model.getSample())))
                    .centerCrop()
                    .placeholder(R.mipmap.pic_default_poster)
                    .error(R.mipmap.pic_default_poster)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(imageView);

            baseViewHolder.setText(R.id.tvPosterName, model.getTitle());
        }
    }


}
