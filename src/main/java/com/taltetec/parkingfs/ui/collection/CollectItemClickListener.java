/*
 * Handles taps on favorite-list rows. In edit mode a tap toggles that row's checkbox and records
 * the choice on the list item. It also keeps the activity's selected count, counter label and
 * select-all box in step and shows or hides the delete button. Outside edit mode a tap opens
 * UserLogin.
 */
package com.taltetec.parkingfs.ui.collection;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.taltetec.parkingfs.ui.loginandregister.UserLogin;

/*收藏列表子项的点击响应*/
class CollectItemClickListener implements AdapterView.OnItemClickListener {
	
	final CollectListActivity activity;
	
	CollectItemClickListener(CollectListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long arg3) {

		if(activity.showCheck){
			// The row view's tag must be the adapter's ViewHolder.
			CollectParkingAdapter.ViewHolder holder = (CollectParkingAdapter.ViewHolder) view.getTag();
			Log.e("测试：", "view.getTag()=="+view.getTag()+",view=="+view);
			holder.checkBox.toggle();
			if(holder.checkBox.isChecked()){
				activity.list.get(position).setShowCheck(true);
				activity.checkNum++;
			}else{
				activity.list.get(position).setShowCheck(false);
				activity.checkNum--;
			}
			
			if(activity.checkNum!=0){
				activity.choosenumber.setText("("+activity.checkNum+")");
			}else{
				activity.choosenumber.setText("("+activity.checkNum+")");
			}
			 
			if(activity.checkNum>0){
				
				// With 3 items, 2 selected clears the select-all box and 3 sets it.
				if(activity.checkNum<activity.list.size()){
					activity.allCheck = false;
					activity.checkbox.setChecked(false);
				}else{
					activity.allCheck = true;
					activity.checkbox.setChecked(true);
				}
				activity.showDeleteBtn();
			}else{
				// With zero selected, closeDeleteBtn also unchecks select-all.
				activity.closeDeleteBtn();
			}
			
		} else {
			Intent intent = new Intent(activity, UserLogin.class);
			activity.startActivity(intent);
		}
	}
}
