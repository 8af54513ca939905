package com.evsatec.qilii.myinterface;

/**
 * Result of the teenager-mode password entry.
 */
public interface PasswordListener {
    void right();

    void error();
}
