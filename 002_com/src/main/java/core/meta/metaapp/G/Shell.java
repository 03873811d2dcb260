package core.meta.metaapp.G;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Shell
{
    public static String getOOM(final int pid)
    {
        return execute("cat /proc/" + pid + "/oom_adj").trim();
    }

    /** runs a command and returns its standard output, or null on failure */
    public static String execute(final String command)
    {
        String result = null;
        try {
            InputStream ips = Runtime.getRuntime().exec(command).getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(ips));
            StringBuilder sb = new StringBuilder();
            while(true)
            {
                String line = reader.readLine();
                if(line == null)
                    break;

                sb.append(line).append("\n");
            }

            result = sb.toString();
        }catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return result;
    }
}
