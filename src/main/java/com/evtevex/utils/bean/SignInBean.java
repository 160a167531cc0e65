/*
 * Holds daily sign-in status: a sign flag, the day count, two card counts, and a description.
 */
package com.evtevex.utils.bean;

public class SignInBean {
    public int isSign;
    public int dayNumber;
    public int cardNumber;
    public int chat_card_num;
    public String describe;


    /**
     * Lists all five fields, starting with dayNumber rather than following declaration order.
     */
    @Override
    public String toString() {
        return "SignInBean{" +
                "dayNumber=" + dayNumber +
                ", cardNumber=" + cardNumber +
                ", isSign=" + isSign +
                ", chat_card_num=" + chat_card_num +
                ", describe='" + describe + '\'' +
                '}';
    }
}
