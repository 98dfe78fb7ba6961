// Written for the build: the visit-request form's callback for a reason ticked or cleared in its list (ActivityVisitRequired implements it).
package listener;

public interface ReasonCheckListener {

    void onReasonChecked(String id, boolean isChecked);
}
