// Stand-in for the app's backend: the in-game overlay, ads, chat and web pages; the games' cloud saves
// (the data file's "archives", each with the zip of the save it keeps under files/); the chat service's token
// for a user (the IM service itself is not rebuilt: the chat SDK's stand-in never connects).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

final class OverlayApi {
    private OverlayApi() {
    }

    static void register() {
        // AllArchiveBean: data [Archive] of the game named by packageName: the data file's saves, then the user's own.
        BackendServer.route("apiserv/game/archive/listAll", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : BackendServer.store().list("archives")) {
                JsonObject archive = e.getAsJsonObject().deepCopy();
                if (archive.get("appPkg").getAsString().equals(req.param("packageName"))) {
                    archive.addProperty("fileUrl", Store.url(archive.get("fileUrl").getAsString()));
                    list.add(archive);
                }
            }
            JsonObject own = req.user() == null ? null : req.user().archives.get(req.param("packageName"));
            if (own != null) {
                list.add(own);
            }
            return Json.ok(list);
        });
        // The bobtail ad server's video ad: no ad is ever served, so every request is answered "no fill".
        BackendServer.route("bobtail/ad/video", req -> Json.fail(1001, "no fill"));
        // RongTokenBean: {code, userId, token}, a new token for the user named by the form's userId.
        BackendServer.route("user/getToken.json", req -> {
            String userId = req.param("userId");
            if (userId.isEmpty()) {
                return Json.obj("code", 1002, "errorMessage", "userId is required");
            }
            return Json.obj("code", 200, "userId", userId, "token", userId + ":" + UUID.randomUUID());
        });
    }
}
