/*
 * Supplies a fixed footer row for the train list: it inflates view_train_list_footer and binds no
 * data, so every instance looks the same and position is ignored.
 */
package jp.co.jalrelin.exreserve.view.item

import android.view.View

import com.xwray.groupie.viewbinding.BindableItem

import jp.co.jalrelin.exreserve.databinding.ViewTrainListFooterBinding
import jp.co.jalrelin.exreserve.exride.R

class TrainListFooterItem : BindableItem<ViewTrainListFooterBinding>() {
    override fun getLayout(): Int {
        return R.layout.view_train_list_footer
    }

    override fun bind(viewBinding: ViewTrainListFooterBinding, position: Int) {
        //nothing
    }

    override fun initializeViewBinding(view: View): ViewTrainListFooterBinding {
        return ViewTrainListFooterBinding.bind(view)
    }

}
