// Stand-in for com.blankj.utilcode.util.FileUtils under its obfuscated name `m_2` (AndroidUtilCode).
package com.blankj.utilcode.util;

import java.io.File;

public final class m_2 {

    private m_2() {
    }

    /** createOrExistsFile(File) */
    public static boolean a(File file) {
        return FileUtils.createOrExistsFile(file);
    }

    /** delete(String) */
    public static boolean g(String filePath) {
        return FileUtils.delete(filePath);
    }

    /** getFileByPath(String) */
    public static File l(String filePath) {
        return FileUtils.getFileByPath(filePath);
    }

    /** isFileExists(String) */
    public static boolean q(String filePath) {
        return FileUtils.isFileExists(filePath);
    }
}
