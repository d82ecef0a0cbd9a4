/*
 * Each addFormPart or addFilePart call encodes one whole part, boundary line and headers included,
 * and appends it to mParts. getBody then joins the stored parts and adds the closing boundary.
 * Every part must therefore be added before Volley asks for the body. getBodyContentType names the
 * same boundary, so the server can split the body. The reply is decoded with the charset from the
 * response headers, or CHARSET by default, and handed to the listener on the main thread.
 */
package dorlelor.app.com.yesmadamservices.core.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import dorlelor.app.com.yesmadamservices.core.logger.Log;

/**
 * Volley request with a multipart/form-data body built from form fields and files, in the order
 * they were added. The response is delivered as a String.
 */
public class MultipartRequest extends Request<String> implements WebConstants {

    private final Response.Listener<String> mListener;
    /**
     * Random for each request: four hyphens and then 32 hex digits, so it is unlikely to appear
     * inside file content. Each part's delimiter line adds two more hyphens in front.
     */
    private final String mBoundary = "----" + UUID.randomUUID().toString().replace("-", "");
    /**
     * Each entry is one fully encoded part. The order in which parts are added is the order they
     * are sent.
     */
    private final List<byte[]> mParts = new ArrayList<>();

    public MultipartRequest(int method, String url, Response.Listener<String> listener,
                            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
    }

    public void addFormPart(String key, String value) {
        StringBuilder part = new StringBuilder();
        // Part layout: a delimiter line, the headers each ending in CRLF, a blank line, then the
        // value and a CRLF. That last CRLF separates the value from the next delimiter line.
        part.append(TWO_HYPHENS).append(mBoundary).append(LINE_END);
        part.append("Content-Disposition: form-data; name=\"").append(key).append("\"").append(LINE_END);
        part.append("Content-Type: text/plain; charset=").append(CHARSET).append(LINE_END);
        part.append(LINE_END);
        part.append(value).append(LINE_END);
        mParts.add(toBytes(part.toString()));
    }

    /**
     * The part's content type is guessed from the file name, falling back to a plain byte stream.
     * A null content is sent as an empty file.
     */
    public void addFilePart(String key, String name, byte[] bytes) {
        // For example, photo.jpg gives image/jpeg, while a name with an unknown extension gives
        // null and falls back to octet-stream.
        String contentType = URLConnection.guessContentTypeFromName(name);
        if (contentType == null) {
            contentType = CONTENT_TYPE_OCTET_STREAM;
        }
        ByteArrayOutputStream part = new ByteArrayOutputStream();
        try {
            part.write(toBytes(TWO_HYPHENS + mBoundary + LINE_END));
            part.write(toBytes("Content-Disposition: form-data; name=\"" + key
                    + "\"; filename=\"" + name + "\"" + LINE_END));
            part.write(toBytes("Content-Type: " + contentType + LINE_END));
            part.write(toBytes("Content-Transfer-Encoding: binary" + LINE_END));
            part.write(toBytes(LINE_END));
            if (bytes != null) {
                part.write(bytes);
            }
            part.write(toBytes(LINE_END));
        } catch (IOException e) {
            Log.exception(e);
        }
        mParts.add(part.toByteArray());
    }

    @Override
    public String getBodyContentType() {
        return CONTENT_TYPE_MULTIPART + "; boundary=" + mBoundary;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            for (byte[] part : mParts) {
                body.write(part);
            }
            // The closing delimiter has two hyphens on each side of the boundary. With no parts
            // added, the body is only this line.
            body.write(toBytes(TWO_HYPHENS + mBoundary + TWO_HYPHENS + LINE_END));
        } catch (IOException e) {
            Log.exception(e);
        }
        return body.toByteArray();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // parseCharset takes the charset parameter of the Content-Type header, or CHARSET when
            // the header has none.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, CHARSET));
        } catch (UnsupportedEncodingException e) {
            // The server named a charset this runtime does not know, so the bytes are decoded with
            // the platform default instead.
            parsed = new String(response.data);
        }
        // The cache entry is built from the response's caching headers.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        // A caller may hand over no listener, in which case the response is dropped.
        if (mListener == null) {
            return;
        }
        try {
            mListener.onResponse(response);
        } catch (ClassCastException e) {
            // A raw listener typed for another response class cannot take the String.
            Log.exception(e);
        }
    }

    /**
     * UTF-8 is a standard charset on every Java platform, so the fallback below only guards the
     * checked exception.
     */
    private static byte[] toBytes(String text) {
        try {
            return text.getBytes(CHARSET);
        } catch (UnsupportedEncodingException e) {
            return text.getBytes();
        }
    }
}
