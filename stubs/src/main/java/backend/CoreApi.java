// Stand-in for the app's backend: the routes the game core asks (streaming info, the force-update check). No served
// game is streamed (each is a whole APK under files/), and the update check compares the installed games with the
// served APKs.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;

final class CoreApi {
    private CoreApi() {
    }

    static void register() {
        // The packages the server streams: a JSON array of names, none here.
        BackendServer.route("streaming/info/getListV1", req -> new JsonArray());
        // The streaming record of a package: success false, as none is streamed.
        BackendServer.route("streaming/info/getInfoV1", req -> Json.obj("success", false, "packageName", req.param("packageName")));
        // Whether the server wants what a game read while it ran: it collects nothing.
        BackendServer.route("streaming/info/isNeedCollect", req -> Json.obj("requirement", false, "sequence", false));
        // The force-update check: the body maps each installed game to the SHA-1 of its APK's central directory;
        // needUpdateSet names those whose served APK has another one, with that SHA-1 and the APK's url.
        BackendServer.route("hotfix/plugin/update/getInfo", req -> {
            JsonArray needUpdate = new JsonArray();
            if (req.json != null && req.json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> game : req.json.getAsJsonObject().entrySet()) {
                    String apk = "files/" + game.getKey() + ".apk";
                    byte[] served = BackendServer.resource(apk);
                    String sha1 = served == null ? null : centralDirectorySha1(served);
                    if (sha1 != null && !sha1.equals(game.getValue().getAsString())) {
                        needUpdate.add(Json.obj("packageName", game.getKey(), "centralDirectorySha1", sha1, "url", Store.url(apk)));
                    }
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("needUpdateSet", needUpdate);
            return answer;
        });
    }

    /** The SHA-1 (lower-case hex) of a zip's central directory, which its end record locates; null without one. */
    private static String centralDirectorySha1(byte[] zip) throws Exception {
        ByteBuffer bytes = ByteBuffer.wrap(zip).order(ByteOrder.LITTLE_ENDIAN);
        for (int end = zip.length - 22; end >= 0; end--) {
            if (bytes.getInt(end) == 0x06054b50) {
                int size = bytes.getInt(end + 12);
                int offset = bytes.getInt(end + 16);
                byte[] digest = MessageDigest.getInstance("SHA-1").digest(Arrays.copyOfRange(zip, offset, offset + size));
                StringBuilder hex = new StringBuilder();
                for (byte b : digest) {
                    hex.append(String.format("%02x", b & 0xff));
                }
                return hex.toString();
            }
        }
        return null;
    }
}
