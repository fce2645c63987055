/*
 * Holds a package's last lock and unlock times as a value type, with equality and hash taken over
 * both fields.
 */
package app.watcher;

public final class WatchingInfo {
  public long lastTimeLocked;
  public long lastTimeUnlocked;

  public WatchingInfo(long lastTimeLocked, long lastTimeUnlocked) {
    this.lastTimeLocked = lastTimeLocked;
    this.lastTimeUnlocked = lastTimeUnlocked;
  }

  @Override
  public boolean equals(Object o) {
    if (this != o) {
      if (o instanceof WatchingInfo) {
        WatchingInfo other = (WatchingInfo) o;
        if (this.lastTimeLocked == other.lastTimeLocked
            && this.lastTimeUnlocked == other.lastTimeUnlocked) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Multiplying the lock hash by 31 before adding the unlock hash makes swapped times, such as
    // (1, 2) against (2, 1), usually hash differently.
    return Long.hashCode(lastTimeLocked) * 31 + Long.hashCode(lastTimeUnlocked);
  }

  @Override
  public String toString() {
    return "WatchingInfo(lastTimeLocked="
        + this.lastTimeLocked
        + ", lastTimeUnlocked="
        + this.lastTimeUnlocked
        + ")";
  }
}
