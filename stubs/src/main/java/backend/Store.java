// Stand-in for the app's backend: the state it keeps in memory (users, SMS codes, sign-in grants, analytics
// events) and the data file it ships (games, categories, config, missions, ...).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public final class Store {
    /** The shipped data file, read afresh for each start; config changes made by a test last until the next. */
    final JsonObject data;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    /** QQ/WeChat sign-in tokens that grantSignIn made: "kind:token" to openId. */
    final Map<String, String> signInGrants = new HashMap<>();
    /** Users that a checkLoginUser answer named as the owner of a credential; each may then log in once. */
    final Set<String> verified = new HashSet<>();
    final List<JsonObject> events = new ArrayList<>();
    final List<byte[]> uploads = new ArrayList<>();
    final Random random = new Random();
    final long startTime = System.currentTimeMillis();
    private long nextUserId = 10001;

    Store() throws IOException {
        data = new JsonParser().parse(new String(BackendServer.resource("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The SMS code last issued to a phone and not used yet, or null. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /**
     * Records a QQ or WeChat sign-in as approved, and returns the token (QQ access token, WeChat code) the app then
     * hands to the login call. Only a test calls it: the sign-in stand-ins never approve a sign-in.
     */
    public String grantSignIn(String kind, String openId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        signInGrants.put(kind + ":" + token, openId);
        return token;
    }

    /** The config the app reads: toggles, settings, lock and review flags, marquee, banners. */
    public JsonObject config() {
        return data.getAsJsonObject("config");
    }

    /** The analytics events uploaded so far, oldest first. */
    public List<JsonObject> events() {
        return events;
    }

    public User user(String uuid) {
        return users.get(uuid);
    }

    User newUser(boolean guest) {
        User user = new User(UUID.randomUUID().toString(), nextUserId++, guest);
        JsonObject start = data.getAsJsonObject("newUser");
        user.gold = start.get("gold").getAsLong();
        user.cash = start.get("cash").getAsLong();
        for (JsonElement mail : data.getAsJsonArray("inbox")) {
            user.mails.add(mail.getAsJsonObject().deepCopy());
        }
        users.put(user.uuid, user);
        return user;
    }

    User userByPhone(String phone) {
        for (User user : users.values()) {
            if (phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    User userByOpenId(String kind, String openId) {
        for (User user : users.values()) {
            if (openId.equals("qq".equals(kind) ? user.qqOpenId : user.wxOpenId)) {
                return user;
            }
        }
        return null;
    }

    JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    /** The game with this package name or id, or null. */
    JsonObject game(String packageOrId) {
        for (JsonElement e : list("games")) {
            JsonObject game = e.getAsJsonObject();
            if (game.get("packageName").getAsString().equals(packageOrId) || game.get("id").getAsString().equals(packageOrId)) {
                return game;
            }
        }
        return null;
    }

    JsonObject mission(int id) {
        for (JsonElement e : list("missions")) {
            if (e.getAsJsonObject().get("misssionId").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A path of a file the server ships, as a URL on this server. */
    static String url(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : BackendServer.baseUrl() + path;
    }
}
