/*
 * Shows one message's time and content, taken either from extras set by MessageCenter or from a
 * push notification's extras. For a push, the extra JSON supplies the time, the message type and
 * the id. A system message is recorded as read in SettingsStore and sets is_jp_sys for
 * MessageCenter. A personal message sends the user to UserLogin when not logged in; otherwise it
 * is passed to MessageStateChanger. The back key and the top-left button both open MessageCenter
 * with canFinsh false and finish this activity.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dratavik.parkingwelogic.bean.data.SystemMessageTable;
import com.dratavik.parkingwelogic.bean.request.PersonMsgCenterBean;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.ui.loginandregister.UserLogin;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.FullWidthConverter;
import com.taltetec.parkingfs.util.SettingsStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDetailActivity extends BaseActivity {

    @ViewInject(R.id.mes_add_time)
    private TextView mes_add_time;
    @ViewInject(R.id.mes_content)
    private TextView mes_content;
    /**
     * 0 for system, 1 for personal. It comes from the title extra and is replaced by informState
     * for pushes.
     */
    private int title_type = 0;
    @ViewInject(R.id.base_top_title_tv)
    private TextView title;
    private ArrayList<Integer> readListItem;//存放已读消息item的ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_detail_layout);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Content is set on every resume, so the push path runs again each time the activity comes
        // back.
        init();
    }

    private void init() {
        // isJPush marks an intent built from a push; without it, the plain addTime and content
        // extras are shown.
        boolean isJPush = this.getIntent().getBooleanExtra("isJPush", false);
        if (!isJPush) {
            initContent();
        } else {
            LogUtils.i("--iiii------1111");
            setMessage();
        }
    }

    private void initView() {
        // The title extra carries the list type from MessageCenter and defaults to 0 (system).
        title_type = this.getIntent().getIntExtra("title", 0);
        setMyTitle(title_type);
    }

    private void initContent() {
        String addTime = this.getIntent().getStringExtra("addTime");
        String content = this.getIntent().getStringExtra("content");
        mes_add_time.setText(addTime);
        mes_content.setText(content);
    }

    private void sendMessgageState(PersonMsgCenterBean msg) {
        LogUtils.i("----0000");
        // Hands the message and a MessageDetailStateListener for this activity to
        // MessageStateChanger.
        MessageStateChanger.getInstance().changeState(msg, this, new MessageDetailStateListener(this));
    }

    private void setMessage() {
        LogUtils.i("--iiii------22");
        // Shows the personal title first; setMyTitle replaces it once informState is read.
        title.setText(R.string.person_message);
        Bundle bundle = this.getIntent().getExtras();
        // The notification title is shown on the time line unless the JSON supplies informTime.
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        String message = bundle.getString(JPushInterface.EXTRA_ALERT);
        // Without extra JSON, the notification title and alert are shown unchanged.
        if (extra != null) {
            try {
                JSONObject ob = new JSONObject(extra);
                // A missing key throws JSONException, which is logged and skips the remaining
                // steps; the text below is still set.
                title = ob.getString("informTime");
                title_type = ob.getInt("informState");
                setMyTitle(title_type);
                switch (title_type) {
                    case 0://系统消息
                        // Same read-record steps as in MessageCenter's adapter: store mId unless
                        // it is already stored.
                        readListItem = new ArrayList<Integer>();
                        int mId = ob.getInt("mId");
                        List<SystemMessageTable> list = SettingsStore.loadSystemMessages();
                        //已读记录中有数据
                        if (list != null && list.size() != 0) {
                            for (int i = 0; i < list.size(); i++) {
                                int message_ID = list.get(i).getMessageID();
                                if (!readListItem.contains(message_ID)) {
                                    readListItem.add(message_ID);
                                    LogUtils.v("添加一条数据到list!");
                                }
                            }

                            //当前消息ID尚未记录
                            if (!readListItem.contains(mId)) {
                                SystemMessageTable messageTable = new SystemMessageTable();
                                messageTable.setMessageID(mId);
                                SettingsStore.saveSystemMessage(messageTable);
                            }
                        } else {//没数据
                            LogUtils.v("--第一次添加数据ID：" + mId);
                            SystemMessageTable messageTable = new SystemMessageTable();
                            messageTable.setMessageID(mId);
                            SettingsStore.saveSystemMessage(messageTable);
                        }
                        // Tells MessageCenter's next onResume to show the system tab.
                        SettingsStore.putInit("is_jp_sys", true);
                        break;
                    case 1://个人消息
                        // When not logged in, forwards the push extras plus isJPush to UserLogin
                        // and does not change the message state.
                        if (!AppUpdateHelper.isLoggedIn()) {
                            Intent intent = new Intent(this, UserLogin.class);
                            intent.putExtras(this.getIntent().getExtras());
                            intent.putExtra("isJPush", true);
                            startActivity(intent);
                        } else {
                            PersonMsgCenterBean msg = new PersonMsgCenterBean();
                            msg.setAddtime(title);
                            msg.setContent(message);
                            msg.setId(ob.getInt("mId"));
                            // pushState 1 marks the message as read before it goes to
                            // MessageStateChanger.
                            msg.setPushState(1);
                            sendMessgageState(msg);
                        }
                        break;
                    default:
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Both lines are converted to half-width characters; this also runs when JSON parsing
        // failed.
        mes_add_time.setText(FullWidthConverter.toHalfWidth(title));
        mes_content.setText(FullWidthConverter.toHalfWidth(message));
    }

    /**
     * Any type other than 0 shows the personal title.
     */
    private void setMyTitle(int title_type) {
        if (title_type == 0) {
            title.setText(R.string.system_message);
        } else {
            title.setText(R.string.person_message);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                top_left_onClick();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    protected void top_left_onClick() {
        Intent intent = new Intent(this, MessageCenter.class);
        intent.putExtra("canFinsh", false);
        startActivity(intent);
        finish();
    }
}
