/*
 * Feeds a RecyclerView with one row per ClientInfo, letting ListAdapter diff submitted lists with
 * ParticipantListUtilities.CLIENT_INFO_DIFF_UTIL. Rows are inflated from one of two layouts,
 * chosen by whether the device is a RealWear device, then filled by
 * InSessionParticipantViewHolder. A tap on a row's action frame hands that row's current
 * ClientInfo to the OnItemClickListener given at construction.
 */
package com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlevik.daltonplayer.DPUtilities;
import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.AtomWithParticipantList.ClientInfo;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.participantListViewHolders.InSessionParticipantViewHolder;

class ParticipantInSessionListAdapter extends ListAdapter<ClientInfo, InSessionParticipantViewHolder> {
  public ParticipantInSessionListAdapter(boolean useHostViewLayout, long localParticipantId, OnItemClickListener listener) {
    super(ParticipantListUtilities.CLIENT_INFO_DIFF_UTIL);
    this.mUseHostViewLayout = useHostViewLayout;
    this.mOnItemClickListener = listener;
  }
  
  public void onBindViewHolder(InSessionParticipantViewHolder holder, int position) {
    ClientInfo item = getItem(position);
    // A null item leaves the holder untouched.
    if (item != null) {
      holder.bindTo(item, position);
      holder.mParticipantItemActionFrame.setOnClickListener(v -> {
        // The position is read at click time instead of the bound position, since rows can move
        // after binding; NO_POSITION means the holder no longer maps to an item, so the click is
        // dropped.
        int clickedPosition = holder.getBindingAdapterPosition();
        if (clickedPosition != RecyclerView.NO_POSITION) {
          this.mOnItemClickListener.onClick(getItem(clickedPosition));
        }
      });
      holder.itemView.setEnabled(true);
    } 
  }
  
  public InSessionParticipantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    View view = layoutInflater.inflate(isOnRealWearDevice ? R.layout.dp_real_wear_participant_list_item_layout : R.layout.dp_participant_list_item_layout, parent, false);
    // Every holder gets the same mUseHostViewLayout flag fixed at construction.
    return new InSessionParticipantViewHolder(view, this.mUseHostViewLayout);
  }
  
  private final boolean mUseHostViewLayout;
  
  private final OnItemClickListener mOnItemClickListener;
  
  private boolean mLocalRoleLocked;
  
  private static final String LOG_TAG = ParticipantInSessionListAdapter.class.getSimpleName();
  
  /**
   * Evaluated once when the class loads, so every row uses the same layout choice.
   */
  private static final boolean isOnRealWearDevice = DPUtilities.isOnRealWearDevice();
  
  interface OnItemClickListener {
    void onClick(ClientInfo clientInfo);
  }
}
