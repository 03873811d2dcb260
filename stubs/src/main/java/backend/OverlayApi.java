// Stand-in for the app's backend: the in-game overlay, ads, chat and web pages; the games' cloud saves
// (the data file's "archives", each with the zip of the save it keeps under files/).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class OverlayApi {
    private OverlayApi() {
    }

    static void register() {
        // AllArchiveBean: data [Archive] of the game named by packageName.
        BackendServer.route("apiserv/game/archive/listAll", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : BackendServer.store().list("archives")) {
                JsonObject archive = e.getAsJsonObject().deepCopy();
                if (archive.get("appPkg").getAsString().equals(req.param("packageName"))) {
                    archive.addProperty("fileUrl", Store.url(archive.get("fileUrl").getAsString()));
                    list.add(archive);
                }
            }
            return Json.ok(list);
        });
    }
}
