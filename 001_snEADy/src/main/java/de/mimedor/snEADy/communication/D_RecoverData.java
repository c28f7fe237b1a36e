/*
 * Declares a final class with no fields or methods, so instances carry no data.
 */
package de.mimedor.snEADy.communication;

public final class D_RecoverData {
}
