/*
 * Writes network request log lines to one file per day and registers each file as a row in the
 * LogDB table, so the files can be uploaded later. writeLogEntry formats a bracketed line,
 * writeToFile trims the directory and then posts a WriteLogTask to a single background
 * HandlerThread, so appends run off the caller's thread and in posting order. uploadLogs reads the
 * rows whose status is 0 and sends each file as its own request, and LogUploadCallback updates a
 * row on success. Files go to a PW folder in external app storage when it is mounted, otherwise in
 * internal storage.
 */
package com.dratavik.parkingwelogic.log;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.data.PWLogDataBean;
import com.dratavik.parkingwelogic.bean.info.PWLogInfo;
import com.dratavik.parkingwelogic.bean.request.UploadBean;
import com.dratavik.parkingwelogic.storage.DbHelper;
import com.dratavik.parkingwelogic.storage.DbType;
import com.dratavik.parkingwelogic.network2.DateUtils;
import com.dratavik.parkingwelogic.network2.Md5Util;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.logic.LogicManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class LogWriter {
    private static LogWriter instance;

    /**
     * Size cap in bytes (10 × 1024 × 1024 = 10 MB); trimming starts only when the directory total
     * goes above it.
     */
    public long maxDirSize = 10 * 1024 * 1024;

    /**
     * With 10 files, 10 × 0.4 rounds to 4, so the 4 oldest files are deleted.
     */
    public float cleanRatio = 0.4f;//删除文件的比例

    /**
     * Shared by every WriteLogTask post; a single thread means appends to a day's file never
     * interleave.
     */
    private static HandlerThread logThread = new HandlerThread("PWLOG");
    private static Handler handler;

    /**
     * The thread is started before its looper is requested, so the Handler binds to a running
     * looper.
     */
    private LogWriter() {
        logThread.start();
        handler = new Handler(logThread.getLooper());
    }

    public static LogWriter getInstance() {
        if (instance == null) {
            instance = new LogWriter();
        }
        return instance;
    }

    /**
     * Builds time_hash_random: the time part uses pattern Hms, the middle is an MD5 of user_id or
     * empty, giving two adjacent underscores, and the random part is 10000 + floor(random ×
     * 90000), so it always falls between 10000 and 99999.
     */
    public static String generateSeqId(String user_id) {
        String uuid;
        uuid = TextUtils.isEmpty(user_id) ? "" : Md5Util.md5(user_id);
        String time = DateUtils.formatNow("Hms");
        int r_num = 10000 + (int) (Math.random() * 90000);
        return time + "_" + uuid + "_" + r_num;
    }

    /**
     * Each request gets a new LogUploadCallback bound to its file, so the success handling can
     * find that file's row by name.
     */
    private void uploadLogFile(Context context, UploadBean bean, File file) {
        LogicManager.getInstance().sendWithCallback((LogicEnum.Upload).setRequestData(bean), new LogUploadCallback(file));
    }

    public void uploadLogs(Context mContext, String user_id) {
        LogUtils.i("uploadFile");
        final Context context = mContext;
        // Runs trimming before the rows are read.
        trimLogs();
        List<PWLogDataBean> list;
        try {
            // Selects only rows with status 0; a null result sends nothing, and a DbException is
            // printed and ends the loop.
            list = DbHelper.getDbUtils(DbType.LogDB).findAll(Selector.from(PWLogDataBean.class).where("status", "=", 0));
            if (list != null) {
                LogUtils.i("uploadFile size:" + list.size());
                Iterator<PWLogDataBean> it = list.iterator();
                PWLogDataBean bean;
                while (it.hasNext()) {
                    bean = it.next();
                    // A new seqId for each file, so files sent in the same second still differ by
                    // their random suffix.
                    String seqId = generateSeqId(user_id);
                    File file = new File(bean.getFilePath());
                    UploadBean body = new UploadBean();
                    body.setSeqId(seqId);
                    body.setFile(file);
                    // An empty or null user_id is sent as an empty string.
                    body.setUserId(TextUtils.isEmpty(user_id) ? "" : user_id);
                    uploadLogFile(context, body, file);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将日志内容追加写入当天的日志文件，并登记到日志库
     */
    protected static class WriteLogTask implements Runnable {
        private String content;

        public WriteLogTask(String content) {
            this.content = content;
        }

        @Override
        public void run() {
            // The directory is worked out on every run, so a change in external storage state
            // between writes can move where the next line goes.
            File dir = LogWriter.getInstance().getLogDir();

            File logFile = new File(dir.getAbsolutePath() + "/" + DateUtils.formatNow("yyyyMMdd") + ".log");
            // exists sets both append mode and whether the column header is written first, so the
            // header appears only once, at the top of a new day's file.
            boolean exists = logFile.exists();
            FileOutputStream out;
            try {
                out = new FileOutputStream(logFile, exists);
                if (!exists) {
                    out.write(LogWriter.getInstance().getLogHeader().getBytes());
                }
                out.write(content.getBytes());
                out.flush();
                out.close();
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            String log_date = DateUtils.formatNow("yyyyMMdd");
            PWLogDataBean dataBean = null;
            try {
                // Checks whether today's file is already registered; a failed lookup leaves
                // dataBean null, which leads to saving a new row.
                dataBean = DbHelper.getDbUtils(DbType.LogDB).findFirst(Selector.from(PWLogDataBean.class).where("date", "=", log_date));
            } catch (DbException e) {
                e.printStackTrace();
            }
            // Registers each day's file once, keyed by its yyyyMMdd date, which is the key that
            // LogUploadCallback later matches by stripping .log from the name.
            if (dataBean == null) {
                dataBean = new PWLogDataBean();
                dataBean.setDate(log_date);
                dataBean.setFilePath(logFile.getAbsolutePath());
                try {
                    DbHelper.save2(DbType.LogDB, dataBean);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void writeLogEntry(String seqId, String url, String sTime, String eTime,
                              String status, String networkType) {
        // Produces a line like [seqId   url   sTime   eTime   diff   status   net], with three
        // spaces between fields, in the same column order as getLogHeader.
        StringBuilder logSb = new StringBuilder();
        logSb.append("\n[");
        logSb.append(seqId).append("   ");
        logSb.append(url).append("   ");
        logSb.append(sTime).append("   ");
        logSb.append(eTime).append("   ");
        // Elapsed time comes from DateUtils.timeDiff, which parses both times with the pattern
        // yyyy-MM-dd_HH:mm:ss.SSS.
        logSb.append(DateUtils.timeDiff(sTime, eTime,"yyyy-MM-dd_HH:mm:ss.SSS")).append("   ");
        logSb.append(status).append("   ");
        logSb.append(networkType);
        logSb.append("]\n");

        writeToFile(logSb.toString());
    }

    /**
     * PWLogInfo's name fills the url column, and its netType fills the network column.
     */
    public void writeLog(PWLogInfo logInfo){
        writeLogEntry(logInfo.getSeqId(), logInfo.getName(), logInfo.getsTime(), logInfo.geteTime(),
                logInfo.getStatus(), logInfo.getNetType());
    }

    /**
     * Trimming runs on the caller's thread while the write is queued on the log thread.
     */
    private void writeToFile(String content) {
        trimLogs();
        handler.post(new WriteLogTask(content));
    }

    /**
     * Adds up the sizes of the directory's direct entries; only when the total passes maxDirSize
     * is the oldest cleanRatio share of files deleted.
     */
    public void trimLogs() {
        File dir = getLogDir();
        long dirSize = 0;
        for (File f : dir.listFiles()) {
            dirSize += f.length();
        }
        LogUtils.i("log_dir_size:" + dirSize / 1024 / 1024 + "mb");
        if (maxDirSize < dirSize) {
            File[] files = dir.listFiles();
            // Sorting oldest first means the deletion loop below takes files from the oldest end.
            Arrays.sort(files, new LogFileComparator());

            int count = files.length;
            // For example, 7 files × 0.4 = 2.8, which Math.round turns into 3 deletions.
            int delCount = Math.round(count * cleanRatio);

            for (int i = 0; i < delCount; i++) {
                files[i].delete();
            }
        }
    }

    /**
     * Uses external app storage only when its state is MEDIA_MOUNTED and getExternalFilesDir
     * returns a directory, otherwise internal files; the PW subfolder is created when missing.
     */
    private File getLogDir() {
        File logDir;
        Context context = LogicManager.getInstance().getContext();
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED) && context.getExternalFilesDir(null) != null) {
            logDir = new File(context.getExternalFilesDir(null), "PW");
        } else {
            logDir = new File(context.getFilesDir(), "PW");
        }
        if (!logDir.exists()) {
            logDir.mkdirs();
        }
        return logDir;
    }

    /**
     * Column titles match the field order that writeLogEntry writes, with dTime standing for the
     * computed time difference.
     */
    protected String getLogHeader() {
        StringBuilder logSb = new StringBuilder();
        logSb.append("---------------------日志记录---------------------\n");
        logSb.append("seqId").append("   ");
        logSb.append("name").append("   ");
        logSb.append("sTime").append("   ");
        logSb.append("eTime").append("   ");
        logSb.append("dTime").append("   ");
        logSb.append("status").append("   ");
        logSb.append("networkType").append("\n");
        logSb.append("-------------------------------------------------\n\n");
        return logSb.toString();
    }
}
