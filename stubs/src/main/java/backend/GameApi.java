// Stand-in for the app's backend: the game library from the data file (lists, feeds, categories and tags,
// search, detail with its CDN record, comments, update check) and the files it serves (icons, real APKs).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

final class GameApi {
    private GameApi() {
    }

    static void register() {
        BackendServer.route("files/{name}", req -> {
            byte[] file = BackendServer.resource("files/" + req.param("name"));
            return file != null ? file : Json.fail(404, "no file");
        });
        // SinglePackageInfoBean: data is the game's list item, whose cdnUrl gives the detail record.
        BackendServer.route("showGame/V2/selectByPackageName", req -> single(store().game(req.param("packageName"))));
        BackendServer.route("showGame/selectGameInfoByGameid", req -> single(store().game(req.param("gameid", "gameId", "id"))));
        // The CDN detail record of a game (read as a String and converted by the app).
        BackendServer.route("cdn/game/{file}", req -> {
            JsonObject game = store().game(req.param("file").replace(".json", ""));
            return game == null ? Json.fail(404, "no game") : item(game).toString();
        });
        // UpdateGame: an update when the app's version code is below the data file's.
        BackendServer.route("updateGame/isUpdateAvailable", req -> {
            JsonObject game = store().game(req.param("packageName"));
            if (game == null) {
                return Json.fail(404, "游戏不存在");
            }
            boolean update = req.number("versionCode", req.number("version", 0)) < game.get("versionCode").getAsLong();
            return Json.ok(Json.obj("update", update, "isUpdate", update, "apkUrl", item(game).get("apkUrl")));
        });
        // List answers: data [item] (ClassifyGamesBean, MoreListBean, DispatcherGameListInfo, GameDetailRecommendListBean).
        BackendServer.route("showGame/searchGameByCategroy",
                req -> Json.ok(items(g -> g.get("category").getAsString().equals(req.param("categoryId", "categroyId", "id")))));
        // MoreListBean: data [item], paged by pageNum (from 1, AppRepository) and pageSize.
        BackendServer.route("common/moreList", req -> Json.ok(page(req, 1).get("data")));
        BackendServer.route("apiserv/Frontend/DispatcherGame/getDispatcherGameList", req -> Json.ok(items(g -> true)));
        BackendServer.route("showGame/recommend", GameApi::recommend);
        // RecommendGamesBean: data {isEnd, data [item]} paged by pageNum/pageSize, every item isRec.
        BackendServer.route("apiserv/qTLN2Nec/Frontend/RecommendFillInFix/V1/Icons", req -> {
            JsonObject page = page(req, 1);
            page.getAsJsonArray("data").forEach(g -> g.getAsJsonObject().addProperty("isRec", true));
            return Json.ok(page);
        });
        // NewHomeRecommend: data {isSpec, isEnd, data [item]}, paged by pageNum (from 0, the video feed) and pageSize.
        BackendServer.route("apiserv/Frontend/GameRecommend/V1/feed", req -> {
            JsonObject page = page(req, 0);
            page.addProperty("isSpec", 0);
            return Json.ok(page);
        });
        // NewHomeFourPackBean: games, four picked at random. DouyinFeedBean / CustomHomeBean: {games, end}, paged.
        BackendServer.route("gameservice/v2/home/getHomeRandom", GameApi::fourPack);
        BackendServer.route("gameservice/v2/home/getFourPack", GameApi::feedPage);
        BackendServer.route("apiserv/api/gameserv/home/customHome", GameApi::feedPage);
        // Categories: getClassifyInfo answers a JSON array String of {id, name, tag, iconUrl} ending with the "More" entry.
        BackendServer.route("showGame/getClassifyInfo", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store().list("categories")) {
                JsonObject c = e.getAsJsonObject();
                list.add(Json.obj("id", c.get("id"), "name", c.get("name"), "tag", c.get("name"), "iconUrl", Store.url(c.get("imageUrl").getAsString())));
            }
            list.add(Json.obj("id", 0, "name", "更多", "tag", "More", "iconUrl", ""));
            return list.toString();
        });
        BackendServer.route("getGameClassifyAll", req -> categories().toString());
        // IndexNavigationItemBean: the navigation wheel, one entry per category (opens its games).
        BackendServer.route("gameservice/v2/home/getNavigationList", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement c : categories()) {
                JsonObject o = c.getAsJsonObject();
                list.add(Json.obj("id", o.get("id").getAsString(), "onlineType", "1", "picture", o.get("imageUrl"),
                        "title", o.get("name"), "skipType", "classify", "skipAddress", o.get("id").getAsString()));
            }
            return Json.ok(list);
        });

        // ClassifyNavigationBean: data [{id, name, imageUrl, tagList [{id, name}]}]; by id: data is one of them.
        BackendServer.route("showGame/classifyNavigation", req -> Json.ok(categories()));
        BackendServer.route("showGame/classifyNavigation/{id}", req -> {
            for (JsonElement c : categories()) {
                if (c.getAsJsonObject().get("id").getAsString().equals(req.param("id"))) {
                    return Json.ok(c);
                }
            }
            return Json.fail(404, "分类不存在");
        });
        // ClassifyDetailBean: data {isEnd "1"/"0", data [item]}; one page holds every match.
        BackendServer.route("showGame/gamesByClassify", req -> Json.ok(Json.obj("isEnd", "1",
                "data", items(g -> g.get("category").getAsString().equals(req.param("classifyId", "id"))))));
        BackendServer.route("showGame/gamesByTag", req -> Json.ok(Json.obj("isEnd", "1",
                "data", items(g -> g.getAsJsonArray("tags").contains(Json.tree(req.number("tagId", req.number("id", -1))))))));
        // Search: SearchResultBean data [item] for a keyword in the name, category or tags; an empty keyword is refused.
        BackendServer.route("showGame/searchGameByGameNameV2", GameApi::search);
        BackendServer.route("showGame/relevancy", req -> {
            JsonArray names = new JsonArray();
            for (JsonElement e : items(g -> matches(g, req.param("keyword", "key", "gameName")))) {
                names.add(e.getAsJsonObject().get("displayName"));
            }
            return Json.ok(names);
        });
        // SearchHotKeyBean: {return_code, code, msg, status, data [{keywordId, keyword}]}.
        BackendServer.route("common/getKeyWord", req -> {
            JsonArray keys = new JsonArray();
            for (int i = 0; i < store().list("hotKeys").size(); i++) {
                keys.add(Json.obj("keywordId", String.valueOf(i + 1), "keyword", store().list("hotKeys").get(i)));
            }
            return Json.obj("return_code", 200, "code", "200", "msg", "success", "status", 200, "data", keys);
        });
        BackendServer.route("home/getHomePageKeyword", req -> store().list("hotKeys").get(0).getAsString());
        // AppStoreJson (app-store search, the "for you" list): obj.items [{pkgName, appDetail {appId, appName, pkgName,
        // iconUrl, apkUrl, fileSize, description, images, averageRating, appDownCount, authorName, versionCode,
        // versionName, editorIntro, newFeature, apkPublishTime, appRatingInfo {ratingCount}, categoryId, categoryName}}];
        // a keyword (kw) keeps the games it matches.
        BackendServer.route("search/appStore", req -> {
            String keyword = req.param("kw", "keyword");
            JsonArray list = new JsonArray();
            for (JsonElement e : items(g -> keyword.isEmpty() || matches(g, keyword))) {
                JsonObject g = e.getAsJsonObject();
                list.add(Json.obj("pkgName", g.get("packageName"), "appDetail", Json.obj("appId", g.get("id"),
                        "appName", g.get("appName"), "pkgName", g.get("packageName"), "iconUrl", g.get("iconUrl"),
                        "apkUrl", g.get("apkUrl"), "fileSize", g.get("fileSize"), "description", g.get("description"),
                        "images", g.get("imageUrls"), "averageRating", g.get("rating"), "appDownCount", g.get("appDownCount"),
                        "authorName", g.get("authorName"), "versionCode", g.get("versionCode"), "versionName", g.get("versionName"),
                        "editorIntro", g.get("editorIntro"), "newFeature", "", "apkPublishTime", 0,
                        "appRatingInfo", Json.obj("ratingCount", g.get("ratingCount")), "categoryId", g.get("categroyId"),
                        "categoryName", g.get("categroyName"))));
            }
            return Json.obj("obj", Json.obj("items", list), "return_code", 200);
        });
        // Pre-download: PreDownloadSize data [{memoryCondition, downloadSize}] (bytes); PreDownloadList data [{packageName,
        // appName, fileSize}], the games by downloads.
        // InteractionConfigInfoBean: data {id, swButton, image, jumpType, target}, the interactive ad of the place (type);
        // syncState counts a click on it.
        BackendServer.route("apiserv/api/interaction/getConfigInfo", req -> {
            JsonObject ad = interaction((int) req.number("type", 0));
            if (ad == null) {
                return Json.fail(404, "no ad");
            }
            JsonObject answer = ad.deepCopy();
            answer.addProperty("image", Store.url(ad.get("image").getAsString()));
            return Json.ok(answer);
        });
        BackendServer.route("apiserv/api/interaction/syncState", req -> {
            for (JsonElement e : store().list("interaction")) {
                JsonObject ad = e.getAsJsonObject();
                if (ad.get("id").getAsLong() == req.number("configId", -1)) {
                    ad.addProperty("clicks", ad.has("clicks") ? ad.get("clicks").getAsInt() + 1 : 1);
                    return Json.ok(Json.obj("clicks", ad.get("clicks")));
                }
            }
            return Json.fail(404, "no ad");
        });
        // IntermodalAppPkgBean: data [packageName], the games that need a signed-in user.
        BackendServer.route("apiserv/api/intermodal/getApps", req -> Json.ok(store().list("intermodal")));
        BackendServer.route("apiserv/api/intermodal/game/getConfig", req -> Json.ok(new JsonObject[]{
                Json.obj("memoryCondition", 1024L * 1024 * 1024, "downloadSize", 50L * 1024 * 1024)}));
        BackendServer.route("apiserv/api/intermodal/game/getPreDownloadList", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : items(g -> true)) {
                JsonObject g = e.getAsJsonObject();
                list.add(Json.obj("packageName", g.get("packageName"), "appName", g.get("appName"), "fileSize", g.get("fileSize"),
                        "downloads", g.get("appDownCount")));
            }
            list.sort((a, b) -> Long.compare(b.get("downloads").getAsLong(), a.get("downloads").getAsLong()));
            return Json.ok(list);
        });
        // GameDetailsEventBean: the campaign entry on a game's page (data null when no campaign runs for the game).
        BackendServer.route("apiserv/api/gameserv/game/activityEnter/show", req -> {
            for (JsonElement e : store().list("campaigns")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject game = store().game(c.get("packageName").getAsString());
                if (game != null && game.get("id").getAsString().equals(req.param("gameId", "gid"))) {
                    String url = Store.url(c.get("destinationUrl").getAsString());
                    return Json.ok(Json.obj("id", 1, "gameId", game.get("id"), "floatIsShow", 1, "floatImgUrl", Store.url("files/icon_1.png"),
                            "floatJumpAddress", url, "popupIsShow", 0, "popupImgUrl", Store.url(c.get("simpleImgUrl").getAsString()),
                            "popupJumpAddress", url));
                }
            }
            return Json.ok(null);
        });
        // Cloud saves. conf/list: data [{appPkg, appName, maxSize}] for each game; getUploadToken: data {token, key,
        // uploadUrl}; a multipart POST to uploadUrl keeps the file and answers {key, hash, fileUrl}; add keeps an
        // Archive (JSON body) as the user's save of its appPkg; list / get answer the user's saves.
        BackendServer.route("apiserv/game/archive/conf/list", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : items(g -> true)) {
                list.add(Json.obj("appPkg", e.getAsJsonObject().get("packageName"), "appName", e.getAsJsonObject().get("appName"),
                        "maxSize", 10 * 1024 * 1024));
            }
            return Json.ok(list);
        });
        BackendServer.route("apiserv/game/archive/conf/getUploadToken", req -> req.user() == null ? Json.notSignedIn()
                : Json.ok(Json.obj("token", req.user().sessionId, "key", req.param("key"), "uploadUrl", Store.url("archive/upload"))));
        BackendServer.route("archive/upload", req -> {
            int before = store().uploads.size();
            JsonObject answer = RewardApi.upload(req);
            if (store().uploads.size() == before) {
                return answer;
            }
            return Json.obj("key", req.param("key"), "hash", md5(store().uploads.get(before)),
                    "fileUrl", Store.url("uploads/" + store().uploads.size()));
        });
        BackendServer.route("apiserv/game/archive/add", req -> {
            User user = req.user();
            if (user == null || req.json == null || !req.json.isJsonObject()) {
                return user == null ? Json.notSignedIn() : Json.fail(400, "存档数据不完整");
            }
            JsonObject archive = req.json.getAsJsonObject();
            archive.addProperty("uuid", user.uuid);
            archive.addProperty("createTime", System.currentTimeMillis());
            user.archives.put(req.param("appPkg"), archive);
            return Json.obj("return_code", 200, "return_msg", "存档已保存");
        });
        BackendServer.route("apiserv/game/archive/list", req -> req.user() == null ? Json.notSignedIn()
                : Json.ok(req.user().archives.values()));
        BackendServer.route("apiserv/game/archive/get", req -> {
            User user = req.user();
            JsonObject archive = user == null ? null : user.archives.get(req.param("appPkg"));
            return user == null ? Json.notSignedIn() : archive == null ? Json.fail(404, "没有存档") : Json.ok(archive);
        });
        // CommentMessageBean: comments of a game, newest first, paged by pageNum/pageSize.
        BackendServer.route("comment/selectCommentByDiverseTable", GameApi::comments);
    }

    static Store store() {
        return BackendServer.store();
    }

    /** A game as the app's lists and its CDN detail read it (ClassifyDetailBean.Item and Game names). */
    static JsonObject item(JsonObject game) {
        String pkg = game.get("packageName").getAsString();
        String apk = "files/" + pkg + ".apk";
        JsonObject category = null;
        for (JsonElement c : store().list("categories")) {
            if (c.getAsJsonObject().get("id").equals(game.get("category"))) {
                category = c.getAsJsonObject();
            }
        }
        JsonArray tags = new JsonArray();
        for (JsonElement t : store().list("tags")) {
            if (game.getAsJsonArray("tags").contains(t.getAsJsonObject().get("id"))) {
                tags.add(t.getAsJsonObject().get("name"));
            }
        }
        long size = size(apk);
        JsonArray shots = new JsonArray();
        for (JsonElement shot : game.getAsJsonArray("shots")) {
            shots.add(Store.url(shot.getAsString()));
        }
        int comments = 0;
        for (JsonElement c : store().list("comments")) {
            comments += c.getAsJsonObject().get("packageName").getAsString().equals(pkg) ? 1 : 0;
        }
        return Json.obj("id", game.get("id"), "gid", game.get("id"), "packageName", pkg,
                "displayName", game.get("name"), "appName", game.get("name"),
                "iconUrl", Store.url(game.get("icon").getAsString()), "apkUrl", Store.url(apk), "md5", md5(apk),
                "cdnUrl", Store.url("cdn/game/" + pkg + ".json"), "fileSize", size, "apkSize", size,
                "briefIntro", game.get("description"), "descs", game.get("description"), "description", game.get("description"),
                "editorIntro", game.get("description"), "authorName", game.get("author"),
                "appVersionName", game.get("versionName"), "versionName", game.get("versionName"),
                "appVersionCode", game.get("versionCode"), "versionCode", game.get("versionCode"),
                "appDownCount", game.get("downloads"), "appDowncount", game.get("downloads"),
                "rating", game.get("rating"), "averageRating", game.get("rating"), "ratingCount", comments, "commentCount", comments,
                "categroyId", game.get("category"), "categroyName", category == null ? "" : category.get("name").getAsString(),
                "tag", tags.size() > 0 ? tags.get(0).getAsString() : "", "tags", tags,
                "imageUrls", shots, "imgUrls", shots,
                "isCps", game.get("cps"), "isRec", false, "platform", "android");
    }

    static JsonArray items(Predicate<JsonObject> filter) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store().list("games")) {
            if (filter.test(e.getAsJsonObject())) {
                list.add(item(e.getAsJsonObject()));
            }
        }
        return list;
    }

    private static Object single(JsonObject game) {
        return game == null ? Json.fail(404, "没有找到数据") : Json.ok(item(game));
    }

    private static JsonArray categories() {
        JsonArray list = store().list("categories").deepCopy();
        for (JsonElement c : list) {
            c.getAsJsonObject().addProperty("imageUrl", Store.url(c.getAsJsonObject().get("imageUrl").getAsString()));
            c.getAsJsonObject().addProperty("title", c.getAsJsonObject().get("name").getAsString());
        }
        return list;
    }

    private static boolean matches(JsonObject game, String keyword) {
        if (keyword.isEmpty()) {
            return false;
        }
        JsonObject item = item(game);
        return item.get("displayName").getAsString().contains(keyword) || item.get("categroyName").getAsString().contains(keyword)
                || item.getAsJsonArray("tags").toString().contains(keyword) || game.get("packageName").getAsString().equals(keyword);
    }

    private static Object search(Request req) {
        String keyword = req.param("keyword", "gameName", "key");
        if (keyword.trim().isEmpty()) {
            return Json.fail(400, "请输入搜索内容");
        }
        return Json.ok(items(g -> matches(g, keyword.trim())));
    }

    /** Games of the same category as the given one first, then the rest; the game itself left out. */
    private static Object recommend(Request req) {
        JsonObject game = store().game(req.param("packageName", "gameId", "id"));
        String category = game == null ? "" : game.get("category").getAsString();
        JsonArray list = items(g -> g != game && g.get("category").getAsString().equals(category));
        list.addAll(items(g -> g != game && !g.get("category").getAsString().equals(category)));
        return Json.ok(list);
    }

    /** {isEnd, data}: page pageNum of pageSize games, the first page numbered first; isEnd when no game follows. */
    private static JsonObject page(Request req, int first) {
        JsonArray all = items(g -> true);
        int size = (int) req.number("pageSize", 20);
        int from = (int) Math.min(all.size(), Math.max(0, req.number("pageNum", first) - first) * size);
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            page.add(all.get(i));
        }
        return Json.obj("isEnd", from + size >= all.size(), "data", page);
    }

    private static Object fourPack(Request req) {
        List<JsonElement> all = new ArrayList<>();
        items(g -> true).forEach(all::add);
        Collections.shuffle(all, store().random);
        return Json.legacy("games", all.subList(0, Math.min(4, all.size())));
    }

    private static Object feedPage(Request req) {
        JsonArray all = items(g -> true);
        int size = (int) req.number("pageSize", 20);
        int from = (int) Math.min(all.size(), Math.max(0, req.number("pageNum", 1) - 1) * size);
        List<JsonElement> page = new ArrayList<>();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            page.add(all.get(i));
        }
        return Json.legacy("games", page, "list", page, "end", from + size >= all.size());
    }

    private static Object comments(Request req) {
        String pkg = req.param("packageName");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store().list("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("packageName").getAsString().equals(pkg)) {
                list.add(0, Json.obj("id", list.size() + 1, "NickName", c.get("nickName"), "Portrait", Store.url("files/avatar.png"),
                        "Score", c.get("score").getAsString(), "Content", c.get("content"), "PackageName", pkg,
                        "Timestamp", String.valueOf(System.currentTimeMillis()), "VersionCode", "1", "DownloadTime", "",
                        "Url", "", "ParentUrl", ""));
            }
        }
        int size = (int) req.number("pageSize", 20);
        int page = (int) req.number("pageNum", 1);
        // Callers count pages from 0 or from 1; both mean the first page.
        int from = Math.min(list.size(), Math.max(0, page - 1) * size);
        int to = Math.min(list.size(), from + size);
        return Json.obj("comments", list.subList(from, to), "pageSize", size, "pageNum", page, "end", to >= list.size(),
                "packageName", pkg);
    }

    static long size(String file) {
        try {
            byte[] bytes = BackendServer.resource(file);
            return bytes == null ? 0 : bytes.length;
        } catch (java.io.IOException e) {
            return 0;
        }
    }

    /** The MD5 of a file the server ships, as lower-case hex. */
    static String md5(String file) {
        try {
            byte[] bytes = BackendServer.resource(file);
            return bytes == null ? "" : md5(bytes);
        } catch (java.io.IOException e) {
            return "";
        }
    }

    static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject interaction(int type) {
        for (JsonElement e : store().list("interaction")) {
            if (e.getAsJsonObject().get("type").getAsInt() == type) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
