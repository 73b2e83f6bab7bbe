/*
 * Declares the native entry points behind QCCRoom and the static callbacks that native code uses
 * to reach Java. Each instance method takes the native address together with the Java object. The
 * static initializer loads the library and initializes the module before any of these methods can
 * run. The SwigDirector methods dispatch lifecycle and attribute calls such as start, stop or set
 * to the Java object, so an override in QCCRoomAndroid runs when native code drives the atom.
 */
package com.lorlevik.daltonplayer.atoms.qccRoom;

import com.lorlevik.daltonplayer.LibraryLoader;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;

class QCCRoomsJNI {
    /**
     * Takes the services' native address along with its wrapper, and returns the new room's
     * address, which the caller owns.
     */
    public final static native long new_QCCRoom(long jarg1, RuntimeServices jarg1_, String jarg2);
    public final static native void delete_QCCRoom(long jarg1);
    public final static native String QCCRoom_generateQuickConnectCode(long jarg1, QCCRoom jarg1_);
    public final static native String QCCRoom_m_room_id_get(long jarg1, QCCRoom jarg1_);
    public final static native boolean QCCRoom_joinSession(long jarg1, QCCRoom jarg1_, String jarg2);
    public final static native void QCCRoom_leaveSession(long jarg1, QCCRoom jarg1_);
    public final static native void QCCRoom_set(long jarg1, QCCRoom jarg1_, String jarg2, String jarg3);
    public final static native void QCCRoom_m_room_id_set(long jarg1, QCCRoom jarg1_, String jarg2);
    public final static native void QCCRoom_setSwigExplicitQCCRoom(long jarg1, QCCRoom jarg1_, String jarg2, String jarg3);
    /**
     * Converts a room address into the address of its Atom base part.
     */
    public final static native long QCCRoom_SWIGUpcast(long jarg1);
    /**
     * Passing true hands native memory to the Java wrapper, and false releases it.
     */
    public final static native void QCCRoom_change_ownership(QCCRoom obj, long cptr, boolean take_or_release);
    public final static native void QCCRoom_director_connect(QCCRoom obj, long cptr, boolean mem_own, boolean weak_global);

    /**
     * Called from native code: each of these forwards to whatever override the Java object's class
     * supplies.
     */
    public static boolean SwigDirector_QCCRoom_deinitialize(QCCRoom self) {
        return self.deinitialize();
    }

    public static String SwigDirector_QCCRoom_get(QCCRoom self, String key) {
        return self.get(key);
    }

    public static String SwigDirector_QCCRoom_getResult(QCCRoom self) {
        return self.getResult();
    }

    public static boolean SwigDirector_QCCRoom_initialize(QCCRoom self) {
        return self.initialize();
    }

    public static void SwigDirector_QCCRoom_renderPerFrame(QCCRoom self) {
        self.renderPerFrame();
    }

    public static boolean SwigDirector_QCCRoom_resume(QCCRoom self) {
        return self.resume();
    }

    public static void SwigDirector_QCCRoom_set(QCCRoom self, final String key, final String value) {
        self.set(key, value);
    }

    public static boolean SwigDirector_QCCRoom_start(QCCRoom self) {
        return self.start();
    }

    public static boolean SwigDirector_QCCRoom_stop(QCCRoom self) {
        return self.stop();
    }

    public static boolean SwigDirector_QCCRoom_suspend(QCCRoom self) {
        return self.suspend();
    }

    public static void SwigDirector_QCCRoom_updatePerFrame(QCCRoom self) {
        self.updatePerFrame();
    }

    static {
        // The library must be loaded first, because swig_module_init is itself a native method.
        LibraryLoader.load();
        swig_module_init();
    }

    private final static native void swig_module_init();
}
