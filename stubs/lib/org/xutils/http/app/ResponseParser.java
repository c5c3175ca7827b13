package org.xutils.http.app;

/**
 * Stand-in for xUtils3's ResponseParser: turns the reply text into resultClass.
 * Needs a public no-arg constructor.
 */
public interface ResponseParser {
    Object parse(Class<?> resultClass, String result) throws Throwable;
}
