/*
 * Holds the one Retrofit setup for the app. The constructor builds an OkHttp client with
 * two-minute timeouts and two logging interceptors, then stores a Gson and RxJava2 Retrofit in a
 * static field if none exists yet. createApi checks the API interface and returns a Retrofit proxy
 * for it. logResponse is the chunked logger that JsonLoggingInterceptor calls.
 */
package instagram;

import android.util.Log;

import com.google.gson.Gson;

import retrofit2.converter.gson.GsonConverterFactory;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitClient {
    /**
     * Created when the class is first used, so this constructor call is what fills retrofit before
     * createApi reads it.
     */
    public static final RetrofitClient instance = new RetrofitClient();
    public static Retrofit retrofit;

    public RetrofitClient() {
        OkHttpClient okHttpClient;
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Keep the session cookies out of the log output
        httpLoggingInterceptor.redactHeader("Cookie");
        httpLoggingInterceptor.redactHeader("Set-Cookie");
        // Interceptors run in the order they are added, so JsonLoggingInterceptor is outermost:
        // HttpLoggingInterceptor logs the raw body first, and the JSON copy is logged on the way
        // back out. Every constructor call builds a new client, but only the first one ever
        // reaches retrofit.
        okHttpClient = new OkHttpClient.Builder()
                .readTimeout(2, TimeUnit.MINUTES)
                .connectTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES)
                .addInterceptor(new JsonLoggingInterceptor(this))
                .addInterceptor(httpLoggingInterceptor).build();

        if (retrofit == null) {
            // Each InstagramApi method takes an absolute @Url, which replaces this base URL on
            // every call; it is set because Retrofit.Builder requires one.
            HttpUrl httpUrl = HttpUrl.get("https://www.instagram.com/");
            Gson gsonParser = new Gson();
            // Retrofit.Builder checks that the base URL ends in "/"; the RxJava2 adapter matches the
            // Observable return types.
            retrofit = new Retrofit.Builder().baseUrl(httpUrl).client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(gsonParser))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        }
    }

    public InstagramApi createApi() {
        Retrofit retrofitInstance = retrofit;
        Objects.requireNonNull(retrofitInstance);
        if (InstagramApi.class.isInterface()) {
            // Breadth-first walk over InstagramApi and all its super-interfaces, rejecting any
            // generic interface before Retrofit builds the proxy.
            ArrayDeque arrayDeque = new ArrayDeque(1);
            arrayDeque.add(InstagramApi.class);
            while (!arrayDeque.isEmpty()) {
                Class<?> cls = (Class) arrayDeque.removeFirst();
                if (cls.getTypeParameters().length == 0) {
                    Collections.addAll(arrayDeque, cls.getInterfaces());
                } else {
                    StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                    message.append(cls.getName());
                    if (cls != InstagramApi.class) {
                        message.append(" which is an interface of ");
                        message.append(InstagramApi.class.getName());
                    }
                    throw new IllegalArgumentException(message.toString());
                }
            }
            return retrofitInstance.create(InstagramApi.class);
        }
        throw new IllegalArgumentException("API declarations must be interfaces.");
    }

    // Logs the text in pieces of 4050 characters
    public final void logResponse(String text) {
        // Integer division gives the index of the last piece. For 10000 characters, lastChunk is
        // 2, and the pieces logged are 0–4050, 4050–8100 and 8100 to the end. A length that is an
        // exact multiple, such as 8100, ends with an empty piece, and empty text logs one empty
        // line.
        int lastChunk = text.length() / 4050;
        int nextChunk;
        for (int chunk = 0; chunk <= lastChunk; chunk = nextChunk) {
            nextChunk = chunk + 1;
            int end = 4050 * nextChunk;
            if (end >= text.length()) {
                Log.d("Response::", text.substring(chunk * 4050));
            } else {
                Log.d("Response::", text.substring(chunk * 4050, end));
            }
        }
    }
}
