package com.evlaza.common.utils.net;

import com.google.gson.JsonObject;
import com.evlaza.common.di.provider.GsonProvider;

import retrofit2.HttpException;

public final class NetUtils {
    private NetUtils() {
    }

    /**
     * The API's error code from the body of a failed response ({"code": …}), else the HTTP status;
     * -1 for errors that are not HTTP errors.
     */
    public static int getErrorCode(Throwable error) {
        if (!(error instanceof HttpException)) {
            return -1;
        }
        HttpException httpError = (HttpException) error;
        try {
            JsonObject body = GsonProvider.get().fromJson(httpError.response().errorBody().string(), JsonObject.class);
            return body.get("code").getAsInt();
        } catch (Exception e) {
            return httpError.code();
        }
    }
}
