package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.karumi.dexter.R;

import java.util.ArrayList;

/**
 * Spinner adapter backed by its own items list. Each row is inflated from item_spinner.
 */
public class SpinnerAdapter extends ArrayAdapter{

    public LayoutInflater inflater;
    public ArrayList<String> items;

//constructor, call on creation
public SpinnerAdapter(Context context, ArrayList<String> items) {
        // No objects are passed to ArrayAdapter, so count and items come only from the overrides
        // below. The layout id here is not used by getView.
        super(context, R.layout.support_simple_spinner_dropdown_item);
    this.items = items;
        inflater = LayoutInflater.from(context);
        }

// return the size of your itemsArray (null check omitted here for simplicity)
@Override
public int getCount() {
        return items.size();
        }

// return an item from itemsArray for a certain row in spinner
@Override
public Object getItem(int i) {
        return items.get(i);
        }

@Override
public long getItemId(int i) {
        // A row's id is simply its position.
        return i;
        }

// return an item view for each row in spinner, in this case i will use textviews
@Override
public View getView(int i, View view, ViewGroup viewgroup) {
        // convertView is not reused; a new row view is inflated on every call.
        View v = inflater.inflate(com.bridetix.safegard.R.layout.item_spinner,viewgroup,false);
        ((TextView)v.findViewById(com.bridetix.safegard.R.id.spinner_item)).setText(items.get(i));
        return v;
        }

}
