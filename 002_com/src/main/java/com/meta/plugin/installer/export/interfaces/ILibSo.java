package com.meta.plugin.installer.export.interfaces;

import java.io.File;

/**
 * so库相关处理
 */
public interface ILibSo {
    /**
     * 解压
     *
     * @param libName 库名
     * @param file    库解压路径
     * @param soFile  待解压so包路径
     * @return true标识解压成功
     */
    boolean unzip(String libName, String file, File soFile);

    /**
     * 清空
     *
     * @param libName  库名
     * @param cacheDir 清空路径
     */
    void clearCache(String libName, File cacheDir);

    /**
     * 最终检查
     *
     * @param libName    库名
     * @param deployedMd5 部署md5值
     * @param soFile     so文件
     * @return true表示验证通过
     */
    boolean finalCheck(String libName, String deployedMd5, File soFile);

}
