package app.database

/** Kotlin callers build a row by naming only the fields they set; the rest keep AppItem()'s defaults. */
fun AppItem(
    packageName: String,
    label: String,
    isProtected: Boolean = false,
    isSystem: Boolean = false,
    isFake: Boolean = false,
    fakePosition: EdgePosition? = null
) = AppItem(packageName, label, isProtected, 0L, 0L, 0L, 0L, 1000L, false, isSystem, 0L, isFake, fakePosition)
