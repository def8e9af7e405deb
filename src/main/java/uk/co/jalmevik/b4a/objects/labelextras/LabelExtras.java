/*
 * Static helpers that pass straight through to Android. One sets a drawable's bounding rectangle.
 * The other installs a movement method on a TextView, such as the one
 * LinkMovementMethod.GetInstance returns.
 */
package uk.co.jalmevik.b4a.objects.labelextras;

import android.graphics.drawable.Drawable;
import android.text.method.MovementMethod;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

@BA.Version(1.12F)
@BA.ShortName("LabelExtras")
@BA.Author("Library Author")
public class LabelExtras {
    public static void LIBRARY_DOC() {}

    public static void SetDrawableBounds (Drawable Drawable1, int Left, int Top, int Right, int Bottom) {
    	Drawable1.setBounds(Left, Top, Right, Bottom);
    }
    
    public static void SetMovementMethod (TextView Label1, MovementMethod MovementMethod1) {
    	Label1.setMovementMethod(MovementMethod1);
    }
}
