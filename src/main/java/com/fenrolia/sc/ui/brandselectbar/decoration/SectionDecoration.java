/*
 * Groups series and model rows by their whole headLetter rather than its first letter, and reuses
 * TitleItemDecoration's offsets, drawing and pinning through this getTag override.
 */
package com.fenrolia.sc.ui.brandselectbar.decoration;

import android.content.Context;

import com.fenrolia.sc.ui.brandselectbar.ItemBean;
import com.fenrolia.sc.utils.StringUtils;

import java.util.List;

/**
 * 车系、车型列表的分组标题：组名是整个 headLetter（上一级的名称，如厂商），画法同 TitleItemDecoration
 */
public class SectionDecoration extends TitleItemDecoration {

    private List<ItemBean> mDatas;

    public SectionDecoration(Context context, List<ItemBean> datas) {
        super(context, datas);
        mDatas = datas;
    }

    @Override
    protected String getTag(int position) {
        // Out-of-range positions, such as -1 for the row above the first, give null.
        if (position < 0 || position >= mDatas.size()) {
            return null;
        }
        String headLetter = mDatas.get(position).getHeadLetter();
        // An empty headLetter yields null, so that row belongs to no group and gets no title.
        return StringUtils.isEmpty(headLetter) ? null : headLetter;
    }
}
