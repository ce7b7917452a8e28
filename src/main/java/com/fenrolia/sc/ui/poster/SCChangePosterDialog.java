/*
 * A bottom-anchored, full-width dialog shows a horizontal strip of posters. Tapping a poster
 * passes its id to the caller's ItemClickListener, and the close icon dismisses the dialog. The
 * poster list can arrive before or after the views exist. Before, it is kept in posterLists and
 * handed to the adapter when the adapter is created; after, it replaces the adapter's data
 * directly.
 */
package com.fenrolia.sc.ui.poster;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCPosterListModel;
import com.fenrolia.sc.ui.base.BaseDialogFragment;
import com.fenrolia.sc.ui.home.adapter.SCHomePosterAdapter;

import java.util.ArrayList;
import java.util.List;

/*
 * @description 更换海报弹窗
 */
public class SCChangePosterDialog extends BaseDialogFragment implements View.OnClickListener {

    private RecyclerView posterRv;
    private ImageView closeIv;
    private ItemClickListener listener;
    private List<SCPosterListModel> posterLists = new ArrayList<>();
    private SCHomePosterAdapter posterAdapter;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_close:
                dismiss();
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so that it applies before the dialog window is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyleBottom);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_dialog_change_poster;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Places the window at the bottom of the screen and stretches it to full width.
        setDialogWindowGravity(Gravity.BOTTOM);
        setDialogFullWidth(true);

        posterRv = (RecyclerView) findViewById(R.id.change_poster_rv);

        closeIv = (ImageView) findViewById(R.id.icon_close);
        closeIv.setOnClickListener(this);

        setPosterView();
    }

    private void setPosterView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        posterRv.setLayoutManager(manager);
        posterAdapter = new SCHomePosterAdapter(getContext(), posterLists);
        posterRv.setAdapter(posterAdapter);
        posterAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // The listener must be set before any item is tapped, because it is called without
                // a null check. The Long id is unboxed to long, so a null id throws.
                Long posterId = posterAdapter.getItem(position).getPosterId();
                listener.itemClick(posterId);
            }
        });
    }

    /**
     * Before initView, only the field changes, and setPosterView later builds the adapter from it.
     * After initView, the adapter receives the new list as well.
     */
    public void setPosterList(List<SCPosterListModel> lists) {
        posterLists = lists;
        if (posterAdapter != null) {
            posterAdapter.setNewData(lists);
        }
    }

    public void dismissDialog() {
        dismiss();
    }

    public interface ItemClickListener {
        void itemClick(long PosterId);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
