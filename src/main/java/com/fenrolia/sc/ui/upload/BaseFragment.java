/*
 * Base for fragments that inflate a shared layout holding a loading overlay and then, once the
 * host activity exists, call the subclass's initView followed by getData. It also keeps the most
 * recently attached Activity in a static field for all subclasses.
 */
package com.fenrolia.sc.ui.upload;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenrolia.sc.R;

/**
 * Fragment基类
 *
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * This field is static, so the last attached Activity is shared by every BaseFragment subclass
     * and outlives this fragment. onDetach clears it when that Activity is finishing or being
     * recreated.
     */
    public static Activity activity;
    public FrameLayout layout_loading;

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup vg = getContainer(container);
        // By default getContainer returns null, so fragment_base is inflated unattached and
        // returned. If a subclass supplies a group, the layout is added into it and the parent
        // container is returned instead.
        View vRoot = inflater.inflate(R.layout.fragment_base, (null == vg) ? container : vg, null != vg);
        layout_loading = (FrameLayout) vRoot.findViewById(R.id.layout_loading);
        if (null == activity) {
            activity = this.getActivity();
        }
        return (null == vg) ? vRoot : container;
    }

    @Override
    public void onDetach() {
        // The shared reference is cleared only while it still points at this fragment's own
        // activity, so a newer attachment made by another fragment is kept.
        if (activity == getActivity() && null != activity
                && (activity.isFinishing() || activity.isChangingConfigurations())) {
            activity = null;
        }
        super.onDetach();
    }

    protected ViewGroup getContainer(View vRoot) {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView runs before getData so that views are in place when data loading starts.
        initView(this.getView());
        getData();

    }

    protected abstract void getData();

    protected abstract void initView(View view);

    @Override
    public void onClick(View arg0) {

    }

}
