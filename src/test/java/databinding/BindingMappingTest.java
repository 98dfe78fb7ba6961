package databinding;

import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.dorlevex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.databinding.ActivityForgotPasswordBinding;

/** The data-binding stand-in maps an inflated layout's views into a real binding class of the project by id. */
@RunWith(RobolectricTestRunner.class)
public class BindingMappingTest {

    @Test
    public void bindingFieldsAreTheLayoutsViews() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View root = LayoutInflater.from(context).inflate(R.layout.activity_forgot_password, null, false);

        ActivityForgotPasswordBinding binding = new ActivityForgotPasswordBinding(null, root);

        assertSame(root, binding.getRoot());
        assertSame(root.findViewById(R.id.et_phone_num), binding.fourthEditText);
        assertSame(root.findViewById(R.id.btn_send_otp), binding.thirdButton);
        assertSame(root.findViewById(R.id.et_otp), binding.firstEditText);
        assertSame(root.findViewById(R.id.btn_verify_otp), binding.fourthButton);
        assertSame(root.findViewById(R.id.tv_change_number), binding.firstText);
    }
}
