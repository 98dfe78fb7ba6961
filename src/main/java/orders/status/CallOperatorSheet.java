/*
 * Shows a bottom sheet offering up to three numbers to call (operator, POC and incoming), taken
 * from the fragment arguments. onCreateView inflates the layout and fills the fields from the
 * arguments, revealing only rows whose number was found. It then hands a ContactListener to the
 * binding. Each call action dials, logs an analytics event and records in PrefsManager whether a
 * call was made for the order, depending on orderResponse.
 */
package orders.status;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dorlevex.R;
import com.dorlevex.feature.orders.bean.CallingOptions;

import app.databinding.TabsBinding2;

import java.util.ArrayList;

import app.analytics.AnalyticsEventBuilder;
import app.installer.AppUtils;
import app.installer.PrefsManager;
import com.tortetec.wedroidlibbase.CallUtils;

public class CallOperatorSheet extends BottomSheetDialogFragment {
    /**
     * Each number and label pair comes from the CallingOptions entry whose name matches; a null
     * number keeps its row hidden and its call action does nothing.
     */
    private String operatorNumber;
    private String pocNumber;
    private String incomingNumber;
    private String department;
    private String operatorLabel;
    private String pocLabel;
    private String incomingLabel;
    private String origin;
    /**
     * Read from the arguments and false when the key is absent; it decides whether a call is
     * remembered against the order.
     */
    private Boolean orderResponse;
    private TabsBinding2 binding;
    private String orderId;

