/*
 * Hosts three upload pages (vehicle photos, documents, other photos) in a ViewPager with a tab
 * bar, loads image lists passed in the Intent into the pages' pickers, and returns the pickers'
 * current lists as the activity result. onCreate builds the pages and tabs, then waits through a
 * recursive fragment lifecycle callback until the pickers' views exist before initdata fills them.
 * Any page's upload area calls upload(), which reads every picker back into the eight list fields
 * and finishes with RESULT_OK; the back key and back button finish without a result. An access
 * request made at start stores its credentials in SCApplication.
 */
package com.fenrolia.sc.ui.upload;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.byb.lazynetlibrary.base.LazyAppCompatActivity;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCAccessAuthResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;

import java.util.ArrayList;

/**
 * 车辆图片、证件资料和其他照片的上传页
 */
public class CarUploadActivity extends LazyAppCompatActivity implements View.OnClickListener, SCResponseListener, UploadListner {
    private ViewPager pager;
    /**
     * Page order is the tab order: index 0 vehicle photos, 1 documents, 2 other photos, matching
     * titles.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] titles = {"车辆图片","证件资料","其他照片"};
    private TabLayout tab_layout;
    private CarPicFragment carPicFragment;
    private CarInfoFragment carInfoFragment;
    private CarOtherPicFragment carOtherPicFragment;

    private RelativeLayout fanhuilayout;
    /**
     * Each list pairs with an Intent extra of the same name, read in initdata and written back in
     * upload.
     */
    private ArrayList<String> piclist=new ArrayList<>();
    private ArrayList<String> licenseAList=new ArrayList<>();
    private ArrayList<String> licenseBList=new ArrayList<>();
    private ArrayList<String> ConfirmCarList=new ArrayList<>();
    private ArrayList<String> IDAList=new ArrayList<>();
    private ArrayList<String> IDBList=new ArrayList<>();
    private ArrayList<String> ConfirmOtherList=new ArrayList<>();
    private ArrayList<String> OtherList=new ArrayList<>();
    /**
     * Removing the saved fragment state before super.onCreate stops the fragment manager from
     * restoring old page fragments; initViewPager always builds new ones, and initdata and upload
     * need the fields to refer to the fragments that are actually shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) { //丢弃已保存的Fragment状态
            try {
                String FRAGMENTS_TAG = "android:support:fragments";
                savedInstanceState.remove(FRAGMENTS_TAG);
            } catch (Exception ignored) {
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carupload);
        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        tab_layout = (TabLayout) findViewById(R.id.tab_layout);
        pager = (ViewPager) findViewById(R.id.pager);
        initViewPager();
        // Data is filled once every page has created its pickers' views (each page adds its
        // pickers in one transaction, so the last one added stands for all of them); pickers that
        // a page has not yet replaced would lose it.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                // Checked on every view creation; because the offscreen limit keeps all three
                // pages alive, this condition turns true without the user swiping.
                if (carPicFragment.tupianshangchuanfragment.getView() != null && carInfoFragment.passwordBfragment.getView() != null
                        && carOtherPicFragment.tupianshangchuanfragment.getView() != null) {
                    // Unregistering before initdata makes the data load run only once, even though
                    // more views may be created later.
                    getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(this);
                    initdata();
                }
            }
        }, true);
        // This activity is passed to the request, and its onSuccess handles the access response.
        initoss();
    }

    /**
     * 初始化数据
     */
    private void initdata() {
        // Each extra replaces the matching field; a key missing from the Intent yields null, which
        // is then handed to that picker.
        Intent data=getIntent();
        if(data!=null){
            piclist=data.getStringArrayListExtra("piclist");
            licenseAList=data.getStringArrayListExtra("licenseAList");
            licenseBList=data.getStringArrayListExtra("licenseBList");
            ConfirmCarList=data.getStringArrayListExtra("ConfirmCarList");
            IDAList=data.getStringArrayListExtra("IDAList");
            IDBList=data.getStringArrayListExtra("IDBList");
            ConfirmOtherList=data.getStringArrayListExtra("ConfirmOtherList");
            OtherList=data.getStringArrayListExtra("OtherList");
        }
        // The vehicle page goes through setlist, which also keeps the list on the page; the
        // document and other-photo pickers are filled directly.
        if(carPicFragment!=null){
            carPicFragment.setlist(piclist);
        }
        // Each picker gets initData with its list and then notifyAdapterDataSetChanged so its
        // adapter shows the new images.
        if(carInfoFragment!=null&&carInfoFragment.idcodeAfragment!=null){
            carInfoFragment.idcodeAfragment.initData(licenseAList);;
            carInfoFragment.idcodeAfragment.notifyAdapterDataSetChanged();
        }
        if(carInfoFragment!=null&&carInfoFragment.idcodeBfragment!=null){
            carInfoFragment.idcodeBfragment.initData(licenseBList);;
            carInfoFragment.idcodeBfragment.notifyAdapterDataSetChanged();
        }
        if(carInfoFragment!=null&&carInfoFragment.vehiclelayout!=null){
            carInfoFragment.vehiclelayout.initData(ConfirmCarList);;
            carInfoFragment.vehiclelayout.notifyAdapterDataSetChanged();
        }
        if(carInfoFragment!=null&&carInfoFragment.passwordAfragment!=null){
            carInfoFragment.passwordAfragment.initData(IDAList);;
            carInfoFragment.passwordAfragment.notifyAdapterDataSetChanged();
        }
        if(carInfoFragment!=null&&carInfoFragment.passwordBfragment!=null){
            carInfoFragment.passwordBfragment.initData(IDBList);;
            carInfoFragment.passwordBfragment.notifyAdapterDataSetChanged();
        }
        if(carInfoFragment!=null&&carInfoFragment.tupianshangchuanfragment!=null){
            carInfoFragment.tupianshangchuanfragment.initData(ConfirmOtherList);;
            carInfoFragment.tupianshangchuanfragment.notifyAdapterDataSetChanged();
        }
        if(carOtherPicFragment!=null&&carOtherPicFragment.tupianshangchuanfragment!=null){
            carOtherPicFragment.tupianshangchuanfragment.initData(OtherList);;
            carOtherPicFragment.tupianshangchuanfragment.notifyAdapterDataSetChanged();
        }
    }

