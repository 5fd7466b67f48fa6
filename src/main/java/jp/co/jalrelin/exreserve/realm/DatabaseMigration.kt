/*
 * Upgrades the Realm schema step by step up to version 5. Each if-block handles one stored version
 * and then bumps the local counter, so the blocks run as a chain: a file at version 2 runs the 2,
 * 3 and 4 blocks in order, while one already at 4 runs only the last. Each step either creates a
 * class or changes an existing one. A null DynamicRealm leaves the schema untouched.
 */
package jp.co.jalrelin.exreserve.realm

import io.realm.DynamicRealm
import io.realm.RealmMigration
import jp.co.jalrelin.exreserve.realm.model.MessageDefine

class DatabaseMigration : RealmMigration {

    override fun migrate(realm: DynamicRealm?, oldVersion: Long, newVersion: Long) {
        val schema = realm?.schema ?: return

        var version = oldVersion
        if (version == 0L) {
            schema.create("CustomSearch")
                .addField("sortIndex", Int::class.java)
                .addField("name", String::class.java).setRequired("name", true)
                .addField("hour", String::class.java)
                .addField("minute", String::class.java)
                .addField("isArrival", Boolean::class.java)
                .addField("departureStation", String::class.java)
                .addField("arrivalStation", String::class.java)
                .addField("adultsCount", Int::class.java).setNullable("adultsCount", true)
                .addField("childrenCount", Int::class.java).setNullable("childrenCount", true)
                .addField("isEExpressTicket", Boolean::class.java)
                .addField("isSmoking", Boolean::class.java)
                .addField("isOnlySlower", Boolean::class.java)
            // Bumping the counter lets the next block run in the same migrate call.
            version++
        }

        if (version == 1L) {
            schema.create("LocalizeMessageDefine")
                .addField("messageId", String::class.java).setRequired("messageId", true)
                .addField("jpMessage", String::class.java).setRequired("jpMessage", true)
                .addField("enMessage", String::class.java).setRequired("enMessage", true)
            // MessageDefine is changed only if it already exists in the file; its six fields,
            // named through the companion's key constants, become non-nullable.
            val schemaMessage = schema.get("MessageDefine")
            schemaMessage?.let {
                val instance = MessageDefine.Companion
                it.setNullable(instance.messageIdKey, false)
                it.setNullable(instance.languageKey, false)
                it.setNullable(instance.serviceTypeKey, false)
                it.setNullable(instance.block1Key, false)
                it.setNullable(instance.block2Key, false)
                it.setNullable(instance.block3Key, false)
            }
            version++
        }

        if (version == 2L) {
            // Safe call: if CustomSearch is missing, this step adds nothing but still advances the
            // version.
            schema.get("CustomSearch")
                ?.addField("isNoTransit", Boolean::class.java)
            version++
        }

        if (version == 3L) {
            schema.create("RiskBasedCookie")
                .addField("memberTypeValue", Int::class.java)
                .addField("cookieValue", String::class.java).setRequired("cookieValue", true)
                .addField("expiryDateValue", String::class.java).setRequired("expiryDateValue", true)
            version++
        }

        // Last step: the counter is not bumped because no later block reads it, and version 5 in
        // Database is the target.
        if (version == 4L) {
            schema.create("LocalizeTicketMessageDefine")
                .addField("messageId", String::class.java).setRequired("messageId", true)
                .addField("jpMessage", String::class.java).setRequired("jpMessage", true)
                .addField("enMessage", String::class.java).setRequired("enMessage", true)
        }
    }
}
