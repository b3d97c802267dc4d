/*
 * Builds a form POST from the given parameters and sends it asynchronously with one OkHttpClient
 * shared by every instance. OkHttp calls back on its own thread; the callback parses the JSON
 * reply and routes each outcome through reply, which posts to the main looper so the listener runs
 * on the UI thread. A non-"success" status, an I/O failure or any exception while parsing ends in
 * onFailure. A profile request yields a filled ProfileDetails, and any other request yields the
 * reply's message string.
 */
package com.pririro.store.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pririro.store.R;
import com.pririro.store.model.ProfileDetails;

import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts a request as a form to server_url and hands the JSON reply to the listener on the main
 * thread; a "failed" status, a network error or an unreadable reply goes to onFailure.
 */
public class ServerRequest {

    /**
     * Static, so every instance shares one connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String url;

    private ServerRequest(Context context) {
        url = context.getString(R.string.server_url);
    }

    public static ServerRequest getInstance(Context context) {
        return new ServerRequest(context);
    }

    public void createRequest(final ServerListener listener, Map<String, String> params, final RequestID requestID) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        // enqueue returns at once; the callback below runs later on an OkHttp worker thread.
        client.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                reply(listener, null, e.toString(), requestID);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    // A missing status or message key throws JSONException, which the catch below
                    // turns into a failure.
                    if (!"success".equals(json.getString("status"))) {
                        reply(listener, null, json.getString("message"), requestID);
                    } else if (requestID == RequestID.REQ_GET_PROFILE) {
                        ProfileDetails profileDetails = new ProfileDetails();
                        // Each public field of ProfileDetails is read from the reply key with the
                        // same name, so a reply missing any one of them fails the whole request.
                        for (Field field : ProfileDetails.class.getFields()) {
                            field.set(profileDetails, json.getString(field.getName()));
                        }
                        reply(listener, profileDetails, null, requestID);
                    } else {
                        reply(listener, json.getString("message"), null, requestID);
                    }
                } catch (Exception e) {
                    reply(listener, null, e.toString(), requestID);
                }
            }
        });
    }

    private void reply(final ServerListener listener, final Object result, final String error, final RequestID requestID) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null error marks success; every failure path passes a non-null error text.
                if (error == null) {
                    listener.onSuccess(result, requestID);
                } else {
                    listener.onFailure(error, requestID);
                }
            }
        });
    }
}
