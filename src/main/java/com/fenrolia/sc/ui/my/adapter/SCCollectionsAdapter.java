/*
 * Binds the user's saved-car list, where each row shows the car name, model, guide price and main
 * picture, and can slide sideways to reveal a delete area. The slide comes from an ItemSlideHelper
 * touch listener added to the RecyclerView, which calls back into this adapter. Through those
 * callbacks it asks how far a row may slide, which holder owns a view, and which row is under a
 * touch point. Row taps and delete taps are passed on through CallbackListener.
 * setCallbackListener must be called before any row can be tapped, because the click handlers call
 * the listener without a null check.
 */
package com.fenrolia.sc.ui.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCAttentionListItemModel;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.views.ItemSlideHelper;

import java.util.List;

/**
 *  Desc:我的收藏适配器
 */
public class SCCollectionsAdapter extends SCBaseQuickAdapter<SCAttentionListItemModel> implements ItemSlideHelper.Callback {

    private RecyclerView mRecyclerView;
    private Context context;
    private List<SCAttentionListItemModel> data;
    /**
     * Receives row and delete taps; it is set through setCallbackListener.
     */
    public CallbackListener callListener;

    public SCCollectionsAdapter(Context context, List<SCAttentionListItemModel> list, RecyclerView recyclerView) {
        super(context, R.layout.sc_item_attention, list);
        this.data = list;
        this.mRecyclerView = recyclerView;
        this.context = context;
        // The helper is attached in the constructor, so every adapter built on this RecyclerView
        // adds one more touch listener to it.
        mRecyclerView.addOnItemTouchListener(new ItemSlideHelper(mRecyclerView.getContext(), this));
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SCAttentionListItemModel model) {
       // The position is read when the tap happens, not when the row is bound, so it follows later
       // inserts and removals; during a removal animation getAdapterPosition can return -1.
       helper.getView(R.id.rlAttentionItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {;
                callListener.itemClick(model, helper.getAdapterPosition());
            }
        });
       helper.getView(R.id.llDelete).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               callListener.deleteItem(model, helper.getAdapterPosition());
           }
       });
        helper.setText(R.id.tvCarName, model.getCarName());
        helper.setText(R.id.tvCarDescription, model.getSpeciesName());
        // The guide price is formatted in ten-thousand-yuan units by NumberUtils and shown after
        // the "指导价" label.
        helper.setText(R.id.tvCarBoardPrice, "指导价" + NumberUtils.formatWanYuanAmount(model.getGuidePrice()));
        ImageView ivCarPic = helper.getView(R.id.ivCarPic);
        // A null picture is passed to GlideUtil as an empty string, together with the default list
        // image resource.
        String mainPic = model.getMainPic() == null ? "" : model.getMainPic();

        GlideUtil.loadImg(context, mainPic, ivCarPic, R.mipmap.glide_default_list_left);
    }

    // 获取水平滑动距离
    public int getHorizontalRange(RecyclerView.ViewHolder holder) {

        // The slide distance is the declared layout width of the row's second child, so that child
        // needs a fixed pixel width; MATCH_PARENT or WRAP_CONTENT would give a negative range. A
        // row whose root isn't a LinearLayout gets 0 and does not slide.
        if (holder.itemView instanceof LinearLayout) {
            ViewGroup mItemContent = (ViewGroup) holder.itemView;
            return mItemContent.getChildAt(1).getLayoutParams().width;
        } else {
            return 0;
        }

    }
    /**
     * Both lookups go to the RecyclerView given to the constructor, so the slide helper works on
     * the same list that this adapter fills.
     */
    public RecyclerView.ViewHolder getChildViewHolder(View childView) {
        return mRecyclerView.getChildViewHolder(childView);
    }
    public View findTargetView(float x, float y) {
        return mRecyclerView.findChildViewUnder(x, y);
    }
    public void setCallbackListener(CallbackListener listener) {
        this.callListener = listener;
    }

    /**
     * Implemented by the screen that owns the list, which handles opening and deleting a saved
     * car.
     */
    public interface CallbackListener {
        void itemClick(SCAttentionListItemModel model, int position);
        void deleteItem(SCAttentionListItemModel model, int position);
    }
}
