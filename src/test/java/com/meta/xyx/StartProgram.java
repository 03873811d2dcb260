package com.meta.xyx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.function.Consumer;

/**
 * The program's start, run by the README's start command: the backend stand-in on loopback, the Application that
 * the manifest names, the launcher activity as Android resolves it, the consent accepted with its permissions
 * granted, then each screen that the last one starts, up to the home. Prints the visible texts of each screen and
 * writes the last one to target/&lt;screen&gt;.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    private static final String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.READ_PHONE_STATE"};

    @Test
    public void start() throws Exception {
        Activity screen = startToTheHome();
        // The last screen again, laid out with what the server has answered meanwhile.
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        print(screen.getClass().getSimpleName() + " with the server's answers", root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = "target/" + screen.getClass().getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== written: " + file);
    }

    /** The program's start up to the last screen that the screens start (the home), each screen printed. */
    static Activity startToTheHome() throws Exception {
        return startToTheHome(View::performClick);
    }

    /** The start as above, with the consent and the permission dialog answered by the given press. */
    static Activity startToTheHome(Consumer<View> press) throws Exception {
        BackendServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("== Application " + app.getClass().getName());
        Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        press.accept(screen.findViewById(R.id.tv_accept));
        Dialog permissions = ShadowDialog.getLatestDialog();
        print("permission dialog", permissions.getWindow().getDecorView());
        press.accept(permissions.findViewById(R.id.tv_agree));
        shadowOf(screen).getNextStartedActivity();
        shadowOf(app).grantPermissions(PERMISSIONS);
        screen.onRequestPermissionsResult(0, PERMISSIONS, new int[]{0, 0, 0, 0});
        for (Intent next = next(screen); next != null; next = next(screen)) {
            try {
                screen = open(next);
            } catch (ClassNotFoundException e) {
                System.out.println("== " + next.getComponent().getClassName() + " (" + next.getAction() + ") is not in the build yet");
                break;
            }
        }
        return screen;
    }

    /** Starts the activity that the intent names, as Android would, and prints its screen. */
    static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        print(cls.getSimpleName(), activity.getWindow().getDecorView());
        return activity;
    }

    /** The activity that this one starts next, waiting up to five seconds for the server's answers. */
    static Intent next(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void print(String screen, View root) {
        System.out.println("== " + screen);
        printTexts(root, root.getWidth() > 0);
    }

    /** The shown texts; of a laid-out screen only those on it (not the pages beside a pager's page). */
    private static void printTexts(View view, boolean laidOut) {
        if (!view.isShown() || laidOut && !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), laidOut);
            }
        }
    }
}
