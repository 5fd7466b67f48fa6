/*
 * Screen object for device registration that adds nothing to NormalScreen. Its nested Parser wraps
 * a ParsedPage in a new instance and narrows the return type to RegisterDeviceTokenScreen.
 */
package jp.co.jalrelin.exreserve.screen.registration

import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.ScreenParser

/**
 * デバイス登録の画面オブジェクト。
 */
class RegisterDeviceTokenScreen : NormalScreen {

    constructor(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository)
        : super(page, localizeMessageRepository)

    /**
     * デバイス登録の画面オブジェクトを構築する。
     */
    class Parser : ScreenParser() {
        override fun parse(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository): RegisterDeviceTokenScreen
                = RegisterDeviceTokenScreen(page, localizeMessageRepository)
    }
}
