package jp.co.jalrelin.exreserve.realm

import io.realm.DynamicRealm
import io.realm.RealmMigration
import jp.co.jalrelin.exreserve.realm.model.MessageDefine

class DatabaseMigration : RealmMigration {

    override fun migrate(realm: DynamicRealm?, oldVersion: Long, newVersion: Long) {
        // With no realm there is no schema to change, so the migration does nothing.
        val schema = realm?.schema ?: return

        // Each step runs only at its exact version and then advances it, so a store at version 0
        // passes through every later step in order, and one at version 2 starts at the
        // CustomSearch change.
        var version = oldVersion
        if (version == 0L) {
            schema.c("CustomSearch")
                .a("sortIndex", Int::class.java)
                .a("name", String::class.java).j("name", true)
                .a("hour", String::class.java)
                .a("minute", String::class.java)
                .a("isArrival", Boolean::class.java)
                .a("departureStation", String::class.java)
                .a("arrivalStation", String::class.java)
                .a("adultsCount", Int::class.java).i("adultsCount", true)
                .a("childrenCount", Int::class.java).i("childrenCount", true)
                .a("isEExpressTicket", Boolean::class.java)
                .a("isSmoking", Boolean::class.java)
                .a("isOnlySlower", Boolean::class.java)
            version++
        }

        if (version == 1L) {
            schema.c("LocalizeMessageDefine")
                .a("messageId", String::class.java).j("messageId", true)
                .a("jpMessage", String::class.java).j("jpMessage", true)
                .a("enMessage", String::class.java).j("enMessage", true)
            // The MessageDefine fields are only changed when that class already exists in the
            // stored schema.
            val schemaMessage = schema.e("MessageDefine")
            schemaMessage?.let {
                val instance = MessageDefine.Companion
                it.i(instance.messageIdKey, false)
                it.i(instance.languageKey, false)
                it.i(instance.serviceTypeKey, false)
                it.i(instance.block1Key, false)
                it.i(instance.block2Key, false)
                it.i(instance.block3Key, false)
            }
            version++
        }

        if (version == 2L) {
            // The safe call skips adding isNoTransit when CustomSearch is absent.
            schema.e("CustomSearch")
                ?.a("isNoTransit", Boolean::class.java)
            version++
        }

        if (version == 3L) {
            schema.c("RiskBasedCookie")
                .a("memberTypeValue", Int::class.java)
                .a("cookieValue", String::class.java).j("cookieValue", true)
                .a("expiryDateValue", String::class.java).j("expiryDateValue", true)
            version++
        }

        if (version == 4L) {
            schema.c("LocalizeTicketMessageDefine")
                .a("messageId", String::class.java).j("messageId", true)
                .a("jpMessage", String::class.java).j("jpMessage", true)
                .a("enMessage", String::class.java).j("enMessage", true)
        }
    }
}
