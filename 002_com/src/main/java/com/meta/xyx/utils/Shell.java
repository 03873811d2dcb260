/*
 * Runs shell commands and returns their standard output as text; getOOM builds a command that
 * reads a process's oom_adj entry under /proc and passes it to execute, then trims the result.
 * execute returns null when the process can't be started or its output can't be read, so callers
 * must handle a null result.
 */
package com.meta.xyx.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class Shell {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getOOM(int pid) {
        if (PatchProxy.isSupport(new Object[]{new Integer(pid)}, null, changeQuickRedirect, true, 11221, new Class[]{Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(pid)}, null, changeQuickRedirect, true, 11221, new Class[]{Integer.TYPE}, String.class);
        }
        // For pid 1234 the command is "cat /proc/1234/oom_adj"; trim drops the trailing newline
        // that execute adds after each line.
        String res = execute("cat /proc/" + pid + "/oom_adj");
        return res == null ? null : res.trim();
    }

    public static String execute(String command) {
        if (PatchProxy.isSupport(new Object[]{command}, null, changeQuickRedirect, true, 11222, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{command}, null, changeQuickRedirect, true, 11222, new Class[]{String.class}, String.class);
        }
        Process process = null;
        try {
            // Runtime.exec(String) splits the command on whitespace and does not go through a
            // shell, so pipes or redirections in the string are passed on as plain arguments.
            process = Runtime.getRuntime().exec(command);
            BufferedReader rd = new BufferedReader(new InputStreamReader(process.getInputStream()));
            StringBuilder out = new StringBuilder();
            while (true) {
                String line = rd.readLine();
                if (line != null) {
                    // Every line, including the last, gets a "\n", so output lines "a" and "b"
                    // give "a\nb\n".
                    out.append(line).append("\n");
                } else {
                    // readLine returns null at end of stream, which ends the read with everything
                    // collected so far.
                    return out.toString();
                }
            }
        } catch (Throwable e) {
            // Any failure, from exec or from reading, is printed and reported as null rather than
            // thrown.
            e.printStackTrace();
            return null;
        } finally {
            if (process != null) {
                // finally runs after the return value is built, so the process is destroyed once
                // its output has been read or reading has failed.
                process.destroy();
            }
        }
    }
}
