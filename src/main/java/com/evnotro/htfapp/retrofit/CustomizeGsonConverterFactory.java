/*
 * A Retrofit converter factory built around one Gson instance: responses are decoded by
 * CustomizeGsonResponseBodyConverter with Gson's adapter for the declared return type, while
 * request bodies are encoded by the standard GsonConverterFactory sharing that same Gson.
 */
package com.evnotro.htfapp.retrofit;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 返回数据经 CustomizeGsonResponseBodyConverter 解析，请求体按 Gson 转换
 */
public class CustomizeGsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    private CustomizeGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static CustomizeGsonConverterFactory create() {
        // The private constructor makes this the only way to get an instance, and it supplies a
        // plain Gson with no registered type adapters.
        return new CustomizeGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new CustomizeGsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return GsonConverterFactory.create(gson).requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
