// Replacement for the xUtils 2 library (not app code): the headers, query string and body of one
// HttpUtils request, written for this app's calls. Body: the entity given to setBodyEntity, else
// multipart/form-data when a file or stream was added, else a UTF-8 url-encoded form.
package com.lidroid.xutils.http;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Consts;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;

import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.lidroid.xutils.http.client.multipart.content.InputStreamBody;
import com.lidroid.xutils.http.client.multipart.content.StringBody;

public class RequestParams {

    private final List<Header> headers = new ArrayList<Header>();
    private final List<NameValuePair> queryParams = new ArrayList<NameValuePair>();
    private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();
    private final Map<String, org.apache.http.entity.mime.content.ContentBody> fileParams =
            new LinkedHashMap<String, org.apache.http.entity.mime.content.ContentBody>();
    private HttpEntity bodyEntity;

    public void addHeader(String name, String value) {
        headers.add(new BasicHeader(name, value));
    }

    /** Replaces every header of that name. */
    public void setHeader(String name, String value) {
        for (Iterator<Header> it = headers.iterator(); it.hasNext();) {
            if (it.next().getName().equalsIgnoreCase(name)) {
                it.remove();
            }
        }
        addHeader(name, value);
    }

    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new BasicNameValuePair(name, value));
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new BasicNameValuePair(name, value));
    }

    public void addBodyParameter(String name, File file) {
        fileParams.put(name, new FileBody(file));
    }

    public void addBodyParameter(String name, InputStream stream, long length) {
        fileParams.put(name, new InputStreamBody(stream, length));
    }

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    /**
     * Returns plain Header objects, and any header replaced by setHeader has already been removed
     * from the list; xUtils instead returns HeaderItem entries that carry an overwrite flag, and
     * it does the replacing only when the request is sent.
     */
    public List<Header> getHeaders() {
        return headers;
    }

    public List<NameValuePair> getQueryStringParams() {
        return queryParams;
    }

    /** The request body, or null when nothing is to be sent in it. */
    public HttpEntity getEntity() {
        if (bodyEntity != null) {
            return bodyEntity;
        }
        if (!fileParams.isEmpty()) {
            MultipartEntity multipart = new MultipartEntity();
            for (NameValuePair pair : bodyParams) {
                try {
                    multipart.addPart(pair.getName(), new StringBody(pair.getValue()));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
            for (Map.Entry<String, org.apache.http.entity.mime.content.ContentBody> e : fileParams.entrySet()) {
                multipart.addPart(e.getKey(), e.getValue());
            }
            return multipart;
        }
        if (!bodyParams.isEmpty()) {
            return new UrlEncodedFormEntity(bodyParams, Consts.UTF_8);
        }
        return null;
    }
}
