/*
 * Bottom sheet with share, copy, email and cancel buttons whose actions the caller supplies
 * through chained setters. The setters only store values, and onCreateView reads them when it
 * builds the view, so they must be called before show. Each action button runs its callback and
 * then dismisses the sheet. A button with no callback does nothing, and the sheet stays open.
 */
package com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.shareActionsBottomSheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lorlevik.daltonplayer.R;

public class ShareActionsBottomSheetDialog extends BottomSheetDialogFragment
{
	public static final String TAG = "ShareActionsBottomSheetDialog";

	private Runnable mOnShare;
	private Runnable mOnCopy;
	private Runnable mOnEmail;
	/**
	 * Defaults to shown and is applied once, in onCreateView.
	 */
	private boolean mEmailOptionVisible = true;

	public ShareActionsBottomSheetDialog onShare(Runnable onShare)
	{
		mOnShare = onShare;
		return this;
	}

	public ShareActionsBottomSheetDialog onCopy(Runnable onCopy)
	{
		mOnCopy = onCopy;
		return this;
	}

	public ShareActionsBottomSheetDialog onEmail(Runnable onEmail)
	{
		mOnEmail = onEmail;
		return this;
	}

	public ShareActionsBottomSheetDialog setEmailOptionVisibility(boolean emailOptionVisible)
	{
		mEmailOptionVisible = emailOptionVisible;
		return this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.dp_share_actions_bottom_sheet_dialog, container,
			false);
		// Cancel only dismisses; it runs none of the callbacks.
		v.findViewById(R.id.bottom_sheet_cancel)
			.setOnClickListener(clickedView -> dismiss());

		v.findViewById(R.id.bottom_sheet_share).setOnClickListener(clickedView ->
		{
			if(mOnShare == null)
				return;

			mOnShare.run();
			dismiss();
		});

		View email = v.findViewById(R.id.bottom_sheet_email);
		// GONE removes the email button from the layout when the option is off, so it cannot be
		// tapped.
		email.setVisibility(!mEmailOptionVisible ? View.GONE : View.VISIBLE);
		email.setOnClickListener(clickedView ->
		{
			if(mOnEmail == null)
				return;

			mOnEmail.run();
			dismiss();
		});

		v.findViewById(R.id.bottom_sheet_copy).setOnClickListener(clickedView ->
		{
			if(mOnCopy == null)
				return;

			mOnCopy.run();
			dismiss();
		});

		return v;
	}
}
