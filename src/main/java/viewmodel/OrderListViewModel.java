// Written for the build: the wire-check order list's view model over the force-move repository (orders by state, page by page; the state search behind the dropdown).
package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorlevex.common.bean.OrderModel;
import com.dorlevex.feature.forceLivereMove.response.StateData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import feature.forcemove.ForceMoveRepositoryImpl;
import repository.ForceMoveRepository;

public class OrderListViewModel extends ViewModel {

    private static final int PAGE_SIZE = 10;

    private final ForceMoveRepository repository = new ForceMoveRepositoryImpl();
    private final MutableLiveData<Integer> totalCount = new MutableLiveData<>(0);
    private String loadType = "NORMAL";
    private int page = 1;

    /** "NORMAL" loads the first page again, "LOADMORE" the next one; a null state id lists every state's orders. */
    public void fetchOrders(String loadType, Long stateId) {
        this.loadType = loadType;
        page = "NORMAL".equalsIgnoreCase(loadType) ? 1 : page + 1;
        List<Long> ids = stateId == null ? new ArrayList<>() : Collections.singletonList(stateId);
        repository.loadOrders(ids, page, PAGE_SIZE);
    }

    /** The typed text looks up states, which fill the dropdown. */
    public void searchOrders(String query) {
        repository.loadStates(query);
    }

    public LiveData<List<OrderModel>> getOrders() {
        return repository.observeOrders();
    }

    public LiveData<Boolean> getLoading() {
        return repository.observeLoading();
    }

    public LiveData<String> getError() {
        return repository.observeErrorMessage();
    }

    public LiveData<List<StateData>> getStates() {
        return repository.observeStates();
    }

    public LiveData<Integer> getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer count) {
        if (count != null && !count.equals(totalCount.getValue())) totalCount.setValue(count);
    }

    public String getLoadType() {
        return loadType;
    }
}
