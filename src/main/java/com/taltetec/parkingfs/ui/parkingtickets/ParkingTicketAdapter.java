/*
 * Builds one row per ticket from the shared list: a status badge, a title and date line chosen by
 * the ticket's source type, the parks it applies to, and the amount converted from fen. Row views
 * are reused through convertView and looked up with ViewFinder on every call.
 */
package com.taltetec.parkingfs.ui.parkingtickets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavik.parkingwelogic.bean.data.VirtualMoney;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.ViewFinder;

import java.text.DecimalFormat;
import java.util.List;

public class ParkingTicketAdapter extends BaseAdapter {

    /**
     * These view fields are overwritten on each getView call and only hold the row currently being
     * bound.
     */
    private TextView nameView = null;
    private TextView applyView = null;
    private TextView moneyView = null;
    private TextView dateView = null;
    private TextView statusView = null;
    private TextView merchantView = null;//发布商户
    private TextView favorableCarView = null;//优惠车辆
    private LinearLayout merchantLayout = null;//发布商户与优惠车辆的布局
    private Context context = null;
    /**
     * Same list instance the activity fills, so notifyDataSetChanged alone reflects new data.
     */
    private List<VirtualMoney> tickets = null;

    public ParkingTicketAdapter(Context context, List<VirtualMoney> tickets) {
        this.context = context;
        this.tickets = tickets;
    }

    @Override
    public int getCount() {
        int count = tickets.size();
        return count;
    }

    @Override
    public Object getItem(int position) {
        return tickets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.parking_ticket_single, null);
        }
        nameView = (TextView) ViewFinder.findView(convertView, R.id.parking_ticket_single_name);
        applyView = (TextView) ViewFinder.findView(convertView, R.id.parking_ticket_single_apply);
        moneyView = (TextView) ViewFinder.findView(convertView, R.id.parking_ticket_single_money);
        dateView = (TextView) ViewFinder.findView(convertView, R.id.parking_ticket_single_date);
        statusView = (TextView) ViewFinder.findView(convertView, R.id.user_state);

        merchantView = (TextView) ViewFinder.findView(convertView, R.id.parking_ticket_publish_merchant);//发布商户
        favorableCarView = (TextView) ViewFinder.findView(convertView, R.id.parking_ticket_favorable_car);//优惠车辆
        merchantLayout = (LinearLayout) ViewFinder.findView(convertView, R.id.parking_ticket_merchant);//发布商户布局
        VirtualMoney tic = tickets.get(position);

        int status = tic.getVmstatus();
        // Status 0 hides the badge, 1 shows expired and 2 shows used; any other value shows the
        // badge but keeps its existing text.
        if (status == 0) {
            statusView.setVisibility(View.GONE);
        } else {
            statusView.setVisibility(View.VISIBLE);
            if (status == 1) {
                statusView.setText("已过期");
            } else if (status == 2) {
                statusView.setText("已使用");
            }
        }

        int fromType = tic.getFromType();
        // Source type 2 is a merchant-issued ticket, so the merchant block is shown and the name
        // loses its bottom padding. Every other type gets the electronic voucher title, its end
        // date and 15 px of bottom padding.
        if (fromType == 2) {
            merchantLayout.setVisibility(View.VISIBLE);
            nameView.setPadding(0, 0, 0, 0);
            nameView.setText("专场专车停车劵");
            dateView.setText("出场即用");
            merchantView.setText("发布商户：" + tic.getPartnerName());
            favorableCarView.setText("优惠车辆：" + tic.getLicenceNo());
        } else {
            merchantLayout.setVisibility(View.GONE);
            nameView.setPadding(0, 0, 0, 15);
            nameView.setText("百事通电子代金劵");
            dateView.setText("有效期：" + tic.getEndTime());


        }


        // Scope type 1 applies everywhere; otherwise the first allowed park is named, and with no
        // allowed parks the text stays as the reused row had it.
        if (tic.getScopeType() == 1) {
            applyView.setText("适用：通用全部停车场");
        } else if (tic.getAllowParkList() != null && tic.getAllowParkList().size() > 0) {
            applyView.setText("适用：" + tic.getAllowParkList().get(0).getParkName() + "停车场");
        }

        //金额单位是分
        moneyView.setText(new DecimalFormat("0.00").format(tic.getMoney() / 100.0));

        return convertView;
    }
}
