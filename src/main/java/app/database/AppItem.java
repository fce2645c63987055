/*
 * Holds one app's record: the eleven values the DAO stores in app_table, plus isFake and
 * fakePosition, which the DAO never writes or reads. All fields are public and mutable. equals and
 * hashCode depend on packageName alone, so two items for the same package compare equal even when
 * their other fields differ.
 */
package app.database;

import java.util.Objects;

public final class AppItem {
   public String packageName;
   public String label;
   public boolean isProtected;
   public long timeAddedToProtected;
   public long lastTimeLocked;
   public long lastTimeUnlocked;
   public long delayBeforeTriggeringPasswordScreen;
   /**
    * Defaults to 1000, both in the no-argument constructor and when bit 128 of defaultsMask is
    * set. The other numbers default to 0.
    */
   public long gracePeriod;
   public boolean graceUntilScreenLocked;
   public boolean isSystem;
   public long usageTimeInForeground;
   /**
    * Exists only in memory; items read back from the database always have false here and null in
    * fakePosition.
    */
   public boolean isFake;
   public EdgePosition fakePosition;

   public AppItem(String packageName, String label, boolean isProtected, long timeAddedToProtected, long lastTimeLocked, long lastTimeUnlocked, long delayBeforeTriggeringPasswordScreen, long gracePeriod, boolean graceUntilScreenLocked, boolean isSystem, long usageTimeInForeground, boolean isFake, EdgePosition fakePosition) {
      this.packageName = packageName;
      this.label = label;
      this.isProtected = isProtected;
      this.timeAddedToProtected = timeAddedToProtected;
      this.lastTimeLocked = lastTimeLocked;
      this.lastTimeUnlocked = lastTimeUnlocked;
      this.delayBeforeTriggeringPasswordScreen = delayBeforeTriggeringPasswordScreen;
      this.gracePeriod = gracePeriod;
      this.graceUntilScreenLocked = graceUntilScreenLocked;
      this.isSystem = isSystem;
      this.usageTimeInForeground = usageTimeInForeground;
      this.isFake = isFake;
      this.fakePosition = fakePosition;
   }

   // Each set bit of defaultsMask replaces the matching argument with its default value.
   public AppItem(String packageName, String label, boolean isProtected, long timeAddedToProtected, long lastTimeLocked, long lastTimeUnlocked, long delayBeforeTriggeringPasswordScreen, long gracePeriod, boolean graceUntilScreenLocked, boolean isSystem, long usageTimeInForeground, boolean isFake, EdgePosition fakePosition, int defaultsMask) {
      // Bits 1 and 2 are never tested, so packageName and label are always taken as passed. For
      // example, defaultsMask 1152 (128 + 1024) resets gracePeriod to 1000 and
      // usageTimeInForeground to 0, and keeps every other argument.
      this(packageName, label,
            (defaultsMask & 4) != 0 ? false : isProtected,
            (defaultsMask & 8) != 0 ? 0L : timeAddedToProtected,
            (defaultsMask & 16) != 0 ? 0L : lastTimeLocked,
            (defaultsMask & 32) != 0 ? 0L : lastTimeUnlocked,
            (defaultsMask & 64) != 0 ? 0L : delayBeforeTriggeringPasswordScreen,
            (defaultsMask & 128) != 0 ? 1000L : gracePeriod,
            (defaultsMask & 256) != 0 ? false : graceUntilScreenLocked,
            (defaultsMask & 512) != 0 ? false : isSystem,
            (defaultsMask & 1024) != 0 ? 0L : usageTimeInForeground,
            (defaultsMask & 2048) != 0 ? false : isFake,
            (defaultsMask & 4096) != 0 ? null : fakePosition);
   }

   public final void setPackageName(String packageName) {
      this.packageName = packageName;
   }

   public final void setLabel(String label) {
      this.label = label;
   }

   /**
    * Starts with empty strings rather than null, so hashCode works on a fresh item. The DAO read
    * loops start from this and overwrite the stored columns.
    */
   public AppItem() {
      this("", "", false, 0L, 0L, 0L, 0L, 1000L, false, false, 0L, false, null);
   }

   @Override
   public String toString() {
      return "AppItem(packageName=" + this.packageName + ", label=" + this.label + ", isProtected=" + this.isProtected + ", timeAddedToProtected=" + this.timeAddedToProtected + ", lastTimeLocked=" + this.lastTimeLocked + ", lastTimeUnlocked=" + this.lastTimeUnlocked + ", delayBeforeTriggeringPasswordScreen=" + this.delayBeforeTriggeringPasswordScreen + ", gracePeriod=" + this.gracePeriod + ", graceUntilScreenLocked=" + this.graceUntilScreenLocked + ", isSystem=" + this.isSystem + ", usageTimeInForeground=" + this.usageTimeInForeground + ", isFake=" + this.isFake + ", fakePosition=" + this.fakePosition + ")";
   }

   /**
    * Consistent with equals. packageName must be non-null when this runs, for example when the
    * item is put into a HashSet.
    */
   @Override
   public int hashCode() {
      return this.packageName.hashCode();
   }

   /**
    * Items with the same packageName are equal whatever their label or flags, so a HashSet keeps
    * only one of them. Two null packageNames also count as equal.
    */
   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof AppItem) {
            if (Objects.equals(this.packageName, ((AppItem)other).packageName)) {
               return true;
            }

            return false;
         }

         return false;
      } else {
         return true;
      }
   }
}
