/*
 * Performs one Volley request over HttpURLConnection and turns the reply into a NetworkResponse or
 * a VolleyError. performRequest opens the connection and applies the request's timeout and
 * headers. For POST it writes the body. It then reads the status, the header fields and the body,
 * and maps error status ranges to Volley error types. Only POST is sent as POST; every other
 * method goes out as GET without a body. readAll drains a response stream into a byte array.
 */
package app.core.api;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.Header;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Volley's network step on HttpURLConnection. Volley's own BasicNetwork/HurlStack also carry the
 * legacy Apache HTTP types, which a JVM host (Robolectric) cannot load; this one needs none.
 */
final class UrlConnectionNetwork implements Network {

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        // Start time for the network duration stored in the NetworkResponse.
        long start = System.currentTimeMillis();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            // The same value bounds both phases: a 30000 ms policy allows up to 30 s to connect
            // and another 30 s between reads.
            connection.setConnectTimeout(request.getTimeoutMs());
            connection.setReadTimeout(request.getTimeoutMs());
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            boolean post = request.getMethod() == Request.Method.POST;
            connection.setRequestMethod(post ? "POST" : "GET");
            if (post) {
                byte[] body = request.getBody();
                connection.setDoOutput(true);
                // Content-Type must be set before getOutputStream, because request properties
                // can't change once the connection is open.
                connection.setRequestProperty("Content-Type", request.getBodyContentType());
                try (OutputStream out = connection.getOutputStream()) {
                    // A null body still sends a POST, with an empty body.
                    if (body != null) {
                        out.write(body);
                    }
                }
            }
            int status = connection.getResponseCode();
            List<Header> headers = new ArrayList<>();
            for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
                // HttpURLConnection lists the status line under a null key, so it is skipped
                // rather than turned into a header.
                if (field.getKey() != null) {
                    for (String value : field.getValue()) {
                        headers.add(new Header(field.getKey(), value));
                    }
                }
            }
            // For 400 and above, getInputStream throws, so the body comes from the error stream.
            // That stream may be null, which gives empty data.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] data = in == null ? new byte[0] : readAll(in);
            NetworkResponse response = new NetworkResponse(status, data, false,
                    System.currentTimeMillis() - start, headers);
            // Checked before the general 4xx range so that 401 and 403 become AuthFailureError,
            // which ApiRequest reports by class name.
            if (status == 401 || status == 403) {
                throw new AuthFailureError(response);
            }
            // For example, 404 becomes ClientError and 503 becomes ServerError; any status below
            // 400, such as 204, is returned as success.
            if (status >= 400 && status < 500) {
                throw new ClientError(response);
            }
            if (status >= 500) {
                throw new ServerError(response);
            }
            return response;
        } catch (SocketTimeoutException e) {
            throw new TimeoutError();
        } catch (IOException e) {
            throw new NoConnectionError(e);
        } finally {
            // Runs on every outcome, including the status errors thrown above.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        // The try-with-resources closes the stream it was given.
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // Copies in chunks of up to 8192 bytes until read returns -1 at the end of the stream.
            while ((read = stream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }
}
