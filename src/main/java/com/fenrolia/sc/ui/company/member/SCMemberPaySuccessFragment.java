/*
 * Shows the membership payment-success screen inside a container activity. After the base class
 * inflates the layout, ButterKnife binds the confirm text, initView colours the status bar and
 * sets up the toolbar, and a tap on the confirm view closes the host with RESULT_OK. The Unbinder
 * obtained in onCreateView is released in onDestroyView, so the two must stay paired.
 */
package com.fenrolia.sc.ui.company.member;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StatusBarUtil;

public class SCMemberPaySuccessFragment extends BaseActivityFragment {
  Unbinder unbinder;

  @BindView(R.id.tv_confrim)
  TextView tvConfrim;

  @Override
  public void initView(Bundle savedInstanceState) {
    // The status bar and the llStatusBar spacer use the same color_373737 as the toolbar, so the
    // top of the screen reads as one band.
    StatusBarUtil.setStatusBarMode(getActivity(), false, R.color.color_373737);
    addStatusBarView((LinearLayout) findViewById(R.id.llStatusBar), R.color.color_373737, 0);
    initToolbar();
  }

  private void initToolbar() {
    FragmentActivity activity = getActivity();
    // Toolbar setup needs an AppCompatActivity host; under any other host the toolbar is left as
    // inflated.
    if (activity != null && activity instanceof AppCompatActivity) {
      AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
      Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
      toolbar.setTitle("");
      toolbar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.color_373737));
      appCompatActivity.setSupportActionBar(toolbar);
      // getSupportActionBar() is non-null here because setSupportActionBar was just called with
      // this toolbar.
      appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
      appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Binding uses the view returned by the base class, so it must run after super.onCreateView.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public int getLayoutId() {
    return R.layout.sc_member_pay_success_fragment;
  }

  @Override
  public int inflateActivityContentView() {
    return R.layout.sc_fra_empty_container;
  }

  @OnClick(R.id.tv_confrim)
  public void onViewClicked() {
    // Delegates to the base class to finish the host after its transition with RESULT_OK; no
    // Intent is passed back.
    finishActivityAfterTransition(Activity.RESULT_OK);
  }
}
