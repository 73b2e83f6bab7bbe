/*
 * Wraps a native user record whose fields are read and written only through ChalkInSessionUIJNI
 * calls keyed by the handle in swigCPtr; no field value is kept on the Java side. Nested
 * EmailRecord and PhoneRecord wrap native contact entries the same way and are attached to a user
 * with addEmailAddress and addPhoneNumber, which pass each entry's handle. Each wrapper frees its
 * native object at most once, through delete or finalize, and only when it owns it. Invite status
 * crosses the boundary as an int and is mapped to and from InviteStatus.
 */
package com.lorlevik.daltonplayer.atoms.chalkInSessionUI;

public class User {
  /**
   * Handle to the native user; set to 0 by delete, after which every accessor passes 0.
   */
  private transient long swigCPtr;
  /**
   * True for objects built by the public constructors, which own the native user created for them.
   */
  protected transient boolean swigCMemOwn;

  /**
   * The given uuid goes to the native constructor; the no-argument constructor calls a different
   * native constructor that takes no uuid.
   */
  public User(String chalk_uuid) {
    this(ChalkInSessionUIJNI.new_User__SWIG_0(chalk_uuid), true);
  }

  public User() {
    this(ChalkInSessionUIJNI.new_User__SWIG_1(), true);
  }

  /**
   * Wraps an existing native pointer; with cMemoryOwn false, delete and finalize never free it.
   */
  protected User(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Yields 0 for a null user.
   */
  protected static long getCPtr(User obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native delete and the handle zeroed after, so a second delete
   * or the finalizer does nothing and the user is never freed twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChalkInSessionUIJNI.delete_User(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setChalkUuid(String value) {
    ChalkInSessionUIJNI.User_setChalkUuid(swigCPtr, this, value);
  }

  public String getChalkUuid() {
    return ChalkInSessionUIJNI.User_getChalkUuid(swigCPtr, this);
  }

  public void setGivenName(String value) {
    ChalkInSessionUIJNI.User_setGivenName(swigCPtr, this, value);
  }

  public String getGivenName() {
    return ChalkInSessionUIJNI.User_getGivenName(swigCPtr, this);
  }

  public void setMiddleName(String value) {
    ChalkInSessionUIJNI.User_setMiddleName(swigCPtr, this, value);
  }

  public String getMiddleName() {
    return ChalkInSessionUIJNI.User_getMiddleName(swigCPtr, this);
  }

  public void setFamilyName(String value) {
    ChalkInSessionUIJNI.User_setFamilyName(swigCPtr, this, value);
  }

  public String getFamilyName() {
    return ChalkInSessionUIJNI.User_getFamilyName(swigCPtr, this);
  }

  public String getLastInitial() {
    return ChalkInSessionUIJNI.User_getLastInitial(swigCPtr, this);
  }

  public String getJobTitle() {
    return ChalkInSessionUIJNI.User_getJobTitle(swigCPtr, this);
  }

  public void setJobTitle(String value) {
    ChalkInSessionUIJNI.User_setJobTitle(swigCPtr, this, value);
  }

  public String getCompanyName() {
    return ChalkInSessionUIJNI.User_getCompanyName(swigCPtr, this);
  }

  public void setCompanyName(String value) {
    ChalkInSessionUIJNI.User_setCompanyName(swigCPtr, this, value);
  }

  public void setOrganizationMetadata(String value) {
    ChalkInSessionUIJNI.User_setOrganizationMetadata(swigCPtr, this, value);
  }

  public String getOrganizationMetadata() {
    return ChalkInSessionUIJNI.User_getOrganizationMetadata(swigCPtr, this);
  }

  public void setHasThumbnail(boolean flag) {
    ChalkInSessionUIJNI.User_setHasThumbnail(swigCPtr, this, flag);
  }

  public boolean hasThumbnail() {
    return ChalkInSessionUIJNI.User_hasThumbnail(swigCPtr, this);
  }

  /**
   * The enum is passed as its int value from swigValue; a null status throws NullPointerException
   * here before any native call.
   */
  public void setInviteStatus(InviteStatus status) {
    ChalkInSessionUIJNI.User_setInviteStatus__SWIG_0(swigCPtr, this, status.swigValue());
  }

  /**
   * The text form of the status goes to a separate native setter with no conversion on the Java
   * side.
   */
  public void setInviteStatus(String status) {
    ChalkInSessionUIJNI.User_setInviteStatus__SWIG_1(swigCPtr, this, status);
  }

  /**
   * The native int is mapped back to an InviteStatus constant by swigToEnum.
   */
  public InviteStatus getInviteStatus() {
    return InviteStatus.swigToEnum(ChalkInSessionUIJNI.User_getInviteStatus(swigCPtr, this));
  }

  public void setRawContactId(String value) {
    ChalkInSessionUIJNI.User_setRawContactId(swigCPtr, this, value);
  }

  public String getRawContactId() {
    return ChalkInSessionUIJNI.User_getRawContactId(swigCPtr, this);
  }

  /**
   * Takes an int, so values beyond Integer.MAX_VALUE cannot be passed.
   */
  public void setLastInvited(int invite_time) {
    ChalkInSessionUIJNI.User_setLastInvited(swigCPtr, this, invite_time);
  }

  public int getLastInvited() {
    return ChalkInSessionUIJNI.User_getLastInvited(swigCPtr, this);
  }

  /**
   * Passes the record's handle along with the record itself; a null record gives handle 0.
   */
  public void addPhoneNumber(PhoneRecord n) {
    ChalkInSessionUIJNI.User_addPhoneNumber(swigCPtr, this, PhoneRecord.getCPtr(n), n);
  }

  public void addEmailAddress(EmailRecord e) {
    ChalkInSessionUIJNI.User_addEmailAddress(swigCPtr, this, EmailRecord.getCPtr(e), e);
  }

  /**
   * Wraps one native email entry; its public constructor creates and owns a new native record,
   * while the protected one wraps a given pointer with the ownership it is told.
   */
  public static class EmailRecord {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;
  
    protected EmailRecord(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }
  
    protected static long getCPtr(EmailRecord obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
  
    @SuppressWarnings("deprecation")
    protected void finalize() {
      delete();
    }
  
    /**
     * Same once-only release as User.delete, using the email record's own native destructor.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          ChalkInSessionUIJNI.delete_User_EmailRecord(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  
    public void setEmail_address(String value) {
      ChalkInSessionUIJNI.User_EmailRecord_email_address_set(swigCPtr, this, value);
    }
  
    public String getEmail_address() {
      return ChalkInSessionUIJNI.User_EmailRecord_email_address_get(swigCPtr, this);
    }
  
    public void setLabel(String value) {
      ChalkInSessionUIJNI.User_EmailRecord_label_set(swigCPtr, this, value);
    }
  
    public String getLabel() {
      return ChalkInSessionUIJNI.User_EmailRecord_label_get(swigCPtr, this);
    }
  
    public void setChalk_uuid(String value) {
      ChalkInSessionUIJNI.User_EmailRecord_chalk_uuid_set(swigCPtr, this, value);
    }
  
    public String getChalk_uuid() {
      return ChalkInSessionUIJNI.User_EmailRecord_chalk_uuid_get(swigCPtr, this);
    }
  
    public void setChalk_uuid_info_accurate_as_of(int value) {
      ChalkInSessionUIJNI.User_EmailRecord_chalk_uuid_info_accurate_as_of_set(swigCPtr, this, value);
    }
  
    public int getChalk_uuid_info_accurate_as_of() {
      return ChalkInSessionUIJNI.User_EmailRecord_chalk_uuid_info_accurate_as_of_get(swigCPtr, this);
    }
  
    public EmailRecord() {
      this(ChalkInSessionUIJNI.new_User_EmailRecord(), true);
    }
  
  }

  /**
   * Wraps one native phone entry; PhoneRecordList hands out non-owning instances from get and
   * owning ones from remove and set.
   */
  public static class PhoneRecord {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;
  
    protected PhoneRecord(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }
  
    /**
     * Returns 0 for null, which PhoneRecordList and User.addPhoneNumber pass on as the native
     * pointer.
     */
    protected static long getCPtr(PhoneRecord obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
  
    @SuppressWarnings("deprecation")
    protected void finalize() {
      delete();
    }
  
    /**
     * Releases the native record only when owned, so deleting an element obtained from
     * PhoneRecordList.get never frees it.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          ChalkInSessionUIJNI.delete_User_PhoneRecord(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  
    public void setPhone_number(String value) {
      ChalkInSessionUIJNI.User_PhoneRecord_phone_number_set(swigCPtr, this, value);
    }
  
    public String getPhone_number() {
      return ChalkInSessionUIJNI.User_PhoneRecord_phone_number_get(swigCPtr, this);
    }
  
    public void setLabel(String value) {
      ChalkInSessionUIJNI.User_PhoneRecord_label_set(swigCPtr, this, value);
    }
  
    public String getLabel() {
      return ChalkInSessionUIJNI.User_PhoneRecord_label_get(swigCPtr, this);
    }
  
    public void setChalk_uuid(String value) {
      ChalkInSessionUIJNI.User_PhoneRecord_chalk_uuid_set(swigCPtr, this, value);
    }
  
    public String getChalk_uuid() {
      return ChalkInSessionUIJNI.User_PhoneRecord_chalk_uuid_get(swigCPtr, this);
    }
  
    public void setChalk_uuid_info_accurate_as_of(int value) {
      ChalkInSessionUIJNI.User_PhoneRecord_chalk_uuid_info_accurate_as_of_set(swigCPtr, this, value);
    }
  
    public int getChalk_uuid_info_accurate_as_of() {
      return ChalkInSessionUIJNI.User_PhoneRecord_chalk_uuid_info_accurate_as_of_get(swigCPtr, this);
    }
  
    /**
     * Creates and owns a new native phone record.
     */
    public PhoneRecord() {
      this(ChalkInSessionUIJNI.new_User_PhoneRecord(), true);
    }
  
  }

}
