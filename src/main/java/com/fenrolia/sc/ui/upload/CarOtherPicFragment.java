/*
 * Shows the "other photos" upload page: it inflates its own layout, attaches an image picker
 * (NewFabuCarFragment) as a child fragment in the picuplayout frame, and passes taps on the upload
 * area to the listener set through addlinster. The hosting activity reaches the picker through the
 * tupianshangchuanfragment field to load and read images, so that field has to point at the
 * attached child. When a response for the access request arrives, its credentials are copied into
 * static fields of SCApplication.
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

/**
 * 其他照片
 */
public class CarOtherPicFragment extends BaseActivityFragment implements SCResponseListener {
    public Activity activity;
    BaseAdapter adapter;
    private LayoutInflater layoutInflater;
    private ViewGroup rootView;
    private FrameLayout picuplayout;
    private RelativeLayout uploadlayout;
    private UploadListner linsters;
    /**
     * Holds a picker from construction, so the field is non-null even before the view exists;
     * onCreateView swaps in the instance that is actually attached.
     */
    NewFabuCarFragment tupianshangchuanfragment=new NewFabuCarFragment();
    private int MaxImgSize=16;
    private int ShowImageCount=4;

    /**
     * The layout is inflated directly in onCreateView rather than through this value.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_carpicupload1, container, false);
        // onAttach normally sets activity first; getActivity() covers the case where it did not.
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
        // The picker is added through the child fragment manager, so its lifecycle follows this
        // page and the activity's recursive lifecycle callback sees its view being created.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        tupianshangchuanfragment = new NewFabuCarFragment();
        tupianshangchuanfragment.initNewFabuCarFragment(MaxImgSize,ShowImageCount);
        transaction.add(R.id.picuplayout, tupianshangchuanfragment);
        transaction.show(tupianshangchuanfragment);
        transaction.commit();
        initoss();
        return rootView;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    public void addlinster(UploadListner linster){
        linsters=linster;
    }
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
