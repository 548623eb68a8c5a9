package com.netflix.android.volley;

/** The server answered with an error status. */
public class ServerError extends VolleyError {
    public ServerError(NetworkResponse response) {
        super(response);
    }

    public ServerError() {
    }
}
