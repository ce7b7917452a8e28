package com.fenrolia.sc.broaddcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.fenrolia.sc.SCApplication;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Page refresh between screens. A screen registers an observer for a page type; refreshPage sends
 * a local broadcast with the type and an optional Bundle, and this receiver hands it to every
 * observer registered for that type, on the main thread.
 */
public class SCUpdatePageBroadCastReceiver extends BroadcastReceiver {

    public static final String ACTION_UPDATE_PAGE = "com.fenrolia.sc.action.UPDATE_PAGE";
    private static final String EXTRA_PAGE_TYPE = "pageType";
    private static final String EXTRA_BUNDLE = "bundle";

    /**
     * 需要刷新的页面
     */
    public enum PageType {
        PAGE_MAIN,
        PAGE_HOME,
        PAGE_MY_FRAGMENT,
        PAGE_SOURCE,
        PAGE_MESSAGE,
        PAGE_COMPANY_HOME,
        PAGE_DIALOG_LOADING,
        PAGE_BUSINESS_DETAILS,
        PAGE_CAR_ON_SALE,
        PAGE_CAR_SOLD,
        PAGE_CAR_PREPARE,
        PAGE_CAR_SIGN,
        PAGE_CAR_ORDER,
        PAGE_CAR_ORDER_lIST,
        PAGE_ORDER_DETAILS,
        PAGE_CLEANER_MAIN,
        PAGE_CLEANER_MY_CAR_LIST,
        PAGE_CUSTOMER_LIST,
        PAGE_DETAILS_CAR_LIST,
        PAGE_EMPLOYEE_LIST,
        PAGE_JOB_LIST,
        PAGE_REFRESH_PIC_UNION_ID,
        PAGE_SUB_LIST,
        PAGE_SUB_LIST_PUSH,
        PAGE_SUB_MY_LIST,
        PAGE_UION_MAIN,
        PAGE_UNION,
        PAGE_UNION_LIST,
        PAGE_WX_PAY_SUCCESS
    }

    /**
     * 页面刷新回调
     */
    public interface RefreshPageObserver {
        void onPageRefresh(Bundle bundle);
    }

    private static final Map<PageType, List<RefreshPageObserver>> observers = new EnumMap<>(PageType.class);

    private static SCUpdatePageBroadCastReceiver receiver;

    /**
     * 注册页面刷新的广播接收者（只注册一次）
     */
    public static void registerPageRefreshBroadcast(Context context) {
        if (receiver != null) {
            return;
        }
        receiver = new SCUpdatePageBroadCastReceiver();
        LocalBroadcastManager.getInstance(context.getApplicationContext())
                .registerReceiver(receiver, new IntentFilter(ACTION_UPDATE_PAGE));
    }

    public static void registerObserver(PageType pageType, RefreshPageObserver observer) {
        List<RefreshPageObserver> list = observers.get(pageType);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(pageType, list);
        }
        // A screen that registers again is still called once.
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    public static void unregisterObserver(PageType pageType, RefreshPageObserver observer) {
        List<RefreshPageObserver> list = observers.get(pageType);
        if (list != null) {
            list.remove(observer);
        }
    }

    public static void refreshPage(Context context, PageType pageType) {
        refreshPage(context, pageType, null);
    }

    /**
     * 通知 pageType 的页面刷新，bundle 交给 onPageRefresh。context 为 null 时用应用的 context
     */
    public static void refreshPage(Context context, PageType pageType, Bundle bundle) {
        Context appContext = context != null ? context.getApplicationContext() : SCApplication.getApplication();
        // The receiver is registered on first use, so refreshes reach observers whichever screen
        // started the app.
        registerPageRefreshBroadcast(appContext);
        Intent intent = new Intent(ACTION_UPDATE_PAGE);
        intent.putExtra(EXTRA_PAGE_TYPE, pageType.name());
        if (bundle != null) {
            intent.putExtra(EXTRA_BUNDLE, bundle);
        }
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String name = intent.getStringExtra(EXTRA_PAGE_TYPE);
        if (name == null) {
            return;
        }
        List<RefreshPageObserver> list = observers.get(PageType.valueOf(name));
        if (list == null) {
            return;
        }
        Bundle bundle = intent.getBundleExtra(EXTRA_BUNDLE);
        // A copy, since an observer may unregister itself while being called.
        for (RefreshPageObserver observer : new ArrayList<>(list)) {
            observer.onPageRefresh(bundle);
        }
    }
}
