/*
 * Robolectric run that starts the app the way the home screen would, against a local API server.
 * The class setup starts AffiliateApiServer on a free port and publishes its URL as a system
 * property before the application is created. The test then resolves the launcher activity from
 * the package manager, drives it through setup, drains the main looper, prints every visible
 * non-empty text and writes the drawn window to a PNG. The class teardown stops the server.
 */
package com.calbeto.aligram;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import affiliateapi.AffiliateApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does, with Robolectric as its host (`mvn test -Pstart`): the product API
 * replacement on 127.0.0.1, App from the manifest, the manifest's launcher activity with the
 * launcher intent. Prints the texts of the first screen and saves a picture of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private static AffiliateApiServer server;

    @BeforeClass
    public static void startApiReplacement() throws Exception {
        // Port 0 lets the system pick a free port; baseUrl reports the one chosen.
        server = AffiliateApiServer.start(0);
        // Read by App.onCreate, which Robolectric runs after this.
        System.setProperty("aligram.api.url", server.baseUrl());
    }

    @AfterClass
    public static void stopApiReplacement() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Taken from the manifest's launcher entry, so a different launcher activity needs no
        // change here.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> activityClass =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the window is attached
        // before it is read.
        Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().get();
        // Runs work posted to the main thread during startup, such as fragment transactions
        // committed in onCreate, before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        System.out.println("Started " + activityClass.getName() + " with the API replacement at "
                + server.baseUrl() + ". The screen shows:");
        printTexts(screen);

        // The @Config qualifiers give a 360x640 dp screen at xhdpi, which is 720x1280 pixels;
        // createBitmap throws if the view has zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // With GraphicsMode NATIVE, draw renders real pixels into the bitmap.
        screen.draw(new Canvas(bitmap));
        // Relative path, resolved against the working directory; FileOutputStream throws if the
        // target directory does not exist.
        File picture = new File("target/start-screen.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: " + picture.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Depth-first walk; INVISIBLE and GONE views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView subclass, such as a Button, is printed too; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
