/*
 * Returns the name of the running process. On API 28 and above it asks Application directly. Older
 * versions scan the running app processes for this pid, and if that throws, read
 * /proc/<pid>/cmdline instead.
 */
package com.galrilix.meet.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;

public class ProcessNameUtil {

    public static String getCurrentProcessName(Application application) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 直接使用 Application.getProcessName() 获取当前进程名 (API 28+)
            return Application.getProcessName();
        } else {
            try {
                int pid = Process.myPid();
                // Stays empty if no running process entry matches this pid.
                String processName = "";

                // 使用 ActivityManager 获取运行中的进程列表
                ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
                // If this returns null, the loop throws and the catch falls back to /proc.
                List<ActivityManager.RunningAppProcessInfo> appList = manager.getRunningAppProcesses();

                // The loop does not stop at a match, so with duplicate pids the last entry wins.
                for (ActivityManager.RunningAppProcessInfo info : appList) {
                    if (info.pid == pid) {
                        processName = info.processName;
                    }
                }

                return processName;
            } catch (Exception e) {
                // 兜底方案：通过读取 /proc 系统目录获取当前进程名
                return getProcessNameFromProc();
            }
        }
    }

    /**
     * 通过 /proc 系统目录获取当前进程名
     *
     * @return 当前进程名
     */
    private static String getProcessNameFromProc() {
        try {
            File file = new File("/proc/" + Process.myPid() + "/cmdline");
            BufferedReader reader = new BufferedReader(new FileReader(file));
            // cmdline separates arguments with NUL characters; trim removes trailing NULs because
            // it strips every character at or below U+0020.
            String processName = reader.readLine().trim();
            reader.close();
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
            // Returns null when the file cannot be read.
            return null;
        }
    }
}
