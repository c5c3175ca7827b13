package com.symevex.base;

import com.google.gson.Gson;

import org.xutils.http.app.ResponseParser;

/**
 * Turns the JSON reply into the class that names this parser in its @HttpResponse.
 */
public class JsonResponseParser implements ResponseParser {

	@Override
	public Object parse(Class<?> resultClass, String result) throws Throwable {
		return new Gson().fromJson(result, resultClass);
	}
}
