/*
 * Declares an empty public class with no fields or methods.
 */
package com.client.ytkorean.netschool.ui.Contracts;

public class ContractsApiFactory {
}
