/*
 * Static wrappers over android.text.Html that escape text, parse HTML into styled text and turn
 * styled text back into HTML. FromHtml2 checks through the BA object whether the named event subs
 * exist. For each sub found, it builds a callback that raises that sub during parsing; a missing
 * sub leaves its callback null.
 */
package uk.co.jalmevik.b4a.text;

import android.graphics.drawable.Drawable;
import android.text.Editable;

import anywheresoftware.b4a.BA;

import org.xml.sax.XMLReader;

@BA.ActivityObject
@BA.ShortName("Html")
public class Html 
{
    public static String EscapeHtml(CharSequence CharSequence1)
    {
    	return android.text.Html.escapeHtml(CharSequence1);
    }
    public static CharSequence FromHtml(String HtmlString)
    {
    	return android.text.Html.fromHtml(HtmlString);
    }
    /**
     * Parses an HTML string into styled text.
     * If a sub named ImageGetterEventName_GetDrawable exists it is raised to supply images.
     * If a sub named TagHandlerEventName_HandleTag exists it is raised for unknown tags.
     */
    public static CharSequence FromHtml2(final BA pBA, String HtmlString, String ImageGetterEventName, String TagHandlerEventName) {
		android.text.Html.ImageGetter imageGetter = null;
		// The event name is lower-cased with BA.cul before the suffix is added, so "Img" becomes
		// "img_getdrawable".
		final String imageGetterEventName = ImageGetterEventName.toLowerCase(BA.cul) + "_getdrawable";
		if (pBA.subExists(imageGetterEventName)) {
			imageGetter = new android.text.Html.ImageGetter() {
				@Override 
				public Drawable getDrawable(String pSource) {
					// The sub's return value is cast to Drawable and given to the parser as the
					// image for pSource.
					return (Drawable) pBA.raiseEvent2(null, true, imageGetterEventName, false, pSource);
				}
			};
		}
		android.text.Html.TagHandler tagHandler = null;
		final String tagHandlerEventName = TagHandlerEventName.toLowerCase(BA.cul) + "_handletag";
		if (pBA.subExists(tagHandlerEventName)) {
			tagHandler = new android.text.Html.TagHandler() {
				@Override 
				public void handleTag(boolean pOpening, String pTag, Editable pOutput, XMLReader pXMLReader) {
					// pOutput is cast to android.text.SpannableStringBuilder and wrapped without
					// copying, so the sub edits the same buffer the parser writes into.
					pBA.raiseEvent2(null, true, tagHandlerEventName, false, pOpening, pTag, new SpannableStringBuilder((android.text.SpannableStringBuilder) pOutput));
				}
			};
		}
		return android.text.Html.fromHtml(HtmlString, imageGetter, tagHandler);
    }
    public static CharSequence ToHtml(CharSequence CharSequence1)
    {
    	// toHtml needs a Spanned, so the text is first wrapped in a SpannedString; this lets any
    	// CharSequence be passed in.
    	return android.text.Html.toHtml(new android.text.SpannedString(CharSequence1));
    }
}
