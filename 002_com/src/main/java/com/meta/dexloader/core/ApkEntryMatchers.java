/*
 * Maps bit-flag keys to predicates over APK zip entry names. The map is filled once in the static
 * initializer, and callers pick an entry kind by its key, as the signature reader does with 512.
 * Flags can overlap: META-INF/CERT.RSA satisfies both 256 and 512.
 */
package com.meta.dexloader.core;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class ApkEntryMatchers {

    // Keys are bit flags selecting a kind of APK entry.
    @SuppressLint("UseSparseArrays")
    public static final Map<Integer, EntryNameMatcher> MATCHERS = new HashMap<>();

    static {
        // Pattern.matches must match the whole name, and .* also crosses slashes, so
        // lib/x86/sub/a.so matches as well.
        MATCHERS.put(1, entryName->{
            return Pattern.matches("lib/.*/.*[.]so",entryName);
        });

        MATCHERS.put(2, entryName->{
            // lib/armeabi-v7a/a.so does not match, because a slash must follow armeabi directly.
            return Pattern.matches("lib/armeabi/.*[.]so",entryName);
        });

        MATCHERS.put(4, entryName->{
            return Pattern.matches("lib/armeabi-v7a/.*[.]so",entryName);
        });

        MATCHERS.put(8, entryName->{
            return entryName.equals("AndroidManifest.xml");
        });

        MATCHERS.put(16, entryName->{
            return entryName.equals("resources.arsc");
        });

        MATCHERS.put(32, entryName->{
            // The empty alternative lets classes.dex match alongside classes2.dex, while a
            // non-digit suffix such as classesA.dex fails.
            return Pattern.matches("classes(?:|(\\d+))[.]dex",entryName);
        });

        MATCHERS.put(64, entryName->{
            return entryName.startsWith("res/");
        });

        MATCHERS.put(128, entryName->{
            return entryName.startsWith("assets/");
        });

        MATCHERS.put(256, entryName->{
            return entryName.startsWith("META-INF/");
        });

        MATCHERS.put(512, entryName->{
            // The match is case-sensitive, so META-INF/cert.rsa is not selected.
            return Pattern.matches("META-INF/.*[.](?:RSA|DSA|EC)",entryName);
        });
    }
}
