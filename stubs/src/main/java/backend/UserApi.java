// Stand-in for the app's backend: accounts. Guest login creates a user; phone login takes the SMS code this
// server issued (and logged); QQ/WeChat login only with a token that Store.grantSignIn made (only a test
// calls it). Also profiles, real-name check, account deletion, inbox and push history.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;

final class UserApi {
    /** Account deletion waits this long before it is final; login during it answers 31001003. */
    private static final long DESTROY_WAIT = 15L * 24 * 3600 * 1000;

    private UserApi() {
    }

    static void register() {
        // MetaUserInfo (returnType SUCCESS); data is the LoginUserInfo form (VisitorLoginUserInfo).
        BackendServer.route("user/loginByVisiter", UserApi::guestLogin);
        BackendServer.route("user/loginByUuid", UserApi::uuidLogin);
        BackendServer.route("user/requestPhoneSmsCode", UserApi::smsCode);
        BackendServer.route("user/loginByPhone", req -> login(req, "phone"));
        BackendServer.route("user/loginByQQ/V2", req -> login(req, "qq"));
        BackendServer.route("user/loginByWeiXin/V2", req -> login(req, "wechat"));
        // No operator one-key login exists here.
        BackendServer.route("user/fastLoginWithPhone", req -> Json.fail(501, "一键登录不可用，请用验证码登录"));
        // BeanCheckLoginUser: data {isVisitor, leftDay, user}; isVisitor 1 = the credential is another user's.
        BackendServer.route("user/checkLoginUser", UserApi::checkLoginUser);
        BackendServer.route("user/userInfo", req -> {
            User user = req.user();
            return user == null ? Json.obj("returnType", "Error_IdentityError", "returnMsg", "请重新登录", "return_code", 401)
                    : user.metaUserInfo("SUCCESS", "success");
        });
        BackendServer.route("user/setUserInfo", UserApi::setUserInfo);
        BackendServer.route("user/updateUserQQAndWechatAndPhone", UserApi::bind);
        BackendServer.route("apiserv/front/user/auth/bindCardIdAndNameByUuid", UserApi::realName);
        // RootBean<List<CertificationBean>> and RootBean<List<CertificationHolidaysBean>>.
        BackendServer.route("apiserv/certification/getCertificationParamList",
                req -> Json.ok(ConfigApi.config().get("certification")));
        BackendServer.route("apiserv/certification/getHolidaysList", req -> Json.ok(ConfigApi.config().get("holidays")));
        // DestroyBean: data {userStatus (0 normal, 2 waiting to be deleted), remainTime, serverTime}.
        BackendServer.route("apiserv/front/user/getDestroyUserStatus", req -> destroyStatus(req.user()));
        BackendServer.route("apiserv/front/user/changeDestroyStatus", UserApi::changeDestroy);
        // MailBoxBean: data {mails [{mailId, title, content, gold, read, drawn}], unread}.
        BackendServer.route("mail/login/u/getMail", UserApi::mails);
        BackendServer.route("mail/login/u/readMail", req -> mail(req, "read"));
        BackendServer.route("mail/login/u/drawMail", req -> mail(req, "drawn"));
        BackendServer.route("mail/login/u/checkMail", req -> {
            User user = req.user();
            return user == null ? Json.notSignedIn() : Json.ok(unread(user) > 0);
        });
        // PushHistoryBean: data.pushHistory [{msgId, title, content, iconUrl, pushTime, clickIntent}].
        BackendServer.route("pushHistory/getPushHistory", req -> {
            User user = req.user();
            return user == null ? Json.notSignedIn() : Json.ok(Json.obj("pushHistory", Json.arr(user.pushes)));
        });
        // The customer-service check of a user: data 0 (a normal user; the server flags nobody).
        BackendServer.route("apiserv/api/outUser/getQiniuyunStatus", req -> req.user() == null ? Json.notSignedIn() : Json.ok(0));
        // SplitInviteUserInfo: the inviter's name and icon, for the invite-code login page.
        BackendServer.route("user/userInfoByInviteCode", req -> {
            User inviter = byInviteCode(req.param("inviteCode", "code"));
            return inviter == null ? Json.fail(404, "邀请码不存在")
                    : Json.legacy("userName", inviter.name, "userIcon", Store.url(inviter.icon), "uuid", inviter.uuid);
        });
    }

    static Store store() {
        return BackendServer.store();
    }

    private static Object guestLogin(Request req) {
        User user = req.user();
        if (user == null || !user.guest) {
            user = store().newUser(true);
        }
        return user.metaUserInfo("SUCCESS", "success");
    }

    private static Object uuidLogin(Request req) {
        String uuid = req.param("uuid");
        if (!store().verified.remove(uuid)) {
            return Json.fail(401, "登录已失效，请重新登录");
        }
        return store().user(uuid).metaUserInfo("SUCCESS", "success");
    }

