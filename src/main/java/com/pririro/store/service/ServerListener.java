package com.pririro.store.service;

/**
 * Receives ServerRequest's replies on the main thread.
 */
public interface ServerListener {

    void onSuccess(Object result, RequestID requestID);

    void onFailure(String error, RequestID requestID);
}
