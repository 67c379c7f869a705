/*
 * Shows one row per entry in the shared StaticConfig.pendingUniversities list, each row a
 * pending_uni_item whose text view gets that request's university name. Both the count and the row
 * content are read from the static list on every call. The list must therefore be assigned before
 * the RecyclerView lays out, and any later change to it needs a notify call on the adapter before
 * the rows update.
 */
package easy.gpa.calculator.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import easy.gpa.calculator.ExtraClasses.StaticConfig;
import easy.gpa.calculator.R;

// Lists the names of the pending universities
public class PendingUniAdapter extends RecyclerView.Adapter<PendingUniAdapter.RecycleViewHolder> {
    private Context context;

    public PendingUniAdapter(Context context){
        this.context = context;
    }

    @NonNull
    @Override
    public RecycleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pending_uni_item, parent, false);
        return new RecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PendingUniAdapter.RecycleViewHolder holder, int position) {
        // The position indexes the shared list directly, so it is valid only while the list has
        // not shrunk since the adapter was last notified.
        holder.pending_uni_item_name.setText(StaticConfig.pendingUniversities.get(position).getUniName());
    }


    @Override
    public int getItemCount() {
        // While StaticConfig.pendingUniversities is still null, this call throws a
        // NullPointerException.
        return StaticConfig.pendingUniversities.size();
    }

    public class RecycleViewHolder extends RecyclerView.ViewHolder {
        public TextView pending_uni_item_name;

        public RecycleViewHolder(@NonNull View itemView) {
            super(itemView);

            // The text view is looked up once per holder, so binding does not search the view tree
            // again.
            pending_uni_item_name = itemView.findViewById(R.id.pending_uni_item_name);
        }
    }
}
