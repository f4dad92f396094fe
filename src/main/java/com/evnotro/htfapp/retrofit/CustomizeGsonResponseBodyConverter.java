/*
 * Retrofit converter that reads the whole response body as text, parses it once into
 * BaseResponseBean to inspect its status fields, then parses the same text again with the target
 * type's adapter. Four checks look at errcode, errorCode, result and code, and every branch,
 * including the final else, returns the adapter's parse of the full text and closes the body.
 */
package com.evnotro.htfapp.retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.evnotro.htfapp.mvp.BaseResponseBean;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 自定义数据类型转换
 */

public class CustomizeGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    CustomizeGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {

        // string() reads the whole body at once and a body can be consumed only once, which is why
        // the text is kept in response and parsed twice.
        String response = value.string();

        //解析json数据
        BaseResponseBean baseResponse = gson.fromJson(response, new TypeToken<BaseResponseBean>() {}.getType());

        //获取errcode字段，作为判断条件
        String errcode = baseResponse.getErrcode();
        // The first three checks apply only when status is absent; e.g. {"errcode":"1"} with no
        // status takes this branch, while the same errcode alongside a status falls through.
        if (baseResponse.getStatus() == null && errcode != null && errcode.equals("1")) {
            try {
                return adapter.fromJson(response);
            } finally {
                value.close();
            }
        }
        String errorCode = baseResponse.getErrorCode();
        if (baseResponse.getStatus() == null && errorCode != null && errorCode.equals("0")) {
            try {
                return adapter.fromJson(response);
            } finally {
                value.close();
            }
        }
        String result = baseResponse.getResult();
        if (baseResponse.getStatus() == null && result != null && result.equals("1")) {
            try {
                return adapter.fromJson(response);
            } finally {
                value.close();
            }
        }
        String code = baseResponse.getCode();
        // Unlike the checks above, this one ignores status.
        if (code != null && "1".equals(code)) {
            try {
                return adapter.fromJson(response);
            } finally {
                value.close();
            }
        } else {
            //其余情况同样返回整个json解析结果
            try {
                return adapter.fromJson(response);
            } finally {
                value.close();
            }
        }
    }
}
