/*
 * Models one IC card choice for ride point input, made from a specified-list entry, a history
 * entry or typed input through the companion factories. The category decides which title
 * getDisplayTitle returns. localize must run before a PERSON entry shows a converted name, because
 * displayHistoryName starts as the raw historyName. copy keeps that converted name, which equals
 * and hashCode ignore.
 */
package jp.co.jalrelin.exreserve.model.rideic

import android.content.Context
import java.io.Serializable
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.localize.Localizable
import jp.co.jalrelin.exreserve.localize.LocalizeConverter
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.RideICSpecifiedInfo
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.RideIcHistoryInfo
import jp.co.jalrelin.exreserve.util.StringUtil

class ICSpecifiedInfo(
    val icCardCategory: ICCardCategory,
    private var selected: Boolean,
    var historyName: String,
    val iDiNumber: String,
    private val temporary: Boolean = false
) : Serializable, Localizable {
    /**
     * Starts as a copy of historyName and changes only through localize or copy; reassigning
     * historyName later does not update it.
     */
    private var displayHistoryName: String = historyName

    /**
     * Backs onto selected, which takes part in equals and hashCode, so flipping it changes an
     * instance's hash.
     */
    var isSelected: Boolean
        get() = selected
        set(value) {
            selected = value
        }

    val isHistory: Boolean
        get() = icCardCategory == ICCardCategory.HISTORY

    val isPerson: Boolean
        get() = icCardCategory == ICCardCategory.PERSON

    val isTemporary: Boolean
        get() = temporary

    val isNoSpecified: Boolean
        get() = icCardCategory == ICCardCategory.NO_SPECIFIED

    fun getDisplayTitle(context: Context): String {
        // An empty historyName always yields the input title; otherwise PERSON shows the localized
        // name, temporary or NO_LABEL shows the input title, and HISTORY or NO_SPECIFIED shows the
        // raw name, so a HISTORY entry named "Card A" returns "Card A".
        return if (historyName.isEmpty().not()) {
            when {
                isPerson -> displayHistoryName

                // Entries made by createTemporary are both NO_LABEL and temporary, so their typed
                // name never appears as the title.
                temporary || isNoLabel -> context.getString(
                    R.string.ic_card_input_title
                )

                else -> historyName
            }
        } else {
            context.getString(R.string.ic_card_input_title)
        }
    }

    val iDiFormatted: String
        get() = StringUtil.formatCardNumber(iDiNumber)

    /**
     * Only the display name is converted; historyName stays raw, so equals and hashCode compare
     * unlocalized text.
     */
    override fun localize(converter: LocalizeConverter) {
        displayHistoryName = converter.convert(historyName)
    }

    val isNoLabel: Boolean
        get() = icCardCategory == ICCardCategory.NO_LABEL

    fun copy(): ICSpecifiedInfo {
        return ICSpecifiedInfo(
            icCardCategory = icCardCategory,
            selected = selected,
            historyName = historyName,
            iDiNumber = iDiNumber,
            temporary = temporary
        ).also {
            // Carries the localized name over, since the constructor would reset it to the raw
            // historyName.
            it.displayHistoryName = displayHistoryName
        }
    }

    companion object {
        fun createTemporary(name: String, iDi: String, isSelected: Boolean): ICSpecifiedInfo {
            return ICSpecifiedInfo(
                icCardCategory = ICCardCategory.NO_LABEL,
                selected = isSelected,
                historyName = name,
                iDiNumber = iDi,
                temporary = true
            )
        }

        fun createHistory(name: String, iDi: String): ICSpecifiedInfo {
            return ICSpecifiedInfo(
                icCardCategory = ICCardCategory.HISTORY,
                selected = false,
                historyName = name,
                iDiNumber = iDi
            )
        }

        /**
         * The category comes from ICCardCategory.fromCode, so a display flag of 3 becomes
         * NO_LABEL; the entry counts as selected only when the selected flag is exactly 1.
         */
        fun fromSpecified(specified: RideICSpecifiedInfo.KosatsuInfo.RideICSpecifiedList): ICSpecifiedInfo {
            return ICSpecifiedInfo(
                icCardCategory = ICCardCategory.fromCode(specified.icCardDispFlg),
                selected = specified.icCardSelectedFlg == 1,
                historyName = specified.historyName,
                iDiNumber = specified.iDi
            )
        }

        /**
         * Throws NullPointerException when the history entry lacks a name or a card ID.
         */
        fun fromHistory(history: RideIcHistoryInfo.RideIcHistoryList): ICSpecifiedInfo {
            return ICSpecifiedInfo(
                icCardCategory = ICCardCategory.HISTORY,
                selected = false,
                historyName = history.historyName!!,
                iDiNumber = history.idi!!
            )
        }
    }

    /**
     * displayHistoryName is left out, so a localized instance still equals its unlocalized copy.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ICSpecifiedInfo) return false

        if (icCardCategory != other.icCardCategory) return false
        if (selected != other.selected) return false
        if (historyName != other.historyName) return false
        if (iDiNumber != other.iDiNumber) return false
        return temporary == other.temporary
    }

    override fun hashCode(): Int {
        var result = icCardCategory.hashCode()
        result = 31 * result + selected.hashCode()
        result = 31 * result + historyName.hashCode()
        result = 31 * result + iDiNumber.hashCode()
        result = 31 * result + temporary.hashCode()
        return result
    }

    override fun toString(): String {
        return "ICSpecifiedInfo(icCardCategory=$icCardCategory, isSelected=$selected, historyName=$historyName, iDiNumber=$iDiNumber, isTemporary=$temporary)"
    }
}
