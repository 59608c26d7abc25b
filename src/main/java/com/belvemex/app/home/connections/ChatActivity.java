package com.belvemex.app.home.connections;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvemex.app.R;
import com.belvemex.app.chat.media.ChatState;
import com.belvemex.app.model.items.PhotoItem;
import com.bumptech.glide.Glide;
import com.greysonparrelli.permiso.Permiso;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.livequery.ParseLiveQueryClient;
import com.parse.livequery.SubscriptionHandling;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiPopup;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapters.MessageAdapter;
import app.home.connections.callbacks.AttachmentCloseListener;
import app.home.connections.callbacks.AttachmentToggleListener;
import app.home.connections.callbacks.BlockStatusCallback;
import app.home.connections.callbacks.AutoMessageChatListener;
import app.home.connections.callbacks.ChatErrorLogger;
import app.home.connections.callbacks.ChatHeaderClickListener;
import app.home.connections.callbacks.ChatMessagesLoadCallback;
import app.home.connections.callbacks.ChatOptionsClickListener;
import app.home.connections.callbacks.CloseClickListener;
import app.home.connections.callbacks.EmojiClickListener;
import app.home.connections.callbacks.NoOpPopupDismissListener;
import app.home.connections.callbacks.FavoriteStateListener;
import app.home.connections.callbacks.InputFocusListener;
import app.home.connections.callbacks.LiveQuerySubscribeCallback;
import app.home.connections.callbacks.MessageFileSaveCallback;
import app.home.connections.callbacks.UserStatusEventCallback;
import app.home.connections.callbacks.NoOpPopupShownListener;
import app.home.connections.callbacks.PanelResetClickListener;
import app.home.connections.callbacks.SaveMessageCallback;
import app.home.connections.callbacks.SecondaryUnsubscribeCallback;
import app.home.connections.callbacks.SendMessageCallback;
import app.home.connections.callbacks.EmojiToggleClickListener;
import app.home.connections.callbacks.UserStatusUpdater;
import app.home.connections.callbacks.NoOpBackspaceClickListener;
import app.model.AppUser;
import app.model.AutoMessage;
import app.model.AutoMessagesCallback;
import app.model.Connection;
import app.model.Message;
import app.tasks.ParseCallbacks;
import app.ui.adapters.PhotoAdapter;
import app.util.ProfileUtils;

/**
 * The chat with one user (extra "user_to_id", the partner AppUser): the messages, newest at the
 * bottom; sending text and pictures; new messages, read receipts and the partner's online status
 * live; favorite, block / unblock and report from the header. The callbacks it wires live in
 * app.home.connections.callbacks and reach its public fields.
 */
public class ChatActivity extends AppCompatActivity {
    public AppUser currentUser;
    /** The partner. */
    public AppUser targetUser;
    /** I blocked the partner (a BlockChatUsers row from me to them). */
    public boolean isBlocked;
    /** The partner blocked me (a BlockChatUsers row from them to me). */
    public boolean blockedByTarget;
    public boolean isPaused;
    public boolean autoMessageSent;
    public boolean uploadingImage;
    /** The pair's Connections MESSAGE row, once a send from this screen has saved it. */
    public Connection chatConnection;

    /** Index 0 is the newest message. */
    public List<Message> messages = new ArrayList<>();
    public MessageAdapter messageAdapter;
    public RecyclerView messagesRecyclerView;
    public LinearLayoutManager layoutManager;

    public ParseLiveQueryClient liveQueryClient;
    /** The pair's messages, both ways, as subscribed live. */
    public ParseQuery<Message> messagesQuery;
    /** The partner's _User, for the online status. */
    public ParseQuery<AppUser> statusQuery;
    public SubscriptionHandling<Message> messageSubscription;
    public SubscriptionHandling<AppUser> statusSubscription;

    public EmojiPopup emojiPopup;
    public EmojiEditText messageInput;

    public ArrayList<PhotoItem> photoList = new ArrayList<>();
    public PhotoAdapter photoAdapter;
    public RecyclerView photosRecyclerView;
    public View permissionLayout;
    public TextView permissionMessageText;
    public View mediaPermissionButton;
    public ChatState chatState;
    public View previewLayout;
    public ImageView previewImage;
    /** The picture in the preview, which the send button sends; "" when none. */
    public String selectedPhotoPath = "";

    public Menu optionsMenu;
    public View optionsButton;
    public ImageView favoriteButton;
    public View inputLayout;
    public TextView blockedText;
    public View emptyLayout;
    public TextView emptyText;
    public View loadingView;
    public TextView statusText;
    public View attachmentPanel;
    public ImageView attachmentButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Permiso is pointed here so that the media permission requests come back to this chat.
        Permiso.getInstance().setActivity(this);
        currentUser = (AppUser) ParseUser.getCurrentUser();
        // The partner comes in as a Parcelable; everything below reads it, so the extra is
        // required.
        targetUser = getIntent().getParcelableExtra("user_to_id");
        chatState = new ChatState(this);

