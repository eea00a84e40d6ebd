/*
 * Defines a DEFAULT_FLAGS constant of zero on top of its parent class.
 */
package sync.account;

public class AccountConstants extends i_2.a_2 {
    public static final int DEFAULT_FLAGS = 0;
}
