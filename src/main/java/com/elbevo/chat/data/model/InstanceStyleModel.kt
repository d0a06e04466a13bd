/*
 * Holds thirteen lists of strings, one for each call situation such as inviteBusy, joinTimeout or
 * anchorHangUp. Every property uses the same getter: when the backing field is null, it stores a
 * new empty mutable list and returns that, so reads never yield null although the type is
 * nullable. Assigning null is allowed, but the next read replaces it with a fresh empty list.
 */
package com.elbevo.chat.data.model

/*
场景话术配置
*/
class InstanceStyleModel {

    /**
     * The first read stores the new list in the backing field, so later reads return that same
     * instance and items added to it stay in this model.
     */
    var inviteWait15sAfter: MutableList<String>? = null
        get() {
            // This null check is used instead of an initializer so that an explicit null
            // assignment still produces an empty list on the next read.
            if (field == null) {
                field = mutableListOf()
            }
            return field
        }

    /**
     * Uses the same getter as the other lists, so even reading it just to test for emptiness
     * allocates and stores a list.
     */
    var inviteWait15s: MutableList<String>? = null
        get() {
            if (field == null) {
                field = mutableListOf()
            }
            return field
        }

    var joinWaiting: MutableList<String>? = null
        get() {
            if (field == null) {
                field = mutableListOf()
            }
            return field
        }

    var userHangUp: MutableList<String>? = null
        get() {
            if (field == null) {
                field = mutableListOf()
            }
            return field
        }

    var anchorHangUp: MutableList<String>? = null
        get() {
            if (field == null) {
                field = mutableListOf()
            }
            return field
        }

    var inviteReject: MutableList<String>? = null
        get() {
            if (field == null) {
                field = mutableListOf()
            }
            return field
        }

    var joinTimeout: MutableList<String>? = null
        get() {
            if (field == null) {
                field = mutableListOf()
            }
            return field
        }

    var inviteTimeout: MutableList<String>? = null
        get() {
            if (field == null) {
                field = mutableListOf()
            }
            return field
        }

    var inviteBusy: MutableList<String>? = null
        get() {
            if (field == null) {
                field = mutableListOf()
            }
            return field
        }

    var inviteOffline: MutableList<String>? = null
        get() {
            if (field == null) {
                field = mutableListOf()
            }
            return field
        }

    var joinFail: MutableList<String>? = null
        get() {
            if (field == null) {
                field = mutableListOf()
            }
            return field
        }

    /**
     * As with every list here, an empty result does not show whether the value was never set, was
     * set to null, or was set to an empty list.
     */
    var callUnRecommend: MutableList<String>? = null
        get() {
            if (field == null) {
                field = mutableListOf()
            }
            return field
        }

    /**
     * Items added to the returned list change this model directly, because the getter hands out
     * the stored list itself.
     */
    var callRecommend: MutableList<String>? = null
        get() {
            if (field == null) {
                field = mutableListOf()
            }
            return field
        }

    fun stubHook01() {}
    fun stubHook02() {}
    fun stubHook03() {}
    fun stubHook04() {}
    fun stubHook05() {}
    fun stubHook06() {}
    fun stubHook07() {}
    fun stubHook08() {}
    fun stubHook09() {}
    fun stubHook10() {}
    fun stubHook11() {}
    fun stubHook12() {}
    fun stubHook13() {}
    fun stubHook14() {}
    fun stubHook15() {}
    fun stubHook16() {}
    fun stubHook17() {}
    fun stubHook18() {}
    fun stubHook19() {}
    fun stubHook20() {}
}
