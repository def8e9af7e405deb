/*
 * Hands out Android's shared LinkMovementMethod, which lets clickable spans in a label respond to
 * taps.
 */
package uk.co.jalmevik.b4a.text.method;

import android.text.method.MovementMethod;

import anywheresoftware.b4a.BA;

@BA.ShortName("LinkMovementMethod")
public class LinkMovementMethod 
{
    public static MovementMethod GetInstance()
    {
    	return android.text.method.LinkMovementMethod.getInstance();
    }
}
