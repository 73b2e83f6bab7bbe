package com.lorlevik.daltonplayer.atoms.sessionLobby;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlevik.daltonplayer.DPUtilities;
import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.AtomWithParticipantList;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.ClientInfoList;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.ParticipantListUtilities;

import java.util.List;

/**
 * Shows participants, padded with disabled placeholder rows up to the maximum participant count.
 */
class ParticipantListAdapter extends ListAdapter<AtomWithParticipantList.ClientInfo, SessionLobbyParticipantViewHolder> {

    private static final String LOG_TAG = "ParticipantListAdapter";

    /**
     * Evaluated once, when the class loads.
     */
    private static final boolean isOnRealWearDevice = DPUtilities.isOnRealWearDevice();

    private final OnItemClickListener mOnItemClickListener;
    private final boolean mIsHost;
    private final long mMaxParticipant;
    private boolean mLocalRoleLocked;

    interface OnItemClickListener {
        void onClick(AtomWithParticipantList.ClientInfo clientInfo, boolean isLocalRoleLocked);
    }

    public ParticipantListAdapter(boolean isHost, long maxParticipant, OnItemClickListener clickListener) {
        super(ParticipantListUtilities.CLIENT_INFO_DIFF_UTIL);
        mIsHost = isHost;
        mMaxParticipant = maxParticipant;
        mOnItemClickListener = clickListener;
    }

    /**
     * Called when RecyclerView needs a new {@link RecyclerView.ViewHolder} of the given type to represent
     * an item.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(RecyclerView.ViewHolder, int, List)}. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary {@link View#findViewById(int)} calls.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     * @see #onBindViewHolder(RecyclerView.ViewHolder, int)
     */
    @Override
    public SessionLobbyParticipantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = isOnRealWearDevice ? R.layout.dp_real_wear_participant_list_item_layout : R.layout.dp_participant_list_item_layout;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new SessionLobbyParticipantViewHolder(view, mIsHost);
    }

    /**
     * Clicks read this value when they happen, but a row's appearance changes only when it is next
     * bound.
     */
    public void setLocalRoleLock(boolean isLocked) {
        mLocalRoleLocked = isLocked;
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the {@link RecyclerView.ViewHolder#itemView} to reflect the item at the given
     * position.
     * <p>
     * Note that unlike {@link android.widget.ListView}, RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the <code>position</code> parameter while acquiring the related data item inside this
     * method and should not keep a copy of it. If you need the position of an item later on
     * (e.g. in a click listener), use {@link RecyclerView.ViewHolder#getBindingAdapterPosition()} which will
     * have the updated adapter position.
     * <p>
     * Override {@link #onBindViewHolder(RecyclerView.ViewHolder, int, List)} instead if Adapter can
     * handle efficient partial bind.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(SessionLobbyParticipantViewHolder holder, int position) {
        AtomWithParticipantList.ClientInfo clientInfo = getItem(position);
        if (clientInfo != null) {
            holder.bindTo(clientInfo, mLocalRoleLocked, position);
            // The position is looked up at click time because the row may have moved since it was
            // bound.
            holder.itemView.setOnClickListener(v -> {
                int clickedPosition = holder.getBindingAdapterPosition();
                if (clickedPosition != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onClick(getItem(clickedPosition), mLocalRoleLocked);
                }
            });
            // A client id of -1 marks a placeholder added by submitList; these rows are disabled
            // so they cannot be clicked.
            boolean isPendingParticipant = clientInfo.getClient_id() == -1;
            holder.itemView.setEnabled(!isPendingParticipant);
        }
    }

    @Override
    public void submitList(List<AtomWithParticipantList.ClientInfo> list) {
        // A null list is still passed on, which clears the displayed list.
        if (list == null) {
            Log.w(LOG_TAG, "Submitted list is null!");
           super.submitList(list);
            return;
        }
        // If we don't yet have max number of participants, construct a new list and add pending participants at the end
        long participantDelta = mMaxParticipant - list.size();
        if (participantDelta > 0) {
            ClientInfoList newParticipantList = new ClientInfoList(list);
            for (long i = 0; i < participantDelta; i++) {
                AtomWithParticipantList.ClientInfo pendingParticipant = new AtomWithParticipantList.ClientInfo();
                pendingParticipant.setClient_id(-1);
                newParticipantList.add(pendingParticipant);
            }
            super.submitList(newParticipantList);
        }
        else {
            // A list over the maximum is only logged, then shown in full without truncation.
            if (participantDelta < 0) {
                Log.e(LOG_TAG, "Submitted list exceeds max participant list!");
            }
            super.submitList(list);
        }
    }
}
