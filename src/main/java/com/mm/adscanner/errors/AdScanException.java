/*
 * A plain checked exception subclass that adds no state or constructors.
 */
package com.mm.adscanner.errors;

public class AdScanException extends Exception{
}
