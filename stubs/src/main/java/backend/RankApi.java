// Stand-in for the app's backend: scores and what is ranked by them. Game-over scores are kept per user,
// game and ISO week; from them come the in-game race ranking, game targets, the weekly bounty (the top three
// of a game's week win the prizes of the data file), matchmaking opponents, the leaderboard, the wealth
// ranking, expansion rewards, and the split/invite and coffers pages.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.List;

final class RankApi {
    private RankApi() {
    }

    static void register() {
        // SendGameBean: {historyScore, nextScoreValue {historyScore, nextGameScore}, completedGameScores, completedGameAchievements}.
        BackendServer.route("gameScore/upload", RankApi::uploadScore);
        // GetRankingBean: {rank {rank, score}, rankings [{rank, score, userName, portrait, sex, text}], percent}.
        BackendServer.route("gameScore/ranking", req -> ranking(req.param("packName", "packageName", "gamePkg"), req.user()));
        // GameTargetInfo: {result, gameScore [{game_pack, level, game_score, value, value_type, status (0, 1 reached, 2 box
        // opened), available_level (boxes ready in that game)}]}; obtainScoreValue opens a reached level's box.
        BackendServer.route("gameScore/getGameScoreAll", RankApi::targets);
        BackendServer.route("gameScore/obtainScoreValue", RankApi::openBox);
        // AchieveAndTargetResponse: {historyScore, nextGameScore} for one game.
        BackendServer.route("gameScore/merge", req -> {
            User user = req.user();
            String pkg = req.param("packName", "packageName", "gamePkg");
            return user == null ? Json.notSignedIn() : Json.legacy("historyScore", best(user, pkg, week()), "nextGameScore", nextTarget(user, pkg));
        });
        // An achievement's reward (20 gold), once per achievementId.
        BackendServer.route("achievement/obtainAchievement", req -> {
            User user = req.user();
            String key = "achievement:" + req.param("achievementId");
            if (user == null) {
                return Json.notSignedIn();
            }
            if (user.boxesOpened.contains(key)) {
                return Json.fail(400, "奖励已领取");
            }
            user.boxesOpened.add(key);
            user.pay(20, 0);
            return Json.obj("return_code", 200, "return_msg", "领取成功", "data", 20).toString();
        });
        // LastHonorInfo: data [{packageName, appName, iconUrl, point, prizeAmount (fen), prizeState, currencyType, settlementStr}]
        // in the bounty list's form: this week settles on Sunday; last week has no settlementStr and its prizeState is
        // 0 to take, 1 taken, -2 not placed.
        BackendServer.route("achievement/login/u/getThisWeekHonorInfo", req -> honor(req.user(), week(), true));
        BackendServer.route("achievement/login/u/getLastWeekHonorInfo", req -> honor(req.user(), lastWeek(), true));
        BackendServer.route("achievement/login/u/getLastWeekHonorPrize", RankApi::takePrize);
        BackendServer.route("achievement/login/u/hasLastWeekPrize", req -> {
            User user = req.user();
            return user == null ? Json.notSignedIn() : Json.ok(prizeToTake(user, "") > 0);
        });
        // GameMatchBattlePlayer / PointBattlePlayer: battlePlayerList, the other players of the game nearest in score.
        BackendServer.route("rankservice/v2/points/getBattlePlayer", RankApi::opponents);
        // FortuneList: data [{rank, uuid, nickName, portrait, amount}] by cash earned (fen).
        BackendServer.route("rankservice/v2/cash/getPage/0", req -> Json.ok(wealth()));
        // Leaderboard: data [{gameItem}], the game charts (position 0 popular, 1 rising), 20 a page.
        BackendServer.route("rankservice/v2/leaderboard", RankApi::leaderboard);
        // ChallengeList: a JSON array [{gameId, packageName, appName, iconUrl, cdnUrl, prize, players, position}], this
        // week's challenge games.
        BackendServer.route("rankservice/v2/challenge/gameInfos", req -> challenges().toString());
        BackendServer.route("achievement/getPerLoadHonorGame", req -> challenges());
        // Expansion rewards: BeanExpansionConfig data [{classicId, title, classicName [title], packageName, prize, game}]; the detail is the user's standing.
        BackendServer.route("apiserv/api/expandHonor/getHonorList", req -> {
            JsonArray list = store().list("expansion").deepCopy();
            for (JsonElement e : list) {
                e.getAsJsonObject().add("game", GameApi.item(store().game(e.getAsJsonObject().get("packageName").getAsString())));
                JsonArray names = new JsonArray();
                names.add(e.getAsJsonObject().get("title"));
                e.getAsJsonObject().add("classicName", names);
            }
            return Json.ok(list);
        });
        BackendServer.route("apiserv/api/expandHonor/login/u/getHonorClassicDetail", RankApi::expansionDetail);
        // BeanExpansionGameTime: data, the seconds the user played the game (packageName).
        BackendServer.route("apiserv/api/userPlayTime/getUserPlayTime", req -> req.user() == null ? Json.notSignedIn()
                : Json.ok(req.user().playSeconds.getOrDefault(req.param("packageName", "gamePkg"), 0L)));
        // The expansion reward's weeks: prizeState 0 none, 1 to take, 2 taken; settlementStr says when or that it settled.
        BackendServer.route("apiserv/api/expandHonor/login/u/getThisWeekHonorInfo", req -> honor(req.user(), week(), false));
        BackendServer.route("apiserv/api/expandHonor/login/u/getLastWeekHonorInfo", req -> honor(req.user(), lastWeek(), false));
        BackendServer.route("apiserv/api/expandHonor/login/u/getLastWeekHonorPrize", RankApi::takePrize);
        // Split / invite: SplitMultistageShareBean config; onShare pays a share up to the daily times; invite codes.
        BackendServer.route("sharePrize/getConfig", req -> {
            JsonObject share = store().data.getAsJsonObject("share");
            JsonObject channel = new JsonObject();
            for (String c : new String[]{"wxFriend", "wxGroup", "qqGroup", "qqZone"}) {
                channel.add(c + "_SharePrize", share.get("prize"));
                channel.add(c + "_ShareFeedBackPrize", share.get("feedBackPrize"));
                channel.add(c + "_ShareMaxPrizeTimes", share.get("maxTimes"));
            }
            return Json.ok(Json.obj("ip", "127.0.0.1", "keySet", new String[]{"mission", "luckyCard", "sign"},
                    "config", Json.obj("mission", channel, "luckyCard", channel, "sign", channel)));
        });
        BackendServer.route("sharePrize/login/u/onShare", RankApi::share);
        BackendServer.route("split/login/u/useInviteCode", RankApi::useInviteCode);
        BackendServer.route("split/login/u/getApprenticeTotalContribute", req -> {
            User user = req.user();
            if (user == null) {
                return Json.notSignedIn();
            }
            List<User> apprentices = apprentices(user);
            return Json.legacy("apprenticeNum", apprentices.size(), "totalContribute", apprentices.size() * inviteGold(),
                    "inviteCode", user.inviteCode());
        });
        // ChallengeInvitationBean: the users who invited most, first the most (the 1.6.40 invitation challenge).
        BackendServer.route("timeActivitiy/showTopInvitedUsers", req -> {
            List<User> users = new ArrayList<>();
            for (User u : store().users.values()) {
                if (!apprentices(u).isEmpty()) {
                    users.add(u);
                }
            }
            users.sort((a, b) -> Integer.compare(apprentices(b).size(), apprentices(a).size()));
            JsonArray list = new JsonArray();
            for (User u : users.subList(0, Math.min(10, users.size()))) {
                list.add(Json.obj("rank", list.size() + 1, "nickName", u.name, "inviteCount", apprentices(u).size()));
            }
            return Json.ok(list);
        });
        BackendServer.route("split/login/u/awakeApprentice", req -> req.user() == null ? Json.notSignedIn()
                : Json.legacy("result", "SUCCESS", "apprenticeNum", apprentices(req.user()).size()));
        // Coffers: the pool is a share of all cash earned; the ranking lists who earned most.
        BackendServer.route("apiserv/splitVault/getHomePageInfo", req -> {
            long pool = 0;
            for (User u : store().users.values()) {
                pool += u.cashMaxRecord;
            }
            User user = req.user();
            return Json.ok(Json.obj("totalPrize", pool / 10, "participants", store().users.size(),
                    "myCards", user == null ? 0 : user.signDays + user.withdraws.size()));
        });
        BackendServer.route("apiserv/splitVault/getRankingList", req -> Json.ok(wealth()));
    }

