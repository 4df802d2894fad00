/*
 * Uploads one file with some text fields as a multipart/form-data POST through Volley: one text
 * part per params entry, then the file part, and delivers the server's reply as a String.
 */
package com.obrivex.syndromicsurveillance.imageupload;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

public class MultiPartRequest extends Request<String> {

    /**
     * Computed once when the class loads, so the header from getBodyContentType and every body
     * from getBody use the same value.
     */
    private static final String BOUNDARY = "----MultiPartBoundary" + System.currentTimeMillis();
    /**
     * Multipart framing requires CRLF line breaks.
     */
    private static final String LINE_END = "\r\n";

    private final Response.Listener<String> mListener;
    private final String mFilePartName;
    private final File mFile;
    /**
     * Must not be null: getBody iterates it without a check; an empty map gives a body with only
     * the file part.
     */
    private final Map<String, String> mParams;

    public MultiPartRequest(String url, Response.ErrorListener errorListener,
                            Response.Listener<String> listener, String filePartName, File file,
                            Map<String, String> params) {
        super(Method.POST, url, errorListener);
        mListener = listener;
        mFilePartName = filePartName;
        mFile = file;
        mParams = params;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    /**
     * The text parts are written first, then the file part; a file that cannot be read fails the
     * request, which then goes to the error listener instead of out without a body.
     */
    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, String> entry : mParams.entrySet()) {
                // Example for key "id" and value "7": boundary line, Content-Disposition naming
                // "id", the content type, a blank line, then "7" and CRLF.
                String part = "--" + BOUNDARY + LINE_END
                        + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END
                        + "Content-Type: text/plain; charset=UTF-8" + LINE_END
                        + LINE_END
                        + entry.getValue() + LINE_END;
                bos.write(part.getBytes("UTF-8"));
            }

            // The filename sent is only the file's name without its directory.
            String fileHeader = "--" + BOUNDARY + LINE_END
                    + "Content-Disposition: form-data; name=\"" + mFilePartName
                    + "\"; filename=\"" + mFile.getName() + "\"" + LINE_END
                    + "Content-Type: application/octet-stream" + LINE_END
                    + LINE_END;
            bos.write(fileHeader.getBytes("UTF-8"));

            // The whole file is copied into the in-memory body in 4096-byte chunks before the
            // request is sent.
            FileInputStream fis = new FileInputStream(mFile);
            byte[] buffer = new byte[4096];
            int len;
            try {
                while ((len = fis.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }
            } finally {
                fis.close();
            }

            // The CRLF ends the file content; the boundary with a trailing "--" closes the body.
            bos.write((LINE_END + "--" + BOUNDARY + "--" + LINE_END).getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
            // getBody may only throw AuthFailureError, so the IOException is wrapped in it.
            throw new AuthFailureError(e.toString());
        }
        return bos.toByteArray();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // The charset comes from the response's Content-Type header; if Java does not support
            // it, the platform default is used.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }
}
