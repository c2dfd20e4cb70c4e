/*
 * Gson-mapped record of one session's person, device and setting values. Each field is bound to a
 * JSON key by its SerializedName, so the key, not the Java name, decides the mapping. Numeric
 * fields are ints except centernum.
 */
package com.zenrenor.yuncai.model;

import com.google.gson.annotations.SerializedName;

public class StartModel {

    @SerializedName("name")
    public String name;
    @SerializedName("sex")
    public String sex;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("age")
    public int age;
    @SerializedName("sn")
    public String sn;
    @SerializedName("speed")
    public int speed;
    @SerializedName("num")
    public int num;
    /**
     * The only fractional field; it is declared float, unlike the int counts around it.
     */
    @SerializedName("centernum")
    public float centernum;
    /**
     * The Java name differs in case from the JSON key lcenternum, and rcenternum below works the
     * same way, so renaming these fields does not change the JSON.
     */
    @SerializedName("lcenternum")
    public int lCenterNum;
    @SerializedName("rcenternum")
    public int rCenterNum;
    @SerializedName("left")
    public int left;
    @SerializedName("right")
    public int right;
    @SerializedName("ladd")
    public int ladd;
    @SerializedName("radd")
    public int radd;
    @SerializedName("time")
    public int time;
    @SerializedName("productnum")
    public String productnum;
    @SerializedName("hardware")
    public String hardware;
    @SerializedName("software")
    public String software;
    @SerializedName("experience")
    public String experience;
    @SerializedName("yexperience")
    public String yexperience;
}
