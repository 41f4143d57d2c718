package com.lorsavex.animeleagueeventsapp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lorsavex.animeleagueeventsapp.views.home.HomeSettings;
import com.lorsavex.animeleagueeventsapp.views.home.HomeTermsConditionsAgreement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README), not a test: Robolectric is the app's host here. It starts the
 * launcher activity against the events-server stand-in, follows each activity that the app
 * starts, taps through the first-launch screens as a user would, and prints each screen's text
 * and saves a picture of it under target/start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class AppStart {
    private int screens = 0;

    @Test
    public void start() throws Exception {
        AppDriver.server();
        Activity activity = show(AppDriver.launch());
        for (Activity next = AppDriver.follow(); next != null; next = AppDriver.follow()) {
            activity = show(next);
            if (activity instanceof HomeTermsConditionsAgreement) {
                AppDriver.click(activity, R.id.termsAcceptButton);
            } else if (activity instanceof HomeSettings) {
                AppDriver.click(activity, R.id.settingsContinueButton);
            }
        }
    }

    private Activity show(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        String name = String.format("%02d-%s", ++screens, activity.getClass().getSimpleName());
        System.out.println("==== screen " + name + (activity.isFinishing() ? " (finishing)" : ""));
        System.out.print(AppDriver.visibleText(decor));
        new File("target/start").mkdirs();
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start/" + name + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return activity;
    }
}
