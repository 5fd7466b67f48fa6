/*
 * Defines a fixed set of enum constants. Each constant pairs a required label string with an
 * optional ItemId that holds up to three id strings, one each for jp, smartEx and orId. Constants
 * that omit itemId read it as null. Where an ItemId is given, any of its three fields may still be
 * null, so callers need two levels of null checks. Declaration order sets each constant's ordinal
 * and the order of values(), so inserting a constant mid-list shifts the ordinals of every
 * constant after it. The nested ItemId and an empty companion object follow the semicolon that
 * closes the constant list.
 */
package jp.co.jalrelin.exreserve.model.enums

/**
 * The suppression silences the class-naming and unused-symbol inspections for this enum. Every
 * constant goes through the primary constructor: label has no default and must always be passed,
 * while itemId falls back to null when omitted.
 */
@Suppress("ClassName", "unused")
enum class AnalyticsConstants(val label: String, val itemId: ItemId? = null) {


    /**
     * Constants written with only a label, like this one, get itemId == null, so reading jp,
     * smartEx or orId needs a safe call first.
     */
    TOUCH_LOGOUT_BUTTON(label = "ログアウト"),

    SCREEN_DELAY_NOTICE(label = "プッシュ開封"),

    SEARCH_TIME(label = "時刻指定"),
    SEARCH_NUMBER(label = "列車名指定"),
    /**
     * This is the only constant outside the TOUCH_ prefix that carries an ItemId, and it fills all
     * three fields. The ids share one stem, with the prefixes ex_, smart_ and or_smart_ on jp,
     * smartEx and orId; every ItemId in the enum follows that prefix pattern.
     */
    SEARCH_NON_RESERVED(
        label = "自由席",
        itemId =
        ItemId(
            jp = "ex_search_non_reserved_seat",
            smartEx = "smart_search_non_reserved_seat",
            orId = "or_smart_search_non_reserved_seat"
        ),
    ),
    SEARCH_RE_SEARCH_DEPARTURE(label = "再検索_出発"),
    SEARCH_RE_SEARCH_ARRIVAL(label = "再検索_到着"),

    /**
     * Labels are stored verbatim, including full-width parentheses, slashes and the ※ mark, so any
     * edit changes the exact string read through label. The _FOR_GA suffix appears only in the
     * constant names, never in their labels.
     */
    SELECT_E_EXPRESS_TICKET(label = "e特急券（特急券のみ）を利用する"),
    SELECT_SMOKING(label = "喫煙／禁煙（喫煙ルーム付近）"),
    SELECT_NO_TRANSIT(label = "直通列車のみ"),
    SELECT_KODAMA_TSUBAME_NON_RESERVED_SEAT(label = "こだま・つばめは自由席利用"),
    SELECT_LARGE_LUGGAGE_SPACE_FOR_GA(label = "特大荷物スペース（客室内）付"),
    SELECT_LARGE_LUGGAGE_CORNER_FOR_GA(label = "特大荷物コーナー（デッキ）付"),
    SELECT_WHEELCHAIR_ACCESSIBLE_FOR_GA(label = "車いすスペース（※移乗席あり）"),
    SELECT_WHEELCHAIR_ATTENDANT_FOR_GA(label = "車いす付添席"),
    SELECT_WHEELCHAIR_SPACE_NO_TRANSFER_FOR_GA(label = "車いすスペース（※移乗席なし）"),

    TOUCH_SEAT_SELECT_BUTTON(label = "座席表から選択する"),

    TOUCH_ADDED_SCHEDULE(label = "カレンダー登録"),

    TOUCH_RESELECT_TRAIN(label = "列車を選びなおす"),

    TOUCH_RESELECT_PRODUCTS(label = "座席・商品選択画面に戻る"),

    TOUCH_SELECT_NON_RESERVED_SEAT(label = "自由席を利用する"),

