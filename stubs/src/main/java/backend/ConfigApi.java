// Stand-in for the app's backend: what the start reads (region lock and review flags, remote toggles and
// settings, marquee, banners, operation cards, hot-fix check) and the H5 pages under the web URL.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class ConfigApi {
    private ConfigApi() {
    }

    static void register() {
        // LockIsFun: data.hideModule holds 1 for a locked region (the locked home), 2 for the certification lock.
        BackendServer.route("apiserv/api/gameserv/home/index", req -> Json.ok(lock(req)));
        BackendServer.route("apiserv/api/gameserv/home/getHideModuleByLocation", req -> Json.ok(lock(req)));
        // LockLocationBean: data is true in a locked region.
        BackendServer.route("setting/isInBanRegion", req -> Json.ok(locked(req)));
        // SettingBean: data {k, v}.
        BackendServer.route("setting/{key}", ConfigApi::setting);
        BackendServer.route("logic/setting/{key}", ConfigApi::setting);
        // ConfigBean: data holds the control_* toggles and the review flag.
        BackendServer.route("data/config", req -> {
            JsonObject toggles = config().getAsJsonObject("toggles").deepCopy();
            toggles.add("in_review", config().get("inReview"));
            return Json.ok(toggles);
        });
        // MarqueeEvent: data.eventList of {templateType, rendering, packName}.
        BackendServer.route("common/marquee", req -> Json.ok(Json.obj("eventList", config().get("marquee"))));
        BackendServer.route("banner/own/banner", ConfigApi::banners);
        BackendServer.route("banner/task/banner", ConfigApi::banners);
        BackendServer.route("logic/banner/own/banner", ConfigApi::banners);
        BackendServer.route("apiserv/Frontend/Dispatcher/getOperationCardInfo", ConfigApi::banners);
        BackendServer.route("operationCard/getOperationCardInfo", ConfigApi::banners);
        // SplitMsg: the apprentices who came by the user's invite code since the last confirmed message; null when none.
        BackendServer.route("split/login/u/getSplitMsg", req -> {
            int news = req.user() == null ? 0 : apprentices(req.user()) - req.user().splitMsgSeen;
            return news <= 0 ? JsonNull.INSTANCE : Json.obj("content", "新收徒弟" + news + "人");
        });
        BackendServer.route("split/login/u/confirmSplitMsg", req -> {
            if (req.user() == null) {
                return Json.notSignedIn();
            }
            req.user().splitMsgSeen = apprentices(req.user());
            return Json.legacy("result", "SUCCESS");
        });
        // Ip138Bean: {ip, data [country, city, district, provider]}, the caller's address and the configured place.
        BackendServer.route("common/ipLocation", req -> Json.obj("ret", "ok", "ip", req.remoteAddress, "data", config().get("location")));
        // The H5 pages under BASE_WEB_URL: a small page that names itself, shipped under backend/web/.
        BackendServer.route("web/{a}", ConfigApi::page);
        BackendServer.route("web/{a}/{b}", ConfigApi::page);
        BackendServer.route("web/{a}/{b}/{c}", ConfigApi::page);
    }

    static JsonObject config() {
        return BackendServer.store().config();
    }

    private static int apprentices(User user) {
        int count = 0;
        for (User u : BackendServer.store().users.values()) {
            count += user.uuid.equals(u.invitedBy) ? 1 : 0;
        }
        return count;
    }

    /** A region is locked when a city the request names (city, province, address, ...) is in the locked list. */
    private static boolean locked(Request req) {
        String where = req.param("city") + req.param("province") + req.param("address") + req.param("location")
                + req.param("locations");
        for (JsonElement city : config().getAsJsonArray("lockedCities")) {
            if (!where.isEmpty() && where.contains(city.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject lock(Request req) {
        List<Integer> hide = new ArrayList<>();
        for (JsonElement module : config().getAsJsonArray("hideModule")) {
            hide.add(module.getAsInt());
        }
        if (locked(req) && !hide.contains(1)) {
            hide.add(1);
        }
        return Json.obj("isFun", !hide.contains(1), "hideModule", hide);
    }

    private static Object setting(Request req) {
        String key = req.param("key");
        JsonElement value = config().getAsJsonObject("settings").get(key);
        if (value == null) {
            return Json.fail(404, "no setting " + key);
        }
        String v = value.getAsString();
        return Json.ok(Json.obj("k", key, "v", v.startsWith("files/") ? Store.url(v) : v));
    }

    /** Banners and operation cards from the config, with image and web URLs on this server. */
    private static Object banners(Request req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : config().getAsJsonArray("banners")) {
            JsonObject banner = e.getAsJsonObject().deepCopy();
            String image = Store.url(banner.get("imageUrl").getAsString());
            String target = banner.get("destinationUrl").getAsString();
            target = target.isEmpty() ? "" : Store.url(target);
            banner.addProperty("imageUrl", image);
            banner.addProperty("destinationUrl", target);
            banner.addProperty("ctaUrl", target);
            banner.addProperty("ctaType", banner.get("type").getAsString());
            banner.addProperty("jump_type", banner.get("type").getAsInt());
            banner.addProperty("jump_address", target);
            banner.addProperty("operationCardId", banner.get("id").getAsInt());
            banner.addProperty("weight", banner.get("id").getAsInt());
            list.add(banner);
        }
        return Json.ok(list);
    }

    private static Object page(Request req) throws Exception {
        byte[] page = BackendServer.resource("web/page.html");
        return new String(page, StandardCharsets.UTF_8).replace("$PATH", req.path).getBytes(StandardCharsets.UTF_8);
    }
}
