/*
 * Builds an upload screen from six NewFabuCarFragment children placed in fixed containers of the
 * fragment_carpicupload2 layout, and forwards taps on the upload area to a registered
 * UploadListner. It also acts as a network response listener: a successful access request stores
 * the returned key id, secret and security token in static fields of SCApplication. The children
 * are created and committed in onCreateView, so they are rebuilt each time the view is created.
 */
package com.fenrolia.sc.ui.upload;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCAccessAuthResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.ui.base.BaseActivityFragment;

public class CarInfoFragment extends BaseActivityFragment implements SCResponseListener {
	public Activity activity;
	BaseAdapter adapter;
	private LayoutInflater layoutInflater;
	private ViewGroup rootView;
	/**
	 * These initial instances are replaced in onCreateView before being added, so only the ones
	 * created there are ever shown.
	 */
	NewFabuCarFragment vehiclelayout = new NewFabuCarFragment();
	NewFabuCarFragment tupianshangchuanfragment= new NewFabuCarFragment();
	NewFabuCarFragment idcodeAfragment= new NewFabuCarFragment();
	NewFabuCarFragment idcodeBfragment= new NewFabuCarFragment();
	NewFabuCarFragment passwordAfragment= new NewFabuCarFragment();
	NewFabuCarFragment passwordBfragment= new NewFabuCarFragment();
	private RelativeLayout uploadlayout;
	private UploadListner linsters;
	/**
	 * Passed as the first setup argument to the two general children; the four other children get
	 * 1 instead.
	 */
	private int MaxImgSize = 16;

	private int ShowImageCount = 4;

	@Override
	public int getLayoutId() {
		return 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = (ViewGroup) inflater.inflate(R.layout.fragment_carpicupload2, container, false);
		if (null == activity) {
			activity = this.getActivity();
		}

		uploadlayout = (RelativeLayout) rootView.findViewById(R.id.uploadlayout);
		// If no listener has been registered through addlinster, a tap does nothing.
		uploadlayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(linsters!=null){
					linsters.upload();
				}
			}
		});

		// All six children go into one transaction that is committed at the end, so they appear
		// together. Each is added to its own container id, which must exist in the inflated
		// layout.
		FragmentTransaction childFragmentTransaction = this.getChildFragmentManager().beginTransaction();
		vehiclelayout = new NewFabuCarFragment();
		vehiclelayout.initNewFabuCarFragment(MaxImgSize, ShowImageCount);
		childFragmentTransaction.add(R.id.vehiclelayout, vehiclelayout);
		childFragmentTransaction.show(vehiclelayout);
		tupianshangchuanfragment=new NewFabuCarFragment();
		tupianshangchuanfragment.initNewFabuCarFragment(MaxImgSize, ShowImageCount);
		childFragmentTransaction.add(R.id.picuplayout,tupianshangchuanfragment);
		childFragmentTransaction.show(tupianshangchuanfragment);

		idcodeAfragment=new NewFabuCarFragment();
		idcodeAfragment.initNewFabuCarFragment(1, ShowImageCount);
		childFragmentTransaction.add(R.id.idcodeAlayout,idcodeAfragment);
		childFragmentTransaction.show(idcodeAfragment);
		idcodeBfragment=new NewFabuCarFragment();
		idcodeBfragment.initNewFabuCarFragment(1, ShowImageCount);
		childFragmentTransaction.add(R.id.idcodeBlayout,idcodeBfragment);
		childFragmentTransaction.show(idcodeBfragment);

		passwordAfragment=new NewFabuCarFragment();
		passwordAfragment.initNewFabuCarFragment(1, ShowImageCount);
		// The two password children are the only ones given setIDcode values, -1 here and -2
		// below.
		passwordAfragment.setIDcode(-1);
		childFragmentTransaction.add(R.id.passwordAlayout,passwordAfragment);
		childFragmentTransaction.show(passwordAfragment);

		passwordBfragment=new NewFabuCarFragment();
		passwordBfragment.initNewFabuCarFragment(1, ShowImageCount);
		passwordBfragment.setIDcode(-2);
		childFragmentTransaction.add(R.id.passwordBlayout,passwordBfragment);
		childFragmentTransaction.show(passwordBfragment);

		childFragmentTransaction.commit();

		return rootView;
	}
	@Override
	public void initView(Bundle savedInstanceState) {

	}

	/**
	 * Keeps a single listener; a second call replaces the first.
	 */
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
		// Responses for any other message id are ignored. The payload is cast to
		// SCAccessAuthResponse, so this id must carry that type.
		if (messageId == R.string.url_get_access) {
			SCAccessAuthResponse response = (SCAccessAuthResponse) data.getData();
			// These are static fields, so each later successful response overwrites the stored
			// credentials for the whole app.
			SCApplication.accessKeyId = response.getAccessKeyId();
			SCApplication.accessKeySecret = response.getAccessKeySecret();
			SCApplication.securityToken = response.getSecurityToken();
		}
	}

	/**
	 * Failures are ignored, which leaves any previously stored credentials unchanged.
	 */
	@Override
	public void onFail(int messageId, String statusCode, String errorMsg) {

	}
}
