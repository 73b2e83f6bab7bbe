/*
 * Wraps a native room object as a Java Atom and forwards each call through QCCRoomsJNI, passing
 * the native address held in swigCPtr. The public constructor creates the native object, marks
 * Java as its owner and connects it as a director, so native virtual calls can reach Java
 * overrides such as those in QCCRoomAndroid. Ownership of native memory is tracked in swigCMemOwn,
 * and delete frees the native object only while it is owned. After delete the address is zero, and
 * any later call passes zero to native code.
 */
package com.lorlevik.daltonplayer.atoms.qccRoom;

import com.lorlevik.daltonplayer.atomSDK.Atom;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;

public class QCCRoom extends Atom {
    /**
     * Native address of the derived room object; zero once delete has run.
     */
    private transient long swigCPtr;

    protected QCCRoom(long cPtr, boolean cMemoryOwn) {
        // The base Atom keeps the address converted by the upcast, while this class keeps the
        // derived address.
        super(QCCRoomsJNI.QCCRoom_SWIGUpcast(cPtr), cMemoryOwn);
        swigCPtr = cPtr;
    }

    public QCCRoom(RuntimeServices runtimeServices, String name) {
        this(QCCRoomsJNI.new_QCCRoom(RuntimeServices.getCPtr(runtimeServices), runtimeServices, name), true);
        // This must follow construction so that swigCPtr is already set; the two true flags mark
        // Java as owner and request a weak global reference from the native side.
        QCCRoomsJNI.QCCRoom_director_connect(this, swigCPtr, true, true);
    }

    protected static long getCPtr(QCCRoom obj) {
        // A null wrapper maps to address zero.
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public synchronized void delete() {
        // Checking the address first makes a second delete a no-op for this class, for example
        // finalize after an explicit delete.
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                // The flag is cleared before freeing, so the native object is released once at
                // most.
                swigCMemOwn = false;
                QCCRoomsJNI.delete_QCCRoom(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    protected void finalize() {
        delete();
    }

    public String generateQuickConnectCode() {
        return QCCRoomsJNI.QCCRoom_generateQuickConnectCode(swigCPtr, this);
    }

    protected String getM_room_id() {
        return QCCRoomsJNI.QCCRoom_m_room_id_get(swigCPtr, this);
    }

    public boolean joinSession(String roomId) {
        return QCCRoomsJNI.QCCRoom_joinSession(swigCPtr, this, roomId);
    }

    public void leaveSession() {
        QCCRoomsJNI.QCCRoom_leaveSession(swigCPtr, this);
    }

    public void set(String key, String value) {
        // A plain QCCRoom calls the dispatching native set. A subclass calls the explicit base
        // version instead, so that super.set from an override does not dispatch back into Java and
        // recurse.
        if (getClass() == QCCRoom.class) {
            QCCRoomsJNI.QCCRoom_set(swigCPtr, this, key, value);
        } else {
            QCCRoomsJNI.QCCRoom_setSwigExplicitQCCRoom(swigCPtr, this, key, value);
        }
    }

    protected void setM_room_id(String value) {
        QCCRoomsJNI.QCCRoom_m_room_id_set(swigCPtr, this, value);
    }

    protected void swigDirectorDisconnect() {
        // Dropping ownership first means delete clears the addresses without freeing the native
        // object.
        swigCMemOwn = false;
        delete();
    }

    public void swigReleaseOwnership() {
        swigCMemOwn = false;
        QCCRoomsJNI.QCCRoom_change_ownership(this, swigCPtr, false);
    }

    public void swigTakeOwnership() {
        swigCMemOwn = true;
        QCCRoomsJNI.QCCRoom_change_ownership(this, swigCPtr, true);
    }
}
