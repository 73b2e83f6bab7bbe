/*
 * Fills the shared profile part of a participant row from a client record: initials, name,
 * platform, host badge, an optional local-user icon, avatar colors and an accessibility
 * description. The child views are looked up once in the constructor and reused on every
 * configureForClient call. Each of these views is set both ways on each call, so a recycled row
 * carries nothing over from its previous client.
 */
package com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.participantListViewHolders;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lorlevik.daltonplayer.DPUtilities;
import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atoms.chalkInSessionUI.ChalkInSessionUIAtom;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.AtomWithParticipantList;

public class ParticipantProfileViewController
{
	/**
	 * Read once when the class loads; it chooses between the RealWear and the regular badge
	 * dimensions in configureHostBadgeSpacing.
	 */
	private static final boolean isOnRealWearDevice = DPUtilities.isOnRealWearDevice();
	private final TextView mInitials;
	private final TextView mDisplayName;
	private final View mHostBadge;
	private final TextView mPlatformName;
	/**
	 * Null when the owner asked for no local-user icon; configureLocalIcon checks for that.
	 */
	private final View mParticipantListLocalUserIcon;
	private final String mAccessibilityTag;
	private final boolean mUseDefaultColorsForAvatar;

	public ParticipantProfileViewController(View listElementLayout, boolean useLocalUserIcon,
											String accessibilityTag, boolean useDefaultColorsForAvatar)
	{
		mInitials = listElementLayout.findViewById(R.id.initials);
		mDisplayName = listElementLayout.findViewById(R.id.display_name);
		mHostBadge = listElementLayout.findViewById(R.id.host_badge);
		mPlatformName = listElementLayout.findViewById(R.id.platform_name);
		mParticipantListLocalUserIcon = useLocalUserIcon ? listElementLayout.findViewById(R.id.participant_view_local_icon) : null;
		mAccessibilityTag = accessibilityTag;
		mUseDefaultColorsForAvatar = useDefaultColorsForAvatar;
	}

	/**
	 * Joins the tag and client fields into one string and sets it on the name view; for tag
	 * participantView, name Sam, platform Android, host true and presenter false the result is
	 * participantView_participant-Sam-Android-Host-Observer_btn.
	 */
	private void addAccessibilityLabel(String displayName, String platformName, boolean isHost, boolean isPresenter)
	{
		String host = isHost ? "Host" : "Guest";
		String presenter = isPresenter ? "Presenter" : "Observer";

		String accessibilityLabel = mAccessibilityTag + "_participant-" + displayName + "-" + platformName + "-" + host + "-" + presenter + "_btn";
		mDisplayName.setContentDescription(accessibilityLabel);
	}

	/**
	 * Skipped for controllers built with default colors, which leaves the layout's tint. Otherwise
	 * the client color, converted to ARGB, tints the initials background, and the text turns black
	 * when that color needs the alternate indicator and white otherwise.
	 */
	private void configureAvatar(AtomWithParticipantList.ClientInfo client)
	{
		if(mUseDefaultColorsForAvatar) return;

		ColorStateList clientColor = ColorStateList.valueOf(ChalkInSessionUIAtom.convertAtomSDKColorToARGB(client.getColor()));
		mInitials.setBackgroundTintList(clientColor);
		mInitials.setTextColor(AtomWithParticipantList.colorReceivesAltIndicator(client.getColor()) ? Color.BLACK : Color.WHITE);
	}

	/**
	 * Reserves end padding on the name equal to the badge width plus the badge's left margin; for
	 * example, a 20 px badge with a 4 px margin gives 24 px.
	 */
	private void configureHostBadgeSpacing()
	{
		Resources resources = mDisplayName.getResources();
		int hostBadgeLeftMargin = resources.getDimensionPixelSize(isOnRealWearDevice ? R.dimen.dp_real_wear_host_badge_margin_left : R.dimen.dp_host_badge_margin_left);
		int hostBadgeWidth = resources.getDimensionPixelSize(isOnRealWearDevice ? R.dimen.dp_real_wear_host_badge_width : R.dimen.dp_host_badge_width);
		mDisplayName.setPadding(0, 0, hostBadgeWidth + hostBadgeLeftMargin, 0);
	}

	private void configureLocalIcon(boolean isLocalUser)
	{
		if (mParticipantListLocalUserIcon != null)
		{
			mParticipantListLocalUserIcon.setVisibility(isLocalUser ? View.VISIBLE : View.GONE);
		}
	}

	public void configureForClient(AtomWithParticipantList.ClientInfo client)
	{
		// The role must be non-null, and only the exact string LOCAL_USER counts as the local
		// user.
		boolean isLocalUser = client.getClient_role().equals("LOCAL_USER");
		boolean isHost = client.getIs_host();

		mInitials.setText(client.getInitials());
		mDisplayName.setText(client.getDisplay_name());
		mHostBadge.setVisibility(isHost ? View.VISIBLE : View.GONE);

		mPlatformName.setText(client.getPlatform());

		configureAvatar(client);
		configureLocalIcon(isLocalUser);

		// The local-user state is passed as the fourth flag, so Presenter appears in the label
		// only for the local user.
		addAccessibilityLabel(client.getDisplay_name(), client.getPlatform(), client.getIs_host(), isLocalUser);

		if (isHost)
		{
			configureHostBadgeSpacing();
		}
		else
		{
			// Clears the padding a recycled row may still hold from an earlier host binding.
			mDisplayName.setPadding(0, 0, 0, 0);
		}
	}
}
