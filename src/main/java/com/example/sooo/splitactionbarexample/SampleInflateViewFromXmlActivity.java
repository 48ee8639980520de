/*
 * Reuses inbox_open unchanged, adding or overriding nothing.
 */
package com.example.sooo.splitactionbarexample;

public class SampleInflateViewFromXmlActivity extends inbox_open {

}
