/*
 * Shows the result of either flow, chosen by the "type" extra. For "GPA" it reads MainActivity's
 * static GPA and totalPercentage and reveals the details link. For any other type it reads the
 * CGPA and percentage from intent extras. Both values are scaled onto 355 for the progress wheels
 * and rounded to two decimals for the text. An interstitial ad is requested on creation. The
 * details link shows the ad if it has loaded and opens DetailedResult when the ad closes;
 * otherwise it opens DetailedResult directly.
 */
package easy.gpa.calculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.progresviews.ProgressWheel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Results extends AppCompatActivity {

    ProgressWheel result_gpa, result_percentage;
    int gpa_prg;
    int per_prg;
    TextView student_name;
    TextView num_subjects;
    String studentName;
    String totalSubjects;

    String totalSemesters;

    TextView mTitle;
    TextView more_details;

    String type;
    /**
     * Loaded in onCreate and shown only from the details link.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_results);

        student_name = findViewById(R.id.display_name);
        num_subjects = findViewById(R.id.num_subjects);

        result_gpa = findViewById(R.id.result_gpa);
        result_percentage = findViewById(R.id.result_percentage);
        mTitle = findViewById(R.id.mTitle);
        more_details = findViewById(R.id.more_details);
        // Kept hidden unless the GPA branch below makes it visible.
        more_details.setVisibility(View.INVISIBLE);
        //AD INTERSTITIAL
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.original_interstitial_ad_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        gpa_prg = 0;
        per_prg = 0;


        final Intent intent = getIntent();
        studentName = intent.getStringExtra("studentName");
        type = intent.getStringExtra("type");

          if (type.equals("GPA")) {
              more_details.setVisibility(View.VISIBLE);
              // totalSubjects is set only in this branch, which is also the only branch that makes
              // the details link visible.
              totalSubjects = String.valueOf(intent.getIntExtra("totalSubjects", 1));
              num_subjects.setText(totalSubjects);
              mTitle.setText("Total Subjects");
              // Wheels are scaled to 355 and truncated by the cast, e.g. a GPA of 3.6 gives 3.6 /
              // 4 × 355 = 319.5, so 319.
              gpa_prg = (int) ((MainActivity.GPA / 4.00) * 355);
              per_prg = (int) ((MainActivity.totalPercentage / 100.00) * 355);

              // Rounds to two decimals, e.g. 3.7333 becomes 373 and then 3.73.
              result_gpa.setStepCountText("" + Math.round(MainActivity.GPA * 100) / 100.00);
              result_percentage.setStepCountText("" + Math.round(MainActivity.totalPercentage * 100) / 100.00);

              result_gpa.setDefText("GPA");
          } else {
              totalSemesters = String.valueOf(intent.getIntExtra("totalSemesters", 1));
              num_subjects.setText(totalSemesters);
              mTitle.setText("Passed Semesters");
              // Both extras default to 1.0 when missing.
              double cgpa_result = intent.getDoubleExtra("CGPA", 1.0);
              double cgpa_percentage = intent.getDoubleExtra("cgpaPercentage", 1.0);
              gpa_prg = (int) ((cgpa_result / 4.00) * 355);
              per_prg = (int) ((cgpa_percentage / 100.00) * 355);
              result_gpa.setStepCountText("" + Math.round(cgpa_result * 100) / 100.00);
              result_percentage.setStepCountText("" + Math.round(cgpa_percentage * 100) / 100.00);

              result_gpa.setDefText("CGPA");
          }

        student_name.setText(studentName);

        // Applied after the branch, so both flows share one update path.
        result_gpa.setPercentage(gpa_prg);
        result_percentage.setPercentage(per_prg);

        result_percentage.setDefText("Percent");
        more_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //INTERSTITIAL AD
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    // The listener is attached right after show; only onAdClosed acts, opening
                    // DetailedResult once the ad is closed.
                    mInterstitialAd.setAdListener(new AdListener() {

                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                        }

                        @Override
                        public void onAdOpened() {
                        }

                        @Override
                        public void onAdLeftApplication() {
                        }

                        @Override
                        public void onAdClosed() {
                            // Move to detailedResult
                            Intent intent = new Intent(Results.this, DetailedResult.class);
                            // totalSubjects was built with String.valueOf from an int, so it
                            // parses back to the subject count.
                            intent.putExtra("totalSubjects", Integer.parseInt(totalSubjects));
                            startActivity(intent);

                        }

                        @Override
                        public void onAdClicked() {
                        }
                    });

                } else {

                    Intent intent = new Intent(Results.this, DetailedResult.class);
                    intent.putExtra("totalSubjects", Integer.parseInt(totalSubjects));
                    startActivity(intent);
                }
            }
        });

    }
}
