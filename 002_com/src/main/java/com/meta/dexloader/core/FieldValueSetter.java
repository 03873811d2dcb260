/*
 * A FieldReader that fills one String field: it reads a string from the byte source through the
 * accessor's readString and assigns it to that field of the target by reflection.
 */
package com.meta.dexloader.core;

import java.io.IOException;

public final class FieldValueSetter implements Reflection.FieldInfo.FieldReader {
    private final Reflection.FieldInfo accessor;

    public FieldValueSetter(Reflection.FieldInfo accessor) {
        this.accessor = accessor;
    }

    @Override
    public final void readValue(Reflection.ByteSource input, Reflection target) throws IOException, IllegalAccessException {
        // Field.set throws IllegalAccessException if the field is inaccessible, and that exception
        // propagates to the caller.
        this.accessor.field.set(target, this.accessor.readString(input));
    }
}
