/*
 * Contract for keyboard launchers: a readiness check, flag validation, launching from an Intent
 * with a LaunchConfig, and applying a KbdState.
 */
package com.melvitix.powerenter.launch;

import android.content.Intent;
import com.vendor.client.api.state.KbdState;

public interface KbdLauncher {
    boolean isReady();
    boolean validate(String flags);
    boolean launch(final Intent intent, final LaunchConfig launchConfig);
    boolean applyState(final KbdState state);
}
