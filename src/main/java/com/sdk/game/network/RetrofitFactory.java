/*
 * Provides one lazily created factory and, through it, one Retrofit-backed SDKUrlApi that converts
 * bodies with Gson and returns RxJava types. The client is built on the first getApiClient call
 * and reused after that. Later calls therefore ignore their context and any changed meta-data.
 */
package com.sdk.game.network;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.game.config.Constants;
import com.sdk.game.utils.ParamConfigUtil;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one SDKUrlApi client; base URL from meta-data SDK_SERVER_URL, else Constants.SDK_BASE_URL.
 */
public class RetrofitFactory {
    private static RetrofitFactory mRetrofitFactory;
    private SDKUrlApi mApiClient;

    private RetrofitFactory() {
    }

    /**
     * synchronized on the class, so two threads racing here cannot create two factories.
     */
    public static synchronized RetrofitFactory getInstance() {
        if (mRetrofitFactory == null) {
            mRetrofitFactory = new RetrofitFactory();
        }
        return mRetrofitFactory;
    }

    /**
     * synchronized on the factory, so concurrent first calls build the client only once.
     */
    public synchronized SDKUrlApi getApiClient(Context context) {
        if (mApiClient == null) {
            String baseUrl = ParamConfigUtil.getParamString(context, ParamConfigUtil.server_url);
            if (TextUtils.isEmpty(baseUrl)) {
                baseUrl = Constants.SDK_BASE_URL;
            }
            if (!baseUrl.endsWith("/")) {
                baseUrl = baseUrl + "/";
            }
            mApiClient = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(SDKUrlApi.class);
        }
        return mApiClient;
    }
}
