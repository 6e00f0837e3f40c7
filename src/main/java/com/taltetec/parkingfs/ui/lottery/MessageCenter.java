/*
 * Shows system and personal messages in a two-page ViewPager, with one ListView and one
 * MessageListAdapter per page and a TabBarHelper kept in step with page swipes. onCreate builds
 * the pages and picks the first tab from the login flag. onResume may switch tabs based on
 * preference flags, then reloads the stored read-message IDs into readList and posts messages to
 * myHandler. send builds a ParkingListBean request for one list type and hands the reply to a
 * MessageListCallback. A row click either records a system message as read and opens
 * MessageDetailActivity, or passes a personal message to MessageStateChanger.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dratavik.parkingwelogic.bean.data.SystemMessageTable;
import com.dratavik.parkingwelogic.bean.request.ParkingListBean;
import com.dratavik.parkingwelogic.bean.request.PersonMsgCenterBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.logic.LogicManager;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.adapter.ViewListPagerAdapter;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.ui.MainMapActivity;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.MessageCountLoader;
import com.taltetec.parkingfs.util.SettingsStore;
import com.taltetec.parkingfs.util.TabBarHelper;
import com.taltetec.parkingfs.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public class MessageCenter extends BaseActivity {

    @ViewInject(R.id.app_loading_iv)
    private ImageView app_loading_iv;
    @ViewInject(R.id.app_loading_layout)
    RelativeLayout app_loading_layout;
    @ViewInject(R.id.person_no_msg_bg) private RelativeLayout person_no_msg_bg;

    @ViewInject(R.id.person_msg_center)
    private ListView person_msg_center;
    /**
     * Per-page views taken from view1 and view2 in initView rather than injected.
     */
    LinearLayout person_no_msg_bg1, person_no_msg_bg2;
    ListView person_msg_list1, person_msg_list2;
    @ViewInject(R.id.base_top_title_tv)
    private TextView title;
    ViewPager person_msg_vp;
    TabBarHelper choose;
    /**
     * Backing list of the system-message adapter; the adapter reads this same list object.
     */
    ArrayList<PersonMsgCenterBean> msgCenterList = new ArrayList<PersonMsgCenterBean>();
    String[] titles = {"系统消息", "个人消息"};
    MessageListAdapter mAdaper1, mAdaper2;
    private List<View> views = null;
    private View view1;
    private View view2 = null;
    /**
     * Index of the selected tab: 0 is system and 1 is personal. onResume also uses it as the
     * handler message code.
     */
    int tabchoose_id = 0;
    int systemMsgCount = 0;
    ArrayList<Integer> readList = new ArrayList<Integer>(); //存放已经查看的消息id
    /**
     * Unread counters that openDetail decrements when an unread message (pushState 0) is opened:
     * allCount for system messages, myCount for personal ones.
     */
    int myCount = 0;
    int allCount = 0;
    /**
     * Handler bound to this activity; its pending messages are cleared in onDestroy.
     */
    Handler myHandler = new MessageCenterHandler(this);
    private ArrayList<Integer> readListItem;//存放已读消息item的ID

    /**
     * Last result of SettingsStore.loadSystemMessages, refreshed on every getAllReadMessageID
     * call.
     */
    private List<SystemMessageTable> systemMessageTable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.center_message);
        initView();
        // Loads message counts with this activity as the context.
        initMsg();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 判断是否需要跳转页面
        Boolean b = PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("is_jp_sys", false);
        // When logged out, or when returning from a system push, show the system tab.
        if (!PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isLogin", false) || b) {
            tabchoose_id = 0;
            choose.selectTab(tabchoose_id,0L);
        }

        // isMsg requests the personal tab once and is cleared right away, so later resumes keep
        // the current tab. A pending is_jp_sys takes priority over it.
        if(PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isMsg", false) && !b) {
            tabchoose_id = 1;
            choose.selectTab(tabchoose_id, 0L);
            PrefsUtils.getEditor(PrefsFile.INIT).putBoolean("isMsg", false).commit();
        }
        // Reset the one-shot flag so the next resume follows the normal rules.
        if (b) {
            SettingsStore.putInit("is_jp_sys", false);
        }
        // Reload the read IDs before posting, so that readList is current when the handler runs.
        getAllReadMessageID();
        // Only the personal tab posts its index (1) here; tab 0 posts nothing beyond the 3 already
        // sent by getAllReadMessageID.
        switch(tabchoose_id) {
            case 1: myHandler.sendEmptyMessage(tabchoose_id); break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops all queued handler messages and callbacks so none are delivered after destroy.
        myHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Rebuilds readList from every stored SystemMessageTable row, then posts message 3 to
     * myHandler. A null or empty store leaves readList empty but still posts 3.
     */
    private void getAllReadMessageID() {
        systemMessageTable = SettingsStore.loadSystemMessages();
        readList.clear();
        if (systemMessageTable != null && systemMessageTable.size() >0) {
            for (int i = 0; i < systemMessageTable.size(); i++) {
                // A row that throws is logged and skipped; the remaining rows still load.
                try {
                    int mesId = systemMessageTable.get(i).getMessageID();
                    readList.add(mesId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        myHandler.sendEmptyMessage(3);
    }

    private void initMsg() {
        MessageCountLoader.loadMessageCount(this);
    }

    @SuppressLint("NewApi")
    private void initView() {
        title.setText(R.string.center_message);
        person_msg_vp = (ViewPager) findViewById(R.id.person_msg_vp);
        views = new ArrayList<View>();
        LayoutInflater layoutInflater = getLayoutInflater();
        // Both pages inflate the same layout, so each page gets its own ListView and empty-state
        // view.
        view1 = layoutInflater.inflate(R.layout.personmycouponlist, null);
        view2 = layoutInflater.inflate(R.layout.personmycouponlist, null);
        person_msg_list1 = (ListView) view1.findViewById(R.id.person_msg_center);
        person_msg_list2 = (ListView) view2.findViewById(R.id.person_msg_center);
        // The empty-state views use different ids per page: sys_no_msg_bg on the first page,
        // person_no_msg_bg on the second.
        person_no_msg_bg1 = (LinearLayout) view1.findViewById(R.id.sys_no_msg_bg);
        person_no_msg_bg2 = (LinearLayout) view2.findViewById(R.id.person_no_msg_bg);
        // Each adapter has its own list: 0 for system messages (msgCenterList), 1 for personal
        // messages.
        mAdaper1 = new MessageListAdapter(getApplicationContext(), msgCenterList, 0);
        mAdaper2 = new MessageListAdapter(getApplicationContext(), new ArrayList<PersonMsgCenterBean>(), 1);
        person_msg_list1.setAdapter(mAdaper1);
        person_msg_list2.setAdapter(mAdaper2);
        // 下拉禁止
        person_msg_list1.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        person_msg_list2.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        views.add(view1);
        views.add(view2);
        // The order of views maps page 0 to system and page 1 to personal, matching the tab
        // indexes.
        person_msg_vp.setAdapter(new ViewListPagerAdapter(views));
        person_msg_vp.setCurrentItem(0);
        // Swipes forward the page index to the tab bar so the pager and tabs stay in step.
        person_msg_vp.setOnPageChangeListener(new PageChangeListener());
        person_msg_vp.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Logged-in users start on the personal tab; everyone else starts on the system tab.
        boolean isLogin = PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isLogin", false);
        if(isLogin) {
            tabchoose_id = 1;
        } else {
            tabchoose_id = 0;
        }
        // Two tabs built from titles; tab clicks go to a MessageTabListener for this activity.
        choose = new TabBarHelper(this, this.titles, null, 2, new MessageTabListener(this));
        // Starts the loading animation. The background must be an AnimationDrawable, or the cast
        // below throws.
        Drawable ivAnimation = app_loading_iv.getBackground();
        ((AnimationDrawable) ivAnimation).start();
        // Applies the starting tab chosen above.
        choose.selectTab(tabchoose_id,0L);
    }

    /**
     * Cached child views of one list row, stored as the row view's tag.
     */
    private class ViewHolder{
        public LinearLayout itemLayout;
        public TextView timeView;
        public TextView contentView;
    }



    /**
     * Mirrors ViewPager page selection onto the tab bar; the scroll callbacks do nothing.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            LogUtils.i("---------viewpager----");
            choose.onTabClicked(position);

        }
    }

    @Override
    protected void hasNoNetwork() {
        if (!AppUpdateHelper.isNetworkAvailable(this)) {
            ToastUtils.showToast(getResources().getString(R.string.no_network), this);
        }
    }

    @Override
    public void onBackPressed() {
        // Runs the custom back logic first, then the default back handling.
        top_left_onClick();
        super.onBackPressed();
    }

    @Override
    protected void top_left_onClick() {
        boolean canFinsh = getIntent().getBooleanExtra("canFinsh", true);
        if (canFinsh) {
            super.top_left_onClick();
        } else {
            startActivity(new Intent(MessageCenter.this, MainMapActivity.class));
            finish();
        }
    }

    /**
     * Requests one message list. Type 0 asks for "common" messages with no user id; any other
     * value asks for "my" messages for the stored userID, or an empty string if none is stored.
     * The MessageListCallback receives msgType so it knows which list the reply belongs to.
     */
    final void send(int msgType) {
        ParkingListBean b = new ParkingListBean();
        if(msgType == 0) {
            b.setType("common");
        } else {
            b.setType("my");
            String userId = PrefsUtils.getPrefs(PrefsFile.INIT).getString("userID", "");
            b.setUserId(userId);
        }
        LogicManager.getInstance().sendWithHandler(LogicEnum.MessageCenter.setRequestData(b), new MessageListCallback(this, MessageCenter.this, msgType));
    }

    /**
     * 消息列表的适配器
     */
    class MessageListAdapter extends BaseAdapter{

        /**
         * Rows to show; this is the same object the caller passed in.
         */
        List<PersonMsgCenterBean> list;
        final MessageCenter messageCenter = MessageCenter.this;
        private LayoutInflater inflater;
        /**
         * 0 for system messages, 1 for personal. It selects the row colouring in getView and the
         * click path in dispatchClick.
         */
        private int type;

        private MessageListAdapter(Context context, List<PersonMsgCenterBean> messages, int adapterType) {
            inflater = LayoutInflater.from(context);
            list = messages;
            type = adapterType;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            PersonMsgCenterBean m = list.get(position);
            String addtime = m.getAddtime();
            String content = m.getContent();
            int mesid = m.getId();
            // A convertView is reused only when its id equals this position, because every newly
            // inflated row gets its position as its id. For example, a row inflated for position 2
            // is reused only when position 2 is drawn again.
            if (convertView != null && convertView.getId() == position) {
                vh = (ViewHolder)convertView.getTag();
                if (MessageCenter.this.readList.contains(mesid)) {
                    vh.contentView.setTextColor(getResources().getColor(R.color.score_item_addtime_tc));
                    LogUtils.i(m.getPushState() + "---003");
                }
            }else {
                vh = new ViewHolder();
                convertView = inflater.inflate(R.layout.person_msg_center_list_item, null);
                vh.itemLayout = (LinearLayout) convertView.findViewById(R.id.message_item);
                vh.timeView = (TextView) convertView.findViewById(R.id.person_msg_center_time);
                vh.contentView = (TextView) convertView.findViewById(R.id.person_msg_center_content);
                if (readList.contains(mesid)) {
                    vh.contentView.setTextColor(getResources().getColor(R.color.score_item_addtime_tc));
                    LogUtils.i(m.getPushState() + "---0002");
                }
                convertView.setId(position);
                convertView.setTag(vh);
            }
            vh.timeView.setText(addtime);
            vh.contentView.setText(content);
            LogUtils.i(m.getPushState() + "---" + type);
            // Personal rows are coloured from pushState after any readList colouring: 0 (unread)
            // is black, anything else is grey.
            if (type == 1) {
                if (m.getPushState() == 0) {
                    vh.contentView.setTextColor(getResources().getColor(R.color.black));
                } else {
                    vh.contentView.setTextColor(getResources().getColor(R.color.score_item_addtime_tc));
                }
            }
            // A new listener is created on every bind and carries this adapter and the current
            // position.
            vh.itemLayout.setOnClickListener(new MessageItemClickListener(this, position));
            return convertView;
        }

        /**
         * Opens the detail screen with the time, the content and the list type (sent as the title
         * extra). If the message was unread, it is marked read in memory and allCount or myCount
         * is decremented. Example: an unread system message with allCount 5 ends with pushState 1
         * and allCount 4; opening it again changes nothing.
         */
        final void openDetail(PersonMsgCenterBean msg) {
            Intent i = new Intent(getApplicationContext(), MessageDetailActivity.class);
            i.putExtra("addTime",msg.getAddtime());
            i.putExtra("content", msg.getContent());
            i.putExtra("title", type);
            startActivity(i);
            if (msg.getPushState() == 0) {
                msg.setPushState(1);
                switch (type) {
                    case 0:
                        allCount--;
                        break;
                    case 1:
                        myCount--;
                        break;
                    default:
                        break;
                }
            }
            LogUtils.i("-------" + msg.getPushState());
        }

        /**
         * Stores msg's id as a read system message unless it is already stored, then opens the
         * detail screen.
         */
        private void recordReadAndOpen(PersonMsgCenterBean msg)
        {
                LogUtils.v("msg.getPushState()： " + msg.getPushState());
                LogUtils.v("msg.id：" + msg.getId());

                // Collects the stored ids without duplicates for the membership test below.
                readListItem = new ArrayList<Integer>();
                List<SystemMessageTable> list = SettingsStore.loadSystemMessages();

                //已读记录中有数据
                if (list != null && list.size() != 0) {
                    for (int i = 0; i < list.size(); i++) {
                        int message_ID = list.get(i).getMessageID();
                        if (!readListItem.contains(message_ID)) {
                            readListItem.add(message_ID);
                            LogUtils.v("添加一条数据到list!" + message_ID);
                        }
                    }

                    //当前消息ID尚未记录
                    if (!readListItem.contains(msg.getId())) {
                        SystemMessageTable message = new SystemMessageTable();
                        message.setMessageID(msg.getId());
                        SettingsStore.saveSystemMessage(message);
                    }
                } else {//没数据
                    LogUtils.v("--第一次添加数据ID：" + msg.getId());
                    SystemMessageTable message = new SystemMessageTable();
                    message.setMessageID(msg.getId());
                    SettingsStore.saveSystemMessage(message);
                }
                // The detail screen opens whether or not the id was newly stored.
                openDetail(msg);

        }

        /**
         * Routes a row click by list type. System messages are recorded locally; personal ones go
         * to MessageStateChanger with a MessageStateForwarder for this adapter. Any other type
         * does nothing.
         */
        final void dispatchClick(PersonMsgCenterBean msg)
        {
            switch (type)
            {
                case 0://系统消息
                    recordReadAndOpen(msg);
                    break;
                case 1://个人消息
                    MessageStateChanger.getInstance().changeState(msg,MessageCenter.this,new MessageStateForwarder(this));
                    break;
                default:
                    break;
            }
        }

    }


}
