// Stand-in for the app's backend: what the app reports. Analytics events (form field "log", a JSON array)
// are kept in order; play and active time count towards missions and CPS rewards; push ids and the other
// reports are kept as events too.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class AnalyticsApi {
    private AnalyticsApi() {
    }

    static void register() {
        // The analytics upload (AnalyticsHttpApi, its offline batch and monitor uploads at "/", analyticsToBack).
        for (String path : new String[]{"", "analytics/push", "analytics/backup", "analytics/simple"}) {
            BackendServer.route(path, AnalyticsApi::events);
        }
        // Reports kept as one event each, named by their path.
        for (String path : new String[]{"apiserv/outUser/statistic/behaviorAdd", "user/setAliveTime", "apiserv/pushDeviceApi/imei",
                "push/bind", "user/sessionInfo", "common/recordUin", "userFollow233/upsertUserFollow233", "adverts/browse/num",
                "apiserv/api/userPlayTime/ping", "crash/log", "bobtail/stats"}) {
            BackendServer.route(path, req -> {
                keep(req.path, req.asJson());
                return Json.obj("return_code", 200, "return_msg", "success");
            });
        }
        // Game play time (duration in seconds): counts for the daily play mission and CPS rewards.
        BackendServer.route("user/setGameTime", req -> {
            keep(req.path, req.asJson());
            User user = req.user();
            if (user != null) {
                played(user, req.param("gamePackage", "packageName"), req.number("duration", 0));
            }
            return Json.obj("return_code", 200, "return_msg", "success");
        });
    }

    private static void keep(String kind, JsonObject event) {
        event.addProperty("_path", kind);
        BackendServer.store().events.add(event);
    }

    private static Object events(Request req) {
        String log = req.param("log");
        JsonElement batch = log.isEmpty() ? req.json : new JsonParser().parse(log);
        int count = 0;
        if (batch != null && batch.isJsonArray()) {
            for (JsonElement e : batch.getAsJsonArray()) {
                if (e.isJsonObject()) {
                    keep(req.path, e.getAsJsonObject());
                    count++;
                }
            }
        } else if (batch != null && batch.isJsonObject()) {
            keep(req.path, batch.getAsJsonObject());
            count++;
        }
        return Json.ok(count);
    }

    /** Seconds played in a game: the daily play mission takes a step, CPS minutes grow. */
    static void played(User user, String pkg, long seconds) {
        if (pkg.isEmpty() || seconds <= 0) {
            return;
        }
        user.playSeconds.merge(pkg, seconds, Long::sum);
        TaskApi.advance(user, 2);
    }
}