    static Store store() {
        return BackendServer.store();
    }

    static long week() {
        return weekOf(LocalDate.now());
    }

    static long lastWeek() {
        return weekOf(LocalDate.now().minusWeeks(1));
    }

    private static long weekOf(LocalDate day) {
        return day.get(IsoFields.WEEK_BASED_YEAR) * 100L + day.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
    }

    static long best(User user, String pkg, long week) {
        return user.scores.getOrDefault(week + ":" + pkg, 0L);
    }

    private static long inviteGold() {
        return store().data.getAsJsonObject("share").get("inviteGold").getAsLong();
    }

    /** Users with a score for the game that week, best first. */
    private static List<User> players(String pkg, long week) {
        List<User> list = new ArrayList<>();
        for (User u : store().users.values()) {
            if (best(u, pkg, week) > 0) {
                list.add(u);
            }
        }
        list.sort((a, b) -> Long.compare(best(b, pkg, week), best(a, pkg, week)));
        return list;
    }

    private static JsonObject target(String pkg, JsonObject t) {
        return Json.obj("game_pack", pkg, "gamePack", pkg, "pack_name", pkg, "level", t.get("level"), "id", t.get("level"),
                "game_score", t.get("score"), "gameScore", t.get("score"), "value", t.get("gold"), "value_type", 1);
    }