    @Override
    public void doCreate(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {

    }

    private void initoss() {
        SCApiManager.instance().getAccessAuth(this, CarUploadActivity.this);
    }

    private void initViewPager() {
        // uploadPicType picks the tab opened first: 0 vehicle photos, 1 documents, 2 other photos,
        // and a missing extra means 0. It has to stay within 0 to 2, since getTabAt returns null
        // past the last tab and getCustomView below would then throw.
        int fanhuitype=getIntent().getIntExtra("uploadPicType",0);
        carPicFragment = new CarPicFragment();
        carPicFragment.addlinster(this);
        carInfoFragment = new CarInfoFragment();
        carInfoFragment.addlinster(this);
        carOtherPicFragment = new CarOtherPicFragment();
        carOtherPicFragment.addlinster(this);
        fragments.add(carPicFragment);
        fragments.add(carInfoFragment);
        fragments.add(carOtherPicFragment);
        ContentPagerAdapter adapter = new ContentPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        // A limit of 3 keeps all three pages created at once, so every picker builds its view at
        // start and initdata can fill pages the user has not opened.
        pager.setOffscreenPageLimit(3);
        tab_layout.setupWithViewPager(pager);

        // setupWithViewPager has already made one tab per page title; each tab now gets a custom
        // view with a title and an underline.
        for (int i = 0; i < tab_layout.getTabCount(); i++) {
            TabLayout.Tab tab = tab_layout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(adapter.getTabView(i));
            }
        }
        // Styled by hand because for type 0 the pager is already on that page, so setCurrentItem
        // below causes no selection and the listener would never style it.
        View customView = tab_layout.getTabAt(fanhuitype).getCustomView();
        TextView tv_title = (TextView) customView.findViewById(R.id.tv_title);
        TextView tv_line = (TextView) customView.findViewById(R.id.tv_line);
        tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_title.setTextColor(Color.parseColor("#333333"));
        tv_line.setVisibility(View.VISIBLE);
        // Removes the listener that setupWithViewPager installed, so the one added below both
        // restyles the tabs and moves the pager itself.
        tab_layout.clearOnTabSelectedListeners();
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tv_title = (TextView) customView.findViewById(R.id.tv_title);
                    TextView tv_line = (TextView) customView.findViewById(R.id.tv_line);
                    tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tv_title.setTextColor(Color.parseColor("#333333"));
                    tv_line.setVisibility(View.VISIBLE);
                }
                // Tab taps change the page here; swipes still select the matching tab through the
                // page listener that setupWithViewPager added to the pager.
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tv_title = (TextView) customView.findViewById(R.id.tv_title);
                    TextView tv_line = (TextView) customView.findViewById(R.id.tv_line);
                    tv_title.setTextColor(Color.parseColor("#999999"));
                    tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tv_line.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // For a non-zero type this page change selects the tab and runs the listener above, for
        // example type 2 bolds 其他照片 in #333333 and grays the first tab; for 0 nothing changes and
        // only the manual styling applies.
        pager.setCurrentItem(fanhuitype);
    }

    /**
     * Pages come from the prebuilt fragments list instead of being created in getItem, so the
     * activity keeps direct references to them.
     */
    class ContentPagerAdapter extends FragmentPagerAdapter {

        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // titles and fragments both have three entries, so positions 0 to 2 are valid for
            // both.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * Builds one tab's custom view from tab_home_bottom1 with that page's title; the selected
         * styling is applied later by hand or by the selection listener.
         */
        public View getTabView(int postion) {
            View v = LayoutInflater.from(CarUploadActivity.this).inflate(R.layout.tab_home_bottom1, null);
            TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
            tv_title.setText(titles[postion]);
            return v;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Finishes when the back key is released without setting a result, so the caller receives
        // RESULT_CANCELED and none of the lists.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            finish();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        // Expects the clicked view's tag to hold an Integer page index.
        pager.setCurrentItem((Integer) v.getTag());
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        // Copies the credentials from the access response into static fields of SCApplication;
        // other message ids are ignored.
        if (messageId == R.string.url_get_access) {
            SCAccessAuthResponse accessAuthResponse = (SCAccessAuthResponse) data.getData();
            SCApplication.accessKeyId = accessAuthResponse.getAccessKeyId();
            SCApplication.accessKeySecret = accessAuthResponse.getAccessKeySecret();
            SCApplication.securityToken = accessAuthResponse.getSecurityToken();
        }
    }

    @Override
    public void onFail(int messageId, String statusCode, String error) {

    }

    /**
     * Called by any page's upload area. Each picker's current images replace the matching field,
     * while a missing page or picker leaves the field as initdata loaded it. The lists are then
     * returned under the same keys initdata reads, so the caller can reopen this activity with
     * them.
     */
    @Override
    public void upload() {
        if(carPicFragment!=null&&carPicFragment.tupianshangchuanfragment!=null){
            piclist=carPicFragment.tupianshangchuanfragment.getUploadImages();
        }
        if(carInfoFragment!=null&&carInfoFragment.idcodeAfragment!=null){
            licenseAList=carInfoFragment.idcodeAfragment.getUploadImages();
        }
        if(carInfoFragment!=null&&carInfoFragment.idcodeBfragment!=null){
            licenseBList=carInfoFragment.idcodeBfragment.getUploadImages();
        }
        if(carInfoFragment!=null&&carInfoFragment.vehiclelayout!=null){
            ConfirmCarList=carInfoFragment.vehiclelayout.getUploadImages();
        }
        if(carInfoFragment!=null&&carInfoFragment.passwordAfragment!=null){
            IDAList=carInfoFragment.passwordAfragment.getUploadImages();
        }
        if(carInfoFragment!=null&&carInfoFragment.passwordBfragment!=null){
            IDBList=carInfoFragment.passwordBfragment.getUploadImages();
        }
        if(carInfoFragment!=null&&carInfoFragment.tupianshangchuanfragment!=null){
            ConfirmOtherList=carInfoFragment.tupianshangchuanfragment.getUploadImages();
        }
        if(carOtherPicFragment!=null&&carOtherPicFragment.tupianshangchuanfragment!=null){
            OtherList=carOtherPicFragment.tupianshangchuanfragment.getUploadImages();
        }
        Intent data=new Intent();
        data.putExtra("piclist",piclist);
        data.putExtra("licenseAList",licenseAList);
        data.putExtra("licenseBList",licenseBList);
        data.putExtra("ConfirmCarList",ConfirmCarList);
        data.putExtra("IDAList",IDAList);
        data.putExtra("IDBList",IDBList);
        data.putExtra("ConfirmOtherList",ConfirmOtherList);
        data.putExtra("OtherList",OtherList);
        // RESULT_OK is set before finish so the caller's onActivityResult receives the data.
        setResult(RESULT_OK,data);
        finish();
    }
}
