/*
 * Builds an FCM message holding a notification title and body, plus an optional data map, and
 * POSTs it as JSON to StaticConfig.fcmSendUrl on a new thread, so the caller returns at once. The
 * server key from StaticConfig goes in the Authorization header. Any failure while building,
 * connecting or writing is caught and logged, and never reaches the caller.
 */
package easy.gpa.calculator.notifications;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import easy.gpa.calculator.ExtraClasses.StaticConfig;

/**
 * Sends a notification to one device through the FCM legacy send endpoint at
 * StaticConfig.fcmSendUrl, on a background thread.
 */
public class FCMMessages {

    public void sendMessageSingle(Context context, final String to, final String title, final String body,
                                  final Map<String, String> data) {
        // Each call starts its own thread, so two sends may reach the server in either order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject notification = new JSONObject();
                    notification.put("title", title);
                    notification.put("body", body);
                    JSONObject message = new JSONObject();
                    message.put("to", to);
                    message.put("notification", notification);
                    // A null map leaves out the "data" key; a non-null map is placed as a nested
                    // JSON object.
                    if (data != null) {
                        message.put("data", new JSONObject(data));
                    }

                    HttpURLConnection connection = (HttpURLConnection) new URL(StaticConfig.fcmSendUrl).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Authorization", "key=" + StaticConfig.myMessagingAuth);
                    OutputStream out = connection.getOutputStream();
                    out.write(message.toString().getBytes("UTF-8"));
                    out.close();
                    // Reading the response code waits for the server's reply, which is then
                    // written to the debug log.
                    Log.d("FCMMessages", "sendMessageSingle: " + connection.getResponseCode());
                    connection.disconnect();
                } catch (Exception e) {
                    Log.e("FCMMessages", "sendMessageSingle failed", e);
                }
            }
        }).start();
    }
}
