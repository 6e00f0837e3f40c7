/*
 * Sends one request object to the server and returns its typed reply. sendRequest derives an
 * operation name from the request's class and uses it to find the URL suffix in RequestPath by
 * reflection and the reply class in BeanConstant. It fills the request with the stored token,
 * device id, phone number and customer id, serializes it to JSON, encrypts it and posts it as the
 * single form field message. The reply is decrypted in reverse order and parsed, and then cookies,
 * login details and any new token are written to preferences through DeviceInfo. Exceptions along
 * the way become a failure response of the expected class.
 */
package com.galnefen.sevenpay.remotecall;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.galnefen.sevenpay.SevenPayConstants;
import com.galnefen.sevenpay.util.DeviceInfo;
import com.galnefen.sevenpay.util.NameUtils;
import com.galnefen.sevenpay.remotecall.bean.LoginResponse;
import com.galnefen.sevenpay.remotecall.bean.base.Request;
import com.galnefen.sevenpay.remotecall.bean.base.Response;

import java.io.IOException;
import java.lang.reflect.Field;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * http client service. sends encrypted requests and parses http responses.
 *
 */
public class HttpClientService {
	private Context context = null;

	/**
	 * 构造函数
	 */
	public HttpClientService(Context ctx) {
		this.context = ctx;
	}

	/**
	 * Builds an empty reply of the expected class, with the return code set to the enum name
	 * FAILURE and the given message. The class needs a public no-argument constructor, and a null
	 * class throws, which sendRequest catches.
	 */
	private Response createFailureResponse(String returnMsg, Class responseClass) throws IllegalAccessException, InstantiationException {
		final Response responseObj = (Response) responseClass.newInstance();
		((Response) responseObj).setReturnCode(ResponseCode.FAILURE.name());
		((Response) responseObj).setReturnMessage(returnMsg);
		return responseObj;
	}

	/**
	 * Returns null when the reply has no body; otherwise it reverses encryptMessage (decode, outer
	 * decrypt, inner decrypt). Plaintext shorter than 32 characters makes substring throw. Any
	 * exception is rethrown without wrapping, so sendRequest's catch turns it into a failure
	 * response.
	 */
	private Response parseResponse(HttpResponse httpResponse, Class responseClass) {
		Response r;
		if (httpResponse.getEntity() != null) {
			String body;
			try {
				body = EntityUtils.toString(httpResponse.getEntity());
				Log.i("HTTPCLIENT", "返回原始报文：" + body);

				// 解码后先用外层密钥、再用内层密钥解密；前32位是摘要，其后为JSON
				String result = new String(CipherUtils.decryptInner(CipherUtils.decryptOuter(CipherUtils.decode(body), KeysTool.getOuterKey()), KeysTool.getInnerKey()), "UTF-8");
				Log.i("HTTPCLIENT", "解密后报文长度：" + result.length());
				String real_result = result.substring(32);
				r = (Response) JSONObject.parseObject(real_result, responseClass);
			} catch (Throwable undeclared$0) {
				throw rethrow(undeclared$0);
			}
		} else
			r = null;
		return r;
	}

	private Class getResponseClass(String nameSpace) {
		return (Class) BeanConstant.responseClasses.get(nameSpace);
	}

	private void saveLoginInfo(LoginResponse lgr) {
		DeviceInfo.setPreference(context, "DXCFG_SEVENPAY_CUST_ID", lgr.getCustId());
		DeviceInfo.setPreference(context, "DXCFG_SEVENPAY_LOGIN_TOKEN", lgr.getToken());
		DeviceInfo.setPreference(context, "DXCFG_SEVENPAY_CUST_NAME", lgr.getCustName());
		DeviceInfo.setPreference(context, "DXCFG_SEVENPAY_EMAIL", lgr.getEmail());
		DeviceInfo.setPreference(context, "DXCFG_SEVENPAY_MOBILE", lgr.getMobile());
		DeviceInfo.setPreference(context, "DXCFG_SEVENPAY_ACCT_ID", lgr.getAcctId());
	}

