/*
 * Builds one Retrofit ApiService and sends every numbered API call through post. The string
 * payload is wrapped with AppConfig.appId and VERSION, plus uid for the second group of calls. It
 * is sent as a raw JSON body to the URL that ApiHost picks for the type number, and DataFunc
 * unwraps the reply. The request and the unwrapping run on the io scheduler, and the caller's
 * Subscriber gets the Data string or an error on the Android main thread. downloadPatch works
 * apart from this path, using a plain Retrofit Callback.
 */
package com.BrateFen.api.http.network;

import android.content.Context;

import com.BrateFen.api.ApiHost;
import com.BrateFen.api.model.base.BaseData;
import com.BrateFen.config.AppConfig;
import com.BrateFen.request2.ApiService;
import com.BrateFen.request2.RequestBodyBuilder;
import com.BrateFen.util2.Logger;
import com.BrateFen.util2.PatchUtils;

import org.json.JSONObject;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 文件名称: ApiClient
 * 功能描述: 接口请求，后台线程发出，主线程回调
 */
public class ApiClient {

    /**
     * Version string placed in every payload that the two short post overloads build.
     */
    private static final String VERSION = "2.3";
    /**
     * Content type for JSON request bodies written by JsonObjectConverterFactory.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    /**
     * Created on first use by getInstance and kept for the life of the process.
     */
    private static ApiClient instance = null;
    private final ApiService service;

