/*
 * Declares an empty public class with no fields or methods.
 */
package in.brivelix.jaijuirecharge.AsyncTasks;

public class SendMailTask {}
