/*
 * Exposes identity and account data from a native service object: each getter forwards the stored
 * address to an AtomSDKJNI call and returns its string, and each overload of the directory query
 * and the connect-code invite reaches its own native entry point. Enum arguments and results cross
 * the boundary as ints, converted with swigValue and swigToEnum. The native object is freed in
 * delete or on finalization only while this wrapper owns it, and swigSetCMemOwn lets that
 * ownership be handed over.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class ChalkIAMService {
	private transient long swigCPtr;
	private transient boolean swigCMemOwn;
	  
	protected ChalkIAMService(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(ChalkIAMService obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * Ownership is cleared before the native delete and the address after it, so a second call or
	 * the later finalize does nothing.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				AtomSDKJNI.delete_ChalkIAMService(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
  
	@Override
	protected void finalize() {
		delete();
	}
 
	/**
	 * The native int result is looked up with EventType.swigToEnum, which throws
	 * IllegalArgumentException for a value no constant carries.
	 */
	public EventType eventTypeFromInt(int value) {
		return EventType.swigToEnum(AtomSDKJNI.ChalkIAMService_eventTypeFromInt(swigCPtr, this, value));
	}

	public String getChalkAccountId() {
		return AtomSDKJNI.ChalkIAMService_getChalkAccountId(swigCPtr, this);
	}

	public String getChalkAuthToken() {
		return AtomSDKJNI.ChalkIAMService_getChalkAuthToken(swigCPtr, this);
	}

	public String getChalkCloudEnvironment() {
		return AtomSDKJNI.ChalkIAMService_getChalkCloudEnvironment(swigCPtr, this);
	}

	public String getChalkContextId() {
		return AtomSDKJNI.ChalkIAMService_getChalkContextId(swigCPtr, this);
	}

	public String getChalkCustomCloudEnvironmentURL() {
		return AtomSDKJNI.ChalkIAMService_getChalkCustomCloudEnvironmentURL(swigCPtr, this);
	}

	public String getChalkPreferredRoutes() {
		return AtomSDKJNI.ChalkIAMService_getChalkPreferredRoutes(swigCPtr, this);
	}

	public String getEventPublisherId() {
		return AtomSDKJNI.ChalkIAMService_getEventPublisherId(swigCPtr, this);
	}

	public String getOtherUserDisplayName() {
		return AtomSDKJNI.ChalkIAMService_getOtherUserDisplayName(swigCPtr, this);
	}

	public String getOtherUserFirstName() {
		return AtomSDKJNI.ChalkIAMService_getOtherUserFirstName(swigCPtr, this);
	}

	public String getOtherUserInitials() {
		return AtomSDKJNI.ChalkIAMService_getOtherUserInitials(swigCPtr, this);
	}

	public String getOtherUserLastName() {
		return AtomSDKJNI.ChalkIAMService_getOtherUserLastName(swigCPtr, this);
	}

	public String getQCCJoinLinkURL() {
		return AtomSDKJNI.ChalkIAMService_getQCCJoinLinkURL(swigCPtr, this);
	}
	/**
	 * Only the enum's int value crosses to native code; a null type throws NullPointerException
	 * here.
	 */
	public String getUrlForEnvironment(UrlType type) {
		return AtomSDKJNI.ChalkIAMService_getUrlForEnvironment(swigCPtr, this, type.swigValue());
	}

	public String getUserAnnotationModePreference() {
		return AtomSDKJNI.ChalkIAMService_getUserAnnotationModePreference(swigCPtr, this);
	}

	public String getUserDisplayName() {
		return AtomSDKJNI.ChalkIAMService_getUserDisplayName(swigCPtr, this);
	}

	public String getUserFirstName() {
		return AtomSDKJNI.ChalkIAMService_getUserFirstName(swigCPtr, this);
	}

	public String getUserId() {
		return AtomSDKJNI.ChalkIAMService_getUserId(swigCPtr, this);
	}

	public String getUserLastInitial() {
		return AtomSDKJNI.ChalkIAMService_getUserLastInitial(swigCPtr, this);
	}

	/**
	 * This overload also passes a result limit and calls a different native function from the
	 * one-argument form.
	 */
	public String queryUsersFromCompanyDirectory(String query, int maxResults) {
		return AtomSDKJNI.ChalkIAMService_queryUsersFromCompanyDirectory__SWIG_0(swigCPtr, this, query, maxResults);
	}

	public String queryUsersFromCompanyDirectory(String partialDisplayName) {
		return AtomSDKJNI.ChalkIAMService_queryUsersFromCompanyDirectory__SWIG_1(swigCPtr, this, partialDisplayName);
	}

	/**
	 * Passes the collaborator vector both as its native address and as the Java object, plus the
	 * validation flag, which the three-argument overload omits.
	 */
	public boolean sendConnectCodeSessionInvite(String chalkSessionId, String connectCode, StringVector collaboratorIds, boolean ignoreQCCVaildation) {
		return AtomSDKJNI.ChalkIAMService_sendConnectCodeSessionInvite__SWIG_0(swigCPtr, this, chalkSessionId, connectCode, StringVector.getCPtr(collaboratorIds), collaboratorIds, ignoreQCCVaildation);
	}

	public boolean sendConnectCodeSessionInvite(String chalkSessionId, String connectCode, StringVector collaboratorIds) {
		return AtomSDKJNI.ChalkIAMService_sendConnectCodeSessionInvite__SWIG_1(swigCPtr, this, chalkSessionId, connectCode, StringVector.getCPtr(collaboratorIds), collaboratorIds);
	}

	/**
	 * Setting false makes delete drop the address without freeing the native object.
	 */
	protected void swigSetCMemOwn(boolean own) {
		swigCMemOwn = own;
	}

	/**
	 * A constant without an argument takes the value after the previous one: INVALID is 0, so
	 * OTHER_USER_INFO_UPDATED is 1 and INVALID_MAX is 2.
	 */
	public enum EventType {
	    INVALID(0),
	    // User Info Changes
	    OTHER_USER_INFO_UPDATED,
	    INVALID_MAX;
	  
		/**
		 * Tries the constant at index i first, which matches when values run 0, 1, 2 in
		 * declaration order; otherwise it scans all constants and throws if none has value i.
		 */
		public static EventType swigToEnum(int i) {
			EventType[] swigValues = EventType.class.getEnumConstants();
			if (i < swigValues.length && i >= 0 && swigValues[i].swigValue == i)
				return swigValues[i];
			for (EventType swigEnum : swigValues)
				if (swigEnum.swigValue == i)
					return swigEnum;
			throw new IllegalArgumentException("No enum " + EventType.class + " with value " + i);
		}

		public final int swigValue() {
			return swigValue;
		}

		private EventType() {
			swigValue = SwigNext.next++;
		}

		private EventType(int swigValue) {
			this.swigValue = swigValue;
			// An explicit value resets the counter so the next implicit constant follows it.
			SwigNext.next = swigValue+1;
		}

		private EventType(EventType swigEnum) {
			swigValue = swigEnum.swigValue;
			SwigNext.next = swigValue+1;
		}

		private final int swigValue;

		@SuppressWarnings("hiding")
		private static class SwigNext
		{
			private static int next = 0;
		}
	}

	/**
	 * All three use implicit numbering, so PORTAL_API is 0, OTC 1 and SMART_PROXY 2, and
	 * swigToEnum finds each by its index.
	 */
	public enum UrlType {
	    PORTAL_API,
	    OTC,
	    SMART_PROXY;
	  
		public static UrlType swigToEnum(int i) {
			UrlType[] swigValues = UrlType.class.getEnumConstants();
			if (i < swigValues.length && i >= 0 && swigValues[i].swigValue == i)
				return swigValues[i];
			for (UrlType swigEnum : swigValues)
				if (swigEnum.swigValue == i)
					return swigEnum;
			throw new IllegalArgumentException("No enum " + UrlType.class + " with value " + i);
		}

		public final int swigValue() {
			return swigValue;
		}

		private UrlType() {
			swigValue = SwigNext.next++;
		}

		private UrlType(int swigValue) {
			this.swigValue = swigValue;
			SwigNext.next = swigValue+1;
		}

		private UrlType(UrlType swigEnum) {
			swigValue = swigEnum.swigValue;
			SwigNext.next = swigValue+1;
		}

		private final int swigValue;

		@SuppressWarnings("hiding")
		private static class SwigNext
		{
			private static int next = 0;
		}
	}
}
