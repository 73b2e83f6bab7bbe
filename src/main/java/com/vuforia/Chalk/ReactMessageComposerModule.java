package com.vuforia.Chalk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;

import java.util.List;

/**
 * React Message Composer Module which extends ReactContextBaseJavaModule, handles opening native messaging application and adding the invited contact to their address book
 */
@SuppressWarnings("WeakerAccess") // class and methods accessed from React application code
public class ReactMessageComposerModule extends ReactContextBaseJavaModule {

    private transient ReactContext applicationContext;

    /**
     * Constructor for the module which saves a reference to the react application context.
     *
     * @param reactContext the React context which we will save to be used to emit events
     */
    public ReactMessageComposerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        applicationContext = reactContext;
    }

    /**
     * Return the name of the module so React can find it.
     * @return name of module
     */
    @Override
    public String getName() {
        return "MessageComposerNative";
    }

    /**
     * Simple method to send an event with parameters to React.
     *
     * @param reactContext the React context to emit the event to
     * @param eventName     the name of the event, this must have been registered in React
     * @param params        a map of key/value parameters to send to React
     */
    private void sendEvent(ReactContext reactContext, String eventName, WritableMap params) {
        reactContext
                .getJSModule(RCTNativeAppEventEmitter.class)
                .emit(eventName, params);
    }

    /**
     * Adds the corresponding user to the user address book based on the receiver API and props object
     * .
     * @param receiver contact object or direct entry
     * @param receiverType either "text" or "email"
     * @param identifier phone number or email to represent the receiver type
     */
    private void addInvitedContactToChalkAddressBook(ReadableMap receiver, String receiverType, String identifier) {
        // Defaults to "", which selects the direct-entry branch when React sends no rawContactId.
        String rawContactId="";

        if (receiver.hasKey("rawContactId")) {
            rawContactId = receiver.getString("rawContactId");
        }

        // A key that is present but null yields null. That case returns without adding anything
        // and without the refresh event.
        if (rawContactId == null) {
            return;
        }

        if (!rawContactId.isEmpty()) {
            // check to see if the contact is already in the Chalk Address Book. if so, then no need to add them.
            if (Native.isUserInChalkAddressBook(rawContactId)) {
                // The contact already exists, so this returns early and no refresh event is sent.
                return;
            }
            ReadableNativeArray deviceContacts = ReactContactManagementModule.getInstance().getDeviceContact(rawContactId);
            // Exactly one device match is required. Zero or several are only logged, and the
            // refresh event below still fires.
            if ((deviceContacts == null) || (deviceContacts.size() != 1)) {
                ChalkLogger.error("addInvitedContactToChalkAddressBook: Contact has a raw contact ID but not found in the address book");
            } else {
                ReadableNativeMap deviceContact = deviceContacts.getMap(0);
                if (deviceContact != null) {
                    Native.insertInvitedUserIntoChalkAddressBook(ChalkContact.fromReadableNativeMap(deviceContact));
                }
            }
        } else {
            String givenName = "";
            String familyName="";
            String email="";
            if (receiver.hasKey("givenName")) {
                givenName = receiver.getString("givenName");
            }
            if (receiver.hasKey("familyName")) {
                familyName = receiver.getString("familyName");
            }
            // A direct entry keeps the identifier only when it is an email. For text invites the
            // phone number is not stored and email stays "".
            if (receiverType.equals("email")) {
                email = identifier;
            }
            Native.insertDirectEntryUserIntoChalkAddressBook(email, givenName, familyName);
        }

        // Emit the refresh event.  This will indicate to any UI that needs to refresh (e.g. the list)
        // that the contact has been added.
        sendEvent(applicationContext, "refreshListEvent", null);
    }

    /**
     * Composes message based on text or email communication method and pre-populates the the body of message.
     * Receiver API object is placed into the addInvitedContactToChalkAddressbook method for it to be added to the user's AddressBook
     * @param receiver contact object or direct entry
     * @param commMethod either "text" or "email"
     * @param identifier phone number or email to represent the receiver type
     * @param message pre-created message text or email string
     */
    @ReactMethod
    public void composeMessage(final ReadableMap receiver, final String commMethod, final String identifier, final String message) {

        Intent sendCommMethodOpportunity;
        AlertDialog.Builder sendMessageError;

        // Any commMethod other than "text" or "email" does nothing and gives React no feedback.
        if (commMethod.equals("text")) {
            sendCommMethodOpportunity = new Intent(Intent.ACTION_VIEW);
            sendCommMethodOpportunity.putExtra("address", identifier);
            sendCommMethodOpportunity.putExtra("sms_body", message);
            // This MIME type with ACTION_VIEW targets the messaging app. It reads the "address"
            // and "sms_body" extras set above to prefill the recipient and body.
            sendCommMethodOpportunity.setType("vnd.android-dir/mms-sms");
            // Needed because the activity is started from the application context, not an
            // Activity.
            sendCommMethodOpportunity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            PackageManager packageManager = applicationContext.getPackageManager();
            // Checking first avoids ActivityNotFoundException from startActivity when no app can
            // handle the intent.
            List activities = packageManager.queryIntentActivities(sendCommMethodOpportunity,
                    PackageManager.MATCH_DEFAULT_ONLY);
            boolean isIntentSafe = activities.size() > 0;

            if (isIntentSafe) {
                applicationContext.startActivity(sendCommMethodOpportunity);
                // The contact is added once the app is launched, whether or not the user actually
                // sends the message.
                addInvitedContactToChalkAddressBook(receiver, commMethod, identifier);
            } else {
                // Dialogs need an Activity window, so this uses the current Activity rather than
                // the application context.
                sendMessageError = new AlertDialog.Builder(applicationContext.getCurrentActivity())
                        .setTitle(R.string.invite_failure_alert)
                        .setMessage(R.string.invite_unable_to_send_text)
                        .setPositiveButton(R.string.alert_ok,
                                new DialogInterface.OnClickListener() {
                                    // Empty on purpose. The button only dismisses the dialog.
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                    }
                                });
                sendMessageError.show();
            }
        } else if (commMethod.equals("email")) {
            String emailAddress = identifier;
            String emailSubject = "Let's Chalk!";

            // A bare "mailto:" with ACTION_SENDTO limits the choice to email apps. The recipient
            // goes in EXTRA_EMAIL, which must be a String array.
            Uri uri = Uri.parse("mailto:");
            sendCommMethodOpportunity = new Intent(Intent.ACTION_SENDTO, uri);
            sendCommMethodOpportunity.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
            sendCommMethodOpportunity.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
            sendCommMethodOpportunity.putExtra(Intent.EXTRA_TEXT, message);
            sendCommMethodOpportunity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            PackageManager packageManager = applicationContext.getPackageManager();
            List activities = packageManager.queryIntentActivities(sendCommMethodOpportunity,
                    PackageManager.MATCH_DEFAULT_ONLY);
            boolean isIntentSafe = activities.size() > 0;

            if (isIntentSafe) {
                applicationContext.startActivity(sendCommMethodOpportunity);
                // As with text invites, the contact is added once the email app opens, not when
                // the mail is sent.
                addInvitedContactToChalkAddressBook(receiver, commMethod, identifier);
            } else {
                sendMessageError = new AlertDialog.Builder(applicationContext.getCurrentActivity())
                        .setTitle(R.string.invite_failure_alert)
                        .setMessage(R.string.invite_unable_to_send_email)
                        .setPositiveButton(R.string.alert_ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        });
                sendMessageError.show();
            }
        }


    }

    /*
     * NOTE:  This is required for the new implementation of the RCTEventEmitter but it is not used.
     */
    @ReactMethod
    public void addListener(String eventName) {
        // stub required for DeviceEventEmitter implementation
    }

    /*
     * NOTE:  This is required for the new implementation of the RCTEventEmitter but it is not used.
     */
    @ReactMethod
    public void removeListeners(Integer count) {
        // stub required for DeviceEventEmitter implementation
    }
}
