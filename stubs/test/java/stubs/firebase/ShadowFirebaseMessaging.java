// Stand-in for Firebase Cloud Messaging (the push service, not reachable here): the instance
// hands out one registration token per process, as FCM does for an installed app.
package stubs.firebase;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stubs.Instances;

@Implements(FirebaseMessaging.class)
public class ShadowFirebaseMessaging {
  public static final String token = UUID.randomUUID().toString();

  @Implementation
  protected static FirebaseMessaging getInstance() {
    return Instances.allocate(FirebaseMessaging.class, new ShadowFirebaseMessaging());
  }

  @Implementation
  protected Task<String> getToken() {
    return Tasks.forResult(token);
  }
}
