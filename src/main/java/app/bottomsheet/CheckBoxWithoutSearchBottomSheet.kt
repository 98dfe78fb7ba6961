/*
 * A bottom sheet that shows a list of checkbox or radio items and two call-to-action buttons,
 * configured from a parcelable passed through newInstance. setupView reads that argument and
 * stretches the container, then builds the adapter, title, items and buttons inside the inflated
 * stub. The adapter's click callback feeds updateSelectionState, which in checkbox mode enables
 * the positive button once every item is selected. Bullet-point mode enables that button from the
 * start. Each button reports its tap to the parent fragment manager under its own result key and
 * then dismisses the sheet.
 */
package app.bottomsheet

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.material.button.MaterialButton
import com.dorlevex.R
import com.dorlevex.feature.selbeViaFulfilment.common.bottomsheet.checkbox.CheckBoxWithoutSearchBottomSheetData
import com.dorlevex.feature.selbeViaFulfilment.common.bottomsheet.checkbox.model.CheckBoxDataModel
import app.databinding.RecyclerListBinding2
import app.databinding.StatusBinding
import checkbox.adapter.CheckBoxAdapter
import safeclick.setSafeClickListener
import ui.sheet.StandardBottomSheet

class CheckBoxWithoutSearchBottomSheet :
    StandardBottomSheet<RecyclerListBinding2, CheckBoxSelectionViewModel>() {

    private var adapter: CheckBoxAdapter? = null
    /**
     * Items built from the sheet data; updateSelectionState reads their selected flags after each
     * click.
     */
    private var items: List<CheckBoxDataModel>? = null
    override fun onSheetCreated() {
    }

    /**
     * Null until setupView reads the arguments, and stays null when the sheet was not created
     * through newInstance.
     */
    private var data: CheckBoxWithoutSearchBottomSheetData? = null

    override fun setupView() {
        super.setupView()

        loadTopImage("")
        data =
            arguments?.getParcelable(dataArgKey)
        // Stretch the sheet content to full height with a small top margin
        val statusBinding = (binding as StatusBinding).container.root
        statusBinding?.let {
            it.layoutParams?.height = -1

            val params = it.layoutParams as? ConstraintLayout.LayoutParams
            val marginDp = it.resources.getDimension(R.dimen._4sdp).toInt()
            params?.setMargins(0, marginDp, 0, 0)
            it.layoutParams = params
        }

        inflateStub { val stub = this
            // In bullet-point mode the adapter gets radioMode and the click callback does nothing,
            // so the positive button keeps the state set at bind time.
            adapter =
                CheckBoxAdapter(
                    radioMode = data?.isBulletPoints ?: false,
                    onCheckBoxItemClick = { position, item ->
                        if (data?.isBulletPoints != true) {
                            updateSelectionState(items)
                            // Looks the item up in a copy of the current list and refreshes that
                            // row only when found; indexOf gives -1 for a missing item.
                            adapter?.currentList?.toList()?.indexOf(item).let {
                                if (!(it == null || it == -1)) {
                                    adapter?.refreshItem(it)
                                }
                            }
                        }
                    }
                ).also {
                    stub.itemList.adapter = it
                }
            bindTitle()

            // Each string becomes both value and key, all unselected; a null list leaves items
            // null and the adapter empty.
            items = data?.checkBoxList?.map {
                CheckBoxDataModel(value = it, selected = false, key = it)
            }
            items?.let { adapter?.setItems(it) }
            bindPositiveButton()
            bindNegativeButton()
            inflateStub { val innerStub = this
                // Re-applies the positive button state after the items are set: enabled in
                // bullet-point mode, disabled otherwise or when data is null.
                setButtonEnabledAndTint(innerStub.secondButton, data?.isBulletPoints ?: false)
            }
        }
    }

    override fun getStubLayoutId(): Int {
        return R.layout.bottom_sheet_check_box
    }

    override fun initViewModel() {
        // Scopes the view model to the parent fragment, else the hosting activity, else the sheet
        // itself.
        val owner: ViewModelStoreOwner = parentFragment ?: activity ?: this

        viewModel = ViewModelProvider(owner)[CheckBoxSelectionViewModel::class.java]
    }

    private fun updateSelectionState(list: List<CheckBoxDataModel>?) {
        val selectedCount = list?.count { it.selected == true } ?: 0
        inflateStub { val stub = this
            // Only an explicit false changes the button, so with null data a click leaves it as it
            // was.
            if (data?.isBulletPoints == false) {
                val button = stub.secondButton
                // Enabled only when every item is selected: 3 of 3 enables, 2 of 3 disables, and
                // an empty or null list counts as 0 of 0 and enables.
                setButtonEnabledAndTint(button, selectedCount == (list?.size ?: 0))
            }
        }
    }

    private fun setButtonEnabledAndTint(button: Button, enabled: Boolean) {
        button.isEnabled = enabled
        // Black tint marks an enabled button and grey a disabled one.
        button.backgroundTintList =
            ContextCompat.getColorStateList(
                binding.root.context,
                if (enabled) R.color.black else R.color.color_aaaaaa
            )
    }

    private fun setButtonIcon(button: MaterialButton, iconRes: Int?) {
        // A null resource leaves the button's icon and gravity untouched.
        iconRes?.let {
            button.iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
            button.icon = ContextCompat.getDrawable(button.context, it)
        }
    }


    private fun bindNegativeButton() {
        inflateStub { val stub = this
            val button = stub.firstButton
            button.text = data?.negativeCtaText
            button.visibility =
                if (data?.negativeCtaText.isNullOrBlank()) View.GONE else View.VISIBLE

            setButtonIcon(button, data?.negativeBtnDrawableRes)

            button.setSafeClickListener {
                // Sends an empty bundle, so listeners tell the two buttons apart by result key
                // alone.
                parentFragmentManager.setFragmentResult(negativeResultKey, bundleOf())
                this@CheckBoxWithoutSearchBottomSheet.dismissAllowingStateLoss()
            }
        }

    }

    private fun bindPositiveButton() {
        inflateStub { val stub = this
            val button = stub.secondButton
            button.text = data?.positiveCtaText
            button.visibility =
                if (data?.positiveCtaText.isNullOrBlank()) View.GONE else View.VISIBLE

            button.setSafeClickListener {
                parentFragmentManager.setFragmentResult(positiveResultKey, bundleOf())
                this@CheckBoxWithoutSearchBottomSheet.dismissAllowingStateLoss()
            }

            setButtonIcon(button, data?.positiveBtnDrawableRes)
            setButtonEnabledAndTint(button, data?.isBulletPoints ?: false)
        }
    }

    private fun bindTitle() {
        data?.let {
            inflateStub { val stub = this
                stub.emptyText.text = data?.title
            }
        }

    }


    companion object {
        /**
         * The argument key is private, so newInstance is the only way to supply data that
         * setupView can read.
         */
        private val dataArgKey by lazy {
            "bottom_sheet_data"
        }
        val negativeResultKey by lazy {
            "negative_cta_click"
        }
        val positiveResultKey by lazy {
            "positive_cta_click"
        }
        val sheetTag by lazy {
            "CheckBoxWithoutSearchBottomSheet"
        }

        @JvmStatic
        fun newInstance(
            data: CheckBoxWithoutSearchBottomSheetData,
        ): CheckBoxWithoutSearchBottomSheet {
            val fragment = CheckBoxWithoutSearchBottomSheet()
            val bundle = bundleOf(
                dataArgKey to data,
            )
            fragment.arguments = bundle
            return fragment
        }

    }
}
