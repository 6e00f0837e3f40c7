/* Stand-in (not app code) for a keyboard vendor's state type, named only by the KbdLauncher interface. */
package com.vendor.client.api.state;

public class KbdState {
}
