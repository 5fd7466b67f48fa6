/*
 * Gathers the registration or edit screen's per-field error messages into one Serializable holder
 * that either constructor fills once. Each constructor copies fourteen screen errors into
 * properties in a fixed order, and each accessor reads back one property, so the accessor names,
 * not the property names, tell which screen error is which.
 */
package jp.co.jalrelin.exreserve.viewmodel.userinfo

import java.io.Serializable

import jp.co.jalrelin.exreserve.screen.registration.RegisterUserInformationScreen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserInformationScreen

class UserInfoInputErrorValidationViewModel: Serializable {

    /**
     * Every property is nullable and keeps whatever the screen reports, null included, which the
     * matching accessor returns unchanged.
     */
    val familyName: String?

    val givenName: String?

    val emailAddress: String?

    val phoneNumber: String?

    val birthDate: String?

    val password: String?

    val passwordConfirm: String?

    val postalCode: String?

    val prefecture: String?

    val city: String?

    val streetAddress: String?

    val mobilePhone: String?

    val kanaFamilyName: String?

    val kanaGivenName: String?

    constructor(screen: RegisterUserInformationScreen) {
        // Stores, in declaration order: name kana, name kanji, birthday, phone, postal code,
        // address city and line, the three mail errors, password and its confirmation, ninsho
        // method and default IC selection.
        this.familyName = screen.nameKanaError
        this.givenName = screen.nameKanjiError
        this.emailAddress = screen.birthdayError
        this.phoneNumber = screen.telNumError
        this.birthDate = screen.postCodeError
        this.password = screen.addressCityError
        this.passwordConfirm = screen.addressLineError
        this.postalCode = screen.comMail1Error
        this.prefecture = screen.comMail2Error
        this.city = screen.comMail3Error
        this.streetAddress = screen.passwordError
        this.mobilePhone = screen.confPasswordError
        this.kanaFamilyName = screen.ninshoMethodError
        this.kanaGivenName = screen.defaultIcSelectedError
    }

    /**
     * Fills the same fields from the same-named errors of the edit screen as the registration
     * constructor does, the two name fields included (nameKanaError and nameKanjiError).
     */
    constructor(screen: EditUserInformationScreen) {
        // Must keep the same assignment order as the registration constructor, since one set of
        // accessors serves both screens.
        this.familyName = screen.nameKanaError
        this.givenName = screen.nameKanjiError
        this.emailAddress = screen.birthdayError
        this.phoneNumber = screen.telNumError
        this.birthDate = screen.postCodeError
        this.password = screen.addressCityError
        this.passwordConfirm = screen.addressLineError
        this.postalCode = screen.comMail1Error
        this.prefecture = screen.comMail2Error
        this.city = screen.comMail3Error
        this.streetAddress = screen.passwordError
        this.mobilePhone = screen.confPasswordError
        this.kanaFamilyName = screen.ninshoMethodError
        this.kanaGivenName = screen.defaultIcSelectedError
    }

    // The screens fill the fields in the order of their error blocks; the error screen reads them by field.
    fun nameErrorMessage() = givenName
    fun nameKanaErrorMessage() = familyName
    fun dateOfBirthErrorMessage() = emailAddress
    fun zipCodeErrorMessage() = birthDate
    fun cityErrorMessage() = password
    fun addressErrorMessage() = passwordConfirm
    fun phoneNumberErrorMessage() = phoneNumber
    fun emailAddress1ErrorMessage() = postalCode
    fun emailAddress2ErrorMessage() = prefecture
    fun emailAddress3ErrorMessage() = city
    /**
     * kanaFamilyName holds ninshoMethodError, so this message comes from that screen field.
     */
    fun oneTimePasswordErrorMessage() = kanaFamilyName
    /**
     * streetAddress holds passwordError and mobilePhone holds confPasswordError.
     */
    fun loginPasswordErrorMessage() = streetAddress
    fun loginPasswordCheckErrorMessage() = mobilePhone
    fun icCardInformationErrorMessage() = kanaGivenName
}
