/*
 * Writes recognized speech into the order location field. Each non-empty partial or final result
 * replaces the field's text and moves the cursor to the end. Empty results and recognition errors
 * leave the field unchanged.
 */
package com.taltetec.parkingfs.ui.driver;

import android.text.TextUtils;

import com.iflytek.cloud.SpeechError;
import com.taltetec.parkingfs.util.SpeechRecognitionManager;

class VoiceInputListener implements SpeechRecognitionManager.RecognitionListener {
    final CreateOrder order;

    VoiceInputListener(CreateOrder order) {
        this.order = order;
    }

    @Override
    public void onResult(String text, boolean isLast) {
        if (!TextUtils.isEmpty(text)) {
            order.order_location.setText(text);
            order.order_location.setSelection(text.length());
        }
    }

    @Override
    public void onError(SpeechError error) {
    }
}
