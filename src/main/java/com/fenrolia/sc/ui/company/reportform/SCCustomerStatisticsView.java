/*
 * Compound card that shows a title and three rows, each with a value, a unit and a label, inflated
 * from one layout and filled in by the setters. Only the constructor taking attributes inflates
 * the layout and stores the context. With the other two constructors every view field stays null
 * and each setter does nothing, which is why each setter checks its views for null first.
 */
package com.fenrolia.sc.ui.company.reportform;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.views.rangeseekbar.Utils;

public class SCCustomerStatisticsView extends LinearLayout {

    private View rootView;
    private TextView titleTv;
    private TextView firstRowCountTv, firstRowUnitTv, firstRowExplainTv;
    private TextView secondRowCountTv, secondRowUnitTv, secondRowExplainTv;
    private TextView thirdRowCountTv, thirdRowUnitTv, thirdRowExplainTv;
    /**
     * Set only by the two-argument constructor and read by setTextProfitColor.
     */
    private Context context;

    public SCCustomerStatisticsView(Context context) {
        super(context);
    }

    public SCCustomerStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public SCCustomerStatisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView(Context context) {
        // Inflated without a parent and then added with full width and wrapped height, so the
        // layout root's own size attributes are not applied.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_customer_summer_statistics, null);
        titleTv = rootView.findViewById(R.id.customer_title);

        firstRowCountTv = rootView.findViewById(R.id.tv_first_line_value);
        firstRowUnitTv = rootView.findViewById(R.id.tv_first_line_unit);
        firstRowExplainTv = rootView.findViewById(R.id.tv_first_line_title);

        secondRowCountTv = rootView.findViewById(R.id.tv_second_line_value);
        secondRowUnitTv = rootView.findViewById(R.id.tv_second_line_unit);
        secondRowExplainTv = rootView.findViewById(R.id.tv_second_line_title);

        thirdRowCountTv = rootView.findViewById(R.id.tv_third_line_value);
        thirdRowUnitTv = rootView.findViewById(R.id.tv_third_line_unit);
        thirdRowExplainTv = rootView.findViewById(R.id.tv_third_line_title);

        addView(rootView, new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title) {
        if (null != titleTv) {
            titleTv.setText(title);
        }
    }

    public void setTitle(String title, Drawable drawable) {
        if (null != titleTv) {
            titleTv.setText(title);
            // The drawable is sized to its minimum width and height because setCompoundDrawables
            // draws it with the bounds already set; it is then placed left of the title with a 5
            // dp gap converted to pixels.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            titleTv.setCompoundDrawables(drawable, null, null, null);
            titleTv.setCompoundDrawablePadding(Utils.dp2px(getContext(), 5));

        }
    }

    /**
     * Values are CharSequence so callers can pass styled text; units and labels are set by the
     * other setters.
     */
    public void setRowsNum(CharSequence firstNum, CharSequence secondNum, CharSequence thirdNum) {
        if (null != firstRowCountTv) {
            firstRowCountTv.setText(firstNum);
        }
        if (null != secondRowCountTv) {
            secondRowCountTv.setText(secondNum);
        }
        if (null != thirdRowCountTv) {
            thirdRowCountTv.setText(thirdNum);
        }

    }

    public void setFirstRowsUnit(String unit) {
        if (null != firstRowUnitTv) {
            firstRowUnitTv.setText(unit);
        }

    }

    public void setSecondRowsUnit(String unit) {
        if (null != secondRowUnitTv) {
            secondRowUnitTv.setText(unit);
        }

    }

    public void setThirdRowsUnit(String unit) {
        if (null != thirdRowUnitTv) {
            thirdRowUnitTv.setText(unit);
        }
    }

    public void setRowsExplain(String firstExplain, String secondExplain, String thirdExplain) {

        if (null != firstRowExplainTv) {
            firstRowExplainTv.setText(firstExplain);
        }
        if (null != secondRowExplainTv) {
            secondRowExplainTv.setText(secondExplain);
        }
        if (null != thirdRowExplainTv) {
            thirdRowExplainTv.setText(thirdExplain);
        }

    }

    /**
     * Sizes apply only to the three value views and are in scaled pixels, the unit that
     * TextView.setTextSize(float) uses.
     */
    public void setTextSize(float firstTextSize, float secondTextSize, float thirdTextSize) {

        if (null != firstRowCountTv) {
            firstRowCountTv.setTextSize(firstTextSize);
        }
        if (null != secondRowCountTv) {
            secondRowCountTv.setTextSize(secondTextSize);
        }
        if (null != thirdRowCountTv) {
            thirdRowCountTv.setTextSize(thirdTextSize);
        }

    }

    /**
     * Recolours only the third row's value, using the context saved by the attribute constructor.
     */
    public void setTextProfitColor() {
        if (null != thirdRowCountTv) {
            thirdRowCountTv.setTextColor(ResourceUtils.getColor(context, R.color.color_D76A03));
        }
    }
}
