// Stand-in for the app's backend: the wallet. Gold turns into cash at the rate of the data file; a withdraw
// is checked against the balance (and the SMS code where the call carries one), taken from the balance and
// recorded as pending: nothing is ever paid out.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class WalletApi {
    private WalletApi() {
    }

    static void register() {
        // WalletResponseBean: the balances after turning all gold into cash (fen).
        BackendServer.route("wallet/gold2Cash", req -> {
            User user = req.user();
            if (user == null) {
                return Json.notSignedIn();
            }
            long fen = user.gold * 100 / rate();
            if (fen <= 0) {
                return Json.fail(400, "金币不足，无法兑换");
            }
            user.gold -= fen * rate() / 100;
            user.pay(0, fen);
            TaskApi.advance(user, 25);
            return user.metaUserInfo("SUCCESS", "兑换成功");
        });
        // TodayExchangeRateBean: data is the gold that buys one yuan.
        BackendServer.route("wallet/withdrawInfo", req -> Json.ok(rate()));
        // PutForwardResultInfo / WalletResponseBean: amount (fen), account, name, phone, type.
        BackendServer.route("wallet/withdrawByAlipay", req -> withSmsCode(req, "alipay"));
        BackendServer.route("wallet/withdrawByWeiXin", req -> withSmsCode(req, "wechat"));
        // WithDrawResultBean: the withdraw page that confirms with an SMS code.
        BackendServer.route("withdraw/login/u/withdrawConfirmPhone", req -> {
            if (!UserApi.useSmsCode(req.param("phone", "authPhone"), req.param("smsCode", "code"))) {
                return Json.fail(400, "验证码错误");
            }
            return withdraw(req, req.param("aliPayAccount").isEmpty() ? "wechat" : "alipay");
        });
        // WithdrawOptionBean: data [{amount (fen), enough}] from the data file.
        BackendServer.route("withdraw/login/u/getWithdrawMissionInfo", req -> {
            User user = req.user();
            JsonArray options = new JsonArray();
            for (int i = 0; i < store().list("withdrawOptions").size(); i++) {
                long amount = store().list("withdrawOptions").get(i).getAsLong();
                options.add(Json.obj("id", i + 1, "amount", amount, "enough", user != null && user.cash >= amount));
            }
            return Json.ok(options);
        });
        // WalletWithdrawBean / WithDrawRecordBean: the user's withdraw requests, newest first.
        BackendServer.route("cash/selectCashOrderValueAll", WalletApi::records);
        BackendServer.route("apiserv/api/withdraw/getCashOrderInfo", WalletApi::records);
        // WithDrawCheckResult: requests that arrived (none: every request stays pending).
        BackendServer.route("apiserv/api/withdraw/listArriveInfo", req -> Json.ok(new JsonArray()));
        // BaseBooleanBean: whether a withdraw request is pending.
        BackendServer.route("apiserv/api/withdraw/hasCashOrder", WalletApi::hasPending);
        BackendServer.route("apiserv/api/withdraw/hasCashOrder/V2", WalletApi::hasPending);
        // WithDrawAccount: binds the WeChat account a granted sign-in names, for withdrawing to it.
        BackendServer.route("user/login/u/ckeckBind", req -> {
            User user = req.user();
            String openId = store().signInGrants.remove("wx:" + req.param("code", "authCode"));
            if (user == null || openId == null) {
                return Json.fail(400, "微信授权失败");
            }
            user.wxOpenId = openId;
            return Json.ok(Json.obj("k", "openId", "v", openId));
        });
        // WithDrawNotice: data {id, type, content} for the newest withdraw request that waits for the real-name check
        // (type "1"), else no data.
        BackendServer.route("mail/pay/info", req -> {
            User user = req.user();
            if (user == null) {
                return Json.notSignedIn();
            }
            if (user.withdraws.isEmpty() || !user.cardNo.isEmpty()) {
                return Json.ok(null);
            }
            return Json.ok(Json.obj("id", user.withdraws.size(), "type", "1", "content", "提现需要先完成实名认证"));
        });
        // WalletShareInfoBean: data [{missionId, value}], the gold the share mission pays.
        BackendServer.route("mission/selectMissionValueByMissionId", req -> {
            JsonObject mission = store().mission((int) req.number("missionId", 6));
            return mission == null ? Json.fail(404, "任务不存在")
                    : Json.ok(new JsonObject[]{Json.obj("missionId", mission.get("misssionId"), "value", mission.get("dropValue"))});
        });
    }

    static Store store() {
        return BackendServer.store();
    }

    /** Gold for one yuan. */
    static long rate() {
        return store().data.get("goldPerYuan").getAsLong();
    }

    /** A withdraw whose call carries an SMS code goes on only with the code the server sent to its phone. */
    private static Object withSmsCode(Request req, String to) {
        if (!req.param("smsCode").isEmpty() && !UserApi.useSmsCode(req.param("phone"), req.param("smsCode"))) {
            return Json.fail(400, "验证码错误");
        }
        return withdraw(req, to);
    }

    private static Object withdraw(Request req, String to) {
        User user = req.user();
        long amount = req.number("amount", req.number("cash", 0));
        String account = "alipay".equals(to) ? req.param("account", "aliPayAccount") : req.param("account", "wxAccount", "openId");
        if (user == null) {
            return Json.notSignedIn();
        }
        if (amount < store().data.get("minWithdraw").getAsLong()) {
            return Json.fail(400, "提现金额不能低于" + store().data.get("minWithdraw").getAsLong() / 100.0 + "元");
        }
        if (amount > user.cash) {
            return Json.fail(400, "余额不足");
        }
        if (account.isEmpty() && ("alipay".equals(to) || user.wxOpenId.isEmpty())) {
            return Json.fail(400, "请先绑定提现账号");
        }
        user.cash -= amount;
        JsonObject record = Json.obj("orderId", user.userId + "-" + (user.withdraws.size() + 1), "amount", amount, "to", to,
                "account", account, "name", req.param("name", "userName"), "status", "pending",
                "createTime", System.currentTimeMillis());
        user.withdraws.add(0, record);
        TaskApi.advance(user, 15);
        BackendServer.log("withdraw pending: " + record);
        JsonObject answer = user.metaUserInfo("SUCCESS", "提现申请已提交");
        answer.add("order", record);
        return answer;
    }

    private static Object records(Request req) {
        User user = req.user();
        return user == null ? Json.notSignedIn() : Json.ok(Json.arr(user.withdraws));
    }

    private static Object hasPending(Request req) {
        User user = req.user();
        return user == null ? Json.notSignedIn() : Json.ok(!user.withdraws.isEmpty());
    }
}
