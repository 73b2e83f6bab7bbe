package com.lorlevik.daltonplayer.atoms.sessionLobby;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import com.lorlevik.daltonplayer.DaltonPlayerActivity;
import com.lorlevik.daltonplayer.PlayerTest;
import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState.RemoteAssistanceScreen;
import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState.State;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.AtomWithParticipantList.ClientInfo;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.ClientInfoList;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.player.Engine;

/**
 * Plays the native core's part for the session lobby atom in the running player: creates it by
 * name, makes its director up-calls and hands it the session's state; and finds what the user sees.
 */
class LobbyDriver {
  static final String LOBBY = "com.lorlevik.daltonplayer.atoms.sessionLobby.SessionLobbyAtomAndroid";

  ActivityController<DaltonPlayerActivity> player;
  DaltonPlayerActivity activity;
  SessionLobbyAtomAndroid atom;

  /** Opens the player and lets the core create, start and activate the lobby in a room of four. */
  void open(boolean host) {
    player = PlayerTest.openPlayer(PlayerTest.sessionIntent());
    activity = player.get();
    Engine.host = host;
    Engine.maxRoomParticipants = 4;
    atom = Engine.createAtom(LOBBY, "sessionLobby_1");
    assertTrue((Boolean) core("initialize"));
    assertTrue((Boolean) core("start"));
    core("activateAtom");
    settle();
  }

  /** A director up-call from the core to the lobby atom. */
  Object core(String upcall, Object... args) {
    return Engine.upcall("com.lorlevik.daltonplayer.atoms.sessionLobby.SessionLobbyJNI", "SwigDirector_SessionLobbyAtom_" + upcall, atom, args);
  }

  /** The core moves the session to a screen and tells the atom. */
  void screen(RemoteAssistanceScreen screen, State state) {
    Engine.screenState = screen;
    Engine.sessionState = state;
    core("onScreenStateUpdate");
    settle();
  }

  /** Lets layout, animations and posted work run. */
  static void settle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  /** A client of the session as the shared state holds it. */
  static ClientInfo client(int id, String name, String role) {
    ClientInfo client = new ClientInfo();
    client.setClient_id(id);
    client.setDisplay_name(name);
    client.setFirst_name(name);
    client.setClient_role(role);
    client.setCan_be_local(true);
    return client;
  }

  /** The session's clients as the shared state holds them; the core hands the atom a copy. */
  void clients(ClientInfo... clients) {
    ClientInfoList session = new ClientInfoList(clients);
    Engine.clientList = ClientInfoList.getCPtr(session);
    core("processSharedStateClientList_platform", ClientInfoList.getCPtr(new ClientInfoList(session)));
    settle();
  }

  View row(int position) {
    RecyclerView list = (RecyclerView) view(R.id.participant_list_view);
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  static AlertDialog dialog() {
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  static String title(AlertDialog dialog) {
    return shadowOf(dialog).getTitle().toString();
  }

  View view(int id) {
    return activity.findViewById(id);
  }

}
