/*
 * Shows a one-column list of interior colours and returns the one the user taps to the calling
 * activity. initView reads the current colour from the arguments and builds one row per
 * SCCarInColorEnum constant, in declaration order. A row starts marked when its id matches that
 * colour, and the list then goes to the adapter. A tap marks only that row, then finishes the
 * activity with RESULT_OK and the chosen SCSelectItemModel under "color".
 */
package com.fenrolia.sc.ui.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCCarInColorEnum;
import com.fenrolia.sc.model.SCSelectItemModel;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.select.adapter.SCCarColorSelectAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SCCarInColorSelectFragment extends BaseActivityFragment {
    private RecyclerView recyclerView;
    private SCCarColorSelectAdapter adapter;
    private SCSelectItemModel inColor;
    private List<SCSelectItemModel> inColors;
    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_select_use;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle("内饰颜色");
        // Must run before initColorList(), which compares each row with the colour passed in under
        // "color" to pre-mark it.
        getData();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with an empty list; its rows arrive later through setNewData once
        // inColors has been built.
        adapter = new SCCarColorSelectAdapter(getContext(), new ArrayList<SCSelectItemModel>());
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Clears every row so that only the tapped row stays marked. inColors is the list
                // given to setNewData.
                for (int j = 0; j < inColors.size(); j++) {
                    inColors.get(j).setSelect(false);
                }
                inColors.get(i).setSelect(true);
                adapter.notifyDataSetChanged();
                Intent intent = new Intent();
                // putExtra needs a Serializable, so SCSelectItemModel has to implement it or this
                // cast throws ClassCastException on the tap.
                intent.putExtra("color", (Serializable) inColors.get(i));
                finishActivity(Activity.RESULT_OK, intent);
            }
        });
        recyclerView.setAdapter(adapter);
        // Created after the click listener is registered; that is fine because the listener only
        // reads inColors on a tap, and by then the list is filled.
        inColors = new ArrayList<>();
        initColorList();
        adapter.setNewData(inColors);
    }

    private void getData(){
        // The "color" argument is optional. Without it, inColor stays null and no row is
        // pre-selected.
        if(getArguments()!=null){
            inColor = (SCSelectItemModel) getArguments().getSerializable("color");
        }
    }
    private void initColorList(){
        for(SCCarInColorEnum inColorEnum:SCCarInColorEnum.values()){
            SCSelectItemModel model = new SCSelectItemModel();
            // Matches on id alone. For example, a passed colour whose id equals one constant's
            // index marks that row only. An id that matches no index leaves every row unmarked,
            // and constants sharing an index would all be marked.
            if(inColor != null && inColor.getId() == inColorEnum.getIndex()){
                model.setSelect(true);
            }else{
                model.setSelect(false);
            }
            // Each row takes its text from getStyle, its id from getIndex, the same value used in
            // the match above, and its colorId from getColorId.
            model.setName(inColorEnum.getStyle());
            model.setId(inColorEnum.getIndex());
            model.setColorId(inColorEnum.getColorId());
            inColors.add(model);
        }
    }
}
