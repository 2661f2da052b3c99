package com.example.jituo.qqkzt.util;

import com.example.jituo.qqkzt.bean.VersionBean;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns JSON text into beans with one shared Gson; both methods return a fallback value instead of
 * throwing on parse errors.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    // JSON 数组转为列表，无法解析时返回空列表
    public static <T> List<T> stringToList(String json, Class<T> clazz) {
        try {
            List<T> list = GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
            // Gson gives null for empty input, so "" also yields an empty list rather than null.
            return list != null ? list : new ArrayList<>();
        } catch (JsonParseException e) {
            return new ArrayList<>();
        }
    }

    // 无法解析时返回 null
    public static VersionBean jsonToVersionBean(String json) {
        try {
            // Gson also returns null here for empty text.
            return GSON.fromJson(json, VersionBean.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