    private static JsonObject nextTarget(User user, String pkg) {
        for (JsonElement e : store().list("targets")) {
            if (e.getAsJsonObject().get("score").getAsLong() > best(user, pkg, week())) {
                return target(pkg, e.getAsJsonObject());
            }
        }
        return null;
    }

    private static Object uploadScore(Request req) {
        User user = req.user();
        String pkg = req.param("packName", "packageName", "gamePkg");
        long score = req.number("score", req.number("gameScore", -1));
        if (user == null) {
            return Json.notSignedIn();
        }
        if (pkg.isEmpty() || score < 0) {
            return Json.fail(400, "参数错误");
        }
        long before = best(user, pkg, week());
        user.scores.put(week() + ":" + pkg, Math.max(before, score));
        JsonArray reached = new JsonArray();
        for (JsonElement e : store().list("targets")) {
            long need = e.getAsJsonObject().get("score").getAsLong();
            if (before < need && score >= need) {
                reached.add(target(pkg, e.getAsJsonObject()));
            }
        }
        TaskApi.advance(user, 23);
        long history = best(user, pkg, week());
        return Json.legacy("historyScore", history, "completedGameScores", reached, "completedGameAchievements", new JsonArray(),
                "nextScoreValue", Json.obj("historyScore", history, "nextGameScore", nextTarget(user, pkg)));
    }

    private static Object ranking(String pkg, User user) {
        List<User> players = players(pkg, week());
        JsonArray rankings = new JsonArray();
        for (int i = 0; i < players.size(); i++) {
            User u = players.get(i);
            rankings.add(Json.obj("rank", i + 1, "score", best(u, pkg, week()), "userName", u.name, "portrait", Store.url(u.icon),
                    "userIcon", Store.url(u.icon), "sex", u.gender, "text", u.name + " " + best(u, pkg, week()) + "分"));
        }
        int mine = user == null ? 0 : players.indexOf(user) + 1;
        return Json.legacy("rankings", rankings, "percent", rankings,
                "rank", Json.obj("rank", mine, "score", user == null ? 0 : best(user, pkg, week())));
    }

    /** The targets of the game the request names, or of every game the user scored in this week. */
    private static Object targets(Request req) {
        User user = req.user();
        String only = req.param("packName", "packageName", "gamePkg");
        if (user == null) {
            return Json.notSignedIn();
        }
        JsonArray list = new JsonArray();
        for (JsonElement g : store().list("games")) {
            String pkg = g.getAsJsonObject().get("packageName").getAsString();
            if (only.isEmpty() ? best(user, pkg, week()) == 0 : !only.equals(pkg)) {
                continue;
            }
            List<JsonObject> levels = new ArrayList<>();
            int available = 0;
            for (JsonElement e : store().list("targets")) {
                JsonObject t = target(pkg, e.getAsJsonObject());
                boolean reached = best(user, pkg, week()) >= t.get("game_score").getAsLong();
                int status = user.boxesOpened.contains(pkg + ":" + t.get("level")) ? 2 : reached ? 1 : 0;
                available += status == 1 ? 1 : 0;
                t.addProperty("status", status);
                levels.add(t);
            }
            for (JsonObject t : levels) {
                t.addProperty("available_level", available);
                list.add(t);
            }
        }
        return Json.legacy("result", "SUCCESS", "gameScore", list, "gameScoreInfo", list,
                "historyScore", only.isEmpty() ? 0 : best(user, only, week()));
    }

