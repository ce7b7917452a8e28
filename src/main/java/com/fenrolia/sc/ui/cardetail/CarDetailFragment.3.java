package com.fenrolia.sc.ui.cardetail;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import butterknife.BindView;
import com.androidkun.xtablayout.XTabLayout;
import com.fenrolia.sc.R;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.views.SCObservableScrollView;
import com.fenrolia.sc.views.SCRollPagerView;

/**
 * Records the heights and vertical offsets of the detail sections once their views have been laid out.
 */
public class CarDetailFragment extends BaseActivityFragment implements View.OnClickListener, SCResponseListener, SCObservableScrollView.OnObservableScrollViewListener, SCCacheResponseListener {

    //各模块的高度及顶部位置
    private int toolBarHeight, statusBarHeight, bannerHeight, tabLayoutHeight, topInfoHeight, topMaintenanceInfo, topDealInfo,
            topPriceInfo, topFinancialInfo, topBaseInfo, topOtherInfo, topPrepareInfo, topCarDeployInfo, topCarDescriptionInfo,
            topCarDefectInfo, topPayPlain, topCarPicsInfo, topFixedHeight;

    @BindView(R.id.rpvBananer)
    SCRollPagerView rpvBananer;
    @BindView(R.id.tabs)
    XTabLayout tabs;
    @BindView(R.id.line_between_name_and_report)
    View nameAndReportLine;

    @BindView(R.id.financial_money_ll)
    LinearLayout llFinancialMoney;
    @BindView(R.id.ll_car_maintenance_and_report)
    LinearLayout llCarMaintenanceAndReport;
    @BindView(R.id.ivEvaluationReport)
    LinearLayout ivEvaluationReport;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;

    @BindView(R.id.line_report_separated)
    View lineViewSeparated;
    @BindView(R.id.llSoldView)
    View llSoldView;
    @BindView(R.id.llTopInfo)
    View llTopInfo;
    @BindView(R.id.rlUnionMember)
    View rlUnionMember;

    LinearLayout llStatusBar;
    Toolbar toolbar;

    @BindView(R.id.llPrepare)
    View llPrepare;
    @BindView(R.id.vCarDeploy)
    View vCarDeploy;
    @BindView(R.id.vCarDescription)
    View vCarDescription;
    @BindView(R.id.vCarDefect)
    View vCarDefect;
    @BindView(R.id.vPayPlain)
    View vPayPlain;
    @BindView(R.id.vCarPics)
    View vCarPics;
    @BindView(R.id.vMaintenanceMerchant)
    View vMaintenanceMerchant;
    @BindView(R.id.vCarInfo)
    View vCarInfo;
    @BindView(R.id.vCarOtherInfo)
    View vCarOtherInfo;

