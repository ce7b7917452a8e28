/*
 * Base screen for FragmentActivity subclasses. onCreate registers the instance on the default
 * EventBus, inflates the layout from setLayoutId and styles the system bars. It then calls
 * initEnv, looks up the shared title-bar views, and runs initView, initClickListener and reqData
 * in that order. The title-bar fields come from findViewById and stay null when a layout lacks
 * them, so the click wiring tests each one before use. Back views finish the screen, the more and
 * right views go to clickMore, and onDestroy removes the EventBus registration.
 */
package com.fenrolia.sc.base

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.fenrolia.sc.R
import com.fenrolia.sc.eventbus.SCMainEvent
import com.fenrolia.sc.utils.KeyBoardUtil
import com.fenrolia.sc.utils.ObjectUtils
import com.fenrolia.sc.utils.SCToastUtils
import com.umeng.analytics.MobclickAgent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class SCBaseActivity : FragmentActivity(), View.OnClickListener {

    protected var rlBack: RelativeLayout? = null
    protected var ivBack: ImageView? = null
    protected var ivMore: ImageView? = null

    private var tvBack: TextView? = null
    private var tvRight: TextView? = null

    protected var mContext: Context? = null

    protected var viewTitleSplit: View? = null

    protected var mTitle = ""

    abstract fun setLayoutId(): Int

    abstract fun initEnv()

    abstract fun initView()

    abstract fun reqData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must run before setContentView or the platform throws, so it comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        mContext = this
        // The isRegistered check stops a second register call from throwing. EventBus also needs
        // at least one @Subscribe method to register a class, and onHandlerMainEvent supplies it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        setContentView(setLayoutId())

        initImmersionBar(true)

        // initEnv runs after the content view exists but before the title views are looked up, so
        // a subclass cannot use rlBack or the other title fields here yet.
        initEnv()

        rlBack = findViewById(R.id.rlBack)

        ivBack = findViewById(R.id.ivBack)
        ivMore = findViewById(R.id.ivMore)

        tvBack = findViewById(R.id.tvBack)
        tvRight = findViewById(R.id.tvRight)

        viewTitleSplit = findViewById(R.id.viewTitleSplit)

        initView()
        initClickListener()
        reqData()
    }

    /**
     * Stores the title, shows it in tvActivityTitle when the layout has one, and reports a page
     * start to MobclickAgent under the same name. A null title throws at the !! before anything is
     * shown.
     */
    open fun setActivityTitle(title: String?) {
        mTitle = title!!
        val activityTitle: TextView? = findViewById(R.id.tvActivityTitle)
        if (ObjectUtils.isNotEmpty(activityTitle)) {
            activityTitle!!.text = title
        }
        MobclickAgent.onPageStart(title)
    }

    open fun initClickListener() {
        if (ObjectUtils.isNotEmpty(rlBack)) {
            rlBack!!.setOnClickListener(this)
        }
        if (ObjectUtils.isNotEmpty(ivBack)) {
            ivBack!!.setOnClickListener(this)
        }

        if (ObjectUtils.isNotEmpty(ivMore)) {
            ivMore!!.setOnClickListener(this)
        }
        if (ObjectUtils.isNotEmpty(tvRight)) {
            tvRight!!.setOnClickListener(this)
        }
    }

    protected fun initImmersionBar(isDarkFont: Boolean) {
        ImmersionBar.with(this).navigationBarColor(R.color.color_FFFFFF)
            .statusBarDarkFont(isDarkFont).init()
    }

    override fun onClick(v: View?) {
        // rlBack and ivBack both finish the screen, while ivMore and tvRight both reach clickMore.
        // Any other id falls through with no action, which leaves subclasses to handle it after
        // calling super.
        when (v!!.id) {
            R.id.rlBack, R.id.ivBack -> {
                finish()
            }
            R.id.ivMore -> {
                clickMore()
            }
            R.id.tvRight -> {
                clickMore()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onHandlerMainEvent(event: SCMainEvent) {

    }

    protected open fun clickMore() {

    }

    open fun showToast(str: String?) {
        SCToastUtils.showToast(mContext!!, str ?: "")
    }

    open fun showToastDebug(str: String?) {
    }

    /**
     * Each call builds a fresh default Configuration (fontScale 1, among other fields) and pushes
     * it into the resources, so text sizes ignore the system font-size setting.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration = Configuration()
        configuration.setToDefaults()
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard whenever the screen leaves the foreground.
        KeyBoardUtil.closeKeybord(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
