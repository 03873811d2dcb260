// Stand-in for the app's backend: CPS ("play to earn": games of the data file marked cps pay for minutes
// played, as reported by the app) and CPA (partner apps: the server reports each APK's MD5, checks the MD5
// the app computed, and pays once the install was started and finished).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class CpsApi {
    /** Minutes of play each CPS reward level asks for, and the gold it pays. */
    private static final int[][] LEVELS = {{5, 100}, {30, 500}};

    private CpsApi() {
    }

    static void register() {
        // GameRecommendBean / CpsData: data [{packageName, gameName, appName, icon, iconUrl, cdnUrl, rewardValue, rewardType, tagName}].
        BackendServer.route("cps/getCpsGameList", req -> Json.ok(games()));
        BackendServer.route("cps/cpsGameList", req -> Json.ok(games()));
        BackendServer.route("cps/v2/cpsGameList", req -> Json.ok(games()));
        BackendServer.route("cps/getCpsBanner", req -> Json.ok(Json.obj("imageUrl", Store.url("files/banner.png"))));
        // CpsMgBoxBean: data [{..cps game, playMinutes}] for the "play to earn" box.
        BackendServer.route("apiserv/cps/home/getConfigByParam", req -> {
            JsonArray list = games();
            for (JsonElement e : list) {
                e.getAsJsonObject().addProperty("playMinutes", minutes(req.user(), e.getAsJsonObject().get("packageName").getAsString()));
            }
            return Json.ok(list);
        });
        // RewardData: {taskList [{rewardId, packageName, minutes, played, rewardValue, status (0 playing, 1 to take, 2 taken)}], partitionData (the game at the head)}.
        BackendServer.route("cps/login/u/getCpsMissionInfo", req -> {
            User user = req.user();
            JsonObject game = store().game(req.param("packageName", "gameId"));
            String pkg = game == null ? "" : game.get("packageName").getAsString();
            return user == null ? Json.notSignedIn() : Json.legacy("taskList", tasks(user, pkg), "partitionData", game,
                    "data", tasks(user, pkg));
        });
        BackendServer.route("cps/rewardGameList", req -> {
            User user = req.user();
            return user == null ? Json.notSignedIn() : Json.ok(tasks(user, req.param("packageName")));
        });
        // PostRecord: the app reports seconds played in a CPS game ("record").
        BackendServer.route("cps/record", req -> {
            User user = req.user();
            if (user == null) {
                return Json.notSignedIn();
            }
            String pkg = req.param("packageName");
            AnalyticsApi.played(user, pkg, req.number("record", 0));
            return Json.ok(Json.obj("packageName", pkg, "playMinutes", minutes(user, pkg)));
        });
        // CpsGetAward / ObtainRecord: pays a reached level once.
        BackendServer.route("cps/login/u/requestCpsPrize", CpsApi::prize);
        BackendServer.route("cps/login/u/requestCpsReward", CpsApi::prize);
        // CPAListBean: data [{cpaId, packageName, appName, cpaDesc, iconUrl, apkUrl, md5, fileSize, currencyType, currencyValue, status, installPosition}].
        BackendServer.route("apiserv/api/cpa/list", req -> {
            User user = req.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : store().list("cpa")) {
                JsonObject c = e.getAsJsonObject();
                String apk = "files/" + c.get("packageName").getAsString() + ".apk";
                list.add(Json.obj("cpaId", c.get("id"), "packageName", c.get("packageName"), "appName", c.get("appName"),
                        "cpaDesc", c.get("description"), "iconUrl", Store.url(c.get("icon").getAsString()), "apkUrl", Store.url(apk),
                        "md5", GameApi.md5(apk), "fileSize", GameApi.size(apk),
                        "currencyType", c.get("rewardType").getAsInt() == 2 ? "CASH" : "GOLD", "currencyValue", c.get("reward"),
                        "status", user == null ? 0 : user.progress.getOrDefault(cpaKey(c.get("id").getAsInt()), 0),
                        "installPosition", c.has("installPosition") ? c.get("installPosition").getAsInt() : 0));
            }
            return Json.ok(list);
        });
        // BaseBean: 200 when the MD5 is the one of the APK this server serves for the CPA.
        BackendServer.route("apiserv/api/cpa/validateMD5", req -> {
            JsonObject cpa = cpa(req);
            if (cpa == null) {
                return Json.fail(404, "CPA不存在");
            }
            boolean same = GameApi.md5("files/" + cpa.get("packageName").getAsString() + ".apk").equalsIgnoreCase(req.param("md5"));
            return same ? Json.obj("return_code", 200, "return_msg", "校验通过") : Json.fail(400, "安装包校验失败，请重新下载");
        });
        BackendServer.route("apiserv/api/cpa/startCPA", req -> cpaStep(req, 1));
        BackendServer.route("apiserv/api/cpa/finishCPA", req -> cpaStep(req, 2));
    }

    static Store store() {
        return BackendServer.store();
    }

    private static int cpaKey(int id) {
        return -1000 - id;
    }

    private static JsonArray games() {
        JsonArray list = new JsonArray();
        for (JsonElement e : GameApi.items(g -> g.get("cps").getAsBoolean())) {
            JsonObject g = e.getAsJsonObject();
            g.addProperty("gameName", g.get("appName").getAsString());
            g.addProperty("icon", g.get("iconUrl").getAsString());
            g.addProperty("rewardValue", LEVELS[LEVELS.length - 1][1]);
            g.addProperty("rewardType", "GOLD");
            g.addProperty("tagName", "试玩赚");
            list.add(g);
        }
        return list;
    }

    static long minutes(User user, String pkg) {
        return user == null ? 0 : user.playSeconds.getOrDefault(pkg, 0L) / 60;
    }

    private static JsonArray tasks(User user, String only) {
        JsonArray list = new JsonArray();
        for (JsonElement e : games()) {
            String pkg = e.getAsJsonObject().get("packageName").getAsString();
            if (!only.isEmpty() && !only.equals(pkg)) {
                continue;
            }
            for (int i = 0; i < LEVELS.length; i++) {
                String id = pkg + ":" + i;
                int status = user.boxesOpened.contains("cps:" + id) ? 2 : minutes(user, pkg) >= LEVELS[i][0] ? 1 : 0;
                list.add(Json.obj("rewardId", id, "packageName", pkg, "minutes", LEVELS[i][0], "played", minutes(user, pkg),
                        "rewardValue", LEVELS[i][1], "rewardType", "GOLD", "status", status));
            }
        }
        return list;
    }

    private static Object prize(Request req) {
        User user = req.user();
        if (user == null) {
            return Json.notSignedIn();
        }
        String id = req.param("rewardId", "record");
        for (JsonElement e : tasks(user, "")) {
            JsonObject task = e.getAsJsonObject();
            if (task.get("rewardId").getAsString().equals(id)) {
                if (task.get("status").getAsInt() != 1) {
                    return Json.fail(400, task.get("status").getAsInt() == 2 ? "奖励已领取" : "试玩时间不足");
                }
                user.boxesOpened.add("cps:" + id);
                user.pay(task.get("rewardValue").getAsLong(), 0);
                return Json.ok(Json.obj("rewardValue", task.get("rewardValue"), "gold", user.gold));
            }
        }
        return Json.fail(404, "奖励不存在");
    }

    private static JsonObject cpa(Request req) {
        for (JsonElement e : store().list("cpa")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(req.param("cpaId", "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Starting marks the CPA; finishing a started one pays its reward, once. */
    private static Object cpaStep(Request req, int step) {
        User user = req.user();
        JsonObject cpa = cpa(req);
        if (user == null) {
            return Json.notSignedIn();
        }
        if (cpa == null) {
            return Json.fail(404, "CPA不存在");
        }
        int key = cpaKey(cpa.get("id").getAsInt());
        int status = user.progress.getOrDefault(key, 0);
        if (step == 2 && status != 1) {
            return Json.fail(400, status == 2 ? "奖励已领取" : "请先下载安装");
        }
        if (step == 1 && status == 2) {
            return Json.fail(400, "奖励已领取");
        }
        user.progress.put(key, step);
        if (step == 2) {
            long reward = cpa.get("reward").getAsLong();
            boolean cash = cpa.get("rewardType").getAsInt() == 2;
            user.pay(cash ? 0 : reward, cash ? reward : 0);
        }
        return Json.obj("return_code", 200, "return_msg", step == 2 ? "奖励已发放" : "任务已开始");
    }
}