    TOUCH_COMPLETE_ACTION_RESERVE(label = "別の列車を予約する"),
    TOUCH_COMPLETE_ACTION_RETURN_RESERVE(label = "発着を入れ替えて予約する"),
    TOUCH_RECEIPT_PREVIEW(label = "プレビュー"),
    TOUCH_CHANGE_HISTORY_BUTTON(label = "変更履歴"),
    TOUCH_RESERVE_RESTART(label = "はじめからやり直す"),
    TOUCH_RESERVE_BACK_TO_PRODUCT_SELECT(label = "商品選択へ"),
    TOUCH_RESERVE_WARNING_SEAT_POSITIVE(label = "注意事項_同意して予約（購入）する"),
    TOUCH_RESERVE_WARNING_SEAT_NEGATIVE(label = "注意事項_同意しない"),

    TOUCH_REFUND_CONFIRMATION(label = "この内容で払戻する"),
    TOUCH_CONDITIONS_OF_CARRIAGE(label = "運送約款"),

    TOUCH_SCAN_CAMERA_IC_CARD(label = "ICカードカメラ"),
    TOUCH_SCAN_CAMERA_CREDIT_CARD_REGISTER(label = "クレジットカードカメラ_新規"),
    TOUCH_SCAN_CAMERA_CREDIT_CARD_CHANGE(label = "クレジットカードカメラ_変更"),
    TOUCH_TRAFFIC_INFO(label = "運行状況_トップ"),
    TOUCH_DELAY_CONFIRM_CONTINUE(label = "発後発売_予約を続ける"),
    TOUCH_USER_UNSUBSCRIBE(label = "退会する"),
    TOUCH_BIOMETRIC_USE(label = "生体認証ON_利用する"),
    TOUCH_BIOMETRIC_CANCEL(label = "生体認証ON_キャンセル"),
    TOUCH_BIOMETRIC_SETTING(label = "生体認証OFF_設定する"),
    TOUCH_BIOMETRIC_SETTING_CANCEL(label = "生体認証OFF_キャンセル"),

    TOUCH_DELAY_NOTICE_FAQ(label = "列車の遅れや運休の取扱い"),
    TOUCH_DELAY_NOTICE_TRAFFIC_INFO(label = "運行情報_プッシュ通知受け取り画面"),
    TOUCH__DELAY_NOTICE_LOGIN(label = "Push受け取り画面ログインする"),

    /**
     * Not to be confused with TOUCH_SAVE_SEARCH_CONDITIONS further down. The names differ only by
     * the trailing S, and the labels differ, so choosing the wrong one changes the label string
     * read.
     */
    TOUCH_SAVE_SEARCH_CONDITION(label = "条件保存_完了"),

    TOUCH_ACCOUNT_TICKETING_QR(label = "受取コード発行"),
    TOUCH_TICKETING_QR_CONFIRM_POSITIVE(label = "QRコード発行_OK"),
    TOUCH_TICKETING_QR_CONFIRM_NEGATIVE(label = "QRコード発行_ キャンセル"),
    TOUCH_BACK_TO_SEARCH_ALERT_POSITIVE(label = "条件設定に戻る_OK"),

