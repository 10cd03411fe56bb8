package in.brivelix.jaijuirecharge.Interface;

/**
 * Marks screens that show recharge rows; no task calls it.
 */
public interface ILastFiveResponce {
}
