/*
 * Holds one contact and converts it between React Native bridge maps and Java.
 * fromReadableNativeMap reads each field through a setter that turns null into "", and adds email
 * entries through addEmailRecord. toWritableNativeMap writes the fields back out, adds a computed
 * displayName and builds the emails array. The no-argument constructor leaves invite status and
 * organization metadata null, so they stay null until their setters run.
 */
package com.vuforia.Chalk;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.ArrayList;
import java.util.Iterator;

public class ChalkContact {

  /**
   * setEmailAddresses stores the caller's list itself, so later changes to that list show up here;
   * it must not be null, because getDisplayName and toWritableNativeMap dereference it.
   */
  private ArrayList<EmailRecord> mEmailAddresses;
  private String mRecordID;
  private String mGivenName;
  private String mMiddleName;
  private String mFamilyName;
  private String mCompany;
  private String mJobTitle;
  private String mInviteStatus;
  private boolean mHasThumbnail;
  private String mOrganizationMetadata;

  public static final String RECORD_ID = "recordID";
  public static final String DISPLAY_NAME = "displayName";
  public static final String EMAIL_ADDRESSES = "emailAddresses";
  public static final String GIVEN_NAME = "givenName";
  public static final String MIDDLE_NAME = "middleName";
  public static final String FAMILY_NAME = "familyName";
  public static final String COMPANY = "company";
  public static final String JOB_TITLE = "jobTitle";
  public static final String INVITE_STATUS = "inviteStatus";
  public static final String HAS_THUMBNAIL = "hasThumbnail";
  public static final String ORGANIZATION_METADATA = "organizationMetadata";
  public static final String CHALK_UUID = "chalk_uuid";

  public static final String LABEL = "label";
  public static final String EMAIL = "email";

  public ChalkContact() {
    mEmailAddresses = new ArrayList<>();
    mRecordID = "";
    mGivenName = "";
    mMiddleName = "";
    mFamilyName = "";
    mCompany = "";
    mJobTitle = "";
    mHasThumbnail = false;
  }

  /**
   * Unlike every other string field, displayName is never read here, since getDisplayName derives
   * it from the other fields.
   */
  public static ChalkContact fromReadableNativeMap(ReadableNativeMap map) {
    ChalkContact contact = new ChalkContact();
    contact.setRecordID( map.getString(RECORD_ID) );
    contact.setGivenName( map.getString(GIVEN_NAME) );
    contact.setMiddleName( map.getString(MIDDLE_NAME) );
    contact.setFamilyName( map.getString(FAMILY_NAME) );
    contact.setCompanyName( map.getString(COMPANY) );
    contact.setJobTitle( map.getString(JOB_TITLE) );
    contact.setInviteStatus( map.getString((INVITE_STATUS)) );
    contact.setHasThumbnail( map.getBoolean(HAS_THUMBNAIL) );
    contact.setOrganizationMetadata( map.getString(ORGANIZATION_METADATA) );

    // The emails array is optional: a null array is skipped, as are null entries within it.
    ReadableArray emails = map.getArray(EMAIL_ADDRESSES);
    if(emails != null) {
      for (int i = 0; i < emails.size(); i++) {
        ReadableMap email = emails.getMap(i);
        if (email != null) {
          String label = email.getString(LABEL);
          String address = email.getString(EMAIL);
          String chalkUUID = "";
          // chalk_uuid may be absent from an entry and then defaults to "".
          if (email.hasKey(CHALK_UUID)) {
            chalkUUID = email.getString(CHALK_UUID);
          }
          contact.addEmailRecord(label, address, chalkUUID);
        }
      }
    }
    return contact;
  }

  /**
   * Each null argument becomes "" before the record is appended in order; duplicate addresses are
   * kept.
   */
  public void addEmailRecord (String label, String email, String chalkUUID) {
    EmailRecord emailRecord = new EmailRecord();
    if (email == null) {
      email = "";
    }
    emailRecord.setEmail(email);
    if (label == null) {
      label = "";
    }
    emailRecord.setLabel(label);
    if (chalkUUID == null) {
      chalkUUID = "";
    }
    emailRecord.setChalkUUID(chalkUUID);
    mEmailAddresses.add(emailRecord);
  }

  public String getCompanyName() {
    return mCompany;
  }

  /**
   * Chooses the first match from this list: given name only, family name only, both names joined
   * by a space, company, first email, then "Unknown". For example, given "Ana" with family "Ruiz"
   * gives "Ana Ruiz", and empty names and company with emails ["x@y"] give "x@y". The middle name
   * is never used.
   */
  public String getDisplayName() {
    if (!getGivenName().isEmpty() &&
        getFamilyName().isEmpty()) {
      return getGivenName();
    } else if (getGivenName().isEmpty() &&
        !getFamilyName().isEmpty()) {
      return getFamilyName();
    } else if (!getGivenName().isEmpty() &&
        !getFamilyName().isEmpty()) {
      return getGivenName() + " " + getFamilyName();
    } else if (!getCompanyName().isEmpty()) {
      return getCompanyName();
    } else if (getEmailAddresses().size() > 0){
      // addEmailRecord stores a null address as "", so this branch can return an empty string.
      return getEmailAddresses().get(0).email;
    }
    return "Unknown";
  }

