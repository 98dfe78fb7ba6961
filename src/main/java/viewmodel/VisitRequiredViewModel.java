// Written for the build: the visit-request form's view model over the force-move repository (state and city search, the order's visit request, a new escalation).
package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.dorlevex.feature.forceLivereMove.request.VisitRequireRequest;
import com.dorlevex.feature.forceLivereMove.response.CityData;
import com.dorlevex.feature.forceLivereMove.response.StateData;

import java.util.List;

import feature.forcemove.ForceMoveRepositoryImpl;
import repository.ForceMoveRepository;

public class VisitRequiredViewModel extends ViewModel {

    private final ForceMoveRepository repository = new ForceMoveRepositoryImpl();

    /** A visit asked for on an existing order. */
    public void requestVisit(String orderId, VisitRequireRequest request) {
        repository.submitVisit(orderId, request);
    }

    /** An escalation raised without an order. */
    public void raiseEscalation(VisitRequireRequest request) {
        repository.saveVisit(request);
    }

    public void searchStates(String query) {
        repository.loadStates(query);
    }

    public void searchCities(Long stateId, String query) {
        repository.loadCities(stateId, query);
    }

    public LiveData<List<StateData>> getStates() {
        return repository.observeStates();
    }

    public LiveData<List<CityData>> getCities() {
        return repository.observeCities();
    }

    public LiveData<String> getError() {
        return repository.observeErrorMessage();
    }

    public LiveData<Boolean> getLoading() {
        return repository.observeLoading();
    }

    /** Both requests report success here. */
    public LiveData<Boolean> getRequestResult() {
        return repository.observeVisitSuccess();
    }
}
