/*
 * Supplies a fixed header row for the train list: it inflates view_train_list_header and binds no
 * data, so every instance looks the same and position is ignored.
 */
package jp.co.jalrelin.exreserve.view.item

import android.view.View

import com.xwray.groupie.viewbinding.BindableItem

import jp.co.jalrelin.exreserve.databinding.ViewTrainListHeaderBinding
import jp.co.jalrelin.exreserve.exride.R

class TrainListHeaderItem : BindableItem<ViewTrainListHeaderBinding>() {
    override fun getLayout(): Int {
        return R.layout.view_train_list_header
    }

    override fun bind(viewBinding: ViewTrainListHeaderBinding, position: Int) {
            //nothing
    }

    override fun initializeViewBinding(view: View): ViewTrainListHeaderBinding {
        return ViewTrainListHeaderBinding.bind(view)
    }

}
