/*
 * Marks a field for Reflection's binary save and load; it can rename the field and, for maps, name
 * the key and value classes.
 */
package com.meta.dexloader.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SerialField {

    String name() default "";

    /**
     * The key and value defaults of Object.class leave a map field without a built-in codec.
     */
    Class<?> key() default Object.class;

    Class<?> value() default Object.class;

}
