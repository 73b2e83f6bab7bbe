/*
 * Exposes device contacts and a native address book to React Native JavaScript under the module
 * name "ContactManagementNative". Device contact rows from ContactsContract.Data are grouped by
 * raw contact ID into ChalkContact objects, turned into bridge maps, and in some calls passed on
 * to Native address-book methods. Results go back through Promises or Callbacks, and one bridge
 * event is sent after invite status updates. Most bridge methods hand their work to
 * startAsyncTaskOnUIThread, which waits for a current Activity and then starts an AsyncTask so the
 * body runs in doInBackground. createInstance stores a static instance, and getInstance returns
 * it.
 */
package com.vuforia.Chalk;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;

import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class ReactContactManagementModule extends ReactContextBaseJavaModule {

  /**
   * Keys shared with JavaScript maps and with the HashMaps that Native returns. For example, EMAIL
   * is read from each incoming email object, and FETCH_ERROR_CODE, UUID, INVITE_URL and
   * IS_CHALK_USER are looked up in status results.
   */
  public static final String RECORD_ID = "recordID";
  public static final String EMAIL = "email";
  public static final String LABEL = "label";
  public static final String MOBILE = "mobile";
  public static final String WORK = "work";
  public static final String HOME = "home";
  public static final String OTHER = "other";
  public static final String GIVEN_NAME = "givenName";
  public static final String FAMILY_NAME = "familyName";
  public static final String DISPLAY_NAME = "displayName";
  public static final String IS_CHALK_USER = "is_chalk_user";
  public static final String CHALK_UUID = "chalk_uuid";
  public static final String UUID = "uuid";
  public static final String INVITE_URL = "invite_url";
  public static final String HAS_THUMBNAIL = "hasThumbnail";
  public static final String EMAIL_ADDRESSES = "emailAddresses";
  /**
   * Fragments for the MIMETYPE selection in the device queries, where "=? OR " links each MIMETYPE
   * alternative and "=?" ends the last one.
   */
  public static final String QUERY_ARG = "=?";
  public static final String QUERY_OR = "=? OR ";
  public static final String FETCH_ERROR = "FETCH_ERROR";
  public static final String FETCH_ERROR_CODE = "fetch_error_code";
  private static final String GENERIC_ERROR_MSG = "ERROR";
  /**
   * Matched exactly against FETCH_ERROR_CODE in the status calls, but only as a suffix of the
   * status string in getCompanyContactDir.
   */
  public static final String OK = "OK";
  public static final String JOB_TITLE = "jobTitle";
  public static final String INVITE_STATUS = "inviteStatus";
  public static final String IN_DATABASE = "in_database";
  public static final String DIRECT_ENTRY_CONTACT = "directEntryContact";
  /**
   * IS_CHALK_USER values become booleans by case-sensitive string equality with this, so "true"
   * gives true and "True" or "1" gives false.
   */
  public static final String TRUE = "true";

  /**
   * Upper-case keys for the maps resolved to JavaScript, separate from the lower-case keys used to
   * read Native results.
   */
  public static final String RESPONSE_KEY_IS_CHALK_USER = "IS_CHALK_USER";
  public static final String RESPONSE_KEY_UUID = "UUID";
  public static final String RESPONSE_KEY_INVITE_URL = "INVITE_URL";

  /**
   * Kept for sendEvent and for the permission check in getPathForUserContactPhoto.
   */
  private transient ReactContext applicationContext;
  /**
   * One projection serves both device queries. loadContacts reads columns by name through
   * getCursorString, so the order of this array does not matter.
   */
  private transient String[] mProjectionFields = new String[]{
          ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
          ContactsContract.CommonDataKinds.Phone.MIMETYPE,
          ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI,
          ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
          ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME,
          ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
          ContactsContract.CommonDataKinds.Phone.NUMBER,
          ContactsContract.CommonDataKinds.Email.ADDRESS,
          ContactsContract.CommonDataKinds.Email.TYPE,
          ContactsContract.CommonDataKinds.Email.LABEL,
          ContactsContract.CommonDataKinds.Organization.COMPANY,
          ContactsContract.CommonDataKinds.Organization.TITLE};

  /**
   * Replaced by every createInstance call and stays null until the first one.
   */
  private static ReactContactManagementModule sReactContactManagementModule = null;

  /**
   * Private, so instances come only from createInstance, which also records the static reference.
   */
  private ReactContactManagementModule(ReactApplicationContext reactContext) {
    super(reactContext);
    applicationContext = reactContext;
  }

  /**
   * Synchronized so concurrent callers do not interleave the assignment. Each call replaces the
   * held instance, so getInstance returns the most recently created one.
   */
  public static synchronized ReactContactManagementModule createInstance(ReactApplicationContext reactContext) {
    sReactContactManagementModule = new ReactContactManagementModule(reactContext);
    return sReactContactManagementModule;
  }

  @Override
  public String getName() {
    // Name under which JavaScript looks up this module in NativeModules.
    return "ContactManagementNative";
  }

  /**
   * Merges the several Data rows of one raw contact into a single ChalkContact. For example, raw
   * contact "42" with one name row and two email rows creates the contact on the first row, and
   * the next two rows return that same object. The thumbnail flag is decided only from the row
   * that first creates the entry.
   */
  private ChalkContact getChalkContact(HashMap<String, ChalkContact> contactMap, Cursor cursor) {

    String recordId = getCursorString(cursor, ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID);

    // check if we've already identified this user, otherwise create a new one
    if (contactMap.containsKey(recordId)) {

      return contactMap.get(recordId);
    } else {

      ChalkContact chalkContact = new ChalkContact();
      contactMap.put(recordId, chalkContact);

      chalkContact.setRecordID(getCursorString(cursor, ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID));

      String thumbnailUri = getCursorString(cursor, ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI);

      if (thumbnailUri != null && !thumbnailUri.isEmpty()) {
        chalkContact.setHasThumbnail(true);
      }

      return chalkContact;
    }
  }

  /**
   * getColumnIndex returns -1 for a column outside the projection, and this turns that case into
   * null instead of an exception from getString.
   */
  private String getCursorString(Cursor cursor, String columnName) {

    int columnIndex = cursor.getColumnIndex(columnName);

    if (columnIndex < 0)
      return null;

    return cursor.getString(columnIndex);
  }

  /**
   * Returns null until createInstance has run.
   */
  public static ReactContactManagementModule getInstance() {
    return sReactContactManagementModule;
  }

  /**
   * Emits through RCTNativeAppEventEmitter. params may be null, as updateStatusOfInvitedUsers
   * passes.
   */
  private void sendEvent(ReactContext reactContext,
                         String eventName,
                         WritableMap params) {
    reactContext
            .getJSModule(RCTNativeAppEventEmitter.class)
            .emit(eventName, params);
  }

  /**
   * Bridge hooks that the JavaScript event emitter calls. sendEvent emits without checking for
   * registered listeners.
   */
  @ReactMethod
  public void addListener(String eventName) {
    // Intentionally empty.
  }

  @ReactMethod
  public void removeListeners(Integer count) {
    // Intentionally empty.
  }


  /**
   * Runs on the calling bridge thread, not through startAsyncTaskOnUIThread. A null email removes
   * the whole record, and otherwise only that address is removed. Resolves with the boolean Native
   * returns.
   */
  @ReactMethod
  public void deleteContact(String recordID, String email, Promise promise) {

    boolean removeWasSuccessful;

    if (email != null) {
      removeWasSuccessful = Native.deleteEmailFromChalkAddressBook(recordID, email);
    } else {
      removeWasSuccessful = Native.deleteFromChalkAddressBook(recordID);
    }

    promise.resolve(removeWasSuccessful);
  }

  @ReactMethod
  public void clearLastUsedConnectCode() {
    Native.clearConnectCodeForRejoin();
  }

  /**
   * Delivers Native's stored connect code to the callback unchanged.
   */
  @ReactMethod
  public void getLastUsedConnectCode(Callback successCallback) {
    String lastUsedConnectCode = Native.getConnectCodeForRejoin();
    successCallback.invoke(lastUsedConnectCode);
  }

  /**
   * Asks Native for a user's status and updates the stored record for recordId. Any null argument
   * is only logged, and nothing else runs.
   */
  @ReactMethod
  public void getChalkUserStatusAndUpdateAddressBookAsync(
          final ReadableArray emails, final String recordId, final String organization, final Promise promise) {

    if (emails == null || recordId == null || organization == null || promise == null) {

      ChalkLogger.error("Invalid null parameter sent to getChalkUserStatusAndUpdateAddressBookAsync");
      return;
    }

    startAsyncTaskOnUIThread(new AsyncTask<Object, Object, Object>() {

      @Override
      protected Object doInBackground(Object[] params) {

        // The array keeps the input's length and positions. A null entry leaves a null slot at the
        // same index.
        String[] emailAddresses = new String[emails.size()];

        for (int i = 0; i < emails.size(); i++) {

          ReadableMap emailObj = emails.getMap(i);

          if (emailObj != null) {
            emailAddresses[i] = emailObj.getString(EMAIL);
          }
        }

        // The result map must hold FETCH_ERROR_CODE, since its toString is called below without a
        // null check.
        HashMap<Object, Object> statusUpdateResult =
                Native.getChalkUserStatusAndUpdateAddressBook(
                        organization, emailAddresses, recordId);

        // On an exact "OK" match, UUID, INVITE_URL and IS_CHALK_USER are read and converted. Any
        // other code rejects with FETCH_ERROR, using the code string as the message.
        if (statusUpdateResult.get(FETCH_ERROR_CODE).toString().equals(OK)) {

          WritableMap userInf = new WritableNativeMap();
          userInf.putString(RESPONSE_KEY_UUID, statusUpdateResult.get(UUID).toString());
          userInf.putString(RESPONSE_KEY_INVITE_URL, statusUpdateResult.get(INVITE_URL).toString());
          userInf.putBoolean(RESPONSE_KEY_IS_CHALK_USER, statusUpdateResult.get(IS_CHALK_USER).toString().equals(TRUE));
          promise.resolve(userInf);
        } else {
          promise.reject(FETCH_ERROR, statusUpdateResult.get(FETCH_ERROR_CODE).toString());
        }
        return null;
      }

    });
  }

  /**
   * Same status flow as the update variant, but inserts into the address book and also takes a
   * name map for the new entry.
   */
  @ReactMethod
  public void getChalkUserStatusAndAddToAddressBookAsync(
          final ReadableArray emails, final String recordId, final ReadableMap name, final String organization, final Promise promise) {

    if (emails == null || recordId == null || organization == null || name == null || promise == null) {
      ChalkLogger.error("Invalid null parameter sent to getChalkUserStatusAndAddToAddressBookAsync");
      return;
    }

    startAsyncTaskOnUIThread(new AsyncTask<Object, Object, Object>() {

      @Override
      protected Object doInBackground(Object[] params) {

        String[] emailAddresses = new String[emails.size()];

        for (int i = 0; i < emails.size(); i++) {

          ReadableMap emailObj = emails.getMap(i);

          if (emailObj != null) {
            emailAddresses[i] = emailObj.getString(EMAIL);
          }
        }

        // Only the name keys present are copied, so a missing part is absent from nameObj rather
        // than stored as null.
        HashMap<Object, Object> nameObj = new HashMap<>();

        if (name.hasKey(GIVEN_NAME))
          nameObj.put(GIVEN_NAME, name.getString(GIVEN_NAME));

        if (name.hasKey(FAMILY_NAME))
          nameObj.put(FAMILY_NAME, name.getString(FAMILY_NAME));

        HashMap<Object, Object> statusUpdateResult;

        // DIRECT_ENTRY_CONTACT means no device record exists. Native gets a null contact with the
        // flag true, and the device query is skipped.
        if (recordId.equals(DIRECT_ENTRY_CONTACT)) {

          statusUpdateResult =
                  Native.getChalkUserStatusAndInsertIntoAddressBook(
                          organization, emailAddresses, null, true, nameObj);
        } else {

          try {

            // Uses only the first element of the device lookup. Any exception in this block,
            // including from conversion or from Native, goes to the catch below.
            ReadableNativeArray deviceContactInfo = getDeviceContact(recordId);

            // A null result (the device query failed) resolves with an empty map, as the catch
            // below does.
            if (deviceContactInfo == null) {
              ChalkLogger.error("Empty info from the user while obtaining contact status.");
              promise.resolve(new WritableNativeMap());
              return null;
            }

            ChalkContact chalkContact = ChalkContact.fromReadableNativeMap(deviceContactInfo.getMap(0));

            statusUpdateResult =
                    Native.getChalkUserStatusAndInsertIntoAddressBook(
                            organization, emailAddresses, chalkContact, false, nameObj);

          } catch (Exception e) {
            // These failures resolve, not reject, with an empty map, so JavaScript gets an object
            // without UUID, INVITE_URL or IS_CHALK_USER.
            ChalkLogger.error("Error while obtaining contact status: " + e.getLocalizedMessage());
            promise.resolve(new WritableNativeMap());
            return null;
          }
        }

        // Same translation as in getChalkUserStatusAndUpdateAddressBookAsync. Reaching here needs
        // statusUpdateResult to be set, which holds because each failing branch above returns
        // first.
        if (statusUpdateResult.get(FETCH_ERROR_CODE).toString().equals(OK)) {

          WritableMap userInfo = new WritableNativeMap();
          userInfo.putString(RESPONSE_KEY_UUID, statusUpdateResult.get(UUID).toString());
          userInfo.putString(RESPONSE_KEY_INVITE_URL, statusUpdateResult.get(INVITE_URL).toString());
          userInfo.putBoolean(RESPONSE_KEY_IS_CHALK_USER, statusUpdateResult.get(IS_CHALK_USER).toString().equals(TRUE));
          promise.resolve(userInfo);
        } else {
          promise.reject(FETCH_ERROR, statusUpdateResult.get(FETCH_ERROR_CODE).toString());
        }
        return null;
      }
    });
  }

  /**
   * Resolves with the first user Native lists for the UUID. With none, it resolves a placeholder
   * with displayName and givenName "Unknown" and an empty familyName.
   */
  @ReactMethod
  public void getChalkUserWithChalkUuid(final String chalkUUID, final Promise promise) {

    if (chalkUUID == null || promise == null) {
      ChalkLogger.error("Invalid null parameter sent to getChalkUserWithChalkUuid");
      return;
    }

    startAsyncTaskOnUIThread(new AsyncTask<Object, Object, Object>() {
      @Override
      protected Object doInBackground(Object[] params) {
        ArrayList<ChalkContact> users = Native.getUsersForChalkUUID(chalkUUID);

        WritableMap userMap;

        if (users.size() == 0) {

          ChalkLogger.warning("in getChalkUserWithChalkUuid, could not find User in device address book with Uuid " + chalkUUID + "\n");

          userMap = new WritableNativeMap();
          userMap.putString(DISPLAY_NAME, "Unknown");
          userMap.putString(GIVEN_NAME, "Unknown");
          userMap.putString(FAMILY_NAME, "");
        } else {
          userMap = users.get(0).toWritableNativeMap();
        }

        promise.resolve(userMap);

        return null;
      }
    });
  }

  /**
   * Builds a ChalkContact from a company directory entry and inserts it through Native. Resolves
   * true without looking at any result from the insert.
   */
  @ReactMethod
  public void getCompanyChalkUserStatusAndAddToAddressBook(final ReadableMap companyContact, final Promise promise) {

    if (companyContact == null || promise == null) {
      ChalkLogger.error("Invalid null parameter sent to getCompanyChalkUserStatusAndAddToAddressBook");
      return;
    }

    startAsyncTaskOnUIThread(new AsyncTask<Object, Object, Object>() {

      @Override
      protected Object doInBackground(Object[] params) {

        ChalkContact chalkContact = new ChalkContact();

        chalkContact.setRecordID(companyContact.getString(RECORD_ID));
        chalkContact.setGivenName(companyContact.getString(GIVEN_NAME));
        chalkContact.setFamilyName(companyContact.getString(FAMILY_NAME));
        chalkContact.setJobTitle(companyContact.getString(JOB_TITLE));
        chalkContact.setInviteStatus(companyContact.getString(INVITE_STATUS));
        chalkContact.setHasThumbnail(companyContact.getBoolean(HAS_THUMBNAIL));

        ArrayList<ChalkContact.EmailRecord> emails = new ArrayList<>();
        ReadableArray emailAddresses = companyContact.getArray(EMAIL_ADDRESSES);

        // A null array leaves the list empty, and an empty array is only logged. Each null element
        // still adds a blank EmailRecord, so the list length equals the input size.
        if (emailAddresses != null) {

          if (emailAddresses.size() == 0)
            ChalkLogger.error("getCompanyChalkUserStatusAndAddToAddressBook: missing email element for company contact \n");

          for (int i = 0; i < emailAddresses.size(); i++) {
            ChalkContact.EmailRecord emailRecord = new ChalkContact.EmailRecord();
            ReadableMap emailMap = emailAddresses.getMap(i);

            if (emailMap != null) {
              emailRecord.setEmail(emailMap.getString(EMAIL));
              emailRecord.setChalkUUID(emailMap.getString(CHALK_UUID));
              emailRecord.setLabel(emailMap.getString(LABEL));
            }

            emails.add(emailRecord);
          }
        }

        chalkContact.setEmailAddresses(emails);

        Native.insertUserIntoChalkAddressBook(chalkContact);

        promise.resolve(true);

        return null;
      }
    });
  }

  /**
   * Resolves with every address book entry as a bridge map. An exception resolves an empty array,
   * which looks the same as an empty address book.
   */
  @ReactMethod
  public void getChalkAddressBookContacts(final Promise promise) {

    startAsyncTaskOnUIThread(new AsyncTask<Object, Object, Object>() {
      @Override
      protected Object doInBackground(Object[] params) {

        WritableNativeArray retvalArr = new WritableNativeArray();

        try {

          ArrayList<ChalkContact> addressBook = Native.getChalkAddressBook();

          for (ChalkContact contact : addressBook) {
            retvalArr.pushMap(contact.toWritableNativeMap());
          }

          promise.resolve(retvalArr);
        } catch (Exception e) {

          ChalkLogger.error("Error when retrieving chalk address book: " + e.getLocalizedMessage());
          promise.resolve(new WritableNativeArray());
        }
        return null;
      }
    });
  }

  /**
   * Blank or null tokens reject at once, before any background work starts.
   */
  @ReactMethod
  public void getCompanyContactDir(final String accessToken, final String idToken, final Promise promise) {

    if (accessToken == null || accessToken.isEmpty() || idToken == null || idToken.isEmpty()) {

      promise.reject("ERROR", "accountId or idToken is not valid");
      return;
    }

    startAsyncTaskOnUIThread(new AsyncTask<Object, Object, Object>() {

      @Override
      protected Object doInBackground(Object[] params) {

        try {
          WritableNativeArray companyDir = new WritableNativeArray();

          // One-element array used as an out-parameter, so Native can report a status string next
          // to the returned list.
          String[] companyError = new String[1];

          ArrayList<ChalkContact> cyDir = Native.getCompanyDirectory(accessToken, idToken, companyError);

          // Rejects only when the list is empty and the status does not end in "OK". For example,
          // an empty list with a status ending in "OK" resolves an empty array, while a non-empty
          // list resolves whatever the status says. If the list is empty and the status is null,
          // endsWith throws and the catch rejects with "EXCEPTION".
          if (cyDir.size() == 0 && !companyError[0].endsWith(OK)) {
            promise.reject(GENERIC_ERROR_MSG, companyError[0]);
          } else {

            for (ChalkContact contact : cyDir) {
              companyDir.pushMap(contact.toWritableNativeMap());
            }

            promise.resolve(companyDir);
          }

        } catch (Exception e) {

          ChalkLogger.error("Error when retrieving company directory: " + e.getLocalizedMessage());
          promise.reject(GENERIC_ERROR_MSG, "EXCEPTION");
        }
        return null;
      }
    });
  }

  /**
   * Passes the raw response string to Native. The event carries no payload and fires only when
   * Native returns true.
   */
  @ReactMethod
  public void updateStatusOfInvitedUsers(final String inviteResponseString) {

    if (inviteResponseString == null) {
      ChalkLogger.error("Invalid null parameter sent to updateStatusOfInvitedUsers");
      return;
    }

    startAsyncTaskOnUIThread(new AsyncTask<Object, Object, Object>() {

      @Override
      protected Object doInBackground(Object[] params) {

        if (Native.updateStatusOfInvitedUsers(inviteResponseString)) {
            sendEvent(applicationContext, "updatedContactEvent", null);
        }

        return null;
      }
    });
  }

  /**
   * Returns an array of device contacts information
   * @param recordId the raw contact ID of the contact
   * @return an array with the contact's name, email and organization information, or null on error
   */
  public WritableNativeArray getDeviceContact(String recordId){
    // Limits rows to one raw contact and the email, name and organization MIME types.
    // Try-with-resources closes the cursor, and any exception is logged and falls through to
    // return null.
    try (Cursor cursor = this.getReactApplicationContext().getContentResolver().query(
            ContactsContract.Data.CONTENT_URI,
            mProjectionFields,
            ContactsContract.Data.RAW_CONTACT_ID + " = ? AND (" +
                    ContactsContract.Data.MIMETYPE + QUERY_OR +
                    ContactsContract.Data.MIMETYPE + QUERY_OR +
                    ContactsContract.Data.MIMETYPE + QUERY_OR +
                    ContactsContract.Data.MIMETYPE + QUERY_ARG + ")",
            new String[]{recordId, Email.CONTENT_ITEM_TYPE, StructuredName.CONTENT_ITEM_TYPE, Organization.CONTENT_ITEM_TYPE},
            null)) {
      return this.loadContacts(cursor);

    } catch (Exception e) {
      ChalkLogger.error("Exception while query device contacts: " + e.getLocalizedMessage());
    }

    return null;
  }

  /**
   * Same MIME type filter as getDeviceContact, but with no raw contact restriction, so every
   * contact with matching rows is loaded.
   */
  @ReactMethod
  public void getDeviceContacts(final Promise promise){
    startAsyncTaskOnUIThread(new AsyncTask<Object, Object, Object>() {

      @Override
      protected Object doInBackground(Object[] params) {
        Cursor cursor = getReactApplicationContext().getContentResolver().query(
                ContactsContract.Data.CONTENT_URI,
                mProjectionFields,
                ContactsContract.Data.MIMETYPE + QUERY_OR +
                        ContactsContract.Data.MIMETYPE + QUERY_OR +
                        ContactsContract.Data.MIMETYPE + QUERY_OR +
                        ContactsContract.Data.MIMETYPE + QUERY_ARG,
                new String[]{Email.CONTENT_ITEM_TYPE, StructuredName.CONTENT_ITEM_TYPE, Organization.CONTENT_ITEM_TYPE},
                null);
        // An exception while loading resolves an empty array, and finally closes the cursor in
        // both cases.
        try {
          WritableNativeArray loadedContacts = loadContacts(cursor);
          promise.resolve(loadedContacts);

        } catch (Exception e) {
          promise.resolve(new WritableNativeArray());
        } finally {
          if (cursor != null)
            cursor.close();
        }

        return null;

      }
    });
  }

  /**
   * Folds Data rows into one ChalkContact per raw contact ID, then converts them. Output order
   * follows HashMap iteration, not cursor order. A null cursor yields an empty array.
   */
  public WritableNativeArray loadContacts(Cursor cursor) {

    HashMap<String, ChalkContact> chalkContactMap = new HashMap<>();

    while (cursor != null && cursor.moveToNext()) {

      String mimeType = getCursorString(cursor, ContactsContract.Data.MIMETYPE);

      // A row without a MIME type is skipped before getChalkContact runs, so it never creates an
      // entry.
      if (mimeType == null)
        continue;

      ChalkContact chalkContact = getChalkContact(chalkContactMap, cursor);

      // Name fields are overwritten by each name row, so with several name rows the last one read
      // wins.
      if (mimeType.equals(StructuredName.CONTENT_ITEM_TYPE)) {

        chalkContact.setGivenName(
                getCursorString(cursor, StructuredName.GIVEN_NAME));

        chalkContact.setMiddleName(
                getCursorString(cursor, StructuredName.MIDDLE_NAME));

        chalkContact.setFamilyName(
                getCursorString(cursor, StructuredName.FAMILY_NAME));
      } else if (mimeType.equals(Email.CONTENT_ITEM_TYPE)) {

        String emailAddress = getCursorString(cursor, Email.ADDRESS);

        // Null or empty addresses are dropped, and the same address from two rows is added twice.
        if (!TextUtils.isEmpty(emailAddress)) {

          // "other" stays as the label for TYPE_OTHER, for any unlisted type code, and when the
          // TYPE column is absent.
          String label = OTHER;

          int typeIndex = cursor.getColumnIndex(Email.TYPE);

          if (typeIndex >= 0) {

            switch (cursor.getInt(typeIndex)) {
              case Email.TYPE_WORK:
                label = WORK;
                break;
              case Email.TYPE_HOME:
                label = HOME;
                break;
              case Email.TYPE_MOBILE:
                label = MOBILE;
                break;
              // Custom labels are lower-cased with the default locale, so "Office" becomes
              // "office". A null label becomes the empty string.
              case Email.TYPE_CUSTOM:
                label =
                        getCursorString(cursor, Email.LABEL) != null ? getCursorString(cursor, Email.LABEL).toLowerCase(Locale.getDefault()) : "";
                break;
            }
          }

          ChalkContact.EmailRecord emailRecord = new ChalkContact.EmailRecord();
          emailRecord.setLabel(label);
          emailRecord.setEmail(emailAddress);

          chalkContact.getEmailAddresses().add(emailRecord);
        }
      } else if (mimeType.equals(Organization.CONTENT_ITEM_TYPE)) {

          // Organization fields are overwritten per row, so the last organization row read wins.
          chalkContact.setCompanyName(getCursorString(cursor, Organization.COMPANY));
          chalkContact.setJobTitle(getCursorString(cursor, Organization.TITLE));
      }
    }

    WritableNativeArray retvalArr = new WritableNativeArray();

    for (ChalkContact contact : chalkContactMap.values()) {
      retvalArr.pushMap(contact.toWritableNativeMap());
    }

    return retvalArr;
  }

  /**
   * Resolves with a thumbnail path, or full photo path, for the raw contact. Resolves the empty
   * string when permission is missing or no path is found.
   */
  @ReactMethod
  public void getThumbnailPath(String recordID, boolean isContact, Promise promise) {
    String path = getPathForUserContactPhoto(recordID, isContact);
    Object value = path.isEmpty() ? "" : path;
    promise.resolve(value);
  }

  /**
   * Resolves with the system default zone ID, for example a region ID such as "Europe/London".
   */
  @ReactMethod
  public void getLocalTimezoneID(Promise promise) {
    ZoneId zoneId = ZoneId.systemDefault();
    promise.resolve(zoneId.getId());
  }

  /**
   * isContact picks PHOTO_THUMBNAIL_URI, otherwise PHOTO_URI. Missing READ_CONTACTS permission
   * returns "" before any query. Only the first Data row is read, so a null photo column there
   * gives "" even if a later row has a value.
   */
  String getPathForUserContactPhoto(String contactId, boolean isContact) {

    int result = applicationContext.checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS);

    if (result != PackageManager.PERMISSION_GRANTED) {
      ChalkLogger.warning("getPathForUserContactPhoto: Missing read contact permission\n");
      return "";
    }

    String requestProperty = ContactsContract.Data.PHOTO_THUMBNAIL_URI;

    if (!isContact)
      requestProperty = ContactsContract.Data.PHOTO_URI;

    Cursor cur = getReactApplicationContext().getContentResolver().query(
            ContactsContract.Data.CONTENT_URI, new String[]{requestProperty},
            ContactsContract.Data.RAW_CONTACT_ID + " = ?", new String[]{contactId}, null);

    try {
      if ((cur != null) && cur.moveToFirst()) {

        String pth = getCursorString(cur, requestProperty);

        if (pth != null)
          return pth;
      }
    } finally {
      if (cur != null)
        cur.close();
    }

    return "";
  }

  /**
   * Starts the task through runOnUiThread so execute is called from the main thread. With no
   * current Activity it polls every 100 ms and blocks the calling thread until one appears. An
   * interrupt only prints a stack trace, and polling continues.
   */
  public void startAsyncTaskOnUIThread(final AsyncTask<Object, Object, Object> task) {

    Activity activity = getCurrentActivity();

    if (activity == null) {

      ChalkLogger.warning("getCurrentActivity() returned null. Trying to recover...");

      while (getCurrentActivity() == null) {
        try {
          Thread.sleep(100);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }

      ChalkLogger.info("Recovered getCurrentActivity()");

      activity = getCurrentActivity();
    }

    if (activity != null) {
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          task.execute();
        }
      });
    }
  }
}
