/*
 * BASE_URL is public and not final, so it can be replaced before a request; SCCHttpUtils reads it
 * again on every post.
 */
package com.velvaro.sys.sdk.http;

/** The SDK server's address and endpoints; SCCHttpUtils puts BASE_URL in front of each path. */
public class SCCApi {
    /** By default the server stand-in on this machine (stubs/server). */
    public static String BASE_URL = "http://localhost:8765";

    /**
     * Each path starts with a slash, so a BASE_URL that ends in one gives a double slash.
     */
    public static final String INIT = "/sdk/init";
    public static final String LOGIN = "/sdk/login";
    public static final String BIND_NAMEIDCARD = "/sdk/bindNameIdCard";
    public static final String NOTICE = "/sdk/notice";
    public static final String PAY = "/sdk/pay";
    public static final String UPLOAD_ROLE = "/sdk/uploadRole";
}
