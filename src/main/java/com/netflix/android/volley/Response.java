package com.netflix.android.volley;

import com.android.volley.Cache;

/**
 * The parsed result of a request, or the error that it met; handed to the library as its own
 * response.
 */
public final class Response<T> {
    public final T result;
    public final Cache.Entry cacheEntry;
    public final VolleyError error;

    private Response(T result, Cache.Entry cacheEntry, VolleyError error) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = error;
    }

    public static <T> Response<T> success(T result, Cache.Entry cacheEntry) {
        return new Response<>(result, cacheEntry, null);
    }

    public static <T> Response<T> error(VolleyError error) {
        return new Response<>(null, null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }

    com.android.volley.Response<T> toLibrary() {
        return isSuccess() ? com.android.volley.Response.success(result, cacheEntry) : com.android.volley.Response.<T>error(error);
    }
}
