package cn.com.gallelia.dpfs.common.mvp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class GsonUtil2 {

    private static final String TAG = GsonUtil2.class.getSimpleName();

    private static final GsonUtil2 INSTANCE = new GsonUtil2();
    private final Executor executor;
    private final Gson gson;

    private GsonUtil2() {
        // Four worker threads are created with the singleton and live for the whole process.
        executor = Executors.newFixedThreadPool(4);
        final GsonBuilder builder = new GsonBuilder();
        // Dates are read and written as UTC strings with milliseconds, for example
        // 2020-01-02T03:04:05.678Z.
        builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"); // ISO 8601 subset.
        gson = builder.serializeNulls().create();
    }

    public static Gson getGson() {
        return INSTANCE.gson;
    }
}
