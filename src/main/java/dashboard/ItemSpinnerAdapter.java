// Written for the build: the truck-body spinner's adapter (label with its icon) that the installation forms name.
package dashboard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dorlevex.common.bean.ItemData;

import java.util.List;

public class ItemSpinnerAdapter extends ArrayAdapter<ItemData> {
    private final int textViewId;

    public ItemSpinnerAdapter(Context context, int layout, int textViewId, List<ItemData> items) {
        super(context, layout, textViewId, items);
        this.textViewId = textViewId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, super.getDropDownView(position, convertView, parent));
    }

    private View bind(int position, View row) {
        ItemData item = getItem(position);
        TextView text = row.findViewById(textViewId);
        text.setText(item.getText());
        text.setCompoundDrawablesWithIntrinsicBounds(item.getDrawable(), 0, 0, 0);
        return row;
    }
}
