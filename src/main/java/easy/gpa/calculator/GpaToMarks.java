/*
 * Shows a vertical list whose rows come from GpaToMarksRecyclerAdapter, sized by the
 * "totalSubjects" extra. The extra defaults to 0 when missing, unlike the other entry screens,
 * which default to 1.
 */
package easy.gpa.calculator;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import easy.gpa.calculator.Adapters.GpaToMarksRecyclerAdapter;

public class GpaToMarks extends AppCompatActivity {

    private RecyclerView gpa_to_marks_recycler_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gpa_to_marks);
        gpa_to_marks_recycler_view = findViewById(R.id.gpa_to_marks_recycler_view);

        Intent intent = getIntent();
        int totalSubjects = intent.getIntExtra("totalSubjects" , 0);

        GpaToMarksRecyclerAdapter adapter = new GpaToMarksRecyclerAdapter(this , totalSubjects);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        gpa_to_marks_recycler_view.setLayoutManager(linearLayoutManager);
        gpa_to_marks_recycler_view.setAdapter(adapter);
    }
}
