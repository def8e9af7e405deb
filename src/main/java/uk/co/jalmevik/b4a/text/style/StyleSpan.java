/*
 * Wraps an Android StyleSpan, such as one returned by GetStyleSpans. GetStyle gives its Typeface
 * style constant, such as bold or italic.
 */
package uk.co.jalmevik.b4a.text.style;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@BA.ShortName("StyleSpan")
public class StyleSpan extends AbsObjectWrapper<android.text.style.StyleSpan> 
{
	public StyleSpan()
	{
		
	}
	public StyleSpan (android.text.style.StyleSpan pStyleSpan)
	{
		setObject(pStyleSpan);
	}
	public int GetStyle()
	{
		return getObject().getStyle();
	}
}
