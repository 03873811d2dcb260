// Stand-in for the app's backend: the envelopes its answers come in. BaseBean answers carry return_code
// (200 = success) and return_msg, most with "data"; the older MetaUserInfo-style answers carry
// returnType ("SUCCESS" or an error name) and returnMsg.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Json {
    private Json() {
    }

    static JsonObject ok(Object data) {
        JsonObject json = obj("return_code", 200, "return_msg", "success");
        json.add("data", tree(data));
        return json;
    }

    static JsonObject fail(int code, String msg) {
        return obj("return_code", code, "return_msg", msg, "returnType", "FAILED", "returnMsg", msg);
    }

    /** A BaseBean answer that also carries the older returnType/returnMsg pair and the given fields. */
    static JsonObject legacy(Object... keyValues) {
        JsonObject json = obj(keyValues);
        json.addProperty("return_code", 200);
        json.addProperty("return_msg", "success");
        json.addProperty("returnType", "SUCCESS");
        json.addProperty("returnMsg", "success");
        return json;
    }

    /** The user must be signed in: the fail answer when not. */
    static JsonObject notSignedIn() {
        return fail(401, "请先登录");
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject json = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            json.add((String) keyValues[i], tree(keyValues[i + 1]));
        }
        return json;
    }

    static JsonArray arr(Iterable<?> items) {
        JsonArray array = new JsonArray();
        for (Object item : items) {
            array.add(tree(item));
        }
        return array;
    }

    static JsonElement tree(Object value) {
        return value instanceof JsonElement ? (JsonElement) value : BackendServer.GSON.toJsonTree(value);
    }
}
