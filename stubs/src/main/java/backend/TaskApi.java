// Stand-in for the app's backend: missions (definitions from the data file, each user's progress and
// rewards), daily sign-in, the newbie rewards and the newbie quiz.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Arrays;

final class TaskApi {
    static final int ACCEPTED = 1;
    static final int COMPLETED = 2;
    static final int FINISHED = 3;

    private TaskApi() {
    }

    static void register() {
        // TaskNewMissionInfo: data [{misssionId, missionName, missionType2, visibleWeight, dropType2 (1 gold, 2 cash fen), dropValue, target}].
        BackendServer.route("missionservice/v2/mission/getMissionData", req -> Json.ok(store().list("missions")));
        // TaskNewMissionResult: data [{missionId, missionStatusId, currentStatus (1 accepted, 2 completed, 3 reward taken), progress, target}].
        BackendServer.route("missionservice/v2/mission/getMissionInstList", req -> {
            User user = req.user();
            return user == null ? Json.notSignedIn() : Json.ok(results(user));
        });
        // TaskDoMissionBean: data is the mission's status after this step (2 = completed); missionId is its number or condition.
        BackendServer.route("missionservice/v2/mission/doMission/{uuid}/{sessionId}/{missionId}", req -> {
            User user = req.user();
            JsonObject named = byCondition(req.param("missionId"));
            int id = named == null ? (int) req.number("missionId", 0) : named.get("misssionId").getAsInt();
            if (user == null) {
                return Json.notSignedIn();
            }
            return store().mission(id) == null ? Json.fail(404, "任务不存在") : Json.ok(advance(user, id));
        });
        // MissionRewardBean: data {missionId, dropType2, dropValue, gold, cash} once a completed mission pays.
        BackendServer.route("missionservice/v2/mission/requestReward/{uuid}/{sessionId}/{missionStatusId}", req -> {
            User user = req.user();
            return user == null ? Json.notSignedIn() : reward(user, (int) req.number("missionStatusId", 0));
        });
        // The real-name mission of a user who already gave an ID number.
        BackendServer.route("missionservice/v2/mission/updateMissionCounter", req -> {
            User user = req.user();
            if (user == null || user.cardNo.isEmpty()) {
                return Json.fail(400, "未完成实名认证");
            }
            advance(user, 102);
            return Json.ok(true);
        });
        // The older task page: TaskInfoBean {result, missionInfo}, SignInInfoBean, SignInResponseBean.
        BackendServer.route("mission/selectMissionStatusByUserUUid", req -> {
            User user = req.user();
            return user == null ? Json.notSignedIn() : Json.legacy("result", "SUCCESS", "missionInfo", groups(user));
        });
        // The older task page: a task named by its condition type done, its reward taken, and whether one waits.
        BackendServer.route("mission/doTask", req -> {
            User user = req.user();
            JsonObject mission = byCondition(req.param("taskKey"));
            if (user == null) {
                return Json.notSignedIn();
            }
            return mission == null ? Json.fail(404, "任务不存在") : Json.ok(advance(user, mission.get("misssionId").getAsInt()));
        });
        BackendServer.route("mission/getReward", req -> {
            User user = req.user();
            if (user == null) {
                return Json.notSignedIn();
            }
            int id = (int) req.number("missionStatusId", 0);
            Object paid = reward(user, id);
            if (!(paid instanceof JsonObject) || ((JsonObject) paid).get("return_code").getAsInt() != 200) {
                return paid;
            }
            JsonObject mission = store().mission(id);
            String type = mission.get("dropType2").getAsInt() == 1 ? "GOLD" : "CASH";
            return Json.legacy("result", "SUCCESS", "value", Json.arr(Arrays.asList(Json.obj("type", type, "missionValue", mission.get("dropValue")))));
        });
        BackendServer.route("mission/taskRedPoint", req -> {
            User user = req.user();
            return user == null ? Json.notSignedIn() : Json.legacy("result", "SUCCESS", "redPoint", user.missions.containsValue(COMPLETED));
        });
        BackendServer.route("mission/getSignInfo", TaskApi::signInfo);
        BackendServer.route("mission/signIn", TaskApi::signIn);
        BackendServer.route("sign/sign", TaskApi::signIn);
        // NewPersonRewardResponse / LoginPersonRewardResponse: the newbie cash gift, once per user.
        BackendServer.route("gived/isFirstGivedCash", req -> {
            User user = req.user();
            return user == null ? Json.notSignedIn() : Json.legacy("result", "SUCCESS", "isFirst", !user.progress.containsKey(0));
        });
        BackendServer.route("gived/givedCash", req -> {
            User user = req.user();
            if (user == null) {
                return Json.notSignedIn();
            }
            if (user.progress.containsKey(0)) {
                return Json.fail(400, "新人奖励已领取");
            }
            user.progress.put(0, 1);
            user.pay(0, 30);
            return Json.legacy("result", "SUCCESS", "cash", 30, "userBalance", String.valueOf(user.cash));
        });
        // The newbie quiz (H5 answer page): questions without answers, then one answer at a time; all
        // answered right in order completes mission 4.
        BackendServer.route("mission/answer/questions", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store().list("quiz")) {
                JsonObject q = e.getAsJsonObject().deepCopy();
                q.remove("answer");
                list.add(q);
            }
            return Json.ok(list);
        });
        BackendServer.route("mission/answer/submit", TaskApi::answer);
    }

    static Store store() {
        return BackendServer.store();
    }

    private static JsonArray results(User user) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store().list("missions")) {
            int id = e.getAsJsonObject().get("misssionId").getAsInt();
            list.add(Json.obj("missionId", id, "missionStatusId", id, "currentStatus", user.missions.getOrDefault(id, ACCEPTED),
                    "progress", user.progress.getOrDefault(id, 0), "target", e.getAsJsonObject().get("target")));
        }
        return list;
    }

    /** TaskInfoBean's missionInfo: the missions by kind (newbie, daily), each with its condition, progress and reward. */
    private static JsonArray groups(User user) {
        JsonArray newbie = new JsonArray();
        JsonArray daily = new JsonArray();
        for (JsonElement e : store().list("missions")) {
            JsonObject m = e.getAsJsonObject();
            int id = m.get("misssionId").getAsInt();
            int status = user.missions.getOrDefault(id, ACCEPTED);
            JsonArray conditions = new JsonArray();
            if (m.has("condition")) {
                conditions.add(Json.obj("condition_type", m.get("condition"), "condition_times", m.get("target"),
                        "completeNum", user.progress.getOrDefault(id, 0)));
            }
            JsonObject info = Json.obj("id", id, "statusId", id, "mission_title", m.get("missionName"), "mission_content", m.get("missionName"),
                    "mission_type", m.get("missionType2"), "complete_status", status == FINISHED ? 2 : status == COMPLETED ? 1 : 0,
                    "available_times", status == COMPLETED ? 1 : 0, "missionConditions", conditions,
                    "missionValues", Json.arr(Arrays.asList(Json.obj("type", m.get("dropType2").getAsInt() == 1 ? 0 : 1, "value", m.get("dropValue")))));
            (m.get("missionType2").getAsInt() == 2 ? newbie : daily).add(info);
        }
        return Json.arr(Arrays.asList(Json.obj("mission_title", "新手任务", "info", newbie), Json.obj("mission_title", "日常任务", "info", daily)));
    }

    private static JsonObject byCondition(String condition) {
        for (JsonElement e : store().list("missions")) {
            JsonObject m = e.getAsJsonObject();
            if (m.has("condition") && m.get("condition").getAsString().equals(condition)) {
                return m;
            }
        }
        return null;
    }

    /** One step of a mission; it completes when its progress reaches the target. Returns the status. */
    static int advance(User user, int id) {
        JsonObject mission = store().mission(id);
        int status = user.missions.getOrDefault(id, ACCEPTED);
        if (mission == null || status != ACCEPTED) {
            return status;
        }
        int progress = user.progress.getOrDefault(id, 0) + 1;
        user.progress.put(id, progress);
        status = progress >= mission.get("target").getAsInt() ? COMPLETED : ACCEPTED;
        user.missions.put(id, status);
        return status;
    }

    private static Object reward(User user, int id) {
        JsonObject mission = store().mission(id);
        if (mission == null || user.missions.getOrDefault(id, ACCEPTED) != COMPLETED) {
            return Json.fail(400, "任务未完成或奖励已领取");
        }
        user.missions.put(id, FINISHED);
        long value = mission.get("dropValue").getAsLong();
        boolean gold = mission.get("dropType2").getAsInt() == 1;
        user.pay(gold ? value : 0, gold ? 0 : value);
        return Json.ok(Json.obj("missionId", id, "dropType2", mission.get("dropType2"), "dropValue", value,
                "gold", user.gold, "cash", user.cash));
    }

    private static Object signInfo(Request req) {
        User user = req.user();
        if (user == null) {
            return Json.notSignedIn();
        }
        JsonArray days = new JsonArray();
        JsonArray gold = store().list("signIn");
        for (int i = 0; i < gold.size(); i++) {
            days.add(Json.obj("day", i + 1, "gold", gold.get(i)));
        }
        boolean signed = LocalDate.now().toString().equals(user.lastSignDay);
        return Json.legacy("result", "SUCCESS", "isSign", signed, "sign", days,
                "userSignStatus", Json.obj("totalDay", streak(user), "isSign", signed));
    }

    /** The days signed in a row, 0 once a day was missed. */
    private static int streak(User user) {
        LocalDate today = LocalDate.now();
        return today.toString().equals(user.lastSignDay) || today.minusDays(1).toString().equals(user.lastSignDay)
                ? user.signDays : 0;
    }

    /** Signs today in: the streak grows by one (restarting after the last day of the list) and pays its gold. */
    private static Object signIn(Request req) {
        User user = req.user();
        if (user == null) {
            return Json.notSignedIn();
        }
        if (LocalDate.now().toString().equals(user.lastSignDay)) {
            return Json.obj("return_code", 400, "return_msg", "今天已签到", "result", "ALREADY_SIGNED", "totalDay", user.signDays);
        }
        JsonArray gold = store().list("signIn");
        user.signDays = streak(user) % gold.size() + 1;
        user.lastSignDay = LocalDate.now().toString();
        long paid = gold.get(user.signDays - 1).getAsLong();
        user.pay(paid, 0);
        return Json.legacy("result", "SUCCESS", "totalDay", user.signDays, "gold", paid, "userGold", String.valueOf(user.gold));
    }

    private static Object answer(Request req) {
        User user = req.user();
        int id = (int) req.number("id", 0);
        if (user == null) {
            return Json.notSignedIn();
        }
        JsonArray quiz = store().list("quiz");
        for (int i = 0; i < quiz.size(); i++) {
            JsonObject q = quiz.get(i).getAsJsonObject();
            if (q.get("id").getAsInt() == id) {
                boolean right = q.get("answer").getAsLong() == req.number("answer", -1);
                // Questions answered right in order so far; a wrong answer starts the quiz over.
                int done = user.progress.getOrDefault(-4, 0);
                done = !right ? 0 : i == done ? done + 1 : done;
                user.progress.put(-4, done);
                int status = done == quiz.size() ? advance(user, 4) : user.missions.getOrDefault(4, ACCEPTED);
                return Json.ok(Json.obj("right", right, "answer", q.get("answer"), "missionStatus", status));
            }
        }
        return Json.fail(404, "题目不存在");
    }
}
