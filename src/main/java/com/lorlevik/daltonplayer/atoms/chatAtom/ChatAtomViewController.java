package com.lorlevik.daltonplayer.atoms.chatAtom;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomSDK.Action;
import com.lorlevik.daltonplayer.atoms.chatAtom.recyclerView.ChatAtomRecyclerViewAdapter;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Chat dialog. It holds the atom only weakly, so an open dialog does not keep the atom alive. Each
 * handler that needs the atom returns quietly once it is gone.
 */
public class ChatAtomViewController extends BottomSheetDialogFragment {

    public static final String TAG = ChatAtomViewController.class.getSimpleName();

    private WeakReference<ChatAtomAndroid> mAtom;

    private Handler  mHandler  = null;

    private ChatAtomRecyclerViewAdapter mChatAtomRecyclerViewAdapter = null;

    private RecyclerView mMessageListRecyclerView = null;

    private ScheduledExecutorService mScheduledExecutorService;

    /**
     * Creates an Chat view controller.
     *
     * @param atom the Chat atom trigger the dialog.
     */
    public ChatAtomViewController(WeakReference<ChatAtomAndroid> atom){
        // new Handler() binds to the looper of the constructing thread, so the controller must be
        // built on a thread that has one.
        super();

        /** Set the weak reference field of chat atom */
        mAtom = atom;

        /** Setup handler for on UI thread - Runnables */
        mHandler = new Handler();

        /** Setup the single thread scheduled executor for any background jobs */
        mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
    }

    /**
     * Used by the fragment manager to restore the dialog; the atom is not saved, so the restored
     * dialog closes.
     */
    public ChatAtomViewController() {
        this(new WeakReference<>(null));
    }

