/*
 * Posts form-encoded (UTF-8) parameters on a background thread and hands the response to the
 * delegate on the main looper. A request that fails is logged and calls nothing.
 */
package com.bririrex.sdk.net;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.game.utils.SGLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class SGHttpClient {

    /**
     * The call returns at once, and each call starts its own thread, with no pooling and no way to
     * cancel. Every value in params is read with getString.
     */
    public void postAsync(final String url, final Bundle params, final SGHttpRequestDelegate delegate) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    StringBuilder form = new StringBuilder();
                    for (String key : params.keySet()) {
                        // Pairs are joined as k1=v1&k2=v2 in the Bundle's key order, each part
                        // URL-encoded in UTF-8; for example, key "a b" with value "x&y" becomes
                        // a+b=x%26y.
                        form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(key, "UTF-8"))
                                .append('=').append(URLEncoder.encode(params.getString(key), "UTF-8"));
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    // setDoOutput lets the connection send a body, and both settings must be made
                    // before getOutputStream opens the request.
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    OutputStream out = connection.getOutputStream();
                    out.write(form.toString().getBytes("UTF-8"));
                    out.close();
                    // This call waits for the response; a status of 400 or above makes
                    // getInputStream throw IOException, so an error body is never read.
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    // The body is copied in 4096-byte chunks until read returns -1 at the end of
                    // the stream.
                    for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                        body.write(buffer, 0, n);
                    }
                    in.close();
                    final SGResponseJson response = new SGResponseJson(body.toString("UTF-8"));
                    // The delegate call is posted to the main looper so it runs on the UI thread,
                    // as SGHttpRequestDelegate promises.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public void run() {
                            delegate.onComplete(response);
                        }
                    });
                } catch (IOException e) {
                    // Only IOException is caught here, and with SGLog.isDebug off this line writes
                    // nothing.
                    SGLog.e("postAsync " + url + " failed: " + e);
                }
            }
        }).start();
    }
}
