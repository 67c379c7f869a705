/*
 * Serves as the home screen and, on the first creation after a start, loads shared data that other
 * screens read from static fields. That first-open branch stores this device's messaging token and
 * the admin token in StaticConfig, and attaches child listeners that fill the three static
 * university lists and StaticConfig.pendingUniversities. Every creation loads a banner ad, may
 * start an immediate Play update, seeds the grade table when it is empty, and wires the buttons
 * that open the other screens. The report dialog pushes a complaint to the database and notifies
 * the admin token on success. onDestroy detaches the listeners and clears the flag so the next
 * onCreate loads the data again.
 */
package easy.gpa.calculator;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import easy.gpa.calculator.ExtraClasses.RequestPortal;
import easy.gpa.calculator.ExtraClasses.StaticConfig;
import easy.gpa.calculator.databaseArea.DatabaseHandler;
import easy.gpa.calculator.notifications.FCMMessages;

import java.util.ArrayList;
import java.util.HashMap;

public class Selection extends AppCompatActivity {

    /**
     * Public and static so other classes can read it; it is assigned again on every creation.
     */
    public static String PACKAGE_NAME;
    private Button getGPA_btn,getCGPA_btn,aboutUS_btn,student_portal_btn;
    private ImageButton settings_btn,report_btn;
    private EditText reportMessage,reportSender;
    private Button submitReport_btn;
    /**
     * Passed to the update flow and matched again in onActivityResult to recognise that flow's
     * result.
     */
    private static final int REQUEST_CODE = 11;
    private DatabaseHandler databaseHandler;
    /**
     * These three lists are appended together in one onChildAdded call, so index i in each refers
     * to the same university; UniversitiesList uses a list position directly as an index into
     * portalUrls.
     */
    public static ArrayList<String> universityNamesList;
    public static ArrayList<String> portalUrls;
    public static ArrayList<String> logoUrls;
    private Dialog dialog;
    AdView mAdView;
    private AppUpdateManager mAppUpdateManager;
    /**
     * Kept so onDestroy can detach them; they stay null when this creation skipped the first-open
     * branch.
     */
    private ChildEventListener uniRequestsListener, universitiesListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection);

        dialog = new Dialog(this);

        getGPA_btn = findViewById(R.id.getGPA_btn);
        getCGPA_btn = findViewById(R.id.getCGPA_btn);
        aboutUS_btn = findViewById(R.id.aboutUS_btn);
        settings_btn = findViewById(R.id.settings_btn);
        student_portal_btn = findViewById(R.id.student_portal_btn);
        report_btn = findViewById(R.id.report_btn);
        databaseHandler = new DatabaseHandler(this);

        if(!StaticConfig.isAppOpened) //check if app is open for the first time
        {
            // Set before any asynchronous call returns, so later creations in the same process
            // skip this branch until onDestroy clears the flag.
            StaticConfig.isAppOpened = true;

            // New lists replace any from an earlier creation, and a newly attached child listener
            // receives onChildAdded for every existing child, so each list is rebuilt from empty.
            universityNamesList = new ArrayList<>();
            logoUrls = new ArrayList<>();
            portalUrls = new ArrayList<>();
            StaticConfig.pendingUniversities = new ArrayList<>();

            //get token value
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                @Override
                public void onComplete(@NonNull Task<InstanceIdResult> task) {
                     // On failure StaticConfig.token is left at whatever it held before.
                     if (task.isSuccessful())
                         StaticConfig.token=task.getResult().getToken();
                }
            });
            //get admin token value
            FirebaseDatabase.getInstance().getReference().child("admin").child("token").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // Read once and not kept in sync; getValue yields null when the node has no
                    // data, which the later TextUtils.isEmpty checks handle.
                    StaticConfig.adminToken = snapshot.getValue(String.class);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });

            //get pending universities list from firebase to offline
            uniRequestsListener = FirebaseDatabase.getInstance().getReference().child("uniRequests").addChildEventListener(new ChildEventListener() {
                @Override
                public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                    // Called once for each existing request and again for each later push,
                    // including the ones UniversitiesList makes.
                    RequestPortal portal = snapshot.getValue(RequestPortal.class);
                    StaticConfig.pendingUniversities.add(portal);
                }

                @Override
                public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

                }

                @Override
                public void onChildRemoved(@NonNull DataSnapshot snapshot) {
                    RequestPortal portal = snapshot.getValue(RequestPortal.class);
                    // ArrayList.remove(Object) matches by equals, which RequestPortal defines
                    // over all four fields. Only the first match is removed.
                    StaticConfig.pendingUniversities.remove(portal);
                }

                @Override
                public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });

            //retrieve universities from firebase to offline
            universitiesListener = FirebaseDatabase.getInstance().getReference().child("Universities").addChildEventListener(new ChildEventListener() {
                @Override
                public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                    // String.valueOf turns a missing child into the four-letter text "null" rather
                    // than a null reference, so every list gets an entry and all three stay the
                    // same length.
                    String universityName = String.valueOf(snapshot.child("name").getValue());
                    String uniLogoUrl = String.valueOf(snapshot.child("imageLink").getValue());
                    String uniPortalUrl = String.valueOf(snapshot.child("portalLink").getValue());

                    universityNamesList.add(universityName);
                    logoUrls.add(uniLogoUrl);
                    portalUrls.add(uniPortalUrl);

                }

                @Override
                public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

                }

                @Override
                public void onChildRemoved(@NonNull DataSnapshot snapshot) {

                }

                @Override
                public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }

            });
        }
        // Assigned on every creation, not only inside the first-open branch.
        PACKAGE_NAME = getApplicationContext().getPackageName(); //get application package name


        //ads
        MobileAds.initialize(this,getString(R.string.original_ad_app_id));

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest); //show ad

        // Held in a final local so the success callback can start the flow with it.
        final AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);

