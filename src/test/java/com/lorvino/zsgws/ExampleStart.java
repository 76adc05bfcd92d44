package com.lorvino.zsgws;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.BrateFen.config.AppConfig;
import com.BrateFen.standin.StandInServer;
import com.BrateFen.util2.ResourceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start (README): launches the example Activity under Robolectric against the stand-in
 * server, presses its init button and writes what the screen shows to target/example.png.
 * The server's port is -Dstandin.port (0 = any free port).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleStart {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(Integer.getInteger("standin.port", 0));
        // Set before the Activity is built, so anything that reads it while the app starts up
        // already sees this server.
        System.setProperty("lgame.host", server.host());
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            activity.findViewById(ResourceUtils.getIdRes(activity, "button1")).performClick();
            // At most 500 rounds of idling plus 10 ms, about 5 s; it stops early once init
            // succeeds, and a timeout is only printed, never failed.
            for (int i = 0; i < 500 && !AppConfig.initSuccess; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);  // the welcome overlay's 3 s
            System.out.println("init against " + server.host() + ": " + (AppConfig.initSuccess ? "success" : "no answer"));
            View screen = activity.getWindow().getDecorView();
            // NATIVE graphics mode makes this drawing produce real pixels; the bitmap takes the
            // decor view's size as laid out by setup.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File("target/example.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
