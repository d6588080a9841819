/*
 * Reaches the test server directly over HTTP, so tests can create users and act for the other side
 * without going through the app.
 */
package com.mitetia.fragment.nearby;

import static com.mitetia.TestSupport.*;
import static org.robolectric.Shadows.shadowOf;


import com.mitetia.util.ApiUrls;
import com.mitetia.util.AppConstants;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.UUID;

import org.json.JSONObject;

/** Test setup against the stub server: fresh users, the other side's calls, and waiting for answers. */
public class NearbyStub {

    /** Signs in a fresh WeChat user on the server and makes it the app's user; returns its id. */
    public static String freshUser() throws Exception {
        AppConstants.userId = newUser();
        return AppConstants.userId;
    }

    public static String newUser() throws Exception {
        // A random token makes the server create a new user on every call.
        return new JSONObject(call("user/weixin_login", "{\"token\":\"" + UUID.randomUUID() + "\"}")).getString("userid");
    }

    /** POSTs a JSON body (or GETs a query when body is null) and returns the answer text. */
    public static String call(String path, String body) throws Exception {
        // No method is set: writing a body turns the request into a POST, and otherwise it stays a
        // GET.
        HttpURLConnection c = (HttpURLConnection) new URL(ApiUrls.baseUrl + path).openConnection();
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // The \A delimiter reads the whole answer as one token, and an empty answer gives an empty
        // string. An error status makes getInputStream throw.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        }
    }
}
