/*
 * Collects form fields and files in insertion order and turns them into a request body with a
 * matching content type. put sorts each value into the field map or the file map. getContentType
 * and getBody both switch on whether any file is present, and the boundary is fixed per instance,
 * so the header and the body agree.
 */
package app.network.http.request;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Form fields of a POST request. A null value is left out. With a file put, the body is sent as
 * multipart/form-data, otherwise as a url-encoded form.
 */
public class RequestParams {

    /**
     * A repeated key replaces its value but keeps its first position.
     */
    private final Map<String, String> fields = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();
    private final String boundary = "----QuarovexForm" + UUID.randomUUID().toString().replace("-", "");

    /**
     * A File passed here skips putFile's existence check; other values go through String.valueOf,
     * so putDouble(k, 2.5) stores "2.5".
     */
    public void put(String key, Object value) {
        if (value instanceof File) {
            files.put(key, (File) value);
        } else if (value != null) {
            fields.put(key, String.valueOf(value));
        }
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putDouble(String key, double value) {
        put(key, value);
    }

    public void putFile(String key, File file) throws FileNotFoundException {
        if (file == null || !file.isFile()) {
            // The message is the key when no file is given, otherwise it is the file's path.
            throw new FileNotFoundException(file == null ? key : file.getPath());
        }
        files.put(key, file);
    }

    public String getContentType() {
        return files.isEmpty()
                ? "application/x-www-form-urlencoded; charset=UTF-8"
                : "multipart/form-data; boundary=" + boundary;
    }

    public byte[] getBody() {
        try {
            return files.isEmpty() ? formBody() : multipartBody();
        } catch (IOException e) {
            // IOException is rethrown unchecked because getBody declares none; a file that can no
            // longer be read fails here.
            throw new RuntimeException(e);
        }
    }

    private byte[] formBody() throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            // Example: fields a="1" and b="x y" give "a=1&b=x+y"; with no fields the body is
            // empty.
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(field.getValue(), "UTF-8"));
        }
        return body.toString().getBytes(StandardCharsets.UTF_8);
    }

    private byte[] multipartBody() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            // Field values are written raw in UTF-8 and are not URL-encoded.
            write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field.getKey() + "\"\r\n\r\n"
                    + field.getValue() + "\r\n");
        }
        for (Map.Entry<String, File> part : files.entrySet()) {
            File file = part.getValue();
            // The type is guessed from the file name's extension, falling back to
            // application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(file.getName());
            write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part.getKey()
                    + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: "
                    + (type != null ? type : "application/octet-stream") + "\r\n\r\n");
            // Each file is copied in 8 KB chunks, so the whole body is held in memory.
            try (FileInputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            }
            write(out, "\r\n");
        }
        // The closing delimiter ends with two dashes after the boundary.
        write(out, "--" + boundary + "--\r\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        out.write(bytes, 0, bytes.length);
    }
}