    TOUCH_ABOUT_THIS_APP_LOGIN(label = "AboutThisApplication_Login"),
    TOUCH_RESERVATION_LIST(label = "予約一覧"),
    TOUCH_INFORMATION_LIST(label = "お知らせ"),
    TOUCH_RIDE_IC_CARD_EDIT(label = "編集_アカウント_同行者IC一覧"),
    TOUCH_RIDE_IC_CARD_COMPLETE(label = "完了_アカウント_同行者IC一覧_編集"),
    TOUCH_RIDE_IC_CARD_BACK(label = "戻る_アカウント_同行者IC一覧_編集"),
    /**
     * Its label is identical to TOUCH_ADDED_RIDE_IC_LIST_COMPLETE's, character for character.
     */
    TOUCH_RIDE_IC_CARD_INPUT_COMPLETE(label = "完了_IC情報を追加_同行者ICカードに追加有り"),
    TOUCH_RIDE_IC_CARD_ADD(label = "交通系ICカードを追加_アカウント_同行者IC未登録"),
    TOUCH_RESERVE_SHOW_RIDE_QR(label = "QRチケットを表示する"),
    TOUCH_RIDE_QR_GUIDANCE_NEXT(label = "続ける_ご案内_乗車用QR"),
    TOUCH_RIDE_QR_LIST_ITEM(label = "個札を選択_QR乗車_コード一覧"),
    TOUCH_RIDE_QR_PRINT(label = "印刷画面を表示する_QR乗車_コード詳細"),
    TOUCH_RIDE_QR_SHARE(label = "共有ボタン_QR乗車_コード詳細"),
    TOUCH_DELAY_GUIODANCE(label = "遅延発売ご案内について(?ボタン)_列車選択"),
    TOUCH_PREVIOUS_TRAINS(label = "前の時間帯_列車選択"),
    TOUCH_NEXT_TRAINS(label = "後の時間帯_列車選択"),
    TOUCH_TRAFFIC_INFO_CENTRAL_AND_WEST(label = "東海道・山陽新幹線運行状況"),
    TOUCH_TRAFFIC_INFO_KYUSYU(label = "九州新幹線運行状況"),
    TOUCH_RESERVE_SERVICE_STATUS(label = "運行状況_予約完了"),
    TOUCH_RESERVE_SERVICE_STATUS_DELAY(label = "運行状況_予約完了_遅延"),
    TOUCH_CHANGE_RESERVE_SERVICE_STATUS(label = "運行状況_予約変更完了"),
    TOUCH_CHANGE_RESERVE_SERVICE_STATUS_DELAY(
        label = "運行状況_予約変更完了_遅延"
    ),
    TOUCH_REMINDER_ID_MAIL_SEND_EX(label = "会員ID照会メールを送信する_ID忘れ_情報入力_EX"),
    TOUCH_REMINDER_ID_MAIL_SEND_SMART(label = "会員ID照会メールを送信する_ID忘れ_情報入力_スマート"),
    TOUCH_REMINDER_PASS_SEND_ONETIME_PASS_EX(label = "ワンタイムパスワードを送信する_PW忘れ_情報入力1_EX"),
    TOUCH_REMINDER_PASS_SEND_ONETIME_PASS_J_WEST(
        label = "ワンタイムパスワードを送信する_PW忘れ_情報入力1_J-WEST"
    ),
    TOUCH_REMINDER_PASS_SEND_ONETIME_PASS_SMART(
        label = "ワンタイムパスワードを送信する_PW忘れ_情報入力1_スマート"
    ),
    TOUCH_RIDE_IC_PICKER_EX_IC(label = "乗車用ICカード_EX-ICカード_お客様情報_一覧_EX"),
    TOUCH_RIDE_IC_PICKER_RIDE_IC(label = "乗車用ICカード_交通系ICカード_お客様情報_一覧_EX"),
    TOUCH_IC_CARD_CHANGE(label = "ICカード情報変更_お客様情報_一覧_EX"),
    TOUCH_IC_CARD_EDIT(label = "編集_お客様情報_本人IC一覧_追加ICあり"),
    TOUCH_IC_CARD_COMPLETE(label = "完了_お客様情報_本人IC一覧_編集"),
    TOUCH_IC_CARD_BACK(label = "戻る_お客様情報_本人IC一覧_編集"),
    TOUCH_RIDE_IC_SPECIFY(label = "乗車用ICカードを指定する"),
    TOUCH_SAVE_SEARCH_CONDITIONS(label = "検索条件保存(★ボタン)_予約完了"),
    TOUCH_RESERVE_COMPLETE_BACK_TO_TOP(label = "トップへ_予約完了"),
    TOUCH_CHILD_RESERVE_INFO(label = "「こども」を含む予約をお持ちの場合"),
    TOUCH_CHILD_RESERVE_CONTINUE(label = "指定を続ける_完了_IC登録_ご案内_こども"),
    TOUCH_RIDE_IC_SPECIFY_DECIDE(label = "この内容で指定する_乗車IC指定_一覧"),
    TOUCH_RIDE_IC_NOT_SPECIFIED_TOP(label = "指定せずにトップへ"),
    TOUCH_RIDE_IC_SPECIFIED_NO_SPECIFIED(label = "指定なし_乗車IC指定_選択"),
    TOUCH_RIDE_IC_SPECIFIED_PERSON(label = "本人ICカード_乗車IC指定_選択"),
    TOUCH_RIDE_IC_SPECIFIED_HISTORY(label = "履歴ICカード_乗車IC指定_選択"),
    TOUCH_RIDE_IC_SPECIFIED_NO_LABEL(label = "ラベルなしICカード_乗車IC指定_選択"),
    TOUCH_RIDE_IC_ADD_IC_SPECIFIED(label = "交通系ICカードを追加_乗車IC指定_選択"),
    TOUCH_RIDE_IC_ADD_ACCOUNT(label = "交通系ICカードを追加_アカウント_同行者IC一覧"),
    TOUCH_RIDE_IC_ADD_CUSTOMER(label = "交通系ICカードを追加_お客様情報_本人IC一覧"),
    TOUCH_RETURN_ROUTE_SPECIFY(label = "同じ内容で第2行程も指定する"),
    TOUCH_OUTWARD_ROUTE_SPECIFY(label = "同じ内容で第1行程も指定する"),
    TOUCH_RIDE_IC_SPECIFIED_BACK_TO_TOP(label = "トップへ_乗車IC指定_完了"),
    TOUCH_RIDE_IC_NO_SPECIFIED_DIALOG_OK(label = "乗車IC指定なし警告ダイアログ_OK"),
    TOUCH_RIDE_IC_NO_SPECIFIED_DIALOG_CANCEL(
        label = "乗車IC指定なし警告ダイアログ_キャンセル"
    ),
    TOUCH_RIDE_IC_EDIT(label = "編集_乗車IC指定_選択"),
    TOUCH_RIDE_IC_COMPLETE(label = "完了_乗車IC指定_選択_編集"),
    TOUCH_RIDE_IC_BACK(label = "戻る_乗車IC指定_選択_編集"),
    TOUCH_READ_CAMERA_RIDE_IC(label = "カメラで読み込む_乗車IC指定_IC情報を追加"),
    TOUCH_READ_CAMERA_ACCOUNT(label = "カメラで読み込む_アカウント_IC情報を追加"),
    /**
     * The same label as TOUCH_RIDE_IC_CARD_INPUT_COMPLETE, so a label does not identify a single
     * constant. A first-match search of values() by this label returns
     * TOUCH_RIDE_IC_CARD_INPUT_COMPLETE, because it is declared earlier.
     */
    TOUCH_ADDED_RIDE_IC_LIST_COMPLETE(label = "完了_IC情報を追加_同行者ICカードに追加有り"),
    TOUCH_NOT_ADDED_RIDE_IC_LIST_COMPLETE(
        label = "完了_IC情報を追加_同行者ICカードに追加無し"
    ),
    TOUCH_ONETIME_PASSWORD_NEXT(label = "次へ_ワンタイムパスワード入力"),
    TOUCH_RIDE_IC_SPECIFY_REGISTERED(
        label = "乗車用ICカード_指定ボタン押下_予約詳細"
    ),
    TOUCH_RIDE_IC_SPECIFY_NOT_REGISTERED(
        label = "乗車用ICカード_ICカード未登録の個札選択_予約詳細"
    ),
    TOUCH_MODIFY_RESERVE_DETAIL(label = "変更_予約詳細"),
    TOUCH_REFUND(label = "払戻"),
    TOUCH_REFUND_ALL_OR_PART(label = "払戻（全て・一部）"),
    TOUCH_REFUND_ALL(label = "全て払戻"),
    TOUCH_REFUND_PART(label = "一部払戻"),
    TOUCH_NEXT_REFUND_PART_NUMBER_OF_PERSON_ONLY(
        label = "次へ_個札取消選択_人数のみ払戻"
    ),
    TOUCH_NEXT_REFUND_PART_SPECIFY_SEAT(label = "次へ_個札取消選択_指定席"),
    TOUCH_REFUND_PART_CONFIRMATION(label = "この内容で払戻する_個札取消確認"),

