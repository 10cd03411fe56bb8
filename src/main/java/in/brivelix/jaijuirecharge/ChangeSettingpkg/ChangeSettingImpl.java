/*
 * Declares an empty class with no members, fields or behavior.
 */
package in.brivelix.jaijuirecharge.ChangeSettingpkg;

public class ChangeSettingImpl {
}
