/*
 * Declares an empty interface that requires nothing of its implementers.
 */
package in.brivelix.jaijuirecharge.BalanceTransfer.ComissionStructurepkg;

public interface ICommissionStructureView {

}
