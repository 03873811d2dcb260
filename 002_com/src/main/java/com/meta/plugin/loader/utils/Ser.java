/*
 * Marks a field for MySer; name overrides the field name used for ordering and the signature, and
 * key and value select map types.
 */
package com.meta.plugin.loader.utils;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Ser {

    Class<?> value() default Object.class;

    Class<?> key() default Object.class;

    String name() default "";
}
