/*
 * Supplies a RecyclerView with totalSubjects rows, each inflated from gpa_to_marks_item_layout.
 * Binding puts no data into the rows, and the holder keeps only the row view.
 */
package easy.gpa.calculator.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import easy.gpa.calculator.R;

public class GpaToMarksRecyclerAdapter extends RecyclerView.Adapter<GpaToMarksRecyclerAdapter.RecycleViewHolder> {

    private Context context;
    private int totalSubjects;

    /**
     * The row count is set only here, so it stays fixed for the adapter's life, and a count of
     * zero gives an empty list.
     */
    public GpaToMarksRecyclerAdapter(Context context, int totalSubjects) {
        this.context = context;
        this.totalSubjects = totalSubjects;
    }

    @NonNull
    @Override
    public GpaToMarksRecyclerAdapter.RecycleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gpa_to_marks_item_layout, parent, false);
        return new GpaToMarksRecyclerAdapter.RecycleViewHolder(view);
    }

    /**
     * Leaves each row as inflated, so a recycled row keeps whatever its views held when it
     * scrolled off.
     */
    @Override
    public void onBindViewHolder(@NonNull GpaToMarksRecyclerAdapter.RecycleViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return totalSubjects;
    }

    public class RecycleViewHolder extends RecyclerView.ViewHolder {

        public RecycleViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
