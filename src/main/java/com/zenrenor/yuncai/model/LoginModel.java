/*
 * Gson-mapped data holder whose four public string fields bind to the JSON keys yg, mobile,
 * umobile and shopnum.
 */
package com.zenrenor.yuncai.model;

import com.google.gson.annotations.SerializedName;

public class LoginModel {

    @SerializedName("yg")
    public String yg;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("umobile")
    public String umobile;
    @SerializedName("shopnum")
    public String shopnum;
}
