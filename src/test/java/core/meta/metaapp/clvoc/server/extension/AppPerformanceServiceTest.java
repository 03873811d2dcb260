package core.meta.metaapp.clvoc.server.extension;

import static org.junit.Assert.assertTrue;

import core.meta.metaapp.clvoc.client.AppPerformanceLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppPerformanceServiceTest {

    @Test
    public void logsTimedActionsOfTheStartedApp() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setErr(new PrintStream(out, true));
        try {
            AppPerformanceLog log = AppPerformanceLog.get();
            log.startApp("com.example.game");
            log.actionBegin("StartPerformance|LAUNCH");
            log.actionFailed("StartPerformance|LAUNCH", new Throwable("first\nsecond"));
            log.appStartOver();
        } finally {
            System.setErr(err);
        }
        String text = out.toString();
        assertTrue(text, text.contains("com.example.game_shaheapp_log:StartPerformance|LAUNCH[begin]###"));
        assertTrue(text, text.matches("(?s).*com\\.example\\.game_shaheapp_log:StartPerformance\\|LAUNCH\\[java\\.lang\\.Throwable: first-n-second-n-.*\\]###\\d+.*"));
        assertTrue(text, text.contains("com.example.game_shahe_log_over"));
    }
}
