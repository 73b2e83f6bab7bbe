/*
 * Android subclass of the session lobby atom that builds the on-screen lobby and forwards native
 * callbacks to a view controller. initialize adds a full-screen RelativeLayout under the host
 * fragment's atom UI container, inflates a RealWear or standard lobby layout into it, and creates
 * the matching controller. start, stop, activation and screen updates then notify that controller.
 * Most callbacks return early while mViewController is null, so events that arrive before
 * initialize or after deinitialize are dropped.
 */
package com.lorlevik.daltonplayer.atoms.sessionLobby;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorlevik.daltonplayer.DPUtilities;
import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.ClientInfoList;

class SessionLobbyAtomAndroid extends SessionLobbyAtom {
  /**
   * Used to build the UI in initialize. It is deleted and set to null in deinitialize.
   */
  private RuntimeServices runtimeServices;

  SessionLobbyAtomAndroid(RuntimeServices in_runtimeServices, String in_atomName) {
    super(in_runtimeServices, in_atomName);
    runtimeServices = in_runtimeServices;
  }

  protected void activateAtom() {
    // The base activation runs first. The controller is notified only if initialize has created
    // it.
    super.activateAtom();
    if (mViewController == null) {
      return;
    }
    mViewController.onActivateAtom();
  }

  protected void deactivateAtom() {
    super.deactivateAtom();
    if (mViewController == null) {
      return;
    }
    mViewController.onDeactivateAtom();
  }

  public boolean deinitialize() {
    // Requires a prior successful initialize, because mViewController is dereferenced here without
    // a null check.
    mViewController.deinitialize();
    mViewController = null;

    runtimeServices.delete();
    runtimeServices = null;

    return super.deinitialize();
  }

  public boolean initialize() {
    // When the base initialize fails, no UI is built and mViewController stays null. Later
    // callbacks are then ignored, and start returns false.
    if (!super.initialize()) {
      return false;
    }

    Fragment rootComponent = runtimeServices.getPlatform2DUIService().getPlatform2DUIRootComponent();
    // requireView and requireActivity throw IllegalStateException if the fragment has no view or
    // is not attached. Initialize therefore needs the host fragment to be shown.
    ViewGroup viewAtoms2DUIsRoot = rootComponent.requireView().findViewById(R.id.dalton_player_fragment_atom_2d_uis);
    mActivity = rootComponent.requireActivity();
    LayoutInflater mLayoutInflater = rootComponent.getLayoutInflater();

    // Full-screen layout that hosts the session lobby UI.
    mRootLayout = new RelativeLayout(mActivity);
    ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    mRootLayout.setLayoutParams(layoutParams);

    viewAtoms2DUIsRoot.addView(mRootLayout);

    boolean isRealWearDevice = DPUtilities.isOnRealWearDevice();

    // isOnRealWearDevice is read once, and the same value chooses both the layout and the
    // controller class.
    int rootLayoutXMLResourceID = isRealWearDevice ? R.layout.dp_real_wear_session_lobby_root_layout : R.layout.dp_session_lobby_root_layout;
    // attachToRoot is false, so mRootLayout only supplies layout params. The view is added
    // explicitly on the next line.
    View sessionLobbyRootLayout = mLayoutInflater.inflate(rootLayoutXMLResourceID, mRootLayout, false);

    mRootLayout.addView(sessionLobbyRootLayout);

    // Both controllers are stored in one SessionLobbyViewController field, so the RealWear
    // controller must be a subtype of it.
    mViewController = isRealWearDevice ? new RealWearSessionLobbyViewController(this, mActivity, rootComponent, sessionLobbyRootLayout, runtimeServices) : new SessionLobbyViewController(this, mActivity, rootComponent, sessionLobbyRootLayout, runtimeServices);

    return true;

  }

  protected void onScreenStateUpdate() {
    super.onScreenStateUpdate();
    if (mViewController == null) {
      return;
    }
    mViewController.onScreenStateUpdate();
  }

  protected void processAppUpdateRequired() {
    if (mViewController == null) {
      return;
    }
    mViewController.processAppUpdateRequired();
  }

  protected void processConnectionToServerEstablished() {
    if (mViewController == null) {
      return;
    }
    mViewController.notifyUIConnectionToServerEstablished();
  }

  protected void processConnectionToServerFailed(String aErrorCode, String errorDetails) {
    if (mViewController == null) {
      return;
    }
    mViewController.notifyUIFailedToConnectToServer(aErrorCode, errorDetails);
  }

  protected void processCreateQCCSessionFailedEvent() {
    if (mViewController == null) {
      return;
    }
    mViewController.processCreateQCCSessionFailedEvent();
  }

  protected void processCreateQCCSessionQuotaExceededEvent() {
    if (mViewController == null) {
      return;
    }
    mViewController.processCreateQCCSessionQuotaExceededEvent();
  }

  protected void processEndSessionEvent(String endReason, String sessionCode) {
    if (mViewController == null) {
      return;
    }
    mViewController.processEndSessionEvent(endReason, sessionCode);
  }

  protected void processInvalidSSSProtocolVersionReceived() {
    if (mViewController == null) {
      return;
    }
    mViewController.processInvalidSSSProtocolVersionReceived();
  }

  protected void processJoinQCCSessionFailedEvent() {
    if (mViewController == null) {
      return;
    }
    mViewController.processJoinQCCSessionFailedEvent();
  }

  protected void processSharedStateClientList_platform(ClientInfoList clientInfoList) {
    if (mViewController == null) {
      return;
    }

    // The list is handled on the UI thread. The null check is repeated inside the task because
    // deinitialize may clear the controller before the task runs. A false result is reported back
    // through lastSharedStateClientListUpdateFailed.
    mActivity.runOnUiThread(() -> {
      if (mViewController == null) {
        return;
      }
      boolean success = mViewController.processSharedStateClientList(clientInfoList);
      if (success == false) {
        lastSharedStateClientListUpdateFailed();
      }
    });
  }

  protected void setParticipantListVisibility(boolean isVisible) {
    // The empty override means visibility requests reach neither the native base handling nor the
    // UI.
    return;
  }

  public boolean start() {
    boolean success = super.start();
    if (!success) {
      return false;
    }
    // The base start can succeed while the UI is missing. In that case start still reports false.
    if (mViewController == null) {
      return false;
    }
    mViewController.onAtomStart();
    return true;
  }

  public boolean stop() {
    // The controller is told first. Then the lobby layout is detached from its parent, and only
    // after that does the base stop run.
    if (mViewController != null) {
      mViewController.onAtomStop();
    }

    if (mRootLayout != null) {
      // After removal, getParent returns null, so a second stop skips this step.
      ViewParent parent = mRootLayout.getParent();
      if (parent instanceof ViewGroup) {
        ViewGroup parentViewGroup = (ViewGroup) parent;
        parentViewGroup.removeView(mRootLayout);
      }
    }

    return super.stop();
  }

  /**
   * Taken from the root fragment in initialize and used to post client list work to the UI thread.
   */
  private FragmentActivity mActivity;
  /**
   * Full-screen container added in initialize and removed from its parent in stop. The field is
   * never cleared.
   */
  private RelativeLayout mRootLayout;

  /**
   * Null until initialize finishes and again after deinitialize. Most callbacks check it before
   * use.
   */
  private SessionLobbyViewController mViewController;
}
