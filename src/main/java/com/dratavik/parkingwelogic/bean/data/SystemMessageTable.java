/*
 * Maps the system_message table through xUtils annotations, keeping an int key and a separate
 * required messageID column.
 */
package com.dratavik.parkingwelogic.bean.data;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.NotNull;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "system_message")
public class SystemMessageTable {
	@Id
	@NotNull
	@Column(column = "id")
	private int id;

	@NotNull
	@NoAutoIncrement
	@Column(column = "messageID")
	private int messageID;

	public int getId() {
		return id;
	}

	public int getMessageID() {
		return messageID;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMessageID(int messageID) {
		this.messageID = messageID;
	}
}
