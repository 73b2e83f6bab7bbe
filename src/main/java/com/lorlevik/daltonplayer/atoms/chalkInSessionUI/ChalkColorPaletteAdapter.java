/*
 * Backs the colour palette list. At construction it snapshots the atom's colours and current
 * colour and finds the brush views in the activity. getView draws each entry as a swatch and marks
 * the selected one with a check. A click goes through OnColorSelectedListener to setSelected,
 * which stores the colour in the atom and calls update. update retints the brush icon and redraws
 * the list. Colours flagged for the alternate indicator swap in a different brush icon and a dark
 * check mark.
 */
package com.lorlevik.daltonplayer.atoms.chalkInSessionUI;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.annotation.ColorInt;

import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomSDK.Float4;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.AtomWithParticipantList;

public class ChalkColorPaletteAdapter
        extends BaseAdapter
{
    private final Activity mContext;
    protected final ChalkInSessionUIAtom mAtom;

    /**
     * Filled once in the constructor, so later colour changes in the atom are not seen here.
     */
    private final Float4[] mColorTable;

    private Float4 mCurrentColor;
    private int mCurrentColorIndex = 0;

    // Dependent objects, these must be updated when I update
    private final ImageView mBrushIcon;
    private final View mBrushIconAlt;
    private final ImageView mBrushIconAltContent;
    private final View mColorButton;

    public ChalkColorPaletteAdapter(Activity context, ChalkInSessionUIAtom atom)
    {
        super();

        this.mContext = context;
        this.mAtom = atom;

        this.mBrushIcon = (ImageView) context.findViewById(R.id.brush_icon);
        this.mBrushIconAlt = context.findViewById(R.id.brush_icon_alt);
        this.mBrushIconAltContent = (ImageView) context.findViewById(R.id.brush_icon_alt_content);
        this.mColorButton = context.findViewById(R.id.color_button);

        this.mColorTable = new Float4[mAtom.getNumberOfColors()];
        for ( int i = 0; i < mAtom.getNumberOfColors(); i++ )
        {
            this.mColorTable[i] = mAtom.getColorForIndex( i );
        }
        this.mCurrentColor = mAtom.getMyColor();
        // The index is derived from the atom's current colour so the check mark starts on the
        // matching swatch.
        this.mCurrentColorIndex = mAtom.getIndexForColor( this.mCurrentColor );

        // Runs once so the brush icon is tinted before any selection is made.
        update();
    }

    private void updateBrushColor(@ColorInt int currentColorARGB)
    {
        // Posted to the activity's UI thread so update can be called from any thread.
        mContext.runOnUiThread( ()->
            {
                boolean currentColorHasAltIndicator = AtomWithParticipantList.colorReceivesAltIndicator(ChalkInSessionUIAtom.convertARGBToAtomSDKColor(currentColorARGB));

                // The icon variants are swapped only while the colour button is visible, but the
                // tint below is always applied.
                if (mColorButton.getVisibility() == View.VISIBLE)
                {
                    if (currentColorHasAltIndicator)
                    {
                        // The regular brushIcon should NOT be visible....
                        mBrushIcon.setVisibility(View.INVISIBLE);
                        // Show the alternate brushIcon
                        mBrushIconAlt.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        mBrushIconAlt.setVisibility(View.INVISIBLE);
                        mBrushIcon.setVisibility(View.VISIBLE);
                    }
                }

                // Tints whichever icon variant the colour's indicator rule selects.
                ImageView tintMe = currentColorHasAltIndicator ? mBrushIconAltContent : mBrushIcon;

                ColorStateList colour = ColorStateList.valueOf( currentColorARGB );
                tintMe.setImageTintList( colour );
            } );
    }

    @Override
    public int getCount()
    {
        return mAtom.getNumberOfColors();
    }

    @Override
    public Integer getItem(int position)
    {
        return mAtom.convertAtomSDKColorToARGB( mColorTable[ position ] );
    }

    @Override
    public long getItemId(int position)
    {
        // The ARGB value doubles as the id, widened to long, so equal colours get equal ids.
        return mAtom.convertAtomSDKColorToARGB( mColorTable[ position ] );
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        View listItem = convertView;
        if ( listItem == null )
        {
            // A new row is inflated only when the list offers no view to recycle.
            listItem = LayoutInflater.from(mContext).inflate(R.layout.dp_color_palette_item, parent, false);
        }

        //initialize current item view for color
        View colorItemView = listItem.findViewById( R.id.color_item_view );
        final Drawable itemBackground = colorItemView.getBackground();

        int itemColor = mAtom.convertAtomSDKColorToARGB( mColorTable[ position ] );
        // SRC mode replaces the swatch background with the colour outright.
        itemBackground.setColorFilter( itemColor, PorterDuff.Mode.SRC);

        if ( mCurrentColorIndex == position )
        {
            ImageView check = (ImageView) listItem.findViewById( R.id.color_selection_check );
            check.setVisibility( View.VISIBLE );
            // Colours that get the alternate indicator use the black check so it stays visible.
            check.setImageResource( AtomWithParticipantList.colorReceivesAltIndicator(mColorTable[ position ]) ? R.drawable.dp_check_black : R.drawable.dp_check );
        }
        else
        {
            listItem.findViewById( R.id.color_selection_check ).setVisibility( View.INVISIBLE );
        }

        return listItem;
    }

    public void setSelected(int index)
    {
        this.mCurrentColorIndex = index;
        // The index must lie within the colour table, or the lookup throws.
        this.mCurrentColor = mColorTable[ mCurrentColorIndex ];

        mAtom.setMyColor (this.mCurrentColor );

        // Update myself and anything that depends on me
        update();
    }

    public void update()
    {
        updateBrushColor( mAtom.convertAtomSDKColorToARGB( this.mCurrentColor ) );
        // Redraws the list so the check mark moves to the new selection.
        notifyDataSetChanged();
    }

    public static class OnColorSelectedListener
            implements AdapterView.OnItemClickListener
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // The list's adapter must be a ChalkColorPaletteAdapter, or the cast fails.
            ChalkColorPaletteAdapter adapter = (ChalkColorPaletteAdapter) parent.getAdapter();
            adapter.setSelected(position);
        }
    }
}
