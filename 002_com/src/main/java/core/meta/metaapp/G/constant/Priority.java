/*
 * Download priority levels, numbered 0 for a user's own request up to 3 for anything else.
 */
package core.meta.metaapp.G.constant;

public class Priority {

    public static class Download {
        public static final int USER_REQUEST = 0;       // 用户主动请求（点击下载）
        public static final int SUPER_RECOMMEND = 1;    // 推荐游戏
        public static final int UNPACK_FILL = 2;        // 解压中流式补全
        public static final int OTHER = 3;              // 其他
    }
}
