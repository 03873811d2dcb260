/*
 * Turns the signature byte blobs that ApkSigParser reads from an apk into android Signature
 * objects, one per blob in list order, and returns null with a warning when there are none.
 */
package core.meta.metaapp.clvoc.server.install.utils;

import android.content.pm.Signature;

import core.meta.metaapp.common.debug.Debug;

import java.io.File;
import java.util.List;

public class MetaInf {

    private static final String TAG = "META-INF";

    public static Signature[] createSignature(File apkFile) {
        List<byte[]> signatureBytesList = ApkSigParser.getApkSignatureBytes(apkFile);
        if(signatureBytesList == null || signatureBytesList.size() == 0){
            Debug.warningT(TAG, "createSignature got sig bytes list null");
            return null;
        }

        Signature[] signatures = new Signature[signatureBytesList.size()];
        for(int i = 0;i < signatures.length;i++){
            signatures[i] = new Signature(signatureBytesList.get(i));
        }
        return signatures;
    }
}
