package com.garmelor.basecore.http;

import com.garmelor.basecore.sp.MemberInfoSP;
import com.garmelor.basecore.sp.PermanentInfoSP;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;

/**
 * Builds the API services against PermanentInfoSP.baseUrl. Every request carries the header
 * "token" with MemberInfoSP.token. The Retrofit instance is built again when the base URL has
 * changed since the last call.
 */
public class RetrofitUtil {

    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request().newBuilder()
                            .header("token", MemberInfoSP.token.getValue())
                            .build();
                    return chain.proceed(request);
                }
            })
            .build();

    public static synchronized <T> T create(Class<T> service) {
        String baseUrl = PermanentInfoSP.baseUrl.getValue();
        // Retrofit only accepts a base URL that ends in "/".
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit.create(service);
    }
}
