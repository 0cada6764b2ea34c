/*
 * Provides one shared Gson instance, built when the class loads, that keeps null fields in its
 * output. It converts java.util.Date values to and from ISO 8601 text in UTC with milliseconds.
 */
package cn.com.gallelia.dpfs.common.mvp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class GsonUtil2 {

    private static final String TAG = GsonUtil2.class.getSimpleName();

    private static final GsonUtil2 INSTANCE = new GsonUtil2();
    private final Executor executor;
    private final Gson gson;

    private GsonUtil2() {
        executor = Executors.newFixedThreadPool(4);
        final GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"); // ISO 8601 subset.
        builder.registerTypeAdapter(Date.class, new TypeAdapter<Date>() {
            @Override
            public void write(JsonWriter out, Date value) throws IOException {
                // For example, the epoch instant is written as 1970-01-01T00:00:00.000Z.
                out.value(ISO8601Utils.format(value, true));
            }

            @Override
            public Date read(JsonReader in) throws IOException {
                try {
                    // A ParseException is rewrapped as Gson's JsonSyntaxException.
                    return ISO8601Utils.parse(in.nextString(), new ParsePosition(0));
                } catch (ParseException e) {
                    throw new JsonSyntaxException(e);
                }
            }
        }.nullSafe());
        // serializeNulls writes null fields out instead of omitting them.
        gson = builder.serializeNulls().create();
    }

    public static Gson getGson() {
        return INSTANCE.gson;
    }
}
