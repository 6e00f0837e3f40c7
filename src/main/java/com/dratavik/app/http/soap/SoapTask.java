/*
 * Performs one SOAP 1.1 call on a pool thread when params is a SoapObject. The object becomes the
 * envelope body, the call goes to the operation's URL with namespace plus method name as the
 * action, and one message reports the response or the failure.
 */
package com.dratavik.app.http.soap;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import com.dratavik.app.callback.Operation;

class SoapTask implements Runnable {
	final Handler handler;
	private final Object params;
	private final Operation endpoint;

	SoapTask(Handler handler, Object params, Operation endpoint) {
		this.handler = handler;
		this.params = params;
		this.endpoint = endpoint;
	}

	@Override
	public void run() {
		// Any other params type sends no message, so the callback sees only onStart.
		if (params instanceof SoapObject) {
			SoapObject object = (SoapObject) params;
			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			soapEnvelope.bodyOut = object;
			soapEnvelope.setOutputSoapObject(object);
			String webServiceUrl = endpoint.buildUrl();
			HttpTransportSE transport = new HttpTransportSE(webServiceUrl);
			transport.debug = true;
			// For queryIllegalInfo the action is the namespace followed directly by
			// queryIllegalInfo.
			String soap_action = new StringBuilder(endpoint.getNamespace()).append(endpoint.getMethodName()).toString();
			Message message = handler.obtainMessage();
			try {
				transport.call(soap_action, soapEnvelope);
				// In ksoap2 a SOAP fault raised here is an IOException, so it also ends in the -1
				// branch.
				Object detail = soapEnvelope.getResponse();
				message.what = 1;
				message.obj = detail;
			} catch (IOException | XmlPullParserException exception) {
				message.what = -1;
				message.obj = exception.getMessage();
				exception.printStackTrace();
			}
			handler.sendMessage(message);
		}
	}
}