    /**
     * The delay and suspension variants reuse the base constant's label with 遅延 or 運休 appended
     * after an underscore. For example, 変更_予約詳細 becomes 変更_予約詳細_遅延 here and 変更_予約詳細_運休 for
     * TOUCH_MODIFY_RESERVE_DETAIL_SUSPENSION. Each variant therefore stays a distinct label.
     */
    TOUCH_MODIFY_RESERVE_DETAIL_DELAY(label = "変更_予約詳細_遅延"),
    TOUCH_REFUND_DELAY(label = "払戻_遅延"),
    TOUCH_REFUND_ALL_OR_PART_DELAY(label = "払戻（全て・一部）_遅延"),
    TOUCH_MODIFY_RESERVE_DETAIL_SUSPENSION(label = "変更_予約詳細_運休"),
    TOUCH_REFUND_SUSPENSION(label = "払戻_運休"),
    TOUCH_REFUND_ALL_OR_PART_SUSPENSION(label = "払戻（全て・一部）_運休"),

    TOUCH_REFUND_PART_COMPLETE_SERVICE_STATUS(
        label = "運行状況_個札取消完了"
    ),

    /**
     * This group shares the label prefix 検索条件を保存_ followed by the saved condition, so the part
     * after the first underscore is what distinguishes the seven constants.
     */
    TOUCH_SAVE_SEARCH_CONDITION_TIME(label = "検索条件を保存_時刻"),
    TOUCH_SAVE_SEARCH_CONDITION_DEPARTURE_STATION(
        label = "検索条件を保存_乗車駅"
    ),
    TOUCH_SAVE_SEARCH_CONDITION_ARRIVAL_STATION(
        label = "検索条件を保存_降車駅"
    ),
    TOUCH_SAVE_SEARCH_CONDITION_PASSENGER(label = "検索条件を保存_人数"),
    TOUCH_SAVE_SEARCH_CONDITION_NO_SMOKING(
        label = "検索条件を保存_禁煙（喫煙ルーム付近）"
    ),
    TOUCH_SAVE_SEARCH_CONDITION_NO_TRANSIT(label = "検索条件を保存_乗継なし"),
    TOUCH_SAVE_SEARCH_CONDITION_E_EXPRESS_TICKET(
        label = "検索条件を保存_e特急券のみ"
    ),
    TOUCH_NEXT_MODIFY_SECOND_TRAIN(label = "次へ_2列車目変更"),

