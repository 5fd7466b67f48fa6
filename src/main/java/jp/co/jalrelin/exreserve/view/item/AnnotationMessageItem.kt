/*
 * A Groupie list item that shows the fixed annotation message layout, with no data passed in.
 */
package jp.co.jalrelin.exreserve.view.item

import android.view.View

import com.xwray.groupie.viewbinding.BindableItem

import jp.co.jalrelin.exreserve.databinding.ViewNoticeMessageAttentionOfTimeBinding
import jp.co.jalrelin.exreserve.exride.R

/**
 * 注釈メッセージ身時に使うItem
 */
class AnnotationMessageItem : BindableItem<ViewNoticeMessageAttentionOfTimeBinding>() {

    override fun getLayout(): Int {
        return R.layout.view_notice_message_attention_of_time
    }

    /**
     * Nothing is set here, so each row displays only what the layout itself defines.
     */
    override fun bind(viewBinding: ViewNoticeMessageAttentionOfTimeBinding, position: Int) {
    }

    override fun initializeViewBinding(view: View): ViewNoticeMessageAttentionOfTimeBinding {
        return ViewNoticeMessageAttentionOfTimeBinding.bind(view)
    }
}
