/*
 * Callback interface that reports a selected item by its integer position.
 */
package com.taltetec.parkingfs.ui.tools;

public interface ItemSelectListener
{
  public abstract void onSelected(int position);
}
