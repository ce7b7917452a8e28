/*
 * Simplifies MultiItemTypeAdapterRecyclerView for lists with one row layout: the constructor
 * registers a single item delegate, under key 1 and view type "1", that uses the given layout id
 * and passes each row to the subclass's convert.
 */
package com.fenrolia.sc.ui.upload;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.List;

public abstract class CommonAdapterRecyclerView<T> extends MultiItemTypeAdapterRecyclerView<T>
{
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;

    // 创建通用RecyclerView适配器
    public CommonAdapterRecyclerView(final Context context, final int layoutId, List<T> datas)
    {
        super(context, datas);

        mContext = context;
        // Without a context no inflater is created and mInflater stays null.
        if (context != null) mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
        mDatas = datas;

        // 添加条目
        addItemViewDelegate(new ItemViewDelegateRecyclerView<T>()
        {
            @Override
            public int getItemViewLayoutId()
            {
                return layoutId;
            }

            @Override
            public void convert(ViewHolderRecyclerView holder, T t, int position)
            {
                // A null holder skips the row, so subclasses never receive a null holder.
                if (holder == null) {
                    return;
                }
                CommonAdapterRecyclerView.this.convert(holder, t, position);
            }

            @Override
            public String viewtype(T t) {
                return "1";
            }
        }, 1);
    }

    protected abstract void convert(ViewHolderRecyclerView holder, T t, int position);
}
