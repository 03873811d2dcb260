// Stand-in for the app's backend: game detail, search, categories and my games; the video feed (authors'
// pages, their videos, likes, follows and comments).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class DetailApi {
    private DetailApi() {
    }

    static void register() {
        // UserSpaceInfo: an author's head, counting the follows and likes that users gave.
        BackendServer.route("apiserv/Frontend/HomeVideoFeed/V1/PersonInfo", req -> {
            String personId = req.param("personId");
            for (JsonElement e : store().list("videoAuthors")) {
                JsonObject author = e.getAsJsonObject();
                if (author.get("personId").getAsString().equals(personId)) {
                    int likes = 0;
                    for (JsonObject video : videos(personId)) {
                        likes += likes(video);
                    }
                    User user = req.user();
                    return Json.ok(Json.obj("nickname", author.get("nickname"), "avatar", Store.url(author.get("avatar").getAsString()),
                            "likeCount", likes, "fansCount", author.get("fans").getAsInt() + followers(personId),
                            "followCount", author.get("follows"), "videoCount", videos(personId).size(),
                            "follow", user != null && user.videoFollows.contains(personId)));
                }
            }
            return Json.fail(404, "用户不存在");
        });
        // VideoItemBean list: one author's videos (all videos without personId), paged by page and size.
        BackendServer.route("apiserv/Frontend/HomeVideoFeed/V1/VideoPage", req -> {
            List<JsonObject> all = videos(req.param("personId"));
            int size = (int) req.number("size", 10);
            int from = (int) Math.max(0, (req.number("page", 1) - 1) * size);
            User user = req.user();
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(all.size(), from + size); i++) {
                JsonObject v = all.get(i);
                String id = v.get("videoId").getAsString();
                page.add(Json.obj("videoId", id, "uid", v.get("uid"), "description", v.get("description"),
                        "videoCover", Store.url(v.get("cover").getAsString()), "likeCount", likes(v),
                        "commentCount", v.getAsJsonArray("comments").size(),
                        "like", user != null && user.videoLikes.contains(id),
                        "follow", user != null && user.videoFollows.contains(v.get("uid").getAsString())));
            }
            return Json.ok(page);
        });
        BackendServer.route("apiserv/Frontend/HomeVideoFeed/V1/Follow", req -> {
            User user = req.user();
            if (user == null) {
                return Json.notSignedIn();
            }
            if (Boolean.parseBoolean(req.param("isFollow"))) {
                user.videoFollows.add(req.param("personId"));
            } else {
                user.videoFollows.remove(req.param("personId"));
            }
            return Json.ok("");
        });
        BackendServer.route("apiserv/Frontend/HomeVideoFeed/V1/Like", req -> {
            User user = req.user();
            if (user == null) {
                return Json.notSignedIn();
            }
            if (Boolean.parseBoolean(req.param("isLike"))) {
                user.videoLikes.add(req.param("videoId"));
            } else {
                user.videoLikes.remove(req.param("videoId"));
            }
            return Json.ok("");
        });
        // CommentBean: the first comments of a video and how many it has.
        BackendServer.route("apiserv/Frontend/HomeVideoFeed/V1/CommentPage", req -> {
            for (JsonObject v : videos(null)) {
                if (v.get("videoId").getAsString().equals(req.param("videoId"))) {
                    JsonArray comments = v.getAsJsonArray("comments");
                    return Json.ok(Json.obj("total", comments.size(), "list", comments));
                }
            }
            return Json.fail(404, "视频不存在");
        });
    }

    private static Store store() {
        return BackendServer.store();
    }

    /** The videos of an author, or all of them for null. */
    private static List<JsonObject> videos(String personId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store().list("videos")) {
            if (personId == null || personId.isEmpty() || e.getAsJsonObject().get("uid").getAsString().equals(personId)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static int likes(JsonObject video) {
        int likes = video.get("likes").getAsInt();
        for (User user : store().users.values()) {
            likes += user.videoLikes.contains(video.get("videoId").getAsString()) ? 1 : 0;
        }
        return likes;
    }

    private static int followers(String personId) {
        int count = 0;
        for (User user : store().users.values()) {
            count += user.videoFollows.contains(personId) ? 1 : 0;
        }
        return count;
    }
}
