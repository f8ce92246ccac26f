/*
 * Fills the licenses RecyclerView from two parallel string-array resources, one holding library
 * titles and one holding license texts. setupList reads the list from the view's data binding, so
 * it can only run after the binding is inflated; LicensesView calls it in onAttach. The adapter
 * takes its row count from the titles array. Each row shows the title parsed as HTML, with
 * tappable links and underlining, above the license text at the same index.
 */
package com.solvivio.ui.features.preferences

import android.graphics.Paint
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solvivio.R
import com.solvivio.ui.features.BasePresenter

class LicensesPresenter(view: LicensesView) : BasePresenter<LicensesView>(view) {
    fun setupList() {
        val list = view.dataBinding.softwareLicensesList
        val adapter = LicenseListAdapter(R.array.license_array_libraries, R.array.license_array_licenses)
        list.layoutManager = LinearLayoutManager(view.context)
        list.adapter = adapter
    }

    inner class LicenseListAdapter(titlesRes: Int, licensesRes: Int) : RecyclerView.Adapter<LicenseListAdapter.ViewHolder>() {
        /**
         * Both arrays are read once, when the adapter is created; a null context leaves them null,
         * and the list then shows no rows.
         */
        val titlesArray = view.context?.resources?.getStringArray(titlesRes)
        val licensesArray = view.context?.resources?.getStringArray(licensesRes)

        /**
         * The count comes from the titles alone, so the licenses array must have at least as many
         * items.
         */
        override fun getItemCount() = titlesArray?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // The qualified receiver is needed because the local val view shadows the presenter's
            // view.
            val view = LayoutInflater.from(this@LicensesPresenter.view.context)
                .inflate(R.layout.software_license_item, parent, false)

            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.title.isClickable = true
            // LinkMovementMethod makes links inside the HTML title respond to taps.
            holder.title.movementMethod = LinkMovementMethod.getInstance()
            // For example, position 2 shows titlesArray[2] as the title and licensesArray[2] as
            // the body.
            val title = Html.fromHtml(titlesArray?.get(position))
            holder.title.text = title
            holder.title.paintFlags = holder.title.paintFlags or Paint.UNDERLINE_TEXT_FLAG

            holder.body.text = licensesArray?.get(position)
        }

        inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
            internal var title: TextView = itemView.findViewById(R.id.license_title)
            internal var body: TextView = itemView.findViewById(R.id.license_body)
        }
    }


}
