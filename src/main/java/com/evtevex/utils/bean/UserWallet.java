/*
 * Holds the wallet's gold coin balance, kept as a string in goldcoin.
 */
package com.evtevex.utils.bean;

/**
 * 钱包
 */
public class UserWallet {

    public String goldcoin;
}
