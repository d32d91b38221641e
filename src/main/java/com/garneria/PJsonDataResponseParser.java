package com.garneria;

import com.google.gson.Gson;

import org.xutils.http.app.ResponseParser;
import org.xutils.http.request.UriRequest;

import java.lang.reflect.Type;

/**
 * xUtils parser for result types marked @HttpResponse(parser = PJsonDataResponseParser.class):
 * the answer's JSON text becomes the result type with Gson. A malformed answer throws, and xUtils
 * reports it as the request's error.
 */
public class PJsonDataResponseParser implements ResponseParser<String> {

    @Override
    public void beforeRequest(UriRequest request) throws Throwable {
    }

    @Override
    public void afterRequest(UriRequest request) throws Throwable {
    }

    @Override
    public Object parse(Type resultType, Class<?> resultClass, String result) throws Throwable {
        return new Gson().fromJson(result, resultType);
    }
}
