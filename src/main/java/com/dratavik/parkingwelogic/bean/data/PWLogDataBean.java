/*
 * Maps one row of the log_data table through xUtils database annotations, with date and filePath
 * as required columns and upload_status saved under the column name status with a database default
 * of 0.
 */
package com.dratavik.parkingwelogic.bean.data;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.NotNull;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 用户日志
 */
@Table(name = "log_data")
public class PWLogDataBean {
	@Id
	@Column(column = "id")
	@NotNull
	private int id;

	/**
	 * 日期
	 */
	@Column(column = "date")
	@NotNull
	private String date;
	/**
	 * 文件存储位置
	 */
	@Column(column = "filePath")
	@NotNull
	private String filePath;
	/**
	 * 上传状态
	 */
	@Column(column = "status",defaultValue = "0")
	@NoAutoIncrement
	private int upload_status;
	

	/**
	 * 获取日期
	 * @return
	 */
	public String getDate()
	{
		return date;
	}
	/**
	 * 设置日期
	 * @param date
	 */
	public void setDate(String date)
	{
		this.date = date;
	}
	/**
	 * 获取本地存储位置
	 * @return
	 */
	public String getFilePath() {
		return filePath;
	}
	
	

	/**
	 * Backed by the status column, so queries against the table must name status, not
	 * upload_status.
	 */
	public int getUpload_status() {
		return upload_status;
	}

	public void setUpload_status(int upload_status) {
		this.upload_status = upload_status;
	}

	/**
	 * 设置本地存储位置
	 * @param filePath
	 */
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	

}
