/*
 * Holds one file part: its field name, its file name and its content. The three values match the
 * key, name and bytes arguments of MultipartRequest.addFilePart.
 */
package dorlelor.app.com.yesmadamservices.core.api;

/**
 * One file part of a multipart request: the form field it is sent under, the file name the
 * server sees, and its content.
 */
public class MultipartFile {

    private final String key;
    private final String name;
    private final byte[] bytes;

    public MultipartFile(String key, String name, byte[] bytes) {
        this.key = key;
        this.name = name;
        this.bytes = bytes;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller's later changes to it show up here.
     */
    public byte[] getBytes() {
        return bytes;
    }
}
