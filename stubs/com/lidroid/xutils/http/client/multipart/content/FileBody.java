// Replacement for the xUtils 2 library (not app code): a file part, handed on to httpmime's FileBody.
package com.lidroid.xutils.http.client.multipart.content;

import java.io.File;

public class FileBody extends org.apache.http.entity.mime.content.FileBody {

    public FileBody(File file) {
        super(file);
    }
}
