/*
 * Builds a ClickableSpanImpl for BA code and lower-cases EventName first. Initialize2 also stores
 * Tag, which makes clicks raise the _click2 event that carries it.
 */
package uk.co.jalmevik.b4a.text.style;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@BA.ShortName("ClickableSpan")
public class ClickableSpan extends AbsObjectWrapper<ClickableSpanImpl> 
{
	public void Initialize(BA mBA, String EventName, int Color, boolean UnderlineText)
	{
		setObject(new ClickableSpanImpl(mBA, Color, EventName.toLowerCase(BA.cul), UnderlineText));
	}
	public void Initialize2(BA mBA, String EventName, int Color, boolean UnderlineText, Object Tag)
	{
		setObject(new ClickableSpanImpl(mBA, Color, EventName.toLowerCase(BA.cul), UnderlineText, Tag));
	}
}
