package bridge.constant;

/**
 * Priorities that the host hands to the core; the core prepares a lower number sooner.
 */
public class Priority {

    public static class Download {

        /**
         * A download that the user asked for.
         */
        public static int USER_REQUEST() {
            return 0;
        }

        /**
         * Filling a streaming APK in the background, which the core queues last and without a
         * listener.
         */
        public static int STREAMING_APK_FILL() {
            return 2;
        }
    }
}
