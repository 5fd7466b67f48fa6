/*
 * Shows a list of CarInfo entries in a spinner, with one layout for the closed selection and
 * another for the dropdown rows. Both overrides pass their layout to a shared private getView,
 * which reuses views through a ViewHolder stored in the view tag. The holder writes the formatted
 * car number and label, picks an icon and shows the arrow only while the parent is enabled.
 * Dropdown rows get a smoking or equipment icon, while the closed view gets a seat-class icon.
 */
package jp.co.jalrelin.exreserve.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.enums.SeatType
import jp.co.jalrelin.exreserve.model.form.CarInfo
import jp.co.jalrelin.exreserve.model.reservation.EquipmentAdditionalInfo

class TrainCarNumberSpinnerAdapter(
  context: Context,
  objects: MutableList<CarInfo>
) : ArrayAdapter<CarInfo>(context, R.layout.spinner_train_car_item, R.id.spinner_train_car_seat_type_text, objects) {
  /**
   * Created once from the constructor context and reused for every inflation in both modes.
   */
  private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

  override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup) : View {
    return this.getView(position, convertView, parent, R.layout.spinner_train_car_dropdown_item)
  }

  override fun getView(position: Int, convertView: View?, parent: ViewGroup) : View {
    return this.getView(position, convertView, parent, R.layout.spinner_train_car_item)
  }

  private fun getView(position: Int, convertView: View?, parent: ViewGroup, layoutResource: Int) : View {
    // Dropdown mode is inferred from the layout id, so any other layout passed here is handled as
    // the closed view.
    val isDropDown = layoutResource == R.layout.spinner_train_car_dropdown_item
    val view: View
    val holder: ViewHolder
    if (convertView == null) {
      view = layoutInflater.inflate(layoutResource, parent, false)
      holder = ViewHolder(view)
      view.tag = holder
    } else {
      view = convertView
      // A recycled view must have been inflated by this method, because the tag is cast to
      // ViewHolder and anything else throws ClassCastException.
      holder = view.tag as ViewHolder
    }
    // If getItem returns null, the holder keeps whatever it showed from its previous bind.
    getItem(position)?.let { carInfo ->
      holder.bind(carInfo, isDropDown)
    }
    // Runs on every call, so the arrow follows the parent's current enabled state; in a layout
    // with no arrow_image this does nothing.
    holder.setArrowVisible(parent.isEnabled)
    return view
  }

  private inner class ViewHolder(view: View) {
    /**
     * Read once per holder and applied to carNumber on each bind.
     */
    private val carNumberFormat: String = context.getString(R.string.calender_car_format)
    private val seatTypeText: TextView = view.findViewById(R.id.spinner_train_car_seat_type_text)
    private val seatTypeImage: ImageView = view.findViewById(R.id.seat_type_image)
    /**
     * Nullable because these ids may be missing from one of the two layouts; the ?.run calls below
     * skip them when absent.
     */
    private val dropdownItemLayout: View? = view.findViewById(R.id.dropdown_item_layout)
    private val arrowImage: ImageView? = view.findViewById(R.id.arrow_image)

    fun setArrowVisible(visible: Boolean) {
      arrowImage?.run {
        visibility = if (visible) View.VISIBLE else View.GONE
      }
    }

    fun bind(carInfo: CarInfo, isDropDown: Boolean) {
      val context = this@TrainCarNumberSpinnerAdapter.context
      // Called on every bind, before displayLabel is read.
      carInfo.loadLocalizedName(context)
      // The label is appended straight after the formatted number, with no separator.
      seatTypeText.text =
        String.format(carNumberFormat, carInfo.carNumber) + carInfo.displayLabel

      when (
        resolveSeatIcon(
          carInfo.seatType,
          carInfo.smokingType,
          carInfo.additionalInfo,
          isDropDown
        )
      ) {
        // INVISIBLE keeps the image's layout space, unlike GONE.
        null -> seatTypeImage.visibility = View.INVISIBLE
        else -> {
          seatTypeImage.visibility = View.VISIBLE
          // Repeats the call with the same arguments; resolveSeatIcon reads only those arguments,
          // so it returns the same non-null id and the !! holds.
          seatTypeImage.setImageResource(
            resolveSeatIcon(
              carInfo.seatType,
              carInfo.smokingType,
              carInfo.additionalInfo,
              isDropDown
            )!!
          )
        }
      }
      dropdownItemLayout?.run {
        // Non-reservable rows have their background cleared, and reservable rows get the
        // isabelline color.
        if (!carInfo.isReservable) {
          background = null
        } else {
          setBackgroundColor(ContextCompat.getColor(this.context, R.color.isabelline))
        }
      }
    }

    private fun resolveSeatIcon(
      seatType: SeatType,
      smokingType: CarInfo.SmokingType,
      equipmentAdditionalInfo: EquipmentAdditionalInfo?,
      isDropDown: Boolean
    ): Int? {
      // Checks run in order. Dropdown plus smoking gives the smoking icon regardless of equipment.
      // A dropdown row with no additionalInfo gives null, so the image is hidden. In the closed
      // view, NORMAL or NON_RESERVED gives the non-reserved icon and any other seat type gives the
      // green icon.
      return if (isDropDown && smokingType.isSmoking) {
        R.drawable.icon_menu_smoking
      } else if (isDropDown) {
        equipmentAdditionalInfo?.iconResource
      } else {
        when (seatType) {
          SeatType.NORMAL,
          SeatType.NON_RESERVED -> R.drawable.icon_sheet_nonreserved_seat_ja
          else -> R.drawable.icon_sheet_green
        }
      }
    }
  }
}
