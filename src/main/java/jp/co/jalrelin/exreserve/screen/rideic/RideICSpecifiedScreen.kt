/*
 * Turns the parsed response into per-ticket data, saved IC card history and two warning messages,
 * then builds the requests for designating cards per ticket, adding a card to history or renaming
 * history entries. State is filled once in init and read-only outside the class; the build methods
 * work only on the lists passed in. Tickets are sent in six numbered slots and history entries in
 * five, each through its own setter.
 */
package jp.co.jalrelin.exreserve.screen.rideic

import jp.co.jalrelin.exreserve.localize.LocalizeConverter
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.ModifyReserveApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.NewReserveApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.RideICSpecifiedInfo
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.RideIcHistoryInfo
import jp.co.jalrelin.exreserve.model.rideic.ICSpecifiedInfo
import jp.co.jalrelin.exreserve.model.rideic.IndividualTicket
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser

class RideICSpecifiedScreen(
  parseResult: ParsedPage,
  localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(parseResult, localizeMessageRepository) {

  var individualTickets: List<IndividualTicket> = listOf()
    private set
  var icSpecifiedInfos: List<ICSpecifiedInfo> = listOf()
    private set
  var historyWarningMessage: LocalizeMessage? = null
    private set
  var specifiedWarningMessage: LocalizeMessage? = null
    private set
  /**
   * True only when rideICRegisterDispFlg equals 1; stays false when the response has no
   * designation info.
   */
  private var registerDisplayed = false

  /**
   * For slots 0 to 5, takes the ticket at that index and the first of its IC entries marked
   * selected. A missing ticket or no selection sends flag "0" and an empty ID. Tickets past the
   * sixth are not sent. Example: two tickets, only the first with a selected non-temporary card,
   * give slot 1 "0" plus that card's ID and slots 2 to 6 "0" plus "".
   */
  fun buildSpecifiedAction(individualTicket: List<IndividualTicket>): Action {
    val request = ModifyReserveApiRequest("RSWP270A101", "RSWP270AIDA004")

    for (i in 0 until 6) {
      val ticket = individualTicket.getOrNull(i)
      val selected =
        ticket?.icSpecifiedInfoItems?.find { it.isSelected }
      val temporary = if (selected != null) {
        if (selected.isTemporary) "1" else "0"
      } else {
        "0"
      }

      // A selected entry marked no-specified sends a fixed constant instead of its formatted ID.
      val idi = (if (selected != null) {
        if (selected.isNoSpecified) "0000000000000000" else selected.iDiFormatted
      } else {
        ""
      })


      when (i) {
        0 -> {
          request.setTemporaryFlg1(temporary)
          request.setIdi1(idi)
        }

        1 -> {
          request.setTemporaryFlg2(temporary)
          request.setIdi2(idi)
        }

        2 -> {
          request.setTemporaryFlg3(temporary)
          request.setIdi3(idi)
        }

        3 -> {
          request.setTemporaryFlg4(temporary)
          request.setIdi4(idi)
        }

        4 -> {
          request.setTemporaryFlg5(temporary)
          request.setIdi5(idi)
        }

        5 -> {
          request.setTemporaryFlg6(temporary)
          request.setIdi6(idi)
        }
      }
    }

    return Action(request)
  }

  /**
   * Appends itemToAdd to a copy of originList, leaving the caller's list unchanged, and sends the
   * first five entries with ID and name. Only the added item's slot gets update flag "1". Example:
   * with two existing entries the new card is at index 2, so slot 3 is flagged and slots 4 and 5
   * go out empty. With five or more existing entries the new card falls past slot 5 and is not
   * sent.
   */
  fun buildAddCardAction(itemToAdd: ICSpecifiedInfo, originList: List<ICSpecifiedInfo>): Action {
    val request = ModifyReserveApiRequest("RSWP270A101", "RSWP270AIDA201")
    val targetList = originList.toMutableList()

    targetList.add(itemToAdd)
    // indexOf matches by equality, so an equal entry already in originList makes that earlier
    // index the flagged one.
    val position = targetList.indexOf(itemToAdd)

    for (i in 0 until 5) {
      val item = targetList.getOrNull(i)
      val temporary = if (item != null && i == position) "1" else "0"
      val idi = item?.iDiFormatted ?: ""
      val name = item?.historyName ?: ""

      when (i) {
        0 -> {
          request.setHistoryUpdateFlg1(temporary)
          request.setHistoryIdi1(idi)
          request.setHistoryName1(name)
        }

        1 -> {
          request.setHistoryUpdateFlg2(temporary)
          request.setHistoryIdi2(idi)
          request.setHistoryName2(name)

        }

        2 -> {
          request.setHistoryUpdateFlg3(temporary)
          request.setHistoryIdi3(idi)
          request.setHistoryName3(name)

        }

        3 -> {
          request.setHistoryUpdateFlg4(temporary)
          request.setHistoryIdi4(idi)
          request.setHistoryName4(name)

        }

        4 -> {
          request.setHistoryUpdateFlg5(temporary)
          request.setHistoryIdi5(idi)
          request.setHistoryName5(name)

        }
      }
    }

    return Action(request)
  }

  /**
   * Sends targetList's first five entries. An entry gets flag "1" only when originList has the
   * same formatted ID under a different name; unchanged names, IDs absent from originList and
   * empty slots get "0". Example: origin A "Home", target A "Work" and B gives slot 1 "1", slot 2
   * "0".
   */
  fun buildChangeAction(
    originList: List<ICSpecifiedInfo>,
    targetList: List<ICSpecifiedInfo>
  ): Action {
    val request = ModifyReserveApiRequest("RSWP270A101", "RSWP270AIDA201")

    for (i in 0 until 5) {
      val item = targetList.getOrNull(i)
      val temporary = if (item != null) {
        val origin = originList.find { it.iDiFormatted == item.iDiFormatted }

        when {
          origin != null -> {
            if (origin.historyName != item.historyName) {
              "1"
            } else {
              "0"
            }
          }

          else -> "0"
        }

      } else {
        "0"
      }

      val idi = item?.iDiFormatted ?: ""
      val name = item?.historyName ?: ""

      when (i) {
        0 -> {
          request.setHistoryUpdateFlg1(temporary)
          request.setHistoryIdi1(idi)
          request.setHistoryName1(name)
        }

        1 -> {
          request.setHistoryUpdateFlg2(temporary)
          request.setHistoryIdi2(idi)
          request.setHistoryName2(name)

        }

        2 -> {
          request.setHistoryUpdateFlg3(temporary)
          request.setHistoryIdi3(idi)
          request.setHistoryName3(name)

        }

        3 -> {
          request.setHistoryUpdateFlg4(temporary)
          request.setHistoryIdi4(idi)
          request.setHistoryName4(name)

        }

        4 -> {
          request.setHistoryUpdateFlg5(temporary)
          request.setHistoryIdi5(idi)
          request.setHistoryName5(name)

        }
      }
    }

    return Action(request)
  }

  /**
   * Only the individual tickets are localized; warning messages and history entries stay as built.
   */
  override fun localize(localizeConverter: LocalizeConverter) {
    individualTickets.forEach { ticket ->
      ticket.localize(localizeConverter)
    }
  }

  /**
   * A null page or response yields false; result codes 2 and 4 count as errors.
   */
  fun hasErrorResult(): Boolean {
    return page?.response?.resultCode == 2 || page?.response?.resultCode == 4
  }

  /**
   * True only for result code 1; false when page or response is null.
   */
  fun isResultOk(): Boolean {
    return page?.response?.resultCode == 1
  }

  fun isResultAccepted(): Boolean {
    return page?.response?.resultCode == 1
  }

  fun isRegisterDisplayed(): Boolean {
    return registerDisplayed
  }

  /**
   * Runs after the property initializers above, so its assignments replace their defaults. A
   * modify response supplies history and designation info, a new-reservation response only
   * designation info, and any other response neither, leaving lists empty and messages null
   * without throwing.
   */
  init {
    val icHistoryInfo: RideIcHistoryInfo?
    val specifiedInfo: RideICSpecifiedInfo?

    when (parseResult.response) {
      is ModifyReserveApiResponse -> {
        icHistoryInfo = parseResult.response.rideIcHistoryInfo
        specifiedInfo = parseResult.response.rideICSpecifiedInfo
      }

      is NewReserveApiResponse -> {
        icHistoryInfo = null
        specifiedInfo = parseResult.response.rideICSpecifiedInfo
      }

      else -> {
        icHistoryInfo = null
        specifiedInfo = null
      }
    }

    icHistoryInfo?.also {
      historyWarningMessage = localizeMessageRepository.buildLocalizeMessage(it.warningMessage)
      // A null history list yields an empty icSpecifiedInfos.
      icSpecifiedInfos = it.rideIcHistoryList?.map { subInfo ->
        ICSpecifiedInfo.fromHistory(subInfo)
      } ?: listOf()
    }

    specifiedInfo?.also {
      registerDisplayed = it.rideICRegisterDispFlg == 1
      specifiedWarningMessage =
        localizeMessageRepository.buildLocalizeMessage(it.warningMessage)
      individualTickets = it.kosatsuInfoList.map { kosatsuInfo ->
        IndividualTicket.fromKosatsuInfo(kosatsuInfo)
      }
    }
  }

  class Parser : ScreenParser() {

    override fun parse(
      parseResult: ParsedPage,
      localizeMessageRepository: LocalizeMessageRepository
    ): Screen {
      return RideICSpecifiedScreen(parseResult, localizeMessageRepository)
    }
  }
}
