/*
 * Adds a radio button and a lobby local-user icon to the base row. Both are shown for a real
 * participant and hidden for an empty slot, after the base binding has switched the row.
 */
package com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.participantListViewHolders;

import android.view.View;
import android.widget.RadioButton;

import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.AtomWithParticipantList;

public abstract class ParticipantProfileWithPresenterOptionViewHolder extends ParticipantProfileViewHolder
{
	/**
	 * Both views must be present in the row layout, since neither is checked for null.
	 */
	private final RadioButton mRadioButton;
	private final View mGuestLocalUserIcon;

	public ParticipantProfileWithPresenterOptionViewHolder(View listElementView,
														   String accessibilityTag,
														   boolean useLocalUserIcon, boolean useDefaultColorsForAvatar)
	{
		super(listElementView, accessibilityTag, useLocalUserIcon, useDefaultColorsForAvatar);
		mRadioButton = listElementView.findViewById(R.id.radio_button);
		mGuestLocalUserIcon = listElementView.findViewById(R.id.lobby_local_icon);
	}

	private void setInListComponentVisibilities(int visibility)
	{
		mRadioButton.setVisibility(visibility);
		mGuestLocalUserIcon.setVisibility(visibility);
	}

	@Override
	protected void bindTo(AtomWithParticipantList.ClientInfo client, int positionInClientList)
	{
		super.bindTo(client, positionInClientList);

		// Repeats the base class's -1 test: for id -1 both views become GONE, and for any other id
		// they become VISIBLE.
		boolean isIdleClientListItem = client.getClient_id() == -1;
		int visibility = isIdleClientListItem ? View.GONE : View.VISIBLE;
		setInListComponentVisibilities(visibility);
	}
}
