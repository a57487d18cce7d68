package instagram;

import android.util.Log;

import json.GsonParser;

import converter.GsonConverterFactory;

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

import retrofit2.BuiltInConverters;
import retrofit2.OptionalConverterFactory;
import retrofit2.Platform;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitClient {
    /**
     * Created eagerly. The static retrofit field is built only by the first constructor call.
     */
    public static final RetrofitClient instance = new RetrofitClient();
    public static Retrofit retrofit;

    public RetrofitClient() {
        OkHttpClient okHttpClient;
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Logs whole bodies. The cookie headers are redacted just below because they carry the
        // session id.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Keep the session cookies out of the log output
        httpLoggingInterceptor.redactHeader("Cookie");
        httpLoggingInterceptor.redactHeader("Set-Cookie");
        // All three timeouts are two minutes. A read timeout reaches JsonLoggingInterceptor as
        // SocketTimeoutException.
        okHttpClient = new OkHttpClient.Builder()
                .readTimeout(2, TimeUnit.MINUTES)
                .connectTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES)
                .addInterceptor(new JsonLoggingInterceptor(this))
                .addInterceptor(httpLoggingInterceptor).build();

        // Later instances still build their own OkHttpClient, but it is discarded because the
        // shared Retrofit already exists.
        if (retrofit == null) {
            Platform platform = Platform.b;
            List converterFactories = new ArrayList<>();
            List callAdapterFactories = new ArrayList<>();
            // This base URL is mandatory for Retrofit but is overridden by every @Url argument.
            HttpUrl httpUrl = HttpUrl.get("https://www.instagram.com/");
            Objects.requireNonNull(httpUrl, "baseUrl == null");
            List<String> pathSegments = httpUrl.pathSegments();
            // Retrofit rule: the last path segment of a base URL must be empty, which means the
            // URL ends in "/".
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
            }
            GsonParser gsonParser = new GsonParser();
            converterFactories.add(new GsonConverterFactory(gsonParser));
            // Registered before the platform adapter factories, so RxJava2 return types such as
            // ApiObservable are matched first.
            callAdapterFactories.add(new RxJava2CallAdapterFactory(null, false));
            Objects.requireNonNull(okHttpClient, "client == null");
            Executor callbackExecutor = platform.defaultCallbackExecutor();
            ArrayList adapterFactories = new ArrayList(callAdapterFactories);
            retrofit2.i_2 executorCallAdapterFactory = new retrofit2.i_2(callbackExecutor);
            adapterFactories.addAll(platform.a ? Arrays.asList(retrofit2.e_2.a, executorCallAdapterFactory) : Collections.singletonList(executorCallAdapterFactory));
            // Capacity is the built-in converter, the user factories, and one optional-type
            // converter when the platform supports it.
            ArrayList converters = new ArrayList(converterFactories.size() + 1 + (platform.a ? 1 : 0));
            // Built-in converters come first so they take priority over Gson for the types they
            // handle.
            converters.add(new BuiltInConverters());
            converters.addAll(converterFactories);
            converters.addAll(platform.a ? Collections.singletonList(OptionalConverterFactory.a) : Collections.emptyList());
            retrofit = new Retrofit(okHttpClient, httpUrl, Collections.unmodifiableList(converters), Collections.unmodifiableList(adapterFactories), callbackExecutor, false);
        }
    }

    public InstagramApi createApi() {
        Retrofit retrofitInstance = retrofit;
        Objects.requireNonNull(retrofitInstance);
        // Same checks Retrofit.create performs: only an interface can be proxied, and neither it
        // nor any interface it extends may be generic.
        if (InstagramApi.class.isInterface()) {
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
            // Eager validation parses every method up front. It is disabled here, because the
            // Retrofit constructor is given false.
            if (retrofitInstance.validateEagerly) {
                Platform platform = Platform.b;
                for (Method method : InstagramApi.class.getDeclaredMethods()) {
                    if (!(platform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                        retrofitInstance.loadServiceMethod(method);
                    }
                }
            }
            // A new proxy is returned on every call; parsed service methods are cached inside the
            // shared Retrofit.
            return (InstagramApi) Proxy.newProxyInstance(InstagramApi.class.getClassLoader(), new Class[]{InstagramApi.class}, new retrofit2.u_2(retrofitInstance, InstagramApi.class));
        }
        throw new IllegalArgumentException("API declarations must be interfaces.");
    }

    // Logs the text in pieces of 4050 characters
    public final void logResponse(String text) {
        // Android's Log truncates long entries. Example: 9000 characters gives lastChunk 2 and
        // pieces 0–4049, 4050–8099 and 8100–8999.
        int lastChunk = text.length() / 4050;
        int nextChunk;
        for (int chunk = 0; chunk <= lastChunk; chunk = nextChunk) {
            nextChunk = chunk + 1;
            int end = 4050 * nextChunk;
            // When the length is an exact multiple of 4050, the last pass logs an empty string.
            if (end >= text.length()) {
                Log.d("Response::", text.substring(chunk * 4050));
            } else {
                Log.d("Response::", text.substring(chunk * 4050, end));
            }
        }
    }
}
