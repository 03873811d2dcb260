/*
 * Groups two checked exceptions that name the class, and the member or field, involved in a
 * failure.
 */
package core.meta.metaapp.G;

import java.lang.reflect.Field;

public class Exception
{
    static public class AccessFailedException extends java.lang.Exception
    {
        public AccessFailedException(Class<?> clazz, String target)
        {
            // For example, target "foo" in class a.B gives the message "foo access failed in a.B".
            super(target + " access failed in " + clazz.getName());
        }
    }

    static public class NotSupportedFieldTypeException extends java.lang.Exception
    {
        public NotSupportedFieldTypeException(Class<?> clazz, Field field)
        {
            super(field.getName() + " type " + field.getType().getName() + " not supported in " + clazz.getName());
        }
    }
}
