/*
 * Base for looping carousel adapters that hold a list of T and report its size through
 * getRealCount. setItemLestener builds one shared click listener in the listener field that reads
 * the clicked position from the view's tag and passes it to the registered callback.
 */
package com.fenrolia.sc.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.fenrolia.sc.views.SCRollLoopPagerAdapter;
import com.fenrolia.sc.views.SCRollPagerView;

import java.util.List;

/**
 * 首页轮播图的adapter的基类,T--List的类型
 */
public abstract class BaseBoopPagerAdapter<T> extends SCRollLoopPagerAdapter {
    protected final LayoutInflater inflater;
    protected Context context;
    protected List<T> data;
    protected View.OnClickListener listener;

    public BaseBoopPagerAdapter(Context context, SCRollPagerView viewPager, List<T> data) {
        super(viewPager);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Returns null for null data or an out-of-range position; with 3 items, positions 0 to 2
     * return items and 3 returns null.
     */
    public T getItem(int position) {
        if (data != null && position >= 0 && position <= data.size() - 1) {
            return data.get(position);
        } else {
            return null;
        }
    }

    @Override
    protected int getRealCount() {
        // Null data counts as zero pages.
        return data == null ? 0 : data.size();
    }

    /**
     * 设置条目点击监听，position取自被点击View的tag
     *
     * @param l
     */
    public void setItemLestener(OnViewPagerItemClickListener l) {
        // listener stays null until this is called, so views that take it before then get no click
        // handling.
        itemLestener = l;
        listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // A view with no tag or a non-Integer tag throws here; the catch prints the
                    // trace and the click is dropped.
                    int tag = (int) v.getTag();
                    if (itemLestener != null) {
                        itemLestener.onClick(tag);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    private OnViewPagerItemClickListener itemLestener;

    public interface OnViewPagerItemClickListener {
        void onClick(int position);
    }
}