	/**
	 * Joins the client's cookies as name=value; pairs, so cookies a=1 and b=2 give a=1;b=2;. The
	 * string is stored only when it is non-empty, so an empty cookie store leaves the previously
	 * saved header in place.
	 */
	private void saveCookies(DefaultHttpClient httpclient, Response response, String nameSpace) {
		Log.i("获取登录cookies：", "进入getCookie");
		List<Cookie> cookiesList = httpclient.getCookieStore().getCookies();// 返回cookiestore
		StringBuffer sbCookies = new StringBuffer();
		for (int i = 0; i < cookiesList.size(); ++i) {
			Cookie cookie = (Cookie) cookiesList.get(i);
			String key = cookie.getName();
			String value = cookie.getValue();
			if (!(TextUtils.isEmpty(key)) || TextUtils.isEmpty(value)) {
				sbCookies.append(key + "=");
				sbCookies.append(value + ";");
			}

		}
		String cookies = sbCookies.toString();
		if ((cookies != null) && (!("".equals(cookies)))) {
			Log.i("获取登录cookies：", String.valueOf(cookiesList.size()));
			DeviceInfo.setPreference(this.context, "DXCFG_SEVENPAY_HTTP_COOKIE", sbCookies.toString());
		}
		// Login details are saved only for a Login reply whose code matches SUCCESS, ignoring
		// case.
		if (("Login".equalsIgnoreCase(nameSpace)) && (("SUCCESS".equalsIgnoreCase(response.getReturnCode())))) {
			saveLoginInfo((LoginResponse) response);
		}
		// A non-empty newToken in any reply replaces the stored login token that sendRequest reads
		// for the next request.
		if ((response != null) && (response.getNewToken() != null) && (!("".equals(response.getNewToken())))) {
			DeviceInfo.setPreference(this.context, "DXCFG_SEVENPAY_LOGIN_TOKEN", response.getNewToken());
		}
	}

	private String encryptMessage(String orireq) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

		// 摘要拼在报文前，先用内层密钥、再用外层密钥加密，最后编码
		String digestedMessage = String.valueOf(CipherUtils.digest(orireq)) + orireq;
		return CipherUtils.encode(CipherUtils.encryptOuter(CipherUtils.encryptInner(digestedMessage, KeysTool.getInnerKey()), KeysTool.getOuterKey()));
	}

	public Response sendRequest(Request request) {
		DefaultHttpClient httpclient = null;
		HttpEntity entity = null;
		Response response = null;
		// Operation name used for both lookups. LoginRequest gives Login, and every occurrence of
		// Request in the simple name is removed.
		String nameSpace = request.getClass().getSimpleName().replace(
				"Request", "");

		httpclient = (DefaultHttpClient) new HttpClientHelper().createHttpClient();

		try {
			// Reads a static constant by reflection. If no field matches, NoSuchFieldException
			// goes to the catch below and nothing is sent.
			Field requestPathField = RequestPath.class.getDeclaredField(NameUtils.toConstantName(nameSpace));
			String urlSuffix = (String) requestPathField.get(null);
			StringBuilder urlBuilder = new StringBuilder();
			urlBuilder.append(SevenPayConstants.getServerUrl());
			urlBuilder.append(urlSuffix);
			String uri = urlBuilder.toString();
			HttpPost httpPost = new HttpPost(uri);
			// These are set before serialization so that they travel inside the encrypted JSON;
			// their values come from DeviceInfo.
			request.setToken(DeviceInfo.getLoginToken(context));
			request.setMac(DeviceInfo.getDeviceId2(context));
			request.setDeviceMobile(DeviceInfo.getPhoneNumber(context));
			request.setCustId(DeviceInfo.getCustId(context));
			String reqJson = com.alibaba.fastjson.JSONObject.toJSONString(request);

			String reqJsonParam = encryptMessage(reqJson);
			
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			nvps.add(new BasicNameValuePair("message", reqJsonParam));
			httpPost.setEntity(new UrlEncodedFormEntity(nvps));

			Log.i("cookies：", "exist==============" + (DeviceInfo.getPreference(context, "DXCFG_SEVENPAY_HTTP_COOKIE") != null));
			// Replays the cookie string that saveCookies stored on an earlier call.
			httpPost.addHeader(new BasicHeader("Cookie", DeviceInfo.getPreference(context, "DXCFG_SEVENPAY_HTTP_COOKIE")));
			HttpResponse httpResponse = httpclient.execute(httpPost);
			response = parseResponse(httpResponse, getResponseClass(nameSpace));
			// The reply has to be parsed first because saveCookies reads its return code and
			// newToken.
			saveCookies(httpclient, response, nameSpace);

		} catch (Exception e) {
			e.printStackTrace();
			try {
				// The failure reply carries the exception message. If building it also fails, for
				// example when BeanConstant has no class for the name, response stays null and
				// null is returned.
				response = createFailureResponse(e.getMessage(), getResponseClass(nameSpace));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} finally {
			try {
				if (entity != null)
					entity.consumeContent();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		return response;
	}

	// 不声明地抛出受检异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