    /**
     * Each _OR constant's label equals its partner's label plus a trailing _OR. For example, the
     * label of TOUCH_FIREBASE_ON gains _OR in TOUCH_FIREBASE_ON_OR.
     */
    TOUCH_FIREBASE_ON(label = "Firebase_オン"),
    TOUCH_FIREBASE_OFF(label = "Firebase_オフ"),
    TOUCH_FIREBASE_ON_OR(label = "Firebase_オン_OR"),
    TOUCH_FIREBASE_OFF_OR(label = "Firebase_オフ_OR"),
    TOUCH_NOTIFICATION(label = "完了_プッシュ通知"),
    TOUCH_DELAY_TIME(label = "完了_遅れ時間"),
    TOUCH_NOTIFICATION_TIMING(label = "完了_通知タイミング"),
    TOUCH_SORRY_EX_LINK(label = "エクスプレス予約_Sorry"),
    TOUCH_SORRY_SMART_LINK(label = "スマートEX_Sorry"),

    TOUCH_SKIP_WALK_THROUGH1(label = "スキップ_新規インストールチュートリアル1"),
    TOUCH_SKIP_WALK_THROUGH2(label = "スキップ_新規インストールチュートリアル2"),
    TOUCH_START_WALK_THROUGH3(label = "はじめる_新規インストールチュートリアル3"),

