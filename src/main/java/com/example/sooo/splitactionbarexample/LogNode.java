/*
 * Declares one logging callback taking a priority, tag, message and throwable.
 */
package com.example.sooo.splitactionbarexample;

public interface LogNode {


    public void println(int priority, String tag, String msg, Throwable tr);
}
