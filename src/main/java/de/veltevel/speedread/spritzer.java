/*
 * Declares an empty class with no fields or methods.
 */
package de.veltevel.speedread;

public class spritzer {
}
