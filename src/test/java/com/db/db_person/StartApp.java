package com.db.db_person;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.db.db_person.mvp.views.acitivitys.LeadActivity;
import com.db.db_person.mvp.views.acitivitys.MainActivity;
import com.db.db_person.mvp.views.acitivitys.WelcomeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not part of the test suite): runs the app from its launcher against the stand-in
 * server, as a phone would on a first start, until the main screen shows; prints that screen's visible text and saves
 * a picture of it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends ServerTestBase {

    @Test
    public void run() throws Exception {
        start(WelcomeActivity.class, null);
        pass(1200);
        LeadActivity lead = follow(LeadActivity.class);
        ((ViewPager) lead.findViewById(R.id.mycommviewpager)).setCurrentItem(2);
        idle();
        lead.findViewById(R.id.welcome_btn_start).performClick();
        MainActivity main = follow(MainActivity.class);
        View screen = main.getWindow().getDecorView();
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && !visibleText(screen).contains("湖畔小馆")) {
            pass(100);
        }
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target/main-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("==== main screen (server " + server.baseUrl() + ") ====");
        System.out.println(visibleText(screen));
        System.out.println("==== picture: " + file + " ====");
    }
}
