/*
 * Copies the text fields of a TopInformation into a Serializable holder when it is constructed.
 */
package jp.co.jalrelin.exreserve.viewmodel.information

import java.io.Serializable

import jp.co.jalrelin.exreserve.model.TopInformation

/**
 * Each property is a snapshot of topInfo taken at construction. Title and message are non-null,
 * while the secondary, tertiary and quaternary texts may be null.
 */
class TopInformationViewModel(topInfo: TopInformation) : Serializable {

    /** タイトルテキスト */
    val title: String = topInfo.title

    /** お知らせテキスト */
    val message: String = topInfo.message

    /** 2次タイトルテキスト */
    val startDate: String? = topInfo.secondaryTitle

    /** 2次お知らせテキスト */
    val endDate: String? = topInfo.secondaryMessage

    /** カテゴリーテキスト */
    val category: String? = topInfo.tertiaryMessage

    /** 遷移先URL */
    val url: String? = topInfo.quaternaryMessage

}
