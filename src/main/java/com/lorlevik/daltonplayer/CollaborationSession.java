package com.lorlevik.daltonplayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This data class holds the necessary configuration information for DaltonPlayer to start the
 * collaboration session.
 */
public class CollaborationSession {
    /**
     * The constants must stay in this order: Config maps the integer session_room_type onto
     * values() by position, so 0 is P2P and 4 is RECORDABLE_GROUP. Each value field equals its
     * ordinal.
     */
    public enum TwilioRoomType {
        P2P(0),
        SMALL_GROUP(1),
        GROUP(2),
        LARGE_GROUP(3),
        RECORDABLE_GROUP(4);

        public final int value;
        TwilioRoomType(int value) {this.value = value;}
    };

    /**
     * Only P2P maps to "P2P". Every group type, and any constant added later, falls through to
     * "MEX". A null type throws on the switch.
     */
    public static String toChalkSessionRoomType(TwilioRoomType type) {
        switch (type) {
            case P2P:
                return "P2P";
            case SMALL_GROUP:
            case GROUP:
            case LARGE_GROUP:
            case RECORDABLE_GROUP:
            default:
                return "MEX";
        }
    }

    /**
     * Define the contract of an exception that could produce the {@link ErrorCode}.
     */
    public interface WithErrorCode {
        /**
         * Gets the {@link ErrorCode} which represents this exception.
         *
         * @return the {@code ErrorCode} which represents this exception.
         */
        ErrorCode getErrorCode();
    }

    /**
     * Represents the base class of all errors.
     */
    public static abstract class ExceptionWithErrorCode
            extends Exception
            implements CollaborationSession.WithErrorCode {}

    /**
     * Represents an exception that is thrown when version of DaltonPlayer is not supported.
     */
    public static class ClientVersionNotSupportedException extends ExceptionWithErrorCode {
        @Override
        public ErrorCode getErrorCode() {return ErrorCode.ERROR_CLIENT_VERSION_NOT_SUPPORTED;}
    }

    /**
     * Represents an exception that is thrown when the QCC id is not found.
     */
    public static class QccNotFoundException extends ExceptionWithErrorCode {
        @Override
        public ErrorCode getErrorCode() {return ErrorCode.ERROR_QCC_NOT_FOUND;}
    }

    /**
     * Represents an exception that is thrown when the session is reported as closed.
     */
    public static class SessionClosedException extends ExceptionWithErrorCode {
        @Override
        public ErrorCode getErrorCode(){return ErrorCode.ERROR_SESSION_CLOSED;}
    }

    /**
     * Represents an exception that is thrown when the room is reported as expired.
     */
    public static class RoomExpiredException extends ExceptionWithErrorCode {
        @Override
        public ErrorCode getErrorCode(){return ErrorCode.ERROR_ROOM_EXPIRED;}
    }

    /**
     * Thrown when the response carries an error_code that none of the other cases match.
     */
    public static class UnknownException extends ExceptionWithErrorCode {
        @Override
        public ErrorCode getErrorCode(){return ErrorCode.ERROR_UNKNOWN;}
    }

    /**
     * Represents an exception that is thrown when the response's JSON string cannot be parsed.
     */
    public static class MalformedJsonException extends ExceptionWithErrorCode {
        @Override
        public ErrorCode getErrorCode() {return ErrorCode.ERROR_MALFORMED_JSON;}
    }

    /**
     * The possible errors could occur in the Android CollaborationSession.
     */
    public enum ErrorCode {
        /**
         * The numeric codes are set explicitly, so reordering these constants does not change what
         * getValue returns.
         */
        ERROR_UNKNOWN(0),
        ERROR_MALFORMED_JSON(1),
        ERROR_CLIENT_VERSION_NOT_SUPPORTED(2),
        ERROR_QCC_NOT_FOUND(3),
        ERROR_SESSION_CLOSED(4),
        ERROR_ROOM_EXPIRED(5);

        ErrorCode(int value) {this.value = value;}
        public int getValue() {return value;}

        private int value;
    }

    public static class Config {
        public String hostUuid;
        public String callUuid;

        /** The identity of the host */
        public String sessionIdentity;

        /** The type of Twilio room this CollaborationSession should expect */
        public TwilioRoomType sessionRoomType;

        /** The host's first name. */
        public String hostFirst;

        /** The host's last name initial. */
        public String hostInitial;

        /** The host's role. */
        public String hostRole;

        /** The Twilio authentication token. */
        public String twilioToken;

        /** Is this session being recorded? */
        public boolean isSessionRecorded;

