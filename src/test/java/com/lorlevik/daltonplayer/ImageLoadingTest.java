package com.lorlevik.daltonplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

import java9.util.concurrent.CompletableFuture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stubs.player.Engine;

/**
 * Images that atoms load through DPImageManager in the running player, with the engine's
 * executors: the session's image files, scaled down to their views and kept in the shared cache,
 * which the OS's memory-trim calls shrink.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageLoadingTest {
  /** Bytes of one 400x200 image loaded for a 100x100 view: halved to 200x100, 4 bytes a pixel. */
  private static final int LOADED_IMAGE_BYTES = 200 * 100 * 4;

  private Activity activity;
  private DPImageManager images;
  private File sessionDir;

  @Before
  public void openPlayerAndImageManager() {
    activity = PlayerTest.openPlayer(PlayerTest.sessionIntent()).get();
    // A new process: the memory-trim callbacks are registered on this application.
    ReflectionHelpers.setStaticField(DPImageManager.class, "componentCallbacks", null);
    Executor async = Engine.runtimeServices().getSystemService().getAsyncThreadExecutor().toExecutor();
    images = new DPImageManager(activity, true, async, null, false, null, null);
    sessionDir = new File(activity.getCacheDir(), "sessions/123456789");
    sessionDir.mkdirs();
  }

  @After
  public void restoreTheCacheAndForgetThePlayer() {
    DPImageManager.setMaxBitmapCacheSize((int) Math.min(Runtime.getRuntime().maxMemory() / 4, 196 * 1024 * 1024));
    Engine.reset();
  }

  private String sessionImage(String name, int color) throws IOException {
    Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(color);
    File file = new File(sessionDir, name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file.toURI().toString();
  }

  private static Bitmap shown(ImageView view) {
    return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
  }

  private Bitmap load(String uri) {
    ImageView view = new ImageView(activity);
    CompletableFuture<Void> loaded = images.setImage(view, uri, 100, 100, false, null);
    PlayerTest.waitFor(loaded::isDone);
    return shown(view);
  }

  /** What a new view shows at once, from the cache alone. */
  private Bitmap fromCache(String uri) {
    ImageView view = new ImageView(activity);
    images.setImage(view, uri, 100, 100, false, null);
    return shown(view);
  }

  @Test
  public void sessionImagesAreScaledToTheirViewAndCached() throws IOException {
    String uri = sessionImage("image_1.png", Color.RED);

    Bitmap loaded = load(uri);
    assertEquals(200, loaded.getWidth());
    assertEquals(100, loaded.getHeight());

    assertTrue(new File(sessionDir, "image_1.png").delete());
    assertSame(loaded, fromCache(uri));

    // The app user's resources are the app's own files.
    sessionImage("image_u.png", Color.BLUE);
    assertTrue(new File(sessionDir, "image_u.png").renameTo(new File(activity.getFilesDir(), "image_u.png")));
    assertEquals(200, load("app-user:///image_u.png").getWidth());

    // The app's bundle is the app's assets; an image it does not hold shows nothing.
    ImageView view = new ImageView(activity);
    CompletableFuture<Void> missing = images.setImage(view, "app-bundle:///missing.png", 100, 100, false, null);
    PlayerTest.waitFor(missing::isDone);
    assertTrue(missing.isCompletedExceptionally());
    assertNull(shown(view));
  }

  @Test
  public void hidingTheUiHalvesAFullImageCache() throws IOException {
    DPImageManager.setMaxBitmapCacheSize(3 * LOADED_IMAGE_BYTES);
    String first = sessionImage("image_1.png", Color.RED);
    String second = sessionImage("image_2.png", Color.GREEN);
    String third = sessionImage("image_3.png", Color.BLUE);
    load(first);
    load(second);
    Bitmap latest = load(third);
    for (File file : sessionDir.listFiles()) {
      assertTrue(file.delete());
    }

    activity.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);

    assertNull(fromCache(first));
    assertNull(fromCache(second));
    assertSame(latest, fromCache(third));
  }
}
