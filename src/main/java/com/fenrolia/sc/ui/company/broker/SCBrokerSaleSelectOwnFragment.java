/*
 * Loads brokers of the own type for the logged-in user's merchant in one request and turns each
 * into an ItemBean carrying the pinyin of its merchant name's first character. It shows them in a
 * RecyclerView with title decorations and a side index bar. initView sends the request, and
 * setView runs only after a non-empty success, so the adapter, decoration and index bar are all
 * built over the already-filled brokerList. Tapping an item returns that ItemBean to the caller
 * under the "broker" extra with RESULT_OK.
 */
package com.fenrolia.sc.ui.company.broker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCBrokerListResponse;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.brandselectbar.ItemBean;
import com.fenrolia.sc.ui.brandselectbar.decoration.TitleItemDecoration;
import com.fenrolia.sc.ui.brandselectbar.widget.IndexBar;
import com.fenrolia.sc.ui.company.broker.adapter.SCBrokerSelectOwnAdapter;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.views.LayoutLoadingView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SCBrokerSaleSelectOwnFragment extends BaseActivityFragment implements SCResponseListener {
    public static final String BROKER_TYPE = "type";

    public static final int BROKER_TYPE_OWER = 1;
    public static final int BROKER_TYPE_OTHER = 2;

    @BindView(R.id.rv)
    RecyclerView recyclerView;

    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;//HintTextView

    @BindView(R.id.indexBar)
    IndexBar indexBar;//IndexBar

    @BindView(R.id.loadingView)
    LayoutLoadingView loadingView;

    /**
     * Created in initView and shared by the RecyclerView and the IndexBar, so that taps on the
     * index scroll this same list.
     */
    private LinearLayoutManager layoutManager;

    private SCBrokerSelectOwnAdapter adapter;

    /**
     * Shared by reference with the adapter, the TitleItemDecoration and the IndexBar; onSuccess
     * fills it before setView hands it to them.
     */
    private List<ItemBean> brokerList = new ArrayList<>();

    /**
     * Same single status filter, 2, as the paged broker list.
     */
    private int[] brokerStatus = new int[]{2};

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_broker_select_own_list;
    }

    @Override
    public void initView(Bundle mSavedInstanceState) {
        layoutManager = new LinearLayoutManager(getContext());
        getApi(loadingView);
    }

    //设置数据源
    private void setView() {
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SCBrokerSelectOwnAdapter(getContext(), brokerList);
        recyclerView.setAdapter(adapter);
        adapter.setCallbackListener(new SCBrokerSelectOwnAdapter.CallbackListener() {
            @Override
            public void itemClick(int position) {
                Intent intent = new Intent();
                // The position indexes brokerList directly, because the adapter was built on that
                // same list; the cast is needed to store the item as a Serializable extra.
                intent.putExtra("broker", (Serializable) brokerList.get(position));
                finishActivity(Activity.RESULT_OK, intent);
            }
        });
        recyclerView.addItemDecoration(new TitleItemDecoration(getContext(), brokerList));
        indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(false)//不需要真实的索引
                .setmLayoutManager(layoutManager)//设置RecyclerView的LayoutManager
                .setmSourceDatas(brokerList);//设置数据
    }

    private void getApi(LayoutLoadingView loadingView) {
        // Asks for page 1 with a page size of 200 and no keyword; no further pages are ever
        // requested.
        SCApiManager.instance().brokerList(this, loadingView, 1, 200,
                null, SCUserInfoConfig.getUserinfo().getMerchantId(),
                SCBrokerSaleSelectOwnFragment.BROKER_TYPE_OWER, null, brokerStatus, this);
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel obj) {
        if (messageId == R.string.url_broker_list) {
            SCBrokerListResponse result = (SCBrokerListResponse) obj.getData();
            // A null result, a null list or an empty list shows the empty state, and setView is
            // not called.
            if (result == null || result.getResultList() == null || result.getResultList().size() == 0) {
                loadingView.setIsLockContent(false);
                loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "暂无数据", "");
            } else {
                loadingView.showContent();
                List<SCMerchantDetailModel> resultList = result.getResultList();
                for (int i = 0; i < resultList.size(); i++) {
                    ItemBean item = new ItemBean();
                    item.setName(resultList.get(i).getMerchantFullName());
                    item.setId(resultList.get(i).getMerchantId());
                    item.setSecondName(resultList.get(i).getOwner());
                    item.setPhone(resultList.get(i).getPhone());
                    // 取商户名首字的拼音
                    item.setHeadLetter(Pinyin.toPinyin(resultList.get(i).getMerchantName().charAt(0)));
                    brokerList.add(item);
                }

                // Runs after the loop so the adapter and index bar see the complete list.
                setView();
            }
        }
    }

    @Override
    public void onFail(int messageId, String statusCode, String error) {

    }
}
