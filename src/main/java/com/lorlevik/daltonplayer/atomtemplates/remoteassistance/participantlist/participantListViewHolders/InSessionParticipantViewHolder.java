/*
 * Binds one row of the in-session participant list on top of the presenter-option holder's
 * binding. For a real participant it shows or hides the muted marker and always shows the host
 * options. It hides the radio button and lobby icon that the parent binding has just made visible.
 * It shows the action frame only in the host layout and only for non-host clients. An empty slot
 * keeps the parent's placeholder binding unchanged.
 */
package com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.participantListViewHolders;

import android.view.View;
import android.widget.RadioButton;

import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.AtomWithParticipantList;

public class InSessionParticipantViewHolder extends ParticipantProfileWithPresenterOptionViewHolder
{
	private static final String ACCESSIBILITY_TAG = "participantView";

	/**
	 * Fixed per holder when it is built; together with the client's host flag it decides whether
	 * the action frame appears.
	 */
	private final boolean mUseHostViewLayout;
	private final RadioButton mRadioButton;
	private final View mGuestLocalUserIcon;
	private final View mParticipantIsMuted;
	private final View mHostOptions;
	public final View mParticipantItemActionFrame;

	public InSessionParticipantViewHolder(View itemView, boolean useHostViewLayout)
	{
		super(itemView, ACCESSIBILITY_TAG, true, false);
		mUseHostViewLayout = useHostViewLayout;
		mRadioButton = itemView.findViewById(R.id.radio_button);
		mGuestLocalUserIcon = itemView.findViewById(R.id.lobby_local_icon);
		mParticipantIsMuted = itemView.findViewById(R.id.participant_is_muted);
		mHostOptions = itemView.findViewById(R.id.participant_host_options);
		mParticipantItemActionFrame = itemView.findViewById(R.id.participant_item_action_frame);
	}

	/**
	 * The GONE set here on the radio button and lobby icon must come after the parent binding,
	 * which sets both to VISIBLE for real participants; if the order were reversed, both would
	 * stay shown.
	 */
	private void useParticipantView(AtomWithParticipantList.ClientInfo client, int positionInClientList)
	{
		super.bindTo(client, positionInClientList);
		// INVISIBLE rather than GONE keeps the marker's space in the layout while the client is
		// unmuted.
		mParticipantIsMuted.setVisibility(client.getClient_is_muted() ? View.VISIBLE : View.INVISIBLE);
		mParticipantItemActionFrame.setVisibility((mUseHostViewLayout && !client.getIs_host()) ? View.VISIBLE : View.GONE);
		mHostOptions.setVisibility(View.VISIBLE);
		mRadioButton.setVisibility(View.GONE);
		mGuestLocalUserIcon.setVisibility(View.GONE);
	}

	/**
	 * Widens the protected parent method to public so the list's owner can bind it; a client with
	 * id -1 gets only the parent's placeholder binding.
	 */
	@Override
	public void bindTo(AtomWithParticipantList.ClientInfo client, int positionInClientList)
	{
		super.bindTo(client, positionInClientList);
		if (client.getClient_id() != -1) // -1 marks a slot still waiting for a participant
		{
			useParticipantView(client, positionInClientList);
		}
	}
}
