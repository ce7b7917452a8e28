/*
 * Shows the customer sources defined by SCCustomerSourceEnum as a single-choice list, with the
 * entry whose index equals the passed sourceId marked, and returns the tapped entry's index to the
 * caller. initView must run getData, initData and initRecyclerView in that order: the preselection
 * needs sourceId, and the adapter is given customerSourceList, which must already exist.
 */
package com.fenrolia.sc.ui.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCCustomerSourceEnum;
import com.fenrolia.sc.model.SCPopuIntIndexModel;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.customer.adapter.SCCustomerSortAdapter;

import java.util.ArrayList;
import java.util.List;

public class SCCustomerSourceFragment extends BaseActivityFragment {

	@BindView(R.id.rvPopuSelect)
	RecyclerView rvPopuSelect;
	@BindView(R.id.tvBlack)
    View tvBlack;

	private SCCustomerSortAdapter customerSourceAdapter;
	private List<SCPopuIntIndexModel> customerSourceList;

	/**
	 * Index of the preselected source; 0 without arguments, and Bundle.getInt also gives 0 when
	 * the key is missing.
	 */
	private int sourceId = 0;

	@Override
	public int getLayoutId() {
		return R.layout.sc_layout_popu_source_sort;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		CommonActivity.setTitle("客户来源");
		setTitle("");

		getData();
		initData();
		initRecyclerView();
	}

	private void getData(){
		if(getArguments()!=null){
			sourceId = getArguments().getInt("sourceId");
		}
	}

	private void initRecyclerView() {
		rvPopuSelect.setLayoutManager(new LinearLayoutManager(getContext()));
		customerSourceAdapter = new SCCustomerSortAdapter(getContext(), new ArrayList<SCPopuIntIndexModel>());
		rvPopuSelect.setAdapter(customerSourceAdapter);

		// The empty placeholder list is replaced by the built list, which the click handler below
		// also updates.
		customerSourceAdapter.setNewData(customerSourceList);

		customerSourceAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
			@Override
			public void onItemClick(View view, int i) {
				// Clears every flag before marking the tapped row, so one row is selected; the
				// enum index, not the row position, is returned under "customerSourceId".
				for(int j=0;j<customerSourceList.size();j++){
					customerSourceList.get(j).setSelect(false);
				}
				customerSourceList.get(i).setSelect(true);

				customerSourceAdapter.notifyDataSetChanged();
				Intent intent = new Intent();
				intent.putExtra("customerSourceId",customerSourceList.get(i).getId());
				finishActivity(Activity.RESULT_OK,intent);

			}
		});
	}

	private void initData() {

		customerSourceList = new ArrayList<>();
		SCPopuIntIndexModel model = null;
		for (SCCustomerSourceEnum sccse : SCCustomerSourceEnum.values()) {
			model = new SCPopuIntIndexModel();
			// Rows keep the enum's declaration order; the shown name comes from getStyle and the
			// returned id from getIndex.
			model.setName(sccse.getStyle());
			model.setId(sccse.getIndex());

			customerSourceList.add(model);
		}
		// The entry matching sourceId starts selected, else the first. This throws if the enum has no values.
		int selected = 0;
		for (int j = 0; j < customerSourceList.size(); j++) {
			if (customerSourceList.get(j).getId() == sourceId) {
				selected = j;
				break;
			}
		}
		customerSourceList.get(selected).setSelect(true);

	}


	@OnClick(R.id.tvBlack)
	public void onViewClicked() {

	}
}
