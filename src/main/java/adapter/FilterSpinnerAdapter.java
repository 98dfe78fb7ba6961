// Spinner adapter of the user-guide filter screen: one plain text row per option.
package adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class FilterSpinnerAdapter extends ArrayAdapter<String> {
    public FilterSpinnerAdapter(Context context, int resource, List<String> items) {
        super(context, resource, items);
    }
}
