/*
 * Groups two checked exceptions for reflective field access whose messages name the field and the
 * class; for example, AccessFailedException(Foo.class, "bar") gives "bar access failed in "
 * followed by Foo's fully qualified name.
 */
package core.meta.metaapp.common.G;

import java.lang.reflect.Field;

public class Exception {
    static public class AccessFailedException extends java.lang.Exception {
        public AccessFailedException(Class<?> clsCtx, String fieldName) {
            super(fieldName + " access failed in " + clsCtx.getName());
        }
    }

    static public class NotSupportedFieldTypeException extends java.lang.Exception {
        public NotSupportedFieldTypeException(Class<?> clsCtx, Field field) {
            super(field.getName() + " type " + field.getType().getName() + " not supported in " + clsCtx.getName());
        }
    }
}
