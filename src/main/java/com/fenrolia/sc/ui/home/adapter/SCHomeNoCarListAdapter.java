/*
 * Supplies rows with the no-car layout for a list of home car models; convert binds no item fields
 * and only writes an info log line.
 */
package com.fenrolia.sc.ui.home.adapter;

import android.content.Context;
import android.util.Log;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCHomeCarListResponse;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;

import java.util.List;

public class SCHomeNoCarListAdapter extends SCBaseQuickAdapter<SCHomeCarListResponse.HomeCarModel> {

    private Context context;

    public SCHomeNoCarListAdapter(Context context, List<SCHomeCarListResponse.HomeCarModel> data) {
        super(context, R.layout.sc_item_home_no_car_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SCHomeCarListResponse.HomeCarModel item) {
        Log.i("BaseViewHolderBaseVie", "============1");
    }
}