        optionsButton = findViewById(R.id.chat_options);
        favoriteButton = findViewById(R.id.chat_favorite);
        statusText = findViewById(R.id.chat_user_status);
        inputLayout = findViewById(R.id.chat_input_layout);
        blockedText = findViewById(R.id.chat_blocked_text);
        emptyLayout = findViewById(R.id.chat_empty_layout);
        emptyText = findViewById(R.id.chat_empty_text);
        loadingView = findViewById(R.id.chat_loading);
        attachmentPanel = findViewById(R.id.chat_attachment_panel);
        attachmentButton = findViewById(R.id.chat_attachment);
        photosRecyclerView = findViewById(R.id.chat_photos);
        permissionLayout = findViewById(R.id.chat_permission_layout);
        permissionMessageText = findViewById(R.id.chat_permission_text);
        mediaPermissionButton = findViewById(R.id.chat_permission_button);
        previewLayout = findViewById(R.id.chat_preview);
        previewImage = findViewById(R.id.chat_preview_image);
        messageInput = findViewById(R.id.chat_input);
        messagesRecyclerView = findViewById(R.id.chat_messages);

        ((TextView) findViewById(R.id.chat_user_name)).setText(targetUser.getDisplayName());
        ProfileUtils.loadProfileImage(findViewById(R.id.chat_user_photo), targetUser);
        // This shows the partner's status once at once. Live updates only start with the
        // subscription in onResume.
        new UserStatusUpdater(this, targetUser).run();

