/*
 * Shows each string of the list as a tag in a flow layout and reports taps by position. getView
 * inflates one item per string, puts the string in its tvName text view, and sends a tap on that
 * text to the CallbackListener with the item's index. callListener is only read when a tap
 * happens, so setCallbackListener has to be called before the first tap.
 */
package com.fenrolia.sc.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class SCSearchAdapter extends TagAdapter<String> {
    private Context context;
    public CallbackListener callListener;
    public SCSearchAdapter(Context context,List<String> datas) {
        super(datas);
        this.context = context;
    }
    @Override
    public View getView(FlowLayout parent, final int position, final String bean) {
        View view = LayoutInflater.from(context).inflate(R.layout.sc_item_search_list, parent, false);
        TextView tvName = (TextView) view.findViewById(R.id.tvName);
        tvName.setText(bean);
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured when this tag view was built, so it matches the
                // item's place in the list given to the constructor.
                callListener.itemClick(position);
            }
        });
        return view;
    }
    public void setCallbackListener(CallbackListener callListener) {
        this.callListener = callListener;
    }

    public interface CallbackListener {
        void itemClick(int position);
    }
}