    /**
     * Created in bindArguments and used by every call and tracking method, so none of them may run
     * before onCreateView.
     */
    private PrefsManager dialog;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The binding must exist before bindArguments, which sets visibility and text on its rows.
        binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_call_operator, container, false);
        bindArguments();
        binding.setViewModel(new ContactListener());
        return binding.getRoot();
    }

    private void bindArguments() {
        dialog = new PrefsManager(getActivity());
        // Arguments are required, since every read below dereferences them directly.
        Bundle args = getArguments();
        // Each time the view is created the stored call flag and order id are cleared, so an
        // earlier call is forgotten until a call is made from this sheet.
        dialog.setHasCalled(false);
        dialog.setOrderId(null);
        ArrayList<CallingOptions> telephoneOptions = getArguments().getParcelableArrayList("callingOptions");
        origin= getArguments().getString("origin");
        orderResponse = getArguments().getBoolean("orderResponse");
        if(telephoneOptions!=null) {
            for (CallingOptions option : telephoneOptions) {
                // Names compare case-insensitively and entries with a null name are skipped; a
                // later entry with the same name overwrites an earlier one, so two "POC number"
                // entries leave the second one's value and type.
                if(option.getName() != null) {
                    if (option.getName().equalsIgnoreCase("Operator number")) {
                        operatorNumber = option.getValue();
                        // The option's type, not its name, becomes the label shown on the row.
                        operatorLabel = option.getType();
                        continue;
                    }
                    if (option.getName().equalsIgnoreCase("POC number")) {
                        pocNumber = option.getValue();
                        pocLabel = option.getType();
                        continue;
                    }
                    if (option.getName().equalsIgnoreCase("Incoming number")) {
                        incomingNumber = option.getValue();
                        incomingLabel = option.getType();
                    }
                }
            }
        }
        department = args.getString("department");
        orderId = args.getString("orderId");
        // A row is shown only when its number was found; its label can still be null if that
        // option had no type.
        if (!(operatorNumber == null)) {
            binding.layoutFirst.setVisibility(View.VISIBLE);
            binding.tvFirst.setText(operatorLabel);
        }
        if (!(pocNumber == null)) {
            binding.layoutSecond.setVisibility(View.VISIBLE);
            binding.tvSecond.setText(pocLabel);
        }
        if (!(incomingNumber == null)) {
            binding.layoutThird.setVisibility(View.VISIBLE);
            binding.tvThird.setText(incomingLabel);
        }
    }

    /**
     * Passed to the binding as its viewModel; its methods read the enclosing fragment's fields set
     * in bindArguments.
     */
    public class ContactListener {

        public void callIncoming() {
            if (incomingNumber != null) {
                CallUtils.dial(getActivity(), incomingNumber);
                // Tracking runs after dialing and catches its own exceptions, so a logging failure
                // does not stop the preference update below.
                trackIncomingCall();
                // With orderResponse false and orderId "A1", this stores hasCalled true and
                // orderId "A1"; with orderResponse true, both are cleared instead.
                if(!orderResponse){
                    dialog.setHasCalled(true);
                    dialog.setOrderId(orderId);
                }
                else{
                    dialog.setHasCalled(false);
                    dialog.setOrderId(null);
                }
            }
        }

        /**
         * Same flow as callIncoming, using the operator number and its tracking event.
         */
        public void callOperator() {
            if (operatorNumber != null) {
                CallUtils.dial(getActivity(), operatorNumber);
                trackOperatorCall();
                if(!orderResponse){
                    dialog.setHasCalled(true);
                    dialog.setOrderId(orderId);

                }
                else{
                    dialog.setHasCalled(false);
                    dialog.setOrderId(null);
                }
            }
        }

        /**
         * Same flow as callIncoming, using the POC number and its tracking event.
         */
        public void callPoc() {
            if (pocNumber != null) {
                CallUtils.dial(getActivity(), pocNumber);
                trackPocCall();
                if(!orderResponse){
                    dialog.setHasCalled(true);
                    dialog.setOrderId(orderId);
                }
                else{
                    dialog.setHasCalled(false);
                    dialog.setOrderId(null);
                }
            }
        }

        public void onClose() {
            dismiss();
        }
    }

    /**
     * Logs the event with the order id, the stored user code and the number. An origin of
     * "MideMex", in any case, makes the third builder argument tag_replacement instead of
     * order_list. A null origin falls to order_list.
     */
    private void trackIncomingCall() {
        try {
            if (origin != null && origin.equalsIgnoreCase("MideMex")) {
                new AnalyticsEventBuilder("button_click", "calling", "tag_replacement")
                        .setOrderId(orderId)
                        .setUserCode(dialog.getCode())
                        .setPhoneNumber(incomingNumber)
                        .logEvent(getActivity(), "calling_incoming_number");
            } else {
                new AnalyticsEventBuilder("button_click", "calling", "order_list")
                        .setOrderId(orderId)
                        .setUserCode(dialog.getCode())
                        .setPhoneNumber(incomingNumber)
                        .logEvent(getActivity(), "calling_incoming_number");
            }
        }catch (Exception e){
            // Failures while building or logging the event are printed and reported, not rethrown,
            // so the caller goes on.
            e.printStackTrace();
            AppUtils.reportException(e);
        }
    }

    /**
     * Same as trackIncomingCall, but it logs calling_operator with the operator number.
     */
    private void trackOperatorCall() {
        try {
            if (origin != null && origin.equalsIgnoreCase("MideMex")) {
                new AnalyticsEventBuilder("button_click", "calling", "tag_replacement")
                        .setOrderId(orderId)
                        .setUserCode(dialog.getCode())
                        .setPhoneNumber(operatorNumber)
                        .logEvent(getActivity(), "calling_operator");
            } else {
                new AnalyticsEventBuilder("button_click", "calling", "order_list")
                        .setOrderId(orderId)
                        .setUserCode(dialog.getCode())
                        .setPhoneNumber(operatorNumber)
                        .logEvent(getActivity(), "calling_operator");
            }
        }catch (Exception e){
            e.printStackTrace();
            AppUtils.reportException(e);
        }
    }

    /**
     * Same as trackIncomingCall, but it logs calling_poc with the POC number.
     */
    private void trackPocCall() {
        try {
            if (origin != null && origin.equalsIgnoreCase("MideMex")) {
                new AnalyticsEventBuilder("button_click", "calling", "tag_replacement")
                        .setOrderId(orderId)
                        .setUserCode(dialog.getCode())
                        .setPhoneNumber(pocNumber)
                        .logEvent(getActivity(), "calling_poc");
            } else {
                new AnalyticsEventBuilder("button_click", "calling", "order_list")
                        .setOrderId(orderId)
                        .setUserCode(dialog.getCode())
                        .setPhoneNumber(pocNumber)
                        .logEvent(getActivity(), "calling_poc");
            }
        }catch (Exception e){
            e.printStackTrace();
            AppUtils.reportException(e);
        }
    }

}
