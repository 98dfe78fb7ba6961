// The transfer states the inventory screens request; toString() is the name the server takes.
package com.dorlevex.feature.inventory.ftagInventoryManagement

enum class InventoryStateEnums {
    MY_INVENTORY, TO_BE_INSCANNED, OUTSCANNED
}
