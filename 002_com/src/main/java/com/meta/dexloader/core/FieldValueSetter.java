package com.meta.dexloader.core;

public final class FieldValueSetter implements Reflection.FieldAccessor.FieldSetCallback {
    private final Reflection.FieldAccessor accessor;

    public FieldValueSetter(Reflection.FieldAccessor accessor) {
        this.accessor = accessor;
    }

    @Override
    public final void readValue(Reflection.ByteSource input, Reflection target) throws IllegalAccessException {
        // The read-side counterpart of StringFieldWriter. It stores whatever readString returns
        // into the field on target.
        this.accessor.field.set(target, this.accessor.readString(input));
    }
}
