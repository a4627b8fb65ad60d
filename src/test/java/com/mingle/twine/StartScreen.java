package com.mingle.twine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mingle.twine.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: `mvn -q test -Dtest=StartScreen -Dscreen=<activity>` opens that screen for the sample
 * user against the API server stand-in and prints the text of every visible view.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {
    private static final String[] PACKAGES = {"myprofile", "onboarding", "selection", "inbox", "settings"};

    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen", "MyProfilePreviewActivity");
        ApiServer server = TestSession.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screenClass(screen));
        Activity activity = Robolectric.buildActivity(screenClass(screen), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + screen + (activity.isFinishing() ? " (finished)" : ""));
        print(activity.getWindow().getDecorView());
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> screenClass(String screen) throws ClassNotFoundException {
        for (String pkg : PACKAGES) {
            try {
                return (Class<? extends Activity>) Class.forName("com.mingle.twine.activities." + pkg + "." + screen);
            } catch (ClassNotFoundException ignored) {
                // try the next package
            }
        }
        throw new ClassNotFoundException(screen);
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
