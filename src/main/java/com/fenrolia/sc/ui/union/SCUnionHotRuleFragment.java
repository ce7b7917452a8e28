/*
 * Shows a union's name, rules and round logo in read-only views. initView clears the fragment
 * title, sets the host activity's title, reads the SCUnionDetailResponse passed under the "union"
 * argument key, and then fills the views, so getData must run before setView.
 */
package com.fenrolia.sc.ui.union;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCUnionDetailResponse;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.utils.GlideUtil;

public class SCUnionHotRuleFragment extends BaseActivityFragment{

    /**
     * Stays null until getData finds arguments; setView reads it without a check.
     */
    private SCUnionDetailResponse unionDetail;

    @BindView(R.id.ivUnionLogo)
    ImageView ivUnionLogo;

    @BindView(R.id.tvUnionName)
    TextView tvUnionName;

    @BindView(R.id.tvUnionRule)
    TextView tvUnionRule;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle("联盟群规");

        getData();
        setView();
    }

    private void getData(){
        if (getArguments() == null)
            return;

        // A bundle without the "union" key makes getSerializable return null, which leaves
        // unionDetail null.
        unionDetail = (SCUnionDetailResponse) getArguments().getSerializable("union");
    }

    private void setView(){
        tvUnionName.setText(unionDetail.getUnionName());
        tvUnionRule.setText(unionDetail.getUnionRule());
        GlideUtil.loadRoundImg(getContext(),unionDetail.getUnionLogo(),ivUnionLogo,R.mipmap.pic_default_union_logo_round);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_union_rule_hot;
    }
}
