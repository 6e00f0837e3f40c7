package com.melvitix.powerenter.launch;

/**
 * Settings handed to KbdLauncher.launch.
 */
public class LaunchConfig {
}
