/*
 * Builds the ticket usage help screen in code, without a layout file: a vertical LinearLayout
 * holding a heading and two titled paragraphs, one for merchant vouchers and one for electronic
 * vouchers.
 */
package com.taltetec.parkingfs.ui.parkingtickets;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltetec.parkingfs.ui.BaseActivity;

/**
 * 停车卷使用说明
 *
 */
public class ParkingTicketExplain extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopTitle("如何使用");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title1 = new TextView(this);
        TextView subTitle1 = new TextView(this);
        TextView subDetail1 = new TextView(this);
        TextView subTitle2 = new TextView(this);
        TextView subDetail2 = new TextView(this);
        // Text sizes are in sp: 18 for the heading and subtitles, 15 for the paragraphs.
        title1.setTextSize(18);
        subTitle1.setTextSize(18);
        subDetail1.setTextSize(15);
        subTitle2.setTextSize(18);
        subDetail2.setTextSize(15);
        // Colors are ARGB values with full alpha; both subtitles share one color and both
        // paragraphs share another.
        title1.setTextColor(0xff666666);
        subTitle1.setTextColor(0xffff832f);
        subDetail1.setTextColor(0xff999999);
        subTitle2.setTextColor(0xffff832f);
        subDetail2.setTextColor(0xff999999);
        // Padding is in pixels: 50 above and 20 below each subtitle separate the two sections.
        subTitle1.setPadding(0, 50, 0, 20);
        // Each paragraph line gets 3 extra pixels plus 1.2 times the normal spacing.
        subDetail1.setLineSpacing(3, 1.2f);
        subTitle2.setPadding(0, 50, 0, 20);
        subDetail2.setLineSpacing(3, 1.2f);
        title1.setText("优惠劵分类：");
        subTitle1.setText("1.商家抵用卷");
        subDetail1.setText("商家发放的停车抵用劵。在有资质发放抵用劵的商家处，告知车牌号或扫描二维码，索取停车抵用劵。索取成功后会显示在我的停车券信息栏内。");
        subTitle2.setText("2.百事通电子代金卷");
        subDetail2.setText("停车百事通发放的电子代金劵。百事通会不定期做停车优惠活动，发放电子代金劵，发放完成后会显示在我的停车券信息栏内。");

        layout.setPadding(50, 100, 20, 0);
        layout.addView(title1);
        layout.addView(subTitle1);
        layout.addView(subDetail1);
        layout.addView(subTitle2);
        layout.addView(subDetail2);
        this.setContentView(layout);
    }
}
