/*
 * Derives an APK file's signatures, either as Signature objects or as raw byte arrays.
 */
package com.meta.plugin.installer.export.interfaces;

import android.content.pm.Signature;

import java.io.File;
import java.util.List;

public interface IMetaInf {
    Signature[] createSignature(File baseApk);

    List<byte[]> createSignatureBytes(File baseApk);
}
