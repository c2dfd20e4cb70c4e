/*
 * Shared constants: Bluetooth UUIDs and a device name, two keys, the server paths used by
 * ApiService annotations, and full page URLs.
 */
package com.zenrenor.yuncai;

import java.util.UUID;

public class Contracts {
    /**
     * The field named UUID obscures the type name in expressions inside this class, so fromString
     * has to be called through the fully qualified java.util.UUID.
     */
    public static final UUID UUID = java.util.UUID.fromString("D973F2E0-B19E-11E2-9E96-0800200C9A66");
    public static final UUID UUID_SEND = java.util.UUID.fromString("D973F2E2-B19E-11E2-9E96-0800200C9A66");
    public static final UUID UUID_RECEIVE = java.util.UUID.fromString("D973F2E1-B19E-11E2-9E96-0800200C9A66");
    public final static String BLUE_NAME = "Yuncai";


    public static final String START_INFO = "start_info";
    public static final String LOGIN_INFO = "login_info";

    private static final String URL_PATH = "public/index.php/index/indexhu/";

    public static final String LOGIN = URL_PATH + "log";

    public static final String START = URL_PATH + "start";

    public static final String ELECTRICITY = URL_PATH + "dianl";

    public static final String TRAIN_SCAN = URL_PATH + "getsn";

    public static final String TRAIN_MOBILE = URL_PATH + "getmobile";

    public static final String TRAIN_DATA = URL_PATH + "yjdata";

    public static final String TRAIN_WARE = URL_PATH + "software_info";

    public static final String CHECK_SN = URL_PATH + "yz_sn";


    /**
     * Unlike URL_PATH, this is an absolute address, so each HTML_ constant is a complete URL; for
     * example, HTML_LOGIN is this prefix followed by index.html.
     */
    private static final String HTML_PATH = "http://app.vendor.example/public/index.php/index/index/";

    public static final String HTML_MEMBER = HTML_PATH + "member.html";

    public static final String HTML_LOGIN = HTML_PATH + "index.html";

    public static final String HTML_BUY = HTML_PATH + "buy_confirm.html";

    public static final String HTML_CONTROL = HTML_PATH + "control.html";

    public static final String HTML_PASSWORD = HTML_PATH + "password.html";

    public static final String HTML_PICTURE = HTML_PATH + "picture.html";

    public static final String HTML_REGISTER = HTML_PATH + "shop_reg.html";

    public static final String HTML_USERECORD = HTML_PATH + "userecord.html";

    public static final String HTML_SEARCH = HTML_PATH + "userecord";
}
