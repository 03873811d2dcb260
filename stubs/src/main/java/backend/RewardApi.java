// Stand-in for the app's backend: campaigns (time-limited red packets and their ranking), red packets (the
// opening overlay, timed packets, password packets), scratch cards, the lotto and the grand-prize checks.
// Every prize is drawn here and paid into the user's balance.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class RewardApi {
    /** Red packets one user may take a day in a campaign, and timed packets a day, one every TIMED_DOWN ms. */
    private static final int PACKETS_A_DAY = 5;
    private static final int TIMED_A_DAY = 4;
    private static final long TIMED_DOWN = 300 * 1000;

    private RewardApi() {
    }

    static void register() {
        // ActivityBeanList: data [{campaignId, destinationUrl, simpleTitle, simpleText, simpleImgUrl}].
        BackendServer.route("logic/campaign/campaignList", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store().list("campaigns")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("simpleImgUrl", Store.url(c.get("simpleImgUrl").getAsString()));
                c.addProperty("destinationUrl", Store.url(c.get("destinationUrl").getAsString()));
                list.add(c);
            }
            return Json.ok(list);
        });
        // The campaign page's image upload (multipart): {fileName: url}, the file then served from that URL.
        BackendServer.route("campaign/uploadImage", RewardApi::upload);
        BackendServer.route("uploads/{n}", req -> {
            int n = (int) req.number("n", 0);
            return n >= 1 && n <= store().uploads.size() ? store().uploads.get(n - 1) : Json.fail(404, "no file");
        });
        // CampaignInfo: the campaign's pool, its time window, the user's ranking, its games (a JSON String).
        BackendServer.route("event/getRedPackInfo", RewardApi::campaignInfo);
        // RedPackCashInfo: one red packet of the open campaign, {amount, type CASH/GOLD, hasNext}.
        BackendServer.route("event/requestRedPack", RewardApi::campaignPacket);
        BackendServer.route("event/V2/obtainRedPack", RewardApi::campaignPacket);
        BackendServer.route("event/V2/selectRedPack", req -> {
            User user = req.user();
            return user == null ? Json.notSignedIn() : Json.ok(Json.arr(user.redPackets));
        });
        // RankingInfo: rankList [{userName, nickName, portraitUrl, goldAmount, cashAmount, cash, gold}] by campaign cash.
        BackendServer.route("event/getRedPackRanking", req -> {
            JsonArray ranks = campaignRanking((int) req.number("count", req.number("size", 100)));
            return Json.legacy("rankList", ranks, "dailyRankList", ranks, "totalNum", ranks.size(),
                    "numOfParticipants", ranks.size());
        });
        // NameplateInfo: the nameplate picture a tag id names.
        BackendServer.route("event/selectTagById", req -> Json.legacy("url", Store.url("files/banner.png"), "id", req.param("id")));
        // RedPacketAmountBean: {cash, coins} of one opened packet, paid at once.
        BackendServer.route("redpacket/amount", req -> {
            User user = req.user();
            if (user == null) {
                return Json.notSignedIn();
            }
            // The longer the play (playTime, seconds), the bigger the packet.
            long played = Math.max(0, req.number("playTime", 0));
            long cash = 10 + Math.min(40, played / 60) + store().random.nextInt(5);
            long coins = 50 + Math.min(150, played / 10);
            user.pay(coins, cash);
            return Json.legacy("cash", cash, "coins", coins);
        });
        // CollarRedTaskBean: the timed packets row, envTime the milliseconds till each may be opened (0: now);
        // CollarRedClickBean: one opened, refused before its time.
        BackendServer.route("timerRedEnv/getRedEnvInfo", RewardApi::timedInfo);
        BackendServer.route("timerRedEnv/setEnvTime", RewardApi::timedOpen);
        // GetLuckyRedResBean: a lucky packet on a game's page, once a day per game (value 0 after that).
        BackendServer.route("timerRedEnv/obtainLuckRedPack", req -> {
            User user = req.user();
            String key = "lucky:" + LocalDate.now() + ":" + req.param("packageName");
            if (user == null) {
                return Json.notSignedIn();
            }
            if (user.boxesOpened.contains(key)) {
                return Json.legacy("currencyType", "GOLD", "value", 0);
            }
            user.boxesOpened.add(key);
            long value = 20 + store().random.nextInt(81);
            user.pay(value, 0);
            TaskApi.advance(user, 33);
            return Json.legacy("currencyType", "GOLD", "value", value);
        });
        // PasswordRedpacketBean: the password packet pays once per user when the password is the config's "kouling".
        BackendServer.route("kouling/login/u/enterKouling", req -> {
            User user = req.user();
            String word = req.param("kouling", "password", "code");
            if (user == null) {
                return Json.notSignedIn();
            }
            if (!word.equals(ConfigApi.config().getAsJsonObject("settings").get("kouling").getAsString())) {
                return Json.fail(400, "口令错误");
            }
            if (user.progress.containsKey(-1)) {
                return Json.fail(400, "已领取过该口令红包");
            }
            user.progress.put(-1, 1);
            user.pay(0, 50);
            return Json.ok(Json.obj("amount", 50, "type", "CASH"));
        });
        // Scratch cards: ScratcherListBean data [{id, type, prizeType, prize, refreshTime (seconds)}]; LuckyResult
        // data {bingo, prize, prizeType, bonus, bonusType, bigPrize}; requestPrize pays the card last won.
        BackendServer.route("luck/V2/getLuckDayViewList", req -> Json.ok(store().list("scratchers")));
        BackendServer.route("luck/V2/login/u/imFeelingLucky", req -> scratch(req, false));
        BackendServer.route("apiserv/luck/V2/login/u/imFeelingLucky", req -> scratch(req, false));
        BackendServer.route("luck/V2/noobFeelingLucky", req -> scratch(req, true));
        BackendServer.route("apiserv/luck/V2/noobFeelingLucky", req -> scratch(req, true));
        BackendServer.route("luck/V2/login/u/requestPrize", RewardApi::scratchPrize);
        BackendServer.route("apiserv/luck/V2/login/u/requestPrize", RewardApi::scratchPrize);
        BackendServer.route("luck/V2/login/u/noobRequestPrize", RewardApi::scratchPrize);
        // After a watched ad: every card of the user may be scratched again.
        BackendServer.route("luck/V2/login/u/speedCD", req -> {
            User user = req.user();
            if (user == null) {
                return Json.notSignedIn();
            }
            user.scratched.clear();
            return Json.ok(true);
        });
        BackendServer.route("luck/V2/login/u/checkUserWithPrize", req -> grandPrize(req, 1000));
        BackendServer.route("apiserv/splitVault/bigprize/checkUserWithPrize", req -> grandPrize(req, 10000));
        BackendServer.route("luck/V2/login/u/confirmAward", req -> req.user() == null ? Json.notSignedIn() : Json.ok(true));
        BackendServer.route("apiserv/splitVault/bigprize/confirmAward", req -> req.user() == null ? Json.notSignedIn() : Json.ok(true));
        // PrizeResponse: the users whose scratch cards won, biggest first.
        BackendServer.route("apiserv/luck/V6/getLuckPrizeWinnerList", req -> Json.ok(campaignRanking(20)));
        // Lotto: QueryLottoInfo, LastLottoInfo; doubleColor buys a ticket (6 red of 1-33, 1 blue of 1-16) for gold;
        // receiveAwards pays the tickets of earlier draws by how many numbers they hit.
        BackendServer.route("game/doubleBall/info", RewardApi::lottoInfo);
        BackendServer.route("game/doubleBall/lastInfo", req -> Json.ok(draw(issue() - 1)));
        BackendServer.route("game/doubleBall/doubleColor", RewardApi::lottoBuy);
        BackendServer.route("game/doubleBall/receiveAwards", RewardApi::lottoAward);
    }

    static Store store() {
        return BackendServer.store();
    }

    /** Keeps the file of a multipart upload; answers {fileName: url}. */
    static JsonObject upload(Request req) {
        Matcher boundary = Pattern.compile("boundary=(\\S+)").matcher(req.contentType);
        String text = new String(req.body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n");
        if (!boundary.find() || start < 0) {
            return Json.fail(400, "没有上传文件");
        }
        int end = text.indexOf("\r\n--" + boundary.group(1), start);
        Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(text);
        store().uploads.add(Arrays.copyOfRange(req.body, start + 4, end < 0 ? req.body.length : end));
        return Json.obj(name.find() ? name.group(1) : "image", Store.url("uploads/" + store().uploads.size()));
    }

    private static JsonObject campaign() {
        return store().list("campaigns").get(0).getAsJsonObject();
    }

    /** The campaign runs for its hours from the server's start. */
    private static long campaignEnd() {
        return store().startTime + campaign().get("hours").getAsLong() * 3600 * 1000;
    }

    private static long campaignCash(User user) {
        long cash = 0;
        for (JsonObject packet : user.redPackets) {
            cash += "CASH".equals(packet.get("type").getAsString()) ? packet.get("amount").getAsLong() : 0;
        }
        return cash;
    }

    private static List<User> participants() {
        List<User> list = new ArrayList<>();
        for (User user : store().users.values()) {
            if (!user.redPackets.isEmpty()) {
                list.add(user);
            }
        }
        list.sort((a, b) -> Long.compare(campaignCash(b), campaignCash(a)));
        return list;
    }

    private static JsonArray campaignRanking(int count) {
        JsonArray list = new JsonArray();
        for (User user : participants()) {
            if (list.size() < count) {
                list.add(Json.obj("rank", list.size() + 1, "userName", user.name, "nickName", user.name,
                        "portraitUrl", Store.url(user.icon), "goldAmount", user.gold, "cashAmount", campaignCash(user),
                        "cash", campaignCash(user), "gold", user.gold));
            }
        }
        return list;
    }

    private static Object campaignInfo(Request req) {
        User user = req.user();
        if (user == null) {
            return Json.notSignedIn();
        }
        long now = System.currentTimeMillis();
        long paid = 0;
        int packets = 0;
        for (User u : store().users.values()) {
            paid += campaignCash(u);
            packets += u.redPackets.size();
        }
        JsonArray games = new JsonArray();
        JsonObject game = store().game(campaign().get("packageName").getAsString());
        games.add(Json.obj("return_code", 200, "data", GameApi.item(game)));
        int ranking = participants().indexOf(user) + 1;
        return Json.legacy("opening", now < campaignEnd(), "time", campaignEnd(), "curtime", now,
                "bonus", campaign().get("bonus").getAsLong() / 100, "cash", paid, "gold", user.gold, "redpackNum", packets,
                "numOfParticipants", participants().size(), "totalNum", participants().size(), "ranking", ranking,
                "target", PACKETS_A_DAY, "game", games.toString());
    }

    private static int today(List<JsonObject> list) {
        int count = 0;
        for (JsonObject o : list) {
            count += LocalDate.now().toString().equals(o.get("day").getAsString()) ? 1 : 0;
        }
        return count;
    }

    private static Object campaignPacket(Request req) {
        User user = req.user();
        if (user == null) {
            return Json.notSignedIn();
        }
        if (System.currentTimeMillis() >= campaignEnd()) {
            return Json.obj("return_code", 400, "return_msg", "活动已结束", "returnType", "CAMPAIGN_END", "returnMsg", "活动已结束");
        }
        int taken = today(user.redPackets);
        if (taken >= PACKETS_A_DAY) {
            return Json.obj("return_code", 400, "return_msg", "今日红包已领完", "returnType", "NO_MORE", "returnMsg", "今日红包已领完",
                    "hasNext", false);
        }
        boolean cash = store().random.nextBoolean();
        long amount = cash ? 5 + store().random.nextInt(46) : 20 + store().random.nextInt(181);
        user.pay(cash ? 0 : amount, cash ? amount : 0);
        JsonObject packet = Json.obj("amount", amount, "type", cash ? "CASH" : "GOLD", "day", LocalDate.now().toString(),
                "time", System.currentTimeMillis());
        user.redPackets.add(packet);
        return Json.legacy("amount", amount, "type", cash ? "CASH" : "GOLD", "hasNext", taken + 1 < PACKETS_A_DAY,
                "next_redpack_time", 60, "expireTime", campaignEnd(), "goldDouble", 1);
    }

    private static List<JsonObject> timed(User user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : user.redPackets) {
            if (p.has("timed")) {
                list.add(p);
            }
        }
        return list;
    }

    private static Object timedInfo(Request req) {
        User user = req.user();
        if (user == null) {
            return Json.notSignedIn();
        }
        List<Long> times = new ArrayList<>();
        List<Long> downTimes = new ArrayList<>();
        List<Integer> ways = new ArrayList<>();
        for (int i = 0; i < TIMED_A_DAY; i++) {
            times.add(timeLeft(user, i));
            downTimes.add(untilTomorrow());
            ways.add(i % 2 + 1);
        }
        return Json.legacy("coinsOneDay", coinsToday(user), "uuid", user.uuid, "envTime", times, "downTimes", downTimes, "rewardWay", ways);
    }

    /**
     * Milliseconds till timed packet i may be opened (0: now). They open in order, the day's first at once and each
     * next one TIMED_DOWN after the one before; an opened one waits for tomorrow.
     */
    private static long timeLeft(User user, int i) {
        List<JsonObject> today = new ArrayList<>();
        for (JsonObject p : timed(user)) {
            if (LocalDate.now().toString().equals(p.get("day").getAsString())) {
                today.add(p);
            }
        }
        long now = System.currentTimeMillis();
        long next = today.isEmpty() ? now : today.get(today.size() - 1).get("time").getAsLong() + TIMED_DOWN;
        return i < today.size() ? untilTomorrow() : Math.max(0, next + TIMED_DOWN * (i - today.size()) - now);
    }

    private static long untilTomorrow() {
        return LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() - System.currentTimeMillis();
    }

    private static long coinsToday(User user) {
        long coins = 0;
        for (JsonObject p : timed(user)) {
            coins += LocalDate.now().toString().equals(p.get("day").getAsString()) ? p.get("amount").getAsLong() : 0;
        }
        return coins;
    }

    private static Object timedOpen(Request req) {
        User user = req.user();
        if (user == null) {
            return Json.notSignedIn();
        }
        int opened = today(timed(user));
        if (opened >= TIMED_A_DAY) {
            return Json.obj("return_code", 400, "return_msg", "今日红包已领完", "returnType", "NO_MORE", "returnMsg", "今日红包已领完");
        }
        int position = (int) req.number("position", opened);
        if (position != opened || timeLeft(user, position) > 0) {
            return Json.obj("return_code", 400, "return_msg", "红包还没到时间", "returnType", "NOT_READY", "returnMsg", "红包还没到时间");
        }
        long value = 50 + store().random.nextInt(151);
        user.pay(value, 0);
        user.redPackets.add(Json.obj("amount", value, "type", "GOLD", "timed", true, "day", LocalDate.now().toString(),
                "time", System.currentTimeMillis()));
        JsonObject game = GameApi.item(store().list("games").get(opened % store().list("games").size()).getAsJsonObject());
        return Json.legacy("coinsOneDay", coinsToday(user), "num", opened + 1, "downTime", untilTomorrow(), "luckNumber", String.valueOf(value),
                "luckRedPack", Json.obj("valueType", 1, "value", value, "picUrl", Store.url("files/banner.png"),
                        "game_title", game.get("appName"), "game_content", game.get("briefIntro"), "gameLink", game,
                        "ChangeContext", "金币+" + value, "LuckContext", "恭喜获得" + value + "金币"));
    }

    /** A card can be scratched once per refresh window; a novice card always wins a small prize. */
    private static Object scratch(Request req, boolean novice) {
        User user = req.user();
        if (user == null && !novice) {
            return Json.notSignedIn();
        }
        JsonObject card = null;
        for (JsonElement e : store().list("scratchers")) {
            if (e.getAsJsonObject().get("id").getAsLong() == req.number("cardId", req.number("id", 1))) {
                card = e.getAsJsonObject();
            }
        }
        if (card == null) {
            return Json.fail(404, "卡片不存在");
        }
        if (user != null) {
            Long last = user.scratched.get(card.get("id").getAsInt());
            if (last != null && System.currentTimeMillis() - last < card.get("refreshTime").getAsLong() * 1000) {
                return Json.fail(400, "卡片冷却中，请稍后再来");
            }
            user.scratched.put(card.get("id").getAsInt(), System.currentTimeMillis());
            TaskApi.advance(user, 31);
        }
        boolean bingo = novice || store().random.nextInt(100) < 40;
        int prize = bingo ? 1 + store().random.nextInt(Math.max(1, card.get("prize").getAsInt())) : 0;
        JsonObject result = Json.obj("bingo", bingo, "prize", prize, "prizeType", card.get("prizeType"), "bonus", prize,
                "bonusType", card.get("prizeType"), "bigPrize", 0, "id", card.get("id"));
        if (user != null) {
            user.pendingPrize = bingo ? result : null;
        }
        return Json.ok(result);
    }

    private static Object scratchPrize(Request req) {
        User user = req.user();
        if (user == null) {
            return Json.notSignedIn();
        }
        if (user.pendingPrize == null) {
            return Json.fail(400, "没有可领取的奖励");
        }
        long prize = user.pendingPrize.get("prize").getAsLong();
        boolean cash = "CASH".equals(user.pendingPrize.get("prizeType").getAsString());
        user.pay(cash ? 0 : prize, cash ? prize : 0);
        user.pendingPrize = null;
        return Json.ok(Json.obj("gold", user.gold, "cash", user.cash));
    }

    /** Grand-prize status: 1 once the user's cash record passes the threshold (fen), else 0. */
    private static Object grandPrize(Request req, long threshold) {
        User user = req.user();
        return user == null ? Json.notSignedIn() : Json.ok(Json.obj("status", user.cashMaxRecord >= threshold ? 1 : 0));
    }

    /** One draw a day; the numbers of a draw follow from its issue number. */
    private static long issue() {
        return LocalDate.now().toEpochDay();
    }

    private static JsonObject draw(long issue) {
        JsonObject lotto = store().data.getAsJsonObject("lotto");
        Random random = new Random(issue);
        List<Integer> red = new ArrayList<>();
        while (red.size() < 6) {
            int n = 1 + random.nextInt(lotto.get("red").getAsInt());
            if (!red.contains(n)) {
                red.add(n);
            }
        }
        red.sort(null);
        return Json.obj("issue", issue, "red", red, "blue", 1 + random.nextInt(lotto.get("blue").getAsInt()));
    }

    private static Object lottoInfo(Request req) {
        User user = req.user();
        JsonObject lotto = store().data.getAsJsonObject("lotto");
        return Json.ok(Json.obj("issue", issue(), "price", lotto.get("price"), "prize", lotto.get("prize"),
                "tickets", user == null ? new JsonArray() : Json.arr(user.lottoTickets)));
    }

    private static Object lottoBuy(Request req) {
        User user = req.user();
        JsonObject lotto = store().data.getAsJsonObject("lotto");
        if (user == null) {
            return Json.notSignedIn();
        }
        List<Integer> red = new ArrayList<>();
        for (String n : req.param("red", "redBall").split("[,\\s]+")) {
            int ball = n.matches("\\d+") ? Integer.parseInt(n) : 0;
            if (ball >= 1 && ball <= lotto.get("red").getAsInt() && !red.contains(ball)) {
                red.add(ball);
            }
        }
        long blue = req.number("blue", req.number("blueBall", 0));
        if (red.size() != 6 || blue < 1 || blue > lotto.get("blue").getAsInt()) {
            return Json.fail(400, "请选择6个红球和1个蓝球");
        }
        if (user.gold < lotto.get("price").getAsLong()) {
            return Json.fail(400, "金币不足");
        }
        user.gold -= lotto.get("price").getAsLong();
        red.sort(null);
        user.lottoTickets.add(Json.obj("issue", issue(), "red", red, "blue", blue));
        return Json.ok(Json.obj("issue", issue(), "gold", user.gold));
    }

    /** Each ticket of a finished draw pays prize * hits / 7 gold (all seven numbers: the whole prize), once. */
    private static Object lottoAward(Request req) {
        User user = req.user();
        if (user == null) {
            return Json.notSignedIn();
        }
        long prize = store().data.getAsJsonObject("lotto").get("prize").getAsLong();
        long paid = 0;
        for (JsonObject ticket : new ArrayList<>(user.lottoTickets)) {
            long issue = ticket.get("issue").getAsLong();
            if (issue >= issue()) {
                continue;
            }
            JsonObject draw = draw(issue);
            int hits = draw.get("blue").getAsLong() == ticket.get("blue").getAsLong() ? 1 : 0;
            for (JsonElement n : ticket.getAsJsonArray("red")) {
                hits += draw.getAsJsonArray("red").contains(n) ? 1 : 0;
            }
            paid += prize * hits / 7;
            user.lottoTickets.remove(ticket);
        }
        user.pay(paid, 0);
        return Json.ok(Json.obj("gold", paid));
    }
}
