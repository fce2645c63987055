package core.android.applock.shared.sort

import android.widget.CompoundButton

/** One sort chip of the home app card: its text, its tag (the sort key) and its checked listener. */
data class SortChip(val label: String, val tag: String, val listener: CompoundButton.OnCheckedChangeListener)
