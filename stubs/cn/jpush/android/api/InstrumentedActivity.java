/* Stand-in (not app code) for the JPush SDK: its activity base class, a plain Activity. */
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