        /**
         * Constructs a new {@code Config} object.
         *
         * @param jsonStr the JSON string to parse.
         *
         * @throws QccNotFoundException if error code is QCC_NOT_FOUND.
         * @throws SessionClosedException if error code is SESSION_CLOSED.
         * @throws RoomExpiredException if error code is ROOM_EXPIRED.
         * @throws ClientVersionNotSupportedException if error code is CLIENT_VERSION_NOT_SUPPORTED.
         * @throws MalformedJsonException if JSON string cannot be parsed, or a key/value cannot be
         *                                found in the jsonStr.
         * @throws UnknownException if received a response with error code, but it is not one of the
         *                          error codes CollaborationSession is supposed to handle.
         */
        public Config(String jsonStr)
                throws ClientVersionNotSupportedException,
                MalformedJsonException,
                QccNotFoundException,
                RoomExpiredException,
                SessionClosedException,
                UnknownException {
            try {
                JSONObject sssJson = new JSONObject(jsonStr);

                // inspect the JSON to see if error_code exists (i.e. the response is not successful)
                String errorCode = sssJson.optString("error_code");
                // optString gives "" when error_code is absent, so "" is the success path. Any
                // other unlisted text, including a case variant of a listed one, becomes
                // UnknownException. The error check runs before any required field is read, so an
                // error response without those fields still reports its specific error.
                switch (errorCode) {
                    case "App update required": throw new ClientVersionNotSupportedException();
                    case "qcc_not_found": throw new QccNotFoundException();
                    case "room_expired": throw new RoomExpiredException();
                    case "session_closed": throw new SessionClosedException();
                    case "":
                        break;
                    default: throw new UnknownException();
                }

                // Every field from here down is required. getString throws JSONException on a
                // missing key, and that surfaces as MalformedJsonException.
                this.callUuid = sssJson.getString("call_uuid");
                this.twilioToken = sssJson.getString("twilio_token");
                this.hostUuid = sssJson.getString("host_uuid");
                this.hostRole = sssJson.getString("host_role");
                this.hostFirst = sssJson.getString("host_first");
                this.hostInitial = sssJson.getString("host_initial");
                this.sessionIdentity = sssJson.getString("session_identity");
                // The integer is used as an array index, so 2 yields GROUP.
                this.sessionRoomType =
                        TwilioRoomType.values()[sssJson.getInt("session_room_type")];
                // All three nested objects must exist or parsing fails. The permit flag itself may
                // be absent and defaults to 0. Only exactly 1 counts as recorded, so 2 gives
                // false.
                this.isSessionRecorded = sssJson
                        .getJSONObject("sss_passthrough_data")
                        .getJSONObject("entitlements")
                        .getJSONObject("data")
                        .optInt("permit_audio_video_recordings", 0) == 1;
            }
            catch (JSONException e) {
                // The cause is dropped. Every JSON failure reaches callers as the same error code.
                throw new MalformedJsonException();
            }
        }
    }

    /**
     * Gets the {@code Config} object via a JNI call.
     *
     * @param qccId the QCC ID of the session.
     * @param authToken the authentication token to use for the request.
     * @param clientId a client-specific ID to distinguish this device from other devices.
     *
     * @return the {@code Config} object.
     * @throws ClientVersionNotSupportedException if error code is CLIENT_VERSION_NOT_SUPPORTED.
     * @throws MalformedJsonException if JSON string cannot be parsed, or a key/value cannot be
     *                                found in the jsonStr.
     * @throws QccNotFoundException if {@code qccId} is empty or error code is QCC_NOT_FOUND.
     * @throws SessionClosedException if error code is SESSION_CLOSED.
     * @throws RoomExpiredException if error code is ROOM_EXPIRED.
     * @throws UnknownException if error code is not one of the handled error codes.
     */
    public static Config getConfig(String qccId, String authToken, String clientId)
            throws ClientVersionNotSupportedException,
                   MalformedJsonException,
                   QccNotFoundException,
                   RoomExpiredException,
                   SessionClosedException,
                   UnknownException {

        // A null or empty ID is rejected before the native request and is reported as not found.
        if (qccId == null || qccId.isEmpty()) throw new QccNotFoundException();

        String jsonStr = getSessionConfigAsJsonStr(qccId, authToken, clientId);
        return new Config(jsonStr);
    }

    /**
     * Implemented in native code, so the native library must be loaded before the first getConfig
     * call or the JVM throws UnsatisfiedLinkError.
     */
    private static native String getSessionConfigAsJsonStr(
            String qccId,
            String authToken,
            String clientId);
}
