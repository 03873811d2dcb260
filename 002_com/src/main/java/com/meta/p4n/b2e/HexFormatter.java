package com.meta.p4n.b2e;

import com.meta.plugin.loader.utils.Hash;

public class HexFormatter {

    /**
     * Two hex digits a byte, high nibble first; null stays null.
     */
    public static String format(byte[] bytes, boolean upperCase) {
        return Hash.hex(bytes, !upperCase);
    }
}
