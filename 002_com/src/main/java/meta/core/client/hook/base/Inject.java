/*
 * Runtime-retained annotation for types that carries one Class value, readable through reflection.
 */
package meta.core.client.hook.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Inject {
    Class<?> value();
}
