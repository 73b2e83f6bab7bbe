// Stand-in for the device's HTTP response cache (android.net.http.HttpResponseCache, which the
// platform's HTTP stack backs). Robolectric's own shadow of it stores nothing; this one lets the
// platform's real cache from android-all run, after the start-up that the platform's HTTP stack
// has done on a device before any app code runs.
package stubs.android;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.net.http.HttpResponseCache;

import java.io.File;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

@Implements(HttpResponseCache.class)
public class ShadowPlatformHttpResponseCache {

  @Implementation
  protected static HttpResponseCache install(File directory, long maxSize) throws IOException {
    try {
      Class.forName("com.android.okhttp.OkHttpClient", true, HttpResponseCache.class.getClassLoader());
    } catch (ClassNotFoundException e) {
      throw new IOException(e);
    }
    return reflector(HttpResponseCacheReflector.class).install(directory, maxSize);
  }

  @ForType(HttpResponseCache.class)
  interface HttpResponseCacheReflector {
    @Static
    @Direct
    HttpResponseCache install(File directory, long maxSize);
  }
}
