package json;

import com.alibaba.fastjson.JSON;

/** Reads JSON into the app's beans. */
public final class JsonConverter {
    public Object fromJson(Class type, String json) {
        return JSON.parseObject(json, type);
    }
}
