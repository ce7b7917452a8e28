/*
 * Shows the outcome of a broker application from a SCMerchantDetailModel passed in the arguments
 * under "data". initView sets up the status bar and toolbar, reads the model, then picks an image,
 * texts and a button action from the audit status code. A pass leads to the union stock screen, a
 * pending review just closes, and a rejection or incomplete data reopens the application form with
 * the same model so it can be resubmitted.
 */
package com.fenrolia.sc.ui.company.broker;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.main.SCMainActivity;
import com.fenrolia.sc.ui.unionstock.SCUnionStockFragment;
import com.fenrolia.sc.utils.ResourceUtils;

public class SCBrokerResultFragment extends BaseActivityFragment {

    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.btn)
    Button btn;
    /**
     * Set by getData; initView reads it without a null check, so the fragment needs the "data"
     * argument.
     */
    private SCMerchantDetailModel merchantDetailModel;

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_result;
    }

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Status bar and toolbar are set up before the model is read, so they are in place even
        // when none of the branches below matches.
        addStatusBarView((LinearLayout) findViewById(R.id.llStatusBar), R.color.background_toolbar, 0);
        initToolbar();
        getData();
        // Handled codes are 2 passed, 1 under review, 3 rejected and 6 incomplete; any other code
        // leaves the image, texts and button as the layout defines them.
        if (merchantDetailModel.getBrokerAuditStatus() == 2) {
            ivStatus.setImageDrawable(ResourceUtils.getDrawable(getContext(), R.mipmap.pic_broker_pass));
            tvStatus.setText("恭喜您通过审核，您已成为经纪人!");
            btn.setVisibility(View.VISIBLE);
            btn.setText("查看联盟车源");
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle b = new Bundle();
                    // The union stock screen is opened for the current user's merchant id from
                    // SCUserInfoConfig, not an id taken from the model.
                    b.putLong("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
                    startFragment(SCBrokerResultFragment.this, SCUnionStockFragment.class, b);
                    SCApplication.getApplication().getActivityStackManager()
                            .findActivity(SCMainActivity.class).finishTopActivity(true);
                }
            });

        } else if (merchantDetailModel.getBrokerAuditStatus() == 1) {
            ivStatus.setImageDrawable(ResourceUtils.getDrawable(getContext(), R.mipmap.pic_broker_ing));
            tvStatus.setText("信息审核中");
            tvMessage.setText("注册信息已提交，稍后将有工作人员联系您，请保持手机通畅。");
            btn.setVisibility(View.VISIBLE);
            btn.setText("知道了");
            btn.setOnClickListener(view -> {
                finishActivity();
            });
        } else if (merchantDetailModel.getBrokerAuditStatus() == 3) {
            ivStatus.setImageDrawable(ResourceUtils.getDrawable(getContext(), R.mipmap.pic_broker_unpass));
            tvStatus.setText("信息审核不通过");
            // The rejection reason from the model is appended after a line break.
            tvMessage.setText("很遗憾，您未通过身份审核\n原因：" + merchantDetailModel.getAuditReason());
            btn.setVisibility(View.VISIBLE);
            btn.setText("重新提交");
            btn.setOnClickListener(v -> {
                Bundle b = new Bundle();
                b.putSerializable("data", merchantDetailModel);
                // The same model goes back under "data" so the apply form can start from what was
                // submitted; this screen then closes after its transition.
                startFragment(this, SCBrokerApplyMainFragment.class, b);
                finishActivityAfterTransition();
            });
        } else if (merchantDetailModel.getBrokerAuditStatus() == 6) {
            ivStatus.setImageDrawable(ResourceUtils.getDrawable(getContext(), R.mipmap.pic_broker_unpass));
            tvStatus.setText("信息待完善");
            tvMessage.setText("您提交的认证资料不完善，需要补充完善\n原因：" + merchantDetailModel.getAuditReason());
            // Unlike the other branches, button visibility is not set here, so it stays as the
            // layout defines it.
            btn.setText("重新提交");
            btn.setOnClickListener(v -> {
                Bundle b = new Bundle();
                b.putSerializable("data", merchantDetailModel);
                startFragment(this, SCBrokerApplyMainFragment.class, b);
                finishActivityAfterTransition();
            });
        }
    }

    private void getData() {
        // Without arguments the model stays null.
        if (this.getArguments() != null) {
            merchantDetailModel = (SCMerchantDetailModel) this.getArguments().getSerializable("data");
        }
    }

    /**
     * 初始化 标题栏
     */
    private void initToolbar() {

        FragmentActivity activity = this.getActivity();

        // The toolbar becomes the action bar, with the up arrow on, only when the host is an
        // AppCompatActivity.
        if (activity != null && activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle("");

            toolbar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.background_toolbar));
            appCompatActivity.setSupportActionBar(toolbar);
            appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
}
