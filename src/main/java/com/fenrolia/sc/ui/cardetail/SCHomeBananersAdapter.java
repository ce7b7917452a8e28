/*
 * Supplies one banner page per car picture. Each page inflates the banner item layout and loads
 * the picture's URL through Glide, center-cropped, with the large default image as placeholder.
 * Every page gets the click listener held by the base adapter.
 */
package com.fenrolia.sc.ui.cardetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCCarPicsModel;
import com.fenrolia.sc.ui.home.adapter.BaseBoopPagerAdapter;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.views.SCRollPagerView;

import java.util.List;

public class SCHomeBananersAdapter extends BaseBoopPagerAdapter<SCCarPicsModel> {
    private Context context;

    public SCHomeBananersAdapter(Context context, SCRollPagerView viewPager, List<SCCarPicsModel> list) {
        super(context, viewPager, list);
        this.context = context;
    }

    @Override
    public View getView(ViewGroup container, int position) {

        View view = inflater.inflate(R.layout.sc_item_bananer, null);

        ImageView ivBanner = (ImageView) view.findViewById(R.id.ivBananer);
        ivBanner.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // data and position come from the base adapter, and position indexes the same list that
        // the helper passed in.
        GlideUtil.loadImg(context, data.get(position).getPicUrl(), ivBanner, R.mipmap.glide_default_big);

        // Each page shares the same listener instance from the base class.
        view.setOnClickListener(listener);

        return view;
    }

}
