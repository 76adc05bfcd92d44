/*
 * Retrofit interface with three endpoints addressed by full or relative URL: a raw GET returning a
 * Call, a multipart file upload, and a JSON POST; the latter two return RxJava Observables of
 * BaseData<String>.
 */
package com.BrateFen.request2;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import rx.Observable;

import com.BrateFen.api.model.base.BaseData;

public interface ApiService {
    @GET
    Call<ResponseBody> fetch(@Url String actionName);

    @Multipart
    @POST
    Observable<BaseData<String>> uploadFile(@Url String actionName, @Part MultipartBody.Part file);

    @POST
    Observable<BaseData<String>> postJson(@Url String actionName, @Body JSONObject jsonBody);

}
