/*
 * Shows one row per ride QR entry with its ticket state label, a seat code and a child marker, and
 * reports taps to the fragment's listener by row position. The seat code text comes from one of
 * two StringUtil formatters chosen by jointFlag, each given the view's context for resources.
 */
package jp.co.jalrelin.exreserve.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import jp.co.jalrelin.exreserve.databinding.ListRideQrItemBinding
import jp.co.jalrelin.exreserve.fragment.ride_qr.RideQrListFragment
import jp.co.jalrelin.exreserve.model.RideQrInfo
import jp.co.jalrelin.exreserve.util.StringUtil

class RideQrListAdapter(
    private val rideQrInfos: List<RideQrInfo>,
    private val listener: RideQrListFragment.OnRideQrListListener?
) : RecyclerView.Adapter<RideQrListAdapter.ItemViewHolder>() {
    class ItemViewHolder(binding: ListRideQrItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val rowLayout: ConstraintLayout = binding.listRideQrItemLayout
        val childImage: TextView = binding.childImage
        val seatCodeText: TextView = binding.seatCodeText
        val kosatsuIssueText: TextView = binding.kosatsuIssueText

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        val itemBinding = ListRideQrItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ItemViewHolder(itemBinding)
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int
    ) {
        // The listener receives the position this row was bound at; with a null listener taps do
        // nothing.
        holder.rowLayout.setOnClickListener { listener?.onRideQrSelected(position) }
        val rideQrInfo = rideQrInfos[position]
        holder.kosatsuIssueText.text = rideQrInfo.ticketState.localizedLabel

        // A null seatCode becomes an empty string before formatting, so neither formatter is given
        // null.
        holder.seatCodeText.text = if (rideQrInfo.jointFlag) {
            StringUtil.formatJointSeatCode(holder.seatCodeText.context,
                rideQrInfo.seatCode.orEmpty()
            )
        } else {
            StringUtil.formatSeatCode(holder.seatCodeText.context,rideQrInfo.seatCode.orEmpty())
        }
        // userTypeFlag true shows childImage; false hides it with GONE, so it takes no space in
        // the row.
        holder.childImage.visibility = if (rideQrInfo.userTypeFlag) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun getItemCount(): Int = rideQrInfos.size
}
