// Stand-in for the app's backend: one user account as the server keeps it, and the two JSON forms the app
// reads it in (MetaUserInfo for the older calls, LoginUserInfo inside "data" for the newer ones).
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class User {
    public final String uuid;
    public final long userId;
    public String sessionId = UUID.randomUUID().toString();
    public boolean guest;
    public String name;
    public String icon = "files/avatar.png";
    public int gender;
    public String birth = "";
    public String signature = "";
    public String phone = "";
    public String qqOpenId = "";
    public String wxOpenId = "";
    public String realName = "";
    public String cardNo = "";
    public int age;
    public final long registerTime = System.currentTimeMillis();
    /** Gold coins, and cash in fen (1/100 yuan). */
    public long gold;
    public long cash;
    public long cashMaxRecord;
    /** Mission id to status (1 accepted, 2 completed, 3 reward taken) and to progress. */
    public final Map<Integer, Integer> missions = new HashMap<>();
    public final Map<Integer, Integer> progress = new HashMap<>();
    public int signDays;
    public String lastSignDay = "";
    public final List<JsonObject> withdraws = new ArrayList<>();
    public final List<JsonObject> mails = new ArrayList<>();
    public final List<JsonObject> pushes = new ArrayList<>();
    public final List<JsonObject> redPackets = new ArrayList<>();
    public final List<JsonObject> lottoTickets = new ArrayList<>();
    /** Scratch card id to the time it was last scratched, and the prize won and not taken yet. */
    public final Map<Integer, Long> scratched = new HashMap<>();
    public JsonObject pendingPrize;
    /** Best score per "week:package" (ISO week), and the week prizes taken ("week:package"). */
    public final Map<String, Long> scores = new HashMap<>();
    public final List<String> prizesTaken = new ArrayList<>();
    /** Target levels whose box was opened, per "package:level"; shares per "day:channel". */
    public final List<String> boxesOpened = new ArrayList<>();
    /** Seconds played per game package. */
    public final Map<String, Long> playSeconds = new HashMap<>();
    public final Map<String, Integer> shares = new HashMap<>();
    /** Cloud saves by game package. */
    public final Map<String, JsonObject> archives = new HashMap<>();
    public String invitedBy = "";
    public int destroyStatus;
    public long destroyAt;
    public String alipayAccount = "";
    /** Video authors (personId) this user follows, and the videos (videoId) they like. */
    public final Set<String> videoFollows = new HashSet<>();
    public final Set<String> videoLikes = new HashSet<>();
    /** How many apprentices the split message has told the user of (confirmSplitMsg). */
    public int splitMsgSeen;

    User(String uuid, long userId, boolean guest) {
        this.uuid = uuid;
        this.userId = userId;
        this.guest = guest;
        this.name = (guest ? "游客" : "玩家") + userId;
    }

    String inviteCode() {
        return Long.toString(userId, 36).toUpperCase();
    }

    /** Adds gold and cash (fen); cash earned also raises the record the wallet shows. */
    void pay(long addGold, long addCash) {
        gold += addGold;
        cash += addCash;
        cashMaxRecord = Math.max(cashMaxRecord, cash);
    }

    JsonObject loginInfo() {
        return Json.obj("uuid", uuid, "sessionId", sessionId, "userId", userId, "userName", name, "userIcon", Store.url(icon),
                "userGender", gender, "birth", birth, "signature", signature, "cash", cash, "gold", gold,
                "cashMaxRecord", String.valueOf(cashMaxRecord), "qqOpenId", qqOpenId, "weChatOpenId", wxOpenId,
                "frontCardNo", cardNo, "frontRealName", realName, "age", age, "phoneNumber", phone, "isGuest", guest);
    }

    /** The MetaUserInfo form; its "data" holds the LoginUserInfo form for the newer login calls. */
    JsonObject metaUserInfo(String returnType, String returnMsg) {
        JsonObject data = loginInfo();
        data.add("user", loginInfo());
        data.addProperty("isVisitor", guest ? 1 : 0);
        data.addProperty("leftDay", 0);
        JsonObject json = Json.obj("uuId", uuid, "sessionId", sessionId, "userId", String.valueOf(userId), "userName", name,
                "userIcon", Store.url(icon), "userGender", String.valueOf(gender), "birth", birth, "signature", signature,
                "userBalance", String.valueOf(cash), "userGold", String.valueOf(gold), "phoneNumber", phone,
                "weChatOpenId", wxOpenId, "qqOpenId", qqOpenId, "cashMaxRecord", String.valueOf(cashMaxRecord),
                "frontCardNo", cardNo, "frontRealName", realName, "userRealName", realName, "age", age,
                "bindPhone", !phone.isEmpty(), "bindWinxin", !wxOpenId.isEmpty(), "bindQQ", !qqOpenId.isEmpty(),
                "isBindIdCard", !cardNo.isEmpty(), "bindAlipay", !alipayAccount.isEmpty(), "isGuest", guest,
                "registerTime", registerTime, "inviteCode", inviteCode(), "withdrawCashTimes", withdraws.size(),
                "signCash", "0", "CASH4GAME", "0", "loginType", guest ? "visitor" : "phone");
        json.addProperty("returnType", returnType);
        json.addProperty("returnMsg", returnMsg);
        json.addProperty("return_code", "SUCCESS".equals(returnType) ? 200 : 401);
        json.addProperty("return_msg", returnMsg);
        json.add("data", data);
        return json;
    }
}
