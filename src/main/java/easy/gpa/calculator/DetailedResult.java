/*
 * Shows per-subject and overall results that were computed elsewhere and stored in static lists
 * and values on MainActivity. onCreate inflates one row per subject into the parent layout and
 * fills each row's subject label, grade, GPA and progress bar from the matching list index. It
 * then sets the overall GPA and percentage, plus a letter grade picked from the user's thresholds.
 * Three seconds later, showAd loads a banner and an interstitial ad.
 */
package easy.gpa.calculator;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.skydoves.progressview.ProgressView;

import java.util.ArrayList;
import java.util.List;

public class DetailedResult extends AppCompatActivity{

    private LinearLayout parentLinearLayout;
    private int size;

    /**
     * These fields are reused on each loop pass, so they end up holding only the last row's views;
     * the lists below keep every row.
     */
    private ProgressView progressView;
    private TextView current_subject,current_grade,current_gpa;
    /**
     * Row views are kept by index: entry i of each list belongs to subject i and matches entry i
     * of MainActivity's lists.
     */
    private List<ProgressView> progressViewList;
    private List<TextView>  gpaList, gradesList, allSubjects;
    private TextView overall_gpa, overall_percentage, overall_grade ;

    //---adView
    private AdView mAdView;
    /**
     * Created in onCreate, but it only gets its unit id and a load request in showAd.
     */
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed_result);

        //----for ads----
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The callback is empty; nothing waits for initialization, and ads are requested three
            // seconds later regardless.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //---for banner ads---

        mAdView = findViewById(R.id.adView);

        // Container that receives the subject rows; its last existing child stays below them.
        parentLinearLayout = findViewById(R.id.parent_linear_layout_for_detailed_result);

        // ArrayList to get the details of all progress view
        progressViewList = new ArrayList<>();
        gradesList = new ArrayList<>();
        gpaList = new ArrayList<>();
        allSubjects = new ArrayList<>();

        // Initializing of the final page progress views
        overall_gpa = findViewById(R.id.overall_gpa);
        overall_grade = findViewById(R.id.overall_grade);
        overall_percentage = findViewById(R.id.overall_percentage);

        // Defaults to 1 when the extra is absent. MainActivity's lists must hold at least this
        // many entries, or the get calls below throw IndexOutOfBoundsException.
        size = getIntent().getIntExtra("totalSubjects",1);

        //----Interstitial ad---

        mInterstitialAd = new InterstitialAd(this);

        // Dynamically Creating individual subject result progress views
        for (int i = 0 ; i<size ; i++){
            LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View addView;
            // The row is inflated with a null parent, so it is detached until addView attaches it
            // below.
            addView = inflater.inflate(R.layout.progress_field, null);
            progressView = addView.findViewById(R.id.progressField);
            current_subject = addView.findViewById(R.id.current_subject);
            current_grade = addView.findViewById(R.id.current_grade);
            current_gpa = addView.findViewById(R.id.current_gpa);

            allSubjects.add(current_subject);
            gradesList.add(current_grade);
            gpaList.add(current_gpa);
            progressViewList.add(progressView);

            // Inserting at childCount - 1 places each row just before the layout's last child, so
            // rows keep subject order above it. With one existing child, rows land at index 0, 1,
            // 2 and so on.
            parentLinearLayout.addView(addView, parentLinearLayout.getChildCount() - 1);
        }

        // Initializing the Progress View to show preview of marks

        for(int i=0 ;i<size; i++){

            // Dynamically Setting subjects number ; Grades ; GPAs
            allSubjects.get(i).setText("Subject "+ (i+1) +" :");
            gradesList.get(i).setText(MainActivity.allGradesList.get(i));
            // Rounds to two decimals: 3.456 becomes 345.6, rounds to 346, then divides to 3.46.
            // The leading empty string turns the sum into string concatenation.
            gpaList.get(i).setText(""+ (double)Math.round(MainActivity.allGPAsList.get(i) * 100) / 100);


            // Initializing Progress bar
            progressViewList.get(i).setProgress(Float.parseFloat(String.valueOf(MainActivity.allPercentagesList.get(i))));
            // Builds a label such as "45 / 50  (90.0%)" by reading the text straight from
            // MainActivity's mark input fields.
            progressViewList.get(i).setLabelText(MainActivity.allObt_marks.get(i).getText().toString()+" / "+ MainActivity.allTotal_marks.get(i).getText().toString() +"  (" + (double)Math.round(MainActivity.allPercentagesList.get(i) * 100) / 100 +"%)");
        }

        // Initializing Final progress View

        overall_gpa.setText(""+ (double)Math.round(MainActivity.GPA * 100) / 100);
        // Uses the same two-decimal rounding as the GPA, followed by a percent sign.
        overall_percentage.setText((double)Math.round(MainActivity.totalPercentage * 100) / 100 +"%");

        // Thresholds are tested from A downward, so the first one the percentage reaches wins.
        // With 80/65/50/35, a score of 72 gives B and exactly 35 gives D.
        if (MainActivity.totalPercentage >= MainActivity.userDefinedValues.getaGrade()){
            overall_grade.setText("A");
        } else if (MainActivity.totalPercentage >= MainActivity.userDefinedValues.getbGrade()){
            overall_grade.setText("B");
        } else if (MainActivity.totalPercentage >= MainActivity.userDefinedValues.getcGrade()){
            overall_grade.setText("C");
        } else if (MainActivity.totalPercentage >= MainActivity.userDefinedValues.getdGrade()){
            overall_grade.setText("D");
        } else {
            // Reached by any percentage below the D threshold.
            overall_grade.setText("F");
        }


        //----for showing ad after 3 seconds---


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The no-argument Handler posts to the thread that created it, here the UI thread
                // running onCreate.
                showAd();
            }
        }, 3000);

    }

    /**
     * Loads the banner and the interstitial; the interstitial is shown when it has loaded.
     */
    private void showAd() {

        //----for banner---
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner is requested only here, so it appears after the three-second delay rather
        // than at onCreate.
        mAdView.loadAd(adRequest);

        //----for interstitial ad---

        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // The unit id is set and the listener attached before loadAd, so onAdLoaded cannot be
        // missed. Because the ad is shown only from that callback, a failed load shows nothing.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }
        });
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
