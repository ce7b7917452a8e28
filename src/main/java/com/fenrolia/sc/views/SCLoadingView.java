/*
 * Turns the network library's load callbacks into states of a LayoutLoadingView: loading at
 * construction and on start, content on a zero result code, and an empty or error page otherwise.
 * The view may be null, in which case no callback touches it.
 */
package com.fenrolia.sc.views;

import com.byb.lazynetlibrary.net.http.LoadingViewInterface;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.net.HttpErrorCodeParseHelps;
import com.fenrolia.sc.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class SCLoadingView implements LoadingViewInterface<BaseResponseModel> {
    private LayoutLoadingView loadingView;
    public SCLoadingView(LayoutLoadingView layoutLoadingView){
        loadingView = layoutLoadingView;
        if(loadingView!=null){
            loadingView.showLoading();
        }
    }
    @Override
    public void loadStart(int i) {
        // Skips the call when the view already shows loading, so repeated starts do not restart
        // it.
        if (null != loadingView && !loadingView.isLoading()) {
            loadingView.showLoading();
        }
    }

    @Override
    public void loadSuccess(int i, BaseResponseModel BaseResponseModel) {
        if (loadingView != null) {
            if (null != BaseResponseModel) {
                // Result codes are compared as strings, and "0" means success.
                if ("0".equals(BaseResponseModel.getCode())) {
                    loadingView.showContent();
                } else if ("-1010304".equals(BaseResponseModel.getCode())) {
                    // This code shows the empty page only for the request whose id equals
                    // R.string.url_union_member_get_list; for any other request the view keeps its
                    // current state.
                    if (i == R.string.url_union_member_get_list) {
                        loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.pic_no_in_union), "未加入任何联盟", null);
                    }
                } else {

                    List<Integer> clickViewIds = new ArrayList<>();
                    // Registers the error text view as a clickable view on the error page.
                    clickViewIds.add(R.id.errorStateContentTextView);
                    loadingView.showError(null, BaseResponseModel.getStatusText(), null, clickViewIds);
                }
            } else {
                // A null model ends up here, and the empty page shows a fixed title with a longer
                // explanation.
                loadingView.showEmpty(null, "返回数据为空", "返回数据各式与app端不一至,导致json解析失败,或者服务根本就没有返回数据,请与服务端开发沟通");
            }
        }
    }

    @Override
    public void loadFail(int i, int statusCode, String msg) {
        String errorMessage = HttpErrorCodeParseHelps.getMessageByStatusCode(statusCode);
        if (loadingView != null) {
            List<Integer> clickViewIds = new ArrayList<>();
            clickViewIds.add(R.id.errorStateContentTextView);
            // Status codes 1 and 2 get the no-network picture and every other code gets the
            // generic loading-error picture, both with the message from HttpErrorCodeParseHelps.
            if (statusCode == 2 || statusCode == 1) {
                loadingView.showError(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_no_network), errorMessage, null, clickViewIds);
            } else {
                loadingView.showError(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_loading_error), errorMessage, null, clickViewIds);
            }
        }
    }
}
