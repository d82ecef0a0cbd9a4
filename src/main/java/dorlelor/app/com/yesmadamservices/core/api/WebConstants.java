/*
 * Holds the charset, content types and multipart delimiter pieces. MultipartRequest implements
 * this interface to use them without qualification, and LINE_END is the CRLF that multipart
 * framing requires.
 */
package dorlelor.app.com.yesmadamservices.core.api;

/**
 * Wire-level constants shared by the request classes of this package.
 */
public interface WebConstants {

    String CHARSET = "UTF-8";

    String CONTENT_TYPE_MULTIPART = "multipart/form-data";

    String CONTENT_TYPE_OCTET_STREAM = "application/octet-stream";

    String LINE_END = "\r\n";

    String TWO_HYPHENS = "--";
}