    TOUCH_UPDATE_CONTENTS_ALL_INFO(label = "全ての情報を確認したい方はこちら"),
    TOUCH_UPDATE_CONTENTS_DISPLAY_FLAG(label = "今後表示しない_アップデートチュートリアル"),

    OPEN_SIDE_SEAT_DRAWER(label = "俯瞰図"),

    OPEN_SELECT_SECOND_TRAIN(label = "列車選択_2列車目"),

    OPEN_SORRY_ERROR(label = "Sorry"),

    /**
     * Both sign-up constants set only orId, and to the same string, so their ItemId contents
     * cannot tell them apart; only the constant itself and its label can. Each builds its own
     * ItemId instance, and ItemId overrides no equals, so comparing the two itemId objects with ==
     * yields false even though every field matches.
     */
    TOUCH_ABOUT_THIS_APP_SIGN_UP(
        label = "AboutThisApplication_SignUp",
        itemId = ItemId(
            orId = "or_smart_login_sign_up"
        ),
    ),
    TOUCH_LOGIN_SCREEN_SIGN_UP(
        label = "Login_SignUp",
        itemId =
        ItemId(
            orId = "or_smart_login_sign_up"
        ),
    ),

    /**
     * Each service sign-up constant fills exactly one field: the EX and J_WEST constants set jp,
     * and SMART_EX sets smartEx. The two fields each constant leaves unset read as null.
     */
    TOUCH_SIGN_UP_SERVICE_EX(
        label = "新規会員登録_エクスプレス・カード会員",
        itemId =
        ItemId(
            jp = "ex_service_express"
        ),
    ),
    TOUCH_SIGN_UP_SERVICE_J_WEST(
        label = "新規会員登録_J-WESTカード（EX）会員",
        itemId =
        ItemId(
            jp = "ex_service_jwest"
        ),
    ),
    TOUCH_SIGN_UP_SERVICE_SMART_EX(
        label = "新規会員登録_スマートEX会員",
        itemId =
        ItemId(
            smartEx = "smart_service_smart_ex"
        ),
    ),

    /**
     * Both register-input constants set only jp, so smartEx and orId are null for them.
     */
    TOUCH_NEXT_REGISTER_INPUT_EX_USER_INFO(
        label = "次へ_エクスプレス会員情報入力",
        itemId =
        ItemId(
            jp = "ex_register_input_express_user_info_next",
        ),
    ),
    TOUCH_NEXT_REGISTER_INPUT_J_WEST_USER_INFO(
        label = "次へ_J-WEST会員情報入力",
        itemId =
        ItemId(
            jp = "ex_register_input_jwest_user_info_next",
        ),
    ),

    /**
     * Ids for the three services are split across two constants here. The _JP constant sets jp and
     * smartEx but leaves orId null, and the _OR constant below sets only orId.
     */
    TOUCH_AGREE_TERMS_OF_SERVICE_JP(
        label = "同意する_利用規約",
        itemId =
        ItemId(
            jp = "ex_agree",
            smartEx = "smart_agree"
        ),
    ),
    TOUCH_AGREE_TERMS_OF_SERVICE_OR(
        label = "同意する_利用規約_OR",
        itemId =
        ItemId(
            orId = "or_smart_agree"
        ),
    ),
    TOUCH_NEXT_REGISTER_INPUT_USER_DETAIL(
        label = "次へ_会員情報入力",
        itemId =
        ItemId(
            jp = "ex_register_input_user_detail_next",
            smartEx = "smart_register_input_user_detail_next",
            orId = "or_smart_register_input_user_detail_next"
        ),
    ),
    TOUCH_NEXT_NOTIFICATION_TRAIN_DELAY(
        label = "次へ_列車の遅れに関する通知",
        itemId =
        ItemId(
            jp = "ex_notification_train_delay_next",
            smartEx = "smart_notification_train_delay_next",
            orId = "or_smart_notification_train_delay_next"
        ),
    ),
    TOUCH_NEXT_INPUT_PASSWORD(
        label = "次へ_パスワード登録",
        itemId =
        ItemId(
            jp = "ex_input_password_next",
            smartEx = "smart_input_password_next",
            orId = "or_smart_input_password_next"
        ),
    ),
    /**
     * Unlike its neighbouring registration steps, this ItemId has no jp value, so jp reads null
     * while smartEx and orId are set.
     */
    TOUCH_NEXT_INPUT_IC_CARD(
        label = "次へ_交通系ICカード登録",
        itemId =
        ItemId(
            smartEx = "smart_input_ic_card_next",
            orId = "or_smart_input_ic_card_next"
        ),
    ),

