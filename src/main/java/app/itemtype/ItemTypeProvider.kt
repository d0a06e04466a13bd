/*
 * Contract for objects that report an integer item type through getItemType.
 */
package app.itemtype

interface ItemTypeProvider {
    fun getItemType(): Int
}
