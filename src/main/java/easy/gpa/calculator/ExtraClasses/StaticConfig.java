package easy.gpa.calculator.ExtraClasses;

import java.util.ArrayList;

/**
 * Process-wide shared state; pendingUniversities stays null until something assigns it.
 */
public class StaticConfig {
    public static boolean isAppOpened = false;
    public static String token;
    public static String myMessagingAuth = "YOUR_FCM_SERVER_KEY";
    // FCM legacy send endpoint; runs and tests point it at this machine.
    public static String fcmSendUrl = "https://fcm.googleapis.com/fcm/send";
    public static String adminToken;
    public static ArrayList<RequestPortal> pendingUniversities;
}
