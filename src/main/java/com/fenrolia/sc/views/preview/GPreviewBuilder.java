package com.fenrolia.sc.views.preview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenrolia.sc.utils.SCImageUrlUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.preview.enitity.ThumbViewInfo;
import com.fenrolia.sc.views.preview.wight.BezierBannerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens a full-screen picture viewer over the current screen:
 * GPreviewBuilder.from(activity or fragment).setData(pictures).setCurrentIndex(i).setType(..).start().
 * The pictures page sideways; a tap closes the viewer. The indicator is a "2/5" count (Number) or
 * page dots (Dot); with setSave(true) a 保存 button stores the shown picture in the gallery.
 */
public class GPreviewBuilder {

    public enum IndicatorType {
        Dot, Number
    }

    private final Activity activity;
    private List<ThumbViewInfo> data = new ArrayList<>();
    private int currentIndex;
    private IndicatorType type = IndicatorType.Dot;
    private boolean save;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public static GPreviewBuilder from(Fragment fragment) {
        return new GPreviewBuilder(fragment.getActivity());
    }

    public GPreviewBuilder setData(List<? extends ThumbViewInfo> data) {
        this.data = new ArrayList<>(data);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        this.type = type;
        return this;
    }

    public GPreviewBuilder setSave(boolean save) {
        this.save = save;
        return this;
    }

    public void start() {
        if (activity == null || data.isEmpty()) {
            return;
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);

        final ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(activity).load(SCImageUrlUtils.getImgUrl(data.get(position).getUrl())).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        pager.setCurrentItem(Math.max(0, Math.min(currentIndex, data.size() - 1)), false);

        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = padding * 2;
        if (type == IndicatorType.Number) {
            final TextView tvNumber = new TextView(activity);
            tvNumber.setTextColor(Color.WHITE);
            tvNumber.setTextSize(16);
            tvNumber.setText((pager.getCurrentItem() + 1) + "/" + data.size());
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    tvNumber.setText((position + 1) + "/" + data.size());
                }
            });
            root.addView(tvNumber, indicatorParams);
        } else if (data.size() > 1) {
            BezierBannerView dots = new BezierBannerView(activity);
            dots.attachToViewpager(pager);
            root.addView(dots, indicatorParams);
        }

        if (save) {
            TextView tvSave = new TextView(activity);
            tvSave.setText("保存");
            tvSave.setTextColor(Color.WHITE);
            tvSave.setTextSize(15);
            tvSave.setPadding(padding, padding, padding, padding);
            tvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveShown(pager);
                }
            });
            root.addView(tvSave, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        }

        dialog.setContentView(root);
        dialog.show();
    }

    /**
     * Stores the picture of the current page, as shown, in the system gallery.
     */
    private void saveShown(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // The current page is the child lying at the pager's scroll position.
            if (child.getLeft() == pager.getScrollX() && child instanceof ImageView) {
                Drawable drawable = ((ImageView) child).getDrawable();
                Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
                if (bitmap == null) {
                    break;
                }
                String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                        "preview_" + System.currentTimeMillis(), null);
                ToastShowUtils.showTipToast(uri != null ? "已保存到相册" : "保存失败");
                return;
            }
        }
        ToastShowUtils.showTipToast("图片尚未加载完成");
    }
}
