/*
 * Shows the screen that confirms a stock-cleaner car submission. initView adds a status-bar spacer
 * and a toolbar whose title is shown in a separate TextView. It also turns off swipe-back. The
 * single button opens SCCleanerMyFragment and then finishes the host activity once its transition
 * ends.
 */
package com.fenrolia.sc.ui.stockcleaner;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.base.LaunchBody;
import com.fenrolia.sc.ui.main.SCMainActivity;
import com.fenrolia.sc.ui.stockcleaner.car.SCCleanerMyFragment;

public class SCCleanerCarCommitFragment extends BaseActivityFragment {
    private SCMainActivity scMainActivity;

    @Override
    public void initView(Bundle savedInstanceState) {
        addStatusBarView((LinearLayout) findViewById(R.id.llStatusBar), 0, 0);
        initToolbar();
        // With swipe-back off, this screen cannot be dismissed by a swipe gesture.
        setSwipeBackEnable(false);
        scMainActivity = SCApplication.getApplication()
                .getActivityStackManager().findActivity(SCMainActivity.class);
    }

    private void initToolbar() {
        FragmentActivity activity = getActivity();
        // The toolbar is installed only when the host is an AppCompatActivity; otherwise the
        // toolbar views are left as inflated.
        if (activity != null && activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
            // The toolbar's own title is blanked so the heading text appears only once, in
            // tvTitle.
            toolbar.setTitle("");
            tvTitle.setText("提交成功");
            appCompatActivity.setSupportActionBar(toolbar);
            appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @OnClick(R.id.btnGoStockCleaner)
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnGoStockCleaner:
                // The next screen is started first, and finishing afterwards removes this result
                // screen so going back does not return to it.
                startFragment(this, SCCleanerMyFragment.class);
                finishActivityAfterTransition();
                break;
        }
    }

    private void goToCleanerStock(){
        scMainActivity.finishTopActivity(true);
        LaunchBody.Builder bodyBuilder = new LaunchBody.Builder(scMainActivity, SCCleanerMyFragment.class);
        bodyBuilder.launchType(LaunchBody.LaunchType.SINGLE_TOP);
        CommonActivity.launch(bodyBuilder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_cleaner_car_commit_result;
    }

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }
}
