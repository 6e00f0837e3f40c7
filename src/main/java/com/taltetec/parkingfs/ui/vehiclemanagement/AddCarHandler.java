/*
 * Handles the status messages posted by the add, edit and delete callbacks and turns them into
 * feedback on AddCarNumber. A what of 0 means the server accepted the request, and arg1 selects
 * the operation. Every success path finishes the activity. Edit and delete first set result code
 * -1, which is RESULT_OK, for the screen that started AddCarNumber for a result.
 */
package com.taltetec.parkingfs.ui.vehiclemanagement;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.taltetec.parkingfs.ui.MainMapActivity;
import com.taltetec.parkingfs.util.ProgressDialogUtil;
import com.taltetec.parkingfs.util.ToastUtils;

class AddCarHandler extends Handler {
  final AddCarNumber addCarNumber;

  AddCarHandler(AddCarNumber addcarnumber) {
    super();
    addCarNumber = addcarnumber;
  }

  // what 0 is success; arg1 tells add (0), edit (1) or delete (2)
  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
    case 0:
      switch (msg.arg1) {
      case 0:
        ProgressDialogUtil.dismissProgress();
        // Type 2 opens the main map instead of showing a toast. This break only leaves the inner
        // switch, so finish() below still runs.
        if (addCarNumber.type == 2) {
          addCarNumber.startActivity(new Intent(
              addCarNumber, MainMapActivity.class));
          break;
        }
        ToastUtils.showToast("添加成功", addCarNumber);
        break;
      case 1:
        ProgressDialogUtil.dismissProgress();
        ToastUtils.showToast("编辑成功", addCarNumber);
        addCarNumber.setResult(-1, new Intent());
        break;
      case 2:
        ToastUtils.showToast("删除成功", addCarNumber);
        addCarNumber.setResult(-1, new Intent());
        break;
      default:
        break;
      }
      addCarNumber.finish();
      break;
    default:
      switch (msg.arg1) {
      case 0:
        ProgressDialogUtil.dismissProgress();
        // Status 1 carries the server's own text in obj, and any other non-zero status gets the
        // generic failure toast. No failure path finishes the activity.
        if (msg.what == 1) {
          ToastUtils.showToast(msg.obj.toString(), addCarNumber);
          break;
        }
        ToastUtils.showToast("添加失败", addCarNumber);
        break;
      case 1:
        ProgressDialogUtil.dismissProgress();
        if (msg.what == 1) {
          ToastUtils.showToast(msg.obj.toString(), addCarNumber);
          break;
        }
        ToastUtils.showToast("编辑失败", addCarNumber);
        break;
      case 2:
        ToastUtils.showToast("删除失败", addCarNumber);
        break;
      default:
        break;
      }
      break;
    }
  }
}
