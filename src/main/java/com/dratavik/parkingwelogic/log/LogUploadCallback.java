/*
 * Callback for one log-file upload sent through LogicManager. A response with status 0 marks the
 * file's database record as uploaded, except for today's file, which is still being appended to.
 * Errors are only logged. The file is fixed at construction, so each upload carries its own
 * callback and a result always maps back to the right file.
 */
package com.dratavik.parkingwelogic.log;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.data.PWLogDataBean;
import com.dratavik.parkingwelogic.bean.response.UploadRespBean;
import com.dratavik.parkingwelogic.storage.DbHelper;
import com.dratavik.parkingwelogic.storage.DbType;
import com.dratavik.parkingwelogic.network2.DateUtils;
import com.dratavik.parkingwelogic.logic.LogicCallback;

import java.io.File;

class LogUploadCallback extends LogicCallback<UploadRespBean> {
    private final File file;

    LogUploadCallback(File file) {
        this.file = file;
    }

    /**
     * A null response or a non-zero status changes nothing; only status 0 goes on to the database
     * update.
     */
    public void handleUploadResult(UploadRespBean respBean) {
        LogUtils.i("------>onSuccess():" + (respBean != null ? respBean.toJson() : null));
        if (respBean != null) {
            if (respBean.getStatus() == 0) {
                String today_date = DateUtils.formatNow("yyyyMMdd");
                String fileName = file.getName();
                LogUtils.e("fileName:" + fileName);
                // Today's file name is the yyyyMMdd date of now plus .log; that file is skipped so
                // its record keeps its current status while writes to it continue.
                if (!fileName.equals(today_date + ".log")) {
                    //只保存非当天日志  更新状态
                    try {
                        // Strips the .log suffix to get back the date key that WriteLogTask saved
                        // the row under, then takes the first row that matches that date.
                        PWLogDataBean logDataBean = DbHelper.getDbUtils(DbType.LogDB).findFirst(Selector.from(PWLogDataBean.class).where("date", "=", fileName.substring(0, fileName.length() - ".log".length())));
                        // When no row matches, nothing is updated and no error is raised.
                        if(logDataBean != null){
                            logDataBean.setUpload_status(1);
                            DbHelper.update2(DbType.LogDB, logDataBean);
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onError(int errCode, String errMsg) {
        // Parent error handling runs first; the file's database row is left untouched on error.
        super.onError(errCode, errMsg);
        LogUtils.i("------>onError():" + errCode + ";" + errMsg);
    }

    @Override
    public void onSuccess(UploadRespBean bean) {
        // Hands the response to handleUploadResult, which does all the status checks.
        handleUploadResult((UploadRespBean)bean);
    }
}
