/*
 * Lists country phone codes in a RecyclerView, each row showing name and code. A row is
 * highlighted when its entry is the current location. Lists are always sorted before use, both at
 * construction and in swapData, so current-location entries come first. Tapping a row passes its
 * phone code to the listener given at construction.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.netflix.nfgsdk.R

import kotlin.comparisons.compareBy

class CountryAdapter(countrySelection: CountrySelectorTakeoverDialogFragment.OnCountrySelectedListener?, listData: List<PhoneCodeListWrapper>?) : RecyclerView.Adapter<CountryAdapter.ViewHolder>() {
    private var onCountrySelectedListener: CountrySelectorTakeoverDialogFragment.OnCountrySelectedListener? = null
    private var phoneCodes: List<PhoneCodeListWrapper>? = null
    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return phoneCodes?.size ?: 0
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val wrapper = phoneCodes?.get(position)
        if (wrapper?.phoneCode != null) {
            val name = wrapper.phoneCode.name
            val code = wrapper.phoneCode.code
            viewHolder.textView.text = viewHolder.itemView.context?.getString(R.string.country_name_and_phone_code, name, code)
            // The listener is set again on every bind, so a recycled holder reports the entry it
            // shows now.
            viewHolder.itemView.setOnClickListener { onCountrySelectedListener?.onCountrySelected(wrapper.phoneCode) }
            if (wrapper.currentLocation) {
                viewHolder.currentLocationLabel.visibility = View.VISIBLE
                viewHolder.itemView.setBackgroundResource(R.drawable.selected_country_background)
            } else {
                viewHolder.currentLocationLabel.visibility = View.GONE
                viewHolder.itemView.background = null
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_country_selector_takeover, parent, false)
        return ViewHolder(view)
    }

    /**
     * false orders before true, so negating currentLocation moves current entries to the front.
     * For example, [France, Brazil (current), Angola] becomes Brazil, Angola, France. A null list
     * stays null.
     */
    fun sortData(list: List<PhoneCodeListWrapper>?): List<PhoneCodeListWrapper>? {
        // Current location first, then alphabetically by country name
        return list?.sortedWith(compareBy({ !it.currentLocation }, { it.phoneCode.name }))
    }

    fun swapData(newData: List<PhoneCodeListWrapper>?) {
        phoneCodes = sortData(newData)
        // The whole list is refreshed because sorting can move any row.
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.requireViewById(R.id.text)
        val currentLocationLabel: TextView = itemView.requireViewById(R.id.currentLocationLabel)

    }

    init {
        onCountrySelectedListener = countrySelection
        phoneCodes = listData
        phoneCodes = sortData(listData)
    }
}
