package inventory;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.function.Predicate;

import static login.LoginTestSupport.launch;
import static login.LoginTestSupport.screen;
import static org.robolectric.Shadows.shadowOf;

/** Steps the inventory tests share. */
final class InventoryTestSupport {

    private InventoryTestSupport() {
    }

    /** Starts the screen the given one started last. */
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return launch(screen(intent.getComponent().getClassName()), intent);
    }

    static String text(Activity screen, int id) {
        TextView view = screen.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** The list's row at the position, laid out in a short window so that the list scrolls. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 300);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 300);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The data binding of a screen's root view. */
    static <T extends ViewDataBinding> T binding(Activity screen) {
        return DataBindingUtil.getBinding(((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The data binding of a fragment's view. */
    static <T extends ViewDataBinding> T binding(Fragment fragment) {
        return DataBindingUtil.getBinding(fragment.requireView());
    }

    /** The screen's first fragment that has a view and passes the test. */
    static Fragment fragment(Activity screen, Predicate<Fragment> test) {
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && test.test(f)) return f;
        }
        return null;
    }

    /** Scrolls the list to its end in a window one row high, as a finger does at the last row. */
    static void scrollToEnd(RecyclerView list) {
        int height = row(list, 0).getHeight() + 1;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
        list.scrollBy(0, 100_000);
    }
}
