/*
 * Dialog button callback for FeedBack: button id 0 finishes the screen, and any other id does
 * nothing, leaving it open.
 */
package com.taltetec.parkingfs.ui.mycenter;

import com.taltetec.parkingfs.util.UtilDialog;

/**
 * 用户反馈提交成功对话框的按钮回调，点击后关闭界面
 * @see UtilDialog.ButtonCallback
 */
class FeedBackFinishListener implements UtilDialog.ButtonCallback {

    final FeedBack feedBack;

    FeedBackFinishListener(FeedBack feedBack) {
        this.feedBack = feedBack;
    }

    @Override
    public void onButtonClick(int id) {
        switch (id) {
        case 0:
            feedBack.finish();
            break;
        }
    }
}
