/*
 * Shows a text summary of where the car is, rebuilt from the host activity's carFoundBean each
 * time the fragment resumes. The host must be FindCarInf, since onResume casts the attached
 * activity to it.
 */
package com.taltetec.parkingfs.ui.findcar;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavik.parkingwelogic.bean.data.CarFoundBean;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.fragment.BaseFragment;

public class FindCarListModel extends BaseFragment {
	private View  rootView = null;   
	private Activity mActivity=null;
	private TextView findcar_tv;
    @Override  
    public void onAttach(Activity activity) {  
        super.onAttach(activity); 
        mActivity=activity;
    }  
 
    @Override  
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  
            Bundle savedInstanceState) {  
    	 // Inflated with a null parent, so the container does not apply the root's layout
    	 // parameters.
    	 rootView = inflater.inflate(R.layout.findcar_f2, null);
	     initView();
          return rootView;  
    }

	private void initView() {
		findcar_tv=(TextView) rootView.findViewById(R.id.findcar_tv);
	}  
    

     
    @Override  
    public void onDestroy() {  
        super.onDestroy();  
    }  

	@Override
	public void onResume() {
		super.onResume();
		// A ClassCastException follows if this fragment is attached to any other activity.
		FindCarInf f=(FindCarInf)mActivity;
		CarFoundBean cfb =f.carFoundBean;
		setCarText(cfb);
	}
	
	public void setCarText(CarFoundBean carFoundBean){
		// A null bean leaves the previous text untouched.
		if(carFoundBean!=null){
			
			StringBuilder text = new StringBuilder();
			text.append("欢迎来到深圳湾体育中心停车场").append("\n")
			    .append(carFoundBean.getCar_area()+"").append("\n");
			// The current-position line appears only when that text is non-null and non-empty; car
			// area is appended with +"", so a null area prints "null".
			if(carFoundBean.getMy_pos_txt()!=null&&!carFoundBean.getMy_pos_txt().equals("")){
				text.append("您当前的位置："+carFoundBean.getMy_pos_txt()+"\n");	
			}
			text.append("车所在位置："+carFoundBean.getCar_pos_txt());
			
			// Guards calls made before onCreateView has found the view.
			if(findcar_tv!=null)
			findcar_tv.setText(text.toString());
		}
	}
}