    /** Opens the reward box of a target level the user reached, once. */
    private static Object openBox(Request req) {
        User user = req.user();
        String pkg = req.param("packName", "packageName", "gamePkg");
        long level = req.number("level", req.number("id", 0));
        if (user == null) {
            return Json.notSignedIn();
        }
        for (JsonElement e : store().list("targets")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("level").getAsLong() == level) {
                if (best(user, pkg, week()) < t.get("score").getAsLong() || user.boxesOpened.contains(pkg + ":" + level)) {
                    return Json.fail(400, "目标未达成或奖励已领取");
                }
                user.boxesOpened.add(pkg + ":" + level);
                user.pay(t.get("gold").getAsLong(), 0);
                TaskApi.advance(user, 32);
                return Json.legacy("result", "SUCCESS", "value", t.get("gold"), "value_type", 1);
            }
        }
        return Json.fail(404, "目标不存在");
    }

    /** The prize (fen) a rank in a game's week wins: the first places of the data file's list, else 0. */
    private static long prize(User user, String pkg, long week) {
        int rank = players(pkg, week).indexOf(user);
        JsonArray prizes = store().list("weeklyPrize");
        return rank >= 0 && rank < prizes.size() ? prizes.get(rank).getAsLong() : 0;
    }

    private static Object honor(User user, long week, boolean bounty) {
        if (user == null) {
            return Json.notSignedIn();
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : store().list("games")) {
            String pkg = e.getAsJsonObject().get("packageName").getAsString();
            if (best(user, pkg, week) > 0) {
                JsonObject game = GameApi.item(e.getAsJsonObject());
                long prize = prize(user, pkg, week);
                boolean taken = user.prizesTaken.contains(week + ":" + pkg);
                int state = bounty ? (prize == 0 ? -2 : taken ? 1 : 0) : week == week() || prize == 0 ? 0 : taken ? 2 : 1;
                list.add(Json.obj("packageName", pkg, "appName", game.get("appName"), "iconUrl", game.get("iconUrl"),
                        "isHorizontal", 0, "point", best(user, pkg, week), "prizeAmount", prize, "prizeState", state,
                        "currencyType", "CASH", "settlementStr", week == week() ? "本周日24点结算" : bounty ? "" : "已结算"));
            }
        }
        return Json.ok(list);
    }

    /** Last week's prizes not taken yet, of one game or (pkg empty) of all. */
    private static long prizeToTake(User user, String only) {
        long total = 0;
        for (JsonElement e : store().list("games")) {
            String pkg = e.getAsJsonObject().get("packageName").getAsString();
            if (only.isEmpty() || only.equals(pkg)) {
                total += user.prizesTaken.contains(lastWeek() + ":" + pkg) ? 0 : prize(user, pkg, lastWeek());
            }
        }
        return total;
    }

    /** Pays last week's prizes not taken yet, of the game the request names or of all. */
    private static Object takePrize(Request req) {
        User user = req.user();
        if (user == null) {
            return Json.notSignedIn();
        }
        String only = req.param("packageName");
        long total = prizeToTake(user, only);
        if (total == 0) {
            return Json.fail(400, "没有可领取的赏金");
        }
        for (JsonElement e : store().list("games")) {
            String pkg = e.getAsJsonObject().get("packageName").getAsString();
            if (only.isEmpty() || only.equals(pkg)) {
                user.prizesTaken.add(lastWeek() + ":" + pkg);
            }
        }
        user.pay(0, total);
        TaskApi.advance(user, 24);
        return Json.obj("return_code", 200, "return_msg", "领取成功，赏金" + total / 100.0 + "元已放入钱包", "data", total);
    }

    private static Object opponents(Request req) {
        User user = req.user();
        String pkg = req.param("gamePkg", "packageName", "packName");
        long mine = user == null ? 0 : best(user, pkg, week());
        List<User> others = new ArrayList<>();
        for (User u : store().users.values()) {
            if (u != user) {
                others.add(u);
            }
        }
        others.sort((a, b) -> Long.compare(Math.abs(best(a, pkg, week()) - mine), Math.abs(best(b, pkg, week()) - mine)));
        JsonArray list = new JsonArray();
        for (User u : others.subList(0, Math.min(3, others.size()))) {
            list.add(Json.obj("uuid", u.uuid, "userName", u.name, "userIcon", Store.url(u.icon), "sex", u.gender,
                    "score", best(u, pkg, week())));
        }
        JsonObject answer = Json.legacy("battlePlayerList", list);
        answer.add("data", Json.obj("battlePlayerList", list));
        return answer;
    }

    private static JsonArray wealth() {
        List<User> users = new ArrayList<>(store().users.values());
        users.sort((a, b) -> Long.compare(b.cashMaxRecord, a.cashMaxRecord));
        JsonArray list = new JsonArray();
        for (User u : users.subList(0, Math.min(50, users.size()))) {
            list.add(Json.obj("rank", list.size() + 1, "uuid", u.uuid, "nickName", u.name, "portrait", Store.url(u.icon),
                    "amount", u.cashMaxRecord));
        }
        return list;
    }

    /** Game charts, 20 a page: position 0 the popular list (most downloads), else the rising one (best rated). */
    private static Object leaderboard(Request req) {
        boolean popular = req.number("position", 0) == 0;
        List<JsonObject> games = new ArrayList<>();
        for (JsonElement e : store().list("games")) {
            games.add(e.getAsJsonObject());
        }
        String key = popular ? "downloads" : "rating";
        games.sort((a, b) -> Double.compare(b.get(key).getAsDouble(), a.get(key).getAsDouble()));
        int size = 20;
        int from = (int) Math.min(games.size(), req.number("page", 0) * size);
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(games.size(), from + size); i++) {
            list.add(Json.obj("gameItem", GameApi.item(games.get(i))));
        }
        return Json.ok(list);
    }

    private static long points(User user) {
        long points = 0;
        for (java.util.Map.Entry<String, Long> e : user.scores.entrySet()) {
            points += e.getKey().startsWith(week() + ":") ? e.getValue() : 0;
        }
        return points;
    }

    private static JsonArray challenges() {
        JsonArray list = new JsonArray();
        JsonArray prizes = store().list("weeklyPrize");
        long pool = 0;
        for (JsonElement p : prizes) {
            pool += p.getAsLong();
        }
        for (JsonElement e : store().list("games")) {
            JsonObject game = GameApi.item(e.getAsJsonObject());
            String pkg = game.get("packageName").getAsString();
            list.add(Json.obj("packageName", pkg, "appName", game.get("appName"), "iconUrl", game.get("iconUrl"), "gameId", game.get("id"),
                    "cdnUrl", game.get("cdnUrl"), "prize", pool, "players", players(pkg, week()).size(), "position", list.size()));
        }
        return list;
    }

    private static Object expansionDetail(Request req) {
        User user = req.user();
        if (user == null) {
            return Json.notSignedIn();
        }
        JsonArray ranks = new JsonArray();
        long total = 0;
        for (JsonElement e : store().list("expansion")) {
            String pkg = e.getAsJsonObject().get("packageName").getAsString();
            long points = best(user, pkg, week());
            total += points;
            ranks.add(Json.obj("classicId", e.getAsJsonObject().get("classicId"), "missionRank", players(pkg, week()).indexOf(user) + 1,
                    "timeRank", 0, "honorPoint", points));
        }
        return Json.ok(Json.obj("missionRank", 0, "canWatchAd", 0, "watchedAd", 0, "todaysPoint", total, "totalPoint", total,
                "userPlayTime", 0, "canAcquirePrize", prizeToTake(user, ""), "missionRankList", ranks, "pointRankList", new JsonArray()));
    }

    /** A share on a channel pays the configured gold up to the daily times, and counts for the share mission. */
    private static Object share(Request req) {
        User user = req.user();
        if (user == null) {
            return Json.notSignedIn();
        }
        JsonObject share = store().data.getAsJsonObject("share");
        String key = LocalDate.now() + ":" + req.param("way", "channel", "shareType");
        int times = user.shares.getOrDefault(key, 0);
        if (times >= share.get("maxTimes").getAsInt()) {
            return Json.fail(400, "今日分享奖励已达上限");
        }
        user.shares.put(key, times + 1);
        user.pay(share.get("prize").getAsLong(), 0);
        TaskApi.advance(user, 6);
        return Json.ok(Json.obj("gold", share.get("prize"), "times", times + 1));
    }

    private static Object useInviteCode(Request req) {
        User user = req.user();
        User inviter = UserApi.byInviteCode(req.param("inviteCode", "code"));
        if (user == null) {
            return Json.notSignedIn();
        }
        if (inviter == null || inviter == user) {
            return Json.fail(404, "邀请码不存在");
        }
        if (!user.invitedBy.isEmpty()) {
            return Json.fail(400, "已填写过邀请码");
        }
        user.invitedBy = inviter.uuid;
        inviter.pay(inviteGold(), 0);
        user.pay(inviteGold(), 0);
        TaskApi.advance(user, 19);
        TaskApi.advance(inviter, 39);
        return Json.legacy("inviterName", inviter.name, "gold", inviteGold());
    }

    private static List<User> apprentices(User user) {
        List<User> list = new ArrayList<>();
        for (User u : store().users.values()) {
            if (user.uuid.equals(u.invitedBy)) {
                list.add(u);
            }
        }
        return list;
    }
}
