/*
 * Builds one GPA input row per semester and, when the button is pressed, averages the entered
 * values into a CGPA. The row count comes from the "totalSemesters" extra. onCreate fills allGPAs
 * in row order, and getCGPA reads it by index up to size, so both depend on the list holding
 * exactly size fields. Once every field passes validation, a non-cancelable loader dialog shows
 * for 2000 ms. Then Results opens with the CGPA and its percentage of the 4.0 scale.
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class GetSemesters extends AppCompatActivity {

    private LinearLayout parentLinearLayout;
    private TextView semester_name;
    private EditText semester_gpa;
    private int size;
    /**
     * GPA fields in semester order; index i belongs to the row labelled "Semester i+1".
     */
    List<EditText> allGPAs;
    double totalGPA;
    private String name;
    double CGPA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_semesters);
        parentLinearLayout = findViewById(R.id.parent_linear_layout_for_cgpa);
        allGPAs = new ArrayList<>();

        Intent intent = getIntent();
        // Defaults to 1 when the extra is missing, so at least one row is built.
        size = intent.getIntExtra("totalSemesters" , 1);
        name = intent.getStringExtra("studentName");

        for (int i = 0; i < size; i++) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View view = inflater.inflate(R.layout.semesters_field, null);

            semester_gpa = view.findViewById(R.id.semester_gpa);
            semester_name = view.findViewById(R.id.semester_name);

            semester_name.setText("Semester "+(i+1));

            allGPAs.add(semester_gpa);

            // Insert the new row before the last child of the layout.
            parentLinearLayout.addView(view, parentLinearLayout.getChildCount() - 1);
        }
    }

    /**
     * Flags each empty field or each value above 4.0 with an error, and computes only when no
     * field was flagged.
     */
    public void getCGPA(View view){
        // Reset on every press so repeated presses don't add to an earlier total.
        totalGPA = 0;
        ArrayList<String> entered_gpa = new ArrayList<>();

        for (int i = 0 ; i < size ; i++){
            entered_gpa.add(allGPAs.get(i).getText().toString());
        }
        boolean flag = true;

        for (int i = 0; i < size; i++){

            if (entered_gpa.get(i).isEmpty()){
                allGPAs.get(i).setError("Required");
                flag = false;
            }else if (Double.parseDouble(entered_gpa.get(i)) > 4.0){
                allGPAs.get(i).setError("Max. GPA = 4.0");
                flag = false;
            }
        }
        if (flag) {

            for (int i = 0; i < size; i++){
                totalGPA += Double.parseDouble(allGPAs.get(i).getText().toString());
            }
            // Unweighted mean of the semesters, e.g. 3.2, 3.6 and 4.0 give 10.8 / 3 = 3.6.
            CGPA = totalGPA / size;

            final Dialog dialog = new Dialog(GetSemesters.this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.loader);
            dialog.setCancelable(false);
            dialog.show();

            /* Delay on next screen ...*/
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    Intent intent = new Intent(GetSemesters.this, Results.class);
                    intent.putExtra("studentName", name);
                    intent.putExtra("type", "CGPA");
                    intent.putExtra("title","Total Semesters");
                    intent.putExtra("totalSemesters",size);
                    intent.putExtra("CGPA" , CGPA);
                    // Share of the 4.0 maximum, e.g. a CGPA of 3.6 gives 90.0.
                    intent.putExtra("cgpaPercentage", (CGPA * 100) / 4.00);

                    startActivity(intent);
                    // Dismissed only after Results has been started, so the loader covers the
                    // whole delay.
                    dialog.cancel();
                }
            }, 2000);
        }
    }
}
