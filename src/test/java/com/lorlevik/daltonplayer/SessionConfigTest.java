/*
 * Checks how CollaborationSession.getConfig turns the JSON that
 * ShadowCollaborationSession.sessions holds for each connect code into a Config or an error code,
 * and which room type the player joins with. Tests fill that static map first, then open the
 * player or call getConfig directly. The @After method empties the map and resets Engine, so no
 * entry or engine state carries into the next test.
 */
package com.lorlevik.daltonplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.player.Engine;
import stubs.player.ShadowCollaborationSession;

/** The session configuration that the engine fetches for a connect code. */
@RunWith(RobolectricTestRunner.class)
public class SessionConfigTest {

  /** The config JSON the session server gives for a session in a room of the given type. */
  private static String config(int roomType, int recordings) {
    // The room type goes in as a bare JSON number and recordings as permit_audio_video_recordings
    // under sss_passthrough_data; for example config(4, 1) is read back below as RECORDABLE_GROUP
    // with isSessionRecorded true.
    return "{\"call_uuid\":\"c-1\",\"twilio_token\":\"tok\",\"host_uuid\":\"h-1\",\"host_role\":\"expert\","
        + "\"host_first\":\"Ada\",\"host_initial\":\"L\",\"session_identity\":\"s-1\",\"session_room_type\":" + roomType + ","
        + "\"sss_passthrough_data\":{\"entitlements\":{\"data\":{\"permit_audio_video_recordings\":" + recordings + "}}}}";
  }

  @After
  public void forgetTheSessionsAndThePlayer() {
    ShadowCollaborationSession.sessions.clear();
    Engine.reset();
  }

  @Test
  public void aConnectCodeWithoutRoomTypeJoinsTheRoomItsConfigNames() {
    // With room type 0 in the config, the player is expected to set chalk_session_room_type to
    // P2P.
    ShadowCollaborationSession.sessions.put("246813579", config(0, 0));
    // The JavaScript joins by connect code alone; the room type comes from the session's config.
    PlayerTest.openPlayer(PlayerTest.sessionIntent("246813579", ""));

    assertEquals("P2P", Engine.environment.get("chalk_session_room_type"));
    assertEquals("246813579", Engine.environment.get("connect_code"));
  }

  @Test
  public void configGivesTheHostAndRecordingOrTheEnginesErrorCode() throws Exception {
    ShadowCollaborationSession.sessions.put("111222333", config(4, 1));
    ShadowCollaborationSession.sessions.put("444555666", "{\"error_code\":\"room_expired\"}");
    // Renaming the sss_passthrough_data key to other leaves the config without its entitlements
    // block, which getConfig is expected to reject with error code 1.
    ShadowCollaborationSession.sessions.put("777888999", config(2, 0).replace(",\"sss_passthrough_data\"", ",\"other\""));

    CollaborationSession.Config recorded = CollaborationSession.getConfig("111222333", "agent", "client");
    assertEquals(CollaborationSession.TwilioRoomType.RECORDABLE_GROUP, recorded.sessionRoomType);
    assertEquals("MEX", CollaborationSession.toChalkSessionRoomType(recorded.sessionRoomType));
    assertEquals("Ada", recorded.hostFirst);
    assertEquals("L", recorded.hostInitial);
    assertTrue(recorded.isSessionRecorded);

    assertEquals(5, errorCode("444555666"));
    assertEquals(1, errorCode("777888999"));
    // 000000000 has no entry in the map at all and gives error code 3, while the server's own
    // room_expired error above gives 5.
    assertEquals(3, errorCode("000000000"));
  }

  private static int errorCode(String connectCode) {
    try {
      CollaborationSession.getConfig(connectCode, "agent", "client");
      // fail throws an AssertionError, so the return after it never runs; it is there only because
      // the compiler needs a value on this path.
      fail("no error for " + connectCode);
      return -1;
    } catch (CollaborationSession.ExceptionWithErrorCode e) {
      return e.getErrorCode().getValue();
    }
  }
}
