/*
 * Adapts the network layer's loading callbacks to a LayoutLoadingView. The loading state is shown
 * when the object is built and again on loadStart. A successful String response is parsed with
 * Gson into the class given to the constructor, and either the parsed code or the failure code
 * picks the content, empty or error state. Every step leaves the view alone when it is null, so
 * callers may pass null. The error and empty pages register errorStateContentTextView as a
 * clickable child.
 */
package com.fenrolia.sc.views;

import com.byb.lazynetlibrary.net.http.LoadingViewInterface;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.net.HttpErrorCodeParseHelps;
import com.fenrolia.sc.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class SCStringLoadingView<T> implements LoadingViewInterface<String>
{
    private LayoutLoadingView loadingView;
    /**
     * The raw target type for Gson; only results that are BaseResponseModel instances change the
     * view.
     */
    private Class clazz;

    /**
     * 加载loading默认构建方法
     *
     * @param loadingView 加载状态view
     * @param clazz 响应数据解析的类型
     */
    public SCStringLoadingView(LayoutLoadingView loadingView,Class clazz)
    {
        this.loadingView = loadingView;
        this.clazz = clazz;

        if (null != loadingView)
        {
            // Shows loading at once, so the isLoading check in loadStart skips a second call for
            // the first request.
            loadingView.showLoading();
        }
    }

    @Override
    public void loadStart(int loadId)
    {
        if (loadingView != null && !loadingView.isLoading())
        {
            loadingView.showLoading();
        }
    }

    @Override
    public void loadSuccess(int loadId, String responseData)
    {
        // 请求成功，对于加载为空与错误，通过respCode来判断
        if(loadingView != null){
            if(responseData != null) {
                Gson gson = new Gson();
                Object bean;
                try {
                    // Malformed JSON throws here and ends in the empty state below, the same state
                    // as a null response.
                    bean = gson.fromJson(responseData,clazz);
                } catch (JsonParseException e) {
                    loadingView.showEmpty(null,"返回数据为空","返回数据各式与app端不一至,导致json解析失败,或者服务根本就没有返回数据,请与服务端开发沟通");
                    return;
                }
                // Any other result leaves the view as it is, usually still loading. This includes
                // null, which Gson returns for empty text.
                if(bean instanceof BaseResponseModel){
                    BaseResponseModel baseResponseModel = (BaseResponseModel) bean;
                    // Only the exact string "0" counts as success; a null code or any other value
                    // goes to the branches below.
                    if("0".equals(baseResponseModel.getCode())){
                        loadingView.showContent();
                    }else{
                        List<Integer> childClickIds = new ArrayList<>();
                        childClickIds.add(R.id.errorStateContentTextView);

                        // loadId is matched against string resource ids of request URLs; these two
                        // requests get an empty page with their own picture instead of the error
                        // page.
                        if(loadId == R.string.url_union_member_get_list){
                            loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.pic_no_in_union),"未加入任何联盟",null,childClickIds);
                        }else if(loadId == R.string.url_get_union_invite){
                            loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.pic_msg_passed),"来晚了，消息已失效",null,childClickIds);
                        }else{
                            List<Integer> childClickIds2 = new ArrayList<>();
                            childClickIds2.add(R.id.errorStateContentTextView);
                            // Any other request shows the server's statusText as the error text.
                            loadingView.showError(ResourceUtils.getDrawable(SCApplication.getApplication(),R.mipmap.layout_loading_error),baseResponseModel.getStatusText(),null,childClickIds2);
                        }
                    }
                }
            }else{
                loadingView.showEmpty(null,"返回数据为空","返回数据各式与app端不一至,导致json解析失败,或者服务根本就没有返回数据,请与服务端开发沟通");
            }
        }
    }

    @Override
    public void loadFail(int loadId, int failCode, String failMessage) {
        // 请求失败，需要请求返回结果码来判断，切换不同的状态
        String errorMessage = HttpErrorCodeParseHelps.getMessageByStatusCode(failCode);
        if (loadingView != null)
        {
            // Both branches differ only in the picture. Codes 1 and 2 get the no-network image and
            // every other code the generic error image, each with errorMessage as text.
            List<Integer> childClickIds = new ArrayList<>();
            childClickIds.add(R.id.errorStateContentTextView);

            // 请求失败的error处理
            if(failCode == 2 || failCode == 1){
                // 网络异常，提示网络异常
                loadingView.showError(ResourceUtils.getDrawable(SCApplication.getApplication(),R.mipmap.layout_no_network),errorMessage,null,childClickIds);
            }else{
                // 否则提示错误
                loadingView.showError(ResourceUtils.getDrawable(SCApplication.getApplication(),R.mipmap.layout_loading_error),errorMessage,null,childClickIds);
            }
        }
    }
}
