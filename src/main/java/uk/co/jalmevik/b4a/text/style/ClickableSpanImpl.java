/*
 * A clickable span that applies its color and underline setting to its text. On a click, it raises
 * a BA event with the TextView's selection bounds. mTagEnabled is set only by the constructor that
 * takes a tag, and it chooses between the _click event and the _click2 event, which also passes
 * mTag.
 */
package uk.co.jalmevik.b4a.text.style;

import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

@BA.Hide
public class ClickableSpanImpl extends android.text.style.ClickableSpan
{
	private boolean mTagEnabled;
	private boolean mUnderlineText;
	private int mColor;
	private BA mBA;
	private Object mTag;
	private String mEventName;
	public ClickableSpanImpl (BA pBA, int pColor, String pEventName, boolean pUnderlineText) {
		mBA = pBA;
		mColor = pColor;
		mEventName = pEventName;
		mTagEnabled = false;
		mUnderlineText = pUnderlineText;
	}
	public ClickableSpanImpl (BA pBA, int pColor, String pEventName, boolean pUnderlineText, Object pTag) {
		mBA = pBA;
		mColor = pColor;
		mEventName = pEventName;
		mTag = pTag;
		mTagEnabled = true;
		mUnderlineText = pUnderlineText;
	}
	@Override
	public void updateDrawState(TextPaint pTextPaint)
	{
		// a color of -1 keeps the paint's current color
		if (mColor != -1) {
			pTextPaint.setColor(mColor);
		}
		pTextPaint.setUnderlineText(mUnderlineText);
    }
	@Override
	public void onClick(View pView) {
		// no event is raised when the TextView has no selection
		int SelStart;
		int SelEnd;
		// pView is cast to TextView, so the span must be shown in a TextView or the cast throws.
		SelStart = ((TextView) pView).getSelectionStart();
		SelEnd = ((TextView) pView).getSelectionEnd();
		if (SelStart == -1 || SelEnd == -1) {
			return;
		}
		// For example, EventName "Link" raises link_click2 with start, end and tag, or otherwise
		// link_click with start and end.
		if (mTagEnabled) {
			mBA.raiseEvent(pView, mEventName + "_click2", SelStart, SelEnd, mTag);
		} else {
			mBA.raiseEvent(pView, mEventName + "_click", SelStart, SelEnd);
		}
	}
}
