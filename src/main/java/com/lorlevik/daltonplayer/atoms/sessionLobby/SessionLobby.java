/*
 * Declares an empty package-private class that has no members.
 */
package com.lorlevik.daltonplayer.atoms.sessionLobby;

class SessionLobby {
}
