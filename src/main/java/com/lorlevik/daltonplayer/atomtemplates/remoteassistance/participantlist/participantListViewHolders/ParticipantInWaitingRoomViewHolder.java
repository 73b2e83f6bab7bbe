/*
 * Binds a waiting-room participant row through the shared profile binding and exposes the accept
 * and kick buttons so the owner can attach click handlers.
 */
package com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.participantListViewHolders;

import android.view.View;

import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.AtomWithParticipantList;

public class ParticipantInWaitingRoomViewHolder extends ParticipantProfileViewHolder
{
	private static final String ACCESSIBILITY_TAG = "waitingParticipantView";

	private final View mKick;
	private final View mAccept;

	public ParticipantInWaitingRoomViewHolder(View itemView)
	{
		// False means no local-user icon is looked up; true keeps the layout's default avatar
		// colors instead of the client's color.
		super(itemView, ACCESSIBILITY_TAG, false, true);
		mKick = itemView.findViewById(R.id.waiting_kick);
		mAccept = itemView.findViewById(R.id.waiting_accept);
	}

	/**
	 * Only widens the protected parent method to public; the binding itself is unchanged.
	 */
	@Override
	public void bindTo(AtomWithParticipantList.ClientInfo client, int positionInClientList)
	{
		super.bindTo(client, positionInClientList);
	}

	public void setOnClickAcceptListener(View.OnClickListener clickListener)
	{
		mAccept.setOnClickListener(clickListener);
	}

	public void setOnClickKickListener(View.OnClickListener clickListener)
	{
		mKick.setOnClickListener(clickListener);
	}

	/**
	 * Callback type that receives the bound client rather than the clicked view.
	 */
	public interface OnClickListener
	{
		void onClick(AtomWithParticipantList.ClientInfo client);
	}
}
