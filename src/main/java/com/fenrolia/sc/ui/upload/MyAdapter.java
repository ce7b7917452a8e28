/*
 * Image picker adapter where each item is an image URL string. A tap toggles the image in
 * mSelectedImage, which keeps the order of selection, up to canchoose images. Each change redraws
 * every item and passes the whole selection list to the listener's caozuo.
 */
package com.fenrolia.sc.ui.upload;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenrolia.sc.R;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends CommonAdapter<String>{


	private OnItemClickListener mOnItemClickListener;

	public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}

	private ArrayList<String> mSelectedImage = new ArrayList<>();
	/**
	 * The value 16 is always replaced by the constructor argument.
	 */
	private int canchoose = 16;

	public MyAdapter(Context context, List<String> mDatas, final int itemLayoutId,int canchoose) {
		super(context, mDatas, itemLayoutId);
		this.canchoose = canchoose;
	}

	@Override
	public void convert(final ViewHolder helper, final String item) {
		// Views are recycled, so the icon, filter and number are reset on every bind before the
		// selected state is applied.
		helper.setImageResource(R.id.id_item_select, R.drawable.yuanxingweixuanzhong);
		((ImageView)helper.getView(R.id.id_item_image)).setColorFilter(null);
		helper.setImageByUrl(R.id.id_item_image, item);
		helper.setText(R.id.numb, "");
		if (mSelectedImage.contains(item)) {
			// Show the selection order number of this image
			for (int i = 0;i<mSelectedImage.size();i++){
				if (mSelectedImage.get(i).equals(item)){
					helper.setText(R.id.numb, (i+1)+"");
				}
			}
			helper.setImageResource(R.id.id_item_select, R.drawable.yuanxianshape);
			((ImageView)helper.getView(R.id.id_item_image)).setColorFilter(Color.parseColor("#77000000"));
		}

		helper.getView(R.id.id_item_image).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (mSelectedImage.contains(item)) {
					mSelectedImage.remove(item);
					notifyDataSetChanged();
					if (mOnItemClickListener != null) {
						mOnItemClickListener.caozuo(mSelectedImage);
					}
				} else {
					// At the cap, a toast shows the limit and nothing is added.
					if(mSelectedImage.size() >= canchoose){
						Toast.makeText(mContext,"最多只能选择"+canchoose+"张图片",Toast.LENGTH_SHORT).show();
						return;
					}
					mSelectedImage.add(item);
					notifyDataSetChanged();
					if (mOnItemClickListener != null) {
						mOnItemClickListener.caozuo(mSelectedImage);
					}
				}
			}
		});


	}
	public void remove(int position){
		// The position indexes the selection list, not the data list. An index past the end is
		// ignored.
		if (mSelectedImage.size()>position){
			mSelectedImage.remove(position);
			notifyDataSetChanged();
		}
	}
	/**
	 * Returns the live selection list, not a copy.
	 */
	public ArrayList<String> getSelectItems(){
		return mSelectedImage;
	}

}
