/*
 * Shows the vehicle photos upload page, built like the other upload pages: it inflates
 * fragment_carpicupload, attaches an image picker as a child fragment in picuplayout and sends
 * taps on the upload area to the UploadListner set with addlinster. setlist lets the activity push
 * a list of images into the picker once its view exists, and the activity later reads the picker's
 * current images straight from tupianshangchuanfragment. A response to the access request stores
 * its credentials in static fields of SCApplication.
 */
package com.fenrolia.sc.ui.upload;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCAccessAuthResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.ui.base.BaseActivityFragment;

import java.util.ArrayList;

/**
 * 车辆照片
 */
public class CarPicFragment extends BaseActivityFragment implements SCResponseListener{
    public Activity activity;
    BaseAdapter adapter;
    private LayoutInflater layoutInflater;
    private ViewGroup rootView;
    private FrameLayout picuplayout;
    private RelativeLayout uploadlayout;
    private UploadListner linsters;
    /**
     * Non-null from construction; onCreateView replaces it with the picker that is actually
     * attached, so a reference taken earlier points to a fragment that never gets a view.
     */
    NewFabuCarFragment tupianshangchuanfragment=new NewFabuCarFragment();
    /**
     * Both limits are handed to the picker in onCreateView before it is added, so a change here
     * only reaches pickers created afterwards.
     */
    private int MaxImgSize=16;
    private int ShowImageCount=4;
    /**
     * Keeps the last list passed to setlist; the picker receives this same list object.
     */
    private ArrayList<String> piclist=new ArrayList<>();

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_carpicupload, container, false);
        if(activity==null){
            activity=getActivity();
        }
        picuplayout = (FrameLayout) rootView.findViewById(R.id.picuplayout);
        uploadlayout= (RelativeLayout) rootView.findViewById(R.id.uploadlayout);
        uploadlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(linsters!=null){
                    linsters.upload();
                }
            }
        });
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        tupianshangchuanfragment = new NewFabuCarFragment();
        tupianshangchuanfragment.initNewFabuCarFragment(MaxImgSize,ShowImageCount);
        transaction.add(R.id.picuplayout, tupianshangchuanfragment);
        transaction.show(tupianshangchuanfragment);
        // commit() only schedules the transaction, so the picker's view does not exist yet when
        // this method returns; the activity waits for it through its lifecycle callback.
        transaction.commit();
        initoss();
        return rootView;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    /**
     * Replaces the picker's images with list and refreshes it. If called before onCreateView, the
     * data goes to the picker that onCreateView then replaces. The activity calls this once the
     * picker's view exists.
     */
    public void setlist(ArrayList<String> list){
        piclist=list;
        if(tupianshangchuanfragment!=null){
            tupianshangchuanfragment.initData(list);
            tupianshangchuanfragment.notifyAdapterDataSetChanged();
        }
    }
    public void addlinster(UploadListner linster){
        linsters=linster;
    }
    /**
     * Runs before onCreateView, so activity is usually already set when the getActivity() fallback
     * there is checked.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        if (messageId == R.string.url_get_access) {
            SCAccessAuthResponse accessAuthResponse = (SCAccessAuthResponse) data.getData();
            SCApplication.accessKeyId = accessAuthResponse.getAccessKeyId();
            SCApplication.accessKeySecret = accessAuthResponse.getAccessKeySecret();
            SCApplication.securityToken = accessAuthResponse.getSecurityToken();
        }
    }

    @Override
    public void onFail(int messageId, String statusCode, String error) {

    }

    private void initoss() {

    }
}
