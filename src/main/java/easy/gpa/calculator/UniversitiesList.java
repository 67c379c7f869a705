/*
 * Shows MyAdapter's rows in a list view and opens PortalView with the portal URL stored at the
 * tapped position in Selection.portalUrls, so the adapter's order must match that list. One button
 * opens PendingUniSheet as a non-cancelable sheet. Another opens a dialog that checks a university
 * name, URL and sender, pushes a RequestPortal to uniRequests, notifies the admin token and
 * confirms with an alert.
 */
package easy.gpa.calculator;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.FirebaseDatabase;

import easy.gpa.calculator.ExtraClasses.RequestPortal;
import easy.gpa.calculator.ExtraClasses.StaticConfig;
import easy.gpa.calculator.notifications.FCMMessages;

public class UniversitiesList extends AppCompatActivity {

    private ListView listView;
    private MyAdapter adapter;
    private TextView add_portal_btn;
    private ImageButton pending_uni_btn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_universities_list);

        listView = findViewById(R.id.listView);
        add_portal_btn = findViewById(R.id.add_portal_btn);
        pending_uni_btn = findViewById(R.id.pending_uni_btn);


        adapter = new MyAdapter(this);
        listView.setAdapter(adapter);
        // Called right after the adapter is set, so the list draws whatever the static lists hold
        // at this moment.
        adapter.notifyDataSetChanged();

        pending_uni_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PendingUniSheet pendingUniSheet = new PendingUniSheet(UniversitiesList.this);
                pendingUniSheet.show(getSupportFragmentManager(),"pendingUniSheet");
                // Made non-cancelable after show, so tapping outside the sheet does not close it.
                pendingUniSheet.setCancelable(false);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(UniversitiesList.this, PortalView.class);
                // The row position indexes the static list directly, which relies on Selection
                // having filled portalUrls in the same order as the rows.
                intent.putExtra("portalUrl", Selection.portalUrls.get(position));
                startActivity(intent);
            }
        });

        add_portal_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                add_missing_portal();

            }
        });

    }

    /**
     * Each call builds a new dialog, so no input is carried over from an earlier request.
     */
    public void add_missing_portal()
    {
        final Dialog dialog = new Dialog(UniversitiesList.this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.add_portal);
        dialog.show();

        final EditText uniName = dialog.findViewById(R.id.uniName);
        final EditText uniUrl = dialog.findViewById(R.id.uniUrl);
        final EditText senderName = dialog.findViewById(R.id.senderName);
        Button submitPortal_btn = dialog.findViewById(R.id.submitPortal_btn);


        submitPortal_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String name = uniName.getText().toString();
                String url = uniUrl.getText().toString();
                String sender = senderName.getText().toString();

                // When any of the three fields is empty nothing happens: no error is shown and the
                // dialog stays open.
                if(!name.isEmpty() && !url.isEmpty() && !sender.isEmpty())
                {
                    // URLUtil.isValidUrl checks for a known scheme prefix, so text such as a bare
                    // host name without a scheme goes to the toast below.
                    if(URLUtil.isValidUrl(url))
                    {
                        // An empty device token is sent as "No Token".
                        RequestPortal requestPortal = new RequestPortal(name,url,sender,!StaticConfig.token.isEmpty()? StaticConfig.token : "No Token");
                       // push() makes a unique key, and while Selection's uniRequests listener is
                       // attached, the new entry also reaches StaticConfig.pendingUniversities
                       // through its onChildAdded.
                       FirebaseDatabase.getInstance().getReference().child("uniRequests").push().setValue(requestPortal)
                               .addOnSuccessListener(new OnSuccessListener<Void>() {
                                   @Override
                                   public void onSuccess(Void aVoid) {
                                       if(!TextUtils.isEmpty(StaticConfig.adminToken))
                                       {
                                           // The sender text is read from the field again when the
                                           // write succeeds.
                                           new FCMMessages().sendMessageSingle(UniversitiesList.this,StaticConfig.adminToken,
                                                   "New Uni Request",senderName.getText().toString() + " sent a university request",null);
                                       }

                                       AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(UniversitiesList.this);
                                       alertDialogBuilder.setTitle("Request Submitted");
                                       alertDialogBuilder.setMessage("Your provided university is added to pending list. You'll get a confirmation notification after it gets approved");
                                       alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                           @Override
                                           public void onClick(DialogInterface dialog, int which) {
                                                // This dialog is the callback's own parameter, which
                                                // hides the outer variable, so only the alert is
                                                // cancelled here.
                                                dialog.cancel();
                                           }
                                       });

                                       alertDialogBuilder.show();

                                       // Closes the add-portal dialog once the confirmation alert
                                       // is showing.
                                       dialog.cancel();//close dialog


                                   }
                               });
                    }else
                    {
                        Toast.makeText(UniversitiesList.this, "Invalid Link or Network Error", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

    }

}
