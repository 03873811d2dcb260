package core.meta.metaapp.streaming;

import core.meta.metaapp.common.http.HttpRequest;

@SuppressWarnings("ALL")
public class MetaStreamingInfo extends HttpRequest {
    /**
     * Shared by all streaming requests. Paths such as /getListV1 are appended to prefix. The
     * setting metaapp.server (the local server of tests and runs) replaces the host.
     */
    public static MetaStreamingInfo inst = new MetaStreamingInfo(System.getProperty("metaapp.server", "https://www.streaming-host.example/").replaceAll("/+$", "") + "/streaming/info");

    public void resetPrefix(String prefix) {
        // Affects every later request made through inst.
        this.prefix = prefix;
    }

    private MetaStreamingInfo(String prefix) {
        super(prefix);
    }
}
