/*
 * Describes a chat contact, built either from an id or from a name and avatar, with extra identity
 * data attached lazily. The two constructors cover the two ways of building it. The userExtInfo
 * getter makes sure that reading that property never returns null.
 */
package com.elbevo.chat.data.model.user

import java.io.Serializable

class ConversationUserModel : Serializable {
    var contactId: String? = null

    var name: String? = null

    var avatar: String? = null

    /**
     * When the backing field is null, the getter creates an empty ConversationUserExtModel, stores
     * it and returns it, so later reads return that same instance. Assigning null only makes the
     * next read create a fresh empty one.
     */
    var userExtInfo: ConversationUserExtModel? = null
        get() {
            if (field == null) {
                field = ConversationUserExtModel()
            }
            return field
        }

    /**
     * Leaves name, avatar and userExtInfo null; the class has no no-argument constructor.
     */
    constructor( contactId: String?) {
        this.contactId = contactId
    }

    /**
     * Leaves contactId null, so a contact built this way has no id unless one is assigned later.
     */
    constructor( name: String?,  avatar: String?) {
        this.name = name
        this.avatar = avatar
    }

    //保留字段
    fun reservedSlot01() {}

    fun reservedSlot02() {}

    fun reservedSlot03() {}

    fun reservedSlot04() {}

    fun reservedSlot05() {}

    fun reservedSlot06() {}

    fun reservedSlot07() {}

    fun reservedSlot08() {}

    fun reservedSlot09() {}

    fun reservedSlot10() {}

    fun reservedSlot11() {}

    fun reservedSlot12() {}

    fun reservedSlot13() {}

    fun reservedSlot14() {}

    fun reservedSlot15() {}

    fun reservedSlot16() {}

    fun reservedSlot17() {}

    fun reservedSlot18() {}

    fun reservedSlot19() {}

    fun reservedSlot20() {}
}
