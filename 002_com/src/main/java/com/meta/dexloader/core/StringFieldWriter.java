package com.meta.dexloader.core;

public final class StringFieldWriter implements Reflection.FieldAccessor.FieldWriteCallback {
    private final Reflection.FieldAccessor accessor;

    public StringFieldWriter(Reflection.FieldAccessor accessor) {
        this.accessor = accessor;
    }

    @Override
    public final void writeValue(Reflection.ReflectionTarget target, Reflection source) throws IllegalAccessException {
        // The field value is cast to String, so a field of another type throws ClassCastException.
        // IllegalAccessException reaches the caller.
        this.accessor.writeString(target, (String) this.accessor.field.get(source));
    }
}
