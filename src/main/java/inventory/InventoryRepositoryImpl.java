/*
 * Wraps the installer API's taltazo inventory endpoints for a UI layer. Each public action sets
 * loading, runs a Retrofit call on the io scheduler, and delivers the result on the Android main
 * thread to a handler that writes into the shared LiveData holders. Inventory tabs and history
 * pages share one paging cursor (pageNumber, totalPages, offset), and only changeInventoryState
 * with a state other than MY_INVENTORY resets it. changeInventoryState loads a tab's first page,
 * and performTagAction loads the following pages of the last loaded tab, or of a serial number's
 * history, until totalPages is reached. The scan, assign, tag-delete and mark calls report through
 * success, updatedCount and errorMessage, while deleteRecord reports through the summary holder.
 */
package inventory;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorlevex.feature.inventory.ftagInventoryManagement.InventoryStateEnums;
import com.dorlevex.feature.inventory.ftagInventoryManagement.request.InScanRequest;
import com.dorlevex.feature.inventory.ftagInventoryManagement.request.OutScanRequest;
import com.dorlevex.feature.inventory.ftagInventoryManagement.request.UpdateInventoryRequest;
import com.dorlevex.feature.inventory.ftagInventoryManagement.response.TorsaVexModel;
import com.dorlevex.feature.inventory.ftagInventoryManagement.response.InventoryDetailsResponse;
import com.dorlevex.feature.inventory.ftagInventoryManagement.response.InventoryHistoryResponse;
import com.dorlevex.feature.inventory.ftagInventoryManagement.response.InventoryResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import api.response2.BaseResponse;
import api.response2.DataResponse2;
import app.network.ApiClient;
import app.network.InstallerApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import taltazo.inventory.data.TaltazoInventoryRepository;
import model.InventorySummary;
import app.callback.CallbackObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Repository that exposes taltazo inventory, history and update results as LiveData; each network
 * call reports through these holders rather than a return value.
 */
public class InventoryRepositoryImpl implements TaltazoInventoryRepository {
    /**
     * List of the current non-MY_INVENTORY tab, grown page by page and exposed by
     * getFilteredInventory; emptied when a first page comes back empty and on any inventory fetch
     * error.
     */
    private MutableLiveData<List<InventoryDetailsResponse>> otherItems;
    /**
     * Summary returned by deleteRecord; set to null when that response fails or carries no data.
     */
    private MutableLiveData<InventorySummary> inventorySummary;
    private MutableLiveData<String> state;
    /**
     * Outcome of the last scan, assign, tag-delete or mark call, exposed by isSubmitting.
     */
    private MutableLiveData<Boolean> success;
    /**
     * History of one serial number; page 0 replaces it and later pages are appended.
     */
    private MutableLiveData<List<TorsaVexModel>> historyList;
    /**
     * offset is the start index of the last loaded page, exposed by getPageCount; updatedCount is
     * the quantity passed to the last successful update call.
     */
    private MutableLiveData<Integer> offset, updatedCount;
    private MutableLiveData<String> errorMessage;
    /**
     * MY_INVENTORY list, replaced whole on each load and never paged.
     */
    private MutableLiveData<List<InventoryDetailsResponse>> inventoryItems;
    private InstallerApi api;
    private MutableLiveData<Boolean> loading;
    /**
     * Shared cursor: pageNumber is the next page to request and totalPages is the last count the
     * server reported. They start at 0 and 1, so the first paged call passes the check in
     * performTagAction.
     */
    private MutableLiveData<Integer> pageNumber, totalPages;
    /**
     * Items per page for every inventory and history request.
     */
    private final int pageSize = 5;

