/*
 * Starts ReactStartupActivity under Robolectric with a ReactApplicationContext whose native
 * modules come from ChalkReactPackage. It then calls module methods as the JavaScript would and
 * checks the results through several channels: promises, events recorded in ShadowReactContext,
 * the call log in ShadowNative.told, and the intents that were started. Promises are bridged by
 * Answer, which blocks in waitUntil while idling the main looper, so work the modules post to the
 * main thread or run on other threads can finish. Static state in ArCoreReactActivity and the
 * shadows is reset around every test because it outlives the test instance. Each test puts its
 * apps, contacts and files on the device before startApp.
 */
package com.vuforia.Chalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.OpenableColumns;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.lorlevik.daltonplayer.ExternalEventService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import stubs.ar.ShadowArCoreApk;
import stubs.chalk.ShadowNative;
import stubs.player.ShadowCollaborationSession;
import stubs.react.ShadowReactContext;

/**
 * The jobs the JavaScript drives through the native modules of the running ReactStartupActivity,
 * on the device's parts: AR support, contacts, invites, the session summary and the call-setup
 * calls. The modules come from ChalkReactPackage as the React host creates them; the test plays
 * the JavaScript (calls, promises, listeners), libChalk is ShadowNative, the AR service
 * ShadowArCoreApk, the OS Robolectric's with the apps and contacts each test puts on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class ReactModulesDeviceTest {
  /**
   * Package name of the AR service. installArCore registers it, and the install request targets
   * its InstallActivity.
   */
  private static final String AR_CORE = "com.google.ar.core";
  /**
   * Version code the tests treat as up to date; 100 is used as the outdated one.
   */
  private static final long AR_CORE_CURRENT = 262080300L;

  private ActivityController<ReactStartupActivity> controller;
  private ReactStartupActivity activity;
  private ReactApplicationContext reactContext;
  private ContactsProvider contactsProvider;
  /**
   * Keyed by each module's concrete class, so module() finds a module only by its exact class; a
   * superclass or interface gives null.
   */
  private final Map<Class<?>, NativeModule> modules = new HashMap<>();

  @Before
  public void createTheReactHostsModules() {
    // The event and call logs are static and shared across tests. Clearing them lets sent,
    // awaitEvent and lastTold see only this test's entries.
    ShadowReactContext.events.clear();
    ShadowNative.told.clear();
    // The AR states live in static holders. Setting them to UNKNOWN makes the analytics text
    // record the change from UNKNOWN, which arStatesReachTheJavaScriptOnceItsListenersAreReady
    // expects.
    ArCoreReactActivity.supportState.value = ArCoreReactActivity.ArCoreSupportState.UNKNOWN;
    ArCoreReactActivity.installState.value = ArCoreReactActivity.ArCoreInstallState.UNKNOWN;
    ArCoreReactActivity.enableState.value = ArCoreReactActivity.ArCoreEnableState.UNKNOWN;
    // Each test is a new app process: the file provider's cache of its roots starts empty.
    ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    reactContext = new ReactApplicationContext(RuntimeEnvironment.getApplication());
    // One module is kept per class; a second module of the same class would replace the first.
    for (NativeModule module : new ChalkReactPackage().createNativeModules(reactContext)) {
      modules.put(module.getClass(), module);
    }
  }

  @After
  public void signOutAndResetTheHosts() {
    // Clears the signed-in user that the company features test sets.
    ArCoreReactActivity.authenticatedUser = null;
    ShadowNative.reset();
    ShadowCollaborationSession.sessions.clear();
    ShadowArCoreApk.deviceCapable = true;
    // Only tests that call fillDeviceContacts create the provider; shutdown closes its in-memory
    // database.
    if (contactsProvider != null) {
      contactsProvider.shutdown();
    }
  }

  /** Starts ReactStartupActivity as the OS does and attaches the React context to it. */
  private void startApp() {
    // Binds ExternalEventService the same way AppStartTest does, so the activity's bindService
    // finds this instance.
    ExternalEventService service = Robolectric.setupService(ExternalEventService.class);
    shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
        new ComponentName(RuntimeEnvironment.getApplication(), ExternalEventService.class), service.onBind(null));
    controller = Robolectric.buildActivity(ReactStartupActivity.class,
        new Intent("com.vuforia.Chalk.REACT_STARTUP_ACTIVITY")).setup();
    activity = controller.get();
    // onHostResume makes the activity the context's current activity, which modules that show
    // dialogs or start activities rely on.
    reactContext.onHostResume(activity);
  }

  @SuppressWarnings("unchecked")
  private <T> T module(Class<T> type) {
    // The cast holds because each key is the class of the module stored under it.
    return (T) modules.get(type);
  }

  /** The AR service as the device has it: the ARCore app installed at this version. */
  private static void installArCore(long versionCode, boolean enabled) {
    // Builds the package as the package manager will report it: the long version code and
    // applicationInfo.enabled are what each test varies. Tests call this again to put a newer
    // version on the device.
    PackageInfo arCore = new PackageInfo();
    arCore.packageName = AR_CORE;
    arCore.setLongVersionCode(versionCode);
    arCore.applicationInfo = new ApplicationInfo();
    arCore.applicationInfo.packageName = AR_CORE;
    arCore.applicationInfo.enabled = enabled;
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(arCore);
  }

  /**
   * Polls for up to 30 seconds and fails with "timed out" after that. Each pass idles the main
   * looper so work posted there can run; an interrupt becomes an AssertionError.
   */
  private static void waitUntil(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 30000;
    while (!condition.getAsBoolean()) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  /** Whether this test's JavaScript has received this event. */
  private boolean sent(String eventName) {
    // Events are matched by context identity, since the static list may also hold events of other
    // contexts.
    return ShadowReactContext.events.stream()
        .anyMatch(event -> event.context == reactContext && event.name.equals(eventName));
  }

  /** Waits for this test's JavaScript to receive this event and gives its payload. */
  private Object awaitEvent(String eventName) {
    waitUntil(() -> sent(eventName));
    // Gives the data of the first matching event, not the latest.
    return ShadowReactContext.events.stream()
        .filter(event -> event.context == reactContext && event.name.equals(eventName)).findFirst().get().data;
  }

  /**
   * Each told entry is an Object[] with the call name at index 0 and its arguments after it. The
   * last matching entry wins, and the assertion fails if the call never happened.
   */
  private static Object[] lastTold(String call) {
    Object[] found = null;
    for (Object[] told : ShadowNative.told) {
      if (told[0].equals(call)) {
        found = told;
      }
    }
    assertNotNull("libChalk was not told " + call, found);
    return found;
  }

  /** A promise as the JavaScript holds it. */
  private static final class Answer {
    /**
     * The latch counts down once, on whichever callback runs first. The fields are volatile
     * because the module may settle the promise on another thread than the test's.
     */
    private final CountDownLatch settled = new CountDownLatch(1);
    private volatile Object[] resolved;
    private volatile Object[] rejected;
    /**
     * PromiseImpl calls the first callback on resolve and the second on reject, each with the
     * argument array.
     */
    final Promise promise = new PromiseImpl(args -> {
      resolved = args;
      settled.countDown();
    }, args -> {
      rejected = args;
      settled.countDown();
    });

    /**
     * Waits for settlement and fails if the promise was rejected, showing the reject arguments;
     * otherwise gives the first resolve argument.
     */
    Object value() {
      waitUntil(() -> settled.getCount() == 0);
      // The assertion's message is the word "rejected" and its value the reject arguments as text,
      // so a failure prints what the module rejected with.
      assertNull("rejected", rejected == null ? null : Arrays.toString(rejected));
      return resolved[0];
    }

    /**
     * Expects a rejection and gives its first argument, the error map with its "code" and
     * "message".
     */
    ReadableMap rejection() {
      waitUntil(() -> settled.getCount() == 0);
      assertNotNull("resolved", rejected);
      return (ReadableMap) rejected[0];
    }
  }

  private interface ModuleCall {
    void call(Promise promise);
  }

  /**
   * Lets a module method that takes only a Promise, such as permissions::isARCoreSupported, be
   * called as one synchronous expression.
   */
  private static Object ask(ModuleCall call) {
    Answer answer = new Answer();
    call.call(answer.promise);
    return answer.value();
  }

  // Job 5: AR support

  @Test
  public void arStatesReachTheJavaScriptOnceItsListenersAreReady() throws InterruptedException {
    // Current version, enabled, so the states end as SUPPORTED, INSTALLED and ENABLED.
    installArCore(AR_CORE_CURRENT, true);
    ReactPermissionModule permissions = module(ReactPermissionModule.class);
    // With both listener flags false, the module holds its status updates.
    permissions.setHomeListenersReady(false);
    permissions.setAppMenuListenersReady(false);
    startApp();

    // The sleep and idle give an unheld update the chance to arrive, so its absence below means it
    // was held rather than slow.
    Thread.sleep(300);
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(sent("ARCoreInstallStatusUpdateEvent_Home"));
    // The Home flag releases only the Home event; the AppMenu event waits for its own flag.
    permissions.setHomeListenersReady(true);
    awaitEvent("ARCoreInstallStatusUpdateEvent_Home");
    assertFalse(sent("ARCoreInstallStatusUpdateEvent_AppMenu"));
    permissions.setAppMenuListenersReady(true);
    awaitEvent("ARCoreInstallStatusUpdateEvent_AppMenu");

    assertEquals(true, ask(permissions::isARCoreSupported));
    assertEquals(false, ask(permissions::shouldARCoreBeInstalled));
    assertEquals(false, ask(permissions::isARCoreInstallRequested));
    assertEquals(true, ask(permissions::isARCoreEnabled));
    // The analytics call carries the name, the three states, the text of the enable state change
    // from UNKNOWN, and an empty field at index 5.
    assertEquals(Arrays.asList("sendARCoreInstallationAnalytics", "SUPPORTED", "INSTALLED", "ENABLED",
        "Enable Check: ARCoreEnableState Changed (UNKNOWN -> ENABLED)", ""),
        Arrays.asList(lastTold("sendARCoreInstallationAnalytics")));
  }

  @Test
  public void anOutdatedArServiceIsInstalledOnRequest() {
    // Version 100 is below the current one, so the service should be installed and counts as not
    // enabled.
    installArCore(100, true);
    ReactPermissionModule permissions = module(ReactPermissionModule.class);
    permissions.setHomeListenersReady(true);
    permissions.setAppMenuListenersReady(true);
    startApp();
    assertEquals(true, ask(permissions::shouldARCoreBeInstalled));
    assertEquals(false, ask(permissions::isARCoreEnabled));

    // The install request starts the AR service's InstallActivity.
    permissions.updateOrInstallARCore();
    assertEquals(new ComponentName(activity, "com.google.ar.core.InstallActivity"),
        shadowOf(activity).getNextStartedActivity().getComponent());
    assertEquals(true, ask(permissions::isARCoreInstallRequested));

    // After the newer version is in place, a pause and resume make the module check again, which
    // clears the pending request and marks the service enabled.
    installArCore(AR_CORE_CURRENT, true);
    controller.pause().resume();
    assertEquals(false, ask(permissions::isARCoreInstallRequested));
    assertEquals(false, ask(permissions::shouldARCoreBeInstalled));
    assertEquals(true, ask(permissions::isARCoreEnabled));
  }

  @Test
  public void aDeclinedInstallAsksAgainAndAnUnsupportedDeviceIsNeverAsked() {
    // No listener flags are set here; the install checks do not wait for them.
    installArCore(100, true);
    ReactPermissionModule permissions = module(ReactPermissionModule.class);
    startApp();
    permissions.updateOrInstallARCore();
    assertNotNull(shadowOf(activity).getNextStartedActivity());

    // Resuming with the old version still installed after a request counts as a declined install,
    // so install is still advised.
    controller.pause().resume();
    assertEquals(true, ask(permissions::shouldARCoreBeInstalled));
    // Index 5 of the analytics call, empty when nothing went wrong, now holds the reason.
    assertEquals("ARCore installation declined by user", lastTold("sendARCoreInstallationAnalytics")[5]);

    // Once the device reports no AR capability, the next resume turns support off and install is
    // no longer advised.
    ShadowArCoreApk.deviceCapable = false;
    controller.pause().resume();
    assertEquals(false, ask(permissions::isARCoreSupported));
    assertEquals(false, ask(permissions::shouldARCoreBeInstalled));
  }

  // Job 6: contacts

  /** The OS's Contacts provider: its data rows in SQLite, queried as the provider queries them. */
  public static final class ContactsProvider extends ContentProvider {
    /**
     * SQLiteDatabase.create(null) gives an in-memory database, so every provider instance starts
     * empty.
     */
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
      db = SQLiteDatabase.create(null);
      // One table mirrors ContactsContract.Data. The CommonDataKinds constants map onto its
      // generic columns: data1 is the e-mail address, phone number or company, data2 the e-mail
      // type or given name, data3 the e-mail label or family name, and data4 the job title.
      db.execSQL("CREATE TABLE data (raw_contact_id INTEGER, mimetype TEXT, photo_thumb_uri TEXT, photo_uri TEXT,"
          + " data1 TEXT, data2 TEXT, data3 TEXT, data4 TEXT, data5 TEXT)");
      return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
      // The URI is ignored, so every query reads the data table; a projection naming a column it
      // lacks makes SQLite throw.
      return db.query("data", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      // The new row id is appended to the URI; a failed insert gives -1.
      return ContentUris.withAppendedId(uri, db.insert("data", null, values));
    }

    @Override
    public String getType(Uri uri) {
      return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
      // Deletes and updates are not applied and report zero rows.
      return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
      return 0;
    }

    @Override
    public void shutdown() {
      db.close();
    }
  }

  /**
   * Thumbnail URI of raw contact 1, which getThumbnailPath must give back once READ_CONTACTS is
   * granted.
   */
  private static final String ANN_THUMBNAIL = "content://com.android.contacts/contacts/1/photo";

  /**
   * Takes the extra columns as name and value pairs, an odd count throwing at the missing value.
   * Each value is stored as text by String.valueOf, so Email.TYPE_WORK is kept as its decimal
   * digits.
   */
  private static void contactRow(long rawContactId, String mimeType, String thumbnail, Object... columnsAndValues) {
    ContentValues row = new ContentValues();
    row.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
    row.put(ContactsContract.Data.MIMETYPE, mimeType);
    row.put(ContactsContract.Data.PHOTO_THUMBNAIL_URI, thumbnail);
    for (int i = 0; i < columnsAndValues.length; i += 2) {
      row.put((String) columnsAndValues[i], String.valueOf(columnsAndValues[i + 1]));
    }
    RuntimeEnvironment.getApplication().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, row);
  }

  /** The device's address book: Ann with a photo, two e-mails and a phone; Bob with his company. */
  private void fillDeviceContacts() {
    // Registered under the contacts authority, the provider receives the content resolver calls
    // that contactRow and the module make.
    contactsProvider = Robolectric.buildContentProvider(ContactsProvider.class).create(ContactsContract.AUTHORITY).get();
    contactRow(1, StructuredName.CONTENT_ITEM_TYPE, ANN_THUMBNAIL,
        StructuredName.GIVEN_NAME, "Ann", StructuredName.FAMILY_NAME, "Lee");
    // A work type with no label, which the module must report with the label "work".
    contactRow(1, Email.CONTENT_ITEM_TYPE, ANN_THUMBNAIL, Email.ADDRESS, "ann@work.example", Email.TYPE, Email.TYPE_WORK);
    contactRow(1, Phone.CONTENT_ITEM_TYPE, ANN_THUMBNAIL, Phone.NUMBER, "555 0100");
    // A custom type with the label "Lab", which the module must report lowercased as "lab".
    contactRow(1, Email.CONTENT_ITEM_TYPE, ANN_THUMBNAIL,
        Email.ADDRESS, "ann@lab.example", Email.TYPE, Email.TYPE_CUSTOM, Email.LABEL, "Lab");
    // Raw contact 2 has a name and an organisation row but no thumbnail and no e-mail.
    contactRow(2, StructuredName.CONTENT_ITEM_TYPE, null, StructuredName.GIVEN_NAME, "Bob");
    contactRow(2, Organization.CONTENT_ITEM_TYPE, null, Organization.COMPANY, "Acme", Organization.TITLE, "Engineer");
  }

  /**
   * Linear search by recordID that throws when none matches.
   */
  private static ReadableMap contactWithRecordId(ReadableArray contacts, String recordId) {
    for (int i = 0; i < contacts.size(); i++) {
      if (contacts.getMap(i).getString("recordID").equals(recordId)) {
        return contacts.getMap(i);
      }
    }
    throw new AssertionError("no contact " + recordId);
  }

  /**
   * Joins each e-mail with its label, as "address label", so whole lists can be compared in one
   * assertion.
   */
  private static List<String> emailsAndLabels(ReadableMap contact) {
    List<String> emails = new ArrayList<>();
    ReadableArray array = contact.getArray("emailAddresses");
    for (int i = 0; i < array.size(); i++) {
      emails.add(array.getMap(i).getString("email") + " " + array.getMap(i).getString("label"));
    }
    return emails;
  }

  @Test
  public void deviceContactsAreReadOnePerPersonWithTheirEmailsAndThumbnails() {
    fillDeviceContacts();
    startApp();
    ReactContactManagementModule contacts = module(ReactContactManagementModule.class);

    // Six data rows must come back as two contacts, one per raw_contact_id.
    ReadableArray found = (ReadableArray) ask(contacts::getDeviceContacts);

    assertEquals(2, found.size());
    ReadableMap ann = contactWithRecordId(found, "1");
    assertEquals("Ann Lee", ann.getString("displayName"));
    assertEquals(Arrays.asList("ann@work.example work", "ann@lab.example lab"), emailsAndLabels(ann));
    assertTrue(ann.getBoolean("hasThumbnail"));
    ReadableMap bob = contactWithRecordId(found, "2");
    assertEquals("Bob", bob.getString("displayName"));
    assertEquals("Acme", bob.getString("company"));
    assertEquals("Engineer", bob.getString("jobTitle"));
    assertEquals(0, bob.getArray("emailAddresses").size());
    assertFalse(bob.getBoolean("hasThumbnail"));

    // Without READ_CONTACTS the thumbnail path is the empty string; after granting it, the stored
    // URI comes back.
    assertEquals("", ask(promise -> contacts.getThumbnailPath("1", true, promise)));
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    assertEquals(ANN_THUMBNAIL, ask(promise -> contacts.getThumbnailPath("1", true, promise)));
  }

  @Test
  public void aDeviceContactGoesIntoTheAddressBookWithItsStatusFromLibChalk() {
    fillDeviceContacts();
    startApp();
    // Only the second e-mail is known to the server, and one known address is enough to mark the
    // contact as a user.
    ShadowNative.serverUsers.put("ann@lab.example", "uuid-ann");
    ReactContactManagementModule contacts = module(ReactContactManagementModule.class);

    ReadableMap status = (ReadableMap) ask(promise -> contacts.getChalkUserStatusAndAddToAddressBookAsync(
        JavaOnlyArray.of(JavaOnlyMap.of("email", "ann@work.example"), JavaOnlyMap.of("email", "ann@lab.example")),
        "1", JavaOnlyMap.of("givenName", "Ann", "familyName", "Lee"), "Acme", promise));

    assertEquals("uuid-ann", status.getString("UUID"));
    assertTrue(status.getBoolean("IS_CHALK_USER"));
    Object[] told = lastTold("getChalkUserStatusAndInsertIntoAddressBook");
    // The told entry holds the e-mails as a String[] at index 2, the device contact at 3, false at
    // 4 for a device contact, and the name map at 5.
    assertEquals(Arrays.asList("ann@work.example", "ann@lab.example"), Arrays.asList((String[]) told[2]));
    assertEquals("1", ((ChalkContact) told[3]).getRecordID());
    assertEquals(false, told[4]);
    assertEquals("Lee", ((Map<?, ?>) told[5]).get("familyName"));
    // The address book keeps both e-mails with the labels read from the device rows.
    ReadableArray addressBook = (ReadableArray) ask(contacts::getChalkAddressBookContacts);
    assertEquals(Arrays.asList("ann@work.example work", "ann@lab.example lab"),
        emailsAndLabels(contactWithRecordId(addressBook, "1")));

    // The status JSON is passed to the native side unchanged, and the JavaScript is told with an
    // updatedContactEvent.
    contacts.updateStatusOfInvitedUsers("[{\"email\":\"ann@work.example\",\"status\":\"accepted\"}]");
    awaitEvent("updatedContactEvent");
    assertEquals("[{\"email\":\"ann@work.example\",\"status\":\"accepted\"}]", lastTold("updateStatusOfInvitedUsers")[1]);
  }

  @Test
  public void aDirectEntryIsAddedWithoutADeviceContactAndAnUnregisteredUserGetsAnInviteLink() {
    startApp();
    ShadowNative.serverInviteUrl = "https://invite.test/abc";
    ReactContactManagementModule contacts = module(ReactContactManagementModule.class);

    // The record id "directEntryContact" means no device contact is looked up: index 3 of the told
    // entry is null and index 4 true.
    ReadableMap status = (ReadableMap) ask(promise -> contacts.getChalkUserStatusAndAddToAddressBookAsync(
        JavaOnlyArray.of(JavaOnlyMap.of("email", "cy@example.test")), "directEntryContact",
        JavaOnlyMap.of("givenName", "Cy"), "", promise));

    assertFalse(status.getBoolean("IS_CHALK_USER"));
    assertEquals("https://invite.test/abc", status.getString("INVITE_URL"));
    Object[] told = lastTold("getChalkUserStatusAndInsertIntoAddressBook");
    assertNull(told[3]);
    assertEquals(true, told[4]);
  }

  @Test
  public void aCompanyContactGoesIntoTheAddressBookForLookupsAndDeletions() {
    startApp();
    ReactContactManagementModule contacts = module(ReactContactManagementModule.class);
    // A company contact arrives fully formed from the JavaScript, one e-mail with a server uuid
    // and one with an empty one.
    assertEquals(true, ask(promise -> contacts.getCompanyChalkUserStatusAndAddToAddressBook(JavaOnlyMap.of(
        "recordID", "1", "givenName", "Ann", "hasThumbnail", false, "emailAddresses", JavaOnlyArray.of(
            JavaOnlyMap.of("email", "ann@work.example", "chalk_uuid", "uuid-ann", "label", "work"),
            JavaOnlyMap.of("email", "ann@home.example", "chalk_uuid", "", "label", "home"))), promise)));

    ReadableMap found = (ReadableMap) ask(promise -> contacts.getChalkUserWithChalkUuid("uuid-ann", promise));
    assertEquals("1", found.getString("recordID"));
    // An unknown uuid resolves with a placeholder contact named "Unknown" instead of rejecting.
    ReadableMap unknown = (ReadableMap) ask(promise -> contacts.getChalkUserWithChalkUuid("uuid-none", promise));
    assertEquals("Unknown", unknown.getString("displayName"));

    // Deleting with an e-mail removes only that address; deleting with null removes the whole
    // contact.
    assertEquals(true, ask(promise -> contacts.deleteContact("1", "ann@home.example", promise)));
    assertEquals(Arrays.asList("ann@work.example work"), emailsAndLabels(
        contactWithRecordId((ReadableArray) ask(contacts::getChalkAddressBookContacts), "1")));
    assertEquals(true, ask(promise -> contacts.deleteContact("1", null, promise)));
    assertTrue(ShadowNative.addressBook.isEmpty());
  }

  // Job 7: invites

  /** An app on the device that handles this intent filter. */
  private static void installAppFor(String packageName, IntentFilter filter) {
    // The component name is the package plus ".Compose". CATEGORY_DEFAULT is added because
    // implicit activity intents only match filters that include it.
    ComponentName component = new ComponentName(packageName, packageName + ".Compose");
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
  }

  @Test
  public void aTextInviteOpensTheSmsAppAndAddsTheDeviceContactToTheAddressBook() throws Exception {
    fillDeviceContacts();
    IntentFilter sms = new IntentFilter(Intent.ACTION_VIEW);
    sms.addDataType("vnd.android-dir/mms-sms");
    installAppFor("com.example.sms", sms);
    startApp();

    // A rawContactId picks the device contact to add, and "text" selects the SMS path.
    module(ReactMessageComposerModule.class).composeMessage(
        JavaOnlyMap.of("rawContactId", "1"), "text", "555 0100", "Join me on 123-456-789");

    Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    assertEquals("vnd.android-dir/mms-sms", opened.getType());
    assertEquals("555 0100", opened.getStringExtra("address"));
    assertEquals("Join me on 123-456-789", opened.getStringExtra("sms_body"));
    // The invited contact is built from the device rows: the display name joins given and family
    // name, and both e-mails are kept.
    ChalkContact invited = (ChalkContact) lastTold("insertInvitedUserIntoChalkAddressBook")[1];
    assertEquals("1", invited.getRecordID());
    assertEquals("Ann Lee", invited.getDisplayName());
    assertEquals(2, invited.getEmailAddresses().size());
    // Adding the contact makes the module send refreshListEvent.
    awaitEvent("refreshListEvent");
  }

  @Test
  public void anEmailInviteOpensTheMailAppAndAddsTheDirectEntry() throws Exception {
    IntentFilter mail = new IntentFilter(Intent.ACTION_SENDTO);
    mail.addDataScheme("mailto");
    installAppFor("com.example.mail", mail);
    startApp();

    module(ReactMessageComposerModule.class).composeMessage(
        JavaOnlyMap.of("givenName", "Cy", "familyName", "Doe"), "email", "cy@example.test", "Join me");

    Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_SENDTO, opened.getAction());
    // The data is a bare mailto: URI, and the recipients travel in EXTRA_EMAIL.
    assertEquals(Uri.parse("mailto:"), opened.getData());
    assertEquals(Arrays.asList("cy@example.test"), Arrays.asList(opened.getStringArrayExtra(Intent.EXTRA_EMAIL)));
    assertEquals("Join me", opened.getStringExtra(Intent.EXTRA_TEXT));
    // containsAll ignores the order of the told arguments.
    assertTrue(Arrays.asList(lastTold("insertDirectEntryUserIntoChalkAddressBook"))
        .containsAll(Arrays.asList("cy@example.test", "Cy", "Doe")));
    awaitEvent("refreshListEvent");
  }

  @Test
  public void anInviteWithNoAppToSendItShowsTheAlertAndAddsNoOne() throws Exception {
    // No SMS app is installed, so the module can only show its alert.
    fillDeviceContacts();
    startApp();

    module(ReactMessageComposerModule.class).composeMessage(
        JavaOnlyMap.of("rawContactId", "1"), "text", "555 0100", "Join me");

    AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    assertTrue(alert.isShowing());
    assertEquals("Invite failed", shadowOf(alert).getTitle().toString());
    assertEquals(activity.getString(R.string.invite_unable_to_send_text), shadowOf(alert).getMessage().toString());
    assertEquals("OK", alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    // The sleep gives any background add a chance to run, so the empty address book and missing
    // event show nothing was added.
    Thread.sleep(200);
    assertFalse(sent("refreshListEvent"));
    assertTrue(ShadowNative.addressBook.isEmpty());
  }

  @Test
  public void aContactAlreadyInTheAddressBookIsNotAddedAgain() throws Exception {
    fillDeviceContacts();
    IntentFilter sms = new IntentFilter(Intent.ACTION_VIEW);
    sms.addDataType("vnd.android-dir/mms-sms");
    installAppFor("com.example.sms", sms);
    startApp();
    // The contact is put in the address book first, so the invite below must not add it a second
    // time.
    ask(promise -> module(ReactContactManagementModule.class).getCompanyChalkUserStatusAndAddToAddressBook(
        JavaOnlyMap.of("recordID", "1", "hasThumbnail", false), promise));

    module(ReactMessageComposerModule.class).composeMessage(
        JavaOnlyMap.of("rawContactId", "1"), "text", "555 0100", "Join me");

    // The SMS app is still opened; only the add is skipped.
    assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    assertEquals(1, ShadowNative.addressBook.size());
    Thread.sleep(200);
    assertFalse(sent("refreshListEvent"));
  }

  // Job 8: session summary

  @Test
  public void theSessionSummaryIsSetReadAndResetThroughLibChalk() {
    startApp();
    ReactSessionSummaryModule summary = module(ReactSessionSummaryModule.class);

    // The summary JSON is stored by the native side and read back unchanged; reset leaves the
    // empty string.
    summary.setSessionSummary("{\"images\":2}");
    assertEquals("{\"images\":2}", ask(summary::getSessionSummary));
    summary.resetSessionSummary();
    assertEquals("", ShadowNative.sessionSummary);
    assertEquals("", ask(summary::getSessionSummary));
  }

  private static File summaryImage(String folder, String name) throws IOException {
    File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), folder + "/" + name);
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      // Writes four bytes, the size the provider must report later.
      out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
    }
    return file;
  }

  /**
   * Builds the share request as the JavaScript sends it: a title and a list of maps with a "path"
   * each.
   */
  private static ReadableMap shareRequest(String... paths) {
    JavaOnlyArray urls = new JavaOnlyArray();
    for (String path : paths) {
      urls.pushMap(JavaOnlyMap.of("path", path));
    }
    return JavaOnlyMap.of("title", "Session 42", "urls", urls);
  }

  @Test
  public void shareImagesOffersTheSummaryJpegsThroughTheFileProvider() throws IOException {
    // One image in each summary folder; the third path passed below does not exist and must be
    // left out of the share.
    File first = summaryImage("SessionSummary", "first.jpg");
    File second = summaryImage("SessionDetails", "second.jpeg");
    startApp();

    module(ReactSessionSummaryModule.class).shareImages(shareRequest(first.getPath(), second.getPath(),
        new File(first.getParentFile(), "deleted.jpg").getPath()));

    Application app = RuntimeEnvironment.getApplication();
    Intent chooser = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    assertTrue((chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
    assertEquals("image/jpeg", share.getType());
    assertEquals("Session 42", share.getStringExtra(Intent.EXTRA_SUBJECT));
    assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    ArrayList<Uri> images = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
    // The URIs use the provider's session_summary and session_details roots, in request order,
    // without the missing file.
    assertEquals(Arrays.asList(Uri.parse("content://com.vuforia.Chalk.provider/session_summary/first.jpg"),
        Uri.parse("content://com.vuforia.Chalk.provider/session_details/second.jpeg")), images);
    // Querying the shared URI goes through FileProvider, which reports the file's size of 4 bytes.
    try (Cursor shared = app.getContentResolver().query(images.get(0), null, null, null, null)) {
      assertTrue(shared.moveToFirst());
      assertEquals(4, shared.getLong(shared.getColumnIndex(OpenableColumns.SIZE)));
    }
  }

  @Test
  public void shareImagesRefusesPathsOutsideTheSummaryFoldersAndOtherFiles() throws IOException {
    // Covers four refused cases: a file outside the summary folders, a ".." segment, a .png file,
    // and a folder whose name only begins with SessionSummary.
    File inside = summaryImage("SessionSummary", "ok.jpg");
    File elsewhere = summaryImage("Other", "secret.jpg");
    File notJpeg = summaryImage("SessionSummary", "shot.png");
    File sibling = summaryImage("SessionSummaryOld", "leak.jpg");
    startApp();
    ReactSessionSummaryModule summary = module(ReactSessionSummaryModule.class);

    // The first request also holds a valid path, and one bad path refuses the whole request.
    summary.shareImages(shareRequest(inside.getPath(), elsewhere.getPath()));
    // The path text starts with the summary folder but climbs out of it through "..".
    summary.shareImages(shareRequest(inside.getParent() + "/../Other/secret.jpg"));
    summary.shareImages(shareRequest(notJpeg.getPath()));
    summary.shareImages(shareRequest(sibling.getPath()));

    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
  }

  // Job 9: the other CallInitNative calls

  @Test
  public void publicLogWritesTheJavaScriptsMessagesAtTheirLevel() {
    startApp();
    ReactCallInitModule callInit = module(ReactCallInitModule.class);

    // The level letters I, W and E map to Log.INFO, WARN and ERROR under the tag "Chalk".
    callInit.publicLog("I", "js info");
    callInit.publicLog("W", "js warning");
    callInit.publicLog("E", "js error");

    List<String> logged = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Chalk")) {
      logged.add(item.type + " " + item.msg);
    }
    assertTrue(logged.containsAll(Arrays.asList(Log.INFO + " js info", Log.WARN + " js warning", Log.ERROR + " js error")));
  }

  @Test
  public void stillFrameModeIsKeptByLibChalkAndRecommendedOffVerifiedArDevices() {
    startApp();
    ReactCallInitModule callInit = module(ReactCallInitModule.class);

    // The mode is advised while the device is not verified for AR and no longer advised once it
    // is; selection and banner state are kept by the native side.
    assertEquals(true, ask(callInit::isSFAModeRecommended));
    callInit.setSFAMode(true);
    assertEquals(true, ask(callInit::isSFAModeSelected));
    callInit.setSFAMode(false);
    assertEquals(false, ask(callInit::isSFAModeSelected));
    callInit.setSFAModeBannerDismissed(true);
    assertEquals(true, ask(callInit::isSFAModeBannerDismissedByUser));
    ShadowNative.deviceVerifiedForAR = true;
    assertEquals(false, ask(callInit::isSFAModeRecommended));
  }

  @Test
  public void getSessionConfigGivesTheHostAndRecordingOrTheServersErrorCode() {
    startApp();
    ReactCallInitModule callInit = module(ReactCallInitModule.class);
    // The stored session JSON supplies the host's first name and initial, and
    // permit_audio_video_recordings 1 marks the session as recorded.
    ShadowCollaborationSession.sessions.put("123456789", "{\"call_uuid\":\"c1\",\"twilio_token\":\"t\","
        + "\"host_uuid\":\"h1\",\"host_role\":\"expert\",\"host_first\":\"Ann\",\"host_initial\":\"L\","
        + "\"session_identity\":\"s1\",\"session_room_type\":0,"
        + "\"sss_passthrough_data\":{\"entitlements\":{\"data\":{\"permit_audio_video_recordings\":1}}}}");
    ShadowCollaborationSession.sessions.put("999999999", "{\"error_code\":\"room_expired\"}");

    ReadableMap config = (ReadableMap) ask(promise -> callInit.getSessionConfig("123456789", promise));
    assertEquals("Ann", config.getString("hostFirst"));
    assertEquals("L", config.getString("hostInitial"));
    assertTrue(config.getBoolean("isSessionRecorded"));

    Answer expired = new Answer();
    callInit.getSessionConfig("999999999", expired.promise);
    // A room_expired error code rejects with code "5" and message ERROR_ROOM_EXPIRED; a code with
    // no session rejects with "3".
    assertEquals("5", expired.rejection().getString("code"));
    assertEquals("ERROR_ROOM_EXPIRED", expired.rejection().getString("message"));
    Answer unknown = new Answer();
    callInit.getSessionConfig("111111111", unknown.promise);
    assertEquals("3", unknown.rejection().getString("code"));
  }

  @Test
  public void companyFeaturesOfTheSignedInAccountReachTheJavaScript() {
    startApp();
    ReactCallInitModule callInit = module(ReactCallInitModule.class);
    // A string, an int, a boolean and a double, so each must reach the JavaScript under its
    // matching ReadableMap type.
    Map<String, Object> features = new HashMap<>();
    features.put("tier", "pro");
    features.put("maxParticipants", 4);
    features.put("recording", true);
    features.put("ratio", 0.5);
    ShadowNative.serverCompanyFeatures.put("acct-1", features);
    // The accountId of the signed-in user selects which account's features are fetched.
    ArCoreReactActivity.authenticatedUser = new android.os.Bundle();
    ArCoreReactActivity.authenticatedUser.putString("accountId", "acct-1");

    ReadableMap latest = (ReadableMap) ask(callInit::getLatestCompanyFeatures);
    assertEquals("pro", latest.getString("tier"));
    assertEquals(4, latest.getInt("maxParticipants"));
    assertTrue(latest.getBoolean("recording"));
    assertEquals(0.5, latest.getDouble("ratio"), 0);
    // After the latest fetch, the cached features give the same values.
    ReadableMap cached = (ReadableMap) ask(callInit::getCachedCompanyFeatures);
    assertEquals("pro", cached.getString("tier"));
  }

  @Test
  public void anAuthenticationFailureEndsTheCallSendsGoBackAndRelaunchesTheStartupActivity() throws InterruptedException {
    startApp();
    ReactCallInitModule callInit = module(ReactCallInitModule.class);
    // With the navigator listeners not ready, goBackEvent must be held.
    callInit.setChalkNavigatorListenersReady(false);

    callInit.handleAuthenticationFailure();

    lastTold("callEnded");
    Intent relaunch = shadowOf(activity).getNextStartedActivity();
    assertEquals("com.vuforia.Chalk.REACT_STARTUP_ACTIVITY", relaunch.getAction());
    assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
    // lockScreenFlag 1 is the value that clears the window's lock-screen flags, as
    // DeepLinkInAppTest checks.
    assertEquals(1, relaunch.getIntExtra("lockScreenFlag", 0));
    // The sleep gives a held event time to slip through, so its absence means it was really held.
    Thread.sleep(300);
    assertFalse(sent("goBackEvent"));
    callInit.setChalkNavigatorListenersReady(true);
    ReadableMap goBack = (ReadableMap) awaitEvent("goBackEvent");
    assertEquals("Authorization Failed", goBack.getString("msg_title"));
    assertTrue(goBack.getString("msg_body").startsWith("Please log out of the app"));
  }

  @Test
  public void openAppStoreOpensTheStoreAppOrElseTheStoresWebPage() {
    startApp();
    ReactCallInitModule callInit = module(ReactCallInitModule.class);
    Application app = RuntimeEnvironment.getApplication();
    // checkActivities(true) makes startActivity throw when no activity matches, so openAppStore
    // has to fall back to the web page.
    shadowOf(app).checkActivities(true);
    IntentFilter browser = new IntentFilter(Intent.ACTION_VIEW);
    browser.addCategory(Intent.CATEGORY_BROWSABLE);
    browser.addDataScheme("https");
    installAppFor("com.example.browser", browser);

    // Only a browser is installed, so the store intent fails and the web URL is opened.
    callInit.openAppStore();
    Intent web = shadowOf(app).getNextStartedActivity();
    assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.vuforia.Chalk"), web.getData());

    IntentFilter store = new IntentFilter(Intent.ACTION_VIEW);
    store.addDataScheme("market");
    // Once an app handles the market scheme, the store intent opens directly with exactly
    // NO_HISTORY, NEW_TASK and EXCLUDE_FROM_RECENTS set.
    installAppFor("com.example.store", store);
    callInit.openAppStore();
    Intent market = shadowOf(app).getNextStartedActivity();
    assertEquals(Uri.parse("market://details?id=com.vuforia.Chalk"), market.getData());
    assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS,
        market.getFlags());
  }
}
