package meta.core.client.hook.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Controls how an invocation is logged. The log level returned by
 * {@link Condition#getLogLevel(boolean, boolean)} is -1 when nothing is logged.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface LogInvocation {

    /**
     * Defines when the invocation is to be logged.
     */
    Condition value() default Condition.ALWAYS;

    /**
     * Each constant maps to 4 for a normal invocation, 5 for an error, or -1 for none. Callers
     * must treat -1 as "do not log".
     */
    public static enum Condition {

        /**
         * The invocation will never be logged.
         */
        NEVER {
            @Override
            public int getLogLevel(boolean isMethodInvocation, boolean isError) {
                return -1;
            }
        },
        /**
         * The invocation will always be logged.
         */
        ALWAYS {
            @Override
            public int getLogLevel(boolean isMethodInvocation, boolean isError) {
                return isError ? 5 : 4;
            }
        },
        /**
         * The invocation will only be logged on error.
         */
        ON_ERROR {

            @Override
            public int getLogLevel(boolean isMethodInvocation, boolean isError) {
                // Successful invocations are dropped; errors get the same level as ALWAYS.
                return isError ? 5 : -1;
            }

        },
        /**
         * The invocation will not be logged for method invocations; otherwise it is logged as with {@link #ALWAYS}.
         */
        NOT_HOOKED {

            @Override
            public int getLogLevel(boolean isMethodInvocation, boolean isError) {
                if (isMethodInvocation) {
                    return -1;
                }
                return isError ? 5 : 4;
            }

        };

        /**
         * isMethodInvocation only affects NOT_HOOKED; the other constants ignore it.
         */
        public abstract int getLogLevel(boolean isMethodInvocation, boolean isError);

    }

}
