/*
 * Fills rows of a nearby-places list: each ChangeLocation's name goes into the row title, and its
 * icon depends on whether it is flagged as the first item.
 */
package com.fenrolia.sc.ui.company;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.ChangeLocation;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;

import java.util.List;

public class SearchNearByAddressAdapter extends SCBaseQuickAdapter<ChangeLocation> {

    private Context context;

    public SearchNearByAddressAdapter(Context context, List<ChangeLocation> list) {
        super(context, R.layout.search_near_by_item, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChangeLocation item) {

        helper.setText(R.id.tv_search_poi_title_item, item.getName());
        ImageView img = helper.getView(R.id.item_icon);
        // Both branches set an icon because RecyclerView reuses row views, and a reused row would
        // otherwise keep its previous icon.
        if (item.isFirstItem()) {
            img.setImageResource(R.mipmap.icon_map_marker);
        } else {
            img.setImageResource(R.mipmap.icon_hand_location);
        }

    }
}
