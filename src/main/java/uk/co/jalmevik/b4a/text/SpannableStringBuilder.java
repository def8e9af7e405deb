/*
 * Wraps an Android SpannableStringBuilder for BA code, and every method forwards to the wrapped
 * object. Initialize or the wrapping constructor must set that object first. The edit methods wrap
 * whatever the Android call returns, which for these calls is the same builder, so chained calls
 * keep editing one buffer. The span queries copy StyleSpan, UnderlineSpan and URLSpan results into
 * wrappers.
 */
package uk.co.jalmevik.b4a.text;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import uk.co.jalmevik.b4a.text.style.StyleSpan;
import uk.co.jalmevik.b4a.text.style.URLSpan;
import uk.co.jalmevik.b4a.text.style.UnderlineSpan;

@BA.ShortName("SpannableStringBuilder")
public class SpannableStringBuilder extends AbsObjectWrapper<android.text.SpannableStringBuilder> 
{
	/**
	 * Leaves the wrapped object unset; Initialize must run before any other call.
	 */
	public SpannableStringBuilder()
	{
		
	}
	/**
	 * Shares the given builder instead of copying it, so edits made through this wrapper change
	 * that builder.
	 */
	public SpannableStringBuilder (android.text.SpannableStringBuilder pSpannableStringBuilder)
	{
		setObject(pSpannableStringBuilder);
	}

	public SpannableStringBuilder Append (CharSequence Text)
	{
		return new SpannableStringBuilder(getObject().append(Text));
	}
	/**
	 * Appends Text from Start up to but not including End; for example, Start 1 and End 3 on
	 * "abcd" add "bc".
	 */
	public SpannableStringBuilder Append2 (CharSequence Text, int Start, int End)
	{
		return new SpannableStringBuilder(getObject().append(Text, Start, End));
	}
	public SpannableStringBuilder Append3 (char Char1)
	{
		return new SpannableStringBuilder(getObject().append(Char1));
	}
	public char CharAt (int Where)
	{
		return getObject().charAt(Where);
	}
	/**
	 * Removes all text and spans, while ClearSpans removes only the spans and keeps the text.
	 */
	public void Clear()
	{
		getObject().clear();
	}
	public void ClearSpans()
	{
		getObject().clearSpans();
	}
	public SpannableStringBuilder Delete(int Start, int End)
	{
		return new SpannableStringBuilder(getObject().delete(Start, End));
	}
	public void GetChars(int Start, int End, char[] Dest, int DestOffset)
	{
		getObject().getChars(Start, End, Dest, DestOffset);
	}
	public int getLength()
	{
		return getObject().length();
	}
	/**
	 * These span lookups return -1 when Span1 is not attached to this text.
	 */
	public int GetSpanEnd (Object Span1)
	{
		return getObject().getSpanEnd(Span1);
	}
	public int GetSpanFlags (Object Span1)
	{
		return getObject().getSpanFlags(Span1);
	}
	public int GetSpanStart (Object Span1)
	{
		return getObject().getSpanStart(Span1);
	}
	public StyleSpan[] GetStyleSpans(int QueryStart, int QueryEnd)
	{
	    int i;
	    android.text.style.StyleSpan[] androidSpans;
	    StyleSpan[] b4aSpans;
	    int mLength;
	    // Finds the StyleSpans that overlap QueryStart to QueryEnd and wraps each one in the same
	    // order; no match gives an empty array.
	    androidSpans = getObject().getSpans(QueryStart, QueryEnd, android.text.style.StyleSpan.class);
	    mLength = androidSpans.length;
	    b4aSpans = new StyleSpan[mLength];
	    for (i = 0; i < mLength; ++i) {
	      b4aSpans[i] = new StyleSpan(androidSpans[i]);
	    }
	    return b4aSpans;
	}
	/**
	 * Same lookup and wrapping as GetStyleSpans, for underline spans.
	 */
	public UnderlineSpan[] GetUnderlineSpans(int QueryStart, int QueryEnd)
	{
	    int i;
	    android.text.style.UnderlineSpan[] androidSpans;
	    UnderlineSpan[] b4aSpans;
	    int mLength;
	    androidSpans = getObject().getSpans(QueryStart, QueryEnd, android.text.style.UnderlineSpan.class);
	    mLength = androidSpans.length;
	    b4aSpans = new UnderlineSpan[mLength];
	    for (i = 0; i < mLength; ++i) {
	      b4aSpans[i] = new UnderlineSpan(androidSpans[i]);
	    }
	    return b4aSpans;
	}
	/**
	 * Same lookup and wrapping as GetStyleSpans, for URL spans.
	 */
	public URLSpan[] GetURLSpans(int QueryStart, int QueryEnd)
	{
	    int i;
	    android.text.style.URLSpan[] androidSpans;
	    URLSpan[] b4aSpans;
	    int mLength;
	    androidSpans = getObject().getSpans(QueryStart, QueryEnd, android.text.style.URLSpan.class);
	    mLength = androidSpans.length;
	    b4aSpans = new URLSpan[mLength];
	    for (i = 0; i < mLength; ++i) {
	      b4aSpans[i] = new URLSpan(androidSpans[i]);
	    }
	    return b4aSpans;
	}
	public void Initialize(CharSequence CharSequence1)
	{
		// Copies the text, with its spans if it has any, into a new builder that replaces any
		// builder wrapped before.
		setObject(new android.text.SpannableStringBuilder(CharSequence1));
	}
	/**
	 * Returns the first offset after Start, and no later than Limit, where a StyleSpan starts or
	 * ends, or Limit if there is none. For example, with a bold span over 2 to 5, Start 0 and
	 * Limit 10 give 2, then Start 2 gives 5.
	 */
	public int NextStyleSpanTransition (int Start, int Limit)
	{
		return getObject().nextSpanTransition(Start, Limit, android.text.style.StyleSpan.class);
	}
	public int NextUnderlineSpanTransition (int Start, int Limit)
	{
		return getObject().nextSpanTransition(Start, Limit, android.text.style.UnderlineSpan.class);
	}
	public int NextURLSpanTransition (int Start, int Limit)
	{
		return getObject().nextSpanTransition(Start, Limit, android.text.style.URLSpan.class);
	}
	public void RemoveSpan (Object Span1)
	{
		getObject().removeSpan(Span1);
	}
	public SpannableStringBuilder Replace (int Start, int End, CharSequence CharSequence1)
	{
		return new SpannableStringBuilder(getObject().replace(Start, End, CharSequence1));
	}
	/**
	 * Replaces Start to End with only the CharSequence1Start to CharSequence1End slice of
	 * CharSequence1.
	 */
	public SpannableStringBuilder Replace2 (int Start, int End, CharSequence CharSequence1, int CharSequence1Start, int CharSequence1End)
	{
		return new SpannableStringBuilder(getObject().replace(Start, End, CharSequence1, CharSequence1Start, CharSequence1End));
	}
	/**
	 * Flags take the Spanned SPAN_* values, which decide whether the span grows when text is
	 * inserted at its edges.
	 */
	public void SetSpan(Object Span1, int Start, int End, int Flags)
	{
		getObject().setSpan(Span1, Start, End, Flags);
	}
}
