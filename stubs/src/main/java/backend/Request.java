// Stand-in for the app's backend: one request, its parameters merged from the query, a form body or a
// JSON body, and the user they name.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Request {
    final String path;
    final Map<String, String> params = new LinkedHashMap<>();
    /** The body when it is JSON (the app's {@code @Body} requests), else null. */
    JsonElement json;
    /** The raw body and its content type (uploads are multipart), and the caller's address. */
    final byte[] body;
    final String contentType;
    final String remoteAddress;

    Request(HttpExchange exchange, String path) throws IOException {
        this.path = path;
        parseForm(exchange.getRequestURI().getRawQuery());
        this.body = exchange.getRequestBody().readAllBytes();
        this.contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        this.remoteAddress = exchange.getRemoteAddress().getAddress().getHostAddress();
        String body = contentType.startsWith("multipart/") ? "" : new String(this.body, StandardCharsets.UTF_8).trim();
        if (body.startsWith("{") || body.startsWith("[")) {
            json = new JsonParser().parse(body);
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
        } else if (!body.isEmpty()) {
            parseForm(body);
        }
    }

    private void parseForm(String form) {
        if (form == null) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** The first of the given names that the request carries with a value, else "". */
    String param(String... names) {
        for (String name : names) {
            String value = params.get(name);
            if (value != null && !value.isEmpty() && !"null".equals(value)) {
                return value;
            }
        }
        return "";
    }

    long number(String name, long fallback) {
        try {
            return Long.parseLong(param(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The user named by uuid, or null; a sessionId that the request carries must be the user's. */
    User user() {
        User user = BackendServer.store().users.get(param("uuid", "uuId"));
        String session = param("sessionId", "session_id");
        return user != null && (session.isEmpty() || user.sessionId.equals(session)) ? user : null;
    }

    /** The params as a JSON object, for what the server keeps as posted. */
    JsonObject asJson() {
        return BackendServer.GSON.toJsonTree(params).getAsJsonObject();
    }
}
