package hot.update;

/**
 * The hot update's log lines, written like the bridge's own.
 */
class LOG extends fake.utils.LOG {
    LOG(String tag) {
        super(tag);
    }
}
