/*
 * Builds one row per subject, each with obtained marks, total marks and a credit-hour spinner, and
 * computes a credit-weighted GPA and an overall percentage. getGPA validates the rows and calls
 * calculateGPA for each subject in order. calculateGPA records the percentage and letter grade,
 * then calls qualityPoints, which adds to totalPoints and totalCreditHours and records the subject
 * GPA and color. point_quality_point supplies the fraction within a grade band. Grade thresholds
 * come from the UserDefinedValues loaded in onCreate. Results are kept in public static fields,
 * and Results reads GPA and totalPercentage from them directly.
 */
package easy.gpa.calculator;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import easy.gpa.calculator.databaseArea.DatabaseHandler;
import easy.gpa.calculator.databaseArea.UserDefinedValues;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    private LinearLayout parentLinearLayout;
    private EditText total_marks;
    private TextView subject_name;
    private EditText obt_marks;
    int size;
    /**
     * These three lists hold the input widgets in row order; index i belongs to "Subject i+1".
     */
    public static List<EditText> allObt_marks;
    public static List<EditText> allTotal_marks;
    public static List<Spinner> allCredit_hours;
    private Spinner credit_hours;
    private double percentage;
    private double totalPoints;
    private double totalCreditHours;
    public static double GPA;
    public static double CGPA;
    public static double totalPercentage;
    String name;
    /**
     * Per-subject outputs; getGPA recreates these three lists on each valid press.
     */
    public static ArrayList<Double> allGPAsList;
    public static ArrayList<String> allGradesList;
    public static ArrayList<Double> allPercentagesList;
    public static ArrayList<Integer> colorList;
    private DatabaseHandler databaseHandler;
    static public UserDefinedValues userDefinedValues;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        parentLinearLayout = findViewById(R.id.parent_linear_layout);
        allObt_marks = new ArrayList<>();
        allTotal_marks = new ArrayList<>();
        allCredit_hours = new ArrayList<>();
        colorList = new ArrayList<>();

        totalPoints = 0;
        totalCreditHours = 0;

        databaseHandler = new DatabaseHandler(this);
        // Grade thresholds are loaded once per creation of the activity and read by calculateGPA
        // and qualityPoints.
        userDefinedValues = databaseHandler.returnAlreadySavedValues(this);

        Intent intent = getIntent();
        // Defaults to 1 when the extra is missing.
        size = intent.getIntExtra("totalSubjects" , 1);
        name = intent.getStringExtra("studentName");

        GPA = 0;
        CGPA = 0;

        for (int i = 0; i < size; i++) {

            try {

                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View view = layoutInflater.inflate(R.layout.field, null);

                obt_marks = view.findViewById(R.id.obt_marks);
                total_marks = view.findViewById(R.id.total_marks);
                subject_name = view.findViewById(R.id.subject_name);
                credit_hours = view.findViewById(R.id.credit_hours);

                subject_name.setText("Subject " + (i + 1));

                allObt_marks.add(obt_marks);
                allTotal_marks.add(total_marks);
                allCredit_hours.add(credit_hours);

                // Each row goes before the current last child, so that child stays at the bottom.
                parentLinearLayout.addView(view, parentLinearLayout.getChildCount() - 1);
            }catch (Exception e){

            }
        }
    }

    /**
     * The subject position that getGPA sets before each calculateGPA call. qualityPoints uses it
     * as the insert position in allGPAsList and colorList. Because getGPA runs i from 0 upward on
     * a fresh allGPAsList, inserting there is the same as appending.
     */
    int index;

    /**
     * The grade is the first threshold, from A down to D, that the percentage reaches; otherwise
     * it is "F". Example: 45 of 60 is 75%, which with A at 80 and B at 65 is a "B". The lists it
     * appends to are created only in getGPA, so it must be called from there.
     */
    private void calculateGPA(double obt, double total , double credit_hours){

        percentage = (obt / total) * 100;
        allPercentagesList.add(percentage);

        if (percentage >= userDefinedValues.getaGrade()){

            allGradesList.add("A");

        }else if (percentage >= userDefinedValues.getbGrade()){

            allGradesList.add("B");

        }else if (percentage >= userDefinedValues.getcGrade()){

            allGradesList.add("C");

        }else if (percentage >= userDefinedValues.getdGrade()){

            allGradesList.add("D");

        }else allGradesList.add("F");

        qualityPoints(percentage , credit_hours);
    }

    /**
     * Adds credit-weighted points to totalPoints. In the B, C and D bands a fraction is added on
     * top of the band's base. The fraction is the distance above the grade's threshold divided by
     * the gap to the next threshold up. Example with 80/65: 72% at 3 credit hours gives 3*3.0 +
     * (7/15)*3 = 10.4, a subject GPA of about 3.47.
     */
    private void qualityPoints(double percentage , double creditHours){

        // Credit hours are counted even for an F, so a failed subject adds hours with zero points
        // and lowers the GPA.
        totalCreditHours += creditHours;
        double points = 0;

        if (percentage >= userDefinedValues.getaGrade()){

            points = creditHours * 4.0;
            // An A is a flat 4.0 with no fractional part.
            allGPAsList.add(index , 4.0);
            colorList.add(index , Color.rgb(81,242,17));

        }else if (percentage >= userDefinedValues.getbGrade()){

            points = (creditHours * 3.0) + point_quality_point(percentage - userDefinedValues.getbGrade() , creditHours , userDefinedValues.getaGrade() - userDefinedValues.getbGrade());
            allGPAsList.add(index , points / creditHours);
            colorList.add(index , Color.CYAN);

        }else if (percentage >= userDefinedValues.getcGrade()){

            points = (creditHours * 2.0) + point_quality_point(percentage - userDefinedValues.getcGrade(), creditHours , userDefinedValues.getbGrade() - userDefinedValues.getcGrade());
            allGPAsList.add(index , points / creditHours);
            colorList.add(index , Color.YELLOW);

        }else if (percentage >= userDefinedValues.getdGrade()){

            points = (creditHours* 1.0) + point_quality_point(percentage - userDefinedValues.getdGrade() , creditHours , userDefinedValues.getcGrade() - userDefinedValues.getdGrade());
            allGPAsList.add(index , points / creditHours);
            colorList.add(index , Color.MAGENTA);

        }else {
            allGPAsList.add(index , 0.0);
            colorList.add(index , Color.RED);
        }
        totalPoints += points;
    }

    /**
     * Reads every row as text, flags each invalid field, and computes only when none was flagged.
     */
    public void getGPA(View view) {
        ArrayList<String> selected_credits = new ArrayList<>();
        ArrayList<String> entered_obt_marks = new ArrayList<>();
        ArrayList<String> entered_total_marks = new ArrayList<>();

        for (int i = 0; i < size; i++) {

            // The spinner position itself is later passed as the credit-hour value. Position 0 is
            // treated as nothing selected.
            selected_credits.add(String.valueOf(allCredit_hours.get(i).getSelectedItemPosition()));
            entered_obt_marks.add(allObt_marks.get(i).getText().toString());
            entered_total_marks.add(allTotal_marks.get(i).getText().toString());
        }

        boolean flag = true;

        for (int i = 0; i < size; i++){
            if (selected_credits.get(i).equals("0")){
                TextView selected_textview = (TextView) allCredit_hours.get(i).getSelectedView();
                // An empty error plus red text marks an unselected spinner, since a Spinner has no
                // setError of its own.
                selected_textview.setError("");
                selected_textview.setTextColor(Color.RED);
                flag = false;
            }
            if (entered_obt_marks.get(i).isEmpty()){
                allObt_marks.get(i).setError("Required");
                flag = false;
            }
            if (entered_total_marks.get(i).isEmpty()){
                allTotal_marks.get(i).setError("Required");
                flag = false;
            }
            // Compared only when both fields are filled, so parseDouble never sees an empty string.
            if (!entered_obt_marks.get(i).isEmpty() && !entered_total_marks.get(i).isEmpty())
                if (Double.parseDouble(entered_obt_marks.get(i)) > Double.parseDouble(entered_total_marks.get(i))){
                    allObt_marks.get(i).setError("Obtained marks cannot be greater than Total Marks");
                    flag = false;
                }

        }

        if (flag) {
            double obtainMarks = 0, totalMarks = 0;
            /* Lists manipulation */
            allGPAsList = new ArrayList<>();
            allGradesList = new ArrayList<>();
            allPercentagesList = new ArrayList<>();

            // Totals are reset so a second press starts from zero.
            GPA = 0;
            CGPA = 0;
            totalPoints = 0;
            totalCreditHours = 0;

            for (int i = 0; i < size; i++) {
                index = i;
                calculateGPA(Double.parseDouble(allObt_marks.get(i).getText().toString()) ,
                        Double.parseDouble(allTotal_marks.get(i).getText().toString()) ,
                        allCredit_hours.get(i).getSelectedItemPosition());
            }
            // Example: 3 hours at an A (12 points) and 3 hours at 72% with 80/65 thresholds (10.4
            // points) give 22.4 / 6 ≈ 3.73.
            GPA = totalPoints / totalCreditHours;
            Toast.makeText(this, "GPA = " + GPA, Toast.LENGTH_SHORT).show();

            for (int i = 0; i < size; i++){
                totalMarks += Double.parseDouble(allTotal_marks.get(i).getText().toString());
                obtainMarks += Double.parseDouble(allObt_marks.get(i).getText().toString());
            }
            // Computed from summed marks, not averaged per subject. For example, 45/60 and 90/100
            // give 135/160 = 84.375%.
            totalPercentage = (obtainMarks / totalMarks) * 100.00;

            final Dialog dialog = new Dialog(MainActivity.this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.loader);
            dialog.setCancelable(false);
            dialog.show();

            /* Delay on next screen ...*/
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // GPA and percentage are not put in the intent; Results reads them from this
                    // class's static fields.
                    Intent intent = new Intent(MainActivity.this, Results.class);
                    intent.putExtra("studentName", name);
                    intent.putExtra("totalSubjects",size);
                    intent.putExtra("title","Total Subjects");
                    intent.putExtra("type","GPA");

                    startActivity(intent);
                    dialog.cancel();
                }
            }, 2000);
        }

    }
    /**
     * Returns (perc / band) × credit hours, but only for 2, 3 or 4 credit hours; any other value
     * returns 0, so that subject gets only its band base. Example: 7 points above the threshold, a
     * band of 15 and 3 hours give 1.4.
     */
    public double point_quality_point(double perc , double credit_hours , double band){

        double fraction = (perc / band) ;

        double result = 0;

        if (credit_hours == 4){
            result = fraction * credit_hours;
        }else if(credit_hours == 3){
            result = fraction * credit_hours;
        }else if (credit_hours == 2){
            result = fraction * credit_hours;
        }

        return result;

    }
}