    private static Object smsCode(Request req) {
        String phone = req.param("phone");
        if (!phone.matches("1\\d{10}")) {
            return Json.fail(400, "请输入正确的手机号");
        }
        String code = String.format("%06d", store().random.nextInt(1000000));
        store().smsCodes.put(phone, code);
        BackendServer.log("SMS to " + phone + ": " + code);
        return Json.obj("return_code", 200, "return_msg", "验证码已发送");
    }

    /** Takes the SMS code issued to the phone; a code works once. */
    static boolean useSmsCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(store().smsCodes.get(phone))) {
            return false;
        }
        store().smsCodes.remove(phone);
        return true;
    }

    /**
     * Checks a credential: the phone with its SMS code, or a QQ/WeChat token that
     * Store.grantSignIn made. Returns the phone or openId it proves, or null.
     */
    private static String verify(Request req, String kind) {
        String code = req.param("code", "verifyCode", "smsCode", "token", "accessToken", "qqToken");
        if ("phone".equals(kind)) {
            String phone = req.param("phone", "phoneNumber");
            return useSmsCode(phone, code) ? phone : null;
        }
        String key = ("qq".equals(kind) ? "qq:" : "wx:") + code;
        String openId = store().signInGrants.get(key);
        if (openId == null || "qq".equals(kind) && !openId.equals(req.param("openId", "openid"))) {
            return null;
        }
        store().signInGrants.remove(key);
        return openId;
    }

    private static User owner(String kind, String id) {
        return "phone".equals(kind) ? store().userByPhone(id) : store().userByOpenId("qq".equals(kind) ? "qq" : "wx", id);
    }

    /** Gives the credential to the user, who stops being a guest. */
    private static void attach(User user, String kind, String id) {
        if ("phone".equals(kind)) {
            user.phone = id;
        } else if ("qq".equals(kind)) {
            user.qqOpenId = id;
        } else {
            user.wxOpenId = id;
        }
        user.guest = false;
    }

    /** The provider's own login: the credential's owner, else the current guest takes it, else a new user. */
    private static Object login(Request req, String kind) {
        String id = verify(req, kind);
        if (id == null) {
            String msg = "phone".equals(kind) ? "验证码错误" : "授权已失效，请重新授权";
            return Json.obj("returnType", "Error_VerifyCode", "returnMsg", msg, "return_code", 400, "return_msg", msg);
        }
        User user = owner(kind, id);
        if (user == null) {
            user = req.user() != null && req.user().guest ? req.user() : store().newUser(false);
            attach(user, kind, id);
        }
        if (user.destroyStatus == 1) {
            return Json.obj("returnType", "Error_Destroyed", "returnMsg", "账号注销中", "return_code", 31001003,
                    "leftDay", leftDays(user));
        }
        user.sessionId = java.util.UUID.randomUUID().toString();
        return user.metaUserInfo("SUCCESS", "success");
    }

    private static Object checkLoginUser(Request req) {
        String kind = req.param("bindType");
        String id = verify(req, kind);
        if (id == null) {
            return Json.fail(400, "phone".equals(kind) ? "验证码错误" : "授权已失效，请重新授权");
        }
        User current = req.user();
        User owner = owner(kind, id);
        if (owner != null && owner.destroyStatus == 1) {
            JsonObject answer = Json.fail(31001003, "账号注销中");
            answer.add("data", Json.obj("leftDay", leftDays(owner)));
            return answer;
        }
        if (owner != null && owner != current) {
            store().verified.add(owner.uuid);
            return Json.ok(Json.obj("isVisitor", 1, "leftDay", 0, "user", owner.loginInfo()));
        }
        User user = current != null ? current : store().newUser(false);
        attach(user, kind, id);
        return Json.ok(Json.obj("isVisitor", 0, "leftDay", 0, "user", user.loginInfo()));
    }

    /** Days left until an account that asked for deletion is gone. */
    private static long leftDays(User user) {
        return (user.destroyAt - System.currentTimeMillis()) / (24 * 3600 * 1000) + 1;
    }

    private static Object setUserInfo(Request req) {
        User user = req.user();
        if (user == null) {
            return Json.notSignedIn();
        }
        if (!req.param("userName").isEmpty()) {
            user.name = req.param("userName");
        }
        if (!req.param("userIcon").isEmpty()) {
            user.icon = req.param("userIcon");
        }
        user.gender = (int) req.number("userGender", user.gender);
        user.birth = req.param("birth").isEmpty() ? user.birth : req.param("birth");
        user.signature = req.param("signature").isEmpty() ? user.signature : req.param("signature");
        return BackendServer.GSON.toJson(user.metaUserInfo("SUCCESS", "success"));
    }

    /** Binds a phone (with its SMS code) or a granted QQ/WeChat account to the signed-in user. */
    private static Object bind(Request req) {
        User user = req.user();
        if (user == null) {
            return Json.notSignedIn();
        }
        String kind = !req.param("phone").isEmpty() ? "phone" : !req.param("openId").isEmpty() ? "qq" : "wechat";
        String id = verify(req, kind);
        if (id == null) {
            return Json.fail(400, "验证失败");
        }
        if (owner(kind, id) != null && owner(kind, id) != user) {
            return Json.fail(409, "该账号已绑定其他用户");
        }
        attach(user, kind, id);
        return Json.obj("return_code", 200, "return_msg", "绑定成功");
    }

    /**
     * Real-name check: a name of two or more characters and an 18-character ID number whose check digit
     * is right (GB 11643); the age comes from the birth date in it.
     */
    private static Object realName(Request req) {
        User user = req.user();
        if (user == null) {
            return Json.notSignedIn();
        }
        String card = req.param("cardId").toUpperCase();
        String name = req.param("realName");
        if (name.length() < 2 || !validIdCard(card)) {
            return Json.fail(400, "姓名或身份证号不正确");
        }
        LocalDate birth = LocalDate.parse(card.substring(6, 10) + "-" + card.substring(10, 12) + "-" + card.substring(12, 14));
        user.realName = name;
        user.cardNo = card;
        user.age = java.time.Period.between(birth, LocalDate.now()).getYears();
        TaskApi.advance(user, 102);
        return Json.obj("return_code", 200, "return_msg", "认证成功", "data", user.age);
    }

    static boolean validIdCard(String card) {
        if (!card.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (card.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == card.charAt(17);
    }

    private static Object destroyStatus(User user) {
        if (user == null) {
            return Json.notSignedIn();
        }
        long remain = user.destroyStatus == 1 ? Math.max(0, user.destroyAt - System.currentTimeMillis()) : 0;
        // The app reads 2 (DestroyBean.DESTROY_USER_STATUS_DESTROYING) as "waiting to be deleted".
        return Json.ok(Json.obj("userStatus", user.destroyStatus == 1 ? 2 : 0, "remainTime", remain, "serverTime", System.currentTimeMillis()));
    }

    /**
     * destroyStatus (or status) 1 asks for deletion (final after the wait), 0 takes the request back. A
     * request that brings a code must bring the SMS code issued to its phone.
     */
    private static Object changeDestroy(Request req) {
        User user = req.user();
        if (user == null) {
            return Json.notSignedIn();
        }
        long status = req.number("destroyStatus", req.number("status", 1));
        if (status == 1 && !req.param("code").isEmpty() && !useSmsCode(req.param("phone"), req.param("code"))) {
            return Json.fail(400, "验证码错误");
        }
        user.destroyStatus = status == 1 ? 1 : 0;
        user.destroyAt = user.destroyStatus == 1 ? System.currentTimeMillis() + DESTROY_WAIT : 0;
        return destroyStatus(user);
    }

    private static int unread(User user) {
        int unread = 0;
        for (JsonObject mail : user.mails) {
            unread += mail.has("read") ? 0 : 1;
        }
        return unread;
    }

    private static Object mails(Request req) {
        User user = req.user();
        if (user == null) {
            return Json.notSignedIn();
        }
        JsonArray list = new JsonArray();
        for (int i = 0; i < user.mails.size(); i++) {
            JsonObject mail = user.mails.get(i).deepCopy();
            mail.addProperty("mailId", i + 1);
            mail.addProperty("read", mail.has("read"));
            mail.addProperty("drawn", mail.has("drawn"));
            list.add(mail);
        }
        return Json.ok(Json.obj("mails", list, "unread", unread(user)));
    }

    /** Marks a mail read, or takes its gold ("drawn"); a mail pays once. */
    private static Object mail(Request req, String mark) {
        User user = req.user();
        int index = (int) req.number("mailId", 0) - 1;
        if (user == null) {
            return Json.notSignedIn();
        }
        if (index < 0 || index >= user.mails.size()) {
            return Json.fail(404, "邮件不存在");
        }
        JsonObject mail = user.mails.get(index);
        if ("drawn".equals(mark) && mail.has("drawn")) {
            return Json.fail(400, "奖励已领取");
        }
        if ("drawn".equals(mark) && mail.has("gold")) {
            user.pay(mail.get("gold").getAsLong(), 0);
        }
        mail.addProperty("read", true);
        mail.addProperty(mark, true);
        return Json.ok(true);
    }

    static User byInviteCode(String code) {
        for (User user : store().users.values()) {
            if (user.inviteCode().equalsIgnoreCase(code)) {
                return user;
            }
        }
        return null;
    }
}
