/*
 * Carries a chat message with a text body and an optional button label in two forms that the Rong
 * IM library uses. The JSON form is a UTF-8 payload built by encode and read back by the
 * byte-array constructor. The Parcel form is written by writeToParcel and read by the Parcel
 * constructor through CREATOR. Both forms hold the same two fields, and the Parcel side reads them
 * in the same order it writes them.
 */
package com.meta.xyx.utils.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:custom", flag = 3)
public class CustomJoinGroupMessage extends MessageContent {

    private String content;
    private String buttonInfo;

    public CustomJoinGroupMessage(String content, String buttonInfo) {
        this.content = content;
        this.buttonInfo = buttonInfo;
    }

    /**
     * A field missing from the JSON stays null, and malformed JSON is only logged, so both fields
     * can end up null.
     */
    public CustomJoinGroupMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("content")) {
                content = jsonObject.optString("content");
            }
            if (jsonObject.has("buttonInfo")) {
                setButtonInfo(jsonObject.optString("buttonInfo"));
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("content", getContent());
            // A null or empty button label is left out of the payload, so decoding that payload
            // leaves buttonInfo null.
            if (!TextUtils.isEmpty(getButtonInfo())) {
                jsonObj.put("buttonInfo", getButtonInfo());
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads content and then buttonInfo, matching the write order in writeToParcel; changing the
     * order on either side would swap the two fields.
     */
    public CustomJoinGroupMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in) ;
        buttonInfo = ParcelUtils.readFromParcel(in) ;
    }

    public static final Parcelable.Creator<CustomJoinGroupMessage> CREATOR = new Parcelable.Creator<CustomJoinGroupMessage>() {

        @Override
        public CustomJoinGroupMessage createFromParcel(Parcel source) {
            return new CustomJoinGroupMessage(source);
        }

        @Override
        public CustomJoinGroupMessage[] newArray(int size) {
            return new CustomJoinGroupMessage[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, buttonInfo);
    }

    public String getContent() {
        return content;
    }

    public String getButtonInfo() {
        return buttonInfo;
    }

    public void setButtonInfo(String buttonInfo) {
        this.buttonInfo = buttonInfo;
    }

}