// Returns a task that delivers the app update info.
        com.google.android.play.core.tasks.Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

// Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                // The flow starts only when an update is available and the IMMEDIATE type is
                // allowed; its outcome returns through onActivityResult with REQUEST_CODE.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        // For a flexible update, use AppUpdateType.FLEXIBLE
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    // Request the update.
                    try {
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE,Selection.this, REQUEST_CODE);
                    } catch (IntentSender.SendIntentException e) {
                        // A failure to start the flow is only printed, and the activity carries
                        // on.
                        e.printStackTrace();
                    }
                }
            }
        });


        // Only an empty table is seeded, so values the user edited survive later launches.
        if(databaseHandler.getRowsCounts()==0) //check if grade table is empty
        {
            resetDataBase(this); //populate grade table with default values
        }

        getGPA_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //open subjects activity
                Intent intent = new Intent(Selection.this,Subjects.class);
                // Subjects reads this extra: "GPA" leads on to MainActivity, and any other value
                // to GetSemesters.
                intent.putExtra("type","GPA");
                startActivity(intent);
            }
        });

        getCGPA_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //open subjects activity
                Intent intent = new Intent(Selection.this,Subjects.class);
                intent.putExtra("type","CGPA");
                startActivity(intent);
            }
        });

        aboutUS_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Selection.this,AboutActivity.class);
                startActivity(intent);
            }
        });

        // One Dialog is reused. Its content view is replaced on every open, so the fields
        // and the submit button are looked up again each time.
        report_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.setContentView(R.layout.report_problem);
                // The transparent window background lets the layout's own background show at the
                // dialog's edges.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation; //set animation
                dialog.show(); //start report problem dialog

                // Looked up only after setContentView, because each open inflates new views.
                reportMessage = dialog.findViewById(R.id.reportMessage);
                reportSender = dialog.findViewById(R.id.reportSender);
                submitReport_btn = dialog.findViewById(R.id.submitReport_btn);

                submitReport_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String message = reportMessage.getText().toString();
                        String sender = reportSender.getText().toString();
                        // The two checks run independently, so both fields show an error at once
                        // when both are empty.
                        if (message.isEmpty())
                            reportMessage.setError("Please Enter Message");
                        if (sender.isEmpty())
                            reportSender.setError("Sender Name Required");

                        if (!message.isEmpty() && !sender.isEmpty()) { //check if message and sender is not empty
                            // Nothing is written while offline; the dialog stays open with the
                            // text kept.
                            if (checkConnectionState()) { //check connection
                                //send data to firebase
                                HashMap map = new HashMap();
                                map.put("message", message);
                                map.put("sender", sender);
                                map.put("token", StaticConfig.token);

                                // push() makes a new unique child key under Complaints, so each
                                // report is a separate entry.
                                FirebaseDatabase.getInstance().getReference().child("Complaints").push().setValue(map).
                                        addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener<Void>() {
                                            @Override
                                            public void onSuccess(Void aVoid) {
                                                dialog.cancel(); //close dialog
                                                // The admin is notified only after the write
                                                // succeeds and only if the admin token was loaded.
                                                if (!TextUtils.isEmpty(StaticConfig.adminToken)) {
                                                    new FCMMessages().sendMessageSingle(Selection.this,StaticConfig.adminToken,
                                                            "New Complaint",sender + " sent a new complaint",null);
                                                }
                                                Toast.makeText(Selection.this, "Report Submitted Successfully\n\nThank You !", Toast.LENGTH_SHORT).show();
                                            }
                                        }).addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception e) {

                                        // On failure the dialog stays open, so the user can tap
                                        // submit again.
                                        Toast.makeText(Selection.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                });

                            } else
                                Toast.makeText(Selection.this, "Turn On your Mobile Data / Connect your WiFi\n\nYou must have an active internet connection.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
        //settings button
        settings_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //open edit grade values activity
                Intent intent = new Intent(Selection.this,EditGradeValues.class);
                startActivity(intent);
            }
        });

        student_portal_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same check as for reports; the portal list is opened only when a network is
                // connected.
                if (!checkConnectionState())
                    Toast.makeText(Selection.this, "Turn On your Mobile Data / Connect your WiFi\n\nYou must have an active internet connection.", Toast.LENGTH_LONG).show();
                else{
                    //open student portal activity
                    Intent intent = new Intent(Selection.this,UniversitiesList.class);
                    startActivity(intent);
                }
            }
        });

    }



    //pass result of activity
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK for the update request, such as the user cancelling,
        // only shows a toast, and the activity keeps running.
        if (requestCode == REQUEST_CODE && resultCode != RESULT_OK) {
            Toast.makeText(this, "Update Needed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static, so it needs only a Context: it builds a new DatabaseHandler and calls addValue, the
     * call onCreate uses to seed an empty grade table.
     */
    public static void resetDataBase(Context context)
    {
        new DatabaseHandler(context).addValue();
    }

    private boolean checkConnectionState() {
        // Returns true only when an active network exists and reports itself connected; no active
        // network gives false.
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        return  connectivityManager.getActiveNetworkInfo()!=null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Chooses the target by whether the package named first is installed: getPackageInfo throws
     * when it is missing, and the catch then returns a web intent instead of the app-scheme one.
     */
    public static Intent OpenFacebookIntent(Context context)
    {
        try{
            context.getPackageManager().getPackageInfo("com.facebook.katana",0);
            return new Intent(Intent.ACTION_VIEW,Uri.parse("fb://profile/000000000000000"));
        }catch (Exception e)
        {
            return new Intent(Intent.ACTION_VIEW,Uri.parse("https://web.facebook.com/ExampleDeveloper"));
        }
    }

    @Override
    protected void onStart() {
        // Initialization runs before super.onStart, ahead of the rest of the start sequence.
        FirebaseApp.initializeApp(Selection.this);
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Lets the next onCreate repeat the first-open loading, once this creation's listeners
        // have stopped filling the static lists.
        if (universitiesListener != null) {
            FirebaseDatabase.getInstance().getReference().child("uniRequests").removeEventListener(uniRequestsListener);
            FirebaseDatabase.getInstance().getReference().child("Universities").removeEventListener(universitiesListener);
        }
        // Dismissed so the reused dialog's window does not outlive the activity.
        dialog.dismiss();
        StaticConfig.isAppOpened=false;
        super.onDestroy();
    }
}
