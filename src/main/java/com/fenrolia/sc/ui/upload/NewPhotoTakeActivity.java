/*
 * Shows a picture taken from the "filePath" extra, lets the user rotate, crop or paint on it, and
 * returns the edited file. ImageThread builds a MosaicImageView off the main thread and hands it
 * to the GetImage handler, which shows it inside imageContent. The buttons switch between three
 * modes tracked by isturn, iscute and iscartouch, and each mode shows its own panel. Leaving a
 * mode through savebitmap writes the combined bitmap to imagePath/imgName and reloads touchView
 * from that file, so later edits build on the saved picture. Finishing outside any mode returns
 * the file as "modifyurl" with result 102, while cancelling outside any mode returns result 103.
 */
package com.fenrolia.sc.ui.upload;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fenrolia.sc.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class NewPhotoTakeActivity extends AppCompatActivity implements
		View.OnClickListener {
	/**
	 * Broadcast action that the receiver registered in onCreate listens for; receiving it
	 * dismisses progressDialog.
	 */
	public static final String ACTION_INIT = "action_init";
	private LinearLayout common_meituxiuxiu,common_xuanzhuan,common_jiancai,common_tuchepai;

	private RelativeLayout  recoverylayout,leftlayot,rightlayout,xuanzhuanlayout,jiancailayout
			,tumolayout,xiangpicalayout,tumolayut,canclelayout,finishlayout,jiancaitupianlayout;

	private LinearLayout draw_photo_view_parent;
	public LinearLayout imageContent;

	private GetImage handler;
	private ProgressDialog progressDialog = null;
	private String filePath = "";
	public BroadcastReceiver broadcastReceiver = null;
	 private MosaicImageView touchView;
	 /**
	  * Mode flags set by xuanzhuanlayout, tumolayout and jiancailayout; every path that leaves a
	  * mode clears all three.
	  */
	 private boolean isturn=false,iscute=false,iscartouch=false;
	/**
	 * Fixed when the activity is built, so every save in one instance overwrites the same file.
	 */
	String imgName=System.currentTimeMillis()+".jpg";
	String imagePath = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meituxiuxiumain);
		// Output folder; it is created on demand before each write.
		imagePath = DefineCameraActivity.getFolderPath(this);



		// 定义变量时，获取控件
		draw_photo_view_parent = (LinearLayout) findViewById(R.id.draw_photo_view_parent);
		imageContent = (LinearLayout) findViewById(R.id.draw_photo_view);

		handler = new GetImage();
		broadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (progressDialog != null && progressDialog.isShowing())
					progressDialog.dismiss();
			}
		};
		// 初始化图片
		registerReceiver(broadcastReceiver, new IntentFilter(NewPhotoTakeActivity.ACTION_INIT));
	   // If this is empty, no image is loaded and touchView stays null.
	   filePath = getIntent().getExtras().getString("filePath");



		if (!TextUtils.isEmpty(filePath)) {
			new ImageThread().start();
		}
		canclelayout= (RelativeLayout) findViewById(R.id.canclelayout);
		canclelayout.setOnClickListener(this);

		//完成布局
		finishlayout= (RelativeLayout) findViewById(R.id.finishlayout);
		finishlayout.setOnClickListener(this);

		common_meituxiuxiu=(LinearLayout)findViewById(R.id.common_meituxiuxiu);
		//旋转图片
		xuanzhuanlayout=(RelativeLayout) common_meituxiuxiu.findViewById(R.id.xuanzhuanlayout);
		xuanzhuanlayout.setOnClickListener(this);
		common_xuanzhuan=(LinearLayout)findViewById(R.id.common_xuanzhuan);
		//左旋转
		leftlayot=(RelativeLayout) common_xuanzhuan.findViewById(R.id.leftlayot);
		leftlayot.setOnClickListener(this);
		//右旋转
		rightlayout=(RelativeLayout) common_xuanzhuan.findViewById(R.id.rightlayout);
		rightlayout.setOnClickListener(this);
		//恢复原状
		 recoverylayout=(RelativeLayout) common_xuanzhuan.findViewById(R.id.recoverylayout);
		recoverylayout.setOnClickListener(this);

		 jiancailayout=(RelativeLayout) common_meituxiuxiu.findViewById(R.id.jiancailayout);
		jiancailayout.setOnClickListener(this);
		common_jiancai=(LinearLayout)findViewById(R.id.common_jiancai);

		tumolayout=(RelativeLayout) common_meituxiuxiu.findViewById(R.id.tumolayout);
		common_tuchepai=(LinearLayout)findViewById(R.id.common_tuchepai);

		xiangpicalayout=(RelativeLayout) common_tuchepai.findViewById(R.id.xiangpicalayout);
		tumolayut=(RelativeLayout) common_tuchepai.findViewById(R.id.tumolayut);
		tumolayout.setOnClickListener(this);
		xiangpicalayout.setOnClickListener(this);
		//底部剪裁图片
		jiancaitupianlayout=(RelativeLayout)findViewById(R.id.jiancaitupianlayout);
		// The crop frame is locked to a 4:3 ratio.
		mCropView = (CropImageView) findViewById(R.id.cropImageView);
		mCropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
	}




	/**
	 * Created on the main thread in onCreate, so view and dialog work posted from ImageThread runs
	 * there. Codes: 0 shows the dialog, 1 swaps in a view, 2 reloads from a new path, 3 dismisses
	 * the dialog.
	 */
	private class GetImage extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (progressDialog != null && progressDialog.isShowing())
					progressDialog.dismiss();
				// Any dialog already showing is dismissed first, so progressDialog tracks only one
				// dialog.
				progressDialog = ProgressDialog.show(NewPhotoTakeActivity.this,"图片处理", "处理中");
				break;
			case 1:
				// Removes the old view before adding the new one, so imageContent holds a single
				// image.
				if (touchView != null) {
					imageContent.removeView(touchView);
				}
				touchView = (MosaicImageView) msg.obj;
				touchView.destroyDrawingCache();
				imageContent.addView(touchView);
				break;
			case 2:
				filePath = (String) msg.obj;
				new ImageThread().start();
				break;
			case 3:
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	}



	/**
	 * Posts code 0 before building the view, so the dialog appears while the image is decoded,
	 * then posts the finished view as code 1.
	 */
	private class ImageThread extends Thread {
		@Override
		public void run() {

			Message msg1 = new Message();
			msg1.what = 0;
			handler.sendMessage(msg1);
			WindowManager wm = NewPhotoTakeActivity.this.getWindowManager();
			int width = wm.getDefaultDisplay().getWidth();
			int height = wm.getDefaultDisplay().getHeight();
			// Sizes the view to the full display width and height.
			touchView = new MosaicImageView(NewPhotoTakeActivity.this, null,filePath, width, height);
			if (touchView != null) {
				Message msg = new Message();
				msg.what = 1;
				msg.obj = touchView;
				handler.sendMessage(msg);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		if (broadcastReceiver != null) {
			unregisterReceiver(broadcastReceiver);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.canclelayout:
				   // Cancelling a mode hides the tool panels, shows the main bar and the image
				   // again, clears the flags, and saves through savebitmap, which keeps edits
				   // already drawn.
				   if(iscartouch){
				   common_jiancai.setVisibility(View.GONE);
				   common_tuchepai.setVisibility(View.GONE);
				   common_xuanzhuan.setVisibility(View.GONE);
				   jiancaitupianlayout.setVisibility(View.GONE);
				   common_meituxiuxiu.setVisibility(View.VISIBLE);
				   draw_photo_view_parent.setVisibility(View.VISIBLE);
					   iscartouch=false;
					   iscute=false;
					   isturn=false;
					   savebitmap();
				   }else
				   if(iscute){
					   common_jiancai.setVisibility(View.GONE);
					   common_tuchepai.setVisibility(View.GONE);
					   common_xuanzhuan.setVisibility(View.GONE);
					   jiancaitupianlayout.setVisibility(View.GONE);
					   common_meituxiuxiu.setVisibility(View.VISIBLE);
					   draw_photo_view_parent.setVisibility(View.VISIBLE);
					   iscartouch=false;
					   iscute=false;
					   isturn=false;
					   savebitmap();
					  }else if(isturn){
					   // Undoes the rotation: after one leftlayot tap, turnaround is -90 and the
					   // view got +90, so setdegree(-90) brings it back to zero.
					   touchView.setdegree(turnaround);
					   turnaround=0;
					   common_jiancai.setVisibility(View.GONE);
					   common_tuchepai.setVisibility(View.GONE);
					   common_xuanzhuan.setVisibility(View.GONE);
					   jiancaitupianlayout.setVisibility(View.GONE);
					   common_meituxiuxiu.setVisibility(View.VISIBLE);
					   draw_photo_view_parent.setVisibility(View.VISIBLE);
					   iscartouch=false;
					   iscute=false;
					   isturn=false;
					   savebitmap();
				   }else {
					  // Outside any mode, cancel returns 103 with an empty intent.
					  Intent intent=new Intent();
					  setResult(103,intent);
					  finish();
					  finish();
				  }
				break;
			case R.id.finishlayout:
				if (iscartouch) {
					common_jiancai.setVisibility(View.GONE);
					common_tuchepai.setVisibility(View.GONE);
					common_xuanzhuan.setVisibility(View.GONE);
					jiancaitupianlayout.setVisibility(View.GONE);
					common_meituxiuxiu.setVisibility(View.VISIBLE);
					draw_photo_view_parent.setVisibility(View.VISIBLE);
					iscartouch = false;
					iscute = false;
					isturn = false;
					//取消涂抹图片的时候保存之前涂抹的内容不会删除
					savebitmap();
				} else if (isturn) {
					common_jiancai.setVisibility(View.GONE);
					common_tuchepai.setVisibility(View.GONE);
					common_xuanzhuan.setVisibility(View.GONE);
					jiancaitupianlayout.setVisibility(View.GONE);
					common_meituxiuxiu.setVisibility(View.VISIBLE);
					draw_photo_view_parent.setVisibility(View.VISIBLE);
					iscartouch = false;
					iscute = false;
					isturn = false;
					//取消旋转图片的时候保存之前旋转的内容不会删除
					savebitmap();
				} else if (iscute) {
					File folder = new File(imagePath);
					if (!folder.exists()) { // 判断目录是否存在
						folder.mkdirs();
					}
					mCropView.startCrop(Uri.parse(imagePath + File.separator+imgName), mCropCallback, mSaveCallback);
				} else {
					// Finishing outside any mode writes the final picture and returns it.
					File folder = new File(imagePath);
					if (!folder.exists()) { // 判断目录是否存在
						folder.mkdirs();
					}
					try {
						// Merges sourceBitmapCopy and sourceBitmap into one bitmap for writing.
						Bitmap bitmap = touchView.combineBitmap(touchView.sourceBitmapCopy, touchView.sourceBitmap);
						FileOutputStream fos = null;
						try {
							fos = new FileOutputStream(imagePath + File.separator+imgName);
							ByteArrayOutputStream baos=compress(bitmap);
							fos.write(baos.toByteArray());
							fos.flush();
							fos.close();
						} catch (Exception e) {
							// A picture that could not be written is not returned.
							throw e;
						}
						// Bitmaps are recycled before finishing; sourceBitmapCopy may be null.
						if(touchView.sourceBitmapCopy!=null){
							touchView.sourceBitmapCopy.recycle();
						}
						touchView.sourceBitmap.recycle();
						bitmap.recycle();
						touchView.destroyDrawingCache();
						Intent intent = new Intent();
						// The caller reads the saved path from "modifyurl" with result 102.
						intent.putExtra("modifyurl", imagePath + File.separator+imgName);
						setResult(102, intent);
						finish();
					} catch (Exception e) {
						Toast.makeText(this, "抱歉图片修改失败请退出再试", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case R.id.xuanzhuanlayout:
				isturn=true;
				common_xuanzhuan.setVisibility(View.VISIBLE);
				break;
			 case R.id.leftlayot:
				 // turnaround stores the opposite of each setdegree step, so recoverylayout can
				 // undo the total: two left taps give setdegree(90) twice and turnaround -180.
				 turnaround=turnaround+(-90);
				 touchView.setdegree(90);
				 break;
			 case R.id.rightlayout:
				 turnaround=turnaround+90;
				 touchView.setdegree(-90);
				 break;
			case R.id.recoverylayout:
				touchView.setdegree(turnaround);
				turnaround=0;
				break;
			case R.id.jiancailayout:
				// The crop view gets sourceBitmap, and the drawing area is hidden while cropping.
				mCropView.setImageBitmap(touchView.sourceBitmap);
				common_jiancai.setVisibility(View.VISIBLE);
				iscute=true;
				draw_photo_view_parent.setVisibility(View.GONE);
				jiancaitupianlayout.setVisibility(View.VISIBLE);
				break;
			case R.id.tumolayout:
				iscartouch=true;
				common_tuchepai.setVisibility(View.VISIBLE);
				break;
			case R.id.xiangpicalayout:

				// Reloads touchView from filePath, which drops strokes made since the last save,
				// and adds it back if the container is empty.
				touchView.destroyDrawingCache();
				WindowManager wm =getWindowManager();
				int width = wm.getDefaultDisplay().getWidth();
				int height = wm.getDefaultDisplay().getHeight();
				touchView.revocation(filePath, width, height);
				if(imageContent.getChildCount()==0) {
					imageContent.addView(touchView);
				}

				break;
			default:
				break;
		}
	}

	private CropImageView mCropView;
	/**
	 * On success the cropped bitmap replaces the image, every panel returns to the main bar, and
	 * the result is saved.
	 */
	private final CropCallback mCropCallback = new CropCallback() {
		@Override public void onSuccess(Bitmap cropped) {
			touchView.setimgebitmap(cropped);
			common_jiancai.setVisibility(View.GONE);
			common_tuchepai.setVisibility(View.GONE);
			common_xuanzhuan.setVisibility(View.GONE);
			common_meituxiuxiu.setVisibility(View.VISIBLE);
			draw_photo_view_parent.setVisibility(View.VISIBLE);
			jiancaitupianlayout.setVisibility(View.GONE);
			iscartouch=false;
			iscute=false;
			isturn=false;
			// The save runs 1000 ms later through a Handler bound to the current thread's looper.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					savebitmap();
				}
			}, 1000L);//1秒后执行Runnable中的run方法
		}
		// On failure the image is reloaded from filePath and the screen returns to the main bar.
		@Override public void onError() {
			Toast.makeText(NewPhotoTakeActivity.this, "抱歉截取失败", Toast.LENGTH_SHORT).show();
			touchView.destroyDrawingCache();
			WindowManager wm =getWindowManager();
			int width = wm.getDefaultDisplay().getWidth();
			int height = wm.getDefaultDisplay().getHeight();
			touchView.revocation(filePath, width, height);
			if(imageContent.getChildCount()==0) {
				imageContent.addView(touchView);
			}
			common_jiancai.setVisibility(View.GONE);
			common_tuchepai.setVisibility(View.GONE);
			common_xuanzhuan.setVisibility(View.GONE);
			jiancaitupianlayout.setVisibility(View.GONE);
			common_meituxiuxiu.setVisibility(View.VISIBLE);
			draw_photo_view_parent.setVisibility(View.VISIBLE);
			iscartouch=false;
			iscute=false;
			isturn=false;
		}
	};

	private final SaveCallback mSaveCallback = new SaveCallback() {
		@Override public void onSuccess(Uri outputUri) {
		}
		@Override public void onError() {
		}
	};
	/**
	 * Net of the pending rotation steps; see leftlayot and rightlayout.
	 */
	private int turnaround=0;
	/**
	 * Writes the combined bitmap as JPEG and points filePath at it only after the write completes,
	 * then always reloads touchView from filePath. If the write fails, the reload uses the
	 * previous file.
	 */
	private void savebitmap(){
		turnaround=0;
		File folder = new File(imagePath);
		if (!folder.exists()) { // 判断目录是否存在
			folder.mkdirs();
		}
		try {
			Bitmap bitmap =	touchView.combineBitmap(touchView.sourceBitmapCopy, touchView.sourceBitmap);
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(imagePath + File.separator+imgName);
				ByteArrayOutputStream baos=compress(bitmap);
				fos.write(baos.toByteArray());
				fos.flush();
				fos.close();
				filePath=imagePath + File.separator+imgName;
			} catch (Exception e) {
			}
		} catch (Exception e) {
			Toast.makeText(this, "抱歉图片修改失败请退出再试", Toast.LENGTH_SHORT).show();
		}

		//上面一直是新的图片下面才可以获取控件的大小
		touchView.destroyDrawingCache();
		WindowManager wm =getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		touchView.revocation(filePath, width, height);
		if(imageContent.getChildCount()==0) {
			imageContent.addView(touchView);
		}
	}
	/**
	 * Encodes at quality 100 first. While the result is over 200 KB, it retries at 70, 60 and so
	 * on down to 0. The check uses integer KB, so 204,799 bytes counts as 199 and passes. If
	 * quality 0 is still too large, the loop stops and returns that output.
	 */
	public ByteArrayOutputStream compress(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 80;
		//图片大于200KB时逐步降低质量重新压缩
		while (baos.toByteArray().length / 1024 > 200) {
			options -= 10;
			if(options<0){
				break;
			}
			baos.reset();//重置baos即清空baos
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
		}
		return baos;
	}
}
