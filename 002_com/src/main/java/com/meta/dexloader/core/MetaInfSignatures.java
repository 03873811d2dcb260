/*
 * Turns the signature blocks that ApkSignatureParser.readSignatureBlocks returns for an archive
 * into Android Signature objects, and exposes them through metaInfCreator; createSignatureBytes
 * returns the raw blocks unchanged.
 */
package com.meta.dexloader.core;

import android.content.pm.Signature;

import com.meta.plugin.installer.export.interfaces.IMetaInf;

import java.io.File;
import java.util.List;

public class MetaInfSignatures {
    public static final Logger log = Logger.of("meta-inf");

    public static final IMetaInf metaInfCreator = new IMetaInf() {
        @Override
        public Signature[] createSignature(File f) {
            return createSignatures(f);
        }

        @Override
        public List<byte[]> createSignatureBytes(File f) {
            return ApkSignatureParser.readSignatureBlocks(f);
        }
    };

    /**
     * Returns null, not an empty array, when the parser gives null or an empty list; otherwise it
     * returns one Signature per block, in list order.
     */
    public static Signature[] createSignatures(File f) {
        Signature[] signatures;
        List<byte[]> signatureBytesList = ApkSignatureParser.readSignatureBlocks(f);
        if (signatureBytesList == null || signatureBytesList.size() == 0) {
            log.error("createSignature got sig bytes list null");
            signatures = null;
        } else {
            int count = signatureBytesList.size();
            signatures = new Signature[count];
            for (int i = 0; i < count; i++) {
                signatures[i] = new Signature(signatureBytesList.get(i));
            }
        }
        return signatures;
    }
}
