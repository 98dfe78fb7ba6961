/*
 * Looks up a resource URL from the installer API and publishes it through resourceUrlLiveData.
 * fetchFilterResource requests the dropdown resources for a device by id, make, model and type. It
 * takes the first result's key and type and chains into fetchResourceUrl. That method wraps
 * non-empty returned data in a ResourceUrl and sets it. Both requests run on a new thread and are
 * observed on the main thread. On failure they show the server's message or the error text as a
 * long toast.
 */
package app.resource

import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import app.base.MessageViewModel
import app.network.ApiClient
import app.network.InstallerApi
import com.dorlevex.bean.FilterResource
import com.dorlevex.bean.ResourceUrl
import com.dorlevex.bean.ResourceUrlDTO
import com.dorlevex.common.base.MyApplication
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ui.feedback.ToastUtil

class ResourceUrlViewModel : MessageViewModel() {
    val resourceUrlLiveData: MutableLiveData<ResourceUrl> = MutableLiveData()
    /**
     * loadData is overridden with an empty body, so data arrives only through the two fetch
     * methods.
     */
    override fun loadData() {}
    fun fetchResourceUrl(key: String?, type: String?) {
        ApiClient.getRetrofit().create(InstallerApi::class.java).fetchResourceUrl(key, type)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResourceUrlDTO> {
                override fun onNext(response: ResourceUrlDTO) {
                    if (response.isSuccess) {
                        // A successful response with empty data sets nothing, so observers keep
                        // their previous value.
                        if (!TextUtils.isEmpty(response.data)) {
                            // type is asserted non-null, so a null type throws here once a
                            // successful, non-empty response arrives.
                            val resourceUrl = ResourceUrl(type!!, response.data)
                            // Setting value directly is valid because this callback runs on the
                            // main thread.
                            resourceUrlLiveData.value = (resourceUrl)
                        }
                    } else if (response.getMessage() != null) {
                        ToastUtil.instance.showLong(MyApplication.getInstance(), response.getMessage())
                    }
                }

                override fun onError(e: Throwable) {
                    if (!TextUtils.isEmpty(e.message)) Toast.makeText(MyApplication.getInstance(), e.message, Toast.LENGTH_LONG)
                        .show()
                }

                override fun onComplete() {}
                override fun onSubscribe(d: Disposable) {}
            })
    }

    fun fetchFilterResource(id: String, make: String, model: String, deviceType: String) {
        ApiClient.getRetrofit().create(InstallerApi::class.java).fetchDropdownResources(id, make, model, deviceType)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<FilterResource> {
                override fun onNext(detail: FilterResource) {
                    // A failure (no guide for the device: an empty list) shows the server's message
                    // and stops here, before the list is read.
                    if (!detail.isSuccess) {
                        if (detail.getMessage() != null) ToastUtil.instance.showLong(
                            MyApplication.getInstance(),
                            detail.getMessage()
                        )
                        return
                    }
                    // Only the first element is used.
                    val resourceDTO = detail.data.get(0)
                    // The result of this nested request lands in resourceUrlLiveData, so observers
                    // see the final URL there rather than the filter list.
                    fetchResourceUrl(resourceDTO.key, resourceDTO.type)
                }

                override fun onError(e: Throwable) {
                    if (!TextUtils.isEmpty(e.message)) Toast.makeText(MyApplication.getInstance(), e.message, Toast.LENGTH_LONG)
                        .show()
                }

                override fun onComplete() {}
                override fun onSubscribe(d: Disposable) {}
            })
    }
}
