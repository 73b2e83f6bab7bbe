/*
 * Provides the shared DiffUtil callback that list adapters use to compare participant entries when
 * a new list is submitted. Entries are matched by client id and rebound when a displayed field
 * changes.
 */
package com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

/**
 * Contains utility data used for displaying the participant list
 */
public class ParticipantListUtilities {

  public static final DiffUtil.ItemCallback<AtomWithParticipantList.ClientInfo>
    CLIENT_INFO_DIFF_UTIL = new DiffUtil.ItemCallback<AtomWithParticipantList.ClientInfo>() {
      @Override
      public boolean areItemsTheSame(@NonNull AtomWithParticipantList.ClientInfo oldClientInfo,
        @NonNull AtomWithParticipantList.ClientInfo newClientInfo) {
        // Identity is the client id alone, so a participant whose role or mute state changes is
        // updated in place rather than removed and reinserted.
        return oldClientInfo.getClient_id() == newClientInfo.getClient_id();
      }

      @Override
      public boolean areContentsTheSame(@NonNull AtomWithParticipantList.ClientInfo oldClientInfo,
        @NonNull AtomWithParticipantList.ClientInfo newClientInfo) {
        // For an entry whose id matches, DiffUtil rebinds it if any one of role, lock state,
        // unsupported reason or mute state differs; a change only in other fields leaves the row
        // as shown.
        return (oldClientInfo.getClient_id() == newClientInfo.getClient_id()) &&
          (oldClientInfo.getClient_role().equals(newClientInfo.getClient_role())) &&
          (oldClientInfo.getRole_is_locked() == newClientInfo.getRole_is_locked()) &&
          (oldClientInfo.getLocal_unsupported_reason().equals(newClientInfo.getLocal_unsupported_reason())) &&
          (oldClientInfo.getClient_is_muted() == newClientInfo.getClient_is_muted());
      }
    };

}
