/*
 * A single hook with no arguments and no result, for code to run later.
 */
package com.taltetec.parkingfs.ui.setting;

public interface Callback {
  public void execute();
}
