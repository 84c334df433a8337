/*
 * An empty class with no members.
 */
package com.ixtenex.client.ui.main;

public class MainApiFactory {
}
