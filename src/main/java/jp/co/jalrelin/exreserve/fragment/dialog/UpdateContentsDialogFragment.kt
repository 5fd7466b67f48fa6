/*
 * Shows a non-cancelable dialog listing the app's update contents, with a "don't show" checkbox
 * and an underlined link to a function-list page. On creation it reads and writes UpdateManager
 * flags so that the checkbox and the stored "update contents displayed" flag start as opposites,
 * and every checkbox click rewrites that flag at once. The Close button logs an analytics event
 * when the box is checked and then calls the host activity's listener, if the host implements
 * UpdateContentsDialogListener. The credential type comes from the arguments set by newInstance,
 * and together with the default locale it picks the link URL.
 */
package jp.co.jalrelin.exreserve.fragment.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import jp.co.jalrelin.exreserve.databinding.FragmentDialogUpdateContentsBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.manager.UpdateManager
import jp.co.jalrelin.exreserve.model.ExternalLink
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.enums.CredentialType

/**
 * アプリ更新内容表示ダイアログ
 */
class UpdateContentsDialogFragment : DialogFragment() {

    /**
     * Non-null from the start of onCreateDialog until onDestroyView; viewBinding throws
     * IllegalStateException outside that window.
     */
    private var binding: FragmentDialogUpdateContentsBinding? = null

    private var listener: UpdateContentsDialogListener? = null
    /**
     * Read on first use from the argument key written by newInstance; if the arguments or that key
     * are absent, the cast to a non-null type throws.
     */
    private val credentialType: CredentialType by lazy {
        arguments?.getSerializable(CredentialType::class.java.simpleName) as CredentialType
    }

    private val viewBinding: FragmentDialogUpdateContentsBinding
        get() = checkNotNull(binding)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is UpdateContentsDialogListener) {
            listener = context
        }
    }

    /**
     * Uses the same tag for lookup and show, so a second call is ignored while a dialog with that
     * tag is in the manager.
     */
    fun showDialog(manager: FragmentManager) {
        // 同じタグのフラグメントは1図に1つしか配置しない
        if (manager.findFragmentByTag(FRAGMENT_TAG) != null) return
        show(manager, FRAGMENT_TAG)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // データバインディング
        binding = FragmentDialogUpdateContentsBinding.inflate(requireActivity().layoutInflater)

        val context = requireContext()
        // Example of the checkbox setup below: on first display the box is checked and the stored
        // flag becomes false. On a later display with a stored true, the box starts unchecked and
        // true is written back unchanged.
        val checkBox = viewBinding.updateContentsCheckBox

        // チェックボックス初期状態設定
        if (UpdateManager.isShowUpdateContentsFirstTime(context)) {

            // 初回表示時は、「表示しない」がチェックされている状態とする
            checkBox.isChecked = true

            // 初回表示フラグ off
            UpdateManager.setShowUpdateContentsFirstTime(context, false)

        } else {
            // 2回目以降は、更新内容表示フラグの反転をチェックボックスの初期状態とする
            checkBox.isChecked = !UpdateManager.isUpdateContentsDisplayed(context)
        }

        // 更新内容表示フラグ初期状態設定
        // チェックボックス初期状態が checked なら更新内容は非表示
        UpdateManager.setUpdateContentsDisplayed(context, !checkBox.isChecked)

        // チェックボックス状態フラグ更新
        checkBox.setOnClickListener { view -> saveUpdateDisplayFlag(context, checkBox, view) }

        // ボタン押下イベント
        val builder = AlertDialog.Builder(requireContext(),
                R.style.AlertDialogCustomThemeThatButtonColorIsDarkCerulean)
        builder.setView(viewBinding.root)
        // The positive button's click handler runs onCloseClicked, and AlertDialog then dismisses
        // the dialog.
        builder.setPositiveButton(R.string.close) { dialog, which ->
            onCloseClicked(checkBox, this, dialog, which)
        }
        builder.create()
        val dialog = builder.show()

        // Width fills the screen and height follows the content; this is set on the window of the
        // dialog that is already shown.
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // Back presses and outside taps no longer close the dialog, so the Close button is the
        // only way out and therefore the path to the listener callback.
        isCancelable = false

        // 機能一覧ページを参照リンク
        val functionListLink = viewBinding.functionListLink
        val functionListSb = SpannableStringBuilder()
        val functionListUnderlineSpan = UnderlineSpan()
        // Always 0 here because the builder is still empty, so the underline covers the whole link
        // text.
        val index = functionListSb.length
        functionListSb.append(getString(R.string.function_list_link))
        functionListSb.setSpan(functionListUnderlineSpan, index, functionListSb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        functionListLink.text = functionListSb
        functionListLink.setOnClickListener { view ->
            onFunctionListLinkClicked(this, view)
        }
        return dialog
    }

    /**
     * CheckBox flips its checked state before calling its click listener, so this stores the new
     * state, where checked means the contents are not displayed.
     */
    private fun saveUpdateDisplayFlag(context: Context, checkBox: CheckBox, view: View) {
        UpdateManager.setUpdateContentsDisplayed(context, !checkBox.isChecked)
    }

    private fun onCloseClicked(
        checkBox: CheckBox,
        fragment: UpdateContentsDialogFragment,
        dialog: DialogInterface,
        which: Int
    ) {
        // The event is logged only when closing with the box checked; the listener is called in
        // both cases.
        if (checkBox.isChecked) {
            fragment.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleOf(
                FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsConstants.TOUCH_UPDATE_CONTENTS_DISPLAY_FLAG.label))
        }

        // 親メソッド参照
        fragment.listener?.onUpdateDialogClosed()
    }

    private fun onFunctionListLinkClicked(fragment: UpdateContentsDialogFragment, view: View) {
        // 機能一覧URLにアクセスする

        // Firebase Analytics トラッキング
        fragment.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleOf(
            FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsConstants.TOUCH_UPDATE_CONTENTS_ALL_INFO.label))

        // The default locale and the credential type together choose the URL from
        // ExternalLink.FunctionList.
        val locale = Locale.getDefault()
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(
                ExternalLink.FunctionList.functionListUrl(locale, fragment.credentialType)))

        // Opens the URL in whichever app handles ACTION_VIEW; the dialog stays open.
        fragment.startActivity(browserIntent)
    }

    interface UpdateContentsDialogListener {
        /**
         * 更新内容表示ダイアログで閉じるボタンが押された際に実行されるリスナー
         */
        fun onUpdateDialogClosed()
    }

    companion object {

        /**
         * [UpdateContentsDialogFragment]のタグ
         */
        private const val FRAGMENT_TAG = "UpdateContentsDialogFragment"

        /**
         * 本クラスのインスタンスを生成する
         *
         * @return 本クラスのインスタンス
         */
        fun newInstance(credentialType: CredentialType): UpdateContentsDialogFragment =
            UpdateContentsDialogFragment().apply {
                // The key is the CredentialType simple class name, the same key that
                // credentialType reads back.
                arguments = bundleOf(
                    CredentialType::class.java.simpleName to credentialType
                )
            }
    }
}
