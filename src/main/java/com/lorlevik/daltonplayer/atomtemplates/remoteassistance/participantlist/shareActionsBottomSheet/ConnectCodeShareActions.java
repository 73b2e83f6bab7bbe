/*
 * Offers three ways to share a session's connect code from a bottom sheet: the system share
 * chooser, the clipboard, and an email invite sent through the IAM service. open builds the
 * message text once and hands each action to the sheet as a callback, so nothing runs until the
 * user taps a button. The services are passed as suppliers and read only when an email is sent; a
 * null from any of them drops the send without notice. The email choice is hidden for anonymous
 * users.
 */
package com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.shareActionsBottomSheet;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lorlevik.daltonplayer.atomSDK.ActionExecutor;
import com.lorlevik.daltonplayer.atomSDK.ChalkIAMService;
import com.lorlevik.daltonplayer.atomSDK.StringVector;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.emailBottomSheet.EmailFilterLatestRequestHandler;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.emailBottomSheet.EmailInviteBottomSheetDialog;

import java9.util.function.Consumer;
import java9.util.function.Supplier;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class ConnectCodeShareActions
{
	/**
	 * Immutable set of values that open needs. mQcc and mSessionUuid go to the email invite, while
	 * the formatted code, join link and brand appear only in the shared text.
	 */
	public static class ShareActionsBottomSheetDialogContent
	{
		public final String mQcc;
		public final String mSessionUuid;
		public final String mFormattedQcc;
		public final String mJoinLink;
		public final boolean mForAnonymousUser;
		public final String mBrand;

		public ShareActionsBottomSheetDialogContent(String qcc,
			String sessionUuid,
			String formattedQcc,
			String joinLink,
			boolean forAnonymousUser,
			String brand)
		{
			mQcc = qcc;
			mSessionUuid = sessionUuid;
			mFormattedQcc = formattedQcc;
			mJoinLink = joinLink;
			mForAnonymousUser = forAnonymousUser;
			mBrand = brand;
		}
	};

	/**
	 * The sheet is shown on the activity's support fragment manager, and the email sheet opened
	 * later uses that same manager. With brand Demo and formatted code 123-456, the subject and
	 * clip label become Demo Connect Code 123-456.
	 */
	public static void open(ShareActionsBottomSheetDialogContent content,
		FragmentActivity activity,
		Supplier<ChalkIAMService> chalkIamServiceProvider,
		Supplier<ActionExecutor> actionExecutorProvider)
	{
		String connectCodeAndName =
			content.mBrand + " Connect Code " + content.mFormattedQcc;
		String textToShareIdentifyingTheConnectCode =
			"Join my " + content.mBrand + " session! Click the link or enter the Connect Code " + content.mFormattedQcc + " in the app. " + content.mJoinLink;

		new ShareActionsBottomSheetDialog()
			.onShare(
				() -> openNativeShareSheet(activity, connectCodeAndName,
					textToShareIdentifyingTheConnectCode))
			.onCopy(
				() -> copyConnectCodeToClipboard(connectCodeAndName,
					textToShareIdentifyingTheConnectCode, activity))
			.onEmail(() -> openEmailInviteBottomSheetDialog(content.mQcc,
				content.mSessionUuid, actionExecutorProvider,
				chalkIamServiceProvider, activity.getSupportFragmentManager()))
			.setEmailOptionVisibility(!content.mForAnonymousUser)
			.show(activity.getSupportFragmentManager(),
				ShareActionsBottomSheetDialog.TAG);
	}

	private static void openEmailInviteBottomSheetDialog(String qcc,
		String sessionUuid, Supplier<ActionExecutor> actionExecutorProvider,
		Supplier<ChalkIAMService> chalkIamServiceProvider,
		FragmentManager fragmentManager)
	{
		// Runs with the addresses chosen in the invite sheet. The action executor and its Executor
		// are fetched at that moment, and a null from either ends the call before anything is
		// queued.
		Consumer<String[]> callback = emails ->
		{
			ActionExecutor actionExecutor = actionExecutorProvider.get();
			if(actionExecutor == null)
				return;

			Executor executor = actionExecutor.toExecutor();
			if(executor == null)
				return;

			// The vector is built on the calling thread before the task is queued, so the task
			// only uses captured values.
			StringVector emailsToShareTo = new StringVector(emails);
			executor.execute(() -> {
				// The IAM service is fetched inside the task, on the executor, and a null skips
				// the invite.
				ChalkIAMService chalkIAMService = chalkIamServiceProvider.get();
				if(chalkIAMService == null) return;
				chalkIAMService.sendConnectCodeSessionInvite(sessionUuid, qcc, emailsToShareTo);
			});
		};

		// The request handler receives the same two suppliers, so the email sheet and the final
		// send draw on the same service source.
		new EmailInviteBottomSheetDialog(new EmailFilterLatestRequestHandler(chalkIamServiceProvider, actionExecutorProvider),
			callback)
			.show(fragmentManager, EmailInviteBottomSheetDialog.TAG);
	}

	private static void copyConnectCodeToClipboard(String connectCodeAndName,
		String textToShareIdentifyingTheConnectCodeAndName, Context context)
	{
		ClipboardManager clipboard = (ClipboardManager)context.getSystemService(
			Context.CLIPBOARD_SERVICE);
		// The label is the short code-and-name string, and the clip text is the full invitation
		// with the join link.
		ClipData clip = ClipData.newPlainText(connectCodeAndName,
			textToShareIdentifyingTheConnectCodeAndName);
		clipboard.setPrimaryClip(clip);
	}

	/**
	 * The connectCode argument receives the code-and-name string, which becomes the subject.
	 */
	private static void openNativeShareSheet(Context context,
		String connectCode, String textToShare)
	{
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);

		shareIntent.putExtra(Intent.EXTRA_SUBJECT, connectCode);
		shareIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
		shareIntent.setType("text/plain");

		PackageManager manager = context.getPackageManager();
		// A bare ACTION_SEND text/plain intent is queried to list every activity that accepts a
		// plain-text share.
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		List<ResolveInfo> resInfo = manager.queryIntentActivities(i, 0);
		List<String> messagingPackages = new ArrayList<>();
		for (int j = 0; j < resInfo.size(); j++)
		{
			ResolveInfo info = resInfo.get(j);
			String packageName = info.activityInfo.packageName;
			// Plain substring match on the package name; a package with several matching
			// activities is added more than once.
			if(packageName.contains("messaging"))
			{
				messagingPackages.add(packageName);
			}
		}

		// clear the subject for messaging apps
		Bundle bundle = new Bundle();
		// Each package name maps to a bundle whose empty subject replaces the shared subject for
		// that target only. A repeated name rewrites the same key, and an empty list leaves the
		// bundle empty, so no target is changed.
		for (String thisPackage : messagingPackages)
		{
			final Bundle bundle2 = new Bundle();
			bundle.putBundle(thisPackage, bundle2);
			bundle2.putString(Intent.EXTRA_SUBJECT, "");
		}

		Intent chooserIntent = Intent.createChooser(shareIntent, "Share Connect Code");
		chooserIntent.putExtra(Intent.EXTRA_REPLACEMENT_EXTRAS, bundle);
		// NEW_TASK lets the chooser start even when the context passed in is not an Activity.
		chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooserIntent);
	}
}
