// Shared JSON helper: a thin wrapper over Gson.
package json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonHelper {
    private final Gson gson = new Gson();

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }
}
