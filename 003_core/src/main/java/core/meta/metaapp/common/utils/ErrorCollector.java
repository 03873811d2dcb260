/*
 * Gathers errors during one operation. Repeats with the same class, method and message list are
 * grouped into one entry that holds a count and first and last times measured from construction.
 * One report per distinct entry is then uploaded through KibanaHelper. autoKibana skips the upload
 * for a 0, interrupted or go-next outcome, while forceKibana always uploads. Fields added with put
 * travel with every report.
 */
package core.meta.metaapp.common.utils;

import bridge.core.KibanaHelper;

import core.meta.metaapp.common.G.Constant;
import core.meta.metaapp.common.async.Async;
import core.meta.metaapp.common.serialize.item.Result;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ErrorCollector extends Result {

    /**
     * A shared placeholder used as the wrapped result when the caller gives none.
     */
    private static final Result fakeResult = new Result("errorCollector");

    private final long startTime = Lazy.time();

    private final String kind;
    private final Result result;
    private final Map<String, ErrorInfo> errors = new HashMap<>();

    private final Map<String, Object> map = new HashMap<>();

    private int resetCount = 0;

    public ErrorCollector(String kind, Result result) {
        super(kind);
        this.kind = kind;
        this.result = result;
    }

    public ErrorCollector(String kind) {
        this(kind, fakeResult);
    }

    public void put(String key, Object content) {
        map.put(key, content);
    }

    public void collect(Class<?> currentClass, String methodName, String... error) {

        long t = Lazy.time() - startTime;

        ErrorInfo info = new ErrorInfo();
        info.clazz = currentClass;
        info.methodName = methodName;
        Collections.addAll(info.error, error);
        info.lastTime = t;

        // The key is a hash of the class, the method and the message list's text, so the same
        // messages in another order form a separate entry.
        String key = info.getKey();
        if (!errors.containsKey(key)) {
            info.count = 1;
            info.firstTime = t;
            errors.put(key, info);
        } else {
            // A repeat only bumps count and lastTime; firstTime stays from the first occurrence.
            ErrorInfo existInfo = errors.get(key);
            existInfo.count++;
            existInfo.lastTime = t;
        }

    }

    @Override
    public Result reset() {
        // Counted so that the report carries how many times reset ran, as reset_count.
        this.resetCount++;
        return super.reset();
    }

    public void autoKibana() {
        if (errors.size() == 0) {
            return;
        }
        // The wrapped result is merged before the status checks below, and an outcome of 0 sends
        // nothing.
        if (merge(result).is(0L)) {
            return;
        }
        //主动终止或转到下一步的结果不进行上传
        if (is(Result.INTERRUPTED) || is(Result.GO_NEXT)) {
            return;
        }
        map.put("reset_count", resetCount);
        map.put("result_desc", description());
        forceKibana();
    }

    public void forceKibana() {
        map.put("process_type", Constant.ProcessType.getName());
        Async.execute(()->{
            for (Map.Entry<String, ErrorInfo> entry : errors.entrySet()) {
                // All uploads share one map, and each pass overwrites the same error_* keys. Each
                // report therefore holds one error plus the fields added through put.
                entry.getValue().toMap(map);
                KibanaHelper.upload(kind, map);
            }
        });
    }

    private class ErrorInfo {

        Class<?> clazz = null;
        String methodName = null;
        List<String> error = new ArrayList<>();
        int count = 0;

        long firstTime = 0;
        long lastTime = 0;

        String getKey() {
            return Hash.SHA1.get(clazz + methodName + error);
        }

        void toMap(Map<String, Object> map) {
            map.put("error_class", clazz.toString());
            map.put("error_method", methodName);
            map.put("error_info", error.toString());
            map.put("error_count", count);

            map.put("error_first_time", firstTime);
            map.put("error_last_time", lastTime);
        }
    }

}
