/*
 * Lazily loads and caches two values: a uid from a text file on external storage and a package
 * list from a JSON asset. hasMpgUid triggers the file read and must be called before getMpgUid
 * returns anything. isYoujiGame triggers the asset read on first use. Both reads only print their
 * failures, which leaves the uid null or the list empty.
 */
package core.meta.metaapp.mpg;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import core.meta.metaapp.utils.Lazy;

public class MpgInfoReader {
    private static MpgInfoReader mInstance = new MpgInfoReader();

    private MpgInfoReader() {
    }

    public static MpgInfoReader getInstance() {
        return mInstance;
    }

    private static final String MPG_FOLDER_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "MetaApp" + File.separator + ".mpg" + File.separator;
    private static final String MPG_FILE_PATH = MPG_FOLDER_PATH + ".mpg_info";

    /**
     * Static, so one successful read serves every caller. It stays null until a file line yields a
     * value, and each hasMpgUid call retries the read until then.
     */
    private static String mUuid;

    private static final String YOUJI_LIST_CONFIG = "youji_package_list" + ".cfg";
    private List<String> mYoujiPkgList;

    public boolean hasMpgUid() {
        if (mUuid == null) {
            readMpgInfoUid();
        }
        // An empty value counts as absent, the same as null.
        if (mUuid == null || mUuid.length() <= 0) {
            return false;
        } else {
            return true;
        }
    }

    public String getMpgUid() {
        return mUuid;
    }

    private void readMpgInfoUid() {
        File file = new File(MPG_FILE_PATH);
        if (file.isFile() && file.exists()) {
            InputStreamReader read = null;
            try {
                read = new InputStreamReader(new FileInputStream(file), "UTF-8");
                BufferedReader mpgBufferRead = new BufferedReader(read);
                String line;
                while ((line = mpgBufferRead.readLine()) != null) {
                    // The value is the second colon-separated field of the first line that has
                    // one. For example, "uid:abc:x" gives "abc", while "uid:" splits into one
                    // field and is skipped.
                    String[] infos = line.split(":");
                    if (infos.length > 1) {
                        mUuid = infos[1];
                        return;
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                Lazy.close(read);
            }
        }
    }

    public boolean isYoujiGame(Context context, String pkgName) {
        // Once read, the list is never reloaded. readYoujiPkgList assigns an empty list before
        // parsing, so a missing or malformed asset makes every lookup return false.
        if (mYoujiPkgList == null) {
            readYoujiPkgList(context);
        }
        for (String pName : mYoujiPkgList) {
            if (pName.equals(pkgName)) {
                return true;
            }
        }
        return false;
    }

    private void readYoujiPkgList(Context context) {
        mYoujiPkgList = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new InputStreamReader(context.getAssets().open(YOUJI_LIST_CONFIG)));
            String line;
            while ((line = bf.readLine()) != null) {
                // Lines are joined without separators, so the whole asset is parsed as one JSON
                // array of strings.
                stringBuilder.append(line);
            }
            JSONArray ja = new JSONArray(stringBuilder.toString());
            for (int i = 0; i < ja.length(); i++) {
                String pkg = ja.getString(i);
                if (pkg != null) {
                    mYoujiPkgList.add(pkg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Lazy.close(bf);
        }
    }
}
