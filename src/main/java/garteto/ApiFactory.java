package garteto;

import android.content.Context;

import da.diseases.dictionary.R;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the content server's API (Retrofit, RxJava 2 calls, JSON) at R.string.server_url.
 * init(Context) gives it the context that the address is read from.
 */
public class ApiFactory {
    private static Context context;
    private static ApiFactory instance;
    public Retrofit retrofit;

    public ApiFactory(String baseUrl) {
        retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static void init(Context appContext) {
        context = appContext;
    }

    public static synchronized ApiFactory getInstance() {
        if (instance == null) {
            instance = new ApiFactory(context.getString(R.string.server_url));
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
