package com.BrateFen.util;

import android.app.Activity;
import android.content.Context;

import com.BrateFen.StandInTest;
import com.BrateFen.common.InitListener;
import com.BrateFen.common.Lgame;
import com.BrateFen.config.AppConfig;
import com.BrateFen.module.startup.PatchManager;
import com.BrateFen.standin.RoleRoutes;
import com.BrateFen.util2.PatchUtils;
import com.BrateFen.util2.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The hot patch: init's Patch is downloaded, kept with its version, and checked on the next init.
 */
public class PatchTest extends StandInTest {

    /** Records what PatchManager would install (the real install needs Android's class loader). */
    @Implements(PatchInstaller.class)
    public static class RecordingInstaller {
        /**
         * Static because the shadowed install is static; the test that reads it clears it first.
         */
        static final List<String> installed = new ArrayList<>();

        @Implementation
        protected static void install(String dexPath) {
            installed.add(dexPath);
        }
    }

    private Activity activity;
    /**
     * Messages from both init callbacks, success and failure alike; init clears it so each call
     * waits on its own answer.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Lgame.setWelcome(false);
        AppConfig.useChannelSdk = false;
    }

    /**
     * Runs Lgame.init and blocks until either callback has added a message, so callers tell
     * success from failure by the text.
     */
    private void init() throws Exception {
        results.clear();
        Lgame.init(activity, "1001", "key", new InitListener() {
            @Override
            public void initSuccess(String msg) {
                results.add(msg);
            }

            @Override
            public void fail(String msg) {
                results.add(msg);
            }
        });
        waitFor(() -> !results.isEmpty());
    }

    @Test
    public void initDownloadsThePatchAndTheNextInitTriesToInstallIt() throws Exception {
        // Any version above 0 makes Basic/Init answer Patch 1 with Ver 2 and the path of
        // /patch_dex.jar.
        server.init.patchVersion = 2;
        init();
        // Polls until the saved SDK version reads 2.3; until it is written the default 0 keeps the
        // wait going.
        waitFor(() -> "2.3".equals(PrefsUtils.getString(activity, PatchUtils.PATCH_SDK_VERSION_KEY, "0")));
        // The default 1 differs from 2, so this passes only if the download stored the version.
        assertEquals(2, PrefsUtils.getInt(activity, PatchUtils.PATCH_DEX_VERSION_KEY, 1));
        // The file on disk must hold exactly the bytes the server served.
        assertArrayEquals(RoleRoutes.PATCH_FILE, Files.readAllBytes(PatchUtils.getPatchFile(activity).toPath()));

        init();   // checkPatch installs it: under Robolectric that fails into PatchManager's catch
        // Init still reports success after the failed install, and the patch file is not deleted.
        assertEquals("[success]", results.toString());
        assertTrue(PatchUtils.patchFileExists(activity));
    }

    @Test
    public void failedDownloadSavesNothing() throws Exception {
        // Without the file the download fails, while init still announces version 3.
        server.files.remove("/patch_dex.jar");
        server.init.patchVersion = 3;
        init();
        // A failed download gives no signal to wait for, so this allows about half a second (50 ×
        // 10 ms) for it to finish.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertFalse(PatchUtils.patchFileExists(activity));
        // Still the default 1: nothing was saved for version 3.
        assertEquals(1, PrefsUtils.getInt(activity, PatchUtils.PATCH_DEX_VERSION_KEY, 1));
    }

    @Test
    @Config(shadows = RecordingInstaller.class, instrumentedPackages = "com.BrateFen.util")
    public void otherSdkVersionIsDeletedAndOnlyVersionsAboveOneAreInstalled() throws Exception {
        RecordingInstaller.installed.clear();
        PatchManager patchManager = new PatchManager(activity);
        // SDK version 2.2 differs from the 2.3 the first test saved, so checkPatch deletes the
        // file even with dex version 5.
        patch("2.2", 5);
        patchManager.checkPatch();
        assertFalse(PatchUtils.patchFileExists(activity));

        // Matching SDK version but dex version 1: the file is kept and nothing is installed.
        patch("2.3", 1);
        patchManager.checkPatch();
        assertTrue(PatchUtils.patchFileExists(activity));
        assertTrue(RecordingInstaller.installed.isEmpty());

        // Version 2 is installed exactly once, with the patch file's path.
        patch("2.3", 2);
        patchManager.checkPatch();
        assertEquals("[" + PatchUtils.getPatchFilePath(activity) + "]", RecordingInstaller.installed.toString());
    }

    /**
     * Writes the served patch bytes and both pref keys, the same state the first test shows a
     * finished download leaving.
     */
    private void patch(String sdkVersion, int version) throws Exception {
        try (FileOutputStream out = new FileOutputStream(PatchUtils.getPatchFile(activity))) {
            out.write(RoleRoutes.PATCH_FILE);
        }
        PrefsUtils.putString(activity, PatchUtils.PATCH_SDK_VERSION_KEY, sdkVersion);
        PrefsUtils.putInt(activity, PatchUtils.PATCH_DEX_VERSION_KEY, version);
    }
}
