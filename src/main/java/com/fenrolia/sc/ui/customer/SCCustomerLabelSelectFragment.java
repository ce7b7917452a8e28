/*
 * Lists the merchant's customer tags in one flow layout, 100 per page, with a trailing entry that
 * loads the next page when tapped. Tapping a normal tag adds it to a second flow layout of chosen
 * tags, and tapping a chosen tag removes it. The no-limit button is shown only while nothing is
 * chosen. The no-limit button returns RESULT_OK with no extras, and the confirm menu item returns
 * the chosen labels as one joined string plus a list. Both adapters wrap the labels and
 * chooseLabels lists directly, so each change to a list is followed by notifyDataChanged.
 */
package com.fenrolia.sc.ui.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCCustomerLabelModel;
import com.fenrolia.sc.model.SCCustomerTagsReponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.customer.adapter.SCCustomerAddLabelSelectAdapter;
import com.fenrolia.sc.ui.customer.adapter.SCCustomerLabelAdapter;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SCCustomerLabelSelectFragment extends BaseActivityFragment implements SCResponseListener {

    @BindView(R.id.loadingView)
    LayoutLoadingView loadingView;

    @BindView(R.id.flowLayout)
    TagFlowLayout flowLayout;

    @BindView(R.id.tag_fl_choose_laebl)
    TagFlowLayout choosedTagFl;

    @BindView(R.id.btnAll)
    Button btnNoLimit;

    private SCCustomerLabelAdapter labelAdapter;

    private SCCustomerAddLabelSelectAdapter selectAdapter;

    /**
     * Loaded tags, plus, while more pages exist, one last entry whose select flag is true, which
     * marks it as the load-more entry.
     */
    private List<SCCustomerLabelModel> labels = new ArrayList<>();

    /**
     * Chosen tags, each stored with its select flag true. No label appears in it twice.
     */
    private List<SCCustomerLabelModel> chooseLabels = new ArrayList<>();

    private int pageNo = 1;

    private static final int PAGE_SIZE = 100;

    private String tag;

    private String selectTags;

    private ArrayList<String> tagsList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_customer_label_select;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle(ResourceUtils.getString(getContext(), R.string.cus_popu_label));
        // getData runs before the adapters are bound and before the first fetch.
        getData();
        labelAdapter = new SCCustomerLabelAdapter(getContext(), labels);
        flowLayout.setAdapter(labelAdapter);
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The select flag tells the load-more entry apart from normal tags, so tapping it
                // fetches the next page instead of choosing it.
                if(labels.get(position).isSelect()){//查看更多
                    pageNo++;
                    getApi();
                }else{
                    addChooseLabel(labels.get(position).getLabel());
                }
                return true;
            }
        });


        selectAdapter = new SCCustomerAddLabelSelectAdapter(getContext(),chooseLabels);
        choosedTagFl.setAdapter(selectAdapter);
        choosedTagFl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Removes by the tapped position and then updates the no-limit button to match the
                // new count.
                chooseLabels.remove(position);
                selectAdapter.notifyDataChanged();
                showNoLimitBtn();
                return false;
            }
        });
        getApi();
    }

    private void showNoLimitBtn(){
        if(chooseLabels.size()>0){
            btnNoLimit.setVisibility(View.GONE);
            choosedTagFl.setVisibility(View.VISIBLE);
        }else {
            btnNoLimit.setVisibility(View.VISIBLE);
            choosedTagFl.setVisibility(View.GONE);
        }
    }

    /**
     * Removes any earlier entry with the same label before appending it, so tapping a tag again
     * moves it to the end instead of adding a duplicate.
     */
    private boolean addChooseLabel(String label){
        // removed same label
        for(int i = 0; i<chooseLabels.size(); i++){
            if(label.equals(chooseLabels.get(i).getLabel())){
                chooseLabels.remove(i);
            }
        }

        chooseLabels.add(new SCCustomerLabelModel(label, true));
        selectAdapter.notifyDataChanged();
        showNoLimitBtn();
        return true;
    }

    private void getData(){
        if(getArguments()!=null) {
            tag = getArguments().getString("label");
        }
    }

    private void getApi(){
        // Fetches page pageNo of the merchant's tags, PAGE_SIZE at a time, with no loading view.
        SCApiManager.instance().getMyAllTags(this,null, SCUserInfoConfig.getUserinfo().getMerchantId(),PAGE_SIZE,pageNo,this);
    }


    @OnClick(R.id.btnAll)
    protected void onViewClick(){
        // Returns RESULT_OK with no extras, meaning no tag filter.
        Intent intent = new Intent();
        finishActivity(Activity.RESULT_OK, intent);
    }

    private void test(){
        for(int i = 0;i<10;i++){
            SCCustomerLabelModel model = new SCCustomerLabelModel();
            model.setLabel("你是土豪");
            if(i==3||i==6||i==8) {
                model.setLabel("你是土豪土豪土豪");
            }
            labels.add(model);
        }
        labelAdapter.notifyDataChanged();
    }

    private void setView(List<String> data,int totalSize){
        if(pageNo == 1){//第一页刷新数据
            labels.clear();
        }
        // A later page is only asked for by tapping the load-more entry, so the last item here is
        // that entry and is dropped before the new tags are appended.
        if(pageNo > 1){
            if(labels.size()>0){
                labels.remove(labels.size()-1);
            }
        }

        for(String label:data){//本页数据
            labels.add(new SCCustomerLabelModel(label,false));
        }

        // The "查看更多" entry is appended while totalSize exceeds the labels loaded so far.
        if(totalSize>pageNo*PAGE_SIZE){
            // Example: with totalSize 250, page 1 gives 100 tags plus the entry and page 2 gives
            // 200 plus the entry. Page 3 gives 250 with no entry, because 250 is not above 300.
            labels.add(new SCCustomerLabelModel("查看更多",true));
        }

        labelAdapter.notifyDataChanged();
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        // There is no message id check, and a null payload leaves the list unchanged.
        SCCustomerTagsReponse tags = (SCCustomerTagsReponse) data.getData();
        if(tags!=null){
            setView(tags.getResultList(),tags.getTotalSize());
        }
    }

    @Override
    public void onFail(int messageId, String statusCode, String desc) {
        // A failed later page rolls pageNo back so load-more asks for it again; the retry refetches it.
        final boolean laterPage = pageNo > 1;
        if(laterPage){
            pageNo--;
        }
        // laterPage is captured so the retry restores exactly the page that was rolled back before
        // it calls getApi again.
        loadingView.setOnErrorButtonClickListener("点击重试",new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                if(laterPage){
                    pageNo++;
                }
                getApi();
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the confirm item that onOptionsItemSelected handles.
        inflater.inflate(R.menu.menu_confrim, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.confirm) {
            // Copies the chosen labels in display order, then joins them with "、" through
            // StringUtils.listToString. Both the joined string and the list are returned.
            for(int i = 0; i < chooseLabels.size(); i++){
                tagsList.add(chooseLabels.get(i).getLabel());
            }
            selectTags = StringUtils.listToString(tagsList,"、");
            Intent intent = new Intent();
            intent.putExtra("tag",selectTags);
            intent.putStringArrayListExtra("tagList", tagsList);
            finishActivity(Activity.RESULT_OK,intent);
        }
        return super.onOptionsItemSelected(item);
    }
}
