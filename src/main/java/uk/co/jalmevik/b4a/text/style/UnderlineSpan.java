/*
 * Wraps an Android UnderlineSpan so GetUnderlineSpans results can be held in BA code. It declares
 * nothing beyond its constructors.
 */
package uk.co.jalmevik.b4a.text.style;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@BA.ShortName("UnderlineSpan")
public class UnderlineSpan extends AbsObjectWrapper<android.text.style.UnderlineSpan>
{
	public UnderlineSpan()
	{
		
	}
	public UnderlineSpan (android.text.style.UnderlineSpan pUnderlineSpan)
	{
		setObject(pUnderlineSpan);
	}
}