    //测量高度
    private void getModelHeight() {

        // post() defers each reading until after the view has been laid out, so getHeight() and
        // getTop() return measured values rather than 0. llStatusBar and toolbar have no binding
        // annotation and must be assigned before this method runs.
        llStatusBar.post(new Runnable() {
            @Override
            public void run() {
                statusBarHeight = llStatusBar.getHeight();
                // Whichever of the two posted runnables runs second fills in topFixedHeight. The
                // zero check skips it until both heights are known. If either view measures 0,
                // topFixedHeight keeps its old value.
                if (0 != toolBarHeight) {
                    topFixedHeight = statusBarHeight + toolBarHeight;
                }
            }
        });

        toolbar.post(new Runnable() {
            @Override
            public void run() {
                //在Runable中调用getHeight，能够得到真实的view信息
                toolBarHeight = toolbar.getHeight();
                if (0 != statusBarHeight) {
                    topFixedHeight = statusBarHeight + toolBarHeight;
                }
            }
        });

        //tabs的高度
        tabs.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The field is checked again inside the posted runnable because it may be null by
                // the time either callback runs.
                if (null != tabs) {
                    tabs.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != tabs) {
                                // Height of the tab strip, taken after a global layout pass has
                                // completed.
                                tabLayoutHeight = tabs.getHeight();
                                tabs.getViewTreeObserver().removeGlobalOnLayoutListener(this::run);
                            }
                        }
                    });
                }
            }
        });

        //bannerView的高度
        rpvBananer.post(new Runnable() {
            @Override
            public void run() {
                // Banner height, recorded once after layout.
                bannerHeight = rpvBananer.getHeight();
            }
        });

        //topInfo的高度
        llTopInfo.post(new Runnable() {
            @Override
            public void run() {
                // Height of the top info block, recorded once after layout.
                topInfoHeight = llTopInfo.getHeight();
            }
        });
        //维保信息
        llCarMaintenanceAndReport.post(new Runnable() {
            @Override
            public void run() {

                // The container top is used when either child is visible; only when both are
                // hidden does the position fall back to below nameAndReportLine.
                if (vMaintenanceMerchant.getVisibility() == View.VISIBLE) {
                    topMaintenanceInfo = llCarMaintenanceAndReport.getTop();
                } else if (ivEvaluationReport.getVisibility() == View.VISIBLE) {
                    topMaintenanceInfo = llCarMaintenanceAndReport.getTop();
                } else {
                    // getTop() is relative to the view's parent, so this sum is the bottom edge of
                    // the divider line in that parent.
                    topMaintenanceInfo = nameAndReportLine.getTop() + nameAndReportLine.getHeight();
                }
            }
        });
        //成交信息
        llSoldView.post(new Runnable() {
            @Override
            public void run() {
                // Fallback order matches the layout from nearest above upward: rlUnionMember, then
                // lineViewSeparated, then nameAndReportLine.
                if (llSoldView.getVisibility() == View.VISIBLE) {
                    topDealInfo = llSoldView.getTop();
                } else if (rlUnionMember.getVisibility() == View.VISIBLE) {
                    topDealInfo = rlUnionMember.getTop() + rlUnionMember.getHeight();
                } else if (lineViewSeparated.getVisibility() == View.VISIBLE) {
                    topDealInfo = lineViewSeparated.getTop() + lineViewSeparated.getHeight();
                } else {
                    topDealInfo = nameAndReportLine.getTop() + nameAndReportLine.getHeight();
                }
            }
        });
        //价格
        llPrice.post(new Runnable() {
            @Override
            public void run() {
                // A hidden section takes as its position the bottom edge of the nearest visible
                // section above it, which is where the next visible content begins. For example,
                // with llPrice hidden and llSoldView at top 400 and height 120, topPriceInfo
                // becomes 520.
                if (llPrice.getVisibility() == View.VISIBLE) {
                    topPriceInfo = llPrice.getTop();
                } else if (llSoldView.getVisibility() == View.VISIBLE) {
                    topPriceInfo = llSoldView.getTop() + llSoldView.getHeight();
                } else if (rlUnionMember.getVisibility() == View.VISIBLE) {
                    topPriceInfo = rlUnionMember.getTop() + rlUnionMember.getHeight();
                } else if (lineViewSeparated.getVisibility() == View.VISIBLE) {
                    topPriceInfo = lineViewSeparated.getTop() + lineViewSeparated.getHeight();
                } else {
                    topPriceInfo = nameAndReportLine.getTop() + nameAndReportLine.getHeight();
                }

            }
        });
        //首付方案
        llFinancialMoney.post(new Runnable() {
            @Override
            public void run() {
                // The chain lists the sections above in order, nearest first, down to
                // nameAndReportLine as the last fallback. A section added between these must also
                // be added to every chain below it.
                if (llFinancialMoney.getVisibility() == View.VISIBLE) {
                    topFinancialInfo = llFinancialMoney.getTop();
                } else if (llPrice.getVisibility() == View.VISIBLE) {
                    topFinancialInfo = llPrice.getTop() + llPrice.getHeight();
                } else if (llSoldView.getVisibility() == View.VISIBLE) {
                    topFinancialInfo = llSoldView.getTop() + llSoldView.getHeight();
                } else if (rlUnionMember.getVisibility() == View.VISIBLE) {
                    topFinancialInfo = rlUnionMember.getTop() + rlUnionMember.getHeight();
                } else if (lineViewSeparated.getVisibility() == View.VISIBLE) {
                    topFinancialInfo = lineViewSeparated.getTop() + lineViewSeparated.getHeight();
                } else {
                    topFinancialInfo = nameAndReportLine.getTop() + nameAndReportLine.getHeight();
                }
            }
        });
        //车辆基本信息
        vCarInfo.post(new Runnable() {
            @Override
            public void run() {
                // Read without a visibility check, so this is the top of vCarInfo whether or not
                // it is shown.
                topBaseInfo = vCarInfo.getTop();
            }
        });
        //其他信息
        vCarOtherInfo.post(new Runnable() {
            @Override
            public void run() {
                // Also read unconditionally; the lower sections fall back to the bottom of this
                // view when nothing between is visible.
                topOtherInfo = vCarOtherInfo.getTop();
            }
        });
        //车辆准备情况
        llPrepare.post(new Runnable() {
            @Override
            public void run() {
                // If llPrepare is hidden, its position is the bottom of vCarOtherInfo, the section
                // directly above it.
                if (llPrepare.getVisibility() == View.VISIBLE) {
                    topPrepareInfo = llPrepare.getTop();
                } else {
                    topPrepareInfo = vCarOtherInfo.getTop() + vCarOtherInfo.getHeight();
                }
            }
        });
        //车辆配置
        vCarDeploy.post(new Runnable() {
            @Override
            public void run() {
                // Each lower section repeats the walk upward through llPrepare to vCarOtherInfo,
                // so their recorded positions stay in layout order even when sections are hidden.
                if (vCarDeploy.getVisibility() == View.VISIBLE) {
                    topCarDeployInfo = vCarDeploy.getTop();
                } else if (llPrepare.getVisibility() == View.VISIBLE) {
                    topCarDeployInfo = llPrepare.getTop() + llPrepare.getHeight();
                } else {
                    topCarDeployInfo = vCarOtherInfo.getTop() + vCarOtherInfo.getHeight();
                }
            }
        });
        //车辆描述
        vCarDescription.post(new Runnable() {
            @Override
            public void run() {
                if (vCarDescription.getVisibility() == View.VISIBLE) {
                    topCarDescriptionInfo = vCarDescription.getTop();
                } else if (vCarDeploy.getVisibility() == View.VISIBLE) {
                    topCarDescriptionInfo = vCarDeploy.getTop() + vCarDeploy.getHeight();
                } else if (llPrepare.getVisibility() == View.VISIBLE) {
                    topCarDescriptionInfo = llPrepare.getTop() + llPrepare.getHeight();
                } else {
                    topCarDescriptionInfo = vCarOtherInfo.getTop() + vCarOtherInfo.getHeight();
                }

            }
        });
        //车辆瑕疵
        vCarDefect.post(new Runnable() {
            @Override
            public void run() {
                if (vCarDefect.getVisibility() == View.VISIBLE) {
                    topCarDefectInfo = vCarDefect.getTop();
                } else if (vCarDescription.getVisibility() == View.VISIBLE) {
                    topCarDefectInfo = vCarDescription.getTop() + vCarDescription.getHeight();
                } else if (vCarDeploy.getVisibility() == View.VISIBLE) {
                    topCarDefectInfo = vCarDeploy.getTop() + vCarDeploy.getHeight();
                } else if (llPrepare.getVisibility() == View.VISIBLE) {
                    topCarDefectInfo = llPrepare.getTop() + llPrepare.getHeight();
                } else {
                    topCarDefectInfo = vCarOtherInfo.getTop() + vCarOtherInfo.getHeight();
                }
            }
        });
        //首付方案
        vPayPlain.post(new Runnable() {
            @Override
            public void run() {
                // Five-step fallback: vCarDefect, vCarDescription, vCarDeploy, llPrepare, then
                // vCarOtherInfo.
                if (vPayPlain.getVisibility() == View.VISIBLE) {
                    topPayPlain = vPayPlain.getTop();
                } else if (vCarDefect.getVisibility() == View.VISIBLE) {
                    topPayPlain = vCarDefect.getTop() + vCarDefect.getHeight();
                } else if (vCarDescription.getVisibility() == View.VISIBLE) {
                    topPayPlain = vCarDescription.getTop() + vCarDescription.getHeight();
                } else if (vCarDeploy.getVisibility() == View.VISIBLE) {
                    topPayPlain = vCarDeploy.getTop() + vCarDeploy.getHeight();
                } else if (llPrepare.getVisibility() == View.VISIBLE) {
                    topPayPlain = llPrepare.getTop() + llPrepare.getHeight();
                } else {
                    topPayPlain = vCarOtherInfo.getTop() + vCarOtherInfo.getHeight();
                }
            }
        });
        //车辆图片
        vCarPics.post(new Runnable() {
            @Override
            public void run() {
                // Same fallback walk for the lower group, nearest visible section first, ending at
                // the bottom of vCarOtherInfo.
                if (vCarPics.getVisibility() == View.VISIBLE) {
                    topCarPicsInfo = vCarPics.getTop();
                } else if (vPayPlain.getVisibility() == View.VISIBLE) {
                    topCarPicsInfo = vPayPlain.getTop() + vPayPlain.getHeight();
                } else if (vCarDefect.getVisibility() == View.VISIBLE) {
                    topCarPicsInfo = vCarDefect.getTop() + vCarDefect.getHeight();
                } else if (vCarDescription.getVisibility() == View.VISIBLE) {
                    topCarPicsInfo = vCarDescription.getTop() + vCarDescription.getHeight();
                } else if (vCarDeploy.getVisibility() == View.VISIBLE) {
                    topCarPicsInfo = vCarDeploy.getTop() + vCarDeploy.getHeight();
                } else if (llPrepare.getVisibility() == View.VISIBLE) {
                    topCarPicsInfo = llPrepare.getTop() + llPrepare.getHeight();
                } else {
                    topCarPicsInfo = vCarOtherInfo.getTop() + vCarOtherInfo.getHeight();
                }
            }
        });
    }

}
