/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package in.brivelix.jaijuirecharge.Json.moneyTransfer;

public class GetBankNamesPojo {

}
