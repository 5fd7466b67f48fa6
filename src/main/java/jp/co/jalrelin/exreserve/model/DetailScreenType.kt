/*
 * Lists, as a sealed Serializable hierarchy, the kinds of detail screen that can be shown, each
 * case carrying the data its screen needs: an information item, an Int resId, a caption, a view
 * model, or a page title and URL. Cases with a payload override equals, hashCode and toString by
 * hand over that payload, so instances with equal payloads compare equal as data classes would.
 * Because the hierarchy is sealed, a when over it can cover every case without an else branch.
 */
package jp.co.jalrelin.exreserve.model

import java.io.Serializable
import jp.co.jalrelin.exreserve.viewmodel.information.TopInformationViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.ProductDetailViewModel
import jp.co.jalrelin.exreserve.viewmodel.userinfo.UserInfoInputErrorValidationViewModel

sealed class DetailScreenType : Serializable {
    /**
     * Fully qualified because this nested Information class shadows the model package's
     * Information.
     */
    class Information(val information: jp.co.jalrelin.exreserve.model.Information.Internal) : DetailScreenType() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Information) return false
            return information == other.information
        }

        override fun hashCode(): Int {
            return information.hashCode()
        }

        override fun toString(): String {
            return "Information(information=$information)"
        }
    }

    /**
     * The hash is resId itself, which keeps equal descriptions hashing equally.
     */
    class Description(val resId: Int) : DetailScreenType() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Description) return false
            return resId == other.resId
        }

        override fun hashCode(): Int {
            return resId
        }

        override fun toString(): String {
            return "Description(resId=$resId)"
        }
    }

    /**
     * Fully qualified for the same reason: the nested Caption shadows model.Caption. Equality
     * delegates to that Caption, which compares its message.
     */
    class Caption(val caption: jp.co.jalrelin.exreserve.model.Caption) : DetailScreenType() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Caption) return false
            return caption == other.caption
        }

        override fun hashCode(): Int {
            return caption.hashCode()
        }

        override fun toString(): String {
            return "Caption(caption=$caption)"
        }
    }

    /**
     * Same payload and rules as Caption, kept as a separate case so a when over DetailScreenType
     * can tell a train-list caption apart; the two never compare equal.
     */
    class TrainListCaption(val caption: jp.co.jalrelin.exreserve.model.Caption) : DetailScreenType() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TrainListCaption) return false
            return caption == other.caption
        }

        override fun hashCode(): Int {
            return caption.hashCode()
        }

        override fun toString(): String {
            return "TrainListCaption(caption=$caption)"
        }
    }

    class ProductDetail protected constructor() : DetailScreenType() {

        /**
         * lateinit, so equals, hashCode and toString each throw
         * UninitializedPropertyAccessException until this has been assigned.
         */
        lateinit var productDetailViewModel: ProductDetailViewModel
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProductDetail) return false
            return productDetailViewModel == other.productDetailViewModel
        }

        override fun hashCode(): Int {
            return productDetailViewModel.hashCode()
        }

        override fun toString(): String {
            return "ProductDetail(productDetailViewModel=$productDetailViewModel)"
        }
    }

    /**
     * Equality, hash and text all delegate to the wrapped validation view model.
     */
    class UserInfoInputError(val userInfoInputErrorValidationViewModel: UserInfoInputErrorValidationViewModel) : DetailScreenType() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserInfoInputError) return false
            return userInfoInputErrorValidationViewModel == other.userInfoInputErrorValidationViewModel
        }

        override fun hashCode(): Int {
            return userInfoInputErrorValidationViewModel.hashCode()
        }

        override fun toString(): String {
            return "UserInfoInputError(userInfoInputErrorValidationViewModel=$userInfoInputErrorValidationViewModel)"
        }
    }

    /**
     * Like UserInfoInputError, compares and hashes on the wrapped view model alone.
     */
    class TopInformation(val topInformationViewModel: TopInformationViewModel) : DetailScreenType() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TopInformation) return false
            return topInformationViewModel == other.topInformationViewModel
        }

        override fun hashCode(): Int {
            return topInformationViewModel.hashCode()
        }

        override fun toString(): String {
            return "TopInformation(topInformationViewModel=$topInformationViewModel)"
        }
    }

    /**
     * Equal only when both title and url match; the hash mixes them with the 31 multiplier.
     */
    class WebView(val title: String, val url: String) : DetailScreenType() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WebView) return false
            if (title != other.title) return false
            return url == other.url
        }

        override fun hashCode(): Int {
            return title.hashCode() * 31 + url.hashCode()
        }

        override fun toString(): String {
            return "WebView(title=$title, url=$url)"
        }
    }

    /**
     * Cases without payload are singletons, so identity equality is enough and no overrides are
     * needed.
     */
    object IDReminderJWest : DetailScreenType()

    object ICDetail : DetailScreenType()

    object ChangePassword : DetailScreenType()

    object FirstActivationInformation : DetailScreenType()
}