    public InventoryRepositoryImpl() {
        // Builds the API proxy once per repository from the app's shared Retrofit instance.
        api = ApiClient.getRetrofit().create(InstallerApi.class);
        errorMessage = new MutableLiveData<>();
        loading = new MutableLiveData<>();
        success = new MutableLiveData<>();
        inventorySummary = new MutableLiveData<>();
        pageNumber = new MutableLiveData<>(0);
        totalPages = new MutableLiveData<>(1);
        offset = new MutableLiveData<>();
        // Holds the state of the last successful load of a tab's list, not the last one requested;
        // it is updated only in onNext of fetchInventory.
        state = new MutableLiveData<>(InventoryStateEnums.MY_INVENTORY.toString());
        // The lists start empty rather than null, so the handlers' append branches always have a
        // list to add to.
        inventoryItems = new MutableLiveData<>(new ArrayList<>());
        otherItems = new MutableLiveData<>(new ArrayList<>());
        historyList = new MutableLiveData<>(new ArrayList<>());
        updatedCount = new MutableLiveData<>();
    }

    /**
     * Selects which paged list performTagAction advances. toString returns the label, which
     * matches the constant's name.
     */
    public enum FetchType {
        INVENTORY("INVENTORY"),
        HISTORY("HISTORY");

        private String label;

        FetchType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    @Override
    public MutableLiveData<List<TorsaVexModel>> getTorsaVex() {
        return historyList;
    }

    @Override
    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    @Override
    public LiveData<List<InventoryDetailsResponse>> getInventoryDetails() {
        return inventoryItems;
    }

