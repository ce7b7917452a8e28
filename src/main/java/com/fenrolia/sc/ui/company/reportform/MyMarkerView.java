/*
 * Chart marker that, when a point is highlighted, shows the values of the three line datasets at
 * that point's position: counts in customer mode, or two amounts and a percentage otherwise.
 * refreshContent fills in the text, and getOffset then places the marker above the point.
 */
package com.fenrolia.sc.ui.company.reportform;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.fenrolia.sc.R;

public class MyMarkerView extends MarkerView {

    private final TextView tvContent;
    private boolean isCustomer;//客户统计还是销售统计

    public MyMarkerView(Context context,int layoutResource,boolean isCustomer) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
        this.isCustomer = isCustomer;
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        LineChart chart = (LineChart)getChartView();
        LineData data = chart.getLineData();
        LineDataSet set1 = (LineDataSet) data.getDataSetByIndex(0);
        LineDataSet set2 = (LineDataSet) data.getDataSetByIndex(1);
        LineDataSet set3 = (LineDataSet) data.getDataSetByIndex(2);

        // Finds the point's position in whichever dataset was highlighted, then reads the same
        // position from all three, so the chart needs at least three datasets whose entries line
        // up index by index.
        int index ;
        if(highlight.getDataSetIndex()==0){
            index = set1.getEntryIndex(e);
        }else if(highlight.getDataSetIndex()==1){
            index = set2.getEntryIndex(e);
        }else{
            index = set3.getEntryIndex(e);
        }
        Entry e1 = set1.getEntryForIndex(index);
        Entry e2 = set2.getEntryForIndex(index);
        Entry e3 = set3.getEntryForIndex(index);

        if (isCustomer){
            tvContent.setText("新增：" + Utils.formatNumber(e1.getY(),0,true)+ "\n" + "到店：" + Utils.formatNumber(e2.getY(),0,true)+ "\n" + "成交：" + Utils.formatNumber(e3.getY(),0,true));

        }else {
            tvContent.setText("销售额：" + e1.getY()+ "万元" + "\n" + "利润：" + e2.getY()+ "万元" + "\n" + "利润率：" + e3.getY()+"%");
        }


        // Called after setText so the marker is measured with the new text before getOffset reads
        // its size.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the marker horizontally on the point and puts its bottom 10 px above it; a 200
        // by 80 marker gets the offset (-100, -90).
        return new MPPointF(-(getWidth() / 2), -getHeight() - 10);
    }
}
