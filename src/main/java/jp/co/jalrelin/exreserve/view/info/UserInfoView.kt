/*
 * Shows a user's profile as a stack of item views inflated from one layout, with one public setter
 * per item. Every setter goes through setItemValue, which may hide the item and then hands the
 * value and editable flag to the item view. The three mail setters also drive a paired check item,
 * whose visibility follows its mail item.
 */
package jp.co.jalrelin.exreserve.view.info

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import jp.co.jalrelin.exreserve.databinding.ViewUserInfoBinding

class UserInfoView @JvmOverloads constructor(
	context : Context,
	attrs : AttributeSet? = null,
	defStyleAttr : Int = 0
) : LinearLayout(
	context,
	attrs,
	defStyleAttr
) {
	/**
	 * Inflating with attachToParent true puts the layout under this LinearLayout. Every item field
	 * below reads its view from this binding, so it must stay declared first, because Kotlin runs
	 * property initializers in order.
	 */
	private val binding = ViewUserInfoBinding.inflate(LayoutInflater.from(context), this, true)
	
	/**
	 * Hiding rule: when editable is true, a null or empty value sets the item GONE. For example,
	 * setName("") hides the name row, while setName("", false) leaves it visible. This method
	 * assigns only GONE and does not itself restore VISIBLE, so a later call with a value does not
	 * undo the hide here.
	 */
	private fun setItemValue(view : InfoItemView, value : String?, editable : Boolean) {
		if (editable && value.isNullOrEmpty()) {
			view.visibility = GONE
		}
		// The value is passed on even when the item was just hidden, so the item's contents match
		// the last call.
		view.setValue(value, editable)
	}
	
	private val name = binding.userInfoName
	fun setName(value : String?, editable : Boolean = true) {
		setItemValue(name, value, editable)
	}
	
	private val nameKana = binding.userInfoNameKana
	fun setNameKana(value : String?, editable : Boolean = true) {
		setItemValue(nameKana, value, editable)
	}
	
	private val birthDay = binding.userInfoBirthDay
	fun setBirthDay(value : String?, editable : Boolean = true) {
		setItemValue(birthDay, value, editable)
	}
	
	private val gender = binding.userInfoGender
	fun setGender(value : String?, editable : Boolean = true) {
		setItemValue(gender, value, editable)
	}
	
	private val postCode = binding.userInfoPostCode
	fun setPostCode(value : String?, editable : Boolean = true) {
		setItemValue(postCode, value, editable)
	}
	
	private val addressState = binding.userInfoAddressState
	fun setAddressState(value : String?, editable : Boolean = true) {
		setItemValue(addressState, value, editable)
	}
	
	private val addressCity = binding.userInfoAddressCity
	fun setAddressCity(value : String?, editable : Boolean = true) {
		setItemValue(addressCity, value, editable)
	}
	
	private val addressLine = binding.userInfoAddressLine
	fun setAddressLine(value : String?, editable : Boolean = true) {
		setItemValue(addressLine, value, editable)
	}
	
	private val nearestStation = binding.userInfoNearestStation
	fun setNearestStation(value : String?, editable : Boolean = true) {
		setItemValue(nearestStation, value, editable)
	}
	
	private val phoneNumber = binding.userInfoPhoneNumber
	fun setPhoneNumber(value : String?, editable : Boolean = true) {
		setItemValue(phoneNumber, value, editable)
	}
	
	private val mail1 = binding.userInfoMail1
	private val mailCheck1 = binding.userInfoMailCheck1
	/**
	 * Sets the first mail address and its check entry. The check item is updated only when mail1
	 * is still VISIBLE; otherwise it is forced GONE, so a check row does not show without its
	 * address. For example, setMail1(null) with the default editable=true hides mail1 and then
	 * mailCheck1, ignoring checkValue.
	 */
	fun setMail1(
		value : String?,
		checkValue : String? = null,
		editable : Boolean = true
	) {
		setItemValue(mail1, value, editable)
		// Visibility is read after setItemValue, so it reflects both the hiding rule just applied
		// and any earlier hide of mail1.
		if (mail1.visibility == VISIBLE) {
			setItemValue(mailCheck1, checkValue, editable)
		} else {
			mailCheck1.visibility = GONE
		}
	}
	
	private val mail2 = binding.userInfoMail2
	private val mailCheck2 = binding.userInfoMailCheck2
	/**
	 * Same pairing rule as setMail1, here for mail2 and mailCheck2.
	 */
	fun setMail2(
		value : String?,
		checkValue : String? = null,
		editable : Boolean = true
	) {
		setItemValue(mail2, value, editable)
		if (mail2.visibility == VISIBLE) {
			setItemValue(mailCheck2, checkValue, editable)
		} else {
			mailCheck2.visibility = GONE
		}
	}
	
	private val mail3 = binding.userInfoMail3
	private val mailCheck3 = binding.userInfoMailCheck3
	/**
	 * Same pairing rule as setMail1, here for mail3 and mailCheck3.
	 */
	fun setMail3(
		value : String?,
		checkValue : String? = null,
		editable : Boolean = true
	) {
		setItemValue(mail3, value, editable)
		if (mail3.visibility == VISIBLE) {
			setItemValue(mailCheck3, checkValue, editable)
		} else {
			mailCheck3.visibility = GONE
		}
	}
	
	private val onetimePassword = binding.userInfoOnetimePassword
	fun setOnetimePassword(value : String?, editable : Boolean = true) {
		setItemValue(onetimePassword, value, editable)
	}
	
	private val receiveConfirmMail = binding.userInfoReceiveConfirmMail
	fun setReceiveConfirmMail(value : String?, editable : Boolean = true) {
		setItemValue(receiveConfirmMail, value, editable)
	}
	
	private val receiveInfoMailTokai = binding.userInfoReceiveInfoMailTokai
	fun setReceiveInfoMailTokai(value : String?, editable : Boolean = true) {
		setItemValue(receiveInfoMailTokai, value, editable)
	}
	
	private val receiveInfoMailSanyo = binding.userInfoReceiveInfoMailSanyo
	fun setReceiveInfoMailSanyo(value : String?, editable : Boolean = true) {
		setItemValue(receiveInfoMailSanyo, value, editable)
	}
	
	private val receiveInfoMailKyushu = binding.userInfoReceiveInfoMailKyushu
	fun setReceiveInfoMailKyushu(value : String?, editable : Boolean = true) {
		setItemValue(receiveInfoMailKyushu, value, editable)
	}
	
	private val receiveInfoMail = binding.userInfoReceiveInfoMail
	fun setReceiveInfoMail(value : String?, editable : Boolean = true) {
		setItemValue(receiveInfoMail, value, editable)
	}
	
	private val recommend = binding.userInfoRecommend
	fun setRecommend(value : String?, editable : Boolean = true) {
		setItemValue(recommend, value, editable)
	}
}
