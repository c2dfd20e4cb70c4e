/*
 * Gson-mapped holder for one string field read from the JSON key state.
 */
package com.zenrenor.yuncai.model;

import com.google.gson.annotations.SerializedName;

public class CheckSn {
    @SerializedName("state")
    public String state;
}
