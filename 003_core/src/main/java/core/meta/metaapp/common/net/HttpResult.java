/*
 * Parses a JSON server reply into a numeric result code and an optional localized message. A null
 * or empty reply, malformed JSON, a missing returnType or any returnType other than SUCCESS gives
 * HTTP_ERROR. A returnMsg can then set the message and, for the parameter error, force HTTP_ERROR.
 */
package core.meta.metaapp.common.net;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpResult {

    /**
     * Success is -1 rather than 0, so callers must compare against these constants instead of
     * testing for zero.
     */
    public static int HTTP_SUCCESS = -1;
    public static int HTTP_ERROR = 0;
    public static int HTTP_ERROR_PARAM = 1;
    public static int HTTP_ERROR_IDENTITY = 2;


    private final String SUCCESS = "SUCCESS";
    private final String ERROR_PARAM = "Error_ParamError";
    private final String ERROR_IDENTITY = "Error_IdentityError";

    private int mResponseCode;
    private String mResponseMsg;

    public HttpResult(String responseContent) {
        if (responseContent != null && responseContent.length() > 0) {
            resolveResponseContent(responseContent);
        } else {
            mResponseCode = HTTP_ERROR;
        }
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    public String getResponseMsg() {
        return mResponseMsg;
    }

    /**
     * response内容类型：
     * 通用内容：
     * {"returnType":"SUCCESS","returnMsg":null}
     * 错误：
     * returnMsg 为 "Error_ParamError"（参数错误）或 "Error_IdentityError"（身份验证错误）
     */
    private void resolveResponseContent(String responseContent) {
        try {
            JSONObject jsonObject = new JSONObject(responseContent);
            String responseMsg;
            if (jsonObject.has("returnType")) {
                responseMsg = jsonObject.getString("returnType");
                if (SUCCESS.equals(responseMsg)) {
                    mResponseCode = HTTP_SUCCESS;
                } else {
                    mResponseCode = HTTP_ERROR;
                }
            } else {
                mResponseCode = HTTP_ERROR;
            }

            if (jsonObject.has("returnMsg")) {
                responseMsg = jsonObject.getString("returnMsg");
                // The identity error sets only the message and keeps the code from returnType, so
                // {"returnType":"SUCCESS","returnMsg":"Error_IdentityError"} yields HTTP_SUCCESS
                // with the identity message; any other text clears mResponseMsg.
                switch (responseMsg) {
                    case ERROR_PARAM:
                        mResponseMsg = "参数错误";
                        mResponseCode = HTTP_ERROR;
                        break;
                    case ERROR_IDENTITY:
                        mResponseMsg = "身份验证错误";
                        break;
                    default:
                        mResponseMsg = null;
                        break;
                }
            } else {
                mResponseMsg = null;
            }

        } catch (JSONException e) {
            // Malformed JSON fails in the JSONObject constructor, before any field is read, so
            // mResponseMsg stays null.
            ThrowableExtension.printStackTrace(e);
            mResponseCode = HTTP_ERROR;
        }
    }

}