    TOUCH_REGISTER_FIX_BUTTON(
        label = "この内容で新規会員登録する",
        itemId =
        ItemId(
            jp = "ex_register_fix_button",
            smartEx = "smart_register_fix_button",
            orId = "or_smart_register_fix_button"
        ),
    ),

    /**
     * Sets only jp, whereas the completion-header constant that follows fills all three fields.
     */
    TOUCH_EX_MEMBERS_TEMPORARY_REGISTRATION_COMPLETE(
        label = "ログインへ_会員仮登録完了",
        itemId =
        ItemId(
            jp = "ex_members_temporary_registration_complete",
        ),
    ),
    TOUCH_EX_MEMBERS_REGISTRATION_COMPLETION_HEADER(
        label = "ログインへ_会員登録完了",
        itemId =
        ItemId(
            jp = "ex_members_registration_completion_header",
            smartEx = "smart_members_registration_completion_header",
            orId = "or_smart_members_registration_completion_header"
        ),
    ),

    /**
     * From here through TOUCH_RESERVE_DETAIL_AGT_CONTACT_NUMBER, each constant sets all three ids,
     * built from one stem with the ex_, smart_ and or_smart_ prefixes.
     */
    TOUCH_DASHBOARD_RESERVE(
        label = "新幹線予約",
        itemId =
        ItemId(
            jp = "ex_dashboard_reservation",
            smartEx = "smart_dashboard_reservation",
            orId = "or_smart_dashboard_reservation"
        ),
    ),
    TOUCH_DASHBOARD_PORTAL_LINK(
        label = "駅・車内サービス_ダッシュボード",
        itemId =
        ItemId(
            jp = "ex_dashboard_portal_link",
            smartEx = "smart_dashboard_portal_link",
            orId = "or_smart_dashboard_portal_link"
        ),
    ),
    TOUCH_DASHBOARD_TRIP_LINK(
        label = "EX旅パック",
        itemId =
        ItemId(
            jp = "ex_dashboard_trip_link",
            smartEx = "smart_dashboard_trip_link",
            orId = "or_smart_dashboard_trip_link"
        ),
    ),
    TOUCH_DASHBOARD_MAAS_LINK(
        label = "EX旅の窓口_ダッシュボード",
        itemId =
        ItemId(
            jp = "ex_dashboard_maas_link",
            smartEx = "smart_dashboard_maas_link",
            orId = "or_smart_dashboard_maas_link"
        ),
    ),
    TOUCH_RESERVE_COMPLETE_MAAS_LINK(
        label = "EX旅の窓口_予約完了",
        itemId =
        ItemId(
            jp = "ex_reserve_complete_maas_link",
            smartEx = "smart_reserve_complete_maas_link",
            orId = "or_smart_reserve_complete_maas_link"
        ),
    ),
    TOUCH_RESERVE_COMPLETE_PORTAL_LINK(
        label = "駅・車内サービス_予約完了",
        itemId =
        ItemId(
            jp = "ex_reserve_complete_portal_link",
            smartEx = "smart_reserve_complete_portal_link",
            orId = "or_smart_reserve_complete_portal_link"
        ),
    ),
    TOUCH_RESERVE_DETAIL_MAAS_LINK(
        label = "EX旅の窓口_予約詳細",
        itemId =
        ItemId(
            jp = "ex_reserve_detail_maas_link",
            smartEx = "smart_reserve_detail_maas_link",
            orId = "or_smart_reserve_detail_maas_link"
        ),
    ),
    TOUCH_RESERVE_DETAIL_PORTAL_LINK(
        label = "駅・車内サービス_予約詳細",
        itemId =
        ItemId(
            jp = "ex_reserve_detail_portal_link",
            smartEx = "smart_reserve_detail_portal_link",
            orId = "or_smart_reserve_detail_portal_link"
        ),
    ),
    TOUCH_RESERVE_DETAIL_AGT_CONTACT_NUMBER(
        label = "EX旅パックのマイページへ",
        itemId =
        ItemId(
            jp = "ex_agt_contact_number",
            smartEx = "smart_agt_contact_number",
            orId = "or_smart_agt_contact_number"
        ),
    ),
    /**
     * The three recommend-banner constants set jp and smartEx only, so orId is null for them.
     * Their labels and ids differ only in the trailing digit 1, 2 or 3.
     */
    TOUCH_DASHBOARD_IS_RECOMMEND_1(
        label = "ISレコメンドバナー1",
        itemId =
        ItemId(
            jp = "ex_dashboard_is_recommend_1",
            smartEx = "smart_dashboard_is_recommend_1"
        ),
    ),
    TOUCH_DASHBOARD_IS_RECOMMEND_2(
        label = "ISレコメンドバナー2",
        itemId =
        ItemId(
            jp = "ex_dashboard_is_recommend_2",
            smartEx = "smart_dashboard_is_recommend_2"
        ),
    ),
    TOUCH_DASHBOARD_IS_RECOMMEND_3(
        label = "ISレコメンドバナー3",
        itemId =
        ItemId(
            jp = "ex_dashboard_is_recommend_3",
            smartEx = "smart_dashboard_is_recommend_3"
        ),
    ),

