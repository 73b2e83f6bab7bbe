/*
 * A Material chip that shows one invited user, styled in code with a dark background, white text,
 * small rounded corners and an icon. setUser stores the user and shows their full name, or their
 * email with the icon hidden when the name is empty.
 */
package com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.emailBottomSheet;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.google.android.material.chip.Chip;
import com.lorlevik.daltonplayer.R;

import android.view.ContextThemeWrapper;

import com.google.android.material.shape.ShapeAppearanceModel;

import androidx.core.content.res.ResourcesCompat;

public class EmailChip extends Chip {
    private EmailInviteViewModel.User mChipUser = null;

    public EmailChip(Context context) {
        this(context, null);
    }

    public EmailChip(Context context, AttributeSet attrs) {
        // Chip needs a MaterialComponents theme, so the given context is wrapped to supply one
        // whatever the host theme is.
        super(new ContextThemeWrapper(context, R.style.Theme_MaterialComponents_Light), attrs);
        // Sizes are given in dp and scaled by density, e.g. 4 dp at density 2.0 gives 8 px
        // corners.
        final float radius = 4f * context.getResources().getDisplayMetrics().density;
        this.setShapeAppearanceModel(new ShapeAppearanceModel.Builder().setAllCornerSizes(radius).build());

        setChipBackgroundColor(ColorStateList.valueOf(Color.parseColor("#1C1C1E")));
        setTextColor(Color.WHITE);

        setChipIcon(ResourcesCompat.getDrawable(context.getResources(), R.drawable.dp_chip_icon, null));
        setChipIconSize(16f * context.getResources().getDisplayMetrics().density);
        setChipStartPadding(8 * context.getResources().getDisplayMetrics().density);
        setChipEndPadding(8 * context.getResources().getDisplayMetrics().density);

        setEllipsize(TextUtils.TruncateAt.MIDDLE);

        // Keeps the chip at its drawn size instead of padding it out to the minimum touch target.
        setEnsureMinTouchTargetSize(false);
    }

    public EmailInviteViewModel.User getUser() {
        return mChipUser;
    }

    public EmailChip setUser(EmailInviteViewModel.User user) {
        mChipUser = user;
        String displayName = user.getFullName();
        // user and its full name must be non-null; an empty name falls back to the email.
        if (displayName.isEmpty()) {
            displayName = mChipUser.mEmail;
            setChipIconVisible(false);
        } else {
            setChipIconVisible(true);
        }
        setText(displayName);

        // Returning this lets a new chip be created and filled in one expression.
        return this;
    }
}
