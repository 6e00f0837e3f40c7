// Replacement for the xUtils 2 library (not app code): a stream part, handed on to httpmime's
// InputStreamBody. The stream is sent as it is read (chunked), so a length that disagrees with
// what is left in the stream cannot stall the request.
package com.lidroid.xutils.http.client.multipart.content;

import java.io.InputStream;

import org.apache.http.entity.ContentType;

public class InputStreamBody extends org.apache.http.entity.mime.content.InputStreamBody {

    public InputStreamBody(InputStream in, long length) {
        // The length is ignored here; xUtils' InputStreamBody reports it as the content length.
        super(in, ContentType.DEFAULT_BINARY, "file");
    }
}
