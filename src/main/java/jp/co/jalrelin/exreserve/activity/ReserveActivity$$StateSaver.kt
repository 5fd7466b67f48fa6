/*
 * Saves a ReserveActivity's state into a Bundle and restores it, using the android-state library's
 * Injector.Object. save copies twenty fields into the bundle, and restore copies them back from
 * the same keys. The two methods are a matched pair: each field must be written and read under one
 * identical key string and with one matching typed helper, or its value is lost on restore. Ints,
 * booleans and strings go through typed helpers, and every other field is stored as a Serializable
 * object.
 */
package jp.co.jalrelin.exreserve.activity

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap
import jp.co.jalrelin.exreserve.model.SearchParams
import jp.co.jalrelin.exreserve.model.navigation.ExtraErrorType
import jp.co.jalrelin.exreserve.model.parameter.BaseSearchParameter
import jp.co.jalrelin.exreserve.model.reservation.ReserveFlowState
import jp.co.jalrelin.exreserve.viewmodel.menu.MenuViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.ReserveCompleteViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.ReserveDetailViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainNonReservedSeatSearchViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainNumberSearchViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainTimeSearchViewModel
import jp.co.jalrelin.exreserve.viewmodel.reservelist.ReserveListViewModel

/**
 * The type parameter lets one saver serve ReserveActivity and any subclass, because it only
 * touches members reached through the ReserveActivity bound.
 */
class `ReserveActivity$$StateSaver`<T : ReserveActivity> : Injector.Object<T>() {
    /**
     * Reads each entry back by the key that save used. Every object field is cast with a non-null
     * as, so a serializable entry that comes back null makes restore throw rather than leave the
     * field null.
     */
    override fun restore(target: T, bundle: Bundle) {
        target.adultNum = HELPER.getInt(bundle, "AdultNum");
        target.childNum = HELPER.getInt(bundle, "ChildNum");
        target.currentFlow = HELPER.getSerializable(bundle, "CurrentFlow") as ReserveFlowState;
        target.departureDate = HELPER.getString(bundle, "DepartureDate");
        target.extraErrorType = HELPER.getSerializable(bundle, "ExtraErrorType") as ExtraErrorType;
        // Boolean keys drop the property's is prefix, so isDelay is stored as Delay. A new boolean
        // field needs its key spelled the same way in both methods.
        target.isDelay = HELPER.getBoolean(bundle, "Delay");
        target.isDelayReturn = HELPER.getBoolean(bundle, "DelayReturn");
        target.isNonReservedSeat = HELPER.getBoolean(bundle, "NonReservedSeat");
        target.lastAdvanceCautionFlg = HELPER.getString(bundle, "LastAdvanceCautionFlg");
        target.menuViewModel = HELPER.getSerializable(bundle, "MenuViewModel") as MenuViewModel;
        target.reSearchParameterForOutward = HELPER.getSerializable(bundle, "ReSearchParameterForOutward") as BaseSearchParameter;
        target.reSearchParameterForReturn = HELPER.getSerializable(bundle, "ReSearchParameterForReturn") as BaseSearchParameter;
        target.reserveCompleteViewModel = HELPER.getSerializable(bundle, "ReserveCompleteViewModel") as ReserveCompleteViewModel;
        target.reserveDetailViewModel = HELPER.getSerializable(bundle, "ReserveDetailViewModel") as ReserveDetailViewModel;
        target.reserveListViewModel = HELPER.getSerializable(bundle, "ReserveListViewModel") as ReserveListViewModel;
        target.searchParameter = HELPER.getSerializable(bundle, "SearchParameter") as BaseSearchParameter;
        target.searchParams = HELPER.getSerializable(bundle, "SearchParams") as SearchParams;
        target.trainNonReservedSeatSearchViewModel = HELPER.getSerializable(bundle, "TrainNonReservedSeatSearchViewModel") as TrainNonReservedSeatSearchViewModel;
        target.trainNumberSearchViewModel = HELPER.getSerializable(bundle, "TrainNumberSearchViewModel") as TrainNumberSearchViewModel;
        target.trainTimeSearchViewModel = HELPER.getSerializable(bundle, "TrainTimeSearchViewModel") as TrainTimeSearchViewModel;
    }

    /**
     * Writes the same twenty fields, with the same keys and helpers that restore reads. Because
     * restore casts object entries as non-null, it expects each object field here to hold a value.
     */
    override fun save(target: T, bundle: Bundle) {
        HELPER.putInt(bundle, "AdultNum", target.adultNum);
        HELPER.putInt(bundle, "ChildNum", target.childNum);
        HELPER.putSerializable(bundle, "CurrentFlow", target.currentFlow);
        HELPER.putString(bundle, "DepartureDate", target.departureDate);
        HELPER.putSerializable(bundle, "ExtraErrorType", target.extraErrorType);
        HELPER.putBoolean(bundle, "Delay", target.isDelay);
        HELPER.putBoolean(bundle, "DelayReturn", target.isDelayReturn);
        HELPER.putBoolean(bundle, "NonReservedSeat", target.isNonReservedSeat);
        HELPER.putString(bundle, "LastAdvanceCautionFlg", target.lastAdvanceCautionFlg);
        HELPER.putSerializable(bundle, "MenuViewModel", target.menuViewModel);
        HELPER.putSerializable(bundle, "ReSearchParameterForOutward", target.reSearchParameterForOutward);
        HELPER.putSerializable(bundle, "ReSearchParameterForReturn", target.reSearchParameterForReturn);
        HELPER.putSerializable(bundle, "ReserveCompleteViewModel", target.reserveCompleteViewModel);
        HELPER.putSerializable(bundle, "ReserveDetailViewModel", target.reserveDetailViewModel);
        HELPER.putSerializable(bundle, "ReserveListViewModel", target.reserveListViewModel);
        HELPER.putSerializable(bundle, "SearchParameter", target.searchParameter);
        HELPER.putSerializable(bundle, "SearchParams", target.searchParams);
        HELPER.putSerializable(bundle, "TrainNonReservedSeatSearchViewModel", target.trainNonReservedSeatSearchViewModel);
        HELPER.putSerializable(bundle, "TrainNumberSearchViewModel", target.trainNumberSearchViewModel);
        HELPER.putSerializable(bundle, "TrainTimeSearchViewModel", target.trainTimeSearchViewModel);
    }

    companion object {
        /**
         * Nothing in this code adds to this map, so no field is stored through a custom Bundler.
         * It is passed to HELPER as that helper's bundler map.
         */
        private val BUNDLERS = HashMap<String, Bundler<*>>()

        /**
         * One helper for the saver class, built from the saver's qualified class name and
         * BUNDLERS, and shared by every save and restore call.
         */
        private val HELPER = InjectionHelper(
                "jp.co.jalrelin.exreserve.activity.ReserveActivity\$\$StateSaver",
                BUNDLERS)
    }
}
