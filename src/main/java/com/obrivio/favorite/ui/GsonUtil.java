package com.obrivio.favorite.ui;

import com.a.a.ae;
import com.a.a.k;
import com.quanenix.library.utils.LogUtil;

public final class GsonUtil {
    public static <T> T fromJson(String json, Class<T> classOfT) {
        T t = null;
        try {
            t = new k().a(json, classOfT);
        } catch (ae e) {
            LogUtil.error(classOfT, e.getMessage());
        }
        return t;
    }
}
