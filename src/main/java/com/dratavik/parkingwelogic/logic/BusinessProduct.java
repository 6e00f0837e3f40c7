/*
 * Turns a request bean into xUtils RequestParams, sends it through PWLib and routes the reply back
 * to the caller. sendRequest creates a sequence id, builds form or multipart parameters by
 * reflecting over the bean's fields, and attaches a BPRequestListener. That listener records
 * start, end, network type and status into a PWLogInfo written by LogWriter. Replies go to the
 * ActivityHandler if one is set, otherwise to the LogicCallback. The listener reads these shared
 * fields only when each event arrives, so whichever target is set at that moment receives it.
 */
package com.dratavik.parkingwelogic.logic;

import android.os.Message;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.lidroid.xutils.http.client.multipart.content.InputStreamBody;
import com.lidroid.xutils.http.client.multipart.content.StringBody;
import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.info.PWLogInfo;
import com.dratavik.parkingwelogic.lib.PWLib;
import com.dratavik.parkingwelogic.log.LogWriter;
import com.dratavik.parkingwelogic.network.RequestListener;
import com.dratavik.parkingwelogic.network2.DateUtils;
import com.dratavik.parkingwelogic.network2.JsonMapper;
import com.dratavik.parkingwelogic.network2.NetworkUtils;
import com.dratavik.parkingwelogic.network2.ReflectUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 傻瓜式的网络请求接口<br>
 * 
 *
 */
public class BusinessProduct {

	/**
	 * When non-null, receives every listener event and callback receives none.
	 */
	protected ActivityHandler handler;
	/**
	 * Used only while handler is null. Its concrete class must bind the type argument, because
	 * onSuccess reads it to choose the response type.
	 */
	protected LogicCallback<?> callback;

	/**
	 * 默认的参数（首部）
	 * 
	 * @return RequestParams
	 */
	protected RequestParams buildParams(LogicEnum logicEnum, Object requestBean, String seqId) {

		RequestParams params;

		if (null == requestBean) {
			params = new RequestParams();
		} else {
			// These four operations send a multipart body; every other operation sends ordinary
			// form fields.
			if (logicEnum == LogicEnum.ParkErrorReport || logicEnum == LogicEnum.CarManageAddCar
					|| logicEnum == LogicEnum.CarManageUpdateCar || logicEnum == LogicEnum.Uploadedhead) {
				params = buildMultipartParams(requestBean);
			} else {
				params = buildFormParams(requestBean);
			}
		}
		// The seqId header is added in every case, including a null bean, and matches the id the
		// listener writes into its log record.
		params.setHeader("seqId", seqId);

		return params;
	}

