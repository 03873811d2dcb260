/*
 * Prints log lines to standard output or standard error, each prefixed with the tag given at
 * construction and the process name from Helper, with the arguments joined by single spaces.
 */
package fake.utils;

import android.text.TextUtils;
import android.util.Log;

import bridge.Helper;

import java.io.PrintStream;

public class LOG {

  private String TAG;

  public LOG(String clazz) {
    TAG = clazz;
  }

  public void i(Object... o) {
    print(System.out, o);
  }

  public void e(Object... o) {
    print(System.err, o);
  }

  private void print(PrintStream out, Object[] log) {
    out.println("[" + TAG + "|" + Helper.getProcessName() + "] " + join(log));
  }

  private String join(Object[] log) {
    try {
      String[] s = new String[log.length];
      for (int i = 0; i < s.length; i++) {
        // Null arguments print as nullptr and throwables as their full stack trace, so i("a",
        // null, 3) prints "[TAG|proc] a nullptr 3".
        if (log[i] == null) {
          s[i] = "nullptr";
        } else if (log[i] instanceof Throwable) {
          s[i] = Log.getStackTraceString((Throwable) log[i]);
        } else {
          s[i] = log[i].toString();
        }
      }
      return TextUtils.join(" ", s);
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return null;
  }
}
