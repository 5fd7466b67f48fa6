/*
 * Builds the no-vacant-seat screen from a page whose response must be a NewReserveApiResponse
 * carrying a fullSeatWarning, turning that warning into a localized title, a body and one
 * visibility flag per button at construction. The action builders return modify requests with
 * RSWP240 codes when isRswp240Page() is true and new-reserve requests with RSWP200 codes
 * otherwise, and the nested Parser is what constructs the screen.
 */
package jp.co.jalrelin.exreserve.screen.reserve

import jp.co.jalrelin.exreserve.extension.isNonZero
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.NewReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.NewReserveApiResponse
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser

class SeatNoVacantScreen(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository) :
    NormalScreen(page, localizeMessageRepository) {
    val titleMessage: LocalizeMessage
    val bodyMessage: LocalizeMessage
    val isFreeSeatButton: Boolean
    val isChangeTrainButton: Boolean
    val isSeatTicketButton: Boolean
    val isCancelButton: Boolean
    val isNoOtherButtons: Boolean

    init {
        // A different response type throws ClassCastException before any field is set; after it,
        // page.response is smart-cast for the reads below.
        page.response as NewReserveApiResponse
        // A missing warning fails construction with IllegalArgumentException instead of leaving
        // the messages and flags unset.
        val fullSeatWarning = page.response.fullSeatWarning
            ?: throw IllegalArgumentException("fullSeatWarning is null")

        titleMessage = localizeMessageRepository.buildLocalizeMessage(fullSeatWarning.funcTitle)
        bodyMessage = localizeMessageRepository.buildLocalizeMessage(fullSeatWarning.fullMessage1)

        isFreeSeatButton = fullSeatWarning.freeSeatBtnFlg.isNonZero()
        isChangeTrainButton = fullSeatWarning.changeTrainBtnFlg.isNonZero()
        isSeatTicketButton = fullSeatWarning.seatTicketBtnFlg.isNonZero()
        isCancelButton = fullSeatWarning.cancelBtnFlg.isNonZero()
        // Compares each flag with == 0 rather than isNonZero(), so this is true only when
        // isRswp240Page() is true and all four flags are exactly 0; for example, a cancel flag of
        // 0 with a free-seat flag of 1 gives false.
        isNoOtherButtons = isRswp240Page()
                && fullSeatWarning.changeTrainBtnFlg == 0
                && fullSeatWarning.seatTicketBtnFlg == 0
                && fullSeatWarning.freeSeatBtnFlg == 0
                && fullSeatWarning.cancelBtnFlg == 0
    }

    /**
     * Always sends the RSWP240 modify request, even when isRswp240Page() is false, unlike the
     * change, secondary and tertiary actions, which switch on that flag.
     */
    fun createPrimaryAction(): Action {
        return Action(
            ModifyReserveApiRequest(
                "RSWP240A401",
                "RSWP240AIDA110",
            ),
        )
    }

    fun createChangeAction(): Action {
        // isRswp240Page() is asked again on each call, whereas isNoOtherButtons keeps the value it
        // had at construction.
        return if (isRswp240Page()) {
            Action(
                ModifyReserveApiRequest(
                    "RSWP240A401",
                    "RSWP240AIDA059",
                ),
            )
        } else {
            // When isRswp240Page() is false, the request type switches to NewReserveApiRequest
            // with RSWP200 codes, as in the secondary and tertiary builders.
            Action(
                NewReserveApiRequest(
                    "RSWP200A401",
                    "RSWP200AIDA112",
                ),
            )
        }
    }

    /**
     * Same branching as createChangeAction; only the second code differs, 058 on the RSWP240
     * branch and 089 otherwise.
     */
    fun createSecondaryAction(): Action {
        return if (isRswp240Page()) {
            Action(
                ModifyReserveApiRequest(
                    "RSWP240A401",
                    "RSWP240AIDA058",
                ),
            )
        } else {
            Action(
                NewReserveApiRequest(
                    "RSWP200A401",
                    "RSWP200AIDA089",
                ),
            )
        }
    }

    /**
     * Same branching again, with 060 or 090 as the second code.
     */
    fun createTertiaryAction(): Action {
        return if (isRswp240Page()) {
            Action(
                ModifyReserveApiRequest(
                    "RSWP240A401",
                    "RSWP240AIDA060",
                )
            )
        } else {
            Action(
                NewReserveApiRequest(
                    "RSWP200A401",
                    "RSWP200AIDA090",
                )
            )
        }
    }

    class Parser : ScreenParser() {
        override fun parse(
            page: ParsedPage,
            localizeMessageRepository: LocalizeMessageRepository,
        ): Screen {
            return SeatNoVacantScreen(page, localizeMessageRepository)
        }
    }
}
