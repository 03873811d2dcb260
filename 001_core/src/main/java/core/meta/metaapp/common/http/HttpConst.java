/*
 * Collects the HTTP timings, limits and status codes used by the download code; the times are
 * milliseconds.
 */
package core.meta.metaapp.common.http;

public class HttpConst {
    static final long CONNECT_TIMEOUT = 15000;
    static final long READ_TIMEOUT = 8000;
    static final long WRITE_TIMEOUT = 8000;
    static final long GET_LENGTH_TIMEOUT = 8000;
    static final long GET_URL_EXIST_TIMEOUT = 4000;
    static final int MAX_GET_FILE_SIZE_RETRY_TIMES = 4;
    static final int MAX_IDLE_CONNECTIONS = 16;
    static final long KEEP_ALIVE_DURATION = 60000;
    static final long LOOP_WAIT_TIME = 10;
    static final long RETRY_INTERVAL = 10;

    /**
     * BUFF_SIZE is 1024 bytes and SEG_SIZE is 512 << 10, which is 524288 bytes.
     */
    static final int BUFF_SIZE = 1 << 10;
    static final int SEG_SIZE = 512 << 10;
    static final int SEG_COUNT = 3;
    static final int MAX_RETRY_TIMES = 32;

    static final int RANGE_OK = 206, OK = 200;
}
