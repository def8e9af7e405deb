/*
 * Holds a static mostCurrent reference of its own type and a process-globals sub returning "".
 */
package de.veltevel.speedread;

public class startprogress {
public static startprogress mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