	/**
	 * Adds each non-null field, own and inherited, as a body parameter. File fields are sent as
	 * files and InputStream fields are copied into memory. String and member-class fields are sent
	 * as text, and every other type is sent as Gson JSON.
	 */
	protected RequestParams buildFormParams(Object requestBean) {

		RequestParams params = new RequestParams();

		if (null != requestBean) {

			Object value;
			String fieldName;
			Field[] fields = ReflectUtils.getAllFields(requestBean.getClass());
			for (int i = 0; i < fields.length; i++) {

				Field field = fields[i];
				field.setAccessible(true);

				Class<?> fieldClass = field.getType();
				fieldName = field.getName();

				value = null;
				try {
					value = field.get(requestBean);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}

				if (value != null) {

					if (File.class == fieldClass) {

						File file = (File) value;
						params.addBodyParameter(fieldName, file);

					} else if (InputStream.class == fieldClass) {

						long counter = 0;
						InputStream ins = (InputStream) value;
						ByteArrayOutputStream bos = new ByteArrayOutputStream();
						try {

							int b;
							// The stream is drained one byte at a time, so counter ends as its
							// exact length; a 3-byte stream gives 3. After a read error, the bytes
							// read so far are still sent.
							while (-1 != (b = ins.read())) {

								bos.write(b);
								counter++;
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
						ins = new ByteArrayInputStream(bos.toByteArray());

						params.addBodyParameter(fieldName, ins, counter);

					} else {

						// A primitive or boxed number takes the Gson branch, which writes a value
						// of 5 as the text 5.
						if (fieldClass.isMemberClass() || fieldClass.getName() == String.class.getName()) {
							// 最小单元类
							params.addBodyParameter(fieldName, value == null ? "" : value.toString());

						} else {
							// 复合类
							params.addBodyParameter(fieldName, value == null ? "" : new Gson().toJson(value));
						}
					}

				}

			}

		}
		return params;
	}

	/**
	 * The id is seeded with the LogicManager name; its format is decided by LogWriter.
	 */
	public String generateSeqId() {

		return LogWriter.generateSeqId(LogicManager.getInstance().getName());
	}

	/**
	 * Each call gets a fresh seqId, shared by the header and the listener's log record. The bean
	 * is logged as JSON only when it implements LogicBeanInterface.
	 */
	public void sendRequest(LogicEnum logicEnum, Object requestBean, int method) {

		if (requestBean instanceof LogicBeanInterface) {

			LogUtils.d("^_^---[" + logicEnum.name() + "]---^_^\n" + "request_params=" + ((LogicBeanInterface) requestBean).toJson());
		}

		String seqId = generateSeqId();
		PWLib.sendLogic(logicEnum, buildParams(logicEnum, requestBean,
				seqId), new BPRequestListener(logicEnum, seqId), method);
	}

	public void setHandler(ActivityHandler handler) {
		this.handler = handler;
	}

	public void setCallback(LogicCallback<?> callback) {
		this.callback = callback;
	}

	/**
	 * Follows the same field rules as buildFormParams, but every field becomes a part of a single
	 * MultipartEntity set as the body. If StringBody throws UnsupportedEncodingException, that
	 * field is left out and the others are still sent.
	 */
	protected RequestParams buildMultipartParams(Object requestBean) {

		RequestParams params = new RequestParams();
		MultipartEntity entity = new MultipartEntity();

		if (null != requestBean) {

			Object value;
			String fieldName;
			Field[] fields = ReflectUtils.getAllFields(requestBean.getClass());
			for (int i = 0; i < fields.length; i++) {

				Field field = fields[i];
				field.setAccessible(true);

				Class<?> fieldClass = field.getType();
				fieldName = field.getName();

				value = null;
				try {
					value = field.get(requestBean);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}

				if (value != null) {

					if (File.class == fieldClass) {

						File file = (File) value;
						entity.addPart(fieldName, new FileBody(file));

					} else if (InputStream.class == fieldClass) {

						long counter = 0;
						InputStream ins = (InputStream) value;
						ByteArrayOutputStream bos = new ByteArrayOutputStream();
						try {

							int b;
							while (-1 != (b = ins.read())) {

								bos.write(b);
								counter++;
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
						ins = new ByteArrayInputStream(bos.toByteArray());

						entity.addPart(fieldName, new InputStreamBody(ins, counter));

					} else {

						try {
							if (fieldClass.isMemberClass() || fieldClass.getName() == String.class.getName()) {
								// 最小单元类
								entity.addPart(fieldName, new StringBody(value.toString()));

							} else {
								// 复合类
								entity.addPart(fieldName, new StringBody(new Gson().toJson(value)));
							}
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}

					}

				}

			}
		}

		params.setBodyEntity(entity);
		return params;
	}

	/**
	 * One instance exists per request. onStart fills its PWLogInfo with the id, name, network type
	 * and start time, and onSuccess or onFailure adds the end time and status before writing it.
	 */
	public class BPRequestListener implements RequestListener<String> {

		private LogicEnum logicEnum;
		private String seqId;
		PWLogInfo pwLogInfo = new PWLogInfo();

		public BPRequestListener(LogicEnum logicEnum) {
			this.logicEnum = logicEnum;
		}

		public BPRequestListener(LogicEnum logicEnum, String seqId) {
			this(logicEnum);
			this.seqId = seqId;
		}

		@Override
		public void onFailure(int errorNo, String strMsg) {

			LogUtils.e("^_^---[" + logicEnum.name() + "]---^_^\n" + "request_failure=" + errorNo + ";" + strMsg);

			// The failure is detected by the exception's class name in the message. A refused
			// connection is then reported with a fixed English message in place of the exception
			// text.
			if (strMsg.contains(HttpHostConnectException.class.getName())) {
				// 连接服务端失败时,用下面的错误提示替换strMsg
				strMsg = "Connection to host url refused!";
			}

			pwLogInfo.seteTime(DateUtils.formatNow("yyyy-MM-dd_HH:mm:ss.SSS"));
			pwLogInfo.setStatus(strMsg);
			LogWriter.getInstance().writeLog(pwLogInfo);

			// Each event reaches at most one target: handler if set, else callback, else nothing.
			if (null != handler) {
				handler.onMessage(strMsg);
			} else {
				if (null != callback) {
					callback.onError(errorNo, strMsg);
				}
			}

		}

		@Override
		public void onLoading(long total, long current, boolean isUploading) {

			if (null != handler) {
				handler.onProgress(total, current, isUploading);
			} else {
				if (null != callback) {
					callback.onProcessing(total, current, isUploading);
				}
			}
		}

		@Override
		public void onStart() {
			pwLogInfo.setSeqId(seqId);
			pwLogInfo.setName(logicEnum.name());

			try {

				// If the LogicManager context is null, the NullPointerException is caught and
				// printed, and the network type stays unset.
				pwLogInfo.setNetType(NetworkUtils.getNetworkTypeName(LogicManager.getInstance().context));

			} catch (NullPointerException e) {

				System.out.printf("Context is null, please call ParkingweBusiness.getBusiness().initContext()!");
			}

			pwLogInfo.setsTime(DateUtils.formatNow("yyyy-MM-dd_HH:mm:ss.SSS"));
			if (null != handler) {

				// With a handler set, start only triggers checkActivityAlive, and callback.onStart
				// is not called.
				handler.checkActivityAlive();
			} else {
				if (null != callback) {
					callback.onStart();
				}
			}
		}

		@Override
		public void onSuccess(String info) {

			LogUtils.i("^_^---[" + logicEnum.name() + "]---^_^\n" + "response=" + info);

			pwLogInfo.seteTime(DateUtils.formatNow("yyyy-MM-dd_HH:mm:ss.SSS"));
			JSONObject json;
			try {
				json = new JSONObject(info);
				// A reply that is not JSON leaves status unset, but the log is still written and
				// the bean is still parsed.
				pwLogInfo.setStatus(json.optString("status"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			LogWriter.getInstance().writeLog(pwLogInfo);

			if (null != handler) {
				// The reply is parsed into the enum's response class. handleMessage is called
				// directly on the thread running this callback, not posted through the message
				// queue.
				Object bean = JsonMapper.parseJson(info, logicEnum.getResponseClass(), null);
				Message message = handler.obtainMessage();
				message.obj = bean;
				handler.handleMessage(message);

			} else {

				if (null != callback) {
					// 获取callback中泛型的具体类型
					Type type = callback.getClass().getGenericSuperclass();
					// 通过字节码判断实际的类型
					type = ((ParameterizedType) type).getActualTypeArguments()[0];
					@SuppressWarnings("unchecked")
					Object bean = JsonMapper.parseJson(info, (Class<Object>) type, null);
					callback.onResult(bean);
				}
			}

		}

	}

}
