// Stand-in for APV's FindResult (cx.hell.android): a text found on a page.
package cx.hell.android.lib.pagesview;

public class FindResult {
}
