/*
 * MetaUserInfo holds one user's profile, balances, login data, third-party account bindings and
 * identifiers as plain mutable fields with getters and setters. It implements Parcelable so an
 * instance can cross an Android Parcel. writeToParcel flattens the fields and the protected Parcel
 * constructor, reached through CREATOR, rebuilds them, so the two must handle the same fields in
 * the same order with the same types. Some getters replace null or empty values with "0" or "",
 * while most return the stored field as is. getInviteCode turns the numeric user id into a code
 * through InviteCodeUtil.
 */
package com.meta.xyx.bean.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meta.xyx.utils.InviteCodeUtil;

public class MetaUserInfo implements Parcelable {

    //用户余额
    private String userBalance;
    //用户金币数
    private String userGold;
    //app唯一编码
    private String uuId;
    //用户session ID
    private String sessionId;
    //签名
    private String signature;
    //登录方式(微信或者手机号登录)
    private String loginType;
    //用户id
    private String userId;
    //用户昵称
    private String userName;
    //用户图标url
    private String userIcon;
    //用户性别
    private String userGender;
    //用户生日
    private String birth;
    //用户手机号
    private String phoneNumber;
    //总共提现次数
    private int withdrawCashTimes;
    //返回类型
    private String returnType;
    //返回消息
    private String returnMsg;
    //每天可赚钱剩余天数
    private int leftDay;
    //用户年龄
    private int age;
    //签到总赚现金
    private String signCash;
    //现玩总赚金额
    private String cash4xianwan;
    //微信openId
    private String weChatOpenId;
    private String qqOpenId;
    /**
     * openId has a getter and setter but is not written to the Parcel, so a copy rebuilt from a
     * Parcel always holds null here.
     */
    private String openId;
    private String qqToken;
    //单次最大提现记录值
    private String cashMaxRecord;
    //累计提现
    private double cash4zentour;

    /**
     * userRealName and frontRealName are separate fields that are set and parceled independently;
     * nothing in this class keeps them in sync.
     */
    private String userRealName;

    private String unionId;


    /**
     * 当前余额
     */
    private String CASH4GAME;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * Only null is replaced here, so an empty string passes through as "". The amount getters
     * below use TextUtils.isEmpty instead, which also catches "".
     */
    public String getFrontCardNo() {
        return frontCardNo == null ? "" : frontCardNo;
    }

    public void setFrontCardNo(String frontCardNo) {
        this.frontCardNo = frontCardNo;
    }

    //身份证号码
    private String frontCardNo;

    public String getCash4xianwan() {
        return cash4xianwan;
    }

