/*
 * Runs commands through Runtime.exec and gathers their standard output. getOOM uses it to read a
 * process's oom_adj value.
 */
package core.meta.metaapp.G;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class Shell
{
    public static String getOOM(final int pid)
    {
        String output = execute("cat /proc/" + pid + "/oom_adj");
        // Trimming drops the trailing newline that execute always appends; a failed command gives
        // null.
        return output == null ? null : output.trim();
    }

    /** runs a command and returns its standard output, or null on failure */
    public static String execute(final String command)
    {
        String result = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            StringBuilder sb = new StringBuilder();
            // Each line is followed by "\n", so any output ends with a newline and empty output
            // gives "". Standard error is not read.
            while(true)
            {
                String line = reader.readLine();
                if(line == null)
                    break;

                sb.append(line).append("\n");
            }

            result = sb.toString();
            reader.close();
        }catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            // Runs on success and failure alike, so the child process is destroyed even when
            // reading throws.
            if (process != null)
                process.destroy();
        }

        return result;
    }
}
