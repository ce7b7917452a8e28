/*
 * Shows whether the app currently holds phone state, storage, fine location, camera and
 * notification access, and sends the user to the system settings page to change any of them.
 * onCreate finds the views and wires every row and the back button to onClick. It then fills each
 * status label once; nothing here recomputes the labels on return from the settings page. Each row
 * click goes through gotoSetting, which opens this app's details page.
 */
package com.fenrolia.sc.ui.my;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrolia.sc.R;

/**
 * Implements the click listener itself, so one onClick handles every row by view id.
 */
public class PermissionSettingActivity extends AppCompatActivity implements View.OnClickListener {


    private RelativeLayout rl_back;
    /**
     * Clickable rows, one per permission; each is paired with one of the status labels declared
     * below.
     */
    private LinearLayout ll_phone_state, ll_write_read, ll_location, ll_notify, ll_camare;
    private TextView tvPhoneState;
    TextView tvWriteRead;
    TextView tvLocation;
    TextView tvNotify;
    TextView tvCamare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_permission_setting);
        initViews();
        initPermission();

    }


    /**
     * Must run before initPermission, which writes into the labels looked up here.
     */
    private void initViews() {
        tvPhoneState = (TextView) findViewById(R.id.tv_phone_state);
        tvWriteRead = (TextView) findViewById(R.id.tv_write_read);
        tvLocation = (TextView) findViewById(R.id.tv_location);
        tvNotify = (TextView) findViewById(R.id.tv_notify);
        tvCamare = (TextView) findViewById(R.id.tv_camare);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        ll_phone_state = (LinearLayout) findViewById(R.id.ll_phone_state);

        ll_write_read = (LinearLayout) findViewById(R.id.ll_write_read);
        ll_location = (LinearLayout) findViewById(R.id.ll_location);
        ll_notify = (LinearLayout) findViewById(R.id.ll_notify);
        ll_camare = (LinearLayout) findViewById(R.id.ll_camare);

        rl_back.setOnClickListener(this);
        ll_phone_state.setOnClickListener(this);
        ll_write_read.setOnClickListener(this);
        ll_location.setOnClickListener(this);
        ll_notify.setOnClickListener(this);
        ll_camare.setOnClickListener(this);

    }

    /**
     * When access is held, a label gets the enabled text in grey #999999; otherwise it gets the
     * go-to-settings text in orange #ff6600.
     */
    private void initPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            tvPhoneState.setText("已开启");
            tvPhoneState.setTextColor(Color.parseColor("#999999"));
        } else {
            tvPhoneState.setText("去设置");
            tvPhoneState.setTextColor(Color.parseColor("#ff6600"));
        }
        // Storage counts as enabled only when both write and read are granted; if either one is
        // missing, the label shows the orange state.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            tvWriteRead.setText("已开启");
            tvWriteRead.setTextColor(Color.parseColor("#999999"));
        } else {
            tvWriteRead.setText("去设置");
            tvWriteRead.setTextColor(Color.parseColor("#ff6600"));
        }
        // Only fine location is checked, so coarse location alone shows as not enabled.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            tvLocation.setText("已开启");
            tvLocation.setTextColor(Color.parseColor("#999999"));
        } else {
            tvLocation.setText("去设置");
            tvLocation.setTextColor(Color.parseColor("#ff6600"));
        }
        // Notifications are not checked as a runtime permission; the check asks
        // NotificationManagerCompat whether notifications are enabled for the app.
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            tvNotify.setText("已开启");
            tvNotify.setTextColor(Color.parseColor("#999999"));
        } else {
            tvNotify.setText("去设置");
            tvNotify.setTextColor(Color.parseColor("#ff6600"));
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            tvCamare.setText("已开启");
            tvCamare.setTextColor(Color.parseColor("#999999"));
        } else {
            tvCamare.setText("去设置");
            tvCamare.setTextColor(Color.parseColor("#ff6600"));
        }

    }

    @Override
    public void onClick(View v) {
        // Every row, notifications included, opens the same app settings page; only the back
        // button differs, by finishing the activity.
        switch (v.getId()) {

            case R.id.rl_back: // 返回
                finish();
                break;
            case R.id.ll_phone_state: // 手机信息访问权限
                gotoSetting();
                break;
            case R.id.ll_write_read: // 存储空间写入权限
                gotoSetting();
                break;
            case R.id.ll_location: // 定位权限
                gotoSetting();
                break;
            case R.id.ll_notify: // 消息提醒权限 前往系统权限设置页面打开消息提醒权限
                gotoSetting();
                break;
            case R.id.ll_camare: // 相机使用权限（用于拍照）
                gotoSetting();
                break;
        }
    }


    /**
     * Opens the app details page for the fixed package name "com.fenrolia.sc", which must match
     * this app's id. If starting it throws, the general application settings list is opened
     * instead.
     */
    public void gotoSetting() {
        Intent mIntent = new Intent();
        try {
            mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            mIntent.setData(Uri.fromParts("package", "com.fenrolia.sc", null));
            startActivity(mIntent);
        } catch (Exception e) {
            mIntent = new Intent("android.settings.APPLICATION_SETTINGS");
            startActivity(mIntent);
        }

    }
}
