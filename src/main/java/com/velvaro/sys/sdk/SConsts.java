/*
 * Read by accountParams, which sends both with every pay and role request.
 */
package com.velvaro.sys.sdk;

/** The logged-in account, set when the server accepts a login and cleared on logout. */
public class SConsts {
    public static String CUR_UID;
    public static String CUR_TOKEN;
}
