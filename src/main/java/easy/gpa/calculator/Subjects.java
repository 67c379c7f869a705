/*
 * Collects a student name and a count, which stands for subjects when the launching intent's
 * "type" extra is "GPA" and for passed semesters when it is "CGPA". The type also sets the title
 * and the count field's hint. A count from 2 to 8 with a non-empty name shows a non-cancelable
 * loader for two seconds, then opens MainActivity or GetSemesters with the name and the count.
 */
package easy.gpa.calculator;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.wang.avi.AVLoadingIndicatorView;

public class Subjects extends AppCompatActivity {

    private EditText name,subjects;
    private String student_name;
    private Button submit_btn;
    private AVLoadingIndicatorView avi;
    /**
     * Stored in fields so the delayed runnable reads the values from the latest valid tap.
     */
    private int total_subjects;
    private String type=null;
    private TextView title;
    private String gpa_type=null;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subjects);

        name = findViewById(R.id.name);
        subjects = findViewById(R.id.total_subjects);
        submit_btn = findViewById(R.id.submit_btn);
        avi = findViewById(R.id.avi);
        title = findViewById(R.id.textViewTitle);


        //ads
        MobileAds.initialize(this,getString(R.string.original_ad_app_id));
        mAdView = findViewById(R.id.subjectsAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        Intent intent = getIntent();
        type = intent.getStringExtra("type"); //get gpa type
        gpa_type = intent.getStringExtra("GpaType");
        title.setText(type);

        // Only "CGPA" gets the semester hint; any other value, including "GPA", gets the subjects
        // hint.
        if(type.equals("CGPA"))
        {
            subjects.setHint("Passed Semesters");
        }else
            subjects.setHint("Total Subjects");

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String subjects_str = subjects.getText().toString();
                 student_name = name.getText().toString();

                // Each check below runs independently, so empty fields get their own errors and,
                // when both are empty, a toast as well.
                if(student_name.isEmpty()) //student name field is empty
                {
                    name.setError("Required");
                }

                if(subjects_str.isEmpty()) //subjects field is empty
                {
                    subjects.setError("Required");
                }

                if(subjects_str.isEmpty() && student_name.isEmpty())
                {
                    Toast.makeText(Subjects.this, "Both fields can't be left empty", Toast.LENGTH_SHORT).show();
                }


                // Both bounds are inclusive: 2 and 8 pass, while 1 or 9 gets this error.
                if(!subjects_str.isEmpty() && (Double.parseDouble(subjects_str) > 8 || Double.parseDouble(subjects_str) < 2))
                {
                    subjects.setError("Between 2 to 8");
                }

                // Repeats every earlier condition in positive form, so navigation happens only
                // when none of the errors above was set.
                if(!student_name.isEmpty() && !subjects_str.isEmpty() && (Double.parseDouble(subjects_str)) <= 8 && (Double.parseDouble(subjects_str)) >= 2)
                {
                    total_subjects = Integer.parseInt(subjects.getText().toString());
                    startAnim();
                    final Dialog dialog = new Dialog(Subjects.this);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.loader);
                    // Non-cancelable, so the back key cannot dismiss the loader during the 2000 ms
                    // wait.
                    dialog.setCancelable(false);
                    dialog.show();
                    // The runnable runs on the main thread after 2000 ms and uses the fields as
                    // they are at that moment.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The same count goes out under "totalSubjects" for GPA and
                            // "totalSemesters" otherwise.
                            if(type.equals("GPA")) {
                                //open main activity
                                Intent intent = new Intent(Subjects.this, MainActivity.class);
                                intent.putExtra("studentName", student_name);
                                intent.putExtra("totalSubjects", total_subjects);
                                startActivity(intent);
                            }else
                            {
                                Intent intent = new Intent(Subjects.this, GetSemesters.class);
                                intent.putExtra("studentName", student_name);
                                intent.putExtra("totalSemesters", total_subjects);
                                startActivity(intent);
                            }
                            // Cancelled only after the next activity is started, so the loader
                            // covers the whole delay.
                            dialog.cancel(); //delete dialog after finish
                        }
                    },2000);

                }

            }

        });
    }


    //Indicator Animation
    void startAnim(){
        avi.show();
    }

}
