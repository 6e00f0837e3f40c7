/*
 * Acts on the codes posted by VerifyCloudLockCallback: network failure, a matched password, a
 * wrong password and a password not yet set. A match opens CarCloudLock or the set-password screen
 * depending on mtype, and a wrong password spends one of the activity's remaining tries.
 */
package com.taltetec.parkingfs.ui.cloudlock;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.loginandregister.UserLogin;
import com.taltetec.parkingfs.util.LogoutHelper;
import com.taltetec.parkingfs.util.ToastUtils;

class VerifyCloudLockHandler extends Handler {
	
	final VerifyCloudLockActivity activity;
	
	VerifyCloudLockHandler(VerifyCloudLockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			ToastUtils.showToast("请检查网络，稍后重试", activity);
			break;
		case 1:
			/*校验成功*/
			switch (activity.mtype) {
			case 1:
				/*成功，进入车位云锁*/
				activity.startActivity(new Intent(activity, CarCloudLock.class));
				break;
			case 2:
				/*修改，重新设置新的密码*/
				Toast.makeText(activity, "验证原密码正确", 1000).show();
				Intent intent = new Intent(activity, SetCloudLockActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("rest_type", 2);
				intent.putExtras(bundle);
				activity.startActivity(intent);
				break;

			default:
				break;
			}
			
			// Reached for every mtype, including unknown ones, so the verify screen never stays
			// open after a match.
			activity.finish();
			
			break;
			
		case 2:
			/*校验失败*/

			activity.tip.setVisibility(View.VISIBLE);
			activity.tip.setTextColor(Color.parseColor("#c70c1e"));
			// number holds the tries left. With 3 left, a wrong entry drops it to 2 and the tip
			// says 2 tries remain; reaching 0 logs the user out and opens UserLogin.
			activity.number--;

			/*错误次数用完，注销，返回登录界面*/
			if (activity.number == 0) {
				LogoutHelper.logout(activity);
				activity.startActivity(new Intent(activity, UserLogin.class));
				activity.finish();
			}
			
			activity.tip.setText("密码错误，你还可以输入" + activity.number + "次");
			
			/*震动动画*/
			Animation shake = AnimationUtils.loadAnimation(activity,R.anim.shake);
			activity.tip.startAnimation(shake);

			break;
			
		case 3:
			/*尚未设置*/
			ToastUtils.showToast("尚未设置云锁密码", activity);
			break;
		}

	}
}
