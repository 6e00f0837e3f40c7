/*
 * Request bean that adds a single car picture file to whatever BaseBean already carries.
 */
package com.dratavik.parkingwelogic.bean.request;

import java.io.File;

public class UploadHeadBean extends BaseBean {
	private File carPic;
	
	public File getCarPic() {
		return carPic;
	}

	public void setCarPic(File carPic) {
		this.carPic = carPic;
	}

	
}
