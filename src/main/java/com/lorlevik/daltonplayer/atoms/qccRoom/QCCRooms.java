/*
 * Holds no members; the native entry points for this package are declared in QCCRoomsJNI.
 */
package com.lorlevik.daltonplayer.atoms.qccRoom;

class QCCRooms {
}
