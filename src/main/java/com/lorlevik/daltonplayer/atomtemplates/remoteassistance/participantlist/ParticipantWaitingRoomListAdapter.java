package com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.participantListViewHolders.ParticipantInWaitingRoomViewHolder;

/**
 * An Adapter that interfaces with the ParticipantWaitingRoomViewHolder objects
 * to update the content of the list.  Extends a ListAdapter because the list
 * replaces its contents with a new list when an update is received instead of mutating
 * the existing list.
 */
public class ParticipantWaitingRoomListAdapter
        extends ListAdapter<AtomWithParticipantList.ClientInfo, ParticipantInWaitingRoomViewHolder> {

    private static final String LOG_TAG = ParticipantWaitingRoomListAdapter.class.getSimpleName();

    private final ParticipantInWaitingRoomViewHolder.OnClickListener mOnAcceptClickListener;
    private final ParticipantInWaitingRoomViewHolder.OnClickListener mOnKickClickListener;

    public ParticipantWaitingRoomListAdapter(ParticipantInWaitingRoomViewHolder.OnClickListener onAcceptClickListener,
                                             ParticipantInWaitingRoomViewHolder.OnClickListener onKickClickListener) {
        // The shared diff callback lets ListAdapter compute row changes whenever a whole new list
        // is submitted.
        super(ParticipantListUtilities.CLIENT_INFO_DIFF_UTIL);
        mOnAcceptClickListener = onAcceptClickListener;
        mOnKickClickListener = onKickClickListener;
    }

    /**
     * Called by RecyclerView, which contains this Adapter, when it needs to display data for one
     * of the items currently showing in the list.
     * @param viewHolder  The holder that displays relevant information for the item in the list
     * @param position  The position of the relevant data for the current item being shown
     */
    @Override
    public void onBindViewHolder(@NonNull ParticipantInWaitingRoomViewHolder viewHolder, int position) {
        AtomWithParticipantList.ClientInfo participant = getItem(position);
        if (participant != null) {
            viewHolder.bindTo(participant, position);

            // The item is looked up by the holder's current position at click time, not captured
            // from this bind. A row moved by a later list update then reports the participant it
            // now shows.
            viewHolder.setOnClickKickListener((View currentView) -> {
                int currentPosition = viewHolder.getBindingAdapterPosition();
                if (currentPosition != RecyclerView.NO_POSITION) {
                    mOnKickClickListener.onClick(getItem(currentPosition));
                }
            });
            viewHolder.setOnClickAcceptListener((View currentView) -> {
                int currentPosition = viewHolder.getBindingAdapterPosition();
                if (currentPosition != RecyclerView.NO_POSITION) {
                    mOnAcceptClickListener.onClick(getItem(currentPosition));
                }
            });

            // Re-enabled on every bind because the holder may be recycled from an earlier item.
            viewHolder.itemView.setEnabled(true);
        }
    }

    @NonNull
    @Override
    public ParticipantInWaitingRoomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches item views itself.
        View v = inflater.inflate(R.layout.dp_participant_waiting_layout, parent, false);
        return new ParticipantInWaitingRoomViewHolder(v);
    }
}