    private ApiClient() {
        // Both timeouts are 15 seconds, so a stalled connection ends in an IOException and reaches
        // onError after that time.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        // Retrofit asks converter factories in the order they were added.
        // JsonObjectConverterFactory claims JSONObject request bodies first, and every other type,
        // including the BaseData responses, falls through to Gson. Swapping the two would send
        // JSONObject bodies to Gson instead.
        service = new Retrofit.Builder()
                .baseUrl(ApiHost.BASE_URL + "/")
                .client(client)
                .addConverterFactory(new JsonObjectConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * synchronized so that two threads calling at the same first moment cannot build two clients.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * Each wrapper only fixes the type number, which ApiHost.getApiUrl turns into an endpoint; the
     * method name adds no other behaviour.
     */
    public Subscription requestType1(String data, Subscriber<String> subscriber) {
        return post(1, data, subscriber);
    }

    public Subscription requestType2(String data, Subscriber<String> subscriber) {
        return post(2, data, subscriber);
    }

    public Subscription requestType3(String data, Subscriber<String> subscriber) {
        return post(3, data, subscriber);
    }

    public Subscription requestType4(String data, Subscriber<String> subscriber) {
        return post(4, data, subscriber);
    }

    public Subscription requestType6(String data, Subscriber<String> subscriber) {
        return post(6, data, subscriber);
    }

    public Subscription requestType7(String data, Subscriber<String> subscriber) {
        return post(7, data, subscriber);
    }

    public Subscription requestType8(String data, Subscriber<String> subscriber) {
        return post(8, data, subscriber);
    }

    public Subscription requestType9(String data, Subscriber<String> subscriber) {
        return post(9, data, subscriber);
    }

    public Subscription requestType12(String data, Subscriber<String> subscriber) {
        return post(12, data, subscriber);
    }

    public Subscription requestType26(String data, Subscriber<String> subscriber) {
        return post(26, data, subscriber);
    }

    public Subscription requestType10(String data, Subscriber<String> subscriber) {
        return post(10, data, subscriber);
    }

    public Subscription requestType11(String data, Subscriber<String> subscriber) {
        return post(11, data, subscriber);
    }

    public Subscription requestType23(String data, Subscriber<String> subscriber) {
        return post(23, data, subscriber);
    }

    public Subscription requestType25(String data, Subscriber<String> subscriber) {
        return post(25, data, subscriber);
    }

    public Subscription requestType27(String data, Subscriber<String> subscriber) {
        return post(27, data, subscriber);
    }

    /**
     * From here on the wrappers also put uid into the payload through buildPayloadWithUid.
     */
    public Subscription requestType15(String data, String uid, Subscriber<String> subscriber) {
        return post(15, data, uid, subscriber);
    }

    public Subscription requestPayOrder(String data, String uid, Subscriber<String> subscriber) {
        return post(13, data, uid, subscriber);
    }

    public Subscription getPayRecords(String data, String uid, Subscriber<String> subscriber) {
        return post(14, data, uid, subscriber);
    }

    public Subscription requestAlipay(String data, String uid, Subscriber<String> subscriber) {
        return post(16, data, uid, subscriber);
    }

    public Subscription requestWechatPay(String data, String uid, Subscriber<String> subscriber) {
        return post(17, data, uid, subscriber);
    }

    public Subscription requestUnionPay(String data, String uid, Subscriber<String> subscriber) {
        return post(18, data, uid, subscriber);
    }

    public Subscription addUnionCard(String data, String uid, Subscriber<String> subscriber) {
        return post(20, data, uid, subscriber);
    }

    public Subscription getUnionInfo(String data, String uid, Subscriber<String> subscriber) {
        return post(21, data, uid, subscriber);
    }

    public Subscription deleteUnionCard(String data, String uid, Subscriber<String> subscriber) {
        return post(22, data, uid, subscriber);
    }

    public Subscription postOnlineTime(String data, String uid, Subscriber<String> subscriber) {
        return post(24, data, uid, subscriber);
    }

    /**
     * 下载补丁文件，保存成功后记录补丁版本
     */
    public void downloadPatch(final Context context, String url, String name, final int version) {
        // enqueue starts the download asynchronously and returns at once; no Subscription is
        // returned, so the caller cannot cancel it.
        service.fetch(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-2xx status or a missing body is dropped without any log; only transport
                // failures reach onFailure below.
                if (response.isSuccessful() && response.body() != null) {
                    PatchUtils.savePatchFromResponse(context, response.body(), version);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.logInfo("补丁下载失败 " + t.getMessage());
            }
        });
    }

    private Subscription post(int type, String data, Subscriber<String> subscriber) {
        // Payload without uid. AppConfig.appId is read at call time, so it must be set before the
        // first request.
        return post(type, RequestBodyBuilder.buildPayload(AppConfig.appId, data, VERSION), subscriber);
    }

    private Subscription post(int type, String data, String uid, Subscriber<String> subscriber) {
        return post(type, RequestBodyBuilder.buildPayloadWithUid(AppConfig.appId, data, VERSION, uid), subscriber);
    }

    private Subscription post(int type, JSONObject body, Subscriber<String> subscriber) {
        // map comes before observeOn, so DataFunc runs on the io thread and only its result or
        // error crosses to the main thread. The returned Subscription can be unsubscribed to stop
        // delivery.
        return service.postJson(ApiHost.getInstance().getApiUrl(type), body)
                .map(new DataFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Code 为成功时取出 Data，否则以 Msg 结束为错误
     */
    static class DataFunc implements Func1<BaseData<String>, String> {
        @Override
        public String call(BaseData<String> result) {
            // A reply such as Code 0 with Msg "busy" throws here. RxJava turns that into onError,
            // and LoadingSubscriber forwards "busy" because the exception is not an IOException.
            if (result.getCode() != BaseData.CODE_SUCCESS) {
                throw new IllegalStateException(result.getMessage());
            }
            // With Code 1 the Data string is passed on unchanged, and it is null if the key was
            // missing.
            return result.getData();
        }
    }

    /**
     * JSONObject 请求体按 toString 原样写出
     */
    static class JsonObjectConverterFactory extends Converter.Factory {
        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            // Returning null tells Retrofit this factory declines the type, so the next factory is
            // asked.
            if (type != JSONObject.class) {
                return null;
            }
            return new Converter<JSONObject, RequestBody>() {
                @Override
                public RequestBody convert(JSONObject value) throws IOException {
                    // The body is the JSONObject's compact toString text, with the UTF-8 charset
                    // from JSON.
                    return RequestBody.create(JSON, value.toString());
                }
            };
        }
    }
}
