/*
 * Bottom sheet-style dialog that shows a menu of SCClassItemModel entries in a four-column grid.
 * newInstance stores the list in the arguments, onCreate reads it back and sets the dialog style,
 * and initView builds the grid and wires the taps. A tap on an item sends its MenuType to the
 * registered CallbackListener and closes the dialog, while the cancel view only closes it.
 */
package com.fenrolia.sc.ui.company.car;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCClassItemModel;
import com.fenrolia.sc.ui.base.BaseDialogFragment;
import com.fenrolia.sc.ui.company.car.adapter.SCCarMenuAdapter;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.decoration.SpacesItemDecoration;

import java.io.Serializable;
import java.util.List;

public class SCCarMenuDialogFragment extends BaseDialogFragment {
    private RecyclerView rv;
    private SCCarMenuAdapter adapter;

    private List<SCClassItemModel> menus;

    /**
     * The cast to Serializable requires a list implementation that is serializable, such as
     * ArrayList; other lists throw ClassCastException here.
     */
    public static SCCarMenuDialogFragment newInstance(List<SCClassItemModel> menus) {
        SCCarMenuDialogFragment fragment = new SCCarMenuDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("menus", (Serializable) menus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run in onCreate, before the dialog is built, for the theme to apply.
        setStyle(STYLE_NORMAL, R.style.DialogStyleBottom);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If there are no arguments, menus stays null and is passed to the adapter as is.
            menus = (List<SCClassItemModel>) bundle.getSerializable("menus");
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDialogWindowGravity(Gravity.BOTTOM);
        setDialogFullWidth(true);
        rv = (RecyclerView) findViewById(R.id.rv);
        // Four items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        rv.setLayoutManager(layoutManager);

        //添加divider
        rv.addItemDecoration(new SpacesItemDecoration(0
                , ResourceUtils.dipToPx(getContext(), 1f)
                , ResourceUtils.getColor(getContext(), R.color.divide_light_gray)));

        adapter = new SCCarMenuAdapter(getContext(), menus);
        rv.setAdapter(adapter);

        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // setCallbackListener must be called before the dialog can be tapped. callListener
                // is not restored when the dialog is recreated, so it may be null here.
                if (callListener != null) {
                    // Forwards the tapped item's MenuType rather than the item or its position.
                    callListener.itemClick(adapter.getItem(position).getType());
                }
                // dismissAllowingStateLoss avoids the exception plain dismiss would throw if the
                // host's state were already saved.
                dismissAllowingStateLoss();
            }
        });

        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Public and set from outside after construction, so it is not kept in the arguments and is
     * lost when the dialog is recreated.
     */
    public CallbackListener callListener;

    public interface CallbackListener {
        void itemClick(SCClassItemModel.MenuType type);
    }

    public void setCallbackListener(CallbackListener callbackListener) {
        callListener = callbackListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_dlg_car_menu;
    }
}
