package databinding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.databinding.BottomAttendanceRemarksBinding;
import app.databinding.MyStatusBinding;

/**
 * The status screen's layout includes the remarks layout: inflating it through DataBindingUtil gives
 * the mapper's binding, whose fields are the layout's views, and a binding for the included layout
 * whose fields are the included views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IncludedLayoutBindingTest {

    @Test
    public void includedLayoutIsBoundThroughItsRootTag() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        MyStatusBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.activity_my_status, null, false);
        View root = binding.getRoot();

        assertSame(binding, DataBindingUtil.getBinding(root));
        assertSame(root.findViewById(R.id.tvMyStatus), binding.tvMyStatus);
        assertSame(root.findViewById(R.id.rg_status), binding.rgStatus);
        assertSame(root.findViewById(R.id.rb_leave), binding.rbLeave);
        assertSame(root.findViewById(R.id.btn_save_status), binding.btnSaveStatus);
        assertSame(root.findViewById(R.id.progress_bar), binding.progressBar);

        View includedRoot = (View) root.findViewById(R.id.done).getParent();
        ViewDataBinding included = DataBindingUtil.getBinding(includedRoot);
        assertTrue(included instanceof BottomAttendanceRemarksBinding);
        BottomAttendanceRemarksBinding remarks = (BottomAttendanceRemarksBinding) included;
        assertSame(includedRoot, remarks.containerLayout);
        assertSame(root.findViewById(R.id.dialog_remarks_close), remarks.iconView);
        assertSame(root.findViewById(R.id.rg_reason), remarks.reasonGroup);
        assertSame(root.findViewById(R.id.done), remarks.submitButton);

        // The including binding runs the included one's pending pass.
        binding.executePendingBindings();
        assertFalse(binding.hasPendingBindings());
        assertFalse(remarks.hasPendingBindings());
    }
}
