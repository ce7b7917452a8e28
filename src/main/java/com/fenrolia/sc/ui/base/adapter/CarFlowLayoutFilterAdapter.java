/*
 * Turns the filter models into chip views for a FlowLayout tag container, drawing each chip
 * according to its type. A model of type TYPE_RESET becomes a reset chip whose click asks the
 * listener to clear everything. Any other model becomes a chip showing its name, and its click
 * reports its position in the list. The click handlers call callListener directly, so
 * setCallbackListener must be called before any chip can be tapped.
 */
package com.fenrolia.sc.ui.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class CarFlowLayoutFilterAdapter extends TagAdapter<FilterFlowLayoutModel> {

    public CallbackListener callListener;
    private Context context;


    public interface CallbackListener {
        void itemClick(int position);

        void removeAll();
    }

    public CarFlowLayoutFilterAdapter(Context context, List<FilterFlowLayoutModel> datas) {
        super(datas);
        this.context = context;
    }


    @Override
    public View getView(FlowLayout parent, final int position, FilterFlowLayoutModel t) {
        View view;
        // TYPE_RESET is -1, so only models built with that type get the reset layout and its
        // removeAll action.
        if (t.getType() == FilterFlowLayoutModel.TYPE_RESET) {
            //重置
            view = LayoutInflater.from(context).inflate(R.layout.sc_item_car_flow_filter_reset,
                    parent, false);
            view.findViewById(R.id.vRoot).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callListener.removeAll();
                }
            });
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.sc_item_car_flow_filter,
                    parent, false);
            ((TextView) view.findViewById(R.id.tvName)).setText(t.getName());
            view.findViewById(R.id.vRoot).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is the index into the list given to the constructor, so the
                    // listener can find the model that was tapped.
                    callListener.itemClick(position);
                }
            });
        }
        return view;
    }

    public void setCallbackListener(CallbackListener callListener) {
        this.callListener = callListener;
    }

}
