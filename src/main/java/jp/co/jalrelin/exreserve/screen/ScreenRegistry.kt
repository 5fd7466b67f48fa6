/*
 * Turns parsed pages into Screen objects. Error pages and other special page types map directly to
 * fixed screen classes. NORMAL and LOGIN pages are looked up by page id in a table filled through
 * the register methods. Those parsers must therefore be registered before createScreen sees such
 * pages.
 */
package jp.co.jalrelin.exreserve.screen

import java.text.ParseException
import java.util.HashMap
import jp.co.jalrelin.exreserve.model.enums.PageType
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository

class ScreenRegistry {
    /**
     * Keyed by page id. Several ids can share one parser instance, and a later registration under
     * the same id replaces the earlier one.
     */
    private val parsers = HashMap<String, ScreenParser>()

    /**
     * Binds the same parser instance to each given id, in argument order. The smaller registerN
     * helpers work the same way, and repeating an id among the arguments just stores the same
     * parser again.
     */
    fun registerFive(
        id1: String,
        id2: String,
        id3: String,
        id4: String,
        id5: String,
        parser: ScreenParser
    ) {
        register(id1, parser)
        register(id2, parser)
        register(id3, parser)
        register(id4, parser)
        register(id5, parser)
    }

    fun registerFour(
        id1: String,
        id2: String,
        id3: String,
        id4: String,
        parser: ScreenParser
    ) {
        register(id1, parser)
        register(id2, parser)
        register(id3, parser)
        register(id4, parser)
    }

    fun registerThree(id1: String, id2: String, id3: String, parser: ScreenParser) {
        register(id1, parser)
        register(id2, parser)
        register(id3, parser)
    }

    fun registerTwo(id1: String, id2: String, parser: ScreenParser) {
        register(id1, parser)
        register(id2, parser)
    }

    fun register(id: String, parser: ScreenParser) {
        parsers[id] = parser
    }

    /**
     * Returns null only for a NORMAL or LOGIN page whose pageId has no registered parser, while
     * every other branch builds a screen directly. Because this when is used as a value without an
     * else branch, a new PageType entry will not compile until it gets a branch here.
     */
    @Throws(ParseException::class)
    fun createScreen(
        page: ParsedPage,
        localizeMessageRepository: LocalizeMessageRepository
    ): Screen? =
        when (page.pageType) {
            PageType.ALERT_ERROR -> {
                AlertScreen(page)
            }

            PageType.ALERT_CARD_INPUT_INVALID -> {
                AlertScreen(page)
            }

            PageType.FAILED_ERROR -> {
                FailedScreen(page)
            }

            PageType.UNRECOVERABLE_ERROR -> {
                UnrecoverableScreen(page)
            }

            PageType.SORRY_ERROR -> {
                SorryScreen(page)
            }

            // Several page types share one screen class. For example, CREDIT_CARD_EXPIRED,
            // MAXIMUM_RESERVED_COUNT and TRAINS_CURRENTLY_SUSPENDED_FOR_SALE all become
            // FailedScreen.
            PageType.CREDIT_CARD_EXPIRED -> {
                FailedScreen(page)
            }

            PageType.UN_AGREE_FOREIGN_MEMBER -> {
                UnAgreeMemberScreen(page, localizeMessageRepository)
            }

            PageType.MAXIMUM_RESERVED_COUNT -> {
                FailedScreen(page)
            }

            PageType.UN_AGREE_MEMBERSHIP -> {
                UnAgreeMemberScreen(page, localizeMessageRepository)
            }

            PageType.UN_AGREE_EXIC_ERROR -> {
                UnAgreeExICErrorScreen(page)
            }

            PageType.FAILED_CARD_INPUT_INVALID -> {
                FailedScreen(page)
            }

            PageType.TRAINS_CURRENTLY_SUSPENDED_FOR_SALE -> {
                FailedScreen(page)
            }

            PageType.RETRY_SMART_EX_LOGIN -> {
                RetrySmartEXLoginScreen(page, localizeMessageRepository)
            }

            // Delegates to whatever parser was registered under the page's id, and a
            // ParseException thrown by that parser propagates to the caller of createScreen.
            PageType.NORMAL, PageType.LOGIN -> {
                parsers[page.pageId]?.parse(
                    page,
                    localizeMessageRepository
                )
            }

            PageType.DUMMY -> {
                DummyScreen(page, localizeMessageRepository)
            }
        }
}
