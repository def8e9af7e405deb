/*
 * Its process-globals sub declares no globals and returns an empty string.
 */
package de.veltevel.speedread;

public class brreceiver {
public static String  _process_globals() throws Exception{
return "";
}
}
