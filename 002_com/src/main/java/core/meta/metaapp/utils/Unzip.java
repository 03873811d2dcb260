/*
 * Declares 7z compress and extract entry points whose bodies do no archive work.
 */
package core.meta.metaapp.utils;

public class Unzip {

    /**
     * 未实现，不做任何操作
     */
    public static void compress7z(String archive_path, String dst_dir_path){}

    /**
     * 未实现，总是返回 -1
     */
    public static int extract7z(String archive_path,String dst_dir_path){
        return -1;
    }

}