        messageAdapter = new MessageAdapter(this, messages);
        // Reversed, so index 0 (the newest message) is at the bottom.
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, true);
        messagesRecyclerView.setLayoutManager(layoutManager);
        messagesRecyclerView.setAdapter(messageAdapter);

        emojiPopup = EmojiPopup.Builder.fromRootView(findViewById(R.id.chat_root))
                .setOnEmojiBackspaceClickListener(NoOpBackspaceClickListener.INSTANCE)
                .setOnEmojiClickListener(new EmojiClickListener(this))
                .setOnEmojiPopupShownListener(NoOpPopupShownListener.INSTANCE)
                .setOnEmojiPopupDismissListener(NoOpPopupDismissListener.instance)
                .build(messageInput);

        findViewById(R.id.chat_close).setOnClickListener(new CloseClickListener(this));
        findViewById(R.id.chat_header).setOnClickListener(new ChatHeaderClickListener(this));
        optionsButton.setOnClickListener(new ChatOptionsClickListener(this));
        findViewById(R.id.chat_emoji).setOnClickListener(new EmojiToggleClickListener(this));
        attachmentButton.setOnClickListener(new AttachmentToggleListener(this));
        messageInput.setOnClickListener(new AttachmentCloseListener(this));
        messageInput.setOnFocusChangeListener(new InputFocusListener(this));
        findViewById(R.id.chat_preview_close).setOnClickListener(new PanelResetClickListener(this));
        findViewById(R.id.chat_send).setOnClickListener(v -> send());

        Connection.findFavorite(targetUser, new FavoriteStateListener(this));
        // Blocked by me? BlockStatusCallback then looks at the other direction.
        ParseQuery<ParseObject> blockQuery = ParseQuery.getQuery("BlockChatUsers");
        // BlockChatUsers is matched on objectId strings, not pointers, for both from_user and
        // to_user.
        blockQuery.whereEqualTo("from_user", currentUser.getObjectId());
        blockQuery.whereEqualTo("to_user", targetUser.getObjectId());
        blockQuery.getFirstInBackground(new BlockStatusCallback(this));

        // This copy has no ordering and is the one subscribed live. loadMessages builds its own
        // query so that its sort never reaches the subscription.
        messagesQuery = pairMessagesQuery();
        statusQuery = AppUser.query();
        statusQuery.whereEqualTo("objectId", targetUser.getObjectId());
        // The LiveQuery server listens on the Parse server's own address, as ws://.
        liveQueryClient = ParseLiveQueryClient.Factory.getClient(
                URI.create(getString(R.string.parse_server_url).replaceFirst("^http", "ws")));
        // This is the first load, with the spinner and errors shown. isPaused starts false, so the
        // first onResume does not load a second time.
        loadMessages(true, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While paused nothing live was shown: catch up.
        if (isPaused) {
            // This reload is silent: a failed catch-up shows no error over a chat that is already
            // on screen.
            loadMessages(false, true);
        }
        // This is cleared after the check, so only a resume that follows a pause reloads.
        isPaused = false;
        // A fresh subscription is made on every resume, because onPause unsubscribes both queries.
        messageSubscription = liveQueryClient.subscribe(messagesQuery);
        messageSubscription.handleSubscribe(new LiveQuerySubscribeCallback(this)).handleError(ChatErrorLogger.INSTANCE);
        statusSubscription = liveQueryClient.subscribe(statusQuery);
        statusSubscription.handleEvent(SubscriptionHandling.Event.UPDATE, new UserStatusEventCallback(this))
                .handleUnsubscribe(new SecondaryUnsubscribeCallback(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
        // Nothing live arrives while paused; onResume makes up for it by reloading.
        liveQueryClient.unsubscribe(messagesQuery, messageSubscription);
        liveQueryClient.unsubscribe(statusQuery, statusSubscription);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker leaves the preview as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The camera writes to captureUri, and its result Intent may carry no data, so the path
        // comes from chatState.
        if (requestCode == ChatState.CAMERA_REQUEST && chatState.captureUri != null) {
            onPhotoSelected(true, chatState.captureUri.getPath());
        } else if (requestCode == ChatState.GALLERY_REQUEST && data != null && data.getData() != null) {
            // The gallery returns a content Uri, which pathOf turns into a file path for the
            // preview and the upload.
            onPhotoSelected(true, pathOf(data.getData()));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Permiso.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    /** The messages between me and the partner, either way. */
    private ParseQuery<Message> pairMessagesQuery() {
        ParseQuery<Message> mine = ParseQuery.getQuery(Message.class);
        mine.whereEqualTo("fromUser", currentUser);
        mine.whereEqualTo("toUser", targetUser);
        ParseQuery<Message> theirs = ParseQuery.getQuery(Message.class);
        theirs.whereEqualTo("fromUser", targetUser);
        theirs.whereEqualTo("toUser", currentUser);
        // The two directions are joined with OR, so a message from either side matches.
        return ParseQuery.or(Arrays.asList(mine, theirs));
    }

    /** Loads the pair's messages, newest first; silent hides the errors of background reloads. */
    public void loadMessages(boolean showLoading, boolean silent) {
        // The spinner is shown and the empty view hidden only for the first load; background
        // reloads keep the list on screen.
        if (showLoading) {
            loadingView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
        ParseQuery<Message> query = pairMessagesQuery();
        query.orderByDescending("createdAt");
        query.findInBackground(new ChatMessagesLoadCallback(this, silent));
    }

    /** The send button: the picture in the preview if there is one, else the typed text. */
    private void send() {
        // A previewed picture always wins over the text. Any typed text stays in the input for the
        // next send.
        if (!selectedPhotoPath.isEmpty()) {
            sendImage(selectedPhotoPath);
            // The preview is cleared straight away, so a second tap falls through to the text
            // instead of resending the picture.
            onPhotoSelected(false, "");
            return;
        }
        String text = messageInput.getText() == null ? "" : messageInput.getText().toString();
        // A blank or whitespace-only text is not sent. Other text is sent as typed, without
        // trimming.
        if (text.trim().isEmpty()) {
            return;
        }
        Message message = newMessage();
        message.setMessage(text);
        message.setMessageFile(false);
        // The input is cleared before the save returns, so a double tap cannot send the same text
        // twice.
        messageInput.setText("");
        emptyLayout.setVisibility(View.GONE);
        message.saveInBackground(new SaveMessageCallback(this, message));
    }

    /** Shows the picture at once from its path, then uploads it; MessageFileSaveCallback saves the message. */
    private void sendImage(String path) {
        // While one upload is running, another picture is dropped, not queued.
        if (uploadingImage) {
            return;
        }
        uploadingImage = true;
        Message message = newMessage();
        message.setMessageFile(true);
        // This marks the message as not yet backed by an uploaded file. It is saved only once
        // MessageFileSaveCallback has the file.
        message.put("fileUploaded", false);
        // messageText holds the local path until the upload is done.
        message.messageText = path;
        // The picture is shown at once from its local path, before any network work.
        messageAdapter.addMessage(message);
        emptyLayout.setVisibility(View.GONE);
        ParseFile file = new ParseFile(new File(path));
        file.saveInBackground(new MessageFileSaveCallback(this, message, file));
    }

    private Message newMessage() {
        Message message = new Message();
        message.setFromUser(currentUser);
        // Both the pointer and the plain objectId are set on each side, so either form can be
        // queried.
        message.setFromUserId(currentUser.getObjectId());
        message.setToUser(targetUser);
        message.setToUserId(targetUser.getObjectId());
        // Every new message starts unread.
        message.setRead(false);
        return message;
    }

    /**
     * Records a sent message on the pair's Connections MESSAGE row (one row per pair, whoever
     * wrote last): SendMessageCallback updates the row or creates it.
     */
    public void updateConnection(Message message, String type) {
        // Once a row is known, the query is skipped. It is handed to the callback as if getFirst
        // had found it.
        if (chatConnection != null) {
            new SendMessageCallback(this, type, message).done(chatConnection, null);
            return;
        }
        ParseQuery<Connection> mine = Connection.query();
        mine.whereEqualTo("fromUser", currentUser);
        mine.whereEqualTo("toUser", targetUser);
        ParseQuery<Connection> theirs = Connection.query();
        theirs.whereEqualTo("fromUser", targetUser);
        theirs.whereEqualTo("toUser", currentUser);
        ParseQuery<Connection> query = ParseQuery.or(Arrays.asList(mine, theirs));
        // There is one MESSAGE row per pair whoever wrote first, so both directions are searched
        // and the first match is taken.
        query.whereEqualTo("type", "MESSAGE");
        query.getFirstInBackground(new SendMessageCallback(this, type, message));
    }

    /** The pair's row is saved with the message: the partner is notified. */
    public void onConnectionSaved(Message message, Connection connection) {
        chatConnection = connection;
        // The push goes out only after the connection row is saved, not when the message itself is
        // saved.
        ParseCallbacks.sendPush(currentUser, targetUser, "MESSAGES", null);
    }

    /** Sends the AutoMessages response once per chat screen (AutoMessagesCallback sets the flag). */
    public void sendAutoMessage() {
        // The flag keeps the AutoMessages lookup to once for this screen.
        if (!autoMessageSent) {
            ParseQuery.getQuery(AutoMessage.class).getFirstInBackground(new AutoMessagesCallback(new AutoMessageChatListener(this)));
        }
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The token comes from the given view, so it must be attached to this window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Fills the picker: the camera and gallery tiles, then the device's images and / or videos,
     * newest first (read only once the storage permission is granted).
     */
    public void loadMedia(boolean images, boolean videos) {
        // The list is rebuilt from scratch on each call. The camera and gallery tiles are always
        // at positions 0 and 1.
        photoList.clear();
        photoList.add(new PhotoItem("camera"));
        photoList.add(new PhotoItem("gallery"));
        // Without the storage permission, the picker holds only the two tiles.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (images) {
                addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            }
            if (videos) {
                // Videos are added after all the images; the two are not merged by date.
                addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            }
        }
        // photoAdapter must be set before the first call.
        photoAdapter.notifyDataSetChanged();
    }

    private void addMedia(Uri collection) {
        // The cursor is closed by try-with-resources. Only the file path (DATA) is read, newest
        // added first.
        try (Cursor cursor = getContentResolver().query(collection, new String[]{MediaStore.MediaColumns.DATA},
                null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            // A null cursor adds nothing and leaves only the tiles.
            while (cursor != null && cursor.moveToNext()) {
                photoList.add(new PhotoItem(cursor.getString(0)));
            }
        }
    }

    /** The file path of a picked image: its MediaStore DATA, or the path of a file:// Uri. */
    private String pathOf(Uri uri) {
        // This is a MediaStore lookup of the DATA column; if there is no row, the Uri's own path
        // is used.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return uri.getPath();
    }

    public void onPermissionsGranted() {
        // Both permissions are taken as granted here, and only images are loaded, not videos.
        updatePermissionViews(true, true);
        loadMedia(true, false);
    }

    /** The photo grid when storage and camera are granted, else the permission text and button. */
    public void updatePermissionViews(boolean storageGranted, boolean cameraGranted) {
        // The grid is shown only when both storage and camera are granted; otherwise the
        // permission text shows.
        boolean granted = storageGranted && cameraGranted;
        photosRecyclerView.setVisibility(granted ? View.VISIBLE : View.GONE);
        permissionLayout.setVisibility(granted ? View.GONE : View.VISIBLE);
    }

    /** Shows the picked picture in the preview above the input (show), or clears the preview. */
    public void onPhotoSelected(boolean show, String path) {
        // selectedPhotoPath is "" whenever no preview shows, which is what send() checks.
        selectedPhotoPath = show ? path : "";
        previewLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            // Showing a preview closes the attachment panel and resets its button icon. Clearing
            // the preview leaves the panel alone.
            attachmentPanel.setVisibility(View.GONE);
            attachmentButton.setImageResource(R.drawable.ic_chat_control_action_multimedia);
            Glide.with(this).load(path).into(previewImage);
        }
    }
}
