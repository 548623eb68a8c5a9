/*
 * Shows a full-screen, searchable list of countries with phone prefixes and passes the chosen one
 * to the activity-scoped SdkAuthViewModel. onCreateView sets up the selection callback and
 * observes the view model's countries. It then requests login configuration and builds the toolbar
 * search. Each emission rebuilds phoneCodeWrappers and a new CountryAdapter, and search text swaps
 * filtered views of that list into the adapter.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.SearchView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.DialogCountrySelectorTakeoverBinding
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery

class CountrySelectorTakeoverDialogFragment : AppCompatDialogFragment() {
    /**
     * Full unfiltered list, rebuilt on each countries emission; search always filters from it, so
     * clearing the query restores every entry.
     */
    private val phoneCodeWrappers = mutableListOf<PhoneCodeListWrapper>()
    private var onCountrySelectedListener: OnCountrySelectedListener? = null
    private var viewModel: SdkAuthViewModel? = null
    private var countryAdapter: CountryAdapter? = null

    companion object {
        const val TAG = "CountrySelectorTakeoverDialogFragment"
        const val ARG_CURRENT_LOCATION_ID = "currentLocationId"
        /**
         * Creates the dialog frameless with its theme; a null country id just leaves no entry
         * flagged as the current location.
         */
        @JvmStatic

        fun newInstance(currentLocationCountryId: String? = null) = CountrySelectorTakeoverDialogFragment().apply {
            setStyle(STYLE_NO_FRAME, R.style.Theme_Dialog)
            arguments = Bundle().apply { putString(ARG_CURRENT_LOCATION_ID, currentLocationCountryId) }
        }
    }



    fun interface OnCountrySelectedListener {
        fun onCountrySelected(phoneCode: PhoneCode)
    }

    fun initToolBar(binding: DialogCountrySelectorTakeoverBinding): Unit = with(binding) {
        toolbar.setNavigationOnClickListener(::onNavigationClick)
        toolbar.inflateMenu(R.menu.toolbar_search_menu)
        val searchItem = toolbar.menu?.findItem(R.id.search)
        val searchView = searchItem?.actionView as? SearchView
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean = false
            override fun onQueryTextChange(newText: String?): Boolean {
                // Prefix match ignoring case: typing "un" keeps "United Kingdom" but drops
                // "Tunisia"; an empty or null query puts the full list back.
                if (!TextUtils.isEmpty(newText)) {
                    val filteredPhoneWrappers = phoneCodeWrappers.filter { it.phoneCode.name.startsWith(newText!!, true) }
                    countryAdapter?.swapData(filteredPhoneWrappers)
                } else {
                    countryAdapter?.swapData(phoneCodeWrappers)
                }
                return false
            }
        })
        searchView?.queryHint = getString(R.string.search)
        searchView?.isIconified = false
        searchView?.requestFocusFromTouch()
        // Returning true consumes the close event so SearchView skips its default handling; the
        // menu item's action view is collapsed instead.
        searchView?.setOnCloseListener { return@setOnCloseListener onSearchClose(searchItem) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogCountrySelectorTakeoverBinding.inflate(inflater, container)
        val recyclerView = binding.recyclerView

        recyclerView.setHasFixedSize(true)

        val currentLocationId: String? = arguments?.getString(ARG_CURRENT_LOCATION_ID)

        // The choice goes to the view model before the dialog is dismissed.
        onCountrySelectedListener = OnCountrySelectedListener {
            Log.getMetric(TAG, "onCountrySelected: $it")
            viewModel?.handleCountryCodeSelected(it)
            dismiss()
        }

        // Scoped to the activity, so this dialog shares one instance with anything else using that
        // activity's provider.
        getActivity()?.let { activity ->
            viewModel = ViewModelProvider(activity, SdkAuthViewModelFactory(activity)).get(
                SdkAuthViewModel::class.java)
        }
        viewModel?.countries?.observe(this) { phoneCodes: List<NgpLoginConfigurationQuery.Country> ->
            phoneCodeWrappers.clear()
            phoneCodes.map { phoneCode: NgpLoginConfigurationQuery.Country ->
                val countryId = phoneCode.code
                val countryName = phoneCode.name?.value
                val countryCode = phoneCode.phoneCodePrefix
                // Countries missing an id, name or prefix are dropped; the one whose id matches
                // the current location, ignoring case, is flagged.
                if (countryId != null && countryName != null && countryCode != null) {
                    phoneCodeWrappers.add(PhoneCodeListWrapper(PhoneCode(countryId, countryName, countryCode), phoneCode.code.equals(currentLocationId, true)))
                }
            }
            // A fresh adapter per emission; any active search text is not reapplied to the new
            // list.
            countryAdapter = CountryAdapter(onCountrySelectedListener, phoneCodeWrappers).also { adapter ->
                recyclerView.adapter = adapter
            }
        }

        viewModel?.fetchLoginConfig()

        initToolBar(binding)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // With no dialog there is no window to size; otherwise the window is stretched to fill the
        // screen.
        val dialog = dialog ?: return
        dialog.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    private fun onSearchClose(searchItem: MenuItem?): Boolean {
        searchItem?.collapseActionView()
        return true
    }

    private fun onNavigationClick(v: View) = dismiss()
}
