/*
 * Tests ChatActivity against the local Parse server with two real users. The partner acts only
 * through REST calls carrying her own session token, and "me" is the signed-in SDK user. Each test
 * calls users first and then open, which launches the chat for the partner and waits until the
 * live subscriptions are answered and loading has ended. Actions are clicks on the activity's
 * fields. Their effects are polled on the server through poll, sentBy and pairRows, or in the list
 * through row and text. The me, partner, partnerSession and controller fields are set only by
 * users and open, so that call order is required.
 */
package com.belvemex.app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvemex.app.ParseTestSupport;
import com.belvemex.app.R;
import com.belvemex.app.app.Application;
import com.belvemex.app.home.connections.ChatActivity;
import com.belvemex.app.home.profile.PhotoViewerActivity;
import com.belvemex.app.home.profile.ReportBlockActivity;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapters.MessageAdapter;
import app.adapters.SentImageCallback;
import app.home.connections.callbacks.FavoriteRemoveClickListener;
import app.model.AppUser;
import app.model.AutoMessage;
import app.model.Connection;
import app.model.Message;

/** Job 21: the chat with a partner, against the local server (the partner acts through the REST API). */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest extends ParseTestSupport {

    /**
     * Both users are created fresh by users in each test. partner is the person the chat is opened
     * with.
     */
    private AppUser me, partner;
    /**
     * The session token from the partner's REST login. Every call made as her carries it.
     */
    private String partnerSession;
    /**
     * Kept from open so a test can drive the lifecycle, as the pause step does.
     */
    private ActivityController<ChatActivity> controller;

    /** The partner (signed up first, a woman) and me, the current user. */
    private void users() throws Exception {
        // The partner signs up first, so signing me up second leaves me as the current SDK user.
        partner = signUpNewUser();
        // The name feeds the chat header, and the gender feeds the "her" in the empty-conversation
        // text.
        partner.put("name", "Amina");
        partner.put("gender", "female");
        partner.save();
        me = signUpNewUser();
        // Signing me up ended her session: she signs in again (ParseTestSupport's password).
        partnerSession = rest("POST", "login", null, "{\"username\":\"" + partner.getUsername() + "\",\"password\":\"secret-"
                + partner.getUsername() + "\"}").getString("sessionToken");
    }

    private ChatActivity open() {
        // The partner object itself is passed in the user_to_id extra.
        Intent intent = new Intent(Application.getInstance(), ChatActivity.class).putExtra("user_to_id", partner);
        controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ChatActivity chat = controller.get();
        // Once a later subscription on the chat's connection is answered, the chat's own are too.
        boolean[] live = new boolean[1];
        // The query matches no message, so this extra subscription never delivers events and only
        // signals that the client has answered.
        chat.liveQueryClient.subscribe(ParseQuery.getQuery(Message.class).whereEqualTo("objectId", "-"))
                .handleSubscribe(query -> live[0] = true);
        // The loading view must also be gone, which means the initial messages have been loaded.
        idleUntil(() -> live[0] && chat.loadingView.getVisibility() == View.GONE);
        return chat;
    }

    private JSONObject asPartner(String method, String path, String body) throws Exception {
        return rest(method, path, partnerSession, body);
    }

    /** A call of the REST API, with a session or none. */
    private static JSONObject rest(String method, String path, String session, String body) throws Exception {
        // The path is appended straight to the server URL, so callers pass relative paths such as
        // "login" or "classes/Message".
        HttpURLConnection call = (HttpURLConnection) new URL(Application.getInstance().getString(R.string.parse_server_url) + path).openConnection();
        call.setRequestMethod(method);
        call.setRequestProperty("X-Parse-Application-Id", Application.getInstance().getString(R.string.parse_app_id));
        // The request carries the client key, not the master key, so the server applies the same
        // permissions it gives the app.
        call.setRequestProperty("X-Parse-Client-Key", Application.getInstance().getString(R.string.parse_client_key));
        if (session != null) {
            call.setRequestProperty("X-Parse-Session-Token", session);
        }
        call.setRequestProperty("Content-Type", "application/json");
        // Every call writes a body, so body must not be null. All callers pass JSON.
        call.setDoOutput(true);
        try (OutputStream out = call.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Any status of 400 or above reads the error stream and fails the test with the server's
        // answer as the message.
        boolean ok = call.getResponseCode() < 400;
        String answer = new String((ok ? call.getInputStream() : call.getErrorStream()).readAllBytes(), StandardCharsets.UTF_8);
        if (!ok) {
            throw new AssertionError(answer);
        }
        return new JSONObject(answer);
    }

    private static String pointer(AppUser user) {
        // Builds the pointer object the REST API expects for a field that refers to a _User row.
        return "{\"__type\":\"Pointer\",\"className\":\"_User\",\"objectId\":\"" + user.getObjectId() + "\"}";
    }

    private String partnerWrites(String text) throws Exception {
        // The JSON is built by string concatenation, so the text must not contain quotes or
        // backslashes. She sends an unread message to me, with both pointers and both id strings,
        // and the new objectId is returned.
        return asPartner("POST", "classes/Message", "{\"message\":\"" + text + "\",\"isMessageFile\":false,\"read\":false,\"fromUser\":"
                + pointer(partner) + ",\"toUser\":" + pointer(me) + ",\"fromUserId\":\"" + partner.getObjectId() + "\",\"toUserId\":\""
                + me.getObjectId() + "\"}").getString("objectId");
    }

    private static List<Message> sentBy(AppUser from) throws Exception {
        // Sorted by createdAt ascending, so index 0 is the first message sent.
        return ParseQuery.getQuery(Message.class).whereEqualTo("fromUser", from).orderByAscending("createdAt").find();
    }

    private List<Connection> pairRows(String type) throws Exception {
        // Matches the pair's Connection rows in either direction, so checks work no matter which
        // user created the row.
        ParseQuery<Connection> mine = Connection.query().whereEqualTo("fromUser", me).whereEqualTo("toUser", partner);
        ParseQuery<Connection> theirs = Connection.query().whereEqualTo("fromUser", partner).whereEqualTo("toUser", me);
        return ParseQuery.or(Arrays.asList(mine, theirs)).whereEqualTo("type", type).find();
    }

    /**
     * Turns any exception from the check into an AssertionError, so a failing query ends the wait
     * instead of retrying.
     */
    private static void poll(Check check) {
        idleUntil(() -> {
            try {
                return check.holds();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    private interface Check {
        boolean holds() throws Exception;
    }

    /**
     * Waits until the row is laid out before taking its view. The assertions show that position 0
     * holds the newest message.
     */
    private static View row(ChatActivity chat, int position) {
        idleUntil(() -> chat.messagesRecyclerView.findViewHolderForAdapterPosition(position) != null);
        return chat.messagesRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void send(ChatActivity chat, String text) {
        chat.messageInput.setText(text);
        chat.findViewById(R.id.chat_send).performClick();
    }

    /**
     * Robolectric does not show popups, so the item is clicked through the menu's listener. The
     * popup is returned so the caller can read the item's title.
     */
    private static PopupMenu menu(ChatActivity chat, int item) {
        chat.optionsButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        return popup;
    }

    @Test
    public void openingShowsThePartnerAndHerEmptyConversation() throws Exception {
        users();
        ChatActivity chat = open();
        assertEquals("Amina", ((TextView) chat.findViewById(R.id.chat_user_name)).getText().toString());
        // "Offline" is shown because the partner has not set lastOnline.
        assertEquals("Offline", chat.statusText.getText().toString());
        assertEquals(View.VISIBLE, chat.emptyLayout.getVisibility());
        // The "her" in this text comes from the partner's female gender.
        assertEquals("No messages yet. Send her a message", chat.emptyText.getText().toString());
        assertEquals(View.VISIBLE, chat.inputLayout.getVisibility());
    }

    @Test
    public void sendingTextSavesItShowsItOnceKeepsOneRowPerPairAndNotifies() throws Exception {
        users();
        // Linking this device's installation to the partner gives pushes aimed at her a target, so
        // deliveredPushes has something to report below.
        ParseInstallation device = ParseInstallation.getCurrentInstallation();
        device.put("user", partner);
        device.save();
        // She wrote first: her row is the pair's row.
        Connection row = new Connection();
        // This row goes from her to me with type MESSAGE. Sending must reuse it rather than add a
        // second row.
        row.put("fromUser", partner);
        row.put("toUser", me);
        row.put("type", "MESSAGE");
        row.save();
        ChatActivity chat = open();

        send(chat, "Salam");
        // The pair row's count goes up by one per message. Waiting for 1 before the second send
        // keeps the two updates in order.
        poll(() -> pairRows("MESSAGE").get(0).getInt("count") == 1);
        send(chat, "How are you?");
        poll(() -> pairRows("MESSAGE").get(0).getInt("count") == 2);
        List<Message> sent = sentBy(me);
        assertEquals(Arrays.asList("Salam", "How are you?"), Arrays.asList(sent.get(0).getMessage(), sent.get(1).getMessage()));
        List<Connection> rows = pairRows("MESSAGE");
        assertEquals(1, rows.size());
        assertEquals(row.getObjectId(), rows.get(0).getObjectId());
        // The reused row is turned toward me and holds the last text, the CHAT type and an unread
        // flag.
        assertEquals(me.getObjectId(), rows.get(0).getFromUser().getObjectId());
        assertEquals("How are you?", rows.get(0).getString("text"));
        assertEquals("CHAT", rows.get(0).getString("messageType"));
        assertFalse(rows.get(0).isRead());

        // Each message is shown once, also after its live CREATE came back, and notified once.
        poll(() -> ((List<?>) ParseCloud.callFunction("deliveredPushes", new HashMap<>())).size() >= 2);
        List<?> pushes = ParseCloud.callFunction("deliveredPushes", new HashMap<>());
        assertEquals(2, pushes.size());
        assertEquals("MESSAGES", ((Map<?, ?>) pushes.get(0)).get("type"));
        assertEquals(me.getObjectId(), ((Map<?, ?>) pushes.get(0)).get("userId"));
        // The list still holds two messages after the live CREATE events for them came back.
        assertEquals(2, chat.messages.size());
        assertEquals("How are you?", text(row(chat, 0), R.id.text_message_body));
        assertEquals(View.GONE, chat.emptyLayout.getVisibility());
    }

    @Test
    public void herMessagesArriveLiveAndAreMarkedReadAndMineShowHerReadReceipt() throws Exception {
        users();
        ChatActivity chat = open();
        send(chat, "Hello");
        poll(() -> sentBy(me).size() == 1 && chat.messages.size() == 1);
        // Before she reads the message, its status starts with "Delivered".
        assertTrue(text(row(chat, 0), R.id.status_messages).startsWith("Delivered"));

        // She reads mine: the receipt comes live.
        asPartner("PUT", "classes/Message/" + sentBy(me).get(0).getObjectId(), "{\"read\":true}");
        // Her read flag reaches the chat through the live query and turns the status into "Seen".
        idleUntil(() -> text(row(chat, 0), R.id.status_messages).startsWith("Seen"));

        // She answers: shown live below mine, and marked read by showing it.
        String answer = partnerWrites("Salam");
        // Her message arrives only through the live query, so the list is waited on until it
        // reaches two.
        idleUntil(() -> chat.messages.size() == 2);
        assertEquals("Salam", text(row(chat, 0), R.id.text_message_body));
        // Showing her message makes the chat mark it read on the server, which is polled here.
        poll(() -> ParseQuery.getQuery(Message.class).get(answer).getBoolean("read"));

        // Paused: both live queries are given up.
        controller.pause();
        // Pausing drops both subscriptions and leaves their fields null.
        idleUntil(() -> chat.messageSubscription == null && chat.statusSubscription == null);
    }

    @Test
    public void herOnlineStatusFollowsHerUserLive() throws Exception {
        users();
        ChatActivity chat = open();
        // Writing only her lastOnline is enough for the status to become "Online" through the live
        // subscription.
        asPartner("PUT", "users/" + partner.getObjectId(), "{\"lastOnline\":{\"__type\":\"Date\",\"iso\":\"2025-01-01T00:00:00.000Z\"}}");
        idleUntil(() -> chat.statusText.getText().toString().equals("Online"));
    }

    @Test
    public void aMessageTheServerRefusesSaysSo() throws Exception {
        users();
        ChatActivity chat = open();
        // Ending my session makes the message save fail. The toast count is taken beforehand so
        // the wait sees a new toast.
        endSession(me);
        int toasts = ShadowToast.shownToastCount();
        send(chat, "Salam");
        idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(chat.getString(R.string.error_ocurred), toastText());
    }

    @Test
    public void emojiKeyboardAndAttachmentPanelToggle() throws Exception {
        users();
        ChatActivity chat = open();
        chat.attachmentButton.performClick();
        assertEquals(View.VISIBLE, chat.attachmentPanel.getVisibility());
        // The first two photo entries are the camera tile and the gallery tile, with paths
        // "camera" and "gallery".
        assertEquals(Arrays.asList("camera", "gallery"), Arrays.asList(chat.photoList.get(0).getPath(), chat.photoList.get(1).getPath()));
        chat.attachmentButton.performClick();
        assertEquals(View.GONE, chat.attachmentPanel.getVisibility());

        chat.attachmentButton.performClick();
        // Tapping the emoji button closes the attachment panel and gives the input focus.
        chat.findViewById(R.id.chat_emoji).performClick();
        assertEquals(View.GONE, chat.attachmentPanel.getVisibility());
        assertTrue(chat.messageInput.hasFocus());

        // Storage refused: the panel asks for it instead of showing photos.
        chat.attachmentButton.performClick();
        // Opening the panel without storage permission makes a request. Every requested permission
        // is answered as denied.
        ShadowActivity.PermissionsRequest request = shadowOf(chat).getLastRequestedPermission();
        int[] refused = new int[request.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        chat.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
        idleUntil(() -> chat.permissionLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, chat.photosRecyclerView.getVisibility());
        assertEquals(chat.getString(R.string.missing_per_whrite_storage), chat.permissionMessageText.getText().toString());
        // Refocusing the input hides the attachment panel.
        chat.messageInput.clearFocus();
        chat.messageInput.requestFocus();
        assertEquals(View.GONE, chat.attachmentPanel.getVisibility());
    }

    @Test
    public void sendingAPictureFromTheGalleryOrCameraUploadsItAndOpensFullScreen() throws Exception {
        users();
        // All three permissions are granted, so the panel shows photos and the camera can be
        // started.
        shadowOf(Application.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ChatActivity chat = open();
        chat.attachmentButton.performClick();
        assertEquals(View.VISIBLE, chat.photosRecyclerView.getVisibility());

        // Camera tile: the photo is written where the camera was told, then previewed.
        idleUntil(() -> chat.photosRecyclerView.findViewHolderForAdapterPosition(1) != null);
        chat.photosRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result carries no data, so the chat takes the photo path from the
        // EXTRA_OUTPUT it gave the camera.
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath(), chat.selectedPhotoPath);
        chat.findViewById(R.id.chat_preview_close).performClick();
        assertEquals(View.GONE, chat.previewLayout.getVisibility());

        // Gallery tile: the picked picture is previewed, then sent.
        chat.attachmentButton.performClick();
        idleUntil(() -> chat.photosRecyclerView.findViewHolderForAdapterPosition(1) != null);
        chat.photosRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent gallery = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File picture = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        // The picked file comes back as the result's data Uri, which is what the preview shows.
        shadowOf(chat).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(View.VISIBLE, chat.previewLayout.getVisibility());
        chat.findViewById(R.id.chat_send).performClick();
        // The message appears in the list at once, before its upload finishes.
        assertEquals(1, chat.messages.size());
        // Polls until the message is saved with fileUploaded set and the pair row's messageType is
        // IMAGE.
        poll(() -> sentBy(me).size() == 1 && sentBy(me).get(0).getBoolean("fileUploaded")
                && pairRows("MESSAGE").size() == 1 && "IMAGE".equals(pairRows("MESSAGE").get(0).getString("messageType")));
        assertNotNull(sentBy(me).get(0).getParseFile("messageFile"));

        // Tapping it opens it full screen; a tap there closes it.
        View image = row(chat, 0).findViewById(R.id.image_lyt);
        // The image gets its click listener only after its download completes, so the wait comes
        // before the click.
        idleUntil(image::hasOnClickListeners);
        image.performClick();
        Intent viewer = shadowOf(chat).getNextStartedActivity();
        assertEquals(PhotoViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertNotNull(viewer.getStringExtra("imageUrl"));
        PhotoViewerActivity full = Robolectric.buildActivity(PhotoViewerActivity.class, viewer).setup().get();
        // A tap on the full-screen image finishes the viewer.
        full.findViewById(R.id.photo_viewer_image).performClick();
        assertTrue(full.isFinishing());

        // A download that gave no local file opens the picture from its URL.
        MessageAdapter.MessageViewHolder holder = (MessageAdapter.MessageViewHolder) chat.messagesRecyclerView.findViewHolderForAdapterPosition(0);
        // The callback is given an error and no file. The next tap then opens the picture through
        // its file URL.
        new SentImageCallback(chat.messageAdapter, holder, chat.messages.get(0)).done(null, new ParseException(ParseException.CONNECTION_FAILED, "offline"));
        image.performClick();
        assertEquals(chat.messages.get(0).getMessageFile().getUrl(), shadowOf(chat).getNextStartedActivity().getStringExtra("imageUrl"));
    }

    @Test
    public void favoriteThenUnfavorite() throws Exception {
        users();
        ChatActivity chat = open();
        // The favorite button gets its listener only once the favorite state has loaded.
        idleUntil(chat.favoriteButton::hasOnClickListeners);
        chat.favoriteButton.performClick();
        poll(() -> pairRows("FAVORITE").size() == 1);
        // After adding, the listener is swapped to FavoriteRemoveClickListener. The second click
        // is made only after that swap, so it removes the favorite.
        idleUntil(() -> shadowOf(chat.favoriteButton).getOnClickListener() instanceof FavoriteRemoveClickListener);
        chat.favoriteButton.performClick();
        poll(() -> pairRows("FAVORITE").isEmpty());
    }

    @Test
    public void blockUnblockAndReport() throws Exception {
        users();
        ChatActivity chat = open();
        // BlockChatUsers stores the two user ids as plain strings in from_user and to_user.
        ParseQuery<ParseObject> myBlock = ParseQuery.getQuery("BlockChatUsers").whereEqualTo("from_user", me.getObjectId())
                .whereEqualTo("to_user", partner.getObjectId());

        // The item title read after the tap is "Block" here, and "Unblock" on the second tap
        // below.
        assertEquals("Block", menu(chat, R.id.block).getMenu().findItem(R.id.block).getTitle().toString());
        poll(() -> myBlock.count() == 1 && chat.isBlocked);
        assertEquals(View.GONE, chat.inputLayout.getVisibility());
        assertEquals("This user is blocked", chat.blockedText.getText().toString());

        assertEquals("Unblock", menu(chat, R.id.block).getMenu().findItem(R.id.block).getTitle().toString());
        poll(() -> myBlock.count() == 0 && !chat.isBlocked);
        assertEquals(View.VISIBLE, chat.inputLayout.getVisibility());

        menu(chat, R.id.report);
        Intent report = shadowOf(chat).getNextStartedActivity();
        assertEquals(ReportBlockActivity.class.getName(), report.getComponent().getClassName());
        // The partner is passed to the report screen as the Parcelable userObject extra.
        assertEquals(partner.getObjectId(), ((AppUser) report.getParcelableExtra("userObject")).getObjectId());
    }

    @Test
    public void blockedByHerHidesTheInputWithItsOwnNotice() throws Exception {
        users();
        // The partner creates a block row from herself to me.
        asPartner("POST", "classes/BlockChatUsers", "{\"from_user\":\"" + partner.getObjectId() + "\",\"to_user\":\"" + me.getObjectId() + "\"}");
        ChatActivity chat = open();
        // blockedByTarget is set while isBlocked stays false: her block hides the input with its
        // own notice.
        idleUntil(() -> chat.blockedByTarget);
        assertFalse(chat.isBlocked);
        assertEquals(View.GONE, chat.inputLayout.getVisibility());
        assertEquals("You are blocked", chat.blockedText.getText().toString());
    }

    @Test
    public void theAutoMessageIsSentOnceIntoAnEmptyConversation() throws Exception {
        users();
        // The AutoMessage row holds the response text. It is deleted in finally so later tests on
        // the shared server never see it.
        AutoMessage auto = new AutoMessage();
        auto.put("response", "Nice to meet you");
        auto.save();
        try {
            ChatActivity chat = open();
            // The auto message is saved as sent by me into the empty conversation, together with
            // one pair row.
            poll(() -> sentBy(me).size() == 1 && pairRows("MESSAGE").size() == 1);
            assertEquals("Nice to meet you", sentBy(me).get(0).getMessage());
            idleUntil(() -> chat.messages.size() == 1);
            assertEquals(View.GONE, chat.emptyLayout.getVisibility());
            // Opening the chat again does not send the message a second time, because the
            // conversation is no longer empty.
            ChatActivity again = open();
            assertEquals(1, again.messages.size());
            assertEquals(1, sentBy(me).size());
        } finally {
            auto.delete();
        }
    }
}
