/*
 * Wraps an Android URLSpan, such as one returned by GetURLSpans, so BA code can read its target
 * through GetURL.
 */
package uk.co.jalmevik.b4a.text.style;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@BA.ShortName("URLSpan")
public class URLSpan extends AbsObjectWrapper<android.text.style.URLSpan> 
{
	public URLSpan()
	{
		
	}
	public URLSpan (android.text.style.URLSpan pURLSpan)
	{
		setObject(pURLSpan);
	}
	public String GetURL()
	{
		return getObject().getURL();
	}
}
