package repository;

import androidx.lifecycle.LiveData;

import com.dorlevex.common.bean.OrderModel;
import com.dorlevex.feature.forceLivereMove.request.VisitRequireRequest;
import com.dorlevex.feature.forceLivereMove.response.CityData;
import com.dorlevex.feature.forceLivereMove.response.StateData;

import java.util.List;

// Force-move data layer (head-installer code, states, cities, orders, visit requests); ForceMoveRepositoryImpl implements it.
public interface ForceMoveRepository {

    LiveData<Integer> observePageNumber();

    LiveData<String> observeErrorMessage();

    LiveData<Boolean> observeLoading();

    LiveData<Boolean> observeSubmitSuccess();

    LiveData<Boolean> observeVisitSuccess();

    LiveData<List<OrderModel>> observeOrders();

    LiveData<List<StateData>> observeStates();

    LiveData<List<CityData>> observeCities();

    void confirmCode(String secretCode);

    void loadStates(String query);

    void loadCities(Long stateId, String query);

    void loadOrders(List<Long> cityIds, int pageNumber, int pageSize);

    void submitVisit(String orderId, VisitRequireRequest body);

    void saveVisit(VisitRequireRequest body);
}
