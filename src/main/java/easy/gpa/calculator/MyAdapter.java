/*
 * Supplies list rows for the university entries held in Selection's static lists. The count comes
 * from universityNamesList. Each row is inflated fresh and given the name at its position and the
 * logo URL from logoUrls at the same position, which Picasso loads into the image view. The two
 * lists therefore have to stay aligned by position. getItem returns null and every item id is 0,
 * so callers can use only the row views.
 */
package easy.gpa.calculator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class MyAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    public MyAdapter(Context context){
        this.context = context;

    }
    @Override
    public int getCount() {
        return Selection.universityNamesList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call; the view passed in for reuse is ignored.
        final View rowView = inflater.inflate(R.layout.item_layout, null);

        TextView text = rowView.findViewById(R.id.universityName);
        final ImageView imageView = rowView.findViewById(R.id.universityLogo);

        text.setText(Selection.universityNamesList.get(position));


        String url = Selection.logoUrls.get(position);
        Picasso.get().load(url).into(imageView);


        return rowView;
    }
}
