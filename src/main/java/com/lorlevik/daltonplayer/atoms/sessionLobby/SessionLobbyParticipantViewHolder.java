/*
 * Binds one participant row in the session lobby list, adding a radio button for choosing the
 * local client, a local-user marker for the guest layout and a muted indicator on top of the
 * inherited profile binding.
 */
package com.lorlevik.daltonplayer.atoms.sessionLobby;

import android.content.res.Resources;
import android.view.View;
import android.widget.RadioButton;

import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.AtomWithParticipantList;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.participantListViewHolders.ParticipantProfileWithPresenterOptionViewHolder;

public class SessionLobbyParticipantViewHolder extends ParticipantProfileWithPresenterOptionViewHolder {
    private final RadioButton mRadioButton;
    private final View mGuestLocalUserIcon;
    private final View mParticipantIsMuted;
    /**
     * Fixed for the life of the holder: true shows the radio button column, while false hides it
     * and allows the local-user marker.
     */
    private final boolean mUseHostViewLayout;

    public SessionLobbyParticipantViewHolder(View itemView, boolean useHostViewLayout) {
        super(itemView, "sessionLobby", false, true);
        mUseHostViewLayout = useHostViewLayout;
        mRadioButton = itemView.findViewById(R.id.radio_button);
        mGuestLocalUserIcon = itemView.findViewById(R.id.lobby_local_icon);
        mParticipantIsMuted = itemView.findViewById(R.id.participant_is_muted);
    }

    private void useParticipantView(final AtomWithParticipantList.ClientInfo clientInfo, final boolean localClientIsFixed, int position) {
        super.bindTo(clientInfo, position);
        Resources resources = mRadioButton.getContext().getResources();
        mRadioButton.setVisibility(mUseHostViewLayout ? View.VISIBLE : View.GONE);
        mRadioButton.setButtonTintList(resources.getColorStateList(R.color.dp_radio_button_color, null));
        final boolean clientIsLocal = clientInfo.getClient_role().equals("LOCAL_USER");
        mRadioButton.setChecked(clientIsLocal);
        // Only the client whose role equals LOCAL_USER is checked; with a fixed local client that
        // row is also the only enabled one, otherwise any client that can be local and is not
        // role-locked is selectable.
        if (localClientIsFixed) {
            mRadioButton.setEnabled(clientIsLocal);
        } else {
            mRadioButton.setEnabled(clientInfo.getCan_be_local() && !clientInfo.getRole_is_locked());
        }
        // INVISIBLE keeps the icon's space so rows stay aligned: the host layout never shows it,
        // and the guest layout shows it only on the local row.
        mGuestLocalUserIcon.setVisibility(mUseHostViewLayout || !clientIsLocal ? View.INVISIBLE : View.VISIBLE);
        mParticipantIsMuted.setVisibility(clientInfo.getClient_is_muted() ? View.VISIBLE : View.GONE);
    }

    void bindTo(final AtomWithParticipantList.ClientInfo clientInfo, final boolean localClientIsFixed, int position) {
        super.bindTo(clientInfo, position);
        // A client id of -1 gets only the base binding, so none of the radio, marker or mute views
        // are updated for that row.
        final boolean classicParticipant = clientInfo.getClient_id() != -1;
        if (classicParticipant) {
            useParticipantView(clientInfo, localClientIsFixed, position);
        }
    }
}
