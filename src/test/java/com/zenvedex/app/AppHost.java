/*
 * Runs the launch path the way a device would. It resolves the manifest's launcher intent, builds
 * and resumes that Activity, then advances the main looper past the splash delay so the posted
 * hand-off runs. It then builds the Activity that the splash asked to start and prints the splash
 * title and version, then the URL the WebView was given.
 */
package com.zenvedex.app;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric, its host here (README: mvn test -Dtest=AppHost): the launcher
 * Activity, then the Activity it opens, printing what each screen shows. Not a test of a job.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    @Test
    public void launch() throws ClassNotFoundException {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zenvedex.app");
        Activity splash = start(intent);
        System.out.println(splash.getLocalClassName() + ": "
                + ((TextView) splash.findViewById(R.id.txtSplashTitle)).getText() + " "
                + ((TextView) splash.findViewById(R.id.txtSplashVersion)).getText());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DELAY_MS));
        Activity web = start(shadowOf(splash).getNextStartedActivity());
        System.out.println(web.getLocalClassName() + ": WebView loaded "
                + shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component name, so whichever Activity the manifest or
        // the splash names is the one built; setup() takes it through create, start and resume.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
