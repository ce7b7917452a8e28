/*
 * Displays a three-image onboarding carousel and hands off to SCMainActivity once the user taps
 * the button shown on the last page. doCreate sets the layout, and initView finds the
 * RollPagerView and attaches NomalAdapter. Each page the adapter builds routes its button to this
 * activity's onClick, which starts the main screen and finishes this one.
 */
package com.fenrolia.sc.ui.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.base.BaseActivity;
import com.fenrolia.sc.ui.main.SCMainActivity;

public class SCGuidePageActivity extends BaseActivity implements View.OnClickListener {

    private RollPagerView mRollPagerView;

    @Override
    public void doCreate(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        setContentView(View.inflate(this, R.layout.sc_act_guide_page, null));
    }

    @Override
    public void initView() {
        mRollPagerView = findViewById(R.id.mRollPagerView);
        NomalAdapter nomalAdapter = new NomalAdapter(this);
        mRollPagerView.setHintView(null);
        mRollPagerView.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mRollPagerView.setAdapter(nomalAdapter);

    }

    /**
     * Every page's button is wired to this method, but only the third page shows it. finish()
     * follows startActivity so that Back from the main screen does not return to the guide.
     */
    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, SCMainActivity.class));
        setOpenExitTransition(true);
        finish();
    }

    private class NomalAdapter extends StaticPagerAdapter {
        private Context context;
        private int[] imgs = {
                R.mipmap.guide_page_1,
                R.mipmap.guide_page_2,
                R.mipmap.guide_page_3
        };

        public NomalAdapter(Context context) {
            this.context = context;
        }

        @Override
        public View getView(ViewGroup container, int position) {
            View head = View.inflate(context, R.layout.sc_item_guide_page_list, null);
            ImageView pic = (ImageView) head.findViewById(R.id.ivContext);
            ImageView btnExperience = (ImageView) head.findViewById(R.id.btnExperience);
            // The modulo keeps the index inside imgs. With getCount at 3, positions run 0 to 2 and
            // map to themselves, while a position of 4 would map to index 1.
            pic.setImageResource(imgs[position % imgs.length]);
            btnExperience.setOnClickListener(SCGuidePageActivity.this);
            // Position 2 is the last of the three pages, and it is the only one where the button
            // appears.
            btnExperience.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
            return head;
        }

        @Override
        public int getCount() {
            return imgs.length;
        }

    }

}