    public void setCash4xianwan(String cash4xianwan) {
        this.cash4xianwan = cash4xianwan;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so callers get at least "0". For example, ""
     * gives "0" and "1.5" gives "1.5". Text that is not a number is returned unchanged.
     */
    public String getSignCash() {
        return TextUtils.isEmpty(signCash) ? "0" : signCash;
    }

    public void setSignCash(String signCash) {
        this.signCash = signCash;
    }

    /**
     * registerTime is a primitive long, so it reads 0 until a setter or the Parcel constructor
     * fills it.
     */
    public long getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public boolean isGuest() {
        return isGuest;
    }

    /**
     * The setter is named setGuest while the field is isGuest; both refer to the same flag.
     */
    public void setGuest(boolean guest) {
        isGuest = guest;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getQqOpenId() {
        return qqOpenId;
    }

    public void setQqOpenId(String qqOpenId) {
        this.qqOpenId = qqOpenId;
    }

    public String getQqToken() {
        return qqToken;
    }

    public void setQqToken(String qqToken) {
        this.qqToken = qqToken;
    }

    public String getWeChatOpenId() {
        return weChatOpenId;
    }

    public void setWeChatOpenId(String weChatOpenId) {
        this.weChatOpenId = weChatOpenId;
    }

    public boolean isBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(boolean bindPhone) {
        this.bindPhone = bindPhone;
    }

    public boolean isBindWinxin() {
        return bindWinxin;
    }

    public void setBindWinxin(boolean bindWinxin) {
        this.bindWinxin = bindWinxin;
    }

    public boolean isBindQQ() {
        return bindQQ;
    }

    public void setBindQQ(boolean bindQQ) {
        this.bindQQ = bindQQ;
    }

    /**
     * These binding flags default to false. Each is parceled as one byte, 1 or 0.
     */
    private boolean bindPhone;
    private boolean bindWinxin;
    private boolean bindQQ;

    //注册时间
    private long registerTime;
    //游客模式
    private boolean isGuest;

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getReturnType() {
        return returnType;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public int getLeftDay() {
        return leftDay;
    }

    public void setLeftDay(int leftDay) {
        this.leftDay = leftDay;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserGender() {
        return userGender;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    /**
     * Same rule as getSignCash: a null or empty balance reads as "0" here, while the field itself
     * stays null or "".
     */
    public String getUserBalance() {
        return TextUtils.isEmpty(userBalance) ? "0" : userBalance;
    }

    public void setUserBalance(String userBalance) {
        this.userBalance = userBalance;
    }

    /**
     * The gold count falls back to "0" the same way, through TextUtils.isEmpty.
     */
    public String getUserGold() {
        return TextUtils.isEmpty(userGold) ? "0" : userGold;
    }

    public void setUserGold(String userGold) {
        this.userGold = userGold;
    }

    public String getUuId() {
        return uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Both null and "" yield "", so callers can compare the login type without a null check.
     */
    public String getLoginType() {
        return TextUtils.isEmpty(loginType) ? "" : loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public int getWithdrawCashTimes() {
        return withdrawCashTimes;
    }

    public void setWithdrawCashTimes(int withdrawCashTimes) {
        this.withdrawCashTimes = withdrawCashTimes;
    }

    /**
     * Only null is mapped to ""; an empty stored number is returned unchanged.
     */
    public String getPhoneNumber() {
        return phoneNumber == null ? "" : phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getCashMaxRecord() {
        return cashMaxRecord;
    }

    public void setCashMaxRecord(String cashMaxRecord) {
        this.cashMaxRecord = cashMaxRecord;
    }

    /**
     * toString reads the fields directly, not through the getters. An unset balance therefore
     * prints as null rather than "0". Only a subset of the fields is included.
     */
    @Override
    public String toString() {
        return "MetaUserInfo{" +
                "userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", userIcon='" + userIcon + '\'' +
                ", userGender='" + userGender + '\'' +
                ", userBalance='" + userBalance + '\'' +
                ", userGold='" + userGold + '\'' +
                ", uuId='" + uuId + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", signature='" + signature + '\'' +
                ", loginType='" + loginType + '\'' +
                ", birth='" + birth + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", isGuest='" + isGuest + '\'' +
                '}';
    }

    /**
     * isBindIdCard is parceled as a byte right after registerTime, and isBindAlipay follows
     * alipayUserId. Changing either position means changing the Parcel constructor too.
     */
    public boolean isBindIdCard() {
        return isBindIdCard;
    }

    public void setBindIdCard(boolean bindIdCard) {
        isBindIdCard = bindIdCard;
    }

    public boolean isBindAlipay() {
        return bindAlipay;
    }

    public void setBindAlipay(boolean bindAlipay) {
        this.bindAlipay = bindAlipay;
    }

    public String getAlipayUserId() {
        return alipayUserId;
    }

    public void setAlipayUserId(String alipayUserId) {
        this.alipayUserId = alipayUserId;
    }

    public String getWechatNickName() {
        return wechatNickName;
    }

    public void setWechatNickName(String wechatNickName) {
        this.wechatNickName = wechatNickName;
    }

    public String getWechatHeadImgUrl() {
        return wechatHeadImgUrl;
    }

    public void setWechatHeadImgUrl(String wechatHeadImgUrl) {
        this.wechatHeadImgUrl = wechatHeadImgUrl;
    }

    public String getAlipayNickName() {
        return alipayNickName;
    }

    public void setAlipayNickName(String alipayNickName) {
        this.alipayNickName = alipayNickName;
    }

    public String getAlipayHeadImgUrl() {
        return alipayHeadImgUrl;
    }

    public void setAlipayHeadImgUrl(String alipayHeadImgUrl) {
        this.alipayHeadImgUrl = alipayHeadImgUrl;
    }

    public String getQqNickName() {
        return qqNickName;
    }

    public void setQqNickName(String qqNickName) {
        this.qqNickName = qqNickName;
    }

    public String getQqHeadImgUrl() {
        return qqHeadImgUrl;
    }

    public void setQqHeadImgUrl(String qqHeadImgUrl) {
        this.qqHeadImgUrl = qqHeadImgUrl;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public String getFrontRealName() {
        return frontRealName;
    }

    public void setFrontRealName(String frontRealName) {
        this.frontRealName = frontRealName;
    }

    //是否绑定了身份证
    private boolean isBindIdCard;
    //是否绑定了支付宝
    private boolean bindAlipay;
    private String wechatNickName;
    private String wechatHeadImgUrl;
    private String alipayNickName;
    private String alipayHeadImgUrl;
    private String qqNickName;
    private String qqHeadImgUrl;
    //支付宝用户Id
    private String alipayUserId;
    //用户真实姓名
    private String frontRealName;

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    /**
     * The getter and setter map onto the upper-case field CASH4GAME. The value is returned raw and
     * may be null, with no "0" fallback.
     */
    public String getCash4game() {
        return CASH4GAME;
    }

    public void setCash4game(String cash4game) {
        this.CASH4GAME = cash4game;
    }


    /**
     * cash4zentour is a double, 0.0 by default. It is not written to the Parcel, so it resets to
     * 0.0 on a copy rebuilt from one.
     */
    public double getCash4zentour() {
        return cash4zentour;
    }

    public void setCash4zentour(double cash4zentour) {
        this.cash4zentour = cash4zentour;
    }

    /**
     * The no-arg constructor leaves every field at its Java default: null strings, zero numbers
     * and false flags.
     */
    public MetaUserInfo() {
    }

    /**
     * Parcelable needs this static CREATOR. createFromParcel hands the Parcel to the protected
     * constructor, and newArray returns an array of the given size filled with nulls.
     */
    public static final Creator<MetaUserInfo> CREATOR = new Creator<MetaUserInfo>() {
        @Override
        public MetaUserInfo createFromParcel(Parcel in) {
            return new MetaUserInfo(in);
        }

        @Override
        public MetaUserInfo[] newArray(int size) {
            return new MetaUserInfo[size];
        }
    };

    /**
     * This returns 0 because no file descriptors or other special objects are written in
     * writeToParcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format. The Parcel constructor must read the same sequence,
     * or every later value is shifted into the wrong field. The flags argument i is not used.
     * signCash, cash4xianwan, openId and cash4zentour are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.userIcon);
        dest.writeString(this.userGender);
        dest.writeString(this.userBalance);
        dest.writeString(this.userGold);
        dest.writeString(this.uuId);
        dest.writeString(this.sessionId);
        dest.writeString(this.signature);
        dest.writeString(this.loginType);

        // The three ints, withdrawCashTimes, leftDay and age, sit between strings, so the reader
        // must call readInt at exactly these positions.
        dest.writeInt(this.withdrawCashTimes);
        dest.writeString(this.returnType);
        dest.writeString(this.returnMsg);
        dest.writeInt(this.leftDay);
        dest.writeInt(this.age);
        dest.writeString(this.birth);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.cashMaxRecord);
        // Booleans travel as bytes, 1 for true and 0 for false. On the read side any non-zero byte
        // becomes true.
        dest.writeByte(this.bindPhone ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bindWinxin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bindQQ ? (byte) 1 : (byte) 0);
        dest.writeString(this.weChatOpenId);
        dest.writeString(this.qqOpenId);
        dest.writeString(this.qqToken);
        dest.writeByte(this.isGuest ? (byte) 1 : (byte) 0);
        // registerTime is written with writeLong and must be read with readLong. Reading it as an
        // int would leave four bytes behind and misalign every later field.
        dest.writeLong(this.registerTime);
        dest.writeByte(this.isBindIdCard ? (byte) 1 : (byte) 0);
        dest.writeString(this.alipayUserId);
        dest.writeByte(this.bindAlipay ? (byte) 1 : (byte) 0);
        dest.writeString(this.wechatNickName);
        dest.writeString(this.wechatHeadImgUrl);
        dest.writeString(this.alipayNickName);
        dest.writeString(this.alipayHeadImgUrl);
        dest.writeString(this.qqNickName);
        dest.writeString(this.qqHeadImgUrl);
        dest.writeString(this.userRealName);
        dest.writeString(this.frontRealName);
        dest.writeString(this.frontCardNo);
        dest.writeString(this.unionId);
        // CASH4GAME is the last value written. Adding a new field at the end is simplest, because
        // the constructor then only needs a matching read appended after its last line.
        dest.writeString(this.CASH4GAME);
    }

    /**
     * The reads mirror writeToParcel one to one: ten strings, then an int, two strings, two ints,
     * and so on, ending with CASH4GAME. Any added, removed or reordered write needs the same
     * change here.
     */
    protected MetaUserInfo(Parcel in) {
        this.userId = in.readString();
        this.userName = in.readString();
        this.userIcon = in.readString();
        this.userGender = in.readString();
        this.userBalance = in.readString();
        this.userGold = in.readString();
        this.uuId = in.readString();
        this.sessionId = in.readString();
        this.signature = in.readString();
        this.loginType = in.readString();

        this.withdrawCashTimes = in.readInt();
        this.returnType = in.readString();
        this.returnMsg = in.readString();
        this.leftDay = in.readInt();
        this.age = in.readInt();
        this.birth = in.readString();
        this.phoneNumber = in.readString();
        this.cashMaxRecord = in.readString();
        // The reads here turn each byte back into a boolean with != 0, matching the 1 or 0 written
        // for each flag.
        this.bindPhone = in.readByte() != 0;
        this.bindWinxin = in.readByte() != 0;
        this.bindQQ = in.readByte() != 0;
        this.weChatOpenId = in.readString();
        this.qqOpenId = in.readString();
        this.qqToken = in.readString();
        this.isGuest = in.readByte() != 0;
        this.registerTime = in.readLong();
        this.isBindIdCard = in.readByte() != 0;
        this.alipayUserId = in.readString();
        this.bindAlipay = in.readByte() != 0;
        this.wechatNickName = in.readString();
        this.wechatHeadImgUrl = in.readString();
        this.alipayNickName = in.readString();
        this.alipayHeadImgUrl = in.readString();
        this.qqNickName = in.readString();
        this.qqHeadImgUrl = in.readString();
        this.userRealName = in.readString();
        this.frontRealName = in.readString();
        this.frontCardNo = in.readString();
        this.unionId = in.readString();
        this.CASH4GAME = in.readString();
    }

    /**
     * An empty or null user id gives "". Otherwise the id must parse as a long. For example,
     * "12345" becomes 12345L, which is passed to InviteCodeUtil.encode.
     */
    public String getInviteCode() {
        if (TextUtils.isEmpty(getUserId())) {
            return "";
        } else {
            // Long.parseLong throws NumberFormatException for text such as "abc" or for digits
            // beyond the long range. That exception reaches the caller, since nothing here catches
            // it.
            return InviteCodeUtil.encode(Long.parseLong(getUserId()));
        }

    }
}