  /**
   * Returns the live list, not a copy.
   */
  public ArrayList<EmailRecord> getEmailAddresses() {
    return mEmailAddresses;
  }

  public String getFamilyName() {
    return mFamilyName;
  }

  public String getGivenName() {
    return mGivenName;
  }

  public String getInviteStatus() {
    return mInviteStatus;
  }

  public String getJobTitle() {
    return mJobTitle;
  }

  public String getMiddleName() {
    return mMiddleName;
  }

  public String getOrganizationMetadata() {
    return mOrganizationMetadata;
  }

  public String getRecordID() {
    return mRecordID;
  }

  public boolean hasThumbnail() {
    return mHasThumbnail;
  }

  public void setCompanyName(String companyName) {
    if (companyName == null) {
      companyName = "";
    }
    mCompany = companyName;
  }

  public void setEmailAddresses(ArrayList<EmailRecord> emailAddresses) {
    mEmailAddresses = emailAddresses;
  }

  public void setFamilyName(String familyName) {
    if (familyName == null) {
      familyName = "";
    }
    mFamilyName = familyName;
  }

  public void setGivenName(String givenName) {
    if (givenName == null) {
      givenName = "";
    }
    mGivenName = givenName;
  }

  public void setHasThumbnail(boolean hasThumbnail) {
    mHasThumbnail = hasThumbnail;
  }

  public void setInviteStatus(String inviteStatus) {
    if (inviteStatus == null) {
      inviteStatus = "";
    }
    mInviteStatus = inviteStatus;
  }

  public void setJobTitle(String jobTitle) {
    if (jobTitle == null) {
      jobTitle = "";
    }
    mJobTitle = jobTitle;
  }

  public void setMiddleName(String middleName) {
    if (middleName == null) {
      middleName = "";
    }
    mMiddleName = middleName;
  }

  public void setOrganizationMetadata(String organizationMetadata) {
    if (organizationMetadata == null) {
      organizationMetadata = "";
    }
    mOrganizationMetadata = organizationMetadata;
  }

  public void setRecordID(String recordID) {
    if (recordID == null) {
      recordID = "";
    }
    mRecordID = recordID;
  }

  /**
   * displayName is recomputed at write time from the current fields.
   */
  public WritableNativeMap toWritableNativeMap() {
    WritableNativeMap contactMap = new WritableNativeMap();
    contactMap.putString(RECORD_ID, mRecordID);
    contactMap.putString(DISPLAY_NAME, getDisplayName());
    contactMap.putString(GIVEN_NAME, mGivenName);
    contactMap.putString(MIDDLE_NAME, mMiddleName);
    contactMap.putString(FAMILY_NAME, mFamilyName);
    contactMap.putString(COMPANY, mCompany);
    contactMap.putString(JOB_TITLE, mJobTitle);
    contactMap.putString(INVITE_STATUS, mInviteStatus);
    contactMap.putBoolean(HAS_THUMBNAIL, mHasThumbnail);
    contactMap.putString(ORGANIZATION_METADATA, mOrganizationMetadata);
    // Emails keep their list order, and each entry always carries chalk_uuid, so an entry that
    // lacked one reads back as "".
    WritableNativeArray emailsArray = new WritableNativeArray();
    Iterator<EmailRecord> emailAddresses = mEmailAddresses.iterator();
    while (emailAddresses.hasNext()) {
      EmailRecord emailRecord = emailAddresses.next();
      WritableNativeMap emailAddressRecord = new WritableNativeMap();
      emailAddressRecord.putString(EMAIL, emailRecord.email);
      emailAddressRecord.putString(LABEL, emailRecord.label);
      String chalkUUID = emailRecord.chalkUUID;
      emailAddressRecord.putString(CHALK_UUID, chalkUUID);
      emailsArray.pushMap(emailAddressRecord);
    }
    contactMap.putArray(EMAIL_ADDRESSES, emailsArray);
    return contactMap;
  }

  /**
   * The setters store values as given; the null-to-"" conversion happens only in addEmailRecord.
   */
  public static class EmailRecord {
    private String label;
    private String email;
    private String chalkUUID;

    public String getChalkUUID() {
      return chalkUUID;
    }

    public String getEmail() {
      return email;
    }

    public String getLabel() {
      return label;
    }

    public void setChalkUUID(String chalkUUID) {
      this.chalkUUID = chalkUUID;
    }

    public void setEmail(String email) {
      this.email = email;
    }

    public void setLabel(String label) {
      this.label = label;
    }

  }

}
