/*
 * Extension helpers that query a list of Product.Size by each entry's available flag. The JvmName
 * annotation sets the Java-facing class name.
 */
@file:JvmName("ProductKt")

package ru.torrodex.mobileapp.domain.models.product

fun List<Product.Size>.firstAvailable(): Product.Size? {
    for (size in this) {
        if (size.available) return size
    }
    return null
}

fun List<Product.Size>.hasAvailable(): Boolean {
    if (isEmpty()) return false
    for (size in this) {
        if (size.available) return true
    }
    return false
}

/**
 * Counts every available size, so [available, unavailable, available] gives 2 and returns false.
 */
fun List<Product.Size>.hasJustOneAvailable(): Boolean {
    val availableSizes = mutableListOf<Product.Size>()
    for (size in this) {
        if (size.available) {
            availableSizes.add(size)
        }
    }
    return availableSizes.size == 1
}

/**
 * Unlike hasJustOneAvailable, the list itself must hold exactly one size, and that size must be
 * available.
 */
fun List<Product.Size>.hasOnlyOneAvailable(): Boolean {
    return this.size == 1 && this[0].available
}

fun List<Product.Size>.onlyOneUniqueAvailable(): Boolean {
    return this.size == 1 && this[0].available && this[0].name.isBlank()
}

/**
 * Stops at the second available size and returns null; it also returns null when no size is
 * available.
 */
fun List<Product.Size>.singleAvailable(): Product.Size? {
    var availableSize: Product.Size? = null
    var availableCount = 0
    
    for (size in this) {
        if (size.available) {
            if (availableCount == 0) {
                availableSize = size
                availableCount = 1
            } else {
                // Нашли больше одного доступного размера
                return null
            }
        }
    }
    
    return availableSize
}
