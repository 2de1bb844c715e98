/*
 * Receives push messages through the Parse messaging service and turns each one into a system
 * notification that opens MainActivity when tapped. A message's "data" entry holds a JSON object.
 * Its keys decide whether the notification refers to an article, a content item or a plain url.
 * The resulting InternalNotification travels to MainActivity as a Parceler-wrapped extra under the
 * key "data". Token refreshes go to the parent class first, and then the current token is logged.
 */
package uk.co.valleno.driverHandbook.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.parse.fcm.ParseFirebaseMessagingService;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.parceler.Parcels;

import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.modules.main.MainActivity;

public class MyFirebaseInstanceIdService extends ParseFirebaseMessagingService {

    @Override
    public void onNewToken(String deviceToken) {
        // The token that gets logged is read again from FirebaseInstanceId after the parent has
        // run; it is not taken from the parameter.
        super.onNewToken(deviceToken);
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        Log.d("FirebaseIdService", "Refreshed token: " + refreshedToken);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The parent class handles the message first, and this method then builds its own
        // notification on top of that.
        super.onMessageReceived(remoteMessage);

        Intent intent = new Intent();
        Gson gson = new Gson();

        Type type = HashMap.class;
        // Gson with the raw HashMap type gives Gson's default value types, so a number such as 5
        // comes back as the Double 5.0. The message must carry a "data" entry, because fromJson
        // returns null for a null string and the containsKey call below would then throw.
        HashMap<String, Object> dataHashMap = gson.fromJson(remoteMessage.getData().get("data"), type);

        // The "article" key wins over "contentItem", and the chosen key's value becomes the fourth
        // argument. String.valueOf turns a missing key into the text "null" and an id of 5.0 into
        // "5.0".
        if (dataHashMap.containsKey("article")) {
            intent.putExtra("data", Parcels.wrap(new InternalNotification(String.valueOf(dataHashMap.get("id")),
                                                                          String.valueOf(dataHashMap.get("alert")),
                                                                          String.valueOf(dataHashMap.get("type")),
                                                                          String.valueOf(dataHashMap.get("article")),
                                                                          dataHashMap)));
        } else if (dataHashMap.containsKey("contentItem")) {
            intent.putExtra("data", Parcels.wrap(new InternalNotification(String.valueOf(dataHashMap.get("id")),
                                                                          String.valueOf(dataHashMap.get("alert")),
                                                                          String.valueOf(dataHashMap.get("type")),
                                                                          String.valueOf(dataHashMap.get("contentItem")),
                                                                          dataHashMap)));
        } else {
            // When neither key is present, the type is fixed to "url" and the fourth argument is
            // null; the whole map still goes along.
            intent.putExtra("data", Parcels.wrap(new InternalNotification(String.valueOf(dataHashMap.get("id")),
                                                                          String.valueOf(dataHashMap.get("alert")),
                                                                          "url",
                                                                          null,
                                                                          dataHashMap)));
        }


        // Recovers the InternalNotification built by whichever branch ran, so the code below does
        // not depend on the branch.
        InternalNotification data = Parcels.unwrap(intent.getParcelableExtra("data"));

        Intent mIntent = new Intent(getApplicationContext(), MainActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        mIntent.putExtra("data", Parcels.wrap(data));
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent for every message
        // and replaces its extras, so a tap delivers the latest message's data.
        PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        //Create notification information
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext())
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle("Handbook")
                .setContentText(data.getAlert())
                .setAutoCancel(true)
                .setContentIntent(contentIntent);

        //Build notification and issues it
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android O, a notification needs a channel. Creating a channel whose id already
        // exists does not duplicate it, so calling this for every message does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("YOUR_CHANNEL_ID", "Channel name", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
            notificationBuilder.setChannelId("YOUR_CHANNEL_ID");
        }

        // The fixed id 1 makes each new notification replace the one already showing.
        notificationManager.notify(1, notificationBuilder.build());
    }
}
