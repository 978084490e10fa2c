/*
 * Parses JSON into an instance of the given class with a new Gson; when the text is malformed, it
 * logs the error under that class and returns null instead of throwing.
 */
package com.obrivio.favorite.ui;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quanenix.library.utils.LogUtil;

public final class GsonUtil {
    public static <T> T fromJson(String json, Class<T> classOfT) {
        T t = null;
        try {
            t = new Gson().fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            LogUtil.error(classOfT, e.getMessage());
        }
        return t;
    }
}
