/*
 * Declares the server calls as a Retrofit interface: Retrofit builds the implementation, and each
 * method returns a Flowable that sends its POST when subscribed.
 */
package com.zenrenor.yuncai;

import com.zenrenor.yuncai.model.CheckSn;
import com.zenrenor.yuncai.model.LoginModel;
import com.zenrenor.yuncai.model.StartModel;
import com.zjy.simplemodule.retrofit.HttpResult;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit interface. Every call is a POST whose path is a constant in Contracts, form-encoded
 * where it has fields, and each reply is wrapped in an HttpResult inside a Flowable.
 */
public interface ApiService {

    @POST(Contracts.TRAIN_MOBILE)
    Flowable<HttpResult<LoginModel>> getMobile();

    @FormUrlEncoded
    @POST(Contracts.LOGIN)
    Flowable<HttpResult<LoginModel>> login(@Field("mobile") String mobile, @Field("shopnum") String shopnum, @Field("pwd") String pwd, @Field("token") String token);

    @FormUrlEncoded
    @POST(Contracts.START)
    Flowable<HttpResult<StartModel>> start(@Field("mobile") String mobile, @Field("token") String token);

    @FormUrlEncoded
    @POST(Contracts.ELECTRICITY)
    Flowable<HttpResult<List<String>>> electricity(@Field("dianl") String dianl, @Field("lianj") String lianj, @Field("token") String token);

    @FormUrlEncoded
    @POST(Contracts.TRAIN_SCAN)
    Flowable<HttpResult<List<String>>> upSn(@Field("productnum") String productnum, @Field("sn") String sn, @Field("token") String token);

    /**
     * Sends seven fields, and the Java name makeTime goes out under the key make_time. The reply
     * body is a single String rather than a model.
     */
    @FormUrlEncoded
    @POST(Contracts.TRAIN_DATA)
    Flowable<HttpResult<String>> trainData(@Field("mobile") String mobile, @Field("time") String time, @Field("make_time") String makeTime, @Field("lnum") String lnum, @Field("rnum") String rnum, @Field("num") String num, @Field("token") String token);

    @FormUrlEncoded
    @POST(Contracts.TRAIN_WARE)
    Flowable<HttpResult<List<String>>> upWare(@Field("mobile") String mobile, @Field("software") String software, @Field("hardware") String hardware, @Field("token") String token);

    /**
     * Every method except getMobile sends a token field as its last field.
     */
    @FormUrlEncoded
    @POST(Contracts.CHECK_SN)
    Flowable<HttpResult<CheckSn>> checkSn(@Field("sn") String sn, @Field("token") String token);
}
