/*
 * Registers a fixed set of digest algorithm names in a shared set when the class loads, keeps SHA1
 * in its own field, and computes digests through ImportHandler.hashFactory.
 */
package com.meta.dexloader.core;

import com.meta.plugin.installer.from.ImportHandler;

import java.util.HashSet;
import java.util.Set;

public class HashAlgorithms {

    public final static Set<Algorithm> algorithms = new HashSet<>();

    public final static Algorithm SHA1;

    static {
        new Algorithm("MD5");
        new Algorithm("SHA");
        SHA1 = new Algorithm("SHA1");
        new Algorithm("SHA-256");
        new Algorithm("SHA-512");
    }

    public static class Algorithm {

        public final String name;

        public Algorithm(String name) {
            algorithms.add(this);
            this.name = name;
            // probes the algorithm once on creation
            ImportHandler.hashFactory.hash(name, "1", true).length();
        }

        /**
         * Returns the raw digest bytes of msg for this algorithm name; Reflection uses SHA1's
         * digest to sign each class's field layout.
         */
        public byte[] digest(String msg) {
            return ImportHandler.hashFactory.hashBytes(name, msg);
        }
    }
}
