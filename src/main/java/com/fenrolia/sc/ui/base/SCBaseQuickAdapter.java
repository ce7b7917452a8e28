package com.fenrolia.sc.ui.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.utils.ResourceUtils;

import java.util.List;

/**
 * Base of the app's list adapters: keeps the context it was built with and ends a load-more round,
 * showing a retry footer when a later page failed.
 */
public abstract class SCBaseQuickAdapter<T> extends BaseQuickAdapter<T> {

    /**
     * The footer added by completeLoadMore. removeAllFooterView also takes it away.
     */
    private TextView tvLoadMoreFail;

    public SCBaseQuickAdapter(Context context, int layoutResId, List<T> data) {
        super(layoutResId, data);
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 加载更多结束
     */
    public void completeLoadMore(boolean isCanLoadMore) {
        completeLoadMore(isCanLoadMore, null, null);
    }

    /**
     * 加载更多结束，errorMsg 不为空时在列表底部显示错误信息，点击执行 retryListener
     *
     * @param isCanLoadMore 是否还有下一页
     * @param errorMsg      加载失败的提示
     * @param retryListener 点击提示时的重试
     */
    public void completeLoadMore(boolean isCanLoadMore, String errorMsg, View.OnClickListener retryListener) {
        // An earlier failure footer is removed first, so at most one shows.
        if (tvLoadMoreFail != null) {
            removeFooterView(tvLoadMoreFail);
            tvLoadMoreFail = null;
        }
        if (errorMsg == null) {
            notifyDataChangedAfterLoadMore(isCanLoadMore);
            return;
        }
        tvLoadMoreFail = new TextView(mContext);
        tvLoadMoreFail.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tvLoadMoreFail.setGravity(Gravity.CENTER);
        int padding = ResourceUtils.dipToPx(mContext, 12);
        tvLoadMoreFail.setPadding(padding, padding, padding, padding);
        tvLoadMoreFail.setText(errorMsg);
        tvLoadMoreFail.setOnClickListener(retryListener);
        // addFooterView also hides the loading row until the retry asks for more again.
        addFooterView(tvLoadMoreFail);
    }
}
