/*
 * Lists three permission kinds, with INVALID first at ordinal zero.
 */
package app.permission;

public enum PermissionType {
  INVALID,
  USAGE_STATS,
  DISPLAY_OVERLAY,
}
