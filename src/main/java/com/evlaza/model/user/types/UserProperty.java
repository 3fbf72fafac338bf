package com.evlaza.model.user.types;

/**
 * The user's balances. An empty instance holds zero of each.
 */
public class UserProperty {
    private CashBalance cash_balance = new CashBalance();
    private int joy_amount;

    public CashBalance cash_balance() {
        return cash_balance;
    }

    public int joy_amount() {
        return joy_amount;
    }

    public static class CashBalance {
        private double balance;

        public double balance() {
            return balance;
        }
    }
}