    /**
     * TOUCH_RESERVE_PURCHASE_DELAY below carries the same three id strings as this constant. The
     * two differ only in label, where the delay variant appends _遅延あり.
     */
    TOUCH_RESERVE_PURCHASE(
        label = "この内容で予約（購入）する",
        itemId =
        ItemId(
            jp = "ex_reserve_confirmation_action_reserve",
            smartEx = "smart_reserve_confirmation_action_reserve",
            orId = "or_smart_reserve_confirmation_action_reserve"
        ),
    ),
    TOUCH_RESERVE_PURCHASE_DELAY(
        label = "この内容で予約（購入）する_遅延あり",
        itemId =
        ItemId(
            jp = "ex_reserve_confirmation_action_reserve",
            smartEx = "smart_reserve_confirmation_action_reserve",
            orId = "or_smart_reserve_confirmation_action_reserve"
        ),
    ),
    /**
     * The change constants pair up the same way as the purchase pair above:
     * TOUCH_RESERVE_CHANGE_DELAY repeats these three ids, and its label adds _遅延あり.
     */
    TOUCH_RESERVE_CHANGE(
        label = "この内容で変更（購入）する",
        itemId =
        ItemId(
            jp = "ex_change_reserve_confirmation_change",
            smartEx = "smart_change_reserve_confirmation_change",
            orId = "or_smart_change_reserve_confirmation_change"
        ),
    ),
    TOUCH_RESERVE_CHANGE_DELAY(
        label = "この内容で変更（購入）する_遅延あり",
        itemId =
        ItemId(
            jp = "ex_change_reserve_confirmation_change",
            smartEx = "smart_change_reserve_confirmation_change",
            orId = "or_smart_change_reserve_confirmation_change"
        ),
    ),
    /**
     * The semicolon ends the constant list and is required because the enum body declares further
     * members after it. ItemId is a plain class with three read-only nullable fields, all
     * defaulting to null. It is not a data class, so it has no generated equals, hashCode,
     * toString or copy, and calling ItemId() with no arguments yields an instance whose fields are
     * all null.
     */
    ;

    // Item ids per member service; a service without its own id stays null
    class ItemId(
        val jp: String? = null,
        val smartEx: String? = null,
        val orId: String? = null
    )

    /**
     * The companion declares no members here. Its presence still lets functions be attached as
     * extensions on AnalyticsConstants.Companion and called through the enum's name.
     */
    companion object
}
