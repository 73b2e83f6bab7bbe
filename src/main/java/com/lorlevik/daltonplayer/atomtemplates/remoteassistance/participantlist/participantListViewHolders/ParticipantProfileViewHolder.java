/*
 * Base row holder that switches each list item between a waiting-for-participant placeholder and
 * the participant profile. Filling the profile is handed to a controller created once per holder.
 * The subclasses shown call this bindTo first and then adjust their own views.
 */
package com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.participantListViewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.AtomWithParticipantList;

public abstract class ParticipantProfileViewHolder extends RecyclerView.ViewHolder
{
	/**
	 * Absent from some row layouts, so it may be null; bindTo checks for that.
	 */
	private final View mWaitingForParticipantView;
	private final View mParticipantView;
	private final ParticipantProfileViewController mParticipantProfileViewController;

	public ParticipantProfileViewHolder(View listElementView, String accessibilityTag,
										boolean useLocalUserIcon, boolean useDefaultColorsForAvatar)
	{
		super(listElementView);
		mWaitingForParticipantView = listElementView.findViewById(R.id.waiting_for_participant);
		// Must exist in every row layout, because the controller searches it for its own views.
		mParticipantView = listElementView.findViewById(R.id.list_element_layout);
		mParticipantProfileViewController = new ParticipantProfileViewController(mParticipantView,
				useLocalUserIcon, accessibilityTag, useDefaultColorsForAvatar);
	}

	protected void bindTo(AtomWithParticipantList.ClientInfo client, int positionInClientList)
	{
		// Client id -1 marks an empty slot. The placeholder is shown and the profile is hidden,
		// and the controller is not called, so old profile content stays hidden rather than being
		// cleared.
		boolean isIdleClientListItem = client.getClient_id() == -1;
		if (mWaitingForParticipantView != null)
			mWaitingForParticipantView.setVisibility(isIdleClientListItem ? View.VISIBLE : View.GONE);
		mParticipantView.setVisibility(isIdleClientListItem ? View.GONE : View.VISIBLE);

		if(!isIdleClientListItem)
			mParticipantProfileViewController.configureForClient(client);
	}
}
