package com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.emailBottomSheet;

import android.util.Log;
import android.util.Patterns;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmailInviteUtilities {

    /**
     * Determine if anything that's passed in looks like is a valid email address.
     *
     * @param email string to test.
     * @return true if the string is a valid email. False otherwise.
     */
    public static boolean isValidEmail(String email) {
        // matches() needs the whole string to match, so surrounding spaces make the email invalid.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Creates a list of Users set up from the JSON string data.
     *
     * @param jsonData json string data to create list from by parsing.
     *                 <p>
     *                 Schema:
     *                 <p>
     *                 {
     *                 "rows": [
     *                 {
     *                 "first_name": "...",
     *                 "last_name": "...",
     *                 "email": "..."
     *                 },
     *                 ...
     *                 ]
     *                 }
     *                 </p>
     * @return list of Users created.
     */
    static List<EmailInviteViewModel.User> parseJson(final String jsonData) {
        try {
            JSONObject usersObject = new JSONObject(jsonData);
            JSONArray usersArray = usersObject.getJSONArray("rows");
            List<EmailInviteViewModel.User> userList = new ArrayList<>();

            for (int i = 0; i < usersArray.length(); i++) {
                try {
                    JSONObject userObject = usersArray.getJSONObject(i);

                    // Missing fields get the fallback strings given here.
                    EmailInviteViewModel.User user = new EmailInviteViewModel.User(userObject.optString("first_name", "FirstName"),
                            userObject.optString("last_name", "LastName"),
                            userObject.optString("email", ""));
                    if (null == user.mEmail || user.mEmail.isEmpty()) {
                        // Drop users with no email.
                        continue;
                    }

                    userList.add(user);
                } catch (JSONException e) {
                    Log.e(EmailInviteUtilities.class.getSimpleName(), "Unable to parse user data at index " + i);
                    e.printStackTrace();
                }
            }

            return userList;
        } catch (JSONException e) {
            // A failure on the whole document returns an empty list, the same as no users. An
            // empty string, as sent to clear the list, throws here and so yields an empty list.
            e.printStackTrace();
        }

        return new ArrayList<>();
    }
}
