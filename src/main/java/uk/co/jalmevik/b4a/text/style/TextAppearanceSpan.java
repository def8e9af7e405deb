/*
 * Hidden from BA code, this class wraps an Android TextAppearanceSpan and reads back its font
 * family, text and link colors, size and style. Every getter forwards to the wrapped span, so an
 * object must be set before any of them is called.
 */
package uk.co.jalmevik.b4a.text.style;

import android.content.res.ColorStateList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@BA.Hide
public class TextAppearanceSpan extends AbsObjectWrapper<android.text.style.TextAppearanceSpan> 
{
	public TextAppearanceSpan()
	{
		//do nothing
	}
	public TextAppearanceSpan (android.text.style.TextAppearanceSpan pTextAppearanceSpan)
	{
		setObject(pTextAppearanceSpan);
	}
	public String getFamily()
	{
		return getObject().getFamily();
	}
	public ColorStateList getLinkTextColor()
	{
		return getObject().getLinkTextColor();
	}
	public ColorStateList getTextColor()
	{
		return getObject().getTextColor();
	}
	public int getTextSize()
	{
		return getObject().getTextSize();
	}
	public int getTextStyle()
	{
		return getObject().getTextStyle();
	}
}
