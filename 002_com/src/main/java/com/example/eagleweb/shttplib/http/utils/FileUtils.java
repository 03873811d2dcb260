package com.example.eagleweb.shttplib.http.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;

public class FileUtils {

    /**
     * Writes the body of a successful response to file, replacing it.
     *
     * @return false when the status is not successful or there is no body
     */
    public static boolean writeFile(Response<ResponseBody> response, File file) throws IOException {
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        return true;
    }
}
