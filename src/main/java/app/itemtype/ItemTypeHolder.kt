/*
 * Interface that adds nothing beyond ItemTypeProvider's getItemType.
 */
package app.itemtype

interface ItemTypeHolder : ItemTypeProvider
