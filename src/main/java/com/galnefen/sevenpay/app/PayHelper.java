package com.galnefen.sevenpay.app;

import android.os.Handler;

/**
 * Receives the pay page's task results on the UI thread.
 */
abstract class PayHelper extends Handler {
}
