package com.bririrex.game.interf;

import com.bririrex.sdk.net.SGResponseJson;

/** Gets the response of an HTTP request, on the main thread. */
public interface SGHttpRequestDelegate {
    void onComplete(SGResponseJson response);
}
