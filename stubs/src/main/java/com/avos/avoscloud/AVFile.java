// Stand-in for the LeanCloud SDK (com.avos.avoscloud), which no registry serves: a file kept for a LeanCloud object. Saving
// keeps the local file where it is; its URL is that file's URL.
package com.avos.avoscloud;

import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class AVFile {
    private final File file;

    private AVFile(File file) {
        this.file = file;
    }

    public static AVFile withAbsoluteLocalPath(String name, String absoluteLocalFilePath) throws IOException {
        File file = new File(absoluteLocalFilePath);
        if (!file.isFile()) {
            throw new FileNotFoundException(absoluteLocalFilePath);
        }
        return new AVFile(file);
    }

    /** There is no image service to scale the picture: the thumbnail is the file itself. */
    public String getThumbnailUrl(boolean scaleToFit, int width, int height) {
        return Uri.fromFile(file).toString();
    }

    public void saveInBackground(SaveCallback callback) {
        AVObject.runOnMain(() -> callback.done(file.isFile() ? null : new AVException(AVException.CONNECTION_FAILED, "file is gone: " + file)));
    }
}
