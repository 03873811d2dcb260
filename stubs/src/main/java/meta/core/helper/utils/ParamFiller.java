package meta.core.helper.utils;

/**
 * Stand-in for the engine's filler of the arguments left unset for a reflected call: a primitive
 * parameter gets its zero value, any other stays null.
 */
public class ParamFiller {
    public static void fill(Class<?>[] types, Object[] args) {
        for (int i = 0; i < types.length; i++) {
            if (args[i] != null || !types[i].isPrimitive()) continue;
            if (types[i] == boolean.class) args[i] = false;
            else if (types[i] == char.class) args[i] = (char) 0;
            else if (types[i] == long.class) args[i] = 0L;
            else if (types[i] == float.class) args[i] = 0f;
            else if (types[i] == double.class) args[i] = 0d;
            else if (types[i] == byte.class) args[i] = (byte) 0;
            else if (types[i] == short.class) args[i] = (short) 0;
            else args[i] = 0;
        }
    }
}
