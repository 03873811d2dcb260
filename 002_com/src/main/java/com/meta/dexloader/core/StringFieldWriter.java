/*
 * A FieldWriter that reads one field from the source object by reflection, casts the value to
 * String, and writes it through the accessor's writeString. A non-String value fails the cast with
 * ClassCastException.
 */
package com.meta.dexloader.core;

import java.io.IOException;

public final class StringFieldWriter implements Reflection.FieldInfo.FieldWriter {
    private final Reflection.FieldInfo accessor;

    public StringFieldWriter(Reflection.FieldInfo accessor) {
        this.accessor = accessor;
    }

    @Override
    public final void writeValue(Reflection.ByteSink target, Reflection source) throws IOException, IllegalAccessException {
        this.accessor.writeString(target, (String) this.accessor.field.get(source));
    }
}