    /**
     * Create the content view for the modal
     *
     * @return the content view of the modal
     */
    private View createContentView() {
        /** Get the custom view */
        View view = View.inflate(requireContext(), R.layout.dp_chat_atom_layout, null);

        /** Add listener to close button */
        ImageButton closeButton = view.findViewById(R.id.close_button);
        closeButton.setOnClickListener( (v -> dismiss()) );

        /** Get the text editor */
        EditText input = view.findViewById(R.id.input);

        /** Add listener to send button */
        ImageButton sendButton = view.findViewById(R.id.send_button);
        // The atom is looked up at click time. Empty input is ignored, and the editor is cleared
        // only after the message is handed over.
        sendButton.setOnClickListener((v)->{
            /** Check the chat atom */
            ChatAtomAndroid chatAtom = mAtom.get();
            if(chatAtom == null){
                return;
            }

            /** Check the message content */
            Editable content = input.getText();
            if(content.length() == 0){
                return;
            }

            /** Sending message */
            chatAtom.sendMessage(content.toString());

            /** Clean up the editor */
            content.clear();
        });

        /** Add listener to send button image */
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                // Whitespace-only input counts as empty. For "  " the button is disabled and
                // dimmed to 0.5.
                boolean hasContent = s.toString().trim().length() > 0;
                sendButton.setEnabled(hasContent);
                sendButton.setAlpha(hasContent ? 1.0f : 0.5f);
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });

        /** Show the unsupported user banner and remove it after a few seconds */
        TextView notificationBanner = view.findViewById(R.id.notification_banner);
        // The unsupported-users message is read once per content view, when the dialog is created.
        setUnsupportedUsersNotification(notificationBanner);

        /** Initialize the recycler view */
        mMessageListRecyclerView = view.findViewById(R.id.message_list);

        /** Set up the layout manager */
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);

        /** Set up the adapter */
        mChatAtomRecyclerViewAdapter = new ChatAtomRecyclerViewAdapter();

        mMessageListRecyclerView.setLayoutManager(layoutManager);
        mMessageListRecyclerView.setAdapter(mChatAtomRecyclerViewAdapter);

        /** Set up the spacing between messages */
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mMessageListRecyclerView.getContext(), layoutManager.getOrientation());
        itemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.dp_vertical_space_10));
        mMessageListRecyclerView.addItemDecoration(itemDecoration);

        return view;
    }

    /**
     * Configure the content view parent.
     */
    void configureContentViewParent(View contentView ) {
        // The parent exists only after setContentView(), so this must be called after it.
        // setPadding takes pixels, so the 44 top pad does not scale with density.
        ViewGroup contentViewParent = (ViewGroup) contentView.getParent();
        ViewGroup.LayoutParams layoutParams = contentViewParent.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        contentViewParent.setLayoutParams( layoutParams );
        contentViewParent.setPadding( 0, 44, 0, 0 );
    }

    /**
     * Check if the modal has been dismissed or not.
     *
     * @return true if dismissed, false otherwise
     */
    boolean isDismissed(){
        // No dialog means it has not been created yet or is already gone, and both count as
        // dismissed.
        Dialog dialog = (BottomSheetDialog) this.getDialog();
        return dialog == null || !dialog.isShowing();
    }

    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState ) {
        // The style must be set before super.onCreateDialog() for the dialog to use it.
        this.setStyle( STYLE_NORMAL, R.style.ChatAtomDialogStyle );

        // Create a BottomSheetDialog
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog( savedInstanceState );
        if ( mAtom.get() == null ) {
            dismiss();
        }

        // Create, add and adjust the custom view
        View contentView = createContentView();
        bottomSheetDialog.setContentView( contentView );

        // Resize the dialog to fill the parent container
        bottomSheetDialog.getBehavior().setState(3);   // STATE_EXPANDED
        bottomSheetDialog.getBehavior().setHideable(false);

        // Adjust parent container configuration
        configureContentViewParent( contentView );

        return bottomSheetDialog;
    }

    /**
     * Initial the message refreshing in the modal UI
     */
    @Override
    public void onResume() {
        super.onResume();

        if ( mScheduledExecutorService.isShutdown() ) {
            mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        }

        /** Render the cached messages on background thread */
        mScheduledExecutorService.execute(()-> {
            /** Check the chat atom */
            ChatAtomAndroid chatAtom = mAtom.get();
            if (chatAtom == null) {
                return;
            }

            chatAtom.renderMessagesFromCache();
        });
    }

    @Override
    public void onStop() {
        super.onStop();

        // This also drops a pending banner-hide runnable.
        if ( mHandler != null ) {
            // Explicitly remove all Runnables we may have put in to our queue (which may run later on our handler thread)
            mHandler.removeCallbacksAndMessages( null );
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mScheduledExecutorService.shutdown();
    }

    /**
     * Render the messages to the view
     *
     * @param messages the messages need to be rendered
     * @param done a given callback to call after the message is rendered
     */
    public void renderMessages(MessageList messages, Action done) {
        // Before the content view exists there is no adapter, so done is called at once.
        if(mChatAtomRecyclerViewAdapter == null){
            Log.d(TAG, "Fail to render messages because recycle view is not set up yet");
            done.call();
            return;
        }

        mChatAtomRecyclerViewAdapter.renderMessages(messages,done);

        /** Scrolling to the bottom of the chat */
        if(messages.size() > 0){
            // The target is the last index: with 5 messages it is 4. An empty list skips the
            // scroll, since -1 is no position.
            mMessageListRecyclerView.scrollToPosition(messages.size()-1);
        }
    }

    /**
     * Set unsupported user notification
     *
     * @param textView the notification banner
     */
    void setUnsupportedUsersNotification(TextView textView){
        /** Check the chat atom */
        ChatAtomAndroid chatAtom = mAtom.get();
        // If the atom is gone, the banner is left as laid out.
        if(chatAtom == null){
            return;
        }

        /** Get the unsupported users message */
        String message = chatAtom.getUnSupportedUsersMessage();

        /** Don't render the banner if there is no unsupported users */
        if(message.isEmpty()){
            textView.setVisibility(View.INVISIBLE);
            return;
        }

        /** Render the banner */
        textView.setText(message);

        /** Remove the banner after a few seconds */
        Runnable runnable = ()->{ textView.setVisibility(View.INVISIBLE); };
        // 5e3 is 5000 ms, so the banner hides after five seconds.
        mHandler.postDelayed(runnable,(int) 5e3);
    }
}
