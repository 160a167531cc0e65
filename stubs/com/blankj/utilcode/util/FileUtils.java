// Stand-in for com.blankj.utilcode.util.FileUtils (AndroidUtilCode): only the members the app calls.
package com.blankj.utilcode.util;

import java.io.File;
import java.io.IOException;

public final class FileUtils {

    private FileUtils() {
    }

    /** A File for the path, or null for a blank path. */
    public static File getFileByPath(String filePath) {
        return StringUtils.isTrimEmpty(filePath) ? null : new File(filePath);
    }

    public static boolean isFileExists(String filePath) {
        File file = getFileByPath(filePath);
        return file != null && file.exists();
    }

    /** Makes the parent folders and the (empty) file when missing; true when a plain file is there. */
    public static boolean createOrExistsFile(File file) {
        if (file == null) return false;
        if (file.exists()) return file.isFile();
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /** Deletes a file, or a folder with everything in it; true when nothing is left there. */
    public static boolean delete(String filePath) {
        File file = getFileByPath(filePath);
        return file == null || deleteRecursively(file);
    }

    private static boolean deleteRecursively(File file) {
        if (!file.exists()) return true;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                if (!deleteRecursively(child)) return false;
            }
        }
        return file.delete();
    }
}
