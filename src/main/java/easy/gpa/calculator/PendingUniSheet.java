/*
 * A bottom sheet that inflates a layout holding a list and a close button. The list is filled by a
 * PendingUniAdapter built with the stored context, and the close button dismisses the sheet.
 */
package easy.gpa.calculator;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import easy.gpa.calculator.Adapters.PendingUniAdapter;

public class PendingUniSheet extends BottomSheetDialogFragment {

    Context context;

    /**
     * The context passed here is the one onCreateView hands to the layout manager and the adapter.
     */
    public PendingUniSheet(Context context) {
        this.context = context;
    }

    /**
     * Used when the system rebuilds the sheet, for example after rotation. The context then
     * stays null, which neither the layout manager nor the adapter reads.
     */
    public PendingUniSheet() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view itself; the container
        // only supplies layout parameters.
        View view = inflater.inflate(R.layout.pending_uni_sheet , container , false);

        RecyclerView pendingUniRecycler = view.findViewById(R.id.pendingUniRecycler);
        ImageButton cancel_btn = view.findViewById(R.id.cancel_btn);
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        PendingUniAdapter adapter = new PendingUniAdapter(context);
        pendingUniRecycler.setLayoutManager(layoutManager);
        pendingUniRecycler.setAdapter(adapter);

        return view;
    }


}