    @Override
    public void uploadTagList(String username, List<String> filteredEpcList, CompositeDisposable compositeDisposable) {
        // setValue must run on the main thread, so these public calls are meant to be made from
        // it; onNext and onError clear the flag there too, through observeOn.
        loading.setValue(true);
        InScanRequest inScanRequest = new InScanRequest();
        inScanRequest.setFromUserCode(username);
        inScanRequest.setSerialNoList(filteredEpcList);
        // Sends the scanned serial numbers in under the given user code. On success a quantity of
        // 0 is reported through updatedCount.
        compositeDisposable.add(api.taltazoInScan(inScanRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse result) {
                        loading.setValue(false);
                        handleUpdateResponse(result, 0);
                    }

                    @Override
                    public void onComplete() {}

                    @Override
                    public void onError(Throwable e) {
                        errorMessage.setValue("Error: " + e.getMessage());
                        loading.setValue(false);
                    }
                }));
    }

    @Override
    public void updateQuantity(String serialNo, Integer quantity, CompositeDisposable compositeDisposable) {
        loading.setValue(true);
        // Only serialNo goes to the server. quantity is published to updatedCount only if the
        // response reports success.
        compositeDisposable.add(api.markTaltazoFaulty(serialNo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse result) {
                        loading.setValue(false);
                        handleUpdateResponse(result, quantity);
                    }

                    @Override
                    public void onComplete() {}

                    @Override
                    public void onError(Throwable e) {
                        errorMessage.setValue("Error: " + e.getMessage());
                        loading.setValue(false);
                    }
                }));
    }

    @Override
    public LiveData<Boolean> isLoading() {
        return loading;
    }

    @Override
    public void changeInventoryState(InventoryStateEnums state, CompositeDisposable compositeDisposable) {
        Log.e("weye2", "fetch state(incoming from btnPressed): " + state + ", mState: " + this.state.getValue());
        // MY_INVENTORY is loaded beside a tab and keeps the tab's cursor; any other state restarts
        // paging. postValue queues the reset on the main thread instead of applying it at once,
        // but the request below passes page 0 directly.
        if (state != InventoryStateEnums.MY_INVENTORY) {
            pageNumber.postValue(0);
            totalPages.postValue(1);//set default totalpage to 1 so that it can call always
        }
        // Always asks for page 0. The state holder changes only once this request succeeds.
        fetchInventory(state.toString(), 0, pageSize, compositeDisposable);
    }

    @Override
    public LiveData<List<InventoryDetailsResponse>> getFilteredInventory() {
        return otherItems;
    }

    /**
     * Returns the state holder, so observers receive the last state that loaded successfully.
     */
    @Override
    public LiveData<String> getSuccessMessage() {
        return state;
    }

    /**
     * Returns the offset holder: after page 2 loads with a page size of 5, it holds 10.
     */
    @Override
    public LiveData<Integer> getPageCount() {
        return offset;
    }

    @Override
    public LiveData<Boolean> isSubmitting() {
        return success;
    }

    @Override
    public void deleteRecord(Long id, CompositeDisposable compositeDisposable) {
        loading.setValue(true);
        // The roles go as one comma-joined value, "GM,TL,SE,..." in the order listed.
        List<String> roles = Arrays.asList("GM", "TL", "SE", "ZM", "INSTALLER", "SALES_OPS_EXECUTIVE", "RO", "CALLING", "RC", "SALES_PARTNER");
        String rolesString = String.join(",", roles);
        compositeDisposable.add(api.deleteRecord(id, rolesString).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackObserver<DataResponse2<InventorySummary>> () {
                    @Override
                    public void onNext(DataResponse2<InventorySummary> result) {
                        loading.setValue(false);
                        // The result goes to the summary holder, not to success or updatedCount.
                        handleSummaryResponse(result);
                    }

                    @Override
                    public void onComplete() {}

                    @Override
                    public void onError(Throwable e) {
                        errorMessage.setValue("Error: " + e.getMessage());
                        loading.setValue(false);
                    }
                }));
    }

    @Override
    public LiveData<Integer> getTotalCount() {
        return updatedCount;
    }

    @Override
    public LiveData<InventorySummary> getDetailState() {
        return inventorySummary;
    }

    @Override
    public void deleteTags(List<String> data, CompositeDisposable compositeDisposable) {
        loading.setValue(true);
        UpdateInventoryRequest updateInventoryRequest = new UpdateInventoryRequest();
        updateInventoryRequest.setSerialNoList(data);
        // Sends the serial numbers through the update-inventory endpoint. On success a quantity of
        // 0 is reported.
        compositeDisposable.add(api.updateTaltazoInventory(updateInventoryRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse result) {
                        loading.setValue(false);
                        handleUpdateResponse(result, 0);
                    }

                    @Override
                    public void onComplete() {}

                    @Override
                    public void onError(Throwable e) {
                        errorMessage.setValue("Error: " + e.getMessage());
                        loading.setValue(false);
                    }
                }));
    }

    @Override
    public void assignTags(String username, List<String> data, CompositeDisposable compositeDisposable) {
        loading.setValue(true);
        OutScanRequest outScanRequest = new OutScanRequest();
        outScanRequest.setSerialNoList(data);
        outScanRequest.setToUserCode(username);
        // Sends the serial numbers out to the given user code, with the same success and error
        // handling as the scan-in call.
        compositeDisposable.add(api.taltazoOutScan(outScanRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse result) {
                        loading.setValue(false);
                        handleUpdateResponse(result, 0);
                    }

                    @Override
                    public void onComplete() {}

                    @Override
                    public void onError(Throwable e) {
                        errorMessage.setValue("Error: " + e.getMessage());
                        loading.setValue(false);
                    }
                }));
    }

    @Override
    public void performTagAction(FetchType type, String serialNo, CompositeDisposable compositeDisposable) {
        // Loads the next page only while pageNumber < totalPages. Example: after the first page
        // reports totalPages 3, pageNumber is 1, so pages 1 and 2 load; then pageNumber 3 fails
        // the check and only "No More Items." is posted. Both holders are unboxed here and rely on
        // their non-null starting values.
        if(pageNumber.getValue() < totalPages.getValue()) {
            fetchByType(type, serialNo, compositeDisposable);
        } else {
            errorMessage.setValue("No More Items.");
        }
    }

    private void fetchByType(FetchType type, String serialNo, CompositeDisposable compositeDisposable) {
        if(type.equals(FetchType.INVENTORY)) {
            // Uses the stored state, that is, the tab last loaded successfully, with the shared
            // cursor. A history load in between advances the same cursor.
            fetchInventory(state.getValue(), pageNumber.getValue(), pageSize, compositeDisposable);
        } else if(type.equals(FetchType.HISTORY)) {
            // serialNo is used only here; INVENTORY requests ignore it.
            fetchHistory(serialNo, pageNumber.getValue(), compositeDisposable);
        }
    }

    private void fetchInventory(String state, int page, int pageSize, CompositeDisposable compositeDisposable) {
        loading.setValue(true);
        compositeDisposable.add(api.fetchTaltazoInventory(state, page, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackObserver<InventoryResponse>() {
                    @Override
                    public void onNext(InventoryResponse result) {
                        loading.setValue(false);
                        Log.e("weye2", "onNext state(incoming from BtnPressed): " + state + ", mState: " + InventoryRepositoryImpl.this.state.getValue());
                        // The state is committed only after a response, so a failed switch leaves
                        // the previous state in place. MY_INVENTORY, loaded beside the tab's list,
                        // is not the tab's state, so the next page still asks for the tab's list.
                        if (!state.equals(InventoryStateEnums.MY_INVENTORY.toString()))
                            InventoryRepositoryImpl.this.state.setValue(state);
                        // The requested state and page are passed on explicitly, so the handler
                        // branches on what was asked for, not on the holders.
                        handleInventoryResponse(page, state, result);
                    }

                    @Override
                    public void onComplete() {}

                    @Override
                    public void onError(Throwable e) {
                        // Clears the tab list whatever state was requested. The stored state keeps
                        // its earlier value because onNext never ran.
                        otherItems.setValue(new ArrayList<>());
                        errorMessage.setValue("Error: " + e.getMessage());
                        loading.setValue(false);
                    }
                }));
    }

    private void fetchHistory(String serialNo, int page, CompositeDisposable compositeDisposable) {
        loading.setValue(true);
        compositeDisposable.add(api.fetchTorsaVex(serialNo, page, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackObserver<InventoryHistoryResponse>() {
                    @Override
                    public void onNext(InventoryHistoryResponse result) {
                        loading.setValue(false);
                        // History responses have no success flag checked; the handler looks only
                        // at the list, the total pages and the message.
                        handleHistoryResponse(result);
                    }

                    @Override
                    public void onComplete() {}

                    @Override
                    public void onError(Throwable e) {
                        errorMessage.setValue("Error: " + e.getMessage());
                        loading.setValue(false);
                    }
                }));
    }

    private void handleUpdateResponse(BaseResponse result, Integer quantity) {
        // Success needs a Boolean that equals true. A null result, a null flag or false all take
        // the error branch.
        if (result != null && result.getSuccess() != null && result.getSuccess().equals(true)) {
            // quantity is 0 for scans, assigns and tag deletes, and the caller's value for
            // updateQuantity.
            updatedCount.setValue(quantity);
            success.setValue(true);
        } else {
            // A server message is preferred; the generic text is used only when the result or its
            // message is null.
            if(result != null && result.getMessage() != null) {
                errorMessage.setValue(result.getMessage());
            } else {
                errorMessage.setValue("Error: No Response.");
            }
            success.setValue(false);
        }
    }

    /**
     * Advances the shared cursor only when a list arrives. A null list or a null response leaves
     * pageNumber unchanged, so the next call asks for the same page again.
     */
    private void handleHistoryResponse(InventoryHistoryResponse result) {
        if (result != null) {
            if(result.getList() != null) {
                // Branches on the shared pageNumber rather than on the requested page, so it
                // relies on the cursor still pointing at the page that was fetched.
                if(pageNumber.getValue() == 0) {
                    historyList.setValue(result.getList());
                } else {
                    // Appends in place to the list already held, then sets that same list again so
                    // observers are notified.
                    List<TorsaVexModel> historyList = this.historyList.getValue();
                    historyList.addAll(result.getList());
                    this.historyList.setValue(historyList);
                }
                this.offset.setValue(pageNumber.getValue() * pageSize); // offset of the loaded page
                // Example: loading pageNumber 2 with pageSize 5 sets offset to 10 and pageNumber
                // to 3.
                this.pageNumber.setValue(this.pageNumber.getValue() + 1);
                // A missing totalPages keeps the previous count, so paging continues up to the old
                // limit.
                if(result.getTotalPages() != null) {
                    this.totalPages.setValue(result.getTotalPages());
                }
            } else {
                // A null list without a message posts nothing at all.
                if(result.getMessage() != null) {
                    errorMessage.setValue(result.getMessage());
                }
            }
        } else {
            errorMessage.setValue("Error: No Data.");
        }
    }

    private void handleInventoryResponse(int page, String state, InventoryResponse result) {
        if (result != null) {
            if(result.getList() != null) {
                Log.e("weye2", "handleList mState: " + state);
                // MY_INVENTORY always replaces its own list, whatever page was requested.
                if (state.equals(InventoryStateEnums.MY_INVENTORY.toString())) {
                    this.inventoryItems.setValue(result.getList());
                } else {
                    // Later tab pages are appended to the items already shown; page 0 replaces
                    // them, so a tab switch starts fresh.
                    if(page != 0) {
                        List<InventoryDetailsResponse> items = this.otherItems.getValue();
                        items.addAll(result.getList());
                        this.otherItems.setValue(items);
                    }
                    else
                        this.otherItems.setValue(result.getList());
                }
                // Same paging arithmetic as history: offset = pageNumber * pageSize, then
                // pageNumber advances by one. MY_INVENTORY is one list, not a page of the tab's.
                if (!state.equals(InventoryStateEnums.MY_INVENTORY.toString())) {
                this.offset.setValue(pageNumber.getValue() * pageSize); // offset of the loaded page
                this.pageNumber.setValue(this.pageNumber.getValue() + 1);
                if(result.getTotalPages() != null) {
                    this.totalPages.setValue(result.getTotalPages());
                }
                }
            } else {
                // An empty first page clears the list, and a later empty page keeps what is
                // already shown and only reports "No More Items.". In both cases the cursor does
                // not advance.
                String msg;
                if (state.equals(InventoryStateEnums.MY_INVENTORY.toString())) {
                    this.inventoryItems.setValue(new ArrayList<>());
                    msg = "No Inventory Items.";
                    this.errorMessage.setValue(msg);
                } else {
                    if(page == 0) {
                        msg = "No Inventory Items.";
                        this.otherItems.setValue(new ArrayList<>());
                        this.errorMessage.setValue(msg);
                    } else {
                        this.errorMessage.setValue("No More Items.");
                    }
                }
            }
        } else {
            // A null response mirrors the null-list case, but the first-page message is "Error: No
            // Data.".
            String msg;
            if (state.equals(InventoryStateEnums.MY_INVENTORY.toString())) {
                this.inventoryItems.setValue(new ArrayList<>());
                msg = "Error: No Data.";
                this.errorMessage.setValue(msg);
            } else {
                if(page == 0) {
                    msg = "Error: No Data.";
                    this.otherItems.setValue(new ArrayList<>());
                    this.errorMessage.setValue(msg);
                } else {
                    this.errorMessage.setValue("No More Items.");
                }
            }
        }
    }

    private void handleSummaryResponse(DataResponse2<InventorySummary> result) {
        // Publishes the summary only when success is true and data is present.
        if (result != null && result.getSuccess() != null && result.getSuccess().equals(true) && result.getData() != null) {
            inventorySummary.setValue(result.getData());
        } else {
            if(result != null && result.getMessage() != null) {
                errorMessage.setValue(result.getMessage());
            }
            // Publishing null lets observers drop the previous summary. A message is posted only
            // if the server sent one.
            inventorySummary.setValue(null);
        }
    }
}
