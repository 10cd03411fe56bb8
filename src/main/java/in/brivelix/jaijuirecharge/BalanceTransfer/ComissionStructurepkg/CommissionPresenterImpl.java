/*
 * Declares an empty class with no members, fields or behavior.
 */
package in.brivelix.jaijuirecharge.BalanceTransfer.ComissionStructurepkg;

public class CommissionPresenterImpl {
}
