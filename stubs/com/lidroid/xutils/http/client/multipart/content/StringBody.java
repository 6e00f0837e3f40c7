// Replacement for the xUtils 2 library (not app code): a UTF-8 text part, handed on to httpmime's StringBody.
package com.lidroid.xutils.http.client.multipart.content;

import java.io.UnsupportedEncodingException;

import org.apache.http.Consts;
import org.apache.http.entity.ContentType;

public class StringBody extends org.apache.http.entity.mime.content.StringBody {

    public StringBody(String text) throws UnsupportedEncodingException {
        super(text, ContentType.create("text/plain", Consts.UTF_8));
    }
}
