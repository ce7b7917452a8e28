/*
 * Keeps one list of picture paths that every action works on. The pager adapter draws pages from
 * it, delete and savePlate change it in place, and 完成 returns it. The plate overlay gvPlate is
 * visible only while exactly one union is selected, and savePlate refuses to run otherwise.
 * savePlate captures whatever flEdit currently draws. currentItem follows the shown page through
 * the page-change listener.
 */
package com.fenrolia.sc.imageedit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.imageedit.adapter.SCImageEditUnionAdapter;
import com.fenrolia.sc.model.SCUnionModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Pages through the car pictures of PhotoEditIntent ("extra_photos", starting at
 * "extra_current_item"). A picture can be deleted, or given a union's licence plate: picking a
 * union of "extra_unions_plate" lays its plate over the picture, where it is dragged and pinched
 * into place, and "保存车牌" bakes it into a copy of the picture. 完成 returns the pictures, in
 * order, under "preview_result" with RESULT_OK.
 */
public class PhotoEditActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Picture paths in display order. The pager, delete, savePlate and the finish result all share
     * this single list.
     */
    private ArrayList<String> paths;
    private ArrayList<SCUnionModel> unions;
    /**
     * Index of the shown page. The page-change listener keeps it in step, and a delete clamps it.
     */
    private int currentItem;

    private ViewPager viewPager;
    private TextView tvIndex;
    private View flEdit;
    private GestureView gvPlate;
    private ImageView ivPlate;
    private PagerAdapter pagerAdapter;
    private SCImageEditUnionAdapter unionAdapter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sc_act_photo_edit);
        paths = getIntent().getStringArrayListExtra("extra_photos");
        // A missing extra becomes an empty list, so the pager, the index text and delete all cope
        // with zero pictures and show 0/0.
        if (paths == null) {
            paths = new ArrayList<>();
        }
        currentItem = getIntent().getIntExtra("extra_current_item", 0);
        // This cast is unchecked, hence the annotation. A missing extra becomes an empty list,
        // which hides the union row.
        unions = (ArrayList<SCUnionModel>) getIntent().getSerializableExtra("extra_unions_plate");
        if (unions == null) {
            unions = new ArrayList<>();
        }

        tvIndex = (TextView) findViewById(R.id.tvIndex);
        flEdit = findViewById(R.id.flEdit);
        gvPlate = (GestureView) findViewById(R.id.gvPlate);
        gvPlate.setIsCanScale(true);
        ivPlate = (ImageView) findViewById(R.id.ivPlate);
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.tvDelete).setOnClickListener(this);
        findViewById(R.id.tvSavePlate).setOnClickListener(this);
        findViewById(R.id.tvFinish).setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        pagerAdapter = new PhotoPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                setIndexText();
            }
        });
        // The listener is registered first, so this jump updates currentItem. setIndexText is
        // still called afterwards because onPageSelected does not fire when the item is already 0.
        viewPager.setCurrentItem(currentItem);
        setIndexText();
        initUnions();
    }

    /**
     * 联盟车牌列表：没有可用车牌时整行隐藏
     */
    private void initUnions() {
        RecyclerView rvUnions = (RecyclerView) findViewById(R.id.rvUnions);
        // With no unions, the whole row is hidden and unionAdapter is never created.
        if (unions.isEmpty()) {
            findViewById(R.id.llUnions).setVisibility(View.GONE);
            return;
        }
        rvUnions.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        unionAdapter = new SCImageEditUnionAdapter(this, unions);
        rvUnions.setAdapter(unionAdapter);
        unionAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Picking the chosen union again takes its plate away.
                boolean select = !unions.get(position).isSelect();
                // Clearing every flag before setting the clicked one keeps at most one union
                // selected. For example, with union 0 chosen, clicking 2 clears 0 and selects 2;
                // clicking 2 again leaves none selected.
                for (SCUnionModel union : unions) {
                    union.setSelect(false);
                }
                unions.get(position).setSelect(select);
                unionAdapter.notifyDataSetChanged();
                // The overlay's visibility doubles as the "plate chosen" state that savePlate
                // checks.
                if (select) {
                    gvPlate.setVisibility(View.VISIBLE);
                    // Loading into the same ivPlate replaces the previously chosen union's plate.
                    Glide.with(PhotoEditActivity.this).load(unions.get(position).getLicensePlate()).into(ivPlate);
                } else {
                    gvPlate.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setIndexText() {
        // Shows a 1-based position: currentItem 2 of 5 pictures gives 3/5. An empty list shows 0/0
        // instead of 1/0.
        tvIndex.setText(paths.isEmpty() ? "0/0" : (currentItem + 1) + "/" + paths.size());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvDelete:
                // Removing from an empty list would throw, so the click is ignored.
                if (paths.isEmpty()) {
                    return;
                }
                paths.remove(currentItem);
                // Deleting the last picture moves back one page. Deleting index 4 of 5 leaves 4
                // pictures and sets currentItem to 3. Deleting the only picture leaves currentItem
                // at 0 with an empty list.
                if (currentItem >= paths.size()) {
                    currentItem = Math.max(0, paths.size() - 1);
                }
                // Because getItemPosition returns POSITION_NONE, this rebuilds every page, so
                // later pictures shift left instead of keeping their old views.
                pagerAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(currentItem);
                setIndexText();
                break;
            case R.id.tvSavePlate:
                savePlate();
                break;
            case R.id.tvFinish:
                Intent intent = new Intent();
                // The edited list goes back as it is. ivBack finishes without setting a result, so
                // the caller gets RESULT_CANCELED and none of the edits.
                intent.putStringArrayListExtra("preview_result", paths);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Draws the picture as shown, with the plate where the user put it, into a new file that takes
     * the picture's place in the list.
     */
    private void savePlate() {
        // Nothing is saved unless a picture exists and a plate overlay is showing.
        if (paths.isEmpty() || gvPlate.getVisibility() != View.VISIBLE) {
            Toast.makeText(this, "请先选择车牌", Toast.LENGTH_SHORT).show();
            return;
        }
        // The bitmap takes flEdit's on-screen size, so the saved picture is what is drawn there at
        // that size, not the source file at full resolution.
        Bitmap bitmap = Bitmap.createBitmap(flEdit.getWidth(), flEdit.getHeight(), Bitmap.Config.ARGB_8888);
        flEdit.draw(new Canvas(bitmap));
        // A timestamped name in the external cache gives each save its own file and leaves the
        // source picture untouched.
        File file = new File(getExternalCacheDir(), "plate_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream. On any failure, paths stays unchanged and the
        // plate remains showing.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the list entry changes here. The pager keeps showing the old view until the notify
        // below rebuilds it.
        paths.set(currentItem, file.getAbsolutePath());
        // Clearing the selection and hiding the overlay stops the same plate from being drawn
        // again on top of the saved copy.
        for (SCUnionModel union : unions) {
            union.setSelect(false);
        }
        unionAdapter.notifyDataSetChanged();
        gvPlate.setVisibility(View.GONE);
        pagerAdapter.notifyDataSetChanged();
    }

    private class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Each page gets a fresh ImageView, and Glide loads the path into it asynchronously.
            Glide.with(PhotoEditActivity.this).load(paths.get(position)).into(imageView);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Pages are rebuilt after a delete or a new plate, so each shows its current picture.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
