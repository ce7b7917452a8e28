package com.fenrolia.sc.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * Hosts one BaseActivityFragment, named by the extra "className" with its arguments in the extra
 * "args" (as launch puts them, and as the push and deep-link routes do). The fragment chooses the
 * activity's layout through inflateActivityContentView: R.layout.sc_act_common has the common
 * title bar (toolbar R.id.commonToolbar with the centred title R.id.tvCommonTitle) over the
 * container R.id.flCommonContainer; R.layout.sc_fra_empty_container holds only the container.
 */
public class CommonActivity extends BaseActivity {

    public static final String EXTRA_CLASS_NAME = "className";
    public static final String EXTRA_ARGS = "args";

    /**
     * The CommonActivity most recently created or resumed, whose title setTitle sets.
     */
    private static WeakReference<CommonActivity> sCurrent;

    private BaseActivityFragment fragment;

    /**
     * 打开 builder 指定的 Fragment 页面
     */
    public static void launch(LaunchBody.Builder builder) {
        LaunchBody body = builder.build();
        Context context = body.getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra(EXTRA_CLASS_NAME, body.getClazz().getName());
        if (body.getBundle() != null) {
            intent.putExtra(EXTRA_ARGS, body.getBundle());
        }
        if (body.getRequestCode() == LaunchBody.NO_REQUEST_CODE && reuse(body, intent)) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (body.getRequestCode() == LaunchBody.NO_REQUEST_CODE) {
            context.startActivity(intent);
        } else if (body.getFragment() != null) {
            body.getFragment().startActivityForResult(intent, body.getRequestCode());
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, body.getRequestCode());
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * SINGLE_TOP: the top screen showing the same fragment class takes the new arguments.
     * SINGLE_TASK: the screens above the one showing it are closed and it takes the new arguments.
     * Returns false when a new screen has to be opened.
     */
    private static boolean reuse(LaunchBody body, Intent intent) {
        if (body.getLaunchType() == LaunchBody.LaunchType.STANDARD) {
            return false;
        }
        Stack<Activity> stack = SCApplication.getApplication().getActivityStackManager().getActivityStack();
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i);
            if (activity instanceof CommonActivity && !activity.isFinishing()
                    && ((CommonActivity) activity).isShowing(body.getClazz())) {
                for (int j = stack.size() - 1; j > i; j--) {
                    stack.get(j).finish();
                }
                ((CommonActivity) activity).showFragment(intent);
                return true;
            }
            // SINGLE_TOP looks at the top screen only.
            if (body.getLaunchType() == LaunchBody.LaunchType.SINGLE_TOP) {
                return false;
            }
        }
        return false;
    }

    /**
     * 设置通用标题栏居中的标题；没有通用标题栏的页面设置 ActionBar 的标题
     */
    public static void setTitle(String title) {
        CommonActivity activity = sCurrent == null ? null : sCurrent.get();
        if (activity == null) {
            return;
        }
        TextView tvCommonTitle = activity.findViewById(R.id.tvCommonTitle);
        if (tvCommonTitle != null) {
            tvCommonTitle.setText(title);
            return;
        }
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    @Override
    public void doCreate(Bundle savedInstanceState) {
        sCurrent = new WeakReference<>(this);
        fragment = createFragment(getIntent());
        setContentView(fragment.inflateActivityContentView());
        Toolbar toolbar = findViewById(R.id.commonToolbar);
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void initView() {
        // After a recreation the fragment manager has put the fragment back itself.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.flCommonContainer);
        if (restored instanceof BaseActivityFragment) {
            fragment = (BaseActivityFragment) restored;
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flCommonContainer, fragment)
                .commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sCurrent = new WeakReference<>(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sCurrent != null && sCurrent.get() == this) {
            sCurrent = null;
        }
    }

    /**
     * The back key goes to the fragment first; when it does not use it the screen closes.
     */
    @Override
    public void onBackPressed() {
        if (!SCBackHandlerHelper.handleBackPress(this)) {
            super.onBackPressed();
        }
    }

    private boolean isShowing(Class<?> clazz) {
        return fragment != null && fragment.getClass() == clazz;
    }

    /**
     * Replaces the fragment with the one the intent names, keeping the layout of the screen.
     */
    private void showFragment(Intent intent) {
        setIntent(intent);
        fragment = createFragment(intent);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flCommonContainer, fragment)
                .commitAllowingStateLoss();
    }

    private static BaseActivityFragment createFragment(Intent intent) {
        String className = intent.getStringExtra(EXTRA_CLASS_NAME);
        try {
            BaseActivityFragment fragment = (BaseActivityFragment) Class.forName(className).newInstance();
            fragment.setArguments(intent.getBundleExtra(EXTRA_ARGS));
            return fragment;
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            throw new IllegalArgumentException("CommonActivity cannot open " + className, e);
        }
    }
}
