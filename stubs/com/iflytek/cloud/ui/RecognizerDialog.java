/*
 * Stand-in (not app code) for the iFlytek dictation dialog: a plain dialog saying "请说话…". Once
 * shown it "hears" SpeechInput's text on the main looper, gives it to the listener as the last
 * result (or an error when nothing was said), and closes.
 */
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechInput;

import java.util.HashMap;
import java.util.Map;

public class RecognizerDialog extends Dialog {
    private final Map<String, String> params = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        TextView text = new TextView(context);
        text.setText("请说话…");
        text.setPadding(48, 48, 48, 48);
        setContentView(text);
        if (initListener != null) {
            handler.post(() -> initListener.onInit(com.iflytek.cloud.ErrorCode.SUCCESS));
        }
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    public void setParameter(String key, String value) {
        params.put(key, value);
    }

    public String getParameter(String key) {
        return params.get(key);
    }

    @Override
    public void show() {
        super.show();
        // The SDK dialog records from the microphone and may give partial results. Here each show
        // is followed by exactly one result, flagged as last, or by one error.
        handler.post(this::hear);
    }

    private void hear() {
        if (!isShowing()) {
            return;
        }
        dismiss();
        if (listener == null) {
            return;
        }
        String words = SpeechInput.getText();
        if (words == null || words.trim().isEmpty()) {
            listener.onError(SpeechInput.silence());
        } else {
            listener.onResult(new RecognizerResult(SpeechInput.toJson(words)), true);
        }
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        if (isShowing()) {
            dismiss();
        }
    }
}
