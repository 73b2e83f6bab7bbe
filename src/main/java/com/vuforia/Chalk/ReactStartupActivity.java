/*
 * Hands a call off from the React Native startup screen to DaltonPlayerActivity and brings the
 * startup screen back when the player finishes. reportInstallationEvent gathers a snapshot of
 * user, session and device values into an environment map, then on the UI thread starts the player
 * for a result and unmounts the React app. onActivityResult reads the player's JSON shutdown
 * state, saves preferences and the session summary through Native and ReactSessionSummaryModule,
 * and restarts this activity with extras describing how the session ended. Separately, onCreate
 * binds ExternalEventService, the connection registers a session_joined listener for analytics,
 * and onDestroy unbinds.
 */
package com.vuforia.Chalk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.WindowManager;

import com.lorlevik.daltonplayer.DPUtilities;
import com.lorlevik.daltonplayer.DaltonPlayerActivity;
import com.lorlevik.daltonplayer.ExternalEventService;
import com.lorlevik.daltonplayer.atoms.sessionLobby.SessionLobbyAtom;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReactStartupActivity extends ArCoreReactActivity {
    /**
     * Stays null until onServiceConnected runs; in this class it is only used there, to register
     * the listeners.
     */
    private transient ExternalEventService eventService = null;
    private transient boolean bindRequested = false;
    /**
     * The same connection object must be passed to both bindService and unbindService, because
     * Android matches the unbind to the bind by this instance.
     */
    private transient ServiceConnection serviceConnection = new ServiceConnection() {
        private static void recordSessionJoined(String sessionID) {
            AnalyticsTracker.log("session_joined id:" + sessionID);
            AnalyticsTracker.setCustomKey("session_id", sessionID);
        }

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast holds only when the service returns its own ServiceBinder, as an in-process
            // service does; a binder from a remote process would throw ClassCastException.
            ExternalEventService.ServiceBinder binder = (ExternalEventService.ServiceBinder) service;
            eventService = binder.getService();
            Map<String, ExternalEventService.Listener> events = new HashMap<>();
            // Each key is an event name the service may raise; only session_joined is handled
            // here, and the listener's argument is taken as the session ID.
            events.put("session_joined", (sessionID) -> recordSessionJoined(sessionID));
            eventService.registerExternalEvents(events);
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // eventService keeps its last reference.
        }
    };

    /**
     * Initial client role for the DP: demo rooms use a local user, otherwise the role is determined later.
     */
    private String resolveClientRole(String connectLinkRole, String roomType) {
        // Only the exact, case-sensitive room type Demo yields LOCAL_USER; any other value,
        // including an empty one, defers the role, and a null roomType throws
        // NullPointerException.
        if (roomType.equals("Demo")) {
            return("LOCAL_USER");
        }
        return("NOT_DETERMINED_YET");
    }

    /**
     * The first argument is passed on as the client role and experienceID is parsed as the bundle
     * URI; the raw Map is cast unchecked to String values, and the React app is unmounted only
     * after the player activity has been started.
     */
    private void launchDaltonPlayer(String experience, String experienceID, Map params, int loadingBackgroundColor) {
        startPlayerActivity(experience, Uri.parse(experienceID), (Map<String, String>)params, loadingBackgroundColor);
        unmountReactApp();
    }

    private void startPlayerActivity(String clientRole, Uri experienceUri, Map<String, String> environmentalParams, int loadingBackgroundColor) {
        Intent intent = new Intent();
        intent.setClass(this, DaltonPlayerActivity.class);
        intent.setData(experienceUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra(DaltonPlayerActivity.EXTRA_CLIENT_ROLE, clientRole);

        // These are the environment params passed to the DP
        HashMap<String, String> copyMap;
        // The extra is copied into a HashMap because putExtra needs a Serializable value, which
        // the Map interface does not promise; a null map becomes an empty one, so the player
        // always finds this extra.
        if (environmentalParams != null) {
            copyMap = new HashMap<>(environmentalParams);
        } else {
            copyMap = new HashMap<>();
        }
        intent.putExtra(DaltonPlayerActivity.EXTRA_ENVIRONMENT_PARAMS, copyMap);

        // Pass through window flags and orientation to the DP
        intent.putExtra(DaltonPlayerActivity.EXTRA_WINDOW_FLAGS, (
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        ));
        intent.putExtra(DaltonPlayerActivity.EXTRA_REQUESTED_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // the color showing behind the loading icon of the DP while loading the experience.
        intent.putExtra(DaltonPlayerActivity.EXTRA_LOADING_BACKGROUND_COLOR, loadingBackgroundColor);

        // 12345 is the request code that onActivityResult checks for, so the two values must stay
        // equal.
        startActivityForResult(intent, 12345);
    }

    @Override
    public void reportInstallationEvent(String callerRole, String roomType, String inviteeInfo, String callerJoinCode) {
        ChalkLogger.info("Starting call as " + callerRole + " at " + callerJoinCode);

        //Reset the cache for session summary when joining a new session
        ReactSessionSummaryModule.getInstance().resetReactNativeSessionSummaryCache();

        //If the device is ARCore
        if (ArCoreReactActivity.supportState.getValue() == ArCoreSupportState.SUPPORTED) {
            // Devices whose support state is not SUPPORTED skip this check entirely, so SFA mode
            // is turned on here only for supported devices with the setting off; otherwise the
            // mode is left as it was.
            if (!checkArCoreEnabled()) { // if ARCore setting is turned off
                ReactCallInitModule.getInstance().setSFAMode(true); // use Still Frame Annotation Mode
            }
        }

        // Values are captured in finals on the calling thread, so the UI-thread lambda below
        // launches with a fixed snapshot.
        final ReactStartupActivity  hostAccess  = this;
        final String                clientRole  = resolveClientRole(callerRole, roomType);
        final String                dpBundleUri = getExperienceBundleUrl();
        final Map<String, String>   dpEnvParams = new HashMap<String,String>();
        final boolean               createSession = Native.isCreatingSession();
        final boolean               userSFAModeSelection = Native.isSFAModeSelected();
        final boolean               activeMutedStatus = ReactCallInitModule.getInstance().getInitialMuteStatus();

        DPUtilities.setUserAgentAddOn(Native.getChalkUserAgentString());
        dpEnvParams.put("chalk_user_annotation_mode_preference", (userSFAModeSelection ? "STILL_FRAME" : "LIVE_AR"));
        dpEnvParams.put("Global.AppName", getSessionToken());
        dpEnvParams.put("Global.AppVersion", Native.getChalkVersionString());
        dpEnvParams.put("Global.UserAgent", DPUtilities.getUserAgent());
        dpEnvParams.put("Global.DeviceLocation", Native.getCurrentLocation());
        dpEnvParams.put("Global.DeviceInfo", Native.getDeviceInfoJson());
        // A null or empty join code picks the first color constant and any other code picks the
        // second; the value is passed to the player as its loading background.
        final int loadingBackgroundColor = (callerJoinCode == null || callerJoinCode.isEmpty()) ? 0xFF3D4647 : 0xFF5A5959;
        dpEnvParams.put(SessionLobbyAtom.getKCreateQCCSession(), (createSession ? "true" : "false"));
        // callerJoinCode may be null here; HashMap accepts a null value, so the key is still
        // present in the map.
        dpEnvParams.put(SessionLobbyAtom.getKConnectCode(), callerJoinCode);
        // getString defaults to an empty string, so a missing or empty uuid both fall back to
        // Native.getPseudoUserUuidForAnonUser(); a uuid of abc is used as is.
        String userId = (authenticatedUser.getString("uuid", "").isEmpty() ?
                Native.getPseudoUserUuidForAnonUser() :
                authenticatedUser.getString("uuid", ""));
        dpEnvParams.put("chalk_user_id", userId);
        dpEnvParams.put("chalk_account_id", authenticatedUser.getString("unobfuscatedAccountId", ""));
        dpEnvParams.put("chalk_qcc_join_link_url", Native.getJoinLinkURL());
        // Set the client color to what was last selected
        dpEnvParams.put("chalk_client_color", Native.getAnnotationColor());
        // Set the room type
        dpEnvParams.put("chalk_session_room_type", roomType);
        // Determine initial value for an expanded undo tooltip
        dpEnvParams.put("chalk_undo_tooltip_dismissed", (!Native.isUndoAllTooltipDismissed()) ? "false" : "true");
        // Set an initial value for the branding environment params
        dpEnvParams.put("chalk_configurable_branding_info", getCloudEnvironment());
        //Set an inital value for the client side mute status
        dpEnvParams.put("chalk_initial_mute_status",(activeMutedStatus ? "muted" : "unmuted"));
        //Set the transactionUUID from create/join session
        dpEnvParams.put("chalk_create_join_transaction_uuid", ReactCallInitModule.getInstance().getCreateJoinSessionTransactionUUID());
        //Set the invitee info
        dpEnvParams.put("chalk_invitee_info", inviteeInfo);
        //Save the connect code since we're entering the session
        Native.saveConnectCodeOnJoiningSession(callerJoinCode);

        //Set native setting values for the DP
        Map<String, String> params = Native.getNativeEnvParams();
        // Native values are applied last, so any key they share with the entries above wins; for
        // example, a native chalk_client_color replaces the saved annotation color.
        if (params != null) {
            dpEnvParams.putAll(params);
        }

        // runOnUiThread runs the launch at once when already on the UI thread and posts it
        // otherwise, so starting the activity and unmounting happen there.
        runOnUiThread(() -> hostAccess.launchDaltonPlayer(clientRole, dpBundleUri, dpEnvParams, loadingBackgroundColor));
    }

    public String getExperienceBundleUrl() {
        final String FALLBACK_BUNDLE_URL = "app-bundle:///vanilla_chalk.json";
        final String devMenuJSON = Native.getEffectiveDeveloperOptions();
        try {
            JSONObject json = new JSONObject(devMenuJSON);
            JSONObject sections = json.getJSONObject("sections");
            // Values come out in the key order names() gives; for an empty object names() is null,
            // toJSONArray then returns null, and the resulting exception is caught, so the
            // fallback is returned.
            JSONArray sectionList = sections.toJSONArray(sections.names());
            for (int i=0; i<sectionList.length(); i++) {
                JSONObject section = sectionList.getJSONObject(i);
                JSONObject options = section.getJSONObject("options");
                JSONArray optionList = options.toJSONArray(options.names());
                for (int j=0; j<optionList.length(); j++) {
                    JSONObject option = optionList.getJSONObject(j);
                    if (option.has("load_experience")) {
                        // getBoolean throws when value is absent or not a boolean, which ends the
                        // whole scan through the catch and returns the fallback even if a later
                        // option would match.
                        if (option.getBoolean("value")) {
                            String experienceURL = "app-bundle:///" + option.getString("load_experience");
                            return experienceURL;
                        }
                    }
                }
            }
		} catch (Exception e) {
            // Any exception, not only a parse error, ends up here and is logged together with the
            // full options string.
            Log.e("Error", "Could not parse malformed JSON string: \"" + devMenuJSON + "\"");
        }
        return FALLBACK_BUNDLE_URL;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results from the player launch are handled; for that request code the call is ended
        // and this activity is restarted for every result code, even when the player returned no
        // data.
        if (requestCode == 12345) {
            Native.callEnded();
            // REORDER_TO_FRONT brings an existing instance of this activity forward instead of
            // stacking a new one; the extras put below describe how the session ended.
            Intent restartSelf = new Intent("com.vuforia.Chalk.REACT_STARTUP_ACTIVITY");
            restartSelf.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            restartSelf.putExtra("lockScreenFlag", 1);
            // -1 equals Activity.RESULT_OK; any other code skips reading the shutdown state but
            // still restarts.
            if (resultCode == -1) {
                if (data == null) {
                    String msg = "Empty shutdown state was returned. This should not happen!";
                    ChalkLogger.warning(msg);
                } else {
                    String dpShutdownState = data.getStringExtra(DaltonPlayerActivity.RESULT_EXTRA_DALTON_PLAYER_RESULT);
                    if (dpShutdownState != null && !dpShutdownState.isEmpty()) {
                        ChalkLogger.info("DaltonPlayer Shutdown State: " + dpShutdownState);
                        final String DEFAULT_MSG = "No initial property is parsed from shutdown state.";
                        try {
                            // This is set before any JSON is read, so the route stays on the
                            // intent even when a later read fails.
                            if (authenticatedUser.getBoolean("anonymous")) {
                                // send anonymous users to the get started screen
                                restartSelf.putExtra("initialRoute", "GetStartedScreen");
                            }
                            JSONObject chalkInSessionShutdownProperties = new JSONObject(dpShutdownState);
                            JSONObject ciuExperience = chalkInSessionShutdownProperties.getJSONObject("experience");
                            JSONObject ciuExperienceAttributes = ciuExperience.getJSONObject("chalkinsessionui_1");
                            // ciuExperience and lobbyExperience are the same experience object;
                            // the two attribute objects come from its chalkinsessionui_1 and
                            // sessionLobby_1 keys, and if either is missing control jumps to the
                            // catch.
                            JSONObject lobbyExperience = chalkInSessionShutdownProperties.getJSONObject("experience");
                            JSONObject lobbyExperienceAttributes = lobbyExperience.getJSONObject("sessionLobby_1");

                            // getString is a required read: a missing key throws before any of the
                            // extras below are set, while the opt reads that follow fall back to
                            // their defaults.
                            String chalkUndoTooltipDismissed = ciuExperienceAttributes.getString("chalk_undo_tooltip_dismissed");
                            if (chalkUndoTooltipDismissed.equals("true")) {
                                Native.setUndoAllTooltipDismissed(true);
                            }

                            // check for camera access revocation
                            boolean needCameraAccess = !(ciuExperienceAttributes.getString("CAMERA_ALLOW").equals("YES"));

                            // check for eval time up
                            boolean evaluationTimeUp = ciuExperienceAttributes.getString("EVAL_TIME_UP").equals("YES");

                            // check for last session id
                            String lastSessionId = ciuExperienceAttributes.optString("SESSION_ID", "");

                            // check for show session rating
                            boolean shouldShowSessionRating = ciuExperienceAttributes.optString("SHOULD_SHOW_SESSION_RATING", "NO").equals("YES");

                            // check for demo session
                            boolean demoSession = ciuExperienceAttributes.optString("DEMO_SESSION", "NO").equals("YES");

                            //check if the connection was broken
                            boolean wasConnectionBroken = ciuExperienceAttributes.optString("CONNECTION_BROKEN").equals("YES") || lobbyExperienceAttributes.optString("CONNECTION_BROKEN").equals("YES");

                            // These extras are put only after the required reads of
                            // chalk_undo_tooltip_dismissed, CAMERA_ALLOW and EVAL_TIME_UP succeed;
                            // absent optional keys give false or an empty session id, since
                            // CONNECTION_BROKEN defaults to an empty string.
                            restartSelf.putExtra("evaluationTimeUp", evaluationTimeUp);
                            restartSelf.putExtra("needCameraAccess", needCameraAccess);
                            restartSelf.putExtra("lastSessionId", lastSessionId);
                            restartSelf.putExtra("shouldShowSessionRating", shouldShowSessionRating);
                            restartSelf.putExtra("demoSession", demoSession);
                            restartSelf.putExtra("connectionBroken", wasConnectionBroken);

                            // The stored color is updated only when the key is present and its
                            // value is non-empty, so an empty value keeps the previous color.
                            if (ciuExperienceAttributes.has("chalk_client_color")) {
                                String userColor = ciuExperienceAttributes.getString("chalk_client_color");
                                //if there was a selected color, store it
                                //by updating it
                                if (!userColor.isEmpty()) {
                                    Native.updateAnnotationColor(userColor);
                                }
                            }
                            //since we're exiting the session, save the connect code from the lobby
                            Native.saveConnectCodeOnExitingSession(lobbyExperienceAttributes.optString(SessionLobbyAtom.getKConnectCode(), ""));

                            //From the shutdown state of dalton player, get the sessionsummary experience attributes and store them in the module cache
                            JSONObject summaryExperience = chalkInSessionShutdownProperties.getJSONObject("experience");
                            // This is read last, so if sessionsummary_1 is missing, the steps
                            // above have already run but nothing is cached;
                            // reportInstallationEvent resets the cache at the start of the next
                            // call.
                            JSONObject sessionSummaryExperienceAttributes = summaryExperience.getJSONObject("sessionsummary_1");
                            ReactSessionSummaryModule.getInstance().setSessionSummary(sessionSummaryExperienceAttributes.toString());
                        } catch (JSONException e1) {
                            // A missing required key ends parsing at that point; the intent keeps
                            // any extras already put and the restart below still happens.
                            ChalkLogger.warning(DEFAULT_MSG);
                        }
                    }
                }
            }
            AnalyticsTracker.log("session_ended");
            // setIntent makes getIntent() return these extras, which matters when an existing
            // instance is reordered to the front instead of being recreated.
            setIntent(restartSelf);
            startActivity(restartSelf);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BIND_AUTO_CREATE creates the service if it is not running; the connection callback
        // arrives later, so eventService is still null right after this call.
        bindRequested = bindService(new Intent(this, ExternalEventService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // bindRequested records whether bindService succeeded in onCreate.
        if (bindRequested) {
            // unbindService throws IllegalArgumentException for a connection that was never bound,
            // which is why the call is guarded.
            unbindService(serviceConnection);
        }
    }
}
