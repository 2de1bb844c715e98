// Stand-in for com.parse.fcm.ParseFirebaseMessagingService from Parse's FCM push module, which the
// registry does not serve. Written from the app's callers (notifications/MyFirebaseInstanceIdService
// calls super.onNewToken and super.onMessageReceived); it holds only those two members.
package com.parse.fcm;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.parse.ParseInstallation;
import com.parse.PushRouter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Firebase messaging service that registers the device token on the current Parse installation
 * and routes each incoming push through Parse's PushRouter.
 */
public class ParseFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "ParseFCM";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // deviceToken and pushType are read-only keys on an installation, so the setters are used
        // instead of put. "gcm" is the push type the server sends Android pushes for.
        ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        installation.setDeviceToken(token);
        installation.setPushType("gcm");
        installation.saveInBackground();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // The server puts its payload as a JSON string under "data", with the push id and send
        // time beside it; PushRouter drops a push it has already seen or one without those two.
        Map<String, String> message = remoteMessage.getData();
        JSONObject pushData = null;
        String json = message.get("data");
        if (json != null) {
            try {
                pushData = new JSONObject(json);
            } catch (JSONException e) {
                Log.e(TAG, "Push data is not a JSON object: " + json, e);
            }
        }
        PushRouter.getInstance().handlePush(message.get("push_id"), message.get("time"), message.get("channel"), pushData);
    }
}
